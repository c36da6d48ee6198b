/*
 * Holds a code, defaulting to 0, and an optional message for a sign-out result.
 */
package com.teldebex.noteai.model.user

import java.io.Serializable

class UserSignOut(
    val code: Int = 0,
    val message: String? = null
) : Serializable
