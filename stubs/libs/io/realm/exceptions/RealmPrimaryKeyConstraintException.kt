// Stand-in for Realm (io.realm), whose native library runs only on Android devices; this one keeps objects in memory.
package io.realm.exceptions

/** Thrown when an object is created or inserted with a primary key value that is already stored. */
class RealmPrimaryKeyConstraintException(message: String) : RuntimeException(message)
