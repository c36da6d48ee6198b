/*
 * Holds a role string, content text and an optional nullable list of sources.
 */
package com.teldebex.noteai.model

class Messages(
    var role: String = "", var content: String = "",
    val sources: ArrayList<String>? = null,
)
