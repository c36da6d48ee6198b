/*
 * Search list entry that wraps one folder as a NoteItemMain row.
 */
package com.teldebex.noteai.model.note

class SearchFolderItem(
    val folder: FolderItem
) : NoteItemMain()
