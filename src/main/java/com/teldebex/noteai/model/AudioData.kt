/*
 * Carries one audio item's progress, file path, duration, wait seconds and transcript text, plus a
 * list of TransSpeaker entries.
 */
package com.teldebex.noteai.model

import com.teldebex.noteai.manager.database.model.TransSpeaker
import java.util.ArrayList

class AudioData(
    var audio_id: Int = 0,
    var percentage_done: Int = 0,
    var file_path: String = "",
    var duration: Int = 0,
    var second_for_wait: Int = 0,
    var transcript_text: String = "",
    var trans_speaker: ArrayList<TransSpeaker> = arrayListOf()
)
