/*
 * Synchronises notes between the local database and the server in one chained run: stored pending
 * deletions are sent first, then server pages are pulled into NoteManager.listNote, reconciled
 * with local notes, and local unsynced notes are pushed with their photos. Each network call goes
 * through Coroutines.ioToMainThread and reports through a string status callback ("1" success, "2"
 * more pages, anything else failure), and the next step starts only from that callback. Shared
 * state lives on the object: the page counter, the allowSyncNote guard, the saved image parts and
 * the syncing and loadData LiveData. checkSyncNote starts a full run, while the pin and
 * single-note updates push one note directly.
 */
package com.teldebex.noteai.manager.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.ArrayMap
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.NoteRemoteConfig
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.Audio
import com.teldebex.noteai.manager.database.model.FolderDB
import com.teldebex.noteai.manager.database.model.NoteDB
import com.teldebex.noteai.manager.database.model.Task
import com.teldebex.noteai.model.DeleteListNote
import com.teldebex.noteai.model.NoteRequest
import com.teldebex.noteai.model.Photo.PhotoName
import com.teldebex.noteai.model.note.NoteListItem
import com.teldebex.noteai.model.user.BaseResponse
import com.teldebex.noteai.model.user.BaseResponseListNote
import com.teldebex.noteai.model.user.PhotoResponse
import com.teldebex.noteai.model.user.Register
import com.teldebex.noteai.model.user.VerifyEmail
import com.teldebex.noteai.network.FTApiLogin
import com.teldebex.noteai.network.FTRepositoryLogin
import com.teldebex.noteai.utils.Coroutines
import com.teldebex.noteai.utils.convertToArrayNoteDB
import com.teldebex.noteai.utils.getIndexBackground
import com.teldebex.noteai.utils.getIndexColor
import com.teldebex.noteai.utils.getNoteRequest
import com.teldebex.noteai.utils.getNoteRequestWithAudio
import com.teldebex.noteai.utils.getNoteRequestWithPin
import com.teldebex.noteai.utils.lastComponent
import com.teldebex.noteai.utils.setLastSyncTime
import java.io.File

object NoteSync {
    /**
     * One repository instance is shared by every delete, pull, push and upload call in this
     * object.
     */
    private val repositoryLogin = FTRepositoryLogin(FTApiLogin())
    /**
     * Observable busy flag. Steps set it to true when they start work, and each branch that ends a
     * run sets it back to false.
     */
    var syncing = MutableLiveData(false)
    /**
     * Set to true after local notes are reloaded with DataBaseManager.getArrayNote, to signal
     * fresh data. The shown code only ever sets it to true.
     */
    var loadData = MutableLiveData(false)

    /**
     * Page index for the pull. The first pull after start asks for page 0; after the last page or
     * a failed pull it is reset to 1, so later runs start at page 1.
     */
    var page = 0
    var allowSyncNote = false
    /**
     * saveColor and saveImage hold the two comma-separated parts of a note's image string from the
     * latest parse in setPhoto, updateNotePinToServer or updateSingleNote. Each parse overwrites
     * both values.
     */
    var saveColor: String = "none"
    var saveImage: String = "none"

