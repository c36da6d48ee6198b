// Stand-in for Realm (io.realm), whose native library runs only on Android devices; this one keeps objects in memory.
package io.realm

/**
 * The classes of a realm by name, as a migration reads and extends them: the models stored so far plus
 * the classes a migration created.
 */
class RealmSchema internal constructor(private val store: RealmStore) {

    private val classes = LinkedHashMap<String, RealmObjectSchema>()

    private fun refresh() {
        for (model in store.storedModels()) {
            if (model.name !in classes) classes[model.name] = RealmObjectSchema.of(model) { store.rows(model) }
        }
    }

    fun get(className: String): RealmObjectSchema? {
        refresh()
        return classes[className]
    }

    fun create(className: String): RealmObjectSchema {
        refresh()
        require(className.isNotEmpty()) { "A class name must be given." }
        require(className !in classes) { "Class already exists: $className" }
        return RealmObjectSchema(className).also { classes[className] = it }
    }
}
