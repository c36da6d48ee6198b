/*
 * Serializable quiz question with its options; correct_index picks an option and defaults to -1,
 * which is outside any list index.
 */
package com.teldebex.noteai.model.note

import java.io.Serializable

class QuizQuestion(
    var id: String = "",
    var question: String = "",
    var options: ArrayList<String> = arrayListOf(),
    var correct_index: Int = -1,
    var explanation: String = ""
) : Serializable