    /**
     * Entry point for a full sync. The rest of the run continues asynchronously through
     * deleteNote, pullNoteFromSever and filterNote.
     */
    fun checkSyncNote(context: Context, showDialogUpgrade: () -> Unit) {
        Log.e("TAG", "AppPreference.getAllNote=${AppPreference.getAllNote}")
        // allowSyncNote blocks a second sync while one runs. It is set back to false when the
        // pull ends with "1" and when the delete or the pull does not succeed.
        if (!allowSyncNote) {
            // The pull appends every page to listNote, so it is cleared first. Without this, notes
            // from the previous run would be reconciled again.
            NoteManager.listNote.clear()
            allowSyncNote = true
            // Only the value 1 turns the busy flag on at start. The values 0 and 2 start the run
            // without showing it.
            when (AppPreference.getAllNote) {
                0, 2 -> {

                }
                1 -> {
                    setSyncing(true)
                }
            }
            deleteNote(context, showDialogUpgrade)
        }
    }
    /**
     * Sends stored pending deletions before pulling, so the pull no longer returns notes that were
     * deleted locally. A failed delete stops the run.
     */
    private fun deleteNote(context: Context, showDialogUpgrade: () -> Unit) {
        Log.e("deleteNote", "delete=${AppPreference.getNoteId("delete")}")
        if (AppPreference.getNoteId("delete") != "") {
            // Deleted ids are stored as one comma-separated string, so "a,b" becomes ["a","b"].
            val deleteNote = AppPreference.getNoteId("delete").split(",")
            val note = DeleteListNote(deleteNote)
            if (deleteNote.isNotEmpty()) {
                callApiDeleteArrayNote(note) {
                    if (it == "1") {
                        Log.e("TAG", "deleteNote=success")
                        // The preference is cleared only after the server confirms, so ids from a
                        // failed delete are sent again on the next run.
                        AppPreference.removeNoteId("delete")
                        pullNoteFromSever(context, showDialogUpgrade)
                    } else {
                        allowSyncNote = false
                        setSyncing(false)
                    }
                }
            } else {
                pullNoteFromSever(context, showDialogUpgrade)
            }
        } else {
            pullNoteFromSever(context, showDialogUpgrade)
        }
    }

    /**
     * Status codes: "1" is a 200 answer with a non-empty message, a VerifyEmail answer passes its
     * message through, and a null result or any other answer gives "3".
     */
    private fun callApiDeleteArrayNote(note: DeleteListNote, status: (x: String) -> Unit) {
        Coroutines.ioToMainThread(
            {

                // When the call throws, the block produces no response object, so the result
                // handler falls through to a "3" status.
                try {

                    repositoryLogin.deleteArrayNote(note)


                } catch (e: java.lang.Exception) {
                    val message = e.localizedMessage ?: ""
                    if (message.contains("No address associated with hostname", true)) {

                    }
                }
            },
            {
                if (it != null) {
                    when (it) {
                        is Register -> {
                            if (it.code == 200 && it.message != "") {
                                status("1")
                            } else {
                                status("3")
                            }
                        }
                        is BaseResponse -> {
                            if (it.code == 200 && it.message != "") {
                                status("1")
                            } else {
                                status("3")
                            }
                        }
                        is VerifyEmail -> {
                            status("${it.message}")
                        }
                        else -> status("3")
                    }
                } else {
                    status("3")
                }
            })

    }
    /**
     * Pulls one page per call and calls itself again while the server reports more pages. The
     * accumulated notes are handed to filterNote only when the last page arrives.
     */
    private fun pullNoteFromSever(context: Context, showDialogUpgrade: () -> Unit) {

        callApiPullNoteSync {
            if (it == "2") {
                // "2" means page was already incremented, so the next request fetches the
                // following page.
                pullNoteFromSever(context, showDialogUpgrade)
            } else if (it == "1") {
                Log.e("TAG", "setLastSyncTime=${AppPreference.lastSyncTime}")
                filterNote(context, showDialogUpgrade)
                allowSyncNote = false
            } else {
                // On failure the counter is reset to 1 and the guard is released, so a later
                // checkSyncNote can start over.
                page = 1
                allowSyncNote = false
                setSyncing(false)
            }

        }
    }

