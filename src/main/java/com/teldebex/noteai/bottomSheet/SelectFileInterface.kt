/*
 * Callbacks for choosing video or audio in a file picker.
 */
package com.teldebex.noteai.bottomSheet

interface SelectFileInterface {
    fun onClickVideo()
    fun onClickAudio()
}
