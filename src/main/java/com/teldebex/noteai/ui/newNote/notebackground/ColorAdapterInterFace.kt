/*
 * Receives the hex string, without '#', of the tapped color swatch.
 */
package com.teldebex.noteai.ui.newNote.notebackground

interface ColorAdapterInterFace {
    fun onClickItem(color: String)
}
