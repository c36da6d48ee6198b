/*
 * Callbacks for taps on a folder row, the unfiled row or the create row.
 */
package com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote.adapter

interface MoveFolderClickListener {
    fun onFolderSelected(folderId: String)
    fun onRemoveFromFolder()
    fun onCreateNewFolder()
}
