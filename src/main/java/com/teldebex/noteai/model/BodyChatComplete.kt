/*
 * Holds a chat message with its signature, chat ID and app version; app, service and model default
 * to fixed strings.
 */
package com.teldebex.noteai.model

import java.io.Serializable

class BodyChatComplete(
    val signature:String = "",
    val chatID:String = "",
    val message:String = "",
    val app:String = "NoteAI",
    val version_app:String = "",
    val service:String = "newwaylabs",
    val model:String = "newwaylabs-1.0",
    val scope_id:String? = null
): Serializable
