/*
 * Acts as the view model behind a note editor screen, moving a note between the Realm database and
 * the editor's binding and adapter. setNoteDB reads the note whose id is in the shared
 * NoteManager.noteID and fills the view and this object's fields: audio path, YouTube data, tags,
 * folder and colors. getNote later reads those same fields and the views back into a fresh NoteDB.
 * insertOrUpdateNote then inserts, updates or deletes it, choosing by noteIdOrigin. The rest
 * fetches quiz and flashcard data from the server into Realm, drives bottom sheets and a popup
 * menu, and builds the text handed to chat, quiz or share features.
 */
package com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.PopupWindow

import androidx.fragment.app.FragmentManager

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.teldebex.noteai.R
import com.teldebex.noteai.bottomSheet.AudioPlayerSheet
import com.teldebex.noteai.bottomSheet.CheckboxesSheet
import com.teldebex.noteai.bottomSheet.CheckboxesSheetInterface
import com.teldebex.noteai.databinding.NewNoteFragmentBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.NoteRating
import com.teldebex.noteai.manager.database.model.AudioSpeakerItem
import com.teldebex.noteai.manager.database.model.FlashcardDB
import com.teldebex.noteai.manager.database.model.FlashcardItemDB
import com.teldebex.noteai.manager.database.model.FolderDB
import com.teldebex.noteai.manager.database.model.NoteDB
import com.teldebex.noteai.manager.database.model.QuestionDB
import com.teldebex.noteai.manager.database.model.QuizDB
import com.teldebex.noteai.manager.database.model.Task
import com.teldebex.noteai.model.note.FlashcardsResponse
import com.teldebex.noteai.model.note.QuizResponse
import com.teldebex.noteai.network.FTApiLogin
import com.teldebex.noteai.network.FTRepositoryLogin
import com.teldebex.noteai.ui.newNote.newnote.NewNoteAdapter
import com.teldebex.noteai.ui.newNote.newnote.TypeNote
import com.teldebex.noteai.ui.newNote.newnote.newNoteManager.AIRequestHelper
import com.teldebex.noteai.ui.newNote.newnote.newNoteManager.ColorManager
import com.teldebex.noteai.ui.newNote.newnote.newNoteManager.CommandAIFragmentViewModel
import com.teldebex.noteai.ui.newNote.newnote.newNoteManager.NewNoteAdapterManager
import com.teldebex.noteai.ui.photo.PhotoDownload
import com.teldebex.noteai.utils.Coroutines
import com.teldebex.noteai.utils.addTaskDB
import com.teldebex.noteai.utils.checkCheckBoxNotNull
import com.teldebex.noteai.utils.checkNoteNotEmpty
import com.teldebex.noteai.utils.convertDateFormat
import com.teldebex.noteai.utils.convertDpToInt
import com.teldebex.noteai.utils.convertToUTF8
import com.teldebex.noteai.utils.deleteFileAudio
import com.teldebex.noteai.utils.deletePhoto
import com.teldebex.noteai.utils.getCurrentDateTime
import com.teldebex.noteai.utils.getString
import com.teldebex.noteai.utils.getTextAdapter
import com.teldebex.noteai.utils.lastComponent
import com.teldebex.noteai.utils.removeAdapter
import com.teldebex.noteai.utils.removeHtmlTags
import com.teldebex.noteai.utils.setFocusFirstItemAdapter
import com.teldebex.noteai.utils.showPopUpMaterial
import com.teldebex.noteai.utils.singleClick

import io.realm.RealmList

import java.util.UUID

/**
 * Reads and writes state it inherits from CommandAIFragmentViewModel, such as isEdit,
 * isShowedCheckBox, textHtml and adapterPhoto; several methods here depend on those values being
 * current.
 */
open class NewNoteFragmentViewModel: CommandAIFragmentViewModel() {

    // Khởi tạo RepositoryLogin
    private val repositoryLogin = FTRepositoryLogin(FTApiLogin())

    /**
     * setNoteDB invokes this once the stored note's tags have replaced the tags list; when it is
     * null, nobody is notified.
     */
    var onTagsLoaded: (() -> Unit)? = null

    var isSearchedAINote: Boolean = false

    var isAutoSave:Boolean = false

    lateinit var adapter: NewNoteAdapter

    lateinit var newNoteAdapterManager: NewNoteAdapterManager

    lateinit var aiRequestHelper : AIRequestHelper

    /**
     * Created by initPhoto. getPhotoNote asks it whether a local photo file exists, so while it is
     * null no local photo path is restored.
     */
    var photoDownload: PhotoDownload? = null

    /**
     * insertOrUpdateNote tests this, not NoteManager.noteID, so an editor opened under "111",
     * "222", "333" or "444" keeps taking the insert path even after insertNote has replaced
     * NoteManager.noteID with the stored id. On those later calls insertNoteItem sees a stored id
     * and reuses it as idNote.
     */
    var noteIdOrigin:String = ""

    var isCamera = false

    private var audioPlayerSheet: AudioPlayerSheet? = null

    /**
     * Holds the three color and image values that getNote joins into note.image and that setNoteDB
     * splits back out.
     */
    private val colorManager = ColorManager()

    var path: Uri? = null

    var checkboxesSheet: CheckboxesSheet? = null

    var cropImagePath = ""

    /**
     * Only ever reset to 0 here, in both branches of deleteNote.
     */
    var audioId = 0

