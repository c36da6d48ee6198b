/*
 * Adds a per-note popup menu to NotesFragment with four actions: duplicate, delete, move to a
 * folder and pin or unpin. Each action first changes the local database through DataBaseManager.
 * It then patches the on-screen list, usually by removing the item and adding it back with
 * addAtItem. It contacts the server only when the device is online, and for duplicate, delete and
 * pin only when note sync is enabled. showPopup builds the window and wires the first three
 * actions, deleteNoteItem finishes a confirmed delete, and pinnedNote wires the pin button before
 * the window is shown.
 */
package com.teldebex.noteai.ui.fragmentmanager.notes

import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.teldebex.noteai.R
import com.teldebex.noteai.bottomSheet.CreateFolderInterface
import com.teldebex.noteai.bottomSheet.CreateFolderSheet
import com.teldebex.noteai.bottomSheet.MoveFolderInterface
import com.teldebex.noteai.bottomSheet.MoveFolderSheet
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.Audio
import com.teldebex.noteai.manager.database.model.FolderDB
import com.teldebex.noteai.manager.database.model.NoteDB
import com.teldebex.noteai.manager.database.model.TransSpeaker
import com.teldebex.noteai.manager.database.model.toFolderItem
import com.teldebex.noteai.manager.sync.NoteSync
import com.teldebex.noteai.model.note.NoteListItem
import com.teldebex.noteai.ui.photo.PhotoDownload
import com.teldebex.noteai.utils.convertDpToInt
import com.teldebex.noteai.utils.copyFileAudio
import com.teldebex.noteai.utils.deleteFileAudio
import com.teldebex.noteai.utils.getCurrentDateTime
import com.teldebex.noteai.utils.lastComponent
import com.teldebex.noteai.utils.singleClick
import io.realm.RealmList

/**
 * The position argument is the note's adapter position when the menu opened; delete and pin use it
 * directly, while duplicate and move look the note up by id.
 */
