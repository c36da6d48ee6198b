/*
 * Response envelope whose nullable data holds FlashcardData; every field has a default, so it can
 * be built with no arguments.
 */
package com.teldebex.noteai.model.note

import java.io.Serializable

class FlashcardsResponse(
    val code: Int = 0,
    val message: String? = null,
    val status: String? = null,
    val data: FlashcardData? = null
) : Serializable
