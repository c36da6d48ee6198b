/*
 * Builds the overflow menu shown for one note in the folder list, with duplicate, delete,
 * move-to-folder and pin/unpin actions. Each action first writes through DataBaseManager. It then
 * patches the activity's adapter list, either by inserting with addAtItem or by removing with
 * removeItemAtPosition and re-adding. Most actions then flag the change through
 * NoteManager.noteID, AppPreference.isDataModified and DataBaseManager.statusNote. showPopup wires
 * the buttons, hands the pin button to pinnedNote and shows the window. deleteNoteItem does the
 * list-side cleanup once a database delete has succeeded. Server calls are made only when the
 * device is online.
 */
package com.teldebex.noteai.ui.fragmentmanager.notes.folder

import android.graphics.drawable.BitmapDrawable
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
import com.teldebex.noteai.model.note.NoteItemMain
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
 * note is the tapped row's NoteDB, and the duplicate action mutates it in place. position is the
 * adapter index at the time the popup opened; the delete and pin actions act on it.
 */
fun FolderNotesActivity.showPopup(v: View, idNote: String, note: NoteDB, position: Int) {
    val inflater = LayoutInflater.from(this)
    // The layout is inflated with no parent, so its size comes only from the WRAP_CONTENT values
    // given to the PopupWindow.
    val popupView = inflater.inflate(R.layout.custom_menu, null)
    val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    // Cài đặt nền cho PopupWindow
    popupWindow.setBackgroundDrawable(BitmapDrawable())
    // Bắt sự kiện chạm bên ngoài PopupWindow
    popupWindow.isOutsideTouchable = true
    // Making the window focusable lets it receive key events such as back, which dismisses it,
    // while it is shown.
    popupWindow.isFocusable = true
    // Xử lý sự kiện khi click item
    val btnDuplicate = popupView.findViewById<View>(R.id.btnDuplicate)
    btnDuplicate.singleClick {
        // photo holds file names joined by "<,>". The split list goes to copyPhoto, and its result
        // replaces note.photo before that value is passed to duplicateNote.
        val file = note.photo?.split("<,>")
        file?.let {
            note.photo = PhotoDownload(this).copyPhoto(this, it)
        }
        // Both duplicate calls are keyed by the original idNote, so the note row and its tasks are
        // copied from the same source.
        DataBaseManager.duplicateNote(idNote, getCurrentDateTime(), note.photo.toString())
        DataBaseManager.duplicateTask(idNote)
        // The timestamps are set on the in-memory note so the list item inserted below shows the
        // duplicate's time rather than the original's.
        note.dateSaveNote = getCurrentDateTime()
        note.updated_at = getCurrentDateTime()
        // The duplicate's id is the one duplicateNote recorded, so this has to run after
        // duplicateNote. From here on, the in-memory note stands for the duplicate: the audio
        // copy's note_id and the inserted list item both use this id.
        note.idNote = (DataBaseManager.lastDuplicatedNoteId ?: DataBaseManager.getNoteAtLast()?.idNote).toString()
        // The duplicate starts out unsynced, whatever the original's state was.
        note.isSync = false
        // The original idNote is used here because note.idNote now holds the duplicate's id.
        val originAudio = DataBaseManager.getAudio(idNote)
        originAudio?.let {
            val audio = Audio()
            audio.id = DataBaseManager.getNextId()
            // The delete action removes a note's audio file by its last path component. So the
            // copy points at the file returned by copyFileAudio rather than sharing the original's
            // path.
            audio.file = copyFileAudio(this, it.file)
            audio.audioId = it.audioId
            audio.name = it.name
            audio.transcript_text = it.transcript_text
            audio.note_id = note.idNote
            audio.optimized_text = it.optimized_text
            audio.duration = it.duration
            audio.isSync = it.isSync
            // A fresh RealmList is built from TransSpeaker(speaker) for each entry instead of
            // assigning it.trans_speaker directly.
            val speakers = RealmList<TransSpeaker>()
            it.trans_speaker.forEach { speaker ->
                speakers.add(TransSpeaker(speaker))
            }
            audio.trans_speaker = speakers
            DataBaseManager.addAudio(audio) { }
        }
        // The item is built from the mutated note, so it carries the duplicate's id, dates and
        // photo value.
        addAtItem(note.convertToNoteItem())
        // Photo sync for the duplicate runs only when the device is online and checkSyncNote
        // allows it.
        if (isOnline(this) && NoteManager.checkSyncNote()) {
            NoteSync.setPhoto(note.idNote, true, this)
        }
        NoteManager.noteID = note.idNote
        AppPreference.isDataModified = true
        DataBaseManager.statusNote.value = Pair(TypeNote.INSERT, -1)
        // Analytics receive the source note's id, not the duplicate's.
        NoteAnalytics.duplicate(idNote, note.isShowedCheckbox)
        popupWindow.dismiss()
    }
    val btnDelete = popupView.findViewById<View>(R.id.btnDelete)
    btnDelete.singleClick {
        val title = getString(R.string.delete_this_note)
        val content = getString(R.string.this_note_will_be_lost_and_cannot_be_undone_are_you_sure_you_want_to_delete)
        val okText = getString(R.string.delete_lowercase)
        val cancelText = getString(R.string.cancel_lowercase)
        // The block runs only if the user confirms. The popup itself is dismissed straight away
        // below, whatever the answer.
        showPopUpMaterial(title, content, okText, cancelText) {
            // The audio file and audio row are removed before the note itself, using the same
            // idNote.
            val audio = DataBaseManager.getAudio(idNote)
            audio?.let {
                deleteFileAudio(this, it.file.lastComponent())
                DataBaseManager.deleteAudio(idNote)
            }
            // The photo list is read before deleteNote because the row can't be looked up
            // afterwards.
            val noteById = DataBaseManager.getNoteById(idNote)
            val filesToDelete = noteById?.photo

            DataBaseManager.deleteTaskByIdNote(idNote)
            // The list is changed only if the delete succeeded. On failure the item stays visible
            // and no change is flagged.
            DataBaseManager.deleteNote(idNote) { success ->
                if (success) {
                    deleteNoteItem(idNote, position, filesToDelete, note.isSync)
                    NoteManager.noteID = idNote
                    AppPreference.isDataModified = true
                    DataBaseManager.statusNote.value = Pair(TypeNote.DELETE, -1)
                    NoteAnalytics.deleteNote("home", note.idNote, note.isShowedCheckbox)
                }
            }
        }
        popupWindow.dismiss()
    }
    // Button move folder
    val btnMoveFolder = popupView.findViewById<View>(R.id.btnMoveFolderMenu)
    val lineMoveFolder = popupView.findViewById<View>(R.id.lineMoveFolder)
    btnMoveFolder.singleClick {
        // The popup is closed before the sheet opens, so the two never overlap.
        popupWindow.dismiss()
        val sheet = MoveFolderSheet()
        // The sheet gets the note's current folder id, which is null when the note has no folder.
        sheet.currentFolderId = note.folder?._id
        sheet.listener = object : MoveFolderInterface {
            override fun onMoveToFolder(folderId: String?) {
                // folderId may be null. It is passed through, and the item's folder then ends up
                // null via updatedNote.folder.
                DataBaseManager.updateFolderOfNote(idNote, folderId)
                val updatedNote = DataBaseManager.getNoteById(idNote)
                // Looked up by id rather than position, because the list may have changed while
                // the sheet was open.
                val pos = adapter.items.indexOfFirst { it is NoteListItem && it.idNote == idNote }
                if (pos != -1) {
                    // The match above already guarantees a NoteListItem, so the inner check always
                    // holds here.
                    val item = adapter.items[pos] as NoteItemMain
                    if (item is NoteListItem) {
                        // The item is removed and re-added rather than edited in place, the same
                        // pattern used by pin, so addAtItem decides where it lands.
                        removeItemAtPosition(pos)
                        item.folder = updatedNote?.run { folder?.let { it.toFolderItem() } }
                        item.isSync = false
                        addAtItem(item)
                        NoteManager.noteID = idNote
                        AppPreference.isDataModified = true
                        DataBaseManager.statusNote.value = Pair(TypeNote.UPDATE, -1)
                    }
                }
            }

            override fun onCreateNewFolder() {
                val createFolderSheet = CreateFolderSheet()
                createFolderSheet.listener = object : CreateFolderInterface {
                    override fun onCreateFolder(name: String, backgroundColor: String) {
                        // The new folder's _id is read after saving and used as the note's folder
                        // until the server reply arrives.
                        val folderDB = FolderDB(
                            name = name,
                            background_color = backgroundColor,
                            created_at = getCurrentDateTime()
                        )
                        DataBaseManager.addFolder(folderDB) { success ->
                            if (success && !isDestroyed) {

                                DataBaseManager.updateFolderOfNote(idNote, folderDB._id)
                                val updatedNote = DataBaseManager.getNoteById(idNote)
                                val targetItem = adapter.items.indexOfFirst {
                                    it is NoteListItem && it.idNote == idNote
                                }
                                if (targetItem != -1) {
                                    val item = adapter.items[targetItem] as NoteListItem
                                    removeItemAtPosition(targetItem)
                                    item.folder = updatedNote?.run {
                                        folder?.let { it.toFolderItem() }
                                    }
                                    item.isSync = false
                                    addAtItem(item)
                                    NoteManager.noteID = idNote
                                    AppPreference.isDataModified = true
                                    DataBaseManager.statusNote.value = Pair(TypeNote.UPDATE, -1)
                                }

                                // When offline, the note keeps the folder with the locally created
                                // id.
                                if (NoteManager.isOnline(this@showPopup)) {
                                    notesViewModel.createFolderApi(folderDB) { response ->
                                        if (!isDestroyed) {
                                            // The API response is stored as the note's folder id,
                                            // replacing the local id assigned above.
                                            DataBaseManager.updateFolderOfNote(
                                                idNote,
                                                response
                                            )
                                            val updatedNote = DataBaseManager.getNoteById(idNote)
                                            // Both the shared DataBaseManager.noteItems cache and
                                            // the adapter's items are updated in place. No re-add
                                            // and no statusNote signal are sent, because the
                                            // item's position was already set above.
                                            val index = DataBaseManager.noteItems
                                                .indexOfFirst {
                                                    it is NoteListItem && it.idNote == idNote
                                                }
                                            if (index != -1) {
                                                val item =
                                                    DataBaseManager.noteItems[index] as NoteListItem
                                                item.folder = updatedNote?.run {
                                                    folder?.let { it.toFolderItem() }
                                                }
                                            }
                                            val targetItem = adapter.items.indexOfFirst {
                                                it is NoteListItem && it.idNote == idNote
                                            }
                                            if (targetItem != -1) {
                                                val item =
                                                    adapter.items[targetItem] as NoteListItem
                                                item.folder = updatedNote?.run {
                                                    folder?.let { it.toFolderItem() }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                createFolderSheet.show(supportFragmentManager, "CreateFolderSheet")
            }
        }
        sheet.show(supportFragmentManager, "MoveFolderSheet")
    }
    // The pin button lives in the same popupView and must be wired before the window is shown.
    pinnedNote(note, idNote, position, popupWindow, popupView)
    // A negative xOff shifts the popup 180 dp to the left of the anchor's left edge, so it opens
    // toward the screen's interior.
    val xOff = -convertDpToInt(180f, this@showPopup) // Đặt vị trí xuất hiện theo chiều ngang
    val yOff = 0    // Đặt vị trí xuất hiện theo chiều dọc
    popupWindow.showAsDropDown(v, xOff, yOff)
}
fun FolderNotesActivity.deleteNoteItem(idNote: String, position: Int, photo: String?, isSync: Boolean) {
    // The row is removed by the position captured when the popup opened, not looked up by id.
    removeItemAtPosition(position)
    // The id is recorded under "delete" in AppPreference.
    AppPreference.addNoteId("delete", idNote)
    // Photos are deleted only when the note had a photo value read before its row was removed.
    photo?.let {
        DataBaseManager.deletePhoto(it, this)
    }
}
fun FolderNotesActivity.pinnedNote(
    note: NoteDB,
    idNote: String,
    position: Int,
    popupWindow: PopupWindow,
    popupView: View
) {
    val btnPinMenu = popupView.findViewById<View>(R.id.btnPinMenu)
    val title = popupView.findViewById<TextView>(R.id.titlePinMenu)
    // A pin of 0 means unpinned. Any other value shows the unpin label.
    if (note.pin == 0) {
        title.text = getString(R.string.pin_note)
    } else {
        title.text = getString(R.string.unpin_note)
    }
    btnPinMenu.singleClick {
        // The pre-click value is captured so every later step computes the same toggled value. For
        // example, pin 1 writes 0, and pin 0 writes 1.
        val pin = note.pin
        DataBaseManager.updatePinNote(idNote, if (pin == 0) 1 else 0)
        // The popup is dismissed before the server and list updates, and the database write
        // happens first.
        popupWindow.dismiss()
        if (isOnline(this) && NoteManager.checkSyncNote()) {
            NoteSync.updateNotePinToServer(note, note.idNote, if (pin == 0) 1 else 0, this)
        }
        // The bounds check keeps a stale position from indexing past the end of a list that has
        // since shrunk.
        if (adapter.items.isNotEmpty() && position < adapter.items.size) {
            val item = adapter.items[position] as NoteItemMain
            if (item is NoteListItem) {
                removeItemAtPosition(position)
                // Only the adapter item gets the new pin value. The note object still holds the
                // old value.
                item.pin = if (pin == 0) 1 else 0
                addAtItem(item)
                NoteManager.noteID = idNote
                AppPreference.isDataModified = true
                DataBaseManager.statusNote.value = Pair(TypeNote.UPDATE, -1)
            }
        }
        NoteAnalytics.pin(idNote, note.isShowedCheckbox)
    }
}
