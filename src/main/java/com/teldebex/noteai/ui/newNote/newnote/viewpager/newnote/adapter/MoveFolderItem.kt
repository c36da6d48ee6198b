/*
 * Row kinds: a coloured, selectable folder; a selectable unfiled entry; and one stateless
 * create-folder action.
 */
package com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote.adapter

sealed class MoveFolderItem {
    data class Folder(
        val idLocal: String,
        val name: String,
        val backgroundColor: String,
        val isSelected: Boolean
    ) : MoveFolderItem()

    data class RemoveFromFolder(val isSelected: Boolean) : MoveFolderItem()

    object CreateNewFolder : MoveFolderItem()
}
