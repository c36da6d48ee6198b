/*
 * Defines the callbacks the main screen's list UI raises: note taps, sort, more menu and hiding
 * the keyboard.
 */
package com.teldebex.noteai.ui.main

import android.view.View
import com.teldebex.noteai.manager.database.model.NoteDB

interface MainInterFace {
    fun onClickNote(id: String, position: Int)
    fun onClickSort()
    fun onClickMore(note: NoteDB, idNote: String, view: View, position: Int)
    fun hiddenKeyboard()
}
