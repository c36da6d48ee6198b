/*
 * Wraps a nullable list of email strings, which stays null rather than empty by default.
 */
package com.teldebex.noteai.model.user

import java.io.Serializable

class EmailValid(
    val email: List<String>? = null
) : Serializable
