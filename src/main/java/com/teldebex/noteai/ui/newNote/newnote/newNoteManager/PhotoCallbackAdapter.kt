/*
 * Wraps a lambda as a PhotoInterface, passing each onClick's photo list and position through
 * unchanged.
 */
package com.teldebex.noteai.ui.newNote.newnote.newNoteManager

import com.teldebex.noteai.ui.newNote.photo.PhotoInterface

class PhotoCallbackAdapter(
    private val callback: (List<String>, Int) -> Unit
) : PhotoInterface {
    override fun onClick(photos: List<String>, position: Int) {
        callback(photos, position)
    }
}
