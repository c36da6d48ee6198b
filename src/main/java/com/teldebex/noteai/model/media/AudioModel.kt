/*
 * Serializable audio track record: artist, image and thumbnail strings plus id, MIME type, title,
 * duration, quality and path.
 */
package com.teldebex.noteai.model.media

import java.io.Serializable

class AudioModel(
    var image: String = "",
    var artist: String = "",
    var thumb: String = "",
    var id: Int = 0,
    var mimeType: String = "",
    var title: String = "",
    var duration: Int = 0,
    var quality: String = "",
    var path: String = ""
) : Serializable