fun NotesFragment.showPopup(v: View, idNote: String, note: NoteDB, position: Int) {
    // The layout is inflated without a parent, so its size comes from the WRAP_CONTENT values
    // given to the PopupWindow below.
    val customView = LayoutInflater.from(this.requireContext()).inflate(R.layout.custom_menu, null)

    val popupWindow = PopupWindow(
        customView,
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT
    )
    // Together with isOutsideTouchable, a background drawable lets a tap outside the popup dismiss
    // it, and isFocusable lets the popup take key events such as back.
    popupWindow.setBackgroundDrawable(BitmapDrawable())
    popupWindow.isOutsideTouchable = true
    popupWindow.isFocusable = true

    val btnDuplicate = customView.findViewById<View>(R.id.btnDuplicate)
    btnDuplicate.singleClick {
        val photo = note.photo
        // Photo paths are stored as one string joined by "<,>"; a note with no photo gives null
        // here and skips the copy.
        val listPhoto = photo?.split("<,>")


        if (listPhoto != null) {
            // The copied paths are written into `note` itself, so the passed-in object already
            // carries the duplicate's photos before duplicateNote receives them.
            note.photo = PhotoDownload(requireContext()).copyPhoto(requireContext(), listPhoto)
        }

        // duplicateNote copies the source row under the original idNote, and duplicateTask copies
        // that note's tasks; both must run before `note` is relabelled below.
        DataBaseManager.duplicateNote(idNote, getCurrentDateTime(), note.photo.toString())
        DataBaseManager.duplicateTask(idNote)
        note.apply {
            this.dateSaveNote = getCurrentDateTime()
            this.updated_at = getCurrentDateTime()
            // Takes the copy's id recorded by duplicateNote (getNoteAtLast only as a fallback).
            // From here on `note` stands for the duplicate, not the source.
            this.idNote = (DataBaseManager.lastDuplicatedNoteId ?: DataBaseManager.getNoteAtLast()?.idNote).toString()
            this.isSync = false
        }


        //audio
        val audio = DataBaseManager.getAudio(idNote)
        if (audio != null){
            val audioNew = Audio().apply {
                this.id = DataBaseManager.getNextId()
                this.file = copyFileAudio(requireContext(), audio.file)
                this.audioId = audio.audioId
                this.name = audio.name
                this.transcript_text = audio.transcript_text
                this.note_id = note.idNote
                this.optimized_text = audio.optimized_text
                this.duration = audio.duration
                this.isSync = audio.isSync

                // Each speaker segment is rebuilt with TransSpeaker(transSpeaker) into a fresh
                // RealmList for the copy.
                val transList = RealmList<TransSpeaker>()
                for (transSpeaker in audio.trans_speaker) {
                    val newTranscription = TransSpeaker(transSpeaker)
                    transList.add(newTranscription)
                }
                this.trans_speaker = transList
            }
            DataBaseManager.addAudio(audioNew) { }
        }

        // The relabelled `note`, now with the duplicate's id and dates, is what gets inserted into
        // the list.
        addAtItem(note.convertToNoteItem())

        // With IAP the duplicate's photos are sent at once. Otherwise the server list of note ids
        // is fetched, and the upload happens only on reply "1" with fewer than 20 ids in
        // NoteManager.listNoteID: 19 uploads, 20 opens the upgrade dialog.
        if (isOnline(requireContext()) && NoteManager.checkSyncNote()) {
            if (NoteManager.checkIap()){
                NoteSync.setPhoto(note.idNote, true, requireContext())
            }
            else{
                viewModel.getListNoteId { value ->
                    if (value == "1"){
                        if (NoteManager.listNoteID.size < 20){
                            NoteSync.setPhoto(note.idNote, true, requireContext())
                        }
                        else{
                            mainActivityManager.showDialogUpgradeUnlimited()
                        }
                    }
                }
            }
        }

        // Analytics report the source note's id, kept in idNote, not the duplicate's.
        NoteAnalytics.duplicate(idNote, note.isShowedCheckbox)



        popupWindow.dismiss()
    }

    val btnDelete = customView.findViewById<View>(R.id.btnDelete)
    btnDelete.singleClick {
        // All deletion work happens inside the confirmation callback; the popup closes at once,
        // whatever the answer.
        showPopUpMaterial(getString(R.string.delete_this_note), getString(R.string.this_note_will_be_lost_and_cannot_be_undone_are_you_sure_you_want_to_delete), getString(R.string.delete_lowercase), getString(R.string.cancel_lowercase)){
            Log.e("TAG", "btnDelete Note")

            // The audio file is removed by the last component of its path before its database row
            // is deleted.
            val audio = DataBaseManager.getAudio(idNote)
            if (audio != null) {
                deleteFileAudio(requireContext(), audio.file.lastComponent())
                DataBaseManager.deleteAudio(idNote)
            }

            // The photo string is read before deleteNote removes the row, then handed to
            // deleteNoteItem, which deletes the photo files.
            val photo = DataBaseManager.getNoteById(idNote)?.photo
            DataBaseManager.deleteTaskByIdNote(idNote)
            DataBaseManager.deleteNote(idNote) { }
            deleteNoteItem(idNote, position, photo, note.isSync)

            NoteAnalytics.deleteNote("home", note.idNote, note.isShowedCheckbox)
        }

        popupWindow.dismiss()
    }

    val btnMoveFolderMenu = customView.findViewById<View>(R.id.btnMoveFolderMenu)
    btnMoveFolderMenu.singleClick {
        // The popup is closed before the sheet opens, so the sheet's callbacks never touch it.
        popupWindow.dismiss()

        val sheet = MoveFolderSheet()
        // The note's current folder id goes to the sheet; it is null when the note has no folder.
        sheet.currentFolderId = note.folder?._id
        sheet.listener = object : MoveFolderInterface {
            override fun onMoveToFolder(folderId: String?) {
                NoteAnalytics.noteMoveFolder()

                DataBaseManager.updateFolderOfNote(idNote, folderId)

                val noteDB = DataBaseManager.getNoteById(idNote)

                // Looked up by id rather than position, because the list may have changed while
                // the sheet was open.
                val pos = adapter.items.indexOfFirst { it is NoteListItem && it.idNote == idNote }
                if (pos != -1) {
                    val item = adapter.items[pos]
                    if (item is NoteListItem) {
                        // Removing with true keeps the note in DataBaseManager's list, and the
                        // entry there is then replaced by this updated item before it is re-added
                        // to the adapter.
                        removeItemAtPosition(pos, true)
                        item.folder = noteDB?.folder?.let { it.toFolderItem() }
                        item.isSync = false

                        //Update item at DataBaseManager
                        val index = DataBaseManager.noteItems.indexOfFirst { it is NoteListItem && it.idNote == item.idNote }
                        if (index != -1) {
                            DataBaseManager.noteItems[index] = item
                        }

                        addAtItem(item)
                    }
                }

                // The server check runs only when online; offline, the item stays marked with
                // isSync false.
                if (NoteManager.isOnline(requireContext())) {
                    checkNoteServer()
                }
            }

            override fun onCreateNewFolder() {
                val sheet2 = CreateFolderSheet()
                sheet2.listener = object : CreateFolderInterface {
                    override fun onCreateFolder(name: String, backgroundColor: String) {
                        NoteAnalytics.folderCreate("home_grid")

                        // The new folder is saved locally first, and its local _id is used for the
                        // note until the server returns its own id.
                        val folder = FolderDB(
                            name = name,
                            background_color = backgroundColor,
                            updated_at = getCurrentDateTime()
                        )
                        // isAdded is checked because the fragment may have left the screen before
                        // the save finished; if the save fails, the note keeps its old folder.
                        DataBaseManager.addFolder(folder) { success ->
                            if (success && isAdded) {
                                DataBaseManager.updateFolderOfNote(idNote, folder._id)

                                val noteDB = DataBaseManager.getNoteById(idNote)

                                val idx = adapter.items.indexOfFirst { it is NoteListItem && it.idNote == idNote }
                                if (idx != -1) {
                                    val item = adapter.items[idx] as NoteListItem
                                    removeItemAtPosition(idx, true)
                                    item.folder = noteDB?.folder?.let { it.toFolderItem() }
                                    item.isSync = false

                                    //Update item at DataBaseManager
                                    val index = DataBaseManager.noteItems.indexOfFirst { it is NoteListItem && it.idNote == item.idNote }
                                    if (index != -1) {
                                        DataBaseManager.noteItems[index] = item
                                    }

                                    addAtItem(item)
                                }

                                if (NoteManager.isOnline(requireContext())) {
                                    // After the API call, the note is moved to the server's folder
                                    // id. Both list copies then get the new folder in place,
                                    // without the remove and re-add step, so their order stays the
                                    // same.
                                    notesViewModel.createFolderApi(folder) idFolderApi@{ idFolderApi ->
                                        if (!isAdded){
                                            return@idFolderApi
                                        }
                                        DataBaseManager.updateFolderOfNote(idNote, idFolderApi)

                                        val noteDB = DataBaseManager.getNoteById(idNote)

                                        val idx1 = DataBaseManager.noteItems.indexOfFirst { it is NoteListItem && it.idNote == idNote }
                                        if (idx1 != -1) {
                                            val item = DataBaseManager.noteItems[idx1] as NoteListItem
                                            item.folder = noteDB?.folder?.let { it.toFolderItem() }
                                        }

                                        val idx2 = adapter.items.indexOfFirst { it is NoteListItem && it.idNote == idNote }
                                        if (idx2 != -1) {
                                            val item = adapter.items[idx2] as NoteListItem
                                            item.folder = noteDB?.folder?.let { it.toFolderItem() }
                                        }

                                        checkNoteServer()
                                    }
                                } else {
                                    // Offline, checkNoteServer still runs, but the note stays in
                                    // the locally created folder.
                                    checkNoteServer()
                                }
                            }
                        }
                    }
                }
                // The create sheet opens on the activity's fragment manager while the move sheet's
                // callback is still running.
                sheet2.show(requireActivity().supportFragmentManager, "CreateFolderSheet")
            }
        }
        sheet.show(requireActivity().supportFragmentManager, "MoveFolderSheet")
    }

    // The pin button must be wired before the popup is shown.
    pinnedNote(note, idNote, position, popupWindow, customView)

    // The popup is shifted 180 dp to the left of the anchor's left edge.
    popupWindow.showAsDropDown(v, -convertDpToInt(180.0f, requireContext()), 0)

}

