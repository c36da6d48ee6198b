/*
 * Keeps one Realm database open in the lateinit realm field and provides the reads and writes for
 * notes, tasks, folders, conversations, audio transcripts, quizzes and flashcards. setUpRealm must
 * report success before most other methods are called, because they read realm directly and only
 * some of them check ::realm.isInitialized first. Methods without a callback run
 * executeTransaction on the caller's thread, while methods that take a callback use
 * executeTransactionAsync and report success or failure as a Boolean. getAllNotes turns stored
 * notes into detached copies with normalized dates, pinned notes first and the newest first within
 * each group. getArrayNote and getDataForWidget build rows from that order, and getArrayNote
 * caches them in noteItems for getLocalNote and getLocalNoteSynced. Several delete methods remove
 * child rows such as tasks, transcript rows, questions and cards themselves, because deleting a
 * parent row only drops its links to them.
 */
package com.teldebex.noteai.manager.database

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.teldebex.noteai.NoteApplication
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.database.model.Audio
import com.teldebex.noteai.manager.database.model.AudioSpeakerItem
import com.teldebex.noteai.manager.database.model.Content
import com.teldebex.noteai.manager.database.model.Conversation
import com.teldebex.noteai.manager.database.model.FlashcardDB
import com.teldebex.noteai.manager.database.model.FolderDB
import com.teldebex.noteai.manager.database.model.NoteDB
import com.teldebex.noteai.manager.database.model.QuizDB
import com.teldebex.noteai.manager.database.model.Task
import com.teldebex.noteai.manager.database.model.TransSpeaker
import com.teldebex.noteai.model.note.NoteHeaderItem
import com.teldebex.noteai.model.note.NoteItemMain
import com.teldebex.noteai.model.note.NoteListItem
import com.teldebex.noteai.ui.newNote.newnote.TypeNote
import com.teldebex.noteai.ui.photo.PhotoDownload
import com.teldebex.noteai.utils.deleteFileAudio
import com.teldebex.noteai.utils.getCurrentDateTime
import com.teldebex.noteai.utils.lastComponent
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.Sort
import io.realm.exceptions.RealmException
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object DataBaseManager {

    /**
     * Assigned only in setUpRealm's onSuccess. Reading it before then throws
     * UninitializedPropertyAccessException, so methods that can run early test
     * ::realm.isInitialized first. Realm instances are tied to their thread, so the synchronous
     * methods must run on the thread that opened it.
     */
    lateinit var realm: Realm

    /**
     * Cache of the list rows built by getArrayNote, including the "Pinned" header. getLocalNote
     * and getLocalNoteSynced read this cache rather than the database, so it is empty until
     * getArrayNote has run.
     */
    var noteItems = ArrayList<NoteItemMain>()
    /**
     * Sorted, detached notes written by getNotes_2. getArrayNote does not update this field.
     */
    var notes = ArrayList<NoteDB>()
    var statusNote = MutableLiveData<Pair<TypeNote, Int>>()

    /**
     * Opens the database asynchronously, so callBack fires later and realm is usable only after
     * callBack(true). callBack(false) means realm keeps its previous value, or stays unassigned on
     * the first call.
     */
    fun setUpRealm(callBack: (Boolean) -> Unit) {
        // Closes any open instance before a new one replaces it, so calling this a second time
        // does not leave the old instance open.
        if (::realm.isInitialized && !realm.isClosed) realm.close()

        val config = RealmConfiguration.Builder()
            .name("Note")
            .schemaVersion(27)
            .allowQueriesOnUiThread(true)
            .allowWritesOnUiThread(true)
            .migration(MyMigration())
            .build()

        // The instance and the callbacks are delivered to the thread that made this call, which
        // must therefore have a Looper. With the UI-thread flags set above, the main thread
        // qualifies.
        Realm.getInstanceAsync(config, object : Realm.Callback() {
            override fun onSuccess(realmInstance: Realm) {
                realm = realmInstance
                callBack(true)
                Log.e("DataBaseManager", "Successfully opened a realm with reads and writes allowed on the UI thread.")
            }

            override fun onError(exception: Throwable) {
                // The full error text is kept in preferences, and only the first quoted fragment
                // is sent to analytics.
                AppPreference.error_realm = exception.message.toString()
                // Captures each text between single quotes. A message such as Field 'title'
                // missing in 'NoteDB' yields ["title", "NoteDB"], and only "title" is reported.
                val regex = "'(.*?)'".toRegex()
                val matches = regex.findAll(exception.message.toString()).map { it.groupValues[1] }.toList()
                callBack(false)
                NoteAnalytics.realmError("Can't init realm.")
                NoteAnalytics.realmError("Realm error = " + matches.firstOrNull().toString())
                Log.e("DataBaseManager", "error=$matches")
            }
        })
        // Logs as soon as the open is requested, before either callback has run.
        Log.e("Realm", "setUpRealm")
    }

    // Note
    fun getNotes_2(){
        // Stores the sorted notes in the notes field, whereas getArrayNote builds its own local
        // list that hides this field.
        notes = getAllNotes(findAllNote())
    }
    /**
     * Builds the home list from getAllNotes' order and stores it in noteItems.
     */
    fun getArrayNote() {
        val notes = getAllNotes(findAllNote())
        val items = ArrayList<NoteItemMain>()
        var isFindPinFirst = false
        notes.forEach {
            // Pinned notes come first from getAllNotes, so the one header lands at the very top.
            // For example, two pinned notes and one unpinned note give [Pinned, P1, P2, U1]. With
            // no pinned notes there is no header, and unpinned notes never get a header.
            if (it.pin == 1 && !isFindPinFirst) {
                isFindPinFirst = true
                items.add(NoteHeaderItem("Pinned"))
            }
            items.add(it.convertToNoteItem())
        }
        Log.e("TAG", "getArrayNote=${items.size}")
        // The whole cache is replaced rather than merged, so rows that were removed from the
        // database disappear here too.
        noteItems = items
    }
    /**
     * Converts the cached rows back to NoteDB objects and skips header rows. The result reflects
     * the database as of the last getArrayNote call.
     */
    fun getLocalNote(): ArrayList<NoteDB> {
        val data = ArrayList<NoteDB>()
        noteItems.forEach {
            if (it is NoteListItem) {
                data.add(it.convertToNoteDB())
            }
        }
        return data
    }
    /**
     * Same as getLocalNote, but keeps only rows whose isSync flag is true.
     */
    fun getLocalNoteSynced(): ArrayList<NoteDB> {
        val data = ArrayList<NoteDB>()
        noteItems.forEach {
            if (it is NoteListItem && it.isSync) {
                data.add(it.convertToNoteDB())
            }
        }
        return data
    }

    // Folder
    fun addFolder(folder: FolderDB, callBack: (Boolean) -> Unit) {
        // The write runs on a background thread. The success or failure callback runs back on the
        // calling thread.
        realm.executeTransactionAsync({ transactionRealm ->
            transactionRealm.insertOrUpdate(folder)
        }, { callBack(true) }, { callBack(false) })
    }

    fun getAllFolders(): List<FolderDB> {
        // Returns an empty list until setUpRealm has assigned realm. The returned list holds live
        // database objects tied to this thread.
        if (!::realm.isInitialized) return emptyList()
        return realm.where(FolderDB::class.java).findAll().toList()
    }

    /**
     * Lists folders whose isSync flag is false, and returns an empty list when realm is unassigned
     * or closed.
     */
    fun getUnsyncedFolders(): List<FolderDB> {
        if (!::realm.isInitialized || realm.isClosed) return emptyList()
        return realm.where(FolderDB::class.java)
            .equalTo("isSync", false)
            .findAll().toList()
    }

    fun getTotalNotesCount(): Int {
        if (!::realm.isInitialized || realm.isClosed) return 0
        return realm.where(NoteDB::class.java).count().toInt()
    }

    fun getTotalFlashcardsCount(): Int {
        if (!::realm.isInitialized || realm.isClosed) return 0
        // Any exception thrown by the count query is turned into 0, the same value as an empty
        // table.
        return try { realm.where(FlashcardDB::class.java).count().toInt() } catch (e: Exception) { 0 }
    }

    fun getTotalQuizzesCount(): Int {
        if (!::realm.isInitialized || realm.isClosed) return 0
        return try { realm.where(QuizDB::class.java).count().toInt() } catch (e: Exception) { 0 }
    }

    /**
     * Counts how often each tag occurs across all notes. For example, notes tagged [a, b] and [a]
     * give {a=2, b=1}. A tag listed twice on one note counts twice, and no notes or an unassigned
     * realm give an empty map.
     */
    fun getAllTagsWithCount(): Map<String, Int> {
        val allNotes = findAllNote()
        val tagCounts = mutableMapOf<String, Int>()
        for (note in allNotes) {
            for (tag in note.tags) {
                tagCounts[tag] = (tagCounts[tag] ?: 0) + 1
            }
        }
        return tagCounts
    }

    // Note

    fun addNote(note: NoteDB, callBack: (Boolean) -> Unit) {
        realm.executeTransactionAsync({ transactionRealm ->
            transactionRealm.insertOrUpdate(note)
        }, { callBack(true) }, { callBack(false) })
    }

    fun saveArrayNote(
        notes: ArrayList<NoteDB>,
        tasks: ArrayList<Task>,
        audios: ArrayList<Audio>,
        callBack: (Boolean) -> Unit
    ) {
        // All notes, tasks and audio are written in one background transaction. A failure anywhere
        // rolls the whole batch back and reports false.
        realm.executeTransactionAsync({ transactionRealm ->
            notes.forEach { note ->
                transactionRealm.insertOrUpdate(note)
                val arrayUpdateTask = tasks.filter { it.idNote == note.idNote }
                // The stored tasks of each note are deleted before the matching tasks from the
                // argument are inserted. The passed list therefore replaces the note's task set,
                // and a note with no matching tasks ends up with none.
                transactionRealm.where(Task::class.java)
                    .equalTo("idNote", note.idNote)
                    .findAll().deleteAllFromRealm()
                arrayUpdateTask.forEach { task ->
                    transactionRealm.insertOrUpdate(task)
                }

                val arrayAudioNote = audios.filter { audio ->
                    audio.note_id == note.idNote
                }
                // Audio rows are only upserted here. Stored audio for the note that is missing
                // from the argument is kept.
                transactionRealm.insertOrUpdate(arrayAudioNote)
            }
        }, {
            callBack(true)
        }, { error ->
            callBack(false)
        })
    }

    fun deleteArrayNote(notes: ArrayList<NoteDB>, callBack: (Boolean) -> Unit) {
        Log.e("TAG", "deleteArrayNote")
        // For each given note, removes the note, its tasks and its audio rows in one background
        // transaction, matching tasks by idNote and audio by note_id.
        realm.executeTransactionAsync({ transactionRealm ->
            notes.forEach { note ->
                transactionRealm.where(NoteDB::class.java)
                    .equalTo("idNote", note.idNote)
                    .findFirst()?.deleteFromRealm()

                val tasks = transactionRealm.where(Task::class.java)
                    .equalTo("idNote", note.idNote)
                    .findAll()
                tasks?.forEach { task ->
                    task.deleteFromRealm()
                }

                val audios = transactionRealm.where(Audio::class.java)
                    .equalTo("note_id", note.idNote)
                    .findAll()
                audios?.forEach { audio ->
                    deleteFileAudio(NoteApplication.appContext, audio.file.lastComponent())
                    audio.deleteFromRealm()
                }
            }
        }, {
            callBack(true)
        }, { error ->
            callBack(false)
        })
    }

    /**
     * Removes only database rows: the given notes with their tasks, audio and transcript rows,
     * then every quiz and flashcard with their children, then folders whose isSync flag is true.
     * Unsynced folders and audio files on disk are left in place.
     */
    fun clearSyncDataOnLogout(notes: ArrayList<NoteDB>, callBack: (Boolean) -> Unit) {
        // Guard: Realm must be initialized before running transaction
        if (!::realm.isInitialized || realm.isClosed) {
            // Reports failure synchronously, before any transaction is attempted.
            callBack(false)
            return
        }
        
        realm.executeTransactionAsync({ transactionRealm ->
            // 1. Xóa tất cả Note đã đồng bộ
            notes.forEach { note ->
                transactionRealm.where(NoteDB::class.java)
                    .equalTo("idNote", note.idNote)
                    .findFirst()?.deleteFromRealm()

                val tasks = transactionRealm.where(Task::class.java)
                    .equalTo("idNote", note.idNote)
                    .findAll()
                tasks?.deleteAllFromRealm()

                val audios = transactionRealm.where(Audio::class.java)
                    .equalTo("note_id", note.idNote)
                    .findAll()
                audios?.forEach { audio ->
                    audio.trans_speaker.deleteAllFromRealm()
                    audio.deleteFromRealm()
                }
            }

            // 2. Xóa tất cả Quiz
            val quizzes = transactionRealm.where(QuizDB::class.java).findAll()
            quizzes?.forEach { quiz ->
                quiz.questions?.deleteAllFromRealm()
                quiz.deleteFromRealm()
            }

            // 3. Xóa tất cả Flashcard
            val flashcards = transactionRealm.where(FlashcardDB::class.java).findAll()
            flashcards?.forEach { flashcard ->
                flashcard.cards?.deleteAllFromRealm()
                flashcard.weak_cards?.deleteAllFromRealm()
                flashcard.deleteFromRealm()
            }

            // 4. Xóa tất cả Folder đã đồng bộ
            transactionRealm.where(FolderDB::class.java)
                .equalTo("isSync", true)
                .findAll()
                ?.deleteAllFromRealm()
        }, {
            callBack(true)
        }, { error ->
            callBack(false)
        })
    }

    fun deletePhoto(photo: String, context: Context) {
        val photoDownload = PhotoDownload(context)
        // Photo paths are stored as one string joined with "<,>". For example, "a<,>b" deletes two
        // files, each looked up by its last path component.
        val images = photo.split("<,>").toMutableList()
        if (images.isNotEmpty()) {
            for (i in images.indices) {
                photoDownload.deletePhoto(context, images[i].lastComponent())
            }
        }
    }

    fun deletePhotoDirectory(context: Context) {
        // Removes the whole DirectoryPhoto folder under the app's files directory, together with
        // everything inside it.
        val filesDirectory = File(context.filesDir, "DirectoryPhoto")
        if (filesDirectory.exists()) {
            filesDirectory.deleteRecursively()
        }
    }

    /**
     * Same upsert as addNote: background insertOrUpdate followed by a Boolean callback.
     */
    fun addNoteVersion2(note: NoteDB, callBack: (Boolean) -> Unit) {
        realm.executeTransactionAsync({ transactionRealm ->
            transactionRealm.insertOrUpdate(note)
        }, { callBack(true) }, { callBack(false) })
    }

    fun updateNote(
        id: String, note: NoteDB
    ) {
        try {
            // Edits the stored note in place on the calling thread. A missing id changes nothing,
            // and only RealmException is caught, so other exceptions reach the caller.
            realm.executeTransaction {
                val noteUpdate = realm.where(NoteDB::class.java)
                    .equalTo("idNote", id)
                    .findFirst()

                // Only these four fields are copied from the argument. Dates, sync flag, pin,
                // folder and the remaining fields keep their stored values.
                noteUpdate?.apply {
                    title = note.title
                    subTitle = note.subTitle
                    image = note.image
                    isShowedCheckbox = note.isShowedCheckbox
                }
            }
        } catch (e: RealmException) {
            Log.e("TAG", "Failed to delete note: ${e.message}")
        }
    }

    /**
     * Synchronous upsert of one task. Only a RealmException is caught and logged.
     */
    fun addTask(task: Task) {
        try {
            realm.executeTransaction {
                it.insertOrUpdate(task)
            }
        } catch (e: RealmException) {
            Log.e("TAG", "Failed to delete note: ${e.message}")
        }
    }

    /**
     * Sets only the image field of a note, leaving isSync unchanged. A missing id does nothing.
     */
    fun updateImageBG(idNote: String, image: String) {
        try {
            realm.executeTransaction {
                val noteUpdate = realm.where(NoteDB::class.java)
                    .equalTo("idNote", idNote)
                    .findFirst()
                noteUpdate?.image = image
            }
        } catch (e: RealmException) {
            Log.e("TAG", "updateTask: ${e.message}")
        }
    }

    fun updateSyncNote(idNote: String, isSync: Boolean) {
        try {
            realm.executeTransaction {
                val noteUpdate = realm.where(NoteDB::class.java)
                    .equalTo("idNote", idNote)
                    .findFirst()
                // Sets only the sync flag. A missing id does nothing.
                noteUpdate?.isSync = isSync
            }
        } catch (e: RealmException) {
            Log.e("TAG", "updateTask: ${e.message}")
        }
    }

    fun updatePhoto(idNote: String, photo: String, callBack: (Boolean) -> Unit) {
        try {
            // The photo field is written on a background thread. Both the error callback and the
            // catch below report false, so the caller sees a single failure path.
            realm.executeTransactionAsync({ transactionRealm ->
                val noteUpdate = transactionRealm.where(NoteDB::class.java)
                    .equalTo("idNote", idNote)
                    .findFirst()
                
                noteUpdate?.photo = photo
            }, {
                callBack(true)
            }, { error ->
                Log.e("TAG", "updatePhoto error: ${error.message}")
                callBack(false)
            })
        } catch (e: RealmException) {
            // Catches exceptions thrown synchronously while the async transaction is being
            // started.
            Log.e("TAG", "updatePhoto exception: ${e.message}")
            callBack(false)
        }
    }

    fun updateFolderOfNote(idNote: String, folderId: String?) {
        try {
            realm.executeTransaction { transactionRealm ->
                val noteUpdate = transactionRealm.where(NoteDB::class.java)
                    .equalTo("idNote", idNote)
                    .findFirst()
                
                if (noteUpdate != null) {
                    // A null or empty folderId moves the note out of any folder.
                    if (folderId.isNullOrEmpty()) {
                        noteUpdate.folder = null
                    } else {
                        val folder = transactionRealm.where(FolderDB::class.java)
                            .equalTo("_id", folderId)
                            .findFirst()
                        // An id that matches no folder also yields null, so the note ends up
                        // unfiled rather than the call failing.
                        noteUpdate.folder = folder
                    }
                    // Marking the note unsynced lets the folder change be picked up as a pending
                    // change.
                    noteUpdate.isSync = false
                }
            }
        } catch (e: RealmException) {
            Log.e("TAG", "updateFolderOfNote error: ${e.message}")
        }
    }

    fun updatePinNote(idNote: String, isPin: Int) {
        try {
            realm.executeTransaction {
                val noteUpdate = realm.where(NoteDB::class.java)
                    .equalTo("idNote", idNote)
                    .findFirst()
                // getAllNotes treats only the value 1 as pinned. isSync is not changed here,
                // unlike updateTitleNote.
                noteUpdate?.pin = isPin
            }
        } catch (e: RealmException) {
            Log.e("TAG", "updateTask: ${e.message}")
        }
    }

    fun updateTitleNote(idNote: String, title: String) {
        try {
            realm.executeTransaction {
                val noteUpdate = realm.where(NoteDB::class.java)
                    .equalTo("idNote", idNote)
                    .findFirst()
                noteUpdate?.apply {
                    // A title change also clears the sync flag.
                    this.title = title
                    this.isSync = false
                }
            }
        } catch (e: RealmException) {
            Log.e("TAG", "updateTask: ${e.message}")
        }
    }

    /**
     * Returns live database objects in unspecified order. Sorting and date cleanup are done by
     * getAllNotes.
     */
    fun findAllNote(): List<NoteDB> {
        return if (::realm.isInitialized) {
            Log.e("Notes", "realm init")
            val query = realm.where(NoteDB::class.java)
            query.findAll().toList()
        } else {
            Log.e("Notes", "realm not init")
            emptyList()
        }
    }

    fun getNoteAtLast(): NoteDB? {
        // Returns the last element of the unsorted result. It reads realm without a guard, so it
        // throws when called before setUpRealm succeeds.
        return realm.where(NoteDB::class.java).findAll().lastOrNull()
    }

    /**
     * Builds detached NoteDB copies, because objects made with a constructor are unmanaged, with
     * normalized dates. It then sorts pinned and unpinned copies separately and returns pinned
     * first. Edits to the returned objects reach the database only when they are written back.
     */
    fun getAllNotes(results: List<NoteDB>): ArrayList<NoteDB> {
        val arrayNote = ArrayList<NoteDB>()
        val arrayPinned = ArrayList<NoteDB>()
        val arrayUnPinned = ArrayList<NoteDB>()
        // The list is walked from the end, and sortWith is stable. Notes with equal dates
        // therefore come out in the reverse of their stored order.
        for (i in results.size - 1 downTo 0) {
            val item = results[i]
            val createDate = getCreatedDate(item.dateSaveNote.toString(), item.updated_at.toString())
            val updateDate = getUpdateDate(item.dateSaveNote.toString(), item.updated_at.toString())
            // The arguments are positional and must follow NoteDB's constructor order. The sixth
            // argument is the normalized creation date and the eighth is the normalized update
            // date.
            val note = NoteDB(
                item.idNote,
                item.title,
                item.subTitle,
                item.image,
                item.isShowedCheckbox,
                createDate,
                item.isSync,
                updateDate,
                item.pin,
                item.photo,
                item.device_id,
                item.deleted_at,
                item.youtube_url,
                item.youtube_transcript_text,
                item.youtube_optimized,
                item.folder,
                item.tags,
                item.has_flashcards,
                item.has_quiz
            )
            // Only pin == 1 counts as pinned. Any other value, including 2, goes to the unpinned
            // group.
            if (note.pin == 1) arrayPinned.add(note) else arrayUnPinned.add(note)
        }
        compareDate(arrayPinned)
        compareDate(arrayUnPinned)
        arrayNote.addAll(arrayPinned)
        arrayNote.addAll(arrayUnPinned)
        return arrayNote
    }

    /**
     * Yields a "yyyyMMdd HH:mm:ss" or "yyyyMMdd" string for sorting. A null field reaches this
     * method as the text "null", because toString on null returns "null".
     */
    fun getCreatedDate(created_date_input: String, update_at: String): String {
        val cleanedValue = created_date_input.replace("-", "")

        return when {
            cleanedValue != "null" -> {
                // A value like "yyyy-MM-dd HH:mm:ss" becomes "yyyyMMdd HH:mm:ss" and is kept. A
                // bare 8-digit date passes validation through normalizeDateString and is returned
                // without a time. Anything that fails to parse gets " 00:00:01" appended.
                if (isStringValidDateFormat(cleanedValue)) cleanedValue else "$cleanedValue 00:00:01"
            }

            // With no creation date, the update time with its dashes removed is used. With neither
            // date, the current time is used.
            update_at != "null" -> update_at.replace("-", "")
            else -> getCurrentDateTime()
        }
    }

    /**
     * Prefers updated_at. Without it, the method falls back to getCreatedDate, which then ends at
     * the creation date or the current time.
     */
    fun getUpdateDate(created_date: String, update_at: String): String {
        return when {
            update_at != "null" -> update_at.replace("-", "")
            else -> getCreatedDate(created_date, update_at)
        }
    }

    /**
     * Sorts in place with the newest first. The sort key is updated_at when
     * AppPreference.isSortByTimeModified is set, otherwise dateSaveNote.
     */
    fun compareDate(arrayDate: ArrayList<NoteDB>) {
        val locale = Locale(AppPreference.languageCode)
        val formatter = SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.ENGLISH)

        arrayDate.sortWith { o1, o2 ->
            val updated_at_input1 = if (AppPreference.isSortByTimeModified)
                normalizeDateString(o1.updated_at.toString())
            else normalizeDateString(o1.dateSaveNote.toString())
            val updated_at_input2 = if (AppPreference.isSortByTimeModified)
                normalizeDateString(o2.updated_at.toString())
            else normalizeDateString(o2.dateSaveNote.toString())
            // parse throws ParseException for text it cannot read, and nothing here catches it.
            // Every key passed in must match "yyyyMMdd HH:mm:ss" or be 8 digits.
            val date1 = formatter.parse(updated_at_input1)
            val date2 = formatter.parse(updated_at_input2)
            // The arguments are swapped, so later dates sort first.
            date2.compareTo(date1)
        }
    }

    fun normalizeDateString(dateString: String): String {
        // Exactly eight digits get a midnight time appended. Any other text, including an empty
        // string, is returned unchanged.
        return if (dateString.matches(Regex("\\d{8}"))) "$dateString 00:00:00" else dateString
    }

    /**
     * Removes dashes, normalizes, parses, and formats as the abbreviated month name, a slash and
     * the day without a leading zero, in the device's default locale. Unparseable input throws
     * ParseException.
     */
    fun getDateToMMMY(dateString: String): String {
        val formatter = SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.ENGLISH)
        val dateToday = SimpleDateFormat("MMM/d", Locale.getDefault()).format(formatter.parse(normalizeDateString(dateString.replace("-", ""))))
        return dateToday
    }

    fun isStringValidDateFormat(input: String?): Boolean {
        val dateFormat = SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.ENGLISH).apply {
            // Strict parsing rejects out-of-range fields, such as a 13th month, instead of rolling
            // them over.
            isLenient = false
        }

        return try {
            // Null input gives false. parse(String) need not consume the whole text, so only the
            // leading part has to match the pattern.
            val date = input?.let { dateFormat.parse(normalizeDateString(it)) }
            date != null
        } catch (pe: ParseException) {
            false
        }
    }

    /**
     * Id of the copy made by the latest duplicateNote call. Only duplicateNote assigns it, and
     * duplicateTask reads it to attach copied tasks.
     */
    var lastDuplicatedNoteId: String? = null
        private set

    /**
     * Synchronous delete of all tasks for one note. There is no catch, so failures propagate to
     * the caller.
     */
    fun deleteTaskByIdNote(idNote: String) {
        realm.executeTransaction {
            val tasks = it.where(Task::class.java)
                .equalTo("idNote", idNote)
                .findAll()

            tasks.forEach { task ->
                task.deleteFromRealm()  // Delete each task
            }
        }
    }

    fun duplicateNote(idNote: String, dateTime: String, photo: String) {
        // An unknown id returns without writing and leaves lastDuplicatedNoteId as it was.
        val note = getNoteById(idNote) ?: return
        realm.executeTransaction { transactionRealm ->
            val newNote = NoteDB().apply {
                title = note.title
                subTitle = note.subTitle
                // The copy's creation and update times are both set to dateTime, so it sorts as
                // the newest note.
                dateSaveNote = dateTime
                isShowedCheckbox = note.isShowedCheckbox
                image = note.image
                // The copy starts unsynced. Its photo comes from the argument, not from the source
                // note.
                isSync = false
                updated_at = dateTime
                this.photo = photo
                pin = note.pin
                device_id = note.device_id
                deleted_at = note.deleted_at
                this.youtube_url = note.youtube_url
                this.youtube_transcript_text = note.youtube_transcript_text
                this.youtube_optimized = note.youtube_optimized
                // The copy is placed in the same folder. has_flashcards and has_quiz are not
                // copied and keep NoteDB's defaults.
                this.folder = note.folder
                this.tags = note.tags
            }
            transactionRealm.insertOrUpdate(newNote)
            // Read after insertOrUpdate, so duplicateTask can find the new id.
            lastDuplicatedNoteId = newNote.idNote
        }
    }

    /**
     * Copies are attached to the note last inserted by duplicateNote, so this must run right after
     * duplicateNote inserts the copy. Each new Task gets only idNote, title and isChecked.
     */
    fun duplicateTask(idNote: String) {
        val list = getAllTask(idNote)
        val size = list.size
        val noteLast = getNoteAtLast()
        Log.e("task", "$size${noteLast?.idNote}")
        realm.executeTransaction { transactionRealm ->
            for (i in list.indices) {
                val newTask = Task().apply {
                    // Uses the recorded copy's id when one is set, otherwise the last stored note.
                    // If both are null, the id becomes the text "null". idTask is not set, so it
                    // keeps Task's default.
                    this.idNote = (lastDuplicatedNoteId ?: getNoteAtLast()?.idNote).toString()
                    this.title = list[i].title
                    this.isChecked = list[i].isChecked
                }
                transactionRealm.insertOrUpdate(newTask)
            }
        }
    }

    /**
     * Deletes only the note row. Its tasks and audio are left in place, unlike deleteArrayNote.
     */
    fun deleteNote(idNote: String, callBack: (Boolean) -> Unit) {
        realm.executeTransactionAsync({ transactionRealm ->
            val note =
                transactionRealm.where(NoteDB::class.java).equalTo("idNote", idNote).findFirst()
            note?.deleteFromRealm()
        }, {
            callBack(true)
        }, { error ->
            callBack(false)
        })
    }

    // Task
    fun getAllTask(idNote: String): ArrayList<Task> {
        val results = realm.where(Task::class.java).equalTo("idNote", idNote).findAll()
        val list = ArrayList<Task>()
        for (item in results) {
            // Copies each task into a new unmanaged Task, so the list can be used after the query
            // or on other threads.
            list.add(Task(item.idTask, item.idNote, item.isChecked, item.title))
        }
        return list
    }

    // Get note by ID
    fun getNoteById(id: String): NoteDB? {
        return try {
            // Returns the live stored object, so writes to it must happen inside a transaction.
            realm.where(NoteDB::class.java)
                .equalTo("idNote", id)
                .findFirst()
        } catch (e: RealmException) {
            Log.e("TAG", "getNoteById error: ${e.message}")
            null
        }
    }

    fun getDataForWidget(): ArrayList<NoteListItem>{
        // Takes the first ten notes in getAllNotes' order, pinned first, and turns them into
        // widget rows.
        val notes = getWidgetNote(getAllNotes(findAllNote()), 10)
        val items = ArrayList<NoteListItem>()
        notes.forEach {
            items.add(it.convertToNoteItemWithWidget())
        }
        return items
    }

    private fun getWidgetNote(originalList: ArrayList<NoteDB>, maxElements: Int): ArrayList<NoteDB> {
        // Takes at most maxElements. For example, 4 notes with a limit of 10 give 4, and 25 notes
        // give 10. The sublist is copied so the result does not depend on the input list.
        val elementsToTake = if (maxElements >= originalList.size) originalList.size else maxElements
        return ArrayList(originalList.subList(0, elementsToTake))
    }

    // Conversation
    fun insertConvert(conver: Conversation, callBack: (Boolean) -> Unit) {
        // Background upsert of a conversation, reported through the callback.
        realm.executeTransactionAsync({ transactionRealm ->
            transactionRealm.insertOrUpdate(conver)
        }, {
            callBack(true)
        }, { error ->
            callBack(false)
        })
    }

    fun findAllConvert(): List<Conversation> {
        return if (::realm.isInitialized) {
            val query = realm.where(Conversation::class.java)
            query.findAll().toList()
        } else {
            emptyList()
        }
    }

    fun getConversationAtLast(): Conversation? {
        // Last element of the unsorted conversation results. It reads realm without a guard.
        return realm.where(Conversation::class.java).findAll().lastOrNull()
    }

    fun getConverById(id: String): Conversation? {
        return try {
            realm.where(Conversation::class.java)
                .equalTo("conversationId", id)
                .findFirst()
        } catch (e: RealmException) {
            Log.e("TAG", "getConverById error: ${e.message}")
            null
        }
    }

    fun deleteHistory(id: String, callBack: (Boolean) -> Unit) {
        realm.executeTransactionAsync({ transactionRealm ->
            val conversation =
                transactionRealm.where(Conversation::class.java).equalTo("conversationId", id)
                    .findFirst()
            // Deletes only the conversation row. Its content objects are not deleted here.
            conversation?.deleteFromRealm()
        }, {
            callBack(true)
        }, { error ->
            callBack(false)
        })
    }

    fun deleteAllHistory(callBack: (Boolean) -> Unit) {
        realm.executeTransactionAsync({ transactionRealm ->
            val conversation =
                transactionRealm.where(Conversation::class.java).findAll()
            // Removes every conversation row in one background transaction.
            conversation?.deleteAllFromRealm()
        }, {
            callBack(true)
        }, { error ->
            callBack(false)
        })
    }

    fun addContentToConversation(conversationId: String, newContent: Content) {
        realm.executeTransaction { transactionRealm ->
            val conversation = transactionRealm.where(Conversation::class.java)
                .equalTo("conversationId", conversationId)
                .findFirst()

            // Appending a new object to the stored list copies it into the database. An unknown
            // conversationId changes nothing.
            conversation?.content?.add(newContent)
        }
    }

    fun updateContentToConversation(conversationId: String, newContent: String, positionContent: Int) {
        // The lambda parameter hides the realm field, so every query here uses the transaction's
        // instance.
        realm.executeTransaction { realm ->
            val conversation = realm.where(Conversation::class.java)
                .equalTo("conversationId", conversationId)
                .findFirst()

            // The position is range-checked against the conversation's contents.
            if (conversation != null && positionContent >= 0 && positionContent < conversation.content.size) {
                conversation.content[positionContent]?.content = newContent
            } else {
                // Out-of-range positions or a missing conversation only print to standard output.
                // Nothing is thrown.
                println("Conversation or content at the specified position does not exist")
            }
        }
    }
    
    /**
     * Every content entry is checked, and in each one only the first matching source entry is
     * replaced. For example, sources [x, y, x] with sourceId x and newId z become [z, y, x].
     */
    @Suppress("UNUSED")
    fun updateSourceIdInConversations(sourceId: String, newId: String) {
        realm.executeTransaction { realm ->
            // Find all conversations
            val conversations = realm.where(Conversation::class.java).findAll()
            
            // Filter conversations that have the source ID in their content
            val conversationsToUpdate = conversations.filter { conversation ->
                conversation.content.any { content -> 
                    content.source.contains(sourceId)
                }
            }
            
            // Update the source ID in each relevant conversation
            conversationsToUpdate.forEach { conversation ->
                conversation.content.forEach { content ->
                    // Replace the first instance of sourceId with newId
                    val sourceIndex = content.source.indexOf(sourceId)
                    if (sourceIndex != -1) {
                        content.source.set(sourceIndex, newId)
                    }
                }
            }
        }
    }

    // Audio
    fun addAudio(audio: Audio, callBack: (Boolean) -> Unit) {
        // Background upsert. Errors are logged before false is reported.
        realm.executeTransactionAsync({ transactionRealm ->
            transactionRealm.insertOrUpdate(audio)
        }, {
            callBack(true)
        }, { error ->
            Log.e("TAG", "add_audio=${error.message}")
            callBack(false)
        })
    }

    fun deleteAudio(note_id: String) {
        // Synchronous. Removes every audio row of the note along with its transcript rows, but not
        // the audio files.
        realm.executeTransaction {
            val audios = realm.where(Audio::class.java)
                .equalTo("note_id", note_id)
                .findAll()

            audios.forEach { item ->
                item.trans_speaker.deleteAllFromRealm()
                item.deleteFromRealm()
            }
        }
    }

    fun isRealmInitialized(): Boolean {
        return ::realm.isInitialized
    }

    fun getAudio(noteID: String): Audio? {
        return try {
            // A note with several audio rows yields only the first one found.
            realm.where(Audio::class.java)
                .equalTo("note_id", noteID)
                .findFirst()
        } catch (e: RealmException) {
            Log.e("TAG", "getAudio error: ${e.message}")
            null
        }
    }

    fun getAudioFromAudioID(audioId: Int): Audio? {
        return try {
            // Looks up the audioId field, not note_id.
            realm.where(Audio::class.java)
                .equalTo("audioId", audioId)
                .findFirst()
        } catch (e: RealmException) {
            Log.e("TAG", "getAudio error: ${e.message}")
            null
        }
    }

    fun deleteAllAudio(callBack: (Boolean) -> Unit) {
        realm.executeTransactionAsync({ transactionRealm ->
            val saves = transactionRealm.where(Audio::class.java).findAll()
            // Deletes audio rows only. Their transcript rows and files are not removed here.
            saves?.deleteAllFromRealm()
        }, {
            callBack(true)
        }, { error ->
            callBack(false)
        })
    }

    fun getAllAudio(): List<Audio> {
        return if (::realm.isInitialized) {
            val query = realm.where(Audio::class.java)
            query.findAll().toList()
        } else {
            emptyList()
        }
    }

    fun updateSyncAudio(audioID: String, isSync: Boolean) {
        try {
            realm.executeTransaction {
                // A non-numeric audioID throws NumberFormatException, which the RealmException
                // handler below does not catch.
                val audio = realm.where(Audio::class.java)
                    .equalTo("audioId", audioID.toInt())
                    .findFirst()
                audio?.isSync = isSync
            }
        } catch (e: RealmException) {
            Log.e("TAG", "updateTask: ${e.message}")
        }
    }

    fun updateTranscriptAudio(noteID: String, transcripts: ArrayList<TransSpeaker>) {
        try {
            realm.executeTransaction {
                val audio = realm.where(Audio::class.java)
                    .equalTo("note_id", noteID)
                    .findFirst()
                if (audio != null) {
                    // clear only drops the links. The old TransSpeaker rows remain in the
                    // database.
                    audio.trans_speaker.clear()
                    audio.trans_speaker.addAll(transcripts)
                }
            }
        } catch (e: RealmException) {
            Log.e("TAG", "updateTask: ${e.message}")
        }
    }

    fun updatePathAudio(noteID: String, path: String) {
        try {
            realm.executeTransaction {
                val audio = realm.where(Audio::class.java)
                    .equalTo("note_id", noteID)
                    .findFirst()
                if (audio != null) {
                    // Only the first audio row of the note gets the new file path.
                    audio.file = path
                }
            }
        } catch (e: RealmException) {
            Log.e("TAG", "updateTask: ${e.message}")
        }
    }

    fun updateOptimizedAudio(noteID: String, optimized: String) {
        try {
            realm.executeTransaction {
                val audio = realm.where(Audio::class.java)
                    .equalTo("note_id", noteID)
                    .findFirst()
                if (audio != null) {
                    // Stores the optimized text on the note's first audio row. If there is no
                    // audio row, nothing happens.
                    audio.optimized_text = optimized
                }
            }
        } catch (e: RealmException) {
            Log.e("TAG", "updateTask: ${e.message}")
        }
    }

    fun updateAudioID(audioID: Int, noteId: String) {
        try {
            realm.executeTransaction {
                val audio = realm.where(Audio::class.java)
                    .equalTo("note_id", noteId)
                    .findFirst()
                if (audio != null) {
                    // Reassigns audioId on the note's first audio row, which changes what
                    // getAudioFromAudioID and updateSyncAudio find.
                    audio.audioId = audioID
                }
            }
        } catch (e: RealmException) {
            Log.e("TAG", "updateTask: ${e.message}")
        }
    }

    fun updateTransSpeaker(transSpeaker: ArrayList<AudioSpeakerItem>, noteId: String) {
        try {
            realm.executeTransaction {
                val audio = realm.where(Audio::class.java)
                    .equalTo("note_id", noteId)
                    .findFirst()
                if (audio != null) {
                    // The old rows are deleted first, since createObject needs each item.id to be
                    // absent as a primary key.
                    audio.trans_speaker.deleteAllFromRealm()
                    // The stored transcript text is cleared, so the speaker rows below become the
                    // transcript.
                    audio.transcript_text = ""
                    // Each item becomes a new stored row keyed by its id. If anything throws,
                    // executeTransaction rolls back the deletions as well.
                    val translated = transSpeaker.map { item ->
                        realm.createObject(TransSpeaker::class.java, item.id).apply {
                            speaker = item.speaker
                            text = item.text
                            start = item.start
                            end = item.end
                            translate = item.translate
                        }
                    }
                    audio.trans_speaker.addAll(translated)
                }
            }
        } catch (e: RealmException) {
            Log.e("TAG", "updateTask: ${e.message}")
        }
    }

    fun updateTransSpeakerItem(note_id: String, transSpeakerId: String, newSpeaker: String, newText: String) {
        try {
            realm.executeTransaction {
                val audio = realm.where(Audio::class.java)
                    .equalTo("note_id", note_id)
                    .findFirst()

                if (audio != null) {
                    // Finds the row by a linear scan of the note's transcript list. An unknown id
                    // does nothing.
                    val transSpeakerItem = audio.trans_speaker.firstOrNull { it.id == transSpeakerId }

                    transSpeakerItem?.apply {
                        speaker = newSpeaker
                        text = newText
                    }
                }
            }
        } catch (e: RealmException) {
            Log.e("TAG", "updateTransSpeaker: ${e.message}")
        }
    }

    fun updateTransSpeakerTranslate(note_id: String, transSpeakerId: String, translate: String) {
        try {
            realm.executeTransaction {
                val audio = realm.where(Audio::class.java)
                    .equalTo("note_id", note_id)
                    .findFirst()
                if (audio != null) {
                    val transSpeakerItem = audio.trans_speaker.firstOrNull { it.id == transSpeakerId }
                    // Changes only the translation, leaving speaker and text as they are.
                    transSpeakerItem?.apply { this.translate = translate }
                }
            }
        } catch (e: RealmException) {
            Log.e("TAG", "updateTransSpeaker: ${e.message}")
        }
    }

    fun convertToArrayAudioSpeaker(audioSpeakerItems: ArrayList<TransSpeaker>): List<AudioSpeakerItem> {
        val list = ArrayList<AudioSpeakerItem>()
        // Maps id, speaker, text, start and end. The translate field is not carried over.
        audioSpeakerItems.forEach { speakerDB ->
            val speakerItem = AudioSpeakerItem(speakerDB.id, speakerDB.speaker, speakerDB.text, speakerDB.start, speakerDB.end)
            list.add(speakerItem)
        }
        return list
    }

    fun getNextId(): Int {
        // One above the largest stored id. For example, no rows give 1 and a maximum of 7 gives 8.
        return getMaxAudioId() + 1
    }

    fun getMaxAudioId(): Int {
        return if (::realm.isInitialized) {
            // max returns null on an empty table, which becomes 0. This reads the id field, not
            // audioId.
            val maxId = realm.where(Audio::class.java).max("id")
            maxId?.toInt() ?: 0
        } else {
            0
        }
    }

    fun updateTitleAudio(titleAudio: String, noteId: String) {
        try {
            realm.executeTransaction {
                val audio = realm.where(Audio::class.java)
                    .equalTo("note_id", noteId)
                    .findFirst()
                if (audio != null) {
                    audio.name = titleAudio
                }
            }
        } catch (e: RealmException) {
            Log.e("TAG", "updateTask: ${e.message}")
        }
    }

    fun checkRealmInit(calBack: () -> Unit) {
        // Opens the database only when realm was never assigned, and then calls back only on
        // success. A failed open never invokes calBack, and an assigned but closed realm calls
        // back at once.
        if (!isRealmInitialized()) setUpRealm { if (it) calBack() } else calBack()
    }

    // ========== FOLDER METHODS ==========

    fun getFolderById(id: String): FolderDB? {
        // Any exception, including an unassigned realm, yields null.
        return try {
            realm.where(FolderDB::class.java)
                .equalTo("_id", id)
                .findFirst()
        } catch (e: Exception) {
            null
        }
    }

    fun updateFolderInternal(folderId: String, name: String, backgroundColor: String) {
        // Sets name and color only. isSync is not cleared, unlike updateFolderOfNote.
        realm.executeTransaction { r ->
            val folder = r.where(FolderDB::class.java)
                .equalTo("_id", folderId)
                .findFirst()
            folder?.apply {
                this.name = name
                this.background_color = backgroundColor
            }
        }
    }

    fun updateFolderPinInternal(folderId: String, pin: Int) {
        realm.executeTransaction { r ->
            val folder = r.where(FolderDB::class.java)
                .equalTo("_id", folderId)
                .findFirst()
            folder?.apply {
                this.pin = pin
            }
        }
    }

    fun updateNotesFolderToUnfiled(folderId: String) {
        realm.executeTransaction { r ->
            val notes = r.where(NoteDB::class.java)
                .equalTo("folder._id", folderId)
                .findAll()
            // The link query matches notes by their folder's _id. Clearing the link leaves isSync
            // unchanged.
            notes.forEach { note ->
                note.folder = null
            }
        }
    }

    /**
     * Deletes the notes themselves. Their tasks and audio rows are not removed here.
     */
    fun deleteNotesInFolder(folderId: String) {
        realm.executeTransaction { r ->
            r.where(NoteDB::class.java)
                .equalTo("folder._id", folderId)
                .findAll()
                .deleteAllFromRealm()
        }
    }

    /**
     * Deleting the folder only clears the links from its notes. Run updateNotesFolderToUnfiled or
     * deleteNotesInFolder first, because afterwards no note matches folder._id any more.
     */
    fun deleteFolder(folderId: String) {
        realm.executeTransaction { r ->
            r.where(FolderDB::class.java)
                .equalTo("_id", folderId)
                .findFirst()
                ?.deleteFromRealm()
        }
    }

    fun getFolderByIdServer(idServer: String): FolderDB? {
        return if (::realm.isInitialized) {
            // Finds a folder by its server-side id, or returns null before realm is assigned.
            realm.where(FolderDB::class.java)
                .equalTo("idServer", idServer)
                .findFirst()
        } else null
    }

    fun syncFoldersFromNotes(folders: List<FolderDB>) {
        Log.e("TAG", "syncFoldersFromNotes: Start with ${folders.size} unique folders")
        if (!::realm.isInitialized) {
            Log.e("TAG", "syncFoldersFromNotes: Realm not initialized")
            return
        }

        // An empty list skips the transaction entirely, but the finishing log line still runs.
        if (folders.isNotEmpty()) {
            realm.executeTransaction { r ->
                folders.forEach { folder ->
                    val existingFolder = r.where(FolderDB::class.java)
                        .equalTo("_id", folder._id)
                        .findFirst()

                    // Only these six fields are overwritten, so local-only fields such as isSync
                    // keep their stored values.
                    if (existingFolder != null) {
                        Log.e("TAG", "syncFoldersFromNotes: Updating existing folder _id: ${folder._id}")
                        existingFolder.apply {
                            name = folder.name
                            background_color = folder.background_color
                            note_count = folder.note_count
                            pin = folder.pin
                            created_at = folder.created_at
                            updated_at = folder.updated_at
                        }
                    } else {
                        Log.e("TAG", "syncFoldersFromNotes: Creating missing folder _id: ${folder._id}")
                        // Folders not yet stored are inserted whole, with every field taken from
                        // the argument.
                        r.insertOrUpdate(folder)
                    }
                }
            }
        }
        Log.e("TAG", "syncFoldersFromNotes: Finished syncing ${folders.size} folders")
    }

    fun getNotesCountByFolder(folder: String): Int {
        if (!::realm.isInitialized) return 0
        // Counts through the folder link. Notes without a folder are never counted here.
        return realm.where(NoteDB::class.java)
            .equalTo("folder._id", folder)
            .count().toInt()
    }

    fun getNotesByFolder(folderId: String): List<NoteDB> {
        if (!::realm.isInitialized) return emptyList()
        return realm.where(NoteDB::class.java)
            .equalTo("folder._id", folderId)
            .findAll().toList()
    }

    fun getUnfiledNotesCount(): Int {
        if (!::realm.isInitialized) return 0
        // Unfiled means the folder link is null, which also covers notes whose folder was deleted.
        return realm.where(NoteDB::class.java)
            .isNull("folder")
            .count().toInt()
    }

    fun getUnfiledNotes(): List<NoteDB> {
        if (!::realm.isInitialized) return emptyList()
        return realm.where(NoteDB::class.java)
            .isNull("folder")
            .findAll().toList()
    }

    fun getPinnedFolders(): List<FolderDB> {
        if (!::realm.isInitialized) return emptyList()
        // Only pin values above 0 are included, highest first. For example, pins 3, 1 and 0 give
        // the folders with 3 and 1.
        return realm.where(FolderDB::class.java)
            .greaterThan("pin", 0)
            .findAll()
            .sort("pin", Sort.DESCENDING)
            .toList()
    }

    fun getAllUniqueTags(): List<String> {
        val notes = findAllNote()
        // toSet keeps the first-seen order, so tags appear in the order of the notes and of their
        // tag lists.
        return notes.flatMap { it.tags }.toSet().toList()
    }

    // ========== QUIZ METHODS ==========

    fun getQuizByNoteId(noteId: String): QuizDB? {
        if (!::realm.isInitialized) return null
        return realm.where(QuizDB::class.java)
            .equalTo("note_id", noteId)
            .findFirst()
    }

    fun saveQuiz(quiz: QuizDB, callBack: (Boolean) -> Unit) {
        if (!::realm.isInitialized) {
            callBack(false)
            return
        }
        // First check if the object is managed and detach it from Realm if needed
        val detachedQuiz = if (quiz.isManaged) {
            // Stored objects are tied to the thread that loaded them. The background transaction
            // below therefore needs an unmanaged copy.
            realm.copyFromRealm(quiz)
        } else {
            quiz
        }
        
        // The quiz and the note's has_quiz flag are written in the same transaction, so either
        // both change or neither does.
        realm.executeTransactionAsync({ bgRealm ->
            // Insert the detached copy
            bgRealm.insertOrUpdate(detachedQuiz)
            
            // Update the has_quiz flag on the note
            val note = bgRealm.where(NoteDB::class.java)
                .equalTo("idNote", detachedQuiz.note_id)
                .findFirst()
            // A quiz whose note_id matches no note is still saved, and no flag is set.
            if (note != null) {
                note.has_quiz = true
            }
        }, {
            callBack(true)
        }, { error ->
            callBack(false)
        })
    }

    fun deleteQuizByNoteId(noteId: String, callBack: (Boolean) -> Unit) {
        if (!::realm.isInitialized) {
            callBack(false)
            return
        }
        // Questions are deleted before the quiz, because deleting the quiz would only drop its
        // links to them.
        realm.executeTransactionAsync({ bgRealm ->
            val quiz = bgRealm.where(QuizDB::class.java)
                .equalTo("note_id", noteId)
                .findFirst()
            
            // Delete all questions first (cascade delete)
            quiz?.questions?.deleteAllFromRealm()
            
            // Then delete the quiz itself
            quiz?.deleteFromRealm()
            
            // Update the has_quiz flag on the note
            val note = bgRealm.where(NoteDB::class.java)
                .equalTo("idNote", noteId)
                .findFirst()
            // The flag is cleared even when no quiz was found.
            if (note != null) {
                note.has_quiz = false
            }
        }, {
            callBack(true)
        }, { error ->
            callBack(false)
        })
    }

    // ========== FLASHCARD METHODS ==========

    fun getFlashcardByNoteId(noteId: String): FlashcardDB? {
        if (!::realm.isInitialized) return null
        return realm.where(FlashcardDB::class.java)
            .equalTo("note_id", noteId)
            .findFirst()
    }

    fun saveFlashcard(flashcard: FlashcardDB, callBack: (Boolean) -> Unit) {
        if (!::realm.isInitialized) {
            callBack(false)
            return
        }
        // First check if the object is managed and detach it from Realm if needed
        val detachedFlashcard = if (flashcard.isManaged) {
            // Same reason as in saveQuiz: the background transaction cannot use an object owned by
            // this thread.
            realm.copyFromRealm(flashcard)
        } else {
            flashcard
        }
        
        realm.executeTransactionAsync({ bgRealm ->
            // Insert the detached copy
            bgRealm.insertOrUpdate(detachedFlashcard)
            
            // Update the has_flashcards flag on the note
            val note = bgRealm.where(NoteDB::class.java)
                .equalTo("idNote", detachedFlashcard.note_id)
                .findFirst()
            if (note != null) {
                note.has_flashcards = true
            }
        }, {
            callBack(true)
        }, { error ->
            callBack(false)
        })
    }

    fun deleteFlashcardByNoteId(noteId: String, callBack: (Boolean) -> Unit) {
        if (!::realm.isInitialized) {
            callBack(false)
            return
        }
        realm.executeTransactionAsync({ bgRealm ->
            val flashcard = bgRealm.where(FlashcardDB::class.java)
                .equalTo("note_id", noteId)
                .findFirst()
            
            // Delete all cards and weak_cards first (cascade delete)
            flashcard?.cards?.deleteAllFromRealm()
            // Cards and weak cards are separate lists, and both must be deleted before the parent
            // row.
            flashcard?.weak_cards?.deleteAllFromRealm()
            
            // Then delete the flashcard itself
            flashcard?.deleteFromRealm()
            
            // Update the has_flashcards flag on the note
            val note = bgRealm.where(NoteDB::class.java)
                .equalTo("idNote", noteId)
                .findFirst()
            if (note != null) {
                note.has_flashcards = false
            }
        }, {
            callBack(true)
        }, { error ->
            callBack(false)
        })
    }

    fun deleteFlashcardItem(noteId: String, cardId: String, callBack: (Boolean) -> Unit) {
        if (!::realm.isInitialized) {
            callBack(false)
            return
        }
        realm.executeTransactionAsync({ bgRealm ->
            val flashcard = bgRealm.where(FlashcardDB::class.java)
                .equalTo("note_id", noteId)
                .findFirst()
            if (flashcard != null) {
                // Deleting a row removes it from every list that links to it. has_flashcards stays
                // set even if this empties both lists.
                val cardToDelete = flashcard.cards.where().equalTo("id", cardId).findFirst()
                if (cardToDelete != null) {
                    cardToDelete.deleteFromRealm()
                }
                
                // If the same row was in both lists, it is already gone after the delete above, so
                // this query finds nothing.
                val weakCardToDelete = flashcard.weak_cards.where().equalTo("id", cardId).findFirst()
                if (weakCardToDelete != null) {
                    weakCardToDelete.deleteFromRealm()
                }
            }
        }, {
            callBack(true)
        }, { error ->
            callBack(false)
        })
    }

    fun deleteQuizQuestionLocal(noteId: String, questionId: String, callback: (Boolean) -> Unit) {
        try {
            realm.executeTransactionAsync({ r ->
                val quiz = r.where(QuizDB::class.java).equalTo("note_id", noteId).findFirst()
                quiz?.let {
                    // The text "all" deletes every question but keeps the quiz row and the note's
                    // has_quiz flag.
                    if (questionId == "all") {
                        it.questions.deleteAllFromRealm()
                    } else {
                        val questionToDelete = it.questions.where().equalTo("id", questionId).findFirst()
                        questionToDelete?.deleteFromRealm()
                    }
                }
            }, {
                callback(true)
            }, { error ->
                Log.e("TAG", "deleteQuizQuestionLocal error: ${error.message}")
                callback(false)
            })
        } catch (e: Exception) {
            // Covers failures to start the transaction, such as an unassigned realm, which are
            // reported as false.
            callback(false)
        }
    }
}
