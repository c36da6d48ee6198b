// Stand-in for Realm (io.realm), whose native library runs only on Android devices; this one keeps objects in memory.
package io.realm

/** A stored object as a migration sees it: its fields by name. */
class DynamicRealmObject internal constructor(private val obj: RealmObject) {

    fun setInt(fieldName: String, value: Int) {
        ModelClass.of(obj.javaClass).field(fieldName).set(obj, value)
    }
}
