/*
 * Pairs a numeric code and message with the Folder it carries.
 */
package com.teldebex.noteai.model.note

data class UpdateFolderResponse(
    val code: Int,
    val message: String,
    val data: Folder,
)
