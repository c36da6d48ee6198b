/*
 * Declares a single no-argument callback, onFinish, for implementers to receive.
 */
package com.teldebex.noteai.ui.newNote.newnote.viewpager.transcript.transmanager

interface TranscriptListener {
    fun onFinish()
}
