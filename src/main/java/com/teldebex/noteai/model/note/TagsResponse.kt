/*
 * Serializable response wrapper carrying code, message, status and an optional list of tag
 * strings.
 */
package com.teldebex.noteai.model.note

import java.io.Serializable

class TagsResponse(
    val code: Int = 0,
    val message: String? = null,
    val status: String? = null,
    val data: java.util.ArrayList<String>? = null
): Serializable
