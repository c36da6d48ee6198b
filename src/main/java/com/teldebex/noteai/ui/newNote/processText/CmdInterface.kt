/*
 * Callback receiving the id of the AI command row that was tapped.
 */
package com.teldebex.noteai.ui.newNote.processText

interface CmdInterface {
    fun onClickItem(idCmd: Int)
}
