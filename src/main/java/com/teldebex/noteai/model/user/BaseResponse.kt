/*
 * Holds a response's code, message and status, plus an optional User and CreateChat; only data and
 * createChat can be reassigned.
 */
package com.teldebex.noteai.model.user

import java.io.Serializable

class BaseResponse(
    val code: Int = 0,
    val message: String? = null,
    val status: String? = null,
    var data: User? = null,
    var createChat: CreateChat? = null
) : Serializable
