/*
 * Request payload with note id, count, regenerate value and content text.
 */
package com.teldebex.noteai.model.note

data class GenerateQuizRequest(
    val note_id: String,
    val count: Int,
    val regenerate: Int,
    val content: String
)