    private fun callApiPullNoteSync(status: (x: String) -> Unit) {
        Coroutines.ioToMainThread(
            {

                try {

                    // Reads the shared page field at the moment of the call, so the value set by
                    // the previous response decides which page is fetched.
                    repositoryLogin.pullNoteSync(page)


                } catch (e: java.lang.Exception) {
                    val message = e.localizedMessage ?: ""
                    if (message.contains("No address associated with hostname", true)) {

                    }
                }
            },
            {
                if (it != null) {
                    when (it) {
                        is Register -> {
                            if (it.code == 200 && it.message != "") {
                                status("1")
                            } else {
                                status("3")
                            }
                        }
                        is BaseResponse -> {
                            if (it.code == 200 && it.message != "") {
                                status("1")
                            } else {
                                status("3")
                            }
                        }
                        is BaseResponseListNote -> {
                            if (it.code == 200 && it.message != "") {
                                it.data?.let { data ->
                                    NoteManager.listNote.addAll(data)
                                }
                                // Any value other than the empty string counts as another page. A
                                // first run trace: page 0 has a next URL, so page becomes 1 and
                                // status is "2". Page 1 has none, so page stays 1 and status is
                                // "1".
                                if (it.next_page_url != "") {
                                    page++
                                    status("2")
                                } else {
                                    page = 1
                                    status("1")
                                }

                            } else {
                                status("3")
                            }
                        }
                        is VerifyEmail -> {
                            status("${it.message}")
                        }
                        else -> status("3")
                    }
                } else {
                    status("3")
                }
            })

    }
    /**
     * Reconciles the pulled server notes with the local database, then decides which unsynced
     * local notes may be pushed, based on purchase state and the remote sync limit.
     */
    private fun filterNote(context: Context, showDialogUpgrade: () -> Unit) {
        val local = DataBaseManager.getLocalNote()
        val listNotes = NoteManager.listNote
        // toString turns a null deleted_at into "null", so both null and the empty string mean the
        // note is live.
        val notesUpdate = listNotes.filter {
            (it.deleted_at).toString() == "" || (it.deleted_at).toString() == "null"
        }
        Log.e("TAG", "local=${local.size}")
        Log.e("TAG", "listNotes=${listNotes.size}")
        if (listNotes.isNotEmpty()) {
            // List minus drops every element equal to one in notesUpdate, leaving the soft-deleted
            // server notes. For example, 5 pulled notes with 3 live ones leave 2, and local notes
            // with matching ids are removed.
            val differentNotes = listNotes - notesUpdate
            val commonNotesDelete = local.filter { localNote ->
                differentNotes.any { server -> server.note_id == localNote.idNote }
            }
            Log.e("TAG", "notesUpdate=${notesUpdate.size}")
            Log.e("TAG", "commonNotesDelete=${commonNotesDelete.size}")
            if (commonNotesDelete.isNotEmpty()) {
                setSyncing(true)
                deleteArrayNote(ArrayList(commonNotesDelete))
            }

            if (notesUpdate.isNotEmpty()) {
                setSyncing(true)
                // The converted notes, tasks, audios and folders are written locally by
                // updateNoteDataBase, which clears the busy flag when saving ends.
                convertToArrayNoteDB(
                    notesUpdate.toTypedArray(),
                    callBack = { noteResult, tasks, audios, folder ->
                        updateNoteDataBase(noteResult, tasks, audios, folder)
                    })
            }
            // The sync time is recorded only when the pull returned at least one note.
            setLastSyncTime()
        } else {
            setSyncing(false)
        }

        // noteCreate and local2 split the local notes by isSync: unsynced ones are candidates to
        // push, and synced ones count toward the limit.
        val noteCreate = local.filter {
            !it.isSync
        }
        val local2 = local.filter {
            it.isSync
        }

        // Count used against the limit. For example, 3 synced local notes and 4 live server notes
        // give 7. With limit_sync "10", that is below the limit, so pushing may go ahead.
        val sumCreateNote = local2.size + notesUpdate.size

        Log.e("TAG", "noteCreate=${noteCreate.size}")
        if (noteCreate.isNotEmpty()) {
            // Without a purchase, pushing is allowed only while the count is below limit_sync.
            // Otherwise the upgrade dialog is shown.
            if (!NoteManager.checkIap()) {
                if (sumCreateNote < NoteRemoteConfig.limit_sync.toInt()) {
                    setSyncing(true)
                    createNoteToServer(ArrayList(noteCreate), sumCreateNote, context) {
                        showDialogUpgrade()
                    }
                } else {
                    setSyncing(false)
                    showDialogUpgrade()
                }
            } else {
                setSyncing(true)
                // With a purchase, createNoteToServer uploads every unsynced note whatever
                // totalNote is, so only local2.size is passed.
                createNoteToServer(ArrayList(noteCreate), local2.size, context) {
                    showDialogUpgrade()
                }
            }
        } else {

            setSyncing(false)
        }
    }

