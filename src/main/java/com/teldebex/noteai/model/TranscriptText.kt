/*
 * A transcript segment: speaker, text, and float start and end.
 */
package com.teldebex.noteai.model

class TranscriptText(
    val speaker: String = "",
    val text: String = "",
    val start: Float = 0f,
    val end: Float = 0f,
)
