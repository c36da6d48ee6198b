/*
 * Realm record of a note's flashcards, keyed by note_id, so each note has at most one row.
 */
package com.teldebex.noteai.manager.database.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class FlashcardDB : RealmObject(){
    @PrimaryKey
    var note_id: String = ""
    var cards: RealmList<FlashcardItemDB> = RealmList()
    var weak_cards: RealmList<FlashcardItemDB> = RealmList()
}