    /**
     * Saves converted server notes into the local database and then reloads the in-memory list and
     * signals observers.
     */
    private fun updateNoteDataBase(
        noteResult: ArrayList<NoteDB>,
        tasks: ArrayList<Task>,
        audios: ArrayList<Audio>,
        folder: ArrayList<FolderDB>
    ) {
        noteResult.forEachIndexed { _, note ->
            Log.e(
                "TAG",
                "noteid=${note.idNote}--hasQuiz=${note.has_quiz}--flashCard=${note.has_flashcards}--folder=${note.folder?.`_id`}--pinFolder${note.folder?.pin}"
            )
        }
        DataBaseManager.checkRealmInit {
            // Folders are synced before the notes are saved, inside the checkRealmInit callback,
            // so the database is initialised first.
            DataBaseManager.syncFoldersFromNotes(folder)
            DataBaseManager.saveArrayNote(noteResult, tasks, audios) { isSaved ->
                Log.e("TAG", "saveArrayNote=$isSaved")
                DataBaseManager.getArrayNote()
                setSyncing(false)
                loadData.value = true
            }
        }
    }

    /**
     * Assigning MutableLiveData.value must happen on the main thread, so callers use this from
     * main-thread callbacks.
     */
    fun setSyncing(sync: Boolean) {
        syncing.value = sync
    }

    /**
     * Removes local copies of notes that the server reports as deleted, then reloads and signals
     * observers.
     */
    private fun deleteArrayNote(notesSynced: ArrayList<NoteDB>) {
        DataBaseManager.checkRealmInit {
            DataBaseManager.deleteArrayNote(notesSynced) {
                DataBaseManager.getArrayNote()
                setSyncing(false)
                loadData.value = true
            }
        }
    }

    /**
     * Schedules uploads of unsynced notes. Without a purchase, only the room left under limit_sync
     * is used.
     */
    fun createNoteToServer(
        noteNotSynced: ArrayList<NoteDB>,
        totalNote: Int,
        context: Context,
        showDialogUpgrade: () -> Unit
    ) {
        // Remaining allowance. With limit_sync "10" and totalNote 7 it is 3, so with 5 unsynced
        // notes, indices 0 to 2 are scheduled.
        val currentNote = NoteRemoteConfig.limit_sync.toInt() - totalNote
        Log.e("TAG", "createNoteToServer==currentNote==$currentNote")
        noteNotSynced.forEachIndexed { index, note ->
            if (NoteManager.checkIap()) {
                // Every upload is posted with the same 100 ms delay from this loop, so the posts
                // run back to back in index order. With a purchase, the last two indices are
                // flagged as the last item.
                Handler(Looper.getMainLooper()).postDelayed({
                    setPhoto(
                        note.idNote,
                        index == noteNotSynced.size - 1 || index == noteNotSynced.size - 2,
                        context
                    )
                }, 100)

            } else {
                // forEachIndexed is inline, so this return leaves createNoteToServer entirely
                // after reloading and showing the upgrade dialog.
                if (currentNote <= 0) {
                    DataBaseManager.getArrayNote()
                    loadData.value = true
                    setSyncing(false)
                    showDialogUpgrade()
                    return
                }
                // The last item is either the final list entry or the last allowed index. In the
                // example above, index 2 ends the batch.
                if (index < currentNote) {
                    Log.e(
                        "createNoteToServer",
                        "index=$index--noteNotSynced=${noteNotSynced.size - 1}"
                    )
                    Handler(Looper.getMainLooper()).postDelayed({
                        val isLastNote =
                            index == noteNotSynced.size - 1 || index == currentNote - 1
                        setPhoto(note.idNote, isLastNote, context)
                    }, 100)
                } else {
                    // A non-local return: the first index past the allowance stops the whole loop,
                    // not just this item.
                    return
                }
            }

        }
    }

