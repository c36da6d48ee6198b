/*
 * Serializable holder for a code, a message and a Folder list.
 */
package com.teldebex.noteai.model.note

import java.io.Serializable

data class FolderResponse(
    val code: Int,
    val message: String,
    val data: List<Folder>
): Serializable
