/*
 * Receives the transcript adapter's edit-menu and row-tap events, each with the segment and its
 * adapter position.
 */
package com.teldebex.noteai.ui.newNote.newnote.viewpager.transcript

import com.teldebex.noteai.manager.database.model.AudioSpeakerItem

interface TranscriptAdapterInterface {
    fun btnEdit(transSpeakers: AudioSpeakerItem, position: Int)
    fun btnRoot(transSpeakers: AudioSpeakerItem, position: Int)
}
