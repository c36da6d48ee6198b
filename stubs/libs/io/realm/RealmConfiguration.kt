// Stand-in for Realm (io.realm), whose native library runs only on Android devices; this one keeps objects in memory.
package io.realm

import java.io.File

/** Where a realm lives (the app's files folder plus a name) and how it is opened. */
class RealmConfiguration private constructor(builder: Builder) {

    internal val realmDirectory: File = builder.directory
    internal val realmFileName: String = builder.fileName
    internal val schemaVersion: Long = builder.version
    internal val migration: RealmMigration? = builder.realmMigration
    internal val allowQueriesOnUiThread: Boolean = builder.queriesOnUiThread
    internal val allowWritesOnUiThread: Boolean = builder.writesOnUiThread

    /** The realm's identity: two configurations with the same path open the same store. */
    internal val path: String
        get() = File(realmDirectory, realmFileName).absolutePath

    class Builder {
        internal val directory: File
        internal var fileName = "default.realm"
        internal var version = 0L
        internal var realmMigration: RealmMigration? = null
        internal var queriesOnUiThread = true
        internal var writesOnUiThread = false

        init {
            val context = Realm.applicationContext
                ?: throw IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration.")
            directory = context.filesDir
        }

        fun name(filename: String): Builder {
            require(filename.isNotEmpty()) { "A non-empty filename must be provided." }
            fileName = filename
            return this
        }

        fun schemaVersion(schemaVersion: Long): Builder {
            require(schemaVersion >= 0) { "Realm schema version numbers must be 0 (zero) or higher. Yours was: $schemaVersion" }
            version = schemaVersion
            return this
        }

        fun migration(migration: RealmMigration): Builder {
            realmMigration = migration
            return this
        }

        fun allowQueriesOnUiThread(allowQueriesOnUiThread: Boolean): Builder {
            queriesOnUiThread = allowQueriesOnUiThread
            return this
        }

        fun allowWritesOnUiThread(allowWritesOnUiThread: Boolean): Builder {
            writesOnUiThread = allowWritesOnUiThread
            return this
        }

        fun build(): RealmConfiguration = RealmConfiguration(this)
    }
}
