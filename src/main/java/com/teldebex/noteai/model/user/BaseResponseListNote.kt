/*
 * Carries an optional list of Note items with a code and message; next_page_url is mutable and
 * null by default.
 */
package com.teldebex.noteai.model.user

import com.teldebex.noteai.model.note.Note
import java.io.Serializable

class BaseResponseListNote(
    val code: Int = 0,
    val message: String? = null,
    var next_page_url: String? = null,
    val data: ArrayList<Note>? = null,
) : Serializable
