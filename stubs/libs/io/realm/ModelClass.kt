// Stand-in for Realm (io.realm), whose native library runs only on Android devices; this one keeps objects in memory.
// ModelClass: what the stand-in knows about one RealmObject subclass, read by reflection from its declared fields.
package io.realm

import io.realm.annotations.PrimaryKey
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.util.concurrent.ConcurrentHashMap

internal class ModelClass private constructor(val type: Class<*>) {

    /** The table name, as Realm names it: the simple class name. */
    val name: String = type.simpleName

    /** Stored fields: declared in the model class and its superclasses below RealmObject. */
    val fields: List<Field>
    val primaryKey: Field?
    private val byName: Map<String, Field>

    init {
        val found = ArrayList<Field>()
        var c: Class<*>? = type
        while (c != null && c != RealmObject::class.java && c != Any::class.java) {
            for (f in c.declaredFields) {
                val m = f.modifiers
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic) continue
                f.isAccessible = true
                found.add(f)
            }
            c = c.superclass
        }
        fields = found
        byName = found.associateBy { it.name }
        val keys = found.filter { it.isAnnotationPresent(PrimaryKey::class.java) }
        require(keys.size <= 1) { "'$name' has more than one @PrimaryKey field." }
        primaryKey = keys.firstOrNull()
    }

    fun field(fieldName: String): Field =
        byName[fieldName] ?: throw IllegalArgumentException("Invalid query: field '$fieldName' not found in class '$name'.")

    fun newInstance(): RealmObject {
        val constructor = try {
            type.getDeclaredConstructor()
        } catch (e: NoSuchMethodException) {
            throw IllegalArgumentException("'$name' needs a constructor without arguments.", e)
        }
        constructor.isAccessible = true
        return constructor.newInstance() as RealmObject
    }

    fun keyOf(obj: Any): Any? = primaryKey?.let { normalizeKey(it.get(obj)) }

    companion object {
        private val cache = ConcurrentHashMap<Class<*>, ModelClass>()

        fun of(type: Class<*>): ModelClass {
            require(RealmObject::class.java.isAssignableFrom(type) && type != RealmObject::class.java) {
                "'${type.name}' is not a RealmObject subclass."
            }
            return cache.getOrPut(type) { ModelClass(type) }
        }

        fun isLink(f: Field) = RealmObject::class.java.isAssignableFrom(f.type)
        fun isList(f: Field) = RealmList::class.java.isAssignableFrom(f.type)

        /** The element class of a RealmList field, read from its generic type. */
        fun elementType(f: Field): Class<*>? {
            val t = f.genericType as? ParameterizedType ?: return null
            return when (val arg = t.actualTypeArguments.firstOrNull()) {
                is Class<*> -> arg
                is ParameterizedType -> arg.rawType as? Class<*>
                is java.lang.reflect.WildcardType -> arg.upperBounds.firstOrNull() as? Class<*>
                else -> null
            }
        }

        /** The model of a RealmList field's elements, or null for a list of plain values. */
        fun elementModel(f: Field): ModelClass? =
            elementType(f)?.takeIf { RealmObject::class.java.isAssignableFrom(it) }?.let { of(it) }

        /** Primary keys compare by value; whole numbers of any width compare as Long. */
        fun normalizeKey(v: Any?): Any? = when (v) {
            is Int -> v.toLong()
            is Short -> v.toLong()
            is Byte -> v.toLong()
            else -> v
        }
    }
}
