/*
 * Immutable folder record with no defaults, so every field, including note_count and both
 * timestamp strings, must be supplied; CreateFolderResponse carries one.
 */
package com.teldebex.noteai.model.note

import java.io.Serializable

data class Folder(
    val _id: String,
    val user_id: Int,
    val name: String,
    val background_color: String,
    val pin: Int,
    val updated_at: String,
    val created_at: String,
    val note_count: Int
) : Serializable
