/*
 * Builds the per-note popup menu for the folder detail screen, as extension functions on
 * DetailFolderActivity, with actions to duplicate, delete, move to another folder and pin or
 * unpin. Each action writes to DataBaseManager first and then patches the adapter list directly,
 * by addAtItem, removeItemAtPosition or both, instead of reloading it. The duplicate, pin, delete
 * and first move paths then set NoteManager.noteID, raise AppPreference.isDataModified and post a
 * TypeNote value with -1 to DataBaseManager.statusNote. showPopup wires every button, hands the
 * pin button to pinnedNote and only then shows the window; deleteNoteItem finishes the delete
 * path.
 */
package com.teldebex.noteai.ui.fragmentmanager.notes.folder.detailFolder

import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.teldebex.noteai.ui.newNote.newnote.TypeNote
import com.teldebex.noteai.ui.photo.PhotoDownload
import com.teldebex.noteai.utils.convertDpToInt
import com.teldebex.noteai.utils.copyFileAudio
import com.teldebex.noteai.utils.deleteFileAudio
import com.teldebex.noteai.utils.getCurrentDateTime
import com.teldebex.noteai.utils.lastComponent
import com.teldebex.noteai.utils.singleClick

import io.realm.RealmList

/**
 * note is the stored NoteDB for idNote, and position is its adapter index at the moment the menu
 * opens. Later list changes can make that index stale.
 */
