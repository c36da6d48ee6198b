/*
 * Callbacks for a folder tap, its more button, and new-folder requests.
 */
package com.teldebex.noteai.ui.fragmentmanager.notes.folder

import android.view.View

interface FolderClickListener {
    fun onFolderClick(folderId: String)
    fun onMoreFolderClick(folderId: String, view: View)
    fun onNewFolderClick()
}
