/*
 * Bundles a list of Messages with a signature and model; app and service have fixed defaults.
 */
package com.teldebex.noteai.model

import java.io.Serializable

class BodyRequestV2(
    val signature:String = "",
    val model:String = "",
    val message:List<Messages> = emptyList(),
    val app:String = "NoteAI",
    val service:String = "newwaylabs"
): Serializable
