/*
 * Pairs a code and message with a Photo payload that is nullable and can be reassigned.
 */
package com.teldebex.noteai.model.user

import java.io.Serializable

class PhotoResponse(
    val code: Int = 0,
    val message: String? = null,
    var data: Photo? = null,
) : Serializable
