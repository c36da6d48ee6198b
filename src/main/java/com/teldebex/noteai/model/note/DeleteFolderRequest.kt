package com.teldebex.noteai.model.note

/**
 * mode is a plain String, so pass DeleteMode.value to avoid typos.
 */
data class DeleteFolderRequest(
    val _id: String,
    val mode: String // "move_to_unfiled" hoặc "delete_notes"
)
