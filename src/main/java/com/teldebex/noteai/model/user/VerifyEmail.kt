package com.teldebex.noteai.model.user

import java.io.Serializable

/**
 * The error body of an account request; message is what the app shows.
 */
class VerifyEmail(
    val message: String? = null,
    val code: Int = 0
) : Serializable
