/*
 * Callback that reports a photo click as a single boolean flag.
 */
package com.teldebex.noteai.ui.newNote.photo

interface PhotoItemInterface {
    fun onClickPhoto(isClicked: Boolean)
}
