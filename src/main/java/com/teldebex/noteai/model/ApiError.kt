/*
 * Holds an error's message text and type, nested inside ApiResponse.
 */
package com.teldebex.noteai.model

data class ApiError(
    val message: String,
    val type: String
)
