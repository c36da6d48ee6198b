/*
 * Holds only a result code, defaulting to 0, and an optional message.
 */
package com.teldebex.noteai.model.user

import java.io.Serializable

class Register(
    val code: Int = 0,
    val message: String? = null
)  : Serializable
