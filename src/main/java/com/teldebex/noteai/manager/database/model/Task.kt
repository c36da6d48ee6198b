/*
 * Realm-stored task linked to a note by idNote; idTask defaults to a fresh ObjectId hex string.
 */
package com.teldebex.noteai.manager.database.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.bson.types.ObjectId

open class Task(
    @PrimaryKey
    var idTask: String = ObjectId().toHexString(),
    var idNote: String = "",
    var isChecked: Boolean = false,
    var title: String = "",
    var isAddMainTask: Boolean = false
) : RealmObject()
