// Stand-in for Realm (io.realm), whose native library runs only on Android devices; this one keeps objects in memory.
package io.realm

/**
 * The objects a query found. Deleted objects drop out of it; iterating works on a copy, so deleting
 * while iterating visits every object.
 */
class RealmResults<E> internal constructor(
    private val store: RealmStore,
    private val model: ModelClass,
    found: List<RealmObject>
) : AbstractList<E>() {

    private val rows = ArrayList(found)
    private var seenDeletions = store.deletions

    private fun live(): ArrayList<RealmObject> {
        if (seenDeletions != store.deletions) {
            rows.removeAll { !it.isValid }
            seenDeletions = store.deletions
        }
        return rows
    }

    override val size: Int
        get() = live().size

    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): E = live()[index] as E

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<E> = (ArrayList(live()) as List<E>).iterator()

    /** A new result with the same objects ordered by a field (nulls first when ascending). */
    fun sort(fieldName: String, sortOrder: Sort): RealmResults<E> {
        val path = FieldPath.resolve(model, fieldName)
        require(!path.isList) { "Cannot sort on a list field: '$fieldName'." }
        val comparator = Comparator<RealmObject> { a, b -> FieldPath.compare(path.single(a), path.single(b)) }
        val sorted = live().sortedWith(if (sortOrder == Sort.ASCENDING) comparator else comparator.reversed())
        return RealmResults(store, model, sorted)
    }

    /** Deletes every object of the result from the Realm. */
    fun deleteAllFromRealm(): Boolean {
        store.checkWriting()
        val objects = ArrayList(live())
        store.delete(objects)
        live()
        return objects.isNotEmpty()
    }
}
