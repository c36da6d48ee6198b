// Stand-in for Realm (io.realm), whose native library runs only on Android devices; this one keeps objects in memory.
package io.realm

import android.content.Context
import android.os.Handler
import android.os.Looper
import io.realm.exceptions.RealmException
import java.util.IdentityHashMap

/**
 * One opened realm. Every instance opened on the same path (same directory and name) reads and writes the
 * same store. Writes happen in transactions; a failed transaction leaves the store as it was.
 */
class Realm private constructor(
    internal val configuration: RealmConfiguration,
    internal val store: RealmStore
) {
    private var closed = false
    private var ownsTransaction = false

    val isClosed: Boolean
        get() = closed

    fun close() {
        if (closed) return
        if (ownsTransaction && store.isWriting) cancelTransaction()
        closed = true
    }

    internal fun checkOpen() {
        check(!closed) { "This Realm instance has already been closed, making it unusable." }
    }

    internal fun checkQueryAllowed() {
        checkOpen()
        if (!configuration.allowQueriesOnUiThread && isMainThread()) {
            throw RealmException("Queries on the UI thread have been disabled; enable them with allowQueriesOnUiThread(true).")
        }
    }

    fun <E : RealmObject> where(clazz: Class<E>): RealmQuery<E> {
        checkOpen()
        val model = ModelClass.of(clazz)
        return RealmQuery(this, store, model) { store.rows(model) }
    }

    // ---------- transactions ----------

    private fun beginTransaction() {
        checkOpen()
        store.begin()
        ownsTransaction = true
    }

    private fun commitTransaction() {
        checkOpen()
        ownsTransaction = false
        store.commit()
    }

    private fun cancelTransaction() {
        ownsTransaction = false
        store.cancel()
    }

    private fun checkWrite() {
        checkOpen()
        store.checkWriting()
    }

    /** Runs [transaction] in a write transaction: committed when it returns, cancelled when it throws. */
    fun executeTransaction(transaction: Transaction) {
        checkOpen()
        if (!configuration.allowWritesOnUiThread && isMainThread()) {
            throw RealmException("Running transactions on the UI thread has been disabled; enable them with allowWritesOnUiThread(true).")
        }
        beginTransaction()
        try {
            transaction.execute(this)
            if (ownsTransaction && store.isWriting) commitTransaction()
        } catch (t: Throwable) {
            if (ownsTransaction && store.isWriting) cancelTransaction()
            if (t is RuntimeException || t is Error) throw t
            throw RealmException("Exception inside transaction", t)
        }
    }

    /**
     * Runs [transaction] in a write transaction and reports the outcome on the calling thread's Looper,
     * after this call has returned. The store is in memory, so the write itself is done right away on this
     * thread (or, when this thread is inside another write transaction, once the Looper gets to it).
     */
    fun executeTransactionAsync(
        transaction: Transaction,
        onSuccess: Transaction.OnSuccess,
        onError: Transaction.OnError
    ) {
        checkOpen()
        val looper = Looper.myLooper()
            ?: throw IllegalStateException("Async transaction callbacks can only be delivered on a Looper thread.")
        val handler = Handler(looper)
        val run = Runnable {
            var error: Throwable? = null
            try {
                if (closed) throw IllegalStateException("This Realm instance has already been closed, making it unusable.")
                beginTransaction()
                transaction.execute(this)
                if (ownsTransaction && store.isWriting) commitTransaction()
            } catch (t: Throwable) {
                if (store.isWriting && ownsTransaction) cancelTransaction()
                error = t
            }
            handler.post {
                if (error == null) onSuccess.onSuccess() else onError.onError(error)
            }
        }
        if (store.isWriting) handler.post(run) else run.run()
    }

    // ---------- writing objects ----------

    /** Stores an unmanaged object (and the objects it links to); an existing row with its primary key gets its values. */
    fun insertOrUpdate(realmObject: RealmObject) {
        checkWrite()
        store.copyIn(realmObject, update = true)
    }

    fun insertOrUpdate(objects: Collection<RealmObject>) {
        checkWrite()
        val seen = IdentityHashMap<RealmObject, RealmObject>()
        for (obj in objects) store.copyIn(obj, update = true, seen = seen)
    }

    /** Creates and stores a new object with the given primary key; the key must not be in use yet. */
    fun <E : RealmObject> createObject(clazz: Class<E>, primaryKeyValue: Any?): E {
        checkWrite()
        val model = ModelClass.of(clazz)
        val pk = model.primaryKey ?: throw IllegalStateException("'${model.name}' has no primary key, so none can be given.")
        val obj = model.newInstance()
        pk.set(obj, convertKey(primaryKeyValue, pk.type, model.name))
        @Suppress("UNCHECKED_CAST")
        return store.copyIn(obj, update = false, adoptInPlace = true) as E
    }

    private fun convertKey(value: Any?, type: Class<*>, className: String): Any? = when {
        value == null -> if (type.isPrimitive) throw IllegalArgumentException("Primary key of '$className' cannot be null.") else null
        type == String::class.java -> value as? String
            ?: throw IllegalArgumentException("Primary key of '$className' is a String, not ${value.javaClass.simpleName}.")
        type == Integer.TYPE || type == Integer::class.java -> toLong(value, className).toInt()
        type == java.lang.Long.TYPE || type == java.lang.Long::class.java -> toLong(value, className)
        type == java.lang.Short.TYPE || type == java.lang.Short::class.java -> toLong(value, className).toShort()
        type == java.lang.Byte.TYPE || type == java.lang.Byte::class.java -> toLong(value, className).toByte()
        type.isInstance(value) -> value
        else -> throw IllegalArgumentException("Primary key of '$className' has type ${type.simpleName}, not ${value.javaClass.simpleName}.")
    }

    private fun toLong(value: Any, className: String): Long = when (value) {
        is Number -> value.toLong()
        is String -> value.toLongOrNull() ?: throw IllegalArgumentException("Primary key of '$className' is a number, not '$value'.")
        else -> throw IllegalArgumentException("Primary key of '$className' is a number, not ${value.javaClass.simpleName}.")
    }

    /** A deep unmanaged copy of a stored object: its links and lists are copied too. */
    fun <E : RealmObject> copyFromRealm(realmObject: E): E {
        checkOpen()
        require(realmObject.isManaged && realmObject.isValid) { "Only valid managed objects can be copied from Realm." }
        @Suppress("UNCHECKED_CAST")
        return detach(realmObject, IdentityHashMap()) as E
    }

    private fun detach(obj: RealmObject, seen: IdentityHashMap<RealmObject, RealmObject>): RealmObject {
        seen[obj]?.let { return it }
        val model = ModelClass.of(obj.javaClass)
        val copy = model.newInstance()
        seen[obj] = copy
        for (f in model.fields) {
            val v = f.get(obj)
            f.set(copy, when (v) {
                is RealmObject -> detach(v, seen)
                is RealmList<*> -> RealmList<Any?>().also { list ->
                    for (item in v.items) list.items.add(if (item is RealmObject) detach(item, seen) else item)
                }
                else -> v
            })
        }
        return copy
    }

    // ---------- nested types ----------

    fun interface Transaction {
        fun execute(realm: Realm)

        fun interface OnSuccess {
            fun onSuccess()
        }

        fun interface OnError {
            fun onError(error: Throwable)
        }
    }

    /** Receives the instance getInstanceAsync opened, or the reason it could not be opened. */
    abstract class Callback {
        abstract fun onSuccess(realm: Realm)

        open fun onError(exception: Throwable) {
            throw RealmException("The Realm could not be opened.", exception)
        }
    }

    companion object {
        @Volatile internal var applicationContext: Context? = null
            private set

        /** Must run once before any configuration is built; realm files then live in the app's files folder. */
        @JvmStatic
        fun init(context: Context) {
            applicationContext = context.applicationContext ?: context
        }

        /**
         * Opens the realm of [configuration] (running its migration when the stored schema is older) and
         * hands the instance, or the error, to [callback] on the calling thread's Looper after this returns.
         */
        @JvmStatic
        fun getInstanceAsync(configuration: RealmConfiguration, callback: Callback) {
            val looper = Looper.myLooper()
                ?: throw IllegalStateException("getInstanceAsync can only be called from a Looper thread.")
            val handler = Handler(looper)
            try {
                val realm = Realm(configuration, RealmStore.open(configuration))
                handler.post { callback.onSuccess(realm) }
            } catch (t: Throwable) {
                handler.post { callback.onError(t) }
            }
        }

        private fun isMainThread(): Boolean = Looper.getMainLooper()?.thread === Thread.currentThread()
    }
}