    /**
     * Set to true through the paint callback in setPain and back to false by updateNote.
     */
    var isChanged = false

    /**
     * Picks the "scan" analytics type in insertNoteItem, but only when there is neither a YouTube
     * link nor an audio path.
     */
    var isScanText =  false

    /**
     * Filled from the stored audio record. A non-empty value makes checkNoteNotEmpty consider the
     * note and selects the "audio" analytics type. Only its last path component reaches the player
     * and deleteFileAudio.
     */
    var audioPath: String = ""

    var audioTitle: String = "audio"

    /**
     * The three YouTube fields are copied verbatim into the NoteDB by getNote and are cleared by
     * deleteNote.
     */
    var youtubeLink:String = ""

    var youtubeTranscript:String = ""

    var youtubeOptimized:String = ""

    /**
     * Holds the folder _id as text. getNote looks the folder up by it whenever it is non-empty.
     */
    var folderId = ""

    /**
     * Rebuilt from the stored audio each time setNoteDB finds an audio record.
     */
    var audioSpeakers : ArrayList<AudioSpeakerItem> = arrayListOf()

    var audioDuration : Int = 0

    /**
     * Replaced from the stored note during loading and copied into a new RealmList on every
     * getNote.
     */
    var tags: MutableList<String> = mutableListOf()
    var pushToLanguage = false

    /**
     * Runs the request on an IO thread and handles the result on the main thread. The callback
     * gets false on any exception, a non-200 code or null data; otherwise it gets the outcome of
     * saving the mapped FlashcardDB.
     */
    fun getFlashcardsFromServer(noteId: String, callback: (Boolean) -> Unit) {
        Coroutines.ioToMainThread(
            {
                try {
                    // Any exception becomes null here, and null fails the safe cast below, so the
                    // error ends up as callback(false).
                    repositoryLogin.getFlashcards(noteId)
                } catch (_: Exception) {
                    null
                }
            },
            { result ->
                val response = result as? FlashcardsResponse

                if (response?.code == 200 && response.data != null) {
                    val data = response.data

                    // MAPPING (Biến đổi) data từ API sang RealmObject Database
                    val listCards = RealmList<FlashcardItemDB>().apply {
                        data.cards.forEach { cardApi ->
                            add(FlashcardItemDB().apply {
                                id = cardApi.id
                                question = cardApi.question
                                answer = cardApi.answer
                            })
                        }
                    }

                    val listWeakCards = RealmList<FlashcardItemDB>().apply {
                        data.weak_cards.forEach { cardApi ->
                            add(FlashcardItemDB().apply {
                                // Nếu ID rỗng thì mới sinh mới
                                id = cardApi.id.ifEmpty { UUID.randomUUID().toString() }
                                question = cardApi.question
                                answer = cardApi.answer
                            })
                        }
                    }

                    // Tạo Object Flashcard và lưu
                    val newFlashcardDb = FlashcardDB().apply {
                        note_id = data.note_id
                        cards = listCards
                        weak_cards = listWeakCards
                    }

                    // The callback fires only after the save has completed and reports whether it
                    // succeeded.
                    DataBaseManager.saveFlashcard(newFlashcardDb) { isSaved ->
                        callback(isSaved)
                    }

                } else {
                    callback(false)
                }
            }
        )
    }

    /**
     * Follows the same IO-then-main flow and failure rules as getFlashcardsFromServer, but maps
     * questions into a QuizDB.
     */
    fun getQuizFromServer(noteId: String, callback: (Boolean) -> Unit) {
        Coroutines.ioToMainThread(
            {
                try {
                    repositoryLogin.getQuiz(noteId)
                } catch (_: Exception) {
                    null
                }
            },
            { result ->
                val response = result as? QuizResponse

                if (response?.code == 200 && response.data != null) {
                    val data = response.data

                    // MAPPING (Biến đổi) data từ API sang RealmObject Database
                    val listQuestions = RealmList<QuestionDB>().apply {
                        data.questions.forEach { qApi ->
                            add(QuestionDB(
                                id = qApi.id,
                                question = qApi.question,
                                options = RealmList<String>().apply { addAll(qApi.options) },
                                correct_index = qApi.correct_index,
                                explanation = qApi.explanation
                            ))
                        }
                    }

                    // Tạo Object Quiz và lưu
                    val newQuizDb = QuizDB(
                        note_id = data.note_id,
                        questions = listQuestions
                    )

                    DataBaseManager.saveQuiz(newQuizDb) { isSaved ->
                        callback(isSaved)
                    }

                } else {
                    callback(false)
                }
            }
        )
    }

    //TODO: INIT*****************************************
    fun initPhoto(context: Context) {
        photoDownload = PhotoDownload(context)
    }

