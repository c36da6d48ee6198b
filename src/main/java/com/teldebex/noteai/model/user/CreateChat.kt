/*
 * Groups six optional chat fields (bot_id, service, model, type, user_id, _id), all null by
 * default and read-only once built.
 */
package com.teldebex.noteai.model.user

import java.io.Serializable

class CreateChat(
    val bot_id: String? = null,
    val service: String? = null,
    val model: String? = null,
    val type: String? = null,
    val user_id: String? = null,
    val _id: String? = null
) : Serializable
