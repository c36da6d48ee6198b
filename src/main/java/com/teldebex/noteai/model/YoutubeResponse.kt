/*
 * Wraps a YoutubeData with a code and message; the data defaults to empty.
 */
package com.teldebex.noteai.model

class YoutubeResponse(
    val code: Int = 0,
    val message: String = "",
    val data: YoutubeData = YoutubeData()
)
