/*
 * Groups a note's flashcards with a separate weak_cards list; both lists default to new empty
 * ArrayLists.
 */
package com.teldebex.noteai.model.note

import java.io.Serializable

data class FlashcardData(
    val note_id: String = "",
    val cards: ArrayList<FlashcardItem> = ArrayList(),
    val weak_cards: ArrayList<FlashcardItem> = ArrayList()
) : Serializable
