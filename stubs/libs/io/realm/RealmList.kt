// Stand-in for Realm (io.realm), whose native library runs only on Android devices; this one keeps objects in memory.
package io.realm

/**
 * A list field of a model. Unmanaged, it is a plain mutable list. Managed (the list of a stored object),
 * it changes only inside a write transaction, and objects added to it are stored in the Realm first.
 */
class RealmList<E>() : AbstractMutableList<E>() {

    internal val items = ArrayList<E>()
    internal var store: RealmStore? = null
    internal var owner: RealmObject? = null
    internal var elementModel: ModelClass? = null

    override val size: Int
        get() = items.size

    override fun get(index: Int): E = items[index]

    override fun add(index: Int, element: E) {
        items.add(index, adopt(element))
    }

    override fun set(index: Int, element: E): E = items.set(index, adopt(element))

    override fun removeAt(index: Int): E {
        store?.checkWriting()
        return items.removeAt(index)
    }

    override fun clear() {
        store?.checkWriting()
        items.clear()
    }

    @Suppress("UNCHECKED_CAST")
    private fun adopt(element: E): E {
        val s = store ?: return element
        s.checkWriting()
        if (element == null && elementModel != null) throw IllegalArgumentException("RealmList does not accept null values.")
        if (element !is RealmObject) return element
        val model = ModelClass.of(element.javaClass)
        return s.copyIn(element, update = model.primaryKey != null) as E
    }

    /** A query over this list's objects, in list order. */
    fun where(): RealmQuery<E> {
        val s = store ?: throw UnsupportedOperationException("Only managed RealmLists (lists of stored objects) can be queried.")
        val model = elementModel ?: throw UnsupportedOperationException("Lists of plain values cannot be queried.")
        return RealmQuery(null, s, model) { items.filterIsInstance<RealmObject>().filter { it.isValid } }
    }

    /** Deletes every object of the list from the Realm and empties the list. */
    fun deleteAllFromRealm(): Boolean {
        val s = store ?: throw IllegalStateException("Only managed RealmLists can delete their objects from the Realm.")
        s.checkWriting()
        val objects = items.filterIsInstance<RealmObject>().filter { it.isValid }
        s.delete(objects)
        items.clear()
        return objects.isNotEmpty()
    }
}
