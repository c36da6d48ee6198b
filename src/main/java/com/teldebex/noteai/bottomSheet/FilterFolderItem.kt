/*
 * Row variants for the folder filter list: an all-folders entry, each stored folder with its
 * colour and selection, and a create action.
 */
package com.teldebex.noteai.bottomSheet

sealed class FilterFolderItem {
    data class AllFolders(val isSelected: Boolean) : FilterFolderItem()
    
    data class Folder(
        val idLocal: String,
        val name: String,
        val backgroundColor: String,
        val isSelected: Boolean
    ) : FilterFolderItem()
    
    object CreateNewFolder : FilterFolderItem()
}
