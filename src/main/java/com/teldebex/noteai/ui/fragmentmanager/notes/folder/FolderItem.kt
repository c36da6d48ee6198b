/*
 * Holds one folder card's data: id, name, count, color and pin.
 */
package com.teldebex.noteai.ui.fragmentmanager.notes.folder

data class FolderItem(var id: String = "", val name: String, val count: Int, var background_color: String="", val pin: Int = 0, val isNewFolderBtn: Boolean = false)
