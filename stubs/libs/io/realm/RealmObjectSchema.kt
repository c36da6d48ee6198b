// Stand-in for Realm (io.realm), whose native library runs only on Android devices; this one keeps objects in memory.
package io.realm

/** One class of a realm's schema: its fields by name, with their type and whether they may be null. */
class RealmObjectSchema internal constructor(
    internal val className: String,
    private val rows: () -> List<RealmObject> = { emptyList() }
) {

    /** What a migration runs on each stored object of a class. */
    fun interface Function {
        fun apply(obj: DynamicRealmObject)
    }

    private class FieldInfo(val type: String, var required: Boolean, var primaryKey: Boolean)

    private val fields = LinkedHashMap<String, FieldInfo>()

    fun hasField(fieldName: String): Boolean = fieldName in fields

    fun addField(fieldName: String, fieldType: Class<*>, vararg attributes: FieldAttribute): RealmObjectSchema {
        val type = valueTypeName(fieldType)
            ?: throw IllegalArgumentException("Realm doesn't support this field type: $fieldName(${fieldType.name})")
        val primaryKey = FieldAttribute.PRIMARY_KEY in attributes
        if (primaryKey) {
            require(fields.values.none { it.primaryKey }) { "A primary key is already defined in class '$className'." }
            require(type == "String" || type == "Integer") { "Field '$fieldName' of type $type cannot be a primary key." }
        }
        val required = fieldType.isPrimitive || FieldAttribute.REQUIRED in attributes
        return put(fieldName, FieldInfo(type, required, primaryKey))
    }

    fun addRealmObjectField(fieldName: String, objectSchema: RealmObjectSchema): RealmObjectSchema =
        put(fieldName, FieldInfo("Object<${objectSchema.className}>", required = false, primaryKey = false))

    fun addRealmListField(fieldName: String, objectSchema: RealmObjectSchema?): RealmObjectSchema {
        requireNotNull(objectSchema) { "The schema of the list's class must be given for '$fieldName'." }
        return put(fieldName, FieldInfo("List<${objectSchema.className}>", required = true, primaryKey = false))
    }

    fun addRealmListField(fieldName: String, primitiveType: Class<*>): RealmObjectSchema {
        val type = valueTypeName(primitiveType)
            ?: throw IllegalArgumentException("Realm doesn't support lists of ${primitiveType.name}")
        return put(fieldName, FieldInfo("List<$type>", required = true, primaryKey = false))
    }

    fun transform(function: Function): RealmObjectSchema {
        rows().forEach { function.apply(DynamicRealmObject(it)) }
        return this
    }

    fun addPrimaryKey(fieldName: String): RealmObjectSchema {
        val field = info(fieldName)
        require(fields.values.none { it.primaryKey }) { "A primary key is already defined in class '$className'." }
        // Unlike Realm, which reads the values from the stored column, this stub reads them from
        // the model's Java field. A field that exists only in this schema, such as one that
        // addField added during a migration, therefore throws IllegalArgumentException here
        // whenever the class has stored objects.
        val values = rows().map { ModelClass.of(it.javaClass).field(fieldName).get(it) }
        require(values.toSet().size == values.size) { "Field '$fieldName' contains duplicate values." }
        field.primaryKey = true
        return this
    }

    fun isRequired(fieldName: String): Boolean = info(fieldName).required

    fun setNullable(fieldName: String, nullable: Boolean): RealmObjectSchema {
        val field = info(fieldName)
        require(!(nullable && field.primaryKey && field.type == "Integer")) { "Field '$fieldName' is a number primary key and cannot be nullable." }
        field.required = !nullable
        return this
    }

    private fun info(fieldName: String): FieldInfo =
        fields[fieldName] ?: throw IllegalArgumentException("Field name doesn't exist on object '$className': $fieldName")

    private fun put(fieldName: String, info: FieldInfo): RealmObjectSchema {
        require(fieldName.isNotEmpty() && !fieldName.contains('.')) { "Illegal field name: '$fieldName'" }
        require(fieldName !in fields) { "Field already exists in '$className': $fieldName" }
        fields[fieldName] = info
        return this
    }

    internal companion object {
        private fun valueTypeName(type: Class<*>): String? = when (type) {
            String::class.java -> "String"
            java.lang.Boolean.TYPE, java.lang.Boolean::class.java -> "Boolean"
            Integer.TYPE, Integer::class.java, java.lang.Long.TYPE, java.lang.Long::class.java,
            java.lang.Short.TYPE, java.lang.Short::class.java, java.lang.Byte.TYPE, java.lang.Byte::class.java -> "Integer"
            java.lang.Float.TYPE, java.lang.Float::class.java -> "Float"
            java.lang.Double.TYPE, java.lang.Double::class.java -> "Double"
            java.util.Date::class.java -> "Date"
            ByteArray::class.java -> "Binary"
            else -> null
        }

        /** The schema of a model class, read from its fields. */
        fun of(model: ModelClass, rows: () -> List<RealmObject>): RealmObjectSchema {
            val schema = RealmObjectSchema(model.name, rows)
            for (f in model.fields) {
                val info = when {
                    ModelClass.isLink(f) -> FieldInfo("Object<${f.type.simpleName}>", required = false, primaryKey = false)
                    ModelClass.isList(f) -> FieldInfo("List<${ModelClass.elementType(f)?.let { valueTypeName(it) ?: it.simpleName }}>", required = true, primaryKey = false)
                    else -> FieldInfo(valueTypeName(f.type) ?: f.type.simpleName, f.type.isPrimitive, f == model.primaryKey)
                }
                schema.fields[f.name] = info
            }
            return schema
        }
    }
}
