/*
 * Callback contract for audio playback progress and completion.
 */
package com.teldebex.noteai.ui.newNote.newnote.viewpager.transcript.transmanager

interface AudioPlayerInterface {
    fun timer(time: Float)

    fun finish()
}
