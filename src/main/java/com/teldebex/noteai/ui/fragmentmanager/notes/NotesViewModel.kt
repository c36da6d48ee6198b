/*
 * Sends folder create, update and delete requests to the server through FTRepositoryLogin, each in
 * its own viewModelScope coroutine. Only creation writes back to the local Realm store. When the
 * server returns an id, the local folder is copied under that id, its notes are re-pointed and
 * flagged unsynced, and the old record is deleted, all in one async transaction. The caller learns
 * the outcome only through onComplete, which gets the server id on success and "" on every failure
 * path. Update and delete give no result: exceptions are printed and otherwise ignored.
 */
package com.teldebex.noteai.ui.fragmentmanager.notes

import androidx.lifecycle.viewModelScope
import com.teldebex.noteai.base.BaseViewModel
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.FolderDB
import com.teldebex.noteai.manager.database.model.NoteDB
import com.teldebex.noteai.model.note.CreateFolderRequest
import com.teldebex.noteai.model.note.CreateFolderResponse
import com.teldebex.noteai.model.note.DeleteFolderRequest
import com.teldebex.noteai.model.note.UpdateFolderRequest
import com.teldebex.noteai.network.FTApiLogin
import com.teldebex.noteai.network.FTRepositoryLogin
import kotlinx.coroutines.launch

class NotesViewModel : BaseViewModel() {
    private val api = FTApiLogin.invoke()
    val repository = FTRepositoryLogin(api)

    /**
     * Create a folder via API.
     *
     * @param folderDB The folder to create.
     * @param onComplete Callback with the new server id or empty string on failure.
     */
    fun createFolderApi(folderDB: FolderDB, onComplete: ((String) -> Unit)? = null) {
        viewModelScope.launch {
            try {
                // The pin is sent as 1 for any positive value and 0 otherwise; for example, pin 3
                // becomes 1 and pin 0 stays 0.
                val request = CreateFolderRequest(
                    name = folderDB.name,
                    background_color = folderDB.background_color,
                    pin = if (folderDB.pin > 0) 1 else 0
                )
                val response = repository.createFolder(request)
                // Any response that is not a CreateFolderResponse counts as failure.
                if (response is CreateFolderResponse) {
                    val serverId = response.data._id
                    // An empty server id is treated as failure and leaves the local folder
                    // untouched.
                    if (serverId.isNotEmpty()) {
                        // Replace the local folder with a copy under the server id and move its notes over
                        DataBaseManager.realm.executeTransactionAsync({ realm ->
                            val localFolder = realm.where(FolderDB::class.java)
                                .equalTo("_id", folderDB._id)
                                .findFirst()
                            
                            // If the local folder is gone, the transaction changes nothing, yet
                            // the success callback still reports the server id.
                            if (localFolder != null) {
                                // createObject with a second argument sets the primary key, so the
                                // record is copied under serverId rather than renamed in place.
                                val newFolder = realm.createObject(FolderDB::class.java, serverId)
                                newFolder.name = localFolder.name
                                newFolder.user_id = localFolder.user_id
                                newFolder.background_color = localFolder.background_color
                                newFolder.created_at = localFolder.created_at
                                newFolder.updated_at = localFolder.updated_at
                                newFolder.pin = localFolder.pin
                                // The copy is marked synced because it now matches the server
                                // record.
                                newFolder.isSync = true
                                
                                // Notes now point at the new folder and must be synced again
                                val notes = realm.where(NoteDB::class.java)
                                    .equalTo("folder._id", folderDB._id)
                                    .findAll()
                                // The notes are moved before the old folder is deleted; deleting
                                // first would null their folder links.
                                notes.forEach { note ->
                                    note.folder = newFolder
                                    // Each moved note is marked unsynced so its new folder id is
                                    // sent later.
                                    note.isSync = false
                                }
                                
                                localFolder.deleteFromRealm()
                            }
                        }, {
                            // onSuccess
                            onComplete?.invoke(serverId)
                        }, { _ ->
                            onComplete?.invoke("")
                        })
                    } else {
                        onComplete?.invoke("")
                    }
                } else {
                    onComplete?.invoke("")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Network or mapping errors also report "", the same as a rejected response.
                onComplete?.invoke("")
            }
        }
    }

    /**
     * Sends the values unchanged and ignores the response, so the local data is not touched here.
     */
    fun updateFolderApi(folderId: String, name: String, backgroundColor: String, pin: Int) {
        viewModelScope.launch {
            try {
                val request = UpdateFolderRequest(folderId, name, backgroundColor, pin)
                repository.updateFolder(request)

            } catch (e: Exception) {
                e.printStackTrace()

            }
        }
    }
    /**
     * The mode string is passed through as is; nothing local is deleted by this call.
     */
    fun deleteFolderApi(folderId: String, mode: String) {
        viewModelScope.launch {
            try {
                val request = DeleteFolderRequest(folderId, mode)
                repository.deleteFolder(request)

            } catch (e: Exception) {
                e.printStackTrace()

            }
        }
    }
}
