/*
 * Pairs a status code and message with a required AudioData payload.
 */
package com.teldebex.noteai.model

class AudioResponse(
    val code: Int = 0,
    val message: String = "",
    val data: AudioData
)
