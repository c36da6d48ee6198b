// Stand-in for Realm (io.realm), whose native library runs only on Android devices; this one keeps objects in memory.
package io.realm

/** The realm as a migration sees it: by class and field names. Only the schema is reachable here. */
class DynamicRealm internal constructor(store: RealmStore) {
    val schema: RealmSchema = store.schema
}
