package lazy

/**
 * Holds a value that is computed on the first getValue().
 */
class LazyHolder<T>(initializer: () -> T) {
    private val lazyValue = kotlin.lazy(initializer)

    fun getValue(): T = lazyValue.value
}
