/*
 * Holds one audio recording's fields, such as its note id, file, duration and transcript texts.
 * Every property is mutable and has a default, and Serializable allows Java serialization of
 * instances.
 */
package com.teldebex.noteai.model.note

import java.io.Serializable

class AudioResponse (
    var id: Int = 0,
    var audioId: Int = 0,
    var note_id: String = "",
    var name: String = "",
    var file: String = "",
    var duration: Int = 0,
    var transcript_text: String? = null,
    var optimized_text: String = "",
    var isSync: Boolean = false
): Serializable
