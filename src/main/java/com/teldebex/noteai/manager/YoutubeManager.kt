/*
 * Process-wide holder for the YouTube optimized text and transcript, which are cleared together.
 */
package com.teldebex.noteai.manager

object YoutubeManager {
    var youtubeOptimized = ""
    var youtubeTranscript = ""
    fun setEmptyYoutube(){
        youtubeOptimized = ""
        youtubeTranscript = ""
    }

}
