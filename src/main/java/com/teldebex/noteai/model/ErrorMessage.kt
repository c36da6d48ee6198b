/*
 * Serializable data class: mutable message, read-only type, both default empty.
 */
package com.teldebex.noteai.model

import java.io.Serializable

data class ErrorMessage(
    var message: String = "",
    val type: String = "",
) : Serializable
