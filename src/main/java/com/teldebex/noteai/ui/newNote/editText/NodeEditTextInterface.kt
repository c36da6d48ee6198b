/*
 * Callbacks through which a note editor reports selection moves and HTML.
 */
package com.teldebex.noteai.ui.newNote.editText

interface NodeEditTextInterface {
    fun onSelectionChanged(selStart: Int, selEnd: Int)
    fun textChanged(html: String)
}
