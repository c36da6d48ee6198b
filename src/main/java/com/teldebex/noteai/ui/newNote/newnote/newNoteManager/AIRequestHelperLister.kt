/*
 * Host callbacks: result dialog closed, or retry requested with start point.
 */
package com.teldebex.noteai.ui.newNote.newnote.newNoteManager

interface AIRequestHelperLister {
    fun onFinishDialog()
    fun cmdRetryCallBack(cmd:Int)
}
