/*
 * Immutable value with an integer checked flag, compared by content as a data class.
 */
package com.teldebex.noteai.model.note

data class QuizContentParam(
    val value: String,
    val checked: Int
)
