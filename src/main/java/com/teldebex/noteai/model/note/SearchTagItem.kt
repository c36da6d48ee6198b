/*
 * Search list entry that pairs a tag with its note count.
 */
package com.teldebex.noteai.model.note

class SearchTagItem(
    val tag: String,
    val noteCount: Int
) : NoteItemMain()