    /**
     * Sets up the photo adapter, resets the shared photo list, and applies the special startup
     * cases for ids "222" and "444". Loading the stored note waits for checkRealmInit. The
     * callback passes on the photo list and the clicked position from photo taps.
     */
    fun setNoteDB(binding: NewNoteFragmentBinding, adapter: NewNoteAdapter, context: Context, window: Window, loadYoutube: () -> Unit, scanText: () -> Unit, resources: Resources, callback: (List<String>, Int) -> Unit) {

        Log.e("TAG", "NOTE_ID==" + NoteManager.noteID)
        initPhotoAdapter(context, binding) { arrayList, clickedPosition ->
            callback(arrayList, clickedPosition)


        }
        initPhoto(context)
        // Emptying the shared list before getPhotoNote refills it keeps photos from an earlier
        // note out of this one.
        NoteManager.photos.clear()

        // Under id "222" the editor starts in checkbox mode with isEdit set. Focus on the first
        // row is posted 300 ms later on the main looper instead of being requested at once.
        if (NoteManager.noteID == "222") {
            checkbox(binding, adapter)
            binding.viewBelowEditTextNote.visibility = View.GONE

            Handler(Looper.getMainLooper()).postDelayed({
                setFocusFirstItemAdapter(0, adapter, binding, context)
            }, 300)
            isEdit = true

        }

        // Under id "444" the caller's scanText lambda runs before any database work.
        if (NoteManager.noteID == "444") {
            scanText()
        }

        // Everything below runs only after Realm is ready. If no note exists for the id, only the
        // status bar is styled.
        DataBaseManager.checkRealmInit {

            val note = DataBaseManager.getNoteById(NoteManager.noteID)
            if (note != null) {

                // Set before getNote can run, so a later save stays in the same folder.
                folderId = note.folder?._id.toString()
                tags.clear()
                tags.addAll(note.tags)
                onTagsLoaded?.invoke()
                Log.e(
                    "TAG",
                    "folderId==${folderId} -- hasQuiz=${note.has_quiz}--flasCrad=${note.has_flashcards}"
                )
                getPhotoNote(note, binding, context)
                // note.image is written by getNote as "color,image,colorByImage", and only a value
                // with exactly three parts is applied. For example, "none,none,none" shows
                // viewLine and paints nothing, while "FF8800,none,none" hides viewLine and paints
                // the background with parseColor("#FF8800").
                val arrColor = note.image?.split(",")
                if (arrColor?.size == 3) {
                    colorManager.saveColor = arrColor[0]
                    colorManager.saveImage = arrColor[1]
                    colorManager.saveColorByImage = arrColor[2]

                    if (arrColor[0] == "none" && arrColor[1] == "none" && arrColor[2] == "none") {

                        binding.viewLine.visibility = View.VISIBLE

                    } else {
                        binding.viewLine.visibility = View.GONE
                    }

                    // A solid background is painted only when a color is set and no image is set.
                    // saveColor must be a hex string that Color.parseColor accepts once "#" is
                    // added.
                    if (arrColor[0] != "none" && arrColor[1] == "none") {
                        colorManager.setColorDarkMode(NoteManager.noteID, context)

                        val colorInt =
                            Color.parseColor("#${colorManager.saveColor}")

                        colorManager.setBGColor(
                            colorInt,
                            window,
                            binding
                        )

                    } else {
                        colorManager.setColorDarkMode(NoteManager.noteID, context)
                    }

                    // Any image value takes this branch, and the image background is drawn from
                    // saveColorByImage rather than saveColor.
                    if (arrColor[1] != "none") {
                        colorManager.setImageAndColorByDarkMode(NoteManager.noteID, context)

                        colorManager.setImageBG(
                            colorManager.saveColorByImage,
                            window,
                            resources,
                            binding,
                            context
                        )
                    }

                }


                binding.apply {

                    // When the note has audio, the header, line and title field are hidden. The
                    // title text is set to the audio name here, but the line further down replaces
                    // it with note.title.
                    val audio = DataBaseManager.getAudio(NoteManager.noteID)
                    if (audio != null) {
                        hasAudio = true
                        audioSpeakers.clear()
                        viewHeader.visibility = View.GONE
                        viewLine.visibility = View.GONE
                        audioPath = audio.file
                        editTextTitle.visibility = View.GONE
                        editTextTitle.setText(audio.name)
                        // A plain transcript with no speaker segments becomes a single "Speaker 1"
                        // segment covering the whole clip. For example, a duration of 90 gives
                        // start 0f and end 90f.
                        if (audio.transcript_text != "" && audio.trans_speaker.size == 0) {
                            val audioTrans = AudioSpeakerItem().apply {
                                speaker = "Speaker 1"
                                start = 0f
                                end = audio.duration.toFloat()
                                text = audio.transcript_text.toString()
                            }
                            audioSpeakers.add(audioTrans)
                        } else {
                            audio.trans_speaker.forEach { item ->
                                val audioTrans = AudioSpeakerItem().apply {
                                    id = item.id
                                    speaker = item.speaker
                                    end = item.end
                                    start = item.start
                                    text = item.text
                                }
                                audioSpeakers.add(audioTrans)
                            }
                        }

                        // The summary view is shown only when the note has no body text, no tasks
                        // and at least one speaker segment.
                        if (note.subTitle.toString() == "" && note.getArrayListTask().size == 0 && audio.trans_speaker.size != 0) {
                            viewSummary.root.visibility = View.VISIBLE
                        }

                    } else {
                        hasAudio = false
                        viewHeader.visibility = View.VISIBLE
                    }

                    Log.e("TAG", "youtube_url=${note.youtube_url}")
                    // loadYoutube runs after youtubeLink is set but before the transcript and
                    // optimized fields are filled.
                    if (note.youtube_url != "") {
                        youtubeLink = note.youtube_url
                        loadYoutube()
                        youtubeTranscript = note.youtube_transcript_text
                        youtubeOptimized = note.youtube_optimized
                        youtubeItem.root.visibility = View.VISIBLE
                    }

                    editTextTitle.setText(note.title)

                    // The stored HTML is rendered into editTextNote first, so textNote and
                    // textFirst below capture the rendered plain text.
                    displayTextHtml(note.subTitle.toString(), binding)

                    tags.clear()
                    tags.addAll(note.tags)
                    textNote = editTextNote.text.toString()
                    textFirst = textNote
                    isShowedCheckBox = note.isShowedCheckbox
                    // A note stored in checkbox mode but without tasks opens in text mode.
                    if (isShowedCheckBox && note.getArrayListTask().size == 0) {
                        isShowedCheckBox = false
                    }
                    if (isShowedCheckBox) {
                        if (note.getArrayListTask().isNotEmpty()) {
                            adapter.setData(note.getArrayListTask())
                        }


                        editTextNote.visibility = View.INVISIBLE
                        listView.visibility = View.VISIBLE
                        btnAddMainTask.visibility = View.GONE
                        viewBelowEditTextNote.visibility = View.GONE

                    } else {
                        viewBelowEditTextNote.visibility = View.VISIBLE
                        listView.visibility = View.INVISIBLE
                        editTextNote.visibility = View.VISIBLE
                    }

                }

            } else {
                // These two window flags must be set and cleared as shown before statusBarColor is
                // drawn. Here that happens only when no stored note was found.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = context.getColor(R.color.main_adapter)
                Log.e("TAG", "btnPaint=2")

            }

        }
    }

