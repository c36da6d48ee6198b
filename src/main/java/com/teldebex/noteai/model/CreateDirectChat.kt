/*
 * Carries a status code, a message and a CreateChat payload, each defaulted.
 */
package com.teldebex.noteai.model

import com.teldebex.noteai.model.user.CreateChat

class CreateDirectChat(
    val code: Int = 0,
    val message: String = "",
    val data: CreateChat = CreateChat(),
)
