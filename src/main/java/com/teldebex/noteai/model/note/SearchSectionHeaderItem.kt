/*
 * Search list entry that carries only a section title text.
 */
package com.teldebex.noteai.model.note

class SearchSectionHeaderItem(
    val sectionTitle: String
) : NoteItemMain()
