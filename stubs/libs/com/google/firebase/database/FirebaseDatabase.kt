// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which the registry here does not serve.
// One in-memory JSON-like tree per process; listeners hear about changes on the main thread, as with the real client.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDatabase private constructor() {
    private var root: Any? = null
    private val listeners = mutableListOf<Pair<List<String>, ValueEventListener>>()
    private val main = Handler(Looper.getMainLooper())

    fun getReference(): DatabaseReference = DatabaseReference(this, emptyList())

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, split(path))

    internal fun read(path: List<String>): Any? = synchronized(this) {
        var node: Any? = root
        for (part in path) node = (node as? Map<*, *>)?.get(part) ?: return null
        copy(node)
    }

    internal fun write(path: List<String>, value: Any?) {
        val stored = normalize(value)
        synchronized(this) {
            root = put(root, path, stored)
            listeners.filter { (at, _) -> startsWith(at, path) || startsWith(path, at) }
        }.forEach { (at, listener) -> dispatch(at, listener) }
    }

    private fun put(node: Any?, path: List<String>, value: Any?): Any? {
        if (path.isEmpty()) return value
        @Suppress("UNCHECKED_CAST")
        val map = (node as? Map<String, Any?>)?.let { LinkedHashMap(it) } ?: LinkedHashMap()
        val child = put(map[path[0]], path.subList(1, path.size), value)
        if (child == null) map.remove(path[0]) else map[path[0]] = child
        return map.ifEmpty { null }
    }

    internal fun addListener(path: List<String>, listener: ValueEventListener, once: Boolean) {
        if (!once) synchronized(this) { listeners.add(path to listener) }
        dispatch(path, listener)
    }

    internal fun removeListener(listener: ValueEventListener) = synchronized(this) {
        listeners.removeAll { it.second === listener }
    }

    // The snapshot is taken now, so each change is reported with the value it made.
    private fun dispatch(path: List<String>, listener: ValueEventListener) {
        val snapshot = DataSnapshot(DatabaseReference(this, path), read(path))
        main.post { listener.onDataChange(snapshot) }
    }

    companion object {
        private val shared by lazy { FirebaseDatabase() }

        @JvmStatic
        fun getInstance(): FirebaseDatabase = shared

        internal fun split(path: String) = path.split('/').filter { it.isNotEmpty() }

        private fun startsWith(path: List<String>, prefix: List<String>) =
            path.size >= prefix.size && path.subList(0, prefix.size) == prefix

        // Stored as the database keeps JSON: maps, strings, booleans, longs and doubles.
        private fun normalize(value: Any?): Any? = when (value) {
            null, is String, is Boolean, is Long, is Double -> value
            is Int, is Short, is Byte -> (value as Number).toLong()
            is Float -> value.toDouble()
            is Map<*, *> -> LinkedHashMap<String, Any?>().also { out ->
                value.forEach { (k, v) -> normalize(v)?.let { out[k.toString()] = it } }
            }.ifEmpty { null }
            is List<*> -> normalize(value.withIndex().associate { it.index.toString() to it.value })
            else -> throw DatabaseException("Cannot store a value of type ${value.javaClass.name}")
        }

        private fun copy(node: Any?): Any? =
            if (node is Map<*, *>) LinkedHashMap(node.mapKeys { it.key.toString() }.mapValues { copy(it.value) }) else node
    }
}

class DatabaseReference internal constructor(private val database: FirebaseDatabase, private val path: List<String>) {
    val key: String? get() = path.lastOrNull()
    val parent: DatabaseReference? get() = if (path.isEmpty()) null else DatabaseReference(database, path.dropLast(1))
    val root: DatabaseReference get() = DatabaseReference(database, emptyList())

    fun child(pathString: String) = DatabaseReference(database, path + FirebaseDatabase.split(pathString))

    fun setValue(value: Any?): Task<Void> {
        database.write(path, value)
        return Tasks.forResult(null)
    }

    fun removeValue(): Task<Void> = setValue(null)

    fun updateChildren(update: Map<String, Any?>): Task<Void> {
        update.forEach { (childPath, value) -> database.write(path + FirebaseDatabase.split(childPath), value) }
        return Tasks.forResult(null)
    }

    fun get(): Task<DataSnapshot> = Tasks.forResult(DataSnapshot(this, database.read(path)))

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        database.addListener(path, listener, once = false)
        return listener
    }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) = database.addListener(path, listener, once = true)

    fun removeEventListener(listener: ValueEventListener) {
        database.removeListener(listener)
    }

    override fun toString() = "/" + path.joinToString("/")
}

class DataSnapshot internal constructor(val ref: DatabaseReference, val value: Any?) {
    val key: String? get() = ref.key

    fun exists() = value != null

    fun child(path: String): DataSnapshot {
        var node: Any? = value
        for (part in FirebaseDatabase.split(path)) node = (node as? Map<*, *>)?.get(part)
        return DataSnapshot(ref.child(path), node)
    }

    fun hasChild(path: String) = child(path).exists()

    val children: Iterable<DataSnapshot>
        get() = (value as? Map<*, *>)?.keys?.map { child(it.toString()) } ?: emptyList()

    val childrenCount: Long get() = (value as? Map<*, *>)?.size?.toLong() ?: 0L

    /** Converts a stored scalar to [valueType] (String, Long, Int, Double, Boolean); maps only to Map. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(valueType: Class<T>): T? {
        val v = value ?: return null
        val converted: Any? = when (valueType) {
            String::class.java -> v as? String ?: v.toString()
            java.lang.Long::class.java, Long::class.javaPrimitiveType -> (v as? Number)?.toLong()
            java.lang.Integer::class.java, Int::class.javaPrimitiveType -> (v as? Number)?.toInt()
            java.lang.Double::class.java, Double::class.javaPrimitiveType -> (v as? Number)?.toDouble()
            java.lang.Boolean::class.java, Boolean::class.javaPrimitiveType -> v as? Boolean
            else -> if (valueType.isInstance(v)) v else null
        }
        return converted as T? ?: throw DatabaseException("Failed to convert value of type ${v.javaClass.name} to ${valueType.name}")
    }

    override fun toString() = "DataSnapshot { key = $key, value = $value }"
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}

class DatabaseError(val code: Int, val message: String, val details: String = "") {
    fun toException() = DatabaseException(message)

    companion object {
        const val PERMISSION_DENIED = -3
        const val DISCONNECTED = -4
    }
}

class DatabaseException(message: String) : RuntimeException(message)
