/*
 * Callbacks through which a note editor reports cursor visibility, focus, touch, selection, and
 * item add, delete or move events by item index.
 */
package com.teldebex.noteai.ui.newNote.newnote

interface VisibleCursorEditTitle {
    fun isVisible(visible: Boolean)
    fun onFocus(focus: Boolean, index: Int)
    fun unFocus(index: Int)
    fun addMainTask()
    fun isEdit()
    fun onTouch(index: Int)
    fun focusWhenAdd(index: Int)
    fun focusWhenDelete(index: Int)
    fun setFocusLastItem(position: Int)
    fun focusWhenMoveItem(index: Int)
    fun onSelectionChange(selStart: Int, selEnd: Int)
}