/**
 * The row is removed before any network call, so the list updates even when the server request
 * fails.
 */
fun NotesFragment.deleteNoteItem(idNote: String, position: Int, photo: String?, isSync: Boolean) {
    removeItemAtPosition(position)
    // Both sync branches send the same request: reply "1" only logs, and any other reply queues
    // the id under "delete" in AppPreference for a later attempt.
    if (isOnline(requireContext()) && NoteManager.checkSyncNote()){
        if (isSync){
            Log.e("TAG", "note is sync==id=$idNote")
            viewModel.deleteNote(idNote){
                if(it == "1"){
                    Log.e("deleteNote", "it=$it--idNote=$idNote")
                }
                else{
                    AppPreference.addNoteId("delete", idNote)
                }
            }
        }
        else{
            viewModel.deleteNote(idNote){
                if(it == "1"){
                    Log.e("deleteNote", "it=$it--idNote=$idNote")
                }
                else{
                    AppPreference.addNoteId("delete", idNote)
                }
            }
        }
    }
    else{
        // Offline or with sync off, only a note that was already synced is queued; a note never
        // synced has nothing to delete on the server.
        if (isSync){
            AppPreference.addNoteId("delete", idNote)
        }
    }

    // Photo files are deleted last, whatever happened with the server.
    if (photo != null){
        DataBaseManager.deletePhoto(photo, requireContext())
    }
}

