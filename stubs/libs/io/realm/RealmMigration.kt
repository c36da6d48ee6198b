// Stand-in for Realm (io.realm), whose native library runs only on Android devices; this one keeps objects in memory.
package io.realm

/** Brings a stored realm from an older schema version to the configuration's one. */
interface RealmMigration {
    fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long)
}
