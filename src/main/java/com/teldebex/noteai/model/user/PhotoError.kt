/*
 * Holds a code, message and error text; code defaults to 0 and both strings to null.
 */
package com.teldebex.noteai.model.user

import java.io.Serializable

class PhotoError(
    val code: Int = 0,
    val message: String? = null,
    val error: String? = null,
)  : Serializable
