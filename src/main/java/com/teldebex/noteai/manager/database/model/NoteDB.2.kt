package com.teldebex.noteai.manager.database.model

import com.teldebex.noteai.model.note.FolderItem

/**
 * Copies every field across by name.
 */
fun FolderDB.toFolderItem() = FolderItem(
    _id = _id,
    name = name,
    user_id = user_id,
    background_color = background_color,
    created_at = created_at,
    updated_at = updated_at,
    pin = pin,
    note_count = note_count
)
