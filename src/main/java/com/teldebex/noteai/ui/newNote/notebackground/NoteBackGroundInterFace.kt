/*
 * Callbacks for a chosen background image with its color, or color.
 */
package com.teldebex.noteai.ui.newNote.notebackground

interface NoteBackGroundInterFace {
    fun onBackGroundChange(image: String, color: String, position: Int)
    fun onColorChange(color: String)
}
