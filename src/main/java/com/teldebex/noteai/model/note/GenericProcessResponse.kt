/*
 * Serializable result carrying a code plus optional message and status strings.
 */
package com.teldebex.noteai.model.note

import java.io.Serializable

class GenericProcessResponse(
    val code: Int = 0,
    val message: String? = null,
    val status: String? = null
) : Serializable {
}
