/*
 * Pairs a type tag with a string data payload.
 */
package com.teldebex.noteai.model

class YoutubeItem(
    val type: String = "",
    val data: String = ""
)
