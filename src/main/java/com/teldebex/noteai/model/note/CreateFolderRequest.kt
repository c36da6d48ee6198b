/*
 * Immutable payload giving a new folder's name, background colour and pin value.
 */
package com.teldebex.noteai.model.note

data class CreateFolderRequest(
    val name: String,
    val background_color: String,
    val pin: Int
)
