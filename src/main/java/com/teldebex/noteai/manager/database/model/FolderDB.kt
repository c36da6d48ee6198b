/*
 * Persists a folder as a Realm object, keyed by a random UUID string; every field has a default so
 * Realm can build it without arguments.
 */
package com.teldebex.noteai.manager.database.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class FolderDB(
    @PrimaryKey
    var _id: String = UUID.randomUUID().toString(),
    var name: String = "",
    var user_id: Int = 0,
    var background_color: String = "",
    var created_at: String = "",
    var updated_at: String = "",
    var pin: Int = 0,
    var note_count: Int = 0,
    var isSync: Boolean = false
) : RealmObject()
