/*
 * Serializable transcript segment held outside Realm, with speaker, text, start and end times, a
 * highlight flag and a translation.
 */
package com.teldebex.noteai.manager.database.model

import java.io.Serializable

import org.bson.types.ObjectId

class AudioSpeakerItem (): Serializable {
    /**
     * A new ObjectId hex string is generated for each instance unless one is passed, so ids need
     * no database.
     */
    var id: String = ObjectId().toHexString()
    var speaker = ""
    var text = ""
    var start = 0F
    var end = 0F
    var isHighLight = false
    var translate = ""

    constructor(
        id: String = ObjectId().toHexString(),
        speaker: String = "",
        text: String = "",
        start: Float = 0f,
        end: Float = 0f,
        isHighLight: Boolean = false,
        translate: String = ""
    ) : this(){
        this.id = id
        this.speaker = speaker
        this.text = text
        this.start = start
        this.end = end
        this.isHighLight = isHighLight
        this.translate = translate
    }
}
