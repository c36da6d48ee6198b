/*
 * Wraps a numeric code and message with a non-null ApiError.
 */
package com.teldebex.noteai.model

data class ApiResponse(
    val code: Int,
    val message: String,
    val error: ApiError
)
