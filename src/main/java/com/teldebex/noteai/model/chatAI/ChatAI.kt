/*
 * Serializable chat entry carrying text, an optional photo, error and loading flags and sources;
 * its role comes from isUser.
 */
package com.teldebex.noteai.model.chatAI

import android.net.Uri
import java.io.Serializable

class ChatAI(
    var title: String = "",
    var isUser: Int = 0,
    var photo: Uri? = null,
    var isError: Boolean = false,
    var isLoading: Boolean = false,
    var sources: ArrayList<String>? = null
) :
    Serializable {

    /**
     * Only 0 counts as user; 1 or any other value gives role assistant.
     */
    val isUserRole get() = isUser == 0


    val role get() = if (isUserRole) "user" else "assistant"
}
