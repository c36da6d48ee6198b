/*
 * Describes an audio file for a note, with nullable transcript text, an isSync flag and Java
 * serialization support.
 */
package com.teldebex.noteai.model

import java.io.Serializable

class AudioRequest (
    var id: Int = 0,
    var audioId: Int = 0,
    var note_id: String = "",
    var name: String = "",
    var file: String = "",
    var duration: Int = 0,
    var transcript_text: String? = null,
    var isSync: Boolean = false
): Serializable
