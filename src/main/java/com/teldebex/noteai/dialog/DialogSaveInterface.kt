/*
 * Receives the speaker items after their translations are filled in.
 */
package com.teldebex.noteai.dialog

import com.teldebex.noteai.manager.database.model.AudioSpeakerItem

interface DialogSaveInterface {
    fun trans(trans: ArrayList<AudioSpeakerItem>)
}
