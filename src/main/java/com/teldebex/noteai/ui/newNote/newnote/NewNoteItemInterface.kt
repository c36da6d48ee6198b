/*
 * Callbacks a row holder raises to its adapter: Enter, delete on empty, text edits, focus, touch
 * and selection.
 */
package com.teldebex.noteai.ui.newNote.newnote

interface NewNoteItemInterface {
    fun add(index: Int)
    fun delete(index: Int, lastPosition: Int)
    fun textChange(index: Int, text: String)
    fun onFocus(focus: Boolean, index: Int)
    fun onTouch(index: Int)
    fun onSelectionChange(selStart: Int, selEnd: Int)
}
