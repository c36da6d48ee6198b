package com.teldebex.noteai.model

/**
 * data has no default, so building a VoiceText always requires a TranscriptText.
 */
class VoiceText(
    val code: Int = 0,
    val message: String = "",
    val data: TranscriptText
)
