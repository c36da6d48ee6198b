/*
 * Wraps a status code and message around the created Folder, which is never null.
 */
package com.teldebex.noteai.model.note

data class CreateFolderResponse(
    val code: Int,
    val message: String,
    val data: Folder
)
