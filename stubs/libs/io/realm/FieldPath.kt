// Stand-in for Realm (io.realm), whose native library runs only on Android devices; this one keeps objects in memory.
// FieldPath: a query's field name, possibly dotted through links and lists ("folder._id"), checked against the models.
package io.realm

import java.lang.reflect.Field

internal class FieldPath private constructor(val name: String, private val steps: List<Field>) {

    enum class Kind { STRING, BOOLEAN, INTEGER, FLOAT, LINK, LIST, OTHER }

    private val terminal: Field = steps.last()

    val kind: Kind = kindOf(terminal)
    val isList: Boolean get() = kind == Kind.LIST
    val isNullable: Boolean get() = !terminal.type.isPrimitive && kind != Kind.LIST

    /**
     * The values the path reaches from [obj]: one for a chain of links, one per element through a list.
     * A null link on the way gives a null value.
     */
    fun values(obj: RealmObject): List<Any?> {
        var current: List<Any?> = listOf(obj)
        for ((i, f) in steps.withIndex()) {
            val last = i == steps.lastIndex
            val next = ArrayList<Any?>()
            for (o in current) {
                if (o == null) { next.add(null); continue }
                val v = f.get(o)
                if (!last && v is RealmList<*>) next.addAll(v.items) else next.add(v)
            }
            current = next
        }
        return current
    }

    fun single(obj: RealmObject): Any? = values(obj).firstOrNull()

    fun requireKind(vararg allowed: Kind) {
        require(kind in allowed) {
            "Field '$name': type mismatch. Was $kind, expected ${allowed.joinToString(" or ")}."
        }
    }

    companion object {
        fun resolve(model: ModelClass, path: String): FieldPath {
            val parts = path.split('.')
            val steps = ArrayList<Field>()
            var current: ModelClass? = model
            for ((i, part) in parts.withIndex()) {
                val m = current ?: throw IllegalArgumentException("Invalid query: '$path' goes through a field that is not an object.")
                val f = m.field(part)
                steps.add(f)
                if (i < parts.lastIndex) {
                    current = when {
                        ModelClass.isLink(f) -> ModelClass.of(f.type)
                        ModelClass.isList(f) -> ModelClass.elementModel(f)
                        else -> null
                    }
                }
            }
            return FieldPath(path, steps)
        }

        private fun kindOf(f: Field): Kind {
            val t = f.type
            return when {
                t == String::class.java -> Kind.STRING
                t == java.lang.Boolean.TYPE || t == java.lang.Boolean::class.java -> Kind.BOOLEAN
                t in listOf(Integer.TYPE, java.lang.Long.TYPE, java.lang.Short.TYPE, java.lang.Byte.TYPE,
                    Integer::class.java, java.lang.Long::class.java, java.lang.Short::class.java, java.lang.Byte::class.java) -> Kind.INTEGER
                t in listOf(java.lang.Float.TYPE, java.lang.Double.TYPE, java.lang.Float::class.java, java.lang.Double::class.java) -> Kind.FLOAT
                ModelClass.isLink(f) -> Kind.LINK
                ModelClass.isList(f) -> Kind.LIST
                else -> Kind.OTHER
            }
        }

        /** Orders two field values; null comes first. */
        @Suppress("UNCHECKED_CAST")
        fun compare(a: Any?, b: Any?): Int = when {
            a === b -> 0
            a == null -> -1
            b == null -> 1
            a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
            else -> (a as Comparable<Any>).compareTo(b)
        }
    }
}
