// Stand-in for Realm (io.realm), whose native library runs only on Android devices; this one keeps objects in memory.
package io.realm

/**
 * A query over one model's stored objects (or over a managed list's objects). Conditions are joined with
 * AND; a condition on a path through a list matches when any element matches. Field names are checked
 * when the condition is added, as Realm does.
 */
class RealmQuery<E> internal constructor(
    private val realm: Realm?,
    private val store: RealmStore,
    private val model: ModelClass,
    private val source: () -> List<RealmObject>
) {
    private val conditions = ArrayList<(RealmObject) -> Boolean>()

    private fun condition(fieldName: String, vararg kinds: FieldPath.Kind, test: (Any?) -> Boolean): RealmQuery<E> {
        val path = FieldPath.resolve(model, fieldName)
        path.requireKind(*kinds)
        conditions.add { obj -> path.values(obj).any(test) }
        return this
    }

    fun equalTo(fieldName: String, value: String?): RealmQuery<E> =
        condition(fieldName, FieldPath.Kind.STRING) { it == value }

    fun equalTo(fieldName: String, value: Boolean?): RealmQuery<E> =
        condition(fieldName, FieldPath.Kind.BOOLEAN) { it == value }

    fun equalTo(fieldName: String, value: Int?): RealmQuery<E> =
        condition(fieldName, FieldPath.Kind.INTEGER) { (it as Number?)?.toLong() == value?.toLong() }

    fun greaterThan(fieldName: String, value: Int): RealmQuery<E> =
        condition(fieldName, FieldPath.Kind.INTEGER, FieldPath.Kind.FLOAT) { it != null && FieldPath.compare(it, value) > 0 }

    fun isNull(fieldName: String): RealmQuery<E> {
        val path = FieldPath.resolve(model, fieldName)
        require(path.isNullable) { "Field '$fieldName' is not nullable, so isNull() cannot be used on it." }
        conditions.add { obj -> path.values(obj).any { it == null } }
        return this
    }

    private fun evaluate(): List<RealmObject> {
        realm?.checkQueryAllowed()
        return source().filter { obj -> obj.isValid && conditions.all { it(obj) } }
    }

    fun findAll(): RealmResults<E> = RealmResults(store, model, evaluate())

    @Suppress("UNCHECKED_CAST")
    fun findFirst(): E? = evaluate().firstOrNull() as E?

    fun count(): Long = evaluate().size.toLong()

    /** The largest value of a number field: a Long for whole numbers, a Double otherwise; null when nothing matched. */
    fun max(fieldName: String): Number? {
        val path = FieldPath.resolve(model, fieldName)
        path.requireKind(FieldPath.Kind.INTEGER, FieldPath.Kind.FLOAT)
        val values = evaluate().flatMap { path.values(it) }.filterIsInstance<Number>()
        if (values.isEmpty()) return null
        return if (path.kind == FieldPath.Kind.INTEGER) values.maxOf { it.toLong() } else values.maxOf { it.toDouble() }
    }
}