    /**
     * note.photo holds entries joined by "<,>", the format getNote writes; for example
     * "p1.jpg<,>p2.jpg" splits into two entries. Entries containing "http" are always kept. Other
     * entries are kept only if photoDownload finds a file named by their last path component.
     */
    private fun getPhotoNote(note: NoteDB, binding: NewNoteFragmentBinding, context: Context) {

        val photo = note.photo
        // Besides null and empty, this also skips the literal text "null", which is what a null
        // photo becomes after toString.
        if (photo != null && photo != "" && photo != "null") {
            val arr = photo.split("<,>")
            if (arr.isNotEmpty()) {
                for (value in arr) {
                    if (!value.contains("http")) {
                        if (photoDownload?.checkFileExit(
                                context,
                                value.lastComponent()
                            ) == true
                        ) {
                            NoteManager.photos.add(value)
                        }

                    } else {
                        NoteManager.photos.add(value)
                    }
                }

                binding.listPhoto.visibility = View.VISIBLE
                adapterPhoto?.setData(NoteManager.photos)
            }
        }

    }


    //TODO: INSERT AND UPDATE DATA*****************************************
    fun insertOrUpdateNote(allowDeleteWhenUpdate: Boolean, binding: NewNoteFragmentBinding, adapter: NewNoteAdapter, callback: (TypeNote) -> Unit) {
        if (DataBaseManager.isRealmInitialized()) {
            if (noteIdOrigin == "111" || noteIdOrigin == "222" || noteIdOrigin == "333" || noteIdOrigin == "444") {
                insertNote(binding, adapter) {
                    callback(it)
                }
            } else {
                updateNote(allowDeleteWhenUpdate, binding, adapter) { typeNote ->
                    callback(typeNote)
                }
            }

        } else {
            callback(TypeNote.NULL)
        }

    }

    /**
     * The NoteDB is built before the emptiness check. If the editor is empty, the audio and note
     * stored under NoteManager.noteID are deleted and NULL is reported.
     */
    private fun insertNote(binding: NewNoteFragmentBinding, adapter: NewNoteAdapter, callback: (TypeNote) -> Unit) {
        Log.e("insertNote", "insert-----------------")

        val note = getNote(binding, adapter)

        if (checkNoteNotEmpty(adapter, binding, audioPath, youtubeLink)) {
            insertNoteItem(note, adapter, binding) {
                // From here on, NoteManager.noteID holds the stored id, so later deletes and loads
                // target the note just written.
                NoteManager.noteID = DataBaseManager.getNoteAtLast()?.idNote.toString()

                callback(TypeNote.INSERT)

            }
        } else {

            DataBaseManager.deleteAudio(NoteManager.noteID)
            DataBaseManager.deleteNote(NoteManager.noteID) {}
            callback(TypeNote.NULL)
        }
    }

    //TODO: INSET OR UPDATE NOTE*****************************************
    private fun insertNoteItem(
        note: NoteDB,
        adapter: NewNoteAdapter,
        binding: NewNoteFragmentBinding, callBack: () -> Unit
    ) {
        // Stamps both dates with the current time. Under a stored id it reuses that id, carries
        // over the quiz and flashcard flags, and removes the old tasks so that addTaskDB can write
        // the adapter's current ones. callBack runs only when addNote succeeds.
        NoteRating.showRateWhenAddNote = true
        note.dateSaveNote = getCurrentDateTime()
        note.updated_at = getCurrentDateTime()
        if(NoteManager.noteID != "111" && NoteManager.noteID != "333" && NoteManager.noteID != "222" && NoteManager.noteID != "444"){
            note.idNote = NoteManager.noteID

            // Keep the existing note's quiz and flashcard flags
            val existingNote = DataBaseManager.getNoteById(NoteManager.noteID)
            note.has_quiz = existingNote?.has_quiz ?: false
            note.has_flashcards = existingNote?.has_flashcards ?: false

            DataBaseManager.deleteTaskByIdNote(NoteManager.noteID)
        }
        Log.e("insertNoteItem", "youtubeLink=${note.youtube_url}")

        DataBaseManager.addNote(note) { successInsert ->
            Log.e("insertNoteItem", "insert=${successInsert}")
            if (successInsert) {
                // Tasks are attached to the id of the note DataBaseManager reports as last, read
                // after addNote has succeeded.
                addTaskDB(DataBaseManager.getNoteAtLast()?.idNote.toString(), adapter)

                // Earlier cases win. A note with both a YouTube link and an audio path is reported
                // as "youtube".
                val noteType = when {
                    youtubeLink.isNotEmpty() -> "youtube"
                    audioPath.isNotEmpty() -> "audio"
                    isScanText -> "scan"
                    else -> "normal"
                }
                NoteAnalytics.noteCreated(noteType)
                callBack()
            }

        }
    }