    /*** Create Note*/
    fun setPhoto(noteID: String, isLastItem: Boolean, context: Context) {
        // Looks up the note in DataBaseManager.noteItems and starts its photo upload and push.
        val idNoteChildCreate = DataBaseManager.noteItems

        // Only NoteListItem entries are searched. If no item matches noteID, nothing is sent and
        // the note stays unsynced locally.
        val item = idNoteChildCreate.filterIsInstance<NoteListItem>().firstOrNull { it.idNote == noteID }
        if (item != null) {
            item.image?.also { image ->
                image.apply {
                    // The image string is read as "color,image". Part 0 goes to saveColor and part
                    // 1 to saveImage.
                    val getImage = this.split(",")
                    saveColor = getImage[0]
                    saveImage = getImage[1]
                }
                Log.e("setPhoto", "saveColor==${saveColor}==saveImage==${saveImage}")
            }
            upLoadPhoto(item, noteID, isDuplicate = false, isLastItem, context)
        }
    }

    /**
     * Uploads a note's local photos, then pushes the note with the rewritten photo names. Only the
     * last item of a batch reloads the list and clears the busy flag.
     */
    private fun upLoadPhoto(
        note: NoteListItem,
        idNote: String,
        isDuplicate: Boolean,
        isLastItem: Boolean,
        context: Context
    ) {
        Handler(Looper.getMainLooper()).postDelayed({
            updateLoadPhotoToServer(context, note.photo.toString()) { photo, namePhotos, statusUpload ->
                Log.e("statusUpload", "statusUpload=$statusUpload")
                when (statusUpload) {
                    "true" -> {
                        // The request carries the photo string returned by
                        // updateLoadPhotoToServer, where uploaded local names are replaced by
                        // server names.
                        val noteRequest = getNoteRequest(
                            note,
                            note.getArrayListTask(),
                            "bg_${getIndexBackground(context)}",
                            "color_${getIndexColor(context)}",
                            idNote, photo
                        )
                        createNote(
                            noteRequest
                        ) {
                            if (it == "1") {
                                // The local sync flag is set only on "1", so a failed push leaves
                                // the note to be picked up as unsynced next run.
                                updateSyncNote(idNote)
                                Log.e("TAG", "updateLoadPhotoToServer=3")
                            }
                            if (isDuplicate) {
                                Log.e("TAG", "updateLoadPhotoToServer=1")
                                DataBaseManager.getArrayNote()
                                loadData.value = true
                                setSyncing(false)
                            }
                            // The final reload runs once per batch, when the flagged last item
                            // finishes its push, whether or not that push succeeded.
                            if (isLastItem && isDuplicate == false) {
                                Log.e("TAG", "updateLoadPhotoToServer=2")
                                DataBaseManager.getArrayNote()

                                loadData.value = true

                                setSyncing(false)
                            }
                        }
                    }
                    else -> {
                        // a timed-out upload is retried
                        if (statusUpload.lowercase() == "timeout") {
                            // A "timeout" status compared case-insensitively repeats the whole
                            // step with the same flags, after another 100 ms delay. Other failure
                            // statuses end this note silently.
                            upLoadPhoto(note, idNote, isDuplicate, isLastItem, context)
                        }
                    }
                }

            }
        }, 100)

    }

    /**
     * Sets the note's sync flag in the local database to true so later runs do not push it again.
     */
    private fun updateSyncNote(idNote: String) {
        Log.e("TAG", "update sync=$idNote")
        DataBaseManager.updateSyncNote(idNote, true)
    }

