/*
 * Pairs one subtitle time with its transcript and translated text.
 */
package com.teldebex.noteai.model

data class SubtitleEntry(
    val time: String,
    val transcript: String,
    val translate: String
)
