/*
 * Callback for a tapped list item, given its position and an audio flag.
 */
package com.teldebex.noteai.ui.uploadAudio

interface ClickInterface {
    fun onClickItem(position: Int, isAudio: Boolean)
}