    /**
     * Uploads the local photos listed in a "<,>"-separated string and returns the string with the
     * uploaded names replaced, the old-to-new name pairs and an upload status.
     */
    fun updateLoadPhotoToServer(
        context: Context,
        photo: String,
        callBack: (photo: String, namePhotos: ArrayList<PhotoName>, isStatus: String) -> Unit,
    ) {
        Log.e("TAG", "photo=$photo")
        val namePhotos: ArrayList<PhotoName> = arrayListOf()
        if (photo != "" && photo != "null") {
            // Entries are separated by "<,>", and their order is kept so each name can be replaced
            // in place.
            val namePhoto = photo.split("<,>").toMutableList()
            // Maps each uploadable entry's index to its file. Integer keys hash to their own
            // value, so keyAt and values follow ascending index order.
            val listFiles = ArrayMap<Int, File>()
            if (namePhoto.isNotEmpty()) {
                // only local photos that still exist on disk are uploaded
                namePhoto.forEachIndexed { index, s ->
                    if (!s.contains("http")) {
                        val directory =
                            File(context.filesDir, "DirectoryPhoto")
                        val file = File(directory, s.lastComponent())
                        // Entries containing "http" are skipped, and local names missing from
                        // DirectoryPhoto are also skipped, so both keep their original text.
                        if (file.exists()) {
                            listFiles[index] = file
                        }
                    }
                }
                val files = listFiles.values.toList()
                if (files.isNotEmpty()) {
                    uploadPhoto(files, "null") { namePhotosUpload, statusUpload ->
                        if (statusUpload == "true") {
                            namePhotosUpload.forEachIndexed { index, newPhoto ->
                                val photoNameFirst = listFiles.keyAt(index)
                                val pName = PhotoName()
                                pName.oldName = namePhoto[photoNameFirst].lastComponent()
                                pName.newName = newPhoto
                                namePhotos.add(pName)
                                namePhoto[photoNameFirst] = newPhoto
                            }
                            val stringBuilder = StringBuilder()
                            namePhoto.forEach {
                                stringBuilder.append("<,>")
                                stringBuilder.append(it)
                            }
                            // Every entry was prefixed with "<,>", so dropping the first 3
                            // characters gives the joined string. For example, with
                            // ["a.jpg","b.jpg"] where only a.jpg exists and comes back as
                            // "n1.jpg", the result is "n1.jpg<,>b.jpg".
                            val photoStr = stringBuilder.substring(3, stringBuilder.length)
                            callBack(photoStr, namePhotos, statusUpload)
                        } else {
                            // On failure the names are left unchanged, and the upload status is
                            // passed on so the caller can decide whether to retry.
                            val stringBuilder = StringBuilder()
                            namePhoto.forEach {
                                stringBuilder.append("<,>")
                                stringBuilder.append(it)
                            }
                            val photoStr = stringBuilder.substring(3, stringBuilder.length)
                            callBack(photoStr, namePhotos, statusUpload)
                        }
                    }
                    // Once an upload was started, its callback is the only report, so the fallback
                    // below must not run.
                    return
                }

            } else {
                callBack(photo, namePhotos, "null")
                return
            }
        }
        // With nothing to upload (an empty or "null" string, or no existing local file), the
        // string is returned unchanged with status "true".
        callBack(photo, namePhotos, "true")
    }

