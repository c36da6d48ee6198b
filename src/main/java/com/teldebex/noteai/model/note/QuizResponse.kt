/*
 * Serializable response wrapper holding code, message and status beside optional QuizData.
 */
package com.teldebex.noteai.model.note

import java.io.Serializable

class QuizResponse(
    val code: Int = 0,
    val message: String? = null,
    val status: String? = null,
    val data: QuizData? = null
): Serializable
