/*
 * Serializable folder model with defaulted fields that converts itself into a FolderDB record.
 */
package com.teldebex.noteai.model.note

import com.teldebex.noteai.manager.database.model.FolderDB

import java.io.Serializable

class FolderItem(
    var _id: String = "",
    var name: String = "",
    var user_id: Int = 0,
    var background_color: String = "",
    var created_at: String = "",
    var updated_at: String = "",
    var pin: Int = 0,
    var note_count: Int = 0
) : Serializable {
    /**
     * Creates a new FolderDB and copies all eight fields across inside apply, using
     * this@FolderItem to read from this object rather than the apply receiver; a field added to
     * either class has to be copied here by hand.
     */
    fun toFolderDB(): FolderDB {
        return FolderDB().apply {
            this._id = this@FolderItem._id
            this.name = this@FolderItem.name
            this.user_id = this@FolderItem.user_id
            this.background_color = this@FolderItem.background_color
            this.created_at = this@FolderItem.created_at
            this.updated_at = this@FolderItem.updated_at
            this.pin = this@FolderItem.pin
            this.note_count = this@FolderItem.note_count
        }
    }
}