fun DetailFolderActivity.showPopup(v: View, idNote: String, note: NoteDB, position: Int) {
    val inflater = LayoutInflater.from(this)
    val popupView = inflater.inflate(R.layout.custom_menu, null, false)
    val popupWindow = PopupWindow(
        popupView,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
        // Together with the two flags below, the background lets a touch outside the window or the
        // back key dismiss it.
        setBackgroundDrawable(BitmapDrawable())
        isOutsideTouchable = true
        isFocusable = true
    }

    val btnDuplicate = popupView.findViewById<View>(R.id.btnDuplicate)
    btnDuplicate.singleClick {
        Log.e("TAG", "btnDuplicate")
        // The photo string joins paths with "<,>". copyPhoto gets the split list, and its result
        // replaces note.photo before duplicateNote reads it on the next line.
        note.photo?.split("<,>")?.let { photoList ->
            note.photo = PhotoDownload(this).copyPhoto(this, photoList)
        }

        // duplicateNote gets the original id, a fresh timestamp and the copied photo string.
        // duplicateTask then copies the tasks that belong to the original idNote.
        DataBaseManager.duplicateNote(idNote, getCurrentDateTime(), note.photo.toString())
        DataBaseManager.duplicateTask(idNote)
        note.dateSaveNote = getCurrentDateTime()
        note.updated_at = getCurrentDateTime()
        // Takes the copy's id recorded by duplicateNote. From here on, this
        // NoteDB object stands for the duplicate, while idNote still names the original.
        note.idNote = (DataBaseManager.lastDuplicatedNoteId ?: DataBaseManager.getNoteAtLast()?.idNote).toString()
        // The duplicate starts out unsynced, which holds whatever the original's flag was.
        note.isSync = false

        // audio
        DataBaseManager.getAudio(idNote)?.let { audio ->
            val newNote = Audio().apply {
                // The audio row gets a new id from getNextId, and copyFileAudio makes a copy of
                // the original's audio file whose result is stored.
                id = DataBaseManager.getNextId()
                file = copyFileAudio(this@showPopup, audio.file)
                audioId = audio.audioId
                name = audio.name
                transcript_text = audio.transcript_text
                // This must run after note.idNote was reassigned above. Otherwise the copied audio
                // would be attached to the original note.
                note_id = note.idNote
                optimized_text = audio.optimized_text
                duration = audio.duration
                isSync = audio.isSync
                // Each speaker is rebuilt through TransSpeaker(it) into a new RealmList, so the
                // copy gets its own list object.
                trans_speaker = RealmList<TransSpeaker>().apply {
                    audio.trans_speaker.forEach { add(TransSpeaker(it)) }
                }
            }
            // The empty callback means the result of the insert is not checked here.
            DataBaseManager.addAudio(newNote) { }

        }
        // The list item is built from the mutated note, so it carries the duplicate's id, dates
        // and sync flag.
        addAtItem(note.convertToNoteItem())

        // Photos are pushed to the server only when the device is online and checkSyncNote allows
        // it.
        if (isOnline(this) && NoteManager.checkSyncNote()) {
            NoteSync.setPhoto(note.idNote, true, this)
        }
        NoteManager.noteID = note.idNote
        AppPreference.isDataModified = true
        DataBaseManager.statusNote.value = Pair(TypeNote.INSERT, -1)
        // Analytics is given the original's id, not the duplicate's.
        NoteAnalytics.duplicate(idNote, note.isShowedCheckbox)
        popupWindow.dismiss()
    }

    val btnDelete = popupView.findViewById<View>(R.id.btnDelete)
    btnDelete.singleClick {

        // The trailing lambda holds the whole deletion and is passed to showPopUpMaterial along
        // with the title, message and button texts.
        showPopUpMaterial(
            getString(R.string.delete_this_note),
            getString(R.string.this_note_will_be_lost_and_cannot_be_undone_are_you_sure_you_want_to_delete),
            getString(R.string.delete_lowercase),
            getString(R.string.cancel_lowercase)
        )
        {
            // The audio file is removed by the last component of its stored path, and then its
            // database row is removed.
            DataBaseManager.getAudio(idNote)?.let { audio ->
                deleteFileAudio(this, audio.file.lastComponent())
                DataBaseManager.deleteAudio(idNote)
            }
            // The photo string is read before deleteNote, since the row is gone afterwards and
            // deleteNoteItem needs it to remove the photos.
            val photo = DataBaseManager.getNoteById(idNote)?.photo
            DataBaseManager.deleteTaskByIdNote(idNote)
            // The list, preferences and status are touched only when the callback reports true.
            DataBaseManager.deleteNote(idNote) {
                if (it) {
                    deleteNoteItem(idNote, position, photo, note.isSync)
                    NoteManager.noteID = idNote
                    AppPreference.isDataModified = true
                    DataBaseManager.statusNote.value = Pair(TypeNote.DELETE, -1)
                    NoteAnalytics.deleteNote("home", note.idNote, note.isShowedCheckbox)
                }
            }
        }
        // This dismiss runs as soon as the dialog is requested, not after it is confirmed.
        popupWindow.dismiss()
    }

    val btnMoveFolderMenu = popupView.findViewById<View>(R.id.btnMoveFolderMenu)
    val lineMoveFolder = popupView.findViewById<View>(R.id.lineMoveFolder)
    // The move entry and its divider are shown only for a note whose folder is set.
    if (note.folder != null) {
        // Note is in a folder: show the move option
        btnMoveFolderMenu.visibility = View.VISIBLE
        lineMoveFolder?.visibility = View.VISIBLE
        btnMoveFolderMenu.singleClick {
            // The popup closes before the move sheet opens.
            popupWindow.dismiss()
            // 1. Show MoveFolderSheet
            val moveSheet = MoveFolderSheet().apply {
                currentFolderId = note.folder?._id
                listener = object : MoveFolderInterface {
                    override fun onMoveToFolder(folderId: String?) {
                        // Called from MoveFolderSheet
                        DataBaseManager.updateFolderOfNote(idNote, folderId)
                        val noteAfterUpdate = DataBaseManager.getNoteById(idNote)
                        val currentItems = adapter.items
                        // position was captured when the menu opened. The sheet can answer later,
                        // after the list has changed, so the note's item is looked up by id.
                        val pos =
                            currentItems.indexOfFirst { it is NoteListItem && it.idNote == idNote }
                        // If the item is no longer listed, the database change above still stands
                        // and only the list patch is skipped.
                        if (pos == -1) return
                        val item = currentItems[pos] as? NoteListItem
                        if (item != null) {
                            // Re-insert the item instead of reloading the whole list
                            removeItemAtPosition(pos)
                            item.folder = noteAfterUpdate?.folder?.toFolderItem()
                            // The moved item is marked unsynced before it goes back into the list.
                            item.isSync = false
                            addAtItem(item)
                            NoteManager.noteID = idNote
                            AppPreference.isDataModified = true
                            DataBaseManager.statusNote.value = Pair(TypeNote.UPDATE, -1)
                        }
                    }

                    override fun onCreateNewFolder() {
                        // 2. Show CreateFolderSheet to create a new folder
                        val sheet = CreateFolderSheet()
                        sheet.listener = object : CreateFolderInterface {
                            override fun onCreateFolder(name: String, backgroundColor: String) {
                                val newFolder = FolderDB().apply {
                                    this.name = name
                                    this.background_color = backgroundColor
                                    created_at = getCurrentDateTime()
                                }
                                DataBaseManager.addFolder(newFolder) { success ->
                                    if (success) {
                                        // The callback can arrive after the activity is destroyed.
                                        // In that case the note is left out of the new folder.
                                        if (this@showPopup.isDestroyed) return@addFolder
                                        // newFolder._id is read here only after addFolder reported
                                        // success.
                                        DataBaseManager.updateFolderOfNote(idNote, newFolder._id)
                                        val noteAfterUpdate = DataBaseManager.getNoteById(idNote)
                                        val currentItems = adapter.items
                                        val pos =
                                            currentItems.indexOfFirst { it is NoteListItem && it.idNote == idNote }
                                        if (pos != -1) {
                                            // The hard cast matches the is check in the predicate
                                            // just above.
                                            val item = currentItems[pos] as NoteListItem
                                            removeItemAtPosition(pos)
                                            item.folder = noteAfterUpdate?.folder?.toFolderItem()
                                            item.isSync = false
                                            addAtItem(item)
                                            NoteManager.noteID = idNote
                                            AppPreference.isDataModified = true
                                            DataBaseManager.statusNote.value =
                                                Pair(TypeNote.UPDATE, -1)
                                        }
                                        // When online, the folder is also created on the server,
                                        // and the callback returns the server's folder id, which
                                        // the note is then pointed to.
                                        if (NoteManager.isOnline(this@showPopup)) {
                                            notesViewModel.createFolderApi(newFolder) { idFolder ->
                                                if (isDestroyed) return@createFolderApi
                                                DataBaseManager.updateFolderOfNote(idNote, idFolder)
                                                val noteAfterUpdate =
                                                    DataBaseManager.getNoteById(idNote)
                                                // Update the item in the database list
                                                val databaseItems = DataBaseManager.noteItems
                                                val dbIndex =
                                                    databaseItems.indexOfFirst { it is NoteListItem && it.idNote == idNote }
                                                if (dbIndex != -1) {
                                                    val dbItem = databaseItems[dbIndex] as NoteListItem
                                                    dbItem.folder =
                                                        noteAfterUpdate?.folder?.toFolderItem()
                                                }
                                                // Update the item in the adapter list
                                                val currentAfterCreate = adapter.items
                                                val currentIndex =
                                                    currentAfterCreate.indexOfFirst { it is NoteListItem && it.idNote == idNote }
                                                if (currentIndex != -1) {
                                                    val currentItem =
                                                        currentAfterCreate[currentIndex] as NoteListItem
                                                    currentItem.folder =
                                                        noteAfterUpdate?.folder?.toFolderItem()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // CreateFolderSheet is opened from inside the move sheet's callback, so
                        // folder creation is reached only through the move menu.
                        sheet.show(supportFragmentManager, "CreateFolderSheet")
                    }
                }
            }
            moveSheet.show(supportFragmentManager, "MoveFolderSheet")
        }
    } else {
        // Note is not in a folder: hide the move option
        btnMoveFolderMenu.visibility = View.GONE
        lineMoveFolder?.visibility = View.GONE
    }
    // The pin button is wired before the window is shown, so every option is ready on first
    // display.
    pinnedNote(note,idNote,position,popupWindow,popupView)
    // The negative x offset of 180dp opens the popup to the left of the anchor view v.
    popupWindow.showAsDropDown(v, -convertDpToInt(180f, this), 0)

}

/**
 * Removes the adapter item at the given position, records idNote under the "delete" key in
 * AppPreference, and deletes the note's photos when the string is non-null. isSync is not read in
 * this body.
 */
fun DetailFolderActivity.deleteNoteItem(idNote: String, position: Int, photo: String?, isSync: Boolean) {
    removeItemAtPosition(position)
    AppPreference.addNoteId("delete", idNote)
    photo?.let { DataBaseManager.deletePhoto(it, this) }
}

    /**
     * pin 0 means unpinned, so the label reads "pin" for 0 and "unpin" for any other value.
     */
    fun DetailFolderActivity.pinnedNote(note: NoteDB, idNote: String, position: Int, popupWindow: PopupWindow, popupView:View) {
        val btnPin = popupView.findViewById<View>(R.id.btnPinMenu)
        val titlePinMenu = popupView.findViewById<TextView>(R.id.titlePinMenu)
        if (note.pin == 0) {
            titlePinMenu.text = getString(R.string.pin_note)
        } else {
            titlePinMenu.text = getString(R.string.unpin_note)
        }
        btnPin.singleClick {
            // The old value is captured once, so the database, the server and the list item all
            // get the same toggled value. For example, pin 0 writes 1 in all three places.
            val pin = note.pin
            DataBaseManager.updatePinNote(idNote, if (pin == 0) 1 else 0)
            popupWindow.dismiss()
            // The server update runs only when the device is online and checkSyncNote allows it.
            if (isOnline(this@pinnedNote) && NoteManager.checkSyncNote()) {
                NoteSync.updateNotePinToServer(note,note.idNote, if (pin == 0) 1 else 0, this@pinnedNote)
            }

            // Remove and re-add the item instead of refreshing the whole list

            val currentItems = adapter.items
            // Unlike the move path, the item is found by the position captured when the menu
            // opened, guarded only by this bounds check and the NoteListItem cast.
            if (currentItems.isNotEmpty() && position < currentItems.size) {
                val item = currentItems[position] as? NoteListItem
                if (item != null) {
                    removeItemAtPosition(position)
                    item.pin = if (pin == 0) 1 else 0
                    addAtItem(item)
                    NoteManager.noteID = idNote
                    AppPreference.isDataModified = true
                    DataBaseManager.statusNote.value = Pair(TypeNote.UPDATE, -1)
                }
            }
            // Analytics is recorded even when the list item was not found or was not a
            // NoteListItem.
            NoteAnalytics.pin(idNote, note.isShowedCheckbox)
        }
    }
