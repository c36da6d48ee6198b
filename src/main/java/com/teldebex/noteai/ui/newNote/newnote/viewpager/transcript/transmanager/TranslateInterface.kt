/*
 * Callbacks TranslateManager forwards from the translation sheet's events.
 */
package com.teldebex.noteai.ui.newNote.newnote.viewpager.transcript.transmanager

interface TranslateInterface {
    fun translate()
    fun onClickItem(isFromLanguage: Boolean)
}
