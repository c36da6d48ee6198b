/*
 * Holds a mutable text-completion result: id, creation time, model, choices and an optional error.
 */
package com.teldebex.noteai.model

import java.io.Serializable

data class TextCompletions(
    var id: String = "",
    var created: Long = 0L,
    var objects: String = "",
    var model: String = "",
    var choices: ArrayList<Choices> = ArrayList(),
    var error: ErrorMessage? = null
) : Serializable