    /**
     * Records the id under "delete" in AppPreference before removing the note's audio, tasks and
     * note record. The callback carries deleteNote's success flag.
     */
    private fun deleteNoteItem(noteId: String, callBack: (Boolean) -> Unit) {

        Log.e("deleteNoteItem", "addNoteId=$noteId")

        AppPreference.addNoteId("delete", noteId)

        DataBaseManager.deleteAudio(noteId)
        DataBaseManager.deleteTaskByIdNote(noteId)

        DataBaseManager.deleteNote(noteId) { success ->
            Log.e("TAG", "deleteNoteItem=" + success)
            callBack(success)
        }

    }

    // Update notes and PIN status
    private fun updateNoteItem(
        note: NoteDB,
        noteId: String,
        adapter: NewNoteAdapter,
        binding: NewNoteFragmentBinding,
        callBack: () -> Unit
    ) {
        // Get existing note's PIN status from database before updating
        val existingNote = DataBaseManager.getNoteById(noteId)
        val dateSaveNoteOrigin = existingNote?.dateSaveNote.toString()

        // If either the stored note or its date is null, toString yields "null", and the current
        // time is used instead. Both paths go through convertDateFormat.
        if (dateSaveNoteOrigin == "null") {
            note.dateSaveNote = convertDateFormat(getCurrentDateTime())
        } else {
            note.dateSaveNote = convertDateFormat(dateSaveNoteOrigin)
        }
        note.updated_at = getCurrentDateTime()
        note.pin = existingNote?.pin ?: 0
        note.has_quiz = existingNote?.has_quiz ?: false
        note.has_flashcards = existingNote?.has_flashcards ?: false

        // Mark the note as not yet synced
        note.isSync = false

        note.idNote = noteId

        // Old tasks are removed before addNote so that addTaskDB writes only the adapter's current
        // rows.
        DataBaseManager.deleteTaskByIdNote(noteId)

        DataBaseManager.addNote(note) { successUpdate ->
            if (successUpdate) {
                addTaskDB(noteId, adapter)

                // Update conversations that use this note as source
                DataBaseManager.updateSourceIdInConversations(noteId, noteId)

                callBack()
            }
        }
    }

    /**
     * There are three outcomes. With content and isEdit set, the note is saved and UPDATE is
     * reported. With content but no edit, nothing is saved and NULL is reported. With an empty
     * editor, the note is deleted and DELETE is reported when allowDeleteWhenUpdate is set;
     * otherwise only isChanged is cleared and the callback is never called.
     */
    private fun updateNote(allowDeleteWhenUpdate: Boolean, binding: NewNoteFragmentBinding, adapter: NewNoteAdapter, callback: (TypeNote) -> Unit) {

        Log.e("insertOrUpdateNote", "update==isEdit==" + isEdit + "--noteId=" + NoteManager.noteID)
        val noteItem = getNote(binding, adapter)
        if (checkNoteNotEmpty(adapter, binding, audioPath, youtubeLink)) {
            if (isEdit) {
                isChanged = false
                updateNoteItem(
                    noteItem,
                    NoteManager.noteID,
                    adapter,
                    binding,

                ) {
                    callback(TypeNote.UPDATE)
                }
            } else {
                callback(TypeNote.NULL)
            }

        } else {
            if (allowDeleteWhenUpdate) {
                deleteNoteItem(NoteManager.noteID) {
                    callback(TypeNote.DELETE)
                }
            } else {
                isChanged = false
            }

        }

    }

    /**
     * Reuses one sheet until an action is chosen. Each action hides it and clears the field, so
     * the next call builds a new sheet. The callback codes are 1 take photo, 2 choose photo, 3
     * checkboxes, 4 scanner and 5 color; onClickFormat does nothing and leaves the sheet open.
     */
    fun showCheckboxesSheet(supportFragment: FragmentManager, callback: (Int) -> Unit) {
        if (checkboxesSheet == null) {
            checkboxesSheet = CheckboxesSheet()
        }

        checkboxesSheet?.isShowCheckBox = true
        checkboxesSheet?.isShowViewColor = true

        checkboxesSheet?.listener = object : CheckboxesSheetInterface {
            override fun onClickTakePhoto() {
                NoteAnalytics.editorActionClick("take_photo")
                checkboxesSheet?.hide()
                checkboxesSheet = null
                callback(1)
            }

            override fun onClickChoosePhoto() {
                NoteAnalytics.editorActionClick("choose_photo")
                checkboxesSheet?.hide()
                checkboxesSheet = null
                callback(2)
            }

            override fun onClickCheckboxes() {
                NoteAnalytics.editorActionClick("checkbox")
                checkboxesSheet?.hide()
                checkboxesSheet = null
                callback(3)
            }

            override fun onClickScanner() {
                NoteAnalytics.editorActionClick("scan_text")
                checkboxesSheet?.hide()
                checkboxesSheet = null
                callback(4)
            }

            override fun onClickColor() {
                checkboxesSheet?.hide()
                checkboxesSheet = null
                callback(5)
            }

            override fun onClickFormat() {
            }
        }

        checkboxesSheet?.showDialog(supportFragment)
    }

