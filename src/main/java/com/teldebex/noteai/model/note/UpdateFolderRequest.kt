/*
 * Holds a folder's id, name, background color and integer pin as one immutable value.
 */
package com.teldebex.noteai.model.note

data class UpdateFolderRequest(
    val _id: String,
    val name: String,
    val background_color: String,
    val pin: Int,
)
