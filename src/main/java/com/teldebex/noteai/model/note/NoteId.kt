/*
 * Serializable result with a code, optional message and nullable string list.
 */
package com.teldebex.noteai.model.note

import java.io.Serializable

class NoteId(
    val code: Int = 0,
    val message: String? = null,
    val data: ArrayList<String>? = null
) : Serializable {
}
