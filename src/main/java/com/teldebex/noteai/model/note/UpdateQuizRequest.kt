/*
 * Groups a note id with a list of QuizQuestion values.
 */
package com.teldebex.noteai.model.note

data class UpdateQuizRequest(
    val note_id: String,
    val questions: List<QuizQuestion>,
)
