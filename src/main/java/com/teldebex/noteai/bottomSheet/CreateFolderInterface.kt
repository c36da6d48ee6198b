/*
 * Receives new or edited folder data; updating defaults to doing nothing.
 */
package com.teldebex.noteai.bottomSheet

interface CreateFolderInterface {
    fun onCreateFolder(name: String, backgroundColor: String)
    fun onUpdateFolder(folderId: String, name: String, backgroundColor: String) {}
}
