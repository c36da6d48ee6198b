/*
 * Realm-stored speaker entry with text, translate and float start and end values, keyed by an
 * ObjectId hex string; the copy constructor's fresh id lets a copy sit beside its source without a
 * primary-key clash.
 */
package com.teldebex.noteai.manager.database.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.bson.types.ObjectId

open class TransSpeaker(
    @PrimaryKey var id: String = ObjectId().toHexString(),
    var speaker: String = "",
    var text: String = "",
    var start: Float = 0f,
    var end: Float = 0f,
    var translate: String = ""
) : RealmObject() {

    // Copies another speaker under a freshly generated id
    constructor(speaker: TransSpeaker) : this(
        ObjectId().toHexString(),
        speaker.speaker,
        speaker.text,
        speaker.start,
        speaker.end,
        speaker.translate
    )
}
