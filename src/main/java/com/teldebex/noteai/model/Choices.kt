/*
 * Holds one choice: plain text, a Messages object, logprobs and finish_reason.
 */
package com.teldebex.noteai.model

import java.io.Serializable

data class Choices (
    var text:String = "",
    var message: Messages = Messages(),
    var logprobs:String = "",
    var finish_reason:String = ""
): Serializable
