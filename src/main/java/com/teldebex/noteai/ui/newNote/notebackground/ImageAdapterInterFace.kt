/*
 * Receives the tapped background image name, its tint hex, and row.
 */
package com.teldebex.noteai.ui.newNote.notebackground

interface ImageAdapterInterFace {
    fun onClickItem(image: String, color: String, position: Int)
}
