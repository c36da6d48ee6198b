// Stand-in for Realm (io.realm), whose native library runs only on Android devices; this one keeps objects in memory.
// RealmStore: the contents of one realm file (one per path), shared by every Realm instance opened on that path.
package io.realm

import io.realm.exceptions.RealmPrimaryKeyConstraintException
import java.util.IdentityHashMap
import java.util.concurrent.locks.ReentrantLock

internal class RealmStore private constructor() {

    private class Table(val model: ModelClass) {
        val rows = ArrayList<RealmObject>()
        val byKey = HashMap<Any?, RealmObject>()
    }

    /** What a write transaction started from, so that cancelling it can put everything back. */
    private class Snapshot(
        val rows: Map<Class<*>, List<RealmObject>>,
        val values: IdentityHashMap<RealmObject, Array<Any?>>,
        val lists: IdentityHashMap<RealmList<*>, List<Any?>>
    )

    /** Table order is the order classes were first stored; row order is insertion order. */
    private val tables = LinkedHashMap<Class<*>, Table>()
    private val writeLock = ReentrantLock()
    @Volatile private var writer: Thread? = null
    private var undo: Snapshot? = null

    var schemaVersion = -1L
    val schema = RealmSchema(this)

    /** Bumped on every delete, so RealmResults know when to drop rows that are gone. */
    @Volatile var deletions = 0L
        private set

    // ---------- reading ----------

    fun rows(model: ModelClass): List<RealmObject> = synchronized(this) {
        tables[model.type]?.rows?.let { ArrayList(it) } ?: emptyList()
    }

    fun storedModels(): List<ModelClass> = synchronized(this) { tables.values.map { it.model } }

    // ---------- write transactions ----------

    val isWriting: Boolean get() = writer === Thread.currentThread()

    fun checkWriting() {
        check(isWriting) {
            "Cannot modify managed objects outside of a write transaction: use executeTransaction or beginTransaction first."
        }
    }

    fun begin() {
        check(!isWriting) { "The Realm is already in a write transaction in this thread." }
        writeLock.lock()
        writer = Thread.currentThread()
        undo = snapshot()
    }

    fun commit() {
        checkWriting()
        try {
            adoptAll()
        } finally {
            undo = null
            writer = null
            writeLock.unlock()
        }
    }

    fun cancel() {
        checkWriting()
        try {
            undo?.let { restore(it) }
        } finally {
            undo = null
            writer = null
            writeLock.unlock()
        }
    }

    private fun snapshot(): Snapshot = synchronized(this) {
        val rows = HashMap<Class<*>, List<RealmObject>>()
        val values = IdentityHashMap<RealmObject, Array<Any?>>()
        val lists = IdentityHashMap<RealmList<*>, List<Any?>>()
        for ((type, table) in tables) {
            rows[type] = ArrayList(table.rows)
            for (row in table.rows) {
                val fields = table.model.fields
                val saved = arrayOfNulls<Any?>(fields.size)
                fields.forEachIndexed { i, f ->
                    val v = f.get(row)
                    saved[i] = v
                    if (v is RealmList<*>) lists[v] = ArrayList(v.items)
                }
                values[row] = saved
            }
        }
        Snapshot(rows, values, lists)
    }

    @Suppress("UNCHECKED_CAST")
    private fun restore(s: Snapshot) = synchronized(this) {
        val before = identitySetOf(s.rows.values.flatten())
        for (table in tables.values) {
            for (row in table.rows) if (row !in before) row.realmDeleted = true
        }
        for ((type, table) in tables) {
            table.rows.clear()
            table.byKey.clear()
            s.rows[type]?.let { table.rows.addAll(it) }
        }
        for (table in tables.values) {
            for (row in table.rows) {
                val saved = s.values[row] ?: continue
                table.model.fields.forEachIndexed { i, f -> f.set(row, saved[i]) }
                row.realmStore = this
                row.realmDeleted = false
                if (table.model.primaryKey != null) table.byKey[table.model.keyOf(row)] = row
            }
        }
        for ((list, items) in s.lists) {
            (list.items as ArrayList<Any?>).apply { clear(); addAll(items) }
        }
        deletions++
    }

    // ---------- storing ----------

    private fun table(model: ModelClass): Table = tables.getOrPut(model.type) { Table(model) }

    /**
     * Copies an unmanaged object graph into the store and gives back the stored object. An object already
     * stored here is given back as it is. With [update], a row with the same primary key gets every field
     * from [source]; without it, such a row is an error. Objects without a primary key are always added.
     * With [adoptInPlace], a new row is [source] itself (createObject) instead of a copy.
     */
    fun copyIn(
        source: RealmObject,
        update: Boolean,
        seen: IdentityHashMap<RealmObject, RealmObject> = IdentityHashMap(),
        adoptInPlace: Boolean = false
    ): RealmObject {
        checkWriting()
        if (source.realmStore === this) {
            check(!source.realmDeleted) { "Object is no longer valid: it was deleted from the Realm." }
            return source
        }
        seen[source]?.let { return it }
        val model = ModelClass.of(source.javaClass)
        val pk = model.primaryKey
        val key = model.keyOf(source)
        val target: RealmObject
        synchronized(this) {
            val table = table(model)
            val existing = if (pk != null) table.byKey[key] else null
            if (existing != null && !update) {
                throw RealmPrimaryKeyConstraintException(
                    "Primary key value already exists: $key in class '${model.name}'."
                )
            }
            if (existing != null) {
                target = existing
            } else {
                target = if (adoptInPlace) source else model.newInstance()
                if (pk != null) pk.set(target, pk.get(source))
                target.realmStore = this
                target.realmDeleted = false
                table.rows.add(target)
                if (pk != null) table.byKey[key] = target
            }
        }
        seen[source] = target
        for (f in model.fields) {
            if (f == pk) continue
            f.set(target, adoptValue(target, f, f.get(source), update, seen))
        }
        return target
    }

