/*
 * Like CreateDirectChat but with a Messages payload; every field defaults.
 */
package com.teldebex.noteai.model

class DirectChat(
    val code: Int = 0,
    val message: String = "",
    val data: Messages = Messages(),
)