    /**
     * Keeps a single player sheet and hands it only the last component of audioPath.
     */
    fun showPlaySheet(supportFragment: FragmentManager) {
        if (audioPlayerSheet == null) {
            audioPlayerSheet = AudioPlayerSheet()
        }
        audioPlayerSheet?.audioFilePath = audioPath.lastComponent()
        audioPlayerSheet?.showDialog(supportFragment)
    }

    /**
     * In checkbox mode only convertCheckBoxToHtmlText runs, and content is not used on that path.
     */
    @SuppressLint("ResourceType")
    fun addContentChatAI(binding: NewNoteFragmentBinding, adapter: NewNoteAdapter, context: Context, content: String){

        if (isShowedCheckBox) {
            convertCheckBoxToHtmlText(binding, adapter)

        } else {

            // Trailing whitespace stays after the inserted text. For example, "Hello  \n" has a
            // trimmed length of 5, so inserting "\nAI" gives "Hello\nAI  \n".
            val textLength = binding.editTextNote.text?.trimEnd().toString().length
            if (binding.editTextNote.text?.trim().toString() != "") {

                // The insert position is the length of the text without trailing whitespace. A
                // newline separates the new content from existing text.
                binding.editTextNote.editableText.insert(textLength, "\n" + content)

            } else {

                // Whitespace-only text has a trimmed length of 0, so content goes in at the very
                // start.
                binding.editTextNote.editableText.insert(textLength, content)

            }
        }
    }

    @SuppressLint("ResourceType")
    fun addContentYoutube(binding: NewNoteFragmentBinding, adapter: NewNoteAdapter, context: Context, content: String, textHtmlOrigin: String){

        if (isShowedCheckBox) {
            addContentTranscriptYoutubeToCheckBox(binding,adapter, textHtmlOrigin, content)
        } else {

            val textLength = binding.editTextNote.text
            if (textLength?.trim().toString() != "") {
                val newText = textHtmlOrigin.replace("</p>", "") // Remove </p> from the old text
                displayTextHtml(newText + "<br>" + content + "</p>", binding)
            } else {
                displayTextHtml(content, binding)
            }
        }
    }

    //TODO: SHOW SHEET TRANSCRIPT TEXT
    fun showSheetTranscriptText(binding: NewNoteFragmentBinding, adapter: NewNoteAdapter, context: Context, optimizedText: String, transcriptText: String, start: Int, textHtml: String){

        addContentYoutube(binding, adapter, context, optimizedText, textHtml)
        binding.viewBottom.viewOptimized.viewAIOptimized.visibility = View.VISIBLE

        binding.viewBottom.viewOptimized.btnAllow.setOnClickListener {
            binding.viewBottom.viewOptimized.root.visibility = View.GONE
        }

        binding.viewBottom.viewOptimized.btnDeny.setOnClickListener {
            binding.viewBottom.viewOptimized.root.visibility = View.GONE

            val textLength = binding.editTextNote.text?.trimEnd().toString().length

            Log.e("TAG", "editNote=${binding.editTextNote.text?.trim().toString()}--content=$transcriptText")
            Log.e("TAG", "editNote=start=${start}--textLength=${textLength}")
            if (binding.editTextNote.text?.trim().toString() != "") {

                // When the text is not blank, nothing is replaced unless start is below the
                // trimmed length. For example, start 10 with a trimmed length of 40 replaces
                // characters 10 to 40 with "\n" plus the transcript.
                if (start < textLength) {
                    binding.editTextNote.editableText.replace(start, textLength, "\n" + transcriptText)
                }


            } else {
                // For blank text the trimmed length is 0, so this replace needs start to be 0.
                binding.editTextNote.editableText.replace(start, textLength, transcriptText)
            }

        }
    }

    //TODO: PAINT
    fun setPain(binding: NewNoteFragmentBinding, adapter: NewNoteAdapter, window: Window, resources: Resources, context: Context, supportFragmentManager: FragmentManager) {

        val isCheckNoteEmpty = checkNoteNotEmpty(adapter, binding, audioPath, youtubeLink)
        colorManager.setPain(binding, adapter, window, resources, context, supportFragmentManager, isCheckNoteEmpty, {
            isEdit = true
        }, {
            isChanged = true
        })
    }

