/*
 * Pairs an optional text value with a checked flag stored as an Int.
 */
package com.teldebex.noteai.model.note

import java.io.Serializable

class Content(
    val value: String? = null,
    val checked: Int = 0
) : Serializable