    /**
     * Sends files to the repository and reports the server's new names with "true", or an empty
     * list with an error message as the status.
     */
    private fun uploadPhoto(
        files: List<File>,
        noteID: String,
        status: (namePhoto: ArrayList<String>, status: String) -> Unit
    ) {
        Coroutines.ioToMainThread(
            {

                try {

                    repositoryLogin.uploadPhoto(files, noteID)


                } catch (e: Exception) {
                    Log.e("TAG", "Exception=${e.localizedMessage}")
                    // The exception message itself becomes the status, so upLoadPhoto retries only
                    // when that message is "timeout" in any case.
                    e.localizedMessage?.let { status(ArrayList(), it) }
                    if (e.localizedMessage != null) {
                        if (e.localizedMessage.contains("No address associated with hostname", true)) {

                        }
                    }
                }
            },
            {
                if (it != null) {
                    when (it) {
                        is PhotoResponse -> {
                            if (it.code == 200) {
                                Log.e(
                                    "TAG",
                                    "upload success == data=${it.data?.photos?.size}"
                                )
                                // If the response carries no data or photos list, no status is
                                // reported at all.
                                it.data?.photos?.let { photos -> status(photos, "true") }
                            } else {
                                Log.e(
                                    "TAG",
                                    "upload error == data=${it.data?.photos?.size}"
                                )
                                Log.e("TAG", "code!=200")
                                status(ArrayList(), "${it.message}")
                            }

                        }
                        is VerifyEmail -> {
                            if (it.code != 200) {
                                status(ArrayList(), "${it.message}")
                            } else {
                                status(ArrayList(), "${it.message}")
                            }

                        }
                        else -> {
                            // Any other result, including the value left by a caught exception, is
                            // only logged and no status is sent.
                            Log.e("TAG", "upload not response photo")
                        }
                    }
                } else {
                    Log.e("TAG", "upload not base photo")
                }
            })

    }

    /**
     * Pushes one note request and maps the reply to "1" for a 200 answer with a non-empty message,
     * the message text for a VerifyEmail answer, and "3" otherwise.
     */
    fun createNote(request: NoteRequest, status: (x: String) -> Unit) {
        Coroutines.ioToMainThread(
            {

                try {

                    repositoryLogin.pushNoteSync(request)


                } catch (e: java.lang.Exception) {
                    val message = e.localizedMessage ?: ""
                    if (message.contains("No address associated with hostname", true)) {

                    }
                }
            },
            {
                if (it != null) {
                    when (it) {
                        is Register -> {
                            if (it.code == 200 && it.message != "") {
                                status("1")
                            } else {
                                status("3")
                            }
                        }
                        is BaseResponse -> {
                            if (it.code == 200 && it.message != "") {
                                status("1")
                            } else {
                                status("3")
                            }
                        }
                        is VerifyEmail -> {
                            status("${it.message}")
                        }
                        else -> status("3")
                    }
                } else {
                    status("3")
                }
            })

    }

    /** Update Note*/
    fun updateNotePinToServer(note: NoteDB, idNote: String, pin: Int, context: Context) {
        // Pushes a changed pin for one note straight away, outside the sync run and its
        // allowSyncNote guard.
        setSyncing(true)
        note.image?.also { image ->
            image.apply {
                val getImage = this.split(",")
                saveColor = getImage[0]
                saveImage = getImage[1]
            }
        }
        // The pin is written onto the passed NoteDB object before the request is built from it.
        note.pin = pin

        createNote(
            getNoteRequestWithPin(
                note,
                note.getArrayListTask(),
                "bg_${getIndexBackground(context)}",
                "color_${getIndexColor(context)}",
                idNote,
                note.photo
            )
        ) {
            Log.e("TAG", "updateNotePinToServer====${it}")
            // The busy flag is cleared whatever the status, and the local sync flag is not changed
            // here.
            setSyncing(false)

        }

    }

    /**
     * Pushes one note with an audio id attached, using the same shape as updateNotePinToServer.
     */
    fun updateSingleNote(note: NoteListItem, idNote: String, audioId: Int, context: Context) {
        setSyncing(true)
        note.image?.also { image ->
            image.apply {
                val getImage = this.split(",")
                saveColor = getImage[0]
                saveImage = getImage[1]
            }
        }
        // The pin is reset to 0 on the passed item before the request is built.
        note.pin = 0

        createNote(
            getNoteRequestWithAudio(
                note = note,
                audioId = audioId,
                note.getArrayListTask(),
                "bg_${getIndexBackground(context)}",
                "color_${getIndexColor(context)}",
                idNote,
                note.photo
            )
        ) {
            Log.e("TAG", "updateSingleNote==${it}")
            setSyncing(false)
        }

    }




}
