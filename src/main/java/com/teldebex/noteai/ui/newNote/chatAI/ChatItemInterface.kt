/*
 * Callbacks for the copy and add-to-note taps on AI chat rows.
 */
package com.teldebex.noteai.ui.newNote.chatAI

interface ChatItemInterface {

    fun onClickShare(content: String)

    fun onClickAddNote(content: String)
}
