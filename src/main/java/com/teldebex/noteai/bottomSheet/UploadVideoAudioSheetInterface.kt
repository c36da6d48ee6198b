/*
 * Callback that receives the chosen media item and its audio flag.
 */
package com.teldebex.noteai.bottomSheet

import com.teldebex.noteai.model.media.VideoModel

interface UploadVideoAudioSheetInterface {
    fun clickItem(item: VideoModel, isAudio: Boolean)
}
