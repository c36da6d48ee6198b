/*
 * Realm-stored record of one audio clip for a note, holding its file, duration, transcript and
 * optimized text, a sync flag and a list of TransSpeaker entries.
 */
package com.teldebex.noteai.manager.database.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Audio(): RealmObject() {
    /**
     * Realm primary key: it defaults to 0, so a caller must set a distinct id before storing a
     * second Audio.
     */
    @PrimaryKey
    var id: Int = 0
    var audioId: Int = 0
    var note_id: String = ""
    var name: String = ""
    var file: String = ""
    var duration: Int = 0
    var transcript_text: String? = null
    var optimized_text: String = ""
    var isSync: Boolean = false
    var trans_speaker = RealmList<TransSpeaker>()

    /**
     * Assigns every field after the empty primary constructor runs, because Realm instantiates
     * objects through the no-argument form.
     */
    constructor(
        id: Int = 0,
        audioId: Int = 0,
        note_id: String = "",
        name: String = "",
        file: String = "",
        duration: Int = 0,
        transcript_text: String? = null,
        optimized_text: String = "",
        isSync: Boolean = false,
        trans_speaker: RealmList<TransSpeaker> = RealmList()
    ) : this(){
        this.id = id
        this.audioId = audioId
        this.note_id = note_id
        this.name = name
        this.file = file
        this.duration = duration
        this.transcript_text = transcript_text
        this.optimized_text = optimized_text
        this.isSync = isSync
        this.trans_speaker = trans_speaker
    }
}
