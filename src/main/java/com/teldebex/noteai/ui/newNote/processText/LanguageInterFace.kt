/*
 * Callback receiving the language string a user tapped in LanguageAdapter.
 */
package com.teldebex.noteai.ui.newNote.processText

interface LanguageInterFace {
    fun onCLickItem(trans: String)
}
