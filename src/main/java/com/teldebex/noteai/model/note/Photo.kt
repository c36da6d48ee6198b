/*
 * Serializable pair of an optional photo name and URL.
 */
package com.teldebex.noteai.model.note

import java.io.Serializable

class Photo(
    val name: String? = null,
    val url: String? = null
): Serializable
