/*
 * A mutable request holder whose property names are snake_case. Most of its fields are nullable
 * strings that default to null, while pin and audio_id are ints defaulting to 0 and folder_id and
 * tags are non-null strings defaulting to empty.
 */
package com.teldebex.noteai.model

/**
 * As a plain class rather than a data class, it gets no generated equals or copy, so two requests
 * compare by reference.
 */
class NoteRequest(
                  var title: String? = null,
                  var type: String? = null,
                  var color: String? = null,
                  var background: String? = null,
                  var content: String? = null,
                  var note_id: String? = null,
                  var created_at: String? = null,
                  var updated_at: String? = null,
                  var pin: Int = 0,
                  var photos: String? = null,
                  var device_id: String? = null,
                  var audio_id: Int = 0,
                  var delete_at: String? = null,
                  var youtube_url: String? = null,
                  var youtube_transcript_text: String? = null,
                  var folder_id: String = "",
                  var has_flashcards: Boolean = false,
                  var has_quiz: Boolean = false,
                  var tags: String = ""
) {
}
