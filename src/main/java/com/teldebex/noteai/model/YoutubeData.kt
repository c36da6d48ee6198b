/*
 * Holds transcript and output strings, which both default to empty.
 */
package com.teldebex.noteai.model

class YoutubeData(
    val transcript: String = "",
    val output: String = ""
)
