/*
 * Realm question and answer pair whose primary key defaults to a random UUID string.
 */
package com.teldebex.noteai.manager.database.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.UUID

open class FlashcardItemDB : RealmObject() {
    @PrimaryKey
    var id: String = UUID.randomUUID().toString()
    var question: String = ""
    var answer: String = ""
}