fun NotesFragment.pinnedNote(note: NoteDB, idNote: String, position: Int, popupWindow: PopupWindow, popupView: View) {
    val btnPinMenu = popupView.findViewById<View>(R.id.btnPinMenu)
    val titlePinMenu = popupView.findViewById<TextView>(R.id.titlePinMenu)

    // Any non-zero pin value counts as pinned and shows the unpin label.
    if (note.pin == 0){
        titlePinMenu.text = getString(R.string.pin_note)
    }
    else{
        titlePinMenu.text = getString(R.string.unpin_note)
    }


    btnPinMenu.singleClick {
        // isPinned is true when pin was 0, so the click writes 1; any other value writes 0, for
        // example pin 1 becomes 0.
        val isPinned = note.pin == 0
        DataBaseManager.updatePinNote(idNote, if (isPinned) 1 else 0)

        popupWindow.dismiss()

        //send pin to server
        if (isOnline(requireContext()) && NoteManager.checkSyncNote()) {
            // The new pin value is passed as its own argument, because this function never changes
            // note.pin itself.
            NoteSync.updateNotePinToServer(note, note.idNote, if (isPinned) 1 else 0, requireContext())
        }

        //Update adapter
        if (adapter.items.isNotEmpty() && position < adapter.items.size) {
            val item = adapter.items[position]
            if (item is NoteListItem) {
                // A pin is an update: the note stays in DataBaseManager's list (the same item,
                // its pin changed below), so later inserts still find their index in it.
                removeItemAtPosition(position, true)
                item.pin = if (isPinned) 1 else 0
                addAtItem(item)
            }
        }

        // Analytics are sent after the change is made, whether or not the server was reached.
        NoteAnalytics.pin(idNote, note.isShowedCheckbox)
    }
}
