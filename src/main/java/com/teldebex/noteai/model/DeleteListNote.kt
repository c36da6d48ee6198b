/*
 * Wraps note id strings in one note_id property, with data-class equality.
 */
package com.teldebex.noteai.model

data class DeleteListNote(
    val note_id: List<String>
)
