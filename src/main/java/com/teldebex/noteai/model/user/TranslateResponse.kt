/*
 * Holds one non-null text string with a default, so reading it needs no null check.
 */
package com.teldebex.noteai.model.user

import java.io.Serializable

class TranslateResponse(
    val text: String = ""
) : Serializable
