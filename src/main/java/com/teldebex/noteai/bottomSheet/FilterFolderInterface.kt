/*
 * Receives a folder-filter choice or a request to create a folder.
 */
package com.teldebex.noteai.bottomSheet

interface FilterFolderInterface {
    fun onFilterFolder(folderId: String, folderName: String)
    fun onCreateNewFolder()
}
