// Stand-in for Realm (io.realm), whose native library runs only on Android devices; this one keeps objects in memory.
package io.realm

/**
 * Base class of the stored models. A stored (managed) object is the very instance queries hand out, so
 * changes made to it inside a transaction are what every later query sees.
 */
abstract class RealmObject {

    // Transient, so Gson and Java serialization leave the stand-in's bookkeeping out.
    @Transient internal var realmStore: RealmStore? = null
    @Transient internal var realmDeleted: Boolean = false

    /** True once the object lives in a Realm (it was stored, queried or created there). */
    val isManaged: Boolean
        get() = realmStore != null

    /** False only for a managed object that was deleted. */
    val isValid: Boolean
        get() = realmStore == null || !realmDeleted

    /** Deletes the object from its Realm; links to it become null and lists drop it. */
    fun deleteFromRealm() {
        val store = realmStore ?: throw IllegalArgumentException("Object not managed by Realm, so it cannot be removed.")
        check(!realmDeleted) { "Object is no longer valid: it was already deleted." }
        store.delete(listOf(this))
    }
}
