/*
 * One mutable question-and-answer card; all fields default to empty strings.
 */
package com.teldebex.noteai.model.note

import java.io.Serializable

class FlashcardItem(
    var id: String = "",
    var question: String = "",
    var answer: String = ""
) : Serializable
