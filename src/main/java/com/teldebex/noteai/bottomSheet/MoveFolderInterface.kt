/*
 * Receives a folder to move into, possibly null, or a create request.
 */
package com.teldebex.noteai.bottomSheet

interface MoveFolderInterface {
    fun onMoveToFolder(folderName: String?)
    fun onCreateNewFolder()
}
