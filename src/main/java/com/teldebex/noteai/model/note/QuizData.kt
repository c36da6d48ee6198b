/*
 * Serializable data class pairing a note id with its quiz questions, both empty by default.
 */
package com.teldebex.noteai.model.note

import java.io.Serializable

data class QuizData(
    val note_id: String = "",
    val questions: ArrayList<QuizQuestion> = arrayListOf()
): Serializable