    /**
     * Returns a new NoteDB with no id, dates or pin; insertNoteItem and updateNoteItem fill those
     * in. The body comes from the inherited textHtml, or is empty in checkbox mode, where the rows
     * are saved separately by addTaskDB.
     */
    fun getNote(binding: NewNoteFragmentBinding, adapter: NewNoteAdapter): NoteDB {
        val note = NoteDB()
        note.apply {
            title = binding.editTextTitle.text.toString().convertToUTF8()
            Log.e("title", title.toString())
            isShowedCheckbox = checkCheckBoxNotNull(binding, adapter)
            if (isShowedCheckbox) {
                subTitle = ""
            } else {
                val spannable = binding.editTextNote.text
                val textNote = spannable.toString()

                // The HTML is stored only when the plain text is not blank, so an editor holding
                // only whitespace saves an empty subTitle.
                if (textNote.trim().isNotEmpty()) {
                    subTitle = textHtml
                } else {
                    subTitle = ""
                }
            }

            // Produces the three-part value that setNoteDB splits on commas when the note is
            // loaded.
            image = colorManager.saveColor + "," + colorManager.saveImage + "," + colorManager.saveColorByImage
        }

        // Blank entries are dropped before joining. For example, ["a.jpg", "", "b.jpg"] is stored
        // as "a.jpg<,>b.jpg". When the list is empty, photo is left unset.
        if (NoteManager.photos.size != 0) {
            val filteredPhotos = NoteManager.photos.filter { it.isNotBlank() }
            note.photo = filteredPhotos.joinToString("<,>") { it }
        }
        note.youtube_url = youtubeLink
        note.youtube_transcript_text = youtubeTranscript
        note.youtube_optimized = youtubeOptimized
        // Copies tags into a new RealmList rather than handing the mutable list to the note.
        note.tags = RealmList<String>().apply {
            addAll(tags)
        }
        Log.e("TAG", "getNote=${folderId}")
        // If the folder lookup throws, the exception is only logged and the note is returned
        // without a folder.
        if (folderId.isNotEmpty()){
            try {
                note.folder = DataBaseManager.realm.where(FolderDB::class.java)
                    .equalTo("_id", folderId).findFirst()

            } catch (e: Exception) {
                Log.e("TAG", "Failed to get folder: ${e.message}")
            }
        }
        return note
    }

    // Hàm chuyển dữ liệu sang JSON string thuần
    fun getContentForQuiz(binding: NewNoteFragmentBinding, adapter: NewNoteAdapter): String {

        // Tạo list object để convert sang JSON
        val jsonList = mutableListOf<Map<String, Any>>()

        if (isShowedCheckBox) {
            for (index in adapter.tasks.indices) {
                val task = adapter.tasks[index] as Task
                if (!task.isAddMainTask) {
                    // Prefers the text shown in the row's editor. If that is empty, it falls back
                    // to the stored title with its HTML removed.
                    var value = getTextAdapter(index, adapter, binding)
                    if (value.isEmpty() && task.title.isNotEmpty()) {
                        // The two-argument fromHtml exists only from API 24, so older devices use
                        // the one-argument form.
                        value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(task.title, Html.FROM_HTML_MODE_LEGACY).toString()
                        } else {
                            Html.fromHtml(task.title).toString()
                        }
                    }
                    val isChecked = if (task.isChecked) 1 else 0

                    jsonList.add(
                        mapOf(
                            "value" to value,
                            "checked" to isChecked
                        )
                    )
                }
            }
        } else {
            // Dữ liệu cho chế độ chữ thường
            jsonList.add(
                mapOf(
                    "value" to removeHtmlTags(binding.editTextNote.text.toString()),
                    "checked" to 0
                )
            )
        }