    private fun adoptValue(
        owner: RealmObject,
        f: java.lang.reflect.Field,
        value: Any?,
        update: Boolean,
        seen: IdentityHashMap<RealmObject, RealmObject>
    ): Any? = when {
        ModelClass.isLink(f) -> (value as RealmObject?)?.let { link ->
            if (link.realmStore === this && link.realmDeleted) null else copyIn(link, update, seen)
        }
        ModelClass.isList(f) -> {
            val src = (value as RealmList<*>?)?.items?.let { ArrayList<Any?>(it) } ?: ArrayList()
            val current = f.get(owner) as RealmList<*>?
            @Suppress("UNCHECKED_CAST")
            val list = (if (current != null && current.owner === owner) current else RealmList<Any?>()) as RealmList<Any?>
            list.store = this
            list.owner = owner
            list.elementModel = ModelClass.elementModel(f)
            list.items.clear()
            for (item in src) {
                list.items.add(if (item is RealmObject) copyIn(item, update || hasKey(item), seen) else item)
            }
            list
        }
        else -> value
    }

    private fun hasKey(obj: RealmObject) = ModelClass.of(obj.javaClass).primaryKey != null

    /**
     * At commit, what the app assigned to stored objects during the transaction is brought in, as Realm
     * does at assignment: unmanaged linked objects and lists are copied into the store.
     */
    private fun adoptAll() {
        val seen = IdentityHashMap<RealmObject, RealmObject>()
        val all = synchronized(this) { tables.values.flatMap { t -> t.rows.map { t.model to it } } }
        for ((model, row) in all) {
            for (f in model.fields) {
                val v = f.get(row)
                when {
                    ModelClass.isLink(f) && v is RealmObject && (v.realmStore !== this || v.realmDeleted) ->
                        f.set(row, adoptValue(row, f, v, true, seen))
                    ModelClass.isList(f) && (v == null || (v as RealmList<*>).owner !== row ||
                        v.items.any { it is RealmObject && (it.realmStore !== this || it.realmDeleted) }) ->
                        f.set(row, adoptValue(row, f, v?.let { list -> list.filterNotDeleted() }, true, seen))
                }
            }
        }
    }

    private fun RealmList<*>.filterNotDeleted(): RealmList<Any?> {
        val copy = RealmList<Any?>()
        for (item in items) {
            if (item is RealmObject && item.realmStore === this@RealmStore && item.realmDeleted) continue
            copy.items.add(item)
        }
        return copy
    }

    // ---------- deleting ----------

    /** Removes rows, then clears links to them and takes them out of every stored list. */
    fun delete(objects: Collection<RealmObject>) {
        checkWriting()
        if (objects.isEmpty()) return
        val gone = identitySetOf(objects)
        synchronized(this) {
            for (obj in objects) {
                check(obj.realmStore === this) { "Object belongs to another Realm." }
                val model = ModelClass.of(obj.javaClass)
                val table = tables[model.type] ?: continue
                table.rows.removeIf { it === obj }
                if (model.primaryKey != null) table.byKey.remove(model.keyOf(obj))
                obj.realmDeleted = true
            }
            for (table in tables.values) {
                for (row in table.rows) {
                    for (f in table.model.fields) {
                        val v = f.get(row)
                        if (v is RealmObject && v in gone) f.set(row, null)
                        if (v is RealmList<*>) v.items.removeIf { it is RealmObject && it in gone }
                    }
                }
            }
            deletions++
        }
    }

    companion object {
        private val stores = HashMap<String, RealmStore>()

        /**
         * Opens (or creates) the store of a configuration's path. A store older than the configuration's
         * schema version is migrated with the configuration's migration; a newer one is refused.
         */
        fun open(configuration: RealmConfiguration): RealmStore {
            val store = synchronized(stores) { stores.getOrPut(configuration.path) { RealmStore() } }
            synchronized(store) {
                val wanted = configuration.schemaVersion
                when {
                    store.schemaVersion < 0 -> store.schemaVersion = wanted
                    wanted < store.schemaVersion -> throw IllegalArgumentException(
                        "Provided schema version $wanted is less than last set version ${store.schemaVersion}."
                    )
                    wanted > store.schemaVersion -> {
                        val migration = configuration.migration ?: throw IllegalStateException(
                            "Migration is required: schema version ${store.schemaVersion} -> $wanted, but no migration was set."
                        )
                        store.begin()
                        try {
                            migration.migrate(DynamicRealm(store), store.schemaVersion, wanted)
                            store.commit()
                        } catch (t: Throwable) {
                            store.cancel()
                            throw t
                        }
                        store.schemaVersion = wanted
                    }
                }
            }
            return store
        }

        private fun identitySetOf(objects: Collection<Any>): MutableSet<Any> =
            java.util.Collections.newSetFromMap(IdentityHashMap<Any, Boolean>()).apply { addAll(objects) }
    }
}
