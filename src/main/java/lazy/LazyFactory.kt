/*
 * Creates holders whose value is computed once, on the first getValue().
 */
package lazy

object LazyFactory {
    fun <T> create(initializer: () -> T): LazyHolder<T> = LazyHolder(initializer)
}