        // Biến đổi List thành chuỗi JSON (Array of objects)
        // Ví dụ: [{"value":"abc","checked":1},...]
        return Gson().toJson(jsonList)
    }

    // Hàm kiểm tra nội dung có rỗng hay không
    fun isContentEmpty(content: String): Boolean {
        // Returns true for blank text. For a JSON array, it returns true only when every entry's
        // value is missing or blank, so "[]" also counts as empty. For example, [{"value":"
        // ","checked":0}] is empty.
        if (content.isBlank()) return true

        // Xử lý riêng cho trường hợp là mảng JSON
        return try {
            val jsonArray = JsonParser.parseString(content).asJsonArray

            // Kiểm tra xem TẤT CẢ các item trong 'value' có bị rỗng không
            jsonArray.all { jsonElement ->
                val jsonObject = jsonElement.asJsonObject

                // Lấy giá trị 'value', nếu null hoặc blank thì trả về true (tức là rỗng)
                val valueStr = jsonObject.get("value")?.asString ?: ""

                valueStr.isBlank()
            }
        } catch (e: Exception) {
            // Nếu không phải JSON hợp lệ (là text thường), kiểm tra xem text có rỗng không
            content.isBlank()
        }
    }

    //TODO: SHOW POPUP MENU NOTE
    @SuppressLint("InflateParams")
    fun showPopup(v: View, binding: NewNoteFragmentBinding, adapter: NewNoteAdapter, context: Context, callback: (String) -> Unit) {

        val layoutPopup = LayoutInflater.from(context).inflate(com.teldebex.noteai.R.layout.menu_action_newnote, null)

        val popupWindow = PopupWindow(layoutPopup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true

        layoutPopup.findViewById<View>(R.id.btnCopyMenuNote).visibility = View.GONE

        // The popup closes at once, but callback("delete") fires only if the user confirms in
        // deleteNote's dialog, and only for stored ids.
        layoutPopup.findViewById<View>(R.id.btnDeleteMenuNote).singleClick {
            deleteNote(binding, adapter, context) {
                callback("delete")
            }
            popupWindow.dismiss()
        }

        layoutPopup.findViewById<View>(R.id.btnSendMenuNote).singleClick {

            sendNote(adapter, binding) {

                callback(it)
            }
            popupWindow.dismiss()
        }

        layoutPopup.findViewById<View>(R.id.btnMoveFolderMenu).singleClick {
            callback("move")
            popupWindow.dismiss()
        }

        // The x offset is 170 passed through convertDpToInt and negated. The y offset of -120 is
        // passed as raw pixels.
        popupWindow.showAsDropDown(
            v,
            -convertDpToInt(170f, context),
            -120
        )
    }

    /**
     * Both branches ask for confirmation first. For a stored id it deletes the audio file, audio
     * record and note and then calls callback. For the four fixed ids it only clears the editor
     * and fields, and callback is never called.
     */
    fun deleteNote(binding: NewNoteFragmentBinding, adapter: NewNoteAdapter, context: Context, callback: () -> Unit){
        Log.e("delete_note", "noteId=" + NoteManager.noteID)
        if (NoteManager.noteID != "111" && NoteManager.noteID != "333" && NoteManager.noteID != "222" && NoteManager.noteID != "444") {

            showPopUpMaterial(getString(R.string.delete_this_note),
                getString(R.string.this_note_will_be_lost_and_cannot_be_undone_are_you_sure_you_want_to_delete), getString(R.string.delete_lowercase),
                getString(R.string.cancel),
                context) {

                deleteFileAudio(context, audioPath.lastComponent())
                DataBaseManager.deleteAudio(NoteManager.noteID)
                binding.editTextTitle.setText("")
                binding.editTextNote.setText("")
                deletePhoto(context)
                binding.listPhoto.visibility = View.GONE
                removeAdapter(adapter)
                audioPath = ""
                audioId = 0
                youtubeLink = ""
                youtubeOptimized = ""
                youtubeTranscript = ""
                audioPath = ""
                DataBaseManager.deleteNote(NoteManager.noteID) {}
                audioDuration = 0
                binding.viewTranscript.visibility = View.GONE
                callback()
            }
        } else {
            Log.e("deleteNote", "noteId!===")
            showPopUpMaterial(getString(R.string.delete_this_note),
                getString(R.string.this_note_will_be_lost_and_cannot_be_undone_are_you_sure_you_want_to_delete), getString(R.string.delete_lowercase),
                getString(R.string.cancel), context) {

                binding.editTextTitle.setText("")
                binding.editTextNote.setText("")

                isShowedCheckBox = false
                isSetTextFirst = true
                removeAdapter(adapter)
                deletePhoto(context)
                audioPath = ""
                audioId = 0
                youtubeLink = ""
                youtubeOptimized = ""
                youtubeTranscript = ""
                audioPath = ""
                audioDuration = 0
                binding.viewTranscript.visibility = View.GONE
                binding.listPhoto.visibility = View.GONE
                binding.editTextNote.visibility = View.VISIBLE
                binding.btnAddMainTask.visibility = View.GONE

            }

        }
    }

    //TODO: SEND NOTE
    fun sendNote(adapter: NewNoteAdapter, binding: NewNoteFragmentBinding, callback: (String) -> Unit){
        val textSend = if (isShowedCheckBox) {
            var text = ""
            adapter.tasks.forEachIndexed { index, task ->
                task as Task
                if (task.title != "" && !task.isAddMainTask && index >= 0) {
                    if (index == adapter.tasks.size - 1) {
                        text += getTextAdapter(index, adapter, binding)
                    } else {
                        text += getTextAdapter(index, adapter, binding) + "\n"
                    }
                }
            }
            text
        } else {
            binding.editTextNote.text.toString()
        }

        callback(textSend)
    }

    // For Message AI
    fun showCheckboxesSheetChat(supportFragment: FragmentManager, callback: (Int) -> Unit) {
        checkboxesSheet = null
        checkboxesSheet = CheckboxesSheet()

        checkboxesSheet?.isShowCheckBox = false

        checkboxesSheet?.listener = object : CheckboxesSheetInterface {
            override fun onClickChoosePhoto() {
                checkboxesSheet?.hide()
                checkboxesSheet = null
                callback(2)
            }

            override fun onClickColor() {
            }

            override fun onClickCheckboxes() {
                checkboxesSheet?.hide()
                checkboxesSheet = null
                callback(3)
            }

            override fun onClickScanner() {
            }

            override fun onClickTakePhoto() {
                checkboxesSheet?.hide()
                checkboxesSheet = null
                callback(1)
            }
            override fun onClickFormat() {
            }
        }
        checkboxesSheet?.showDialog(supportFragment)
    }

    // Dim the edit text slightly while it is empty (Android 12+)
    fun setHintAlpha(text: String, editText: EditText) {
        // Below Android 12 the alpha is never changed. From Android 12 up, empty text gives alpha
        // 0.8 and any other text gives 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (text != "") {
                editText.alpha = 1f
            } else {
                editText.alpha = 0.8f
            }
        }
    }

    /**
     * Chosen from the inherited isShowedCheckBox flag, not from the adapter's contents.
     */
    fun getNoteMode(): String {
        return if(isShowedCheckBox) {
            "task_mode"
        } else {
            "note_mode"
        }
    }
}
