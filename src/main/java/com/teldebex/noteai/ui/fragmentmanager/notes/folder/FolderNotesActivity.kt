/*
 * Lists the notes of one folder (or of all notes, or of notes with no folder), with search and
 * entry points for creating notes. The folder filter arrives in the "FOLDER_FILTER" intent extra
 * and decides both the title and which notes the search and insert paths accept. Typing in the
 * search box runs filterSearch, which builds a grouped list of matching tags and notes from
 * DataBaseManager.noteItems and gives it to the adapter; an empty query reloads through getData
 * instead. Note changes arrive through the DataBaseManager.statusNote LiveData, and statusNote
 * reloads, removes or inserts adapter rows depending on the change type.
 */
package com.teldebex.noteai.ui.fragmentmanager.notes.folder

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.isInvisible
import androidx.lifecycle.ViewModelProvider
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivityMain
import com.teldebex.noteai.databinding.ActivityFolderNotesBinding
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.NoteDB
import com.teldebex.noteai.model.note.NoteItemMain
import com.teldebex.noteai.model.note.NoteListItem
import com.teldebex.noteai.model.note.SearchSectionHeaderItem
import com.teldebex.noteai.model.note.SearchTagItem
import com.teldebex.noteai.ui.fragmentmanager.notes.NotesViewModel
import com.teldebex.noteai.ui.main.MainAdapter
import com.teldebex.noteai.ui.main.MainInterFace
import com.teldebex.noteai.ui.newNote.newnote.TypeNote
import com.teldebex.noteai.ui.uploadAudio.UploadAudioActivity
import com.teldebex.noteai.ui.voice.RecordAudioActivity
import com.teldebex.noteai.utils.VoiceSheetUtils
import com.teldebex.noteai.utils.deAccent
import com.teldebex.noteai.utils.singleClick

class FolderNotesActivity : BaseActivityMain(), MainInterFace {

    lateinit var binding: ActivityFolderNotesBinding
    lateinit var adapter: MainAdapter
    var isLoadMore = false
    var maxCount = 0
    var countLoad = 0
    lateinit var notesViewModel: NotesViewModel
    /**
     * Holds "All Notes", "Unfiled" or any other string; filtering compares any other value with a
     * note's folder _id.
     */
    var currentFolderFilter: String = "All Notes"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        blockOrientation()
        setTransparentNavigationBar()

        binding = ActivityFolderNotesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Get folder filter from intent
        currentFolderFilter = intent.getStringExtra("FOLDER_FILTER") ?: "All Notes"

        notesViewModel = ViewModelProvider(this)[NotesViewModel::class.java]

        // setUpView creates the adapter, and the statusNote observer below uses it, so the
        // observer is registered only afterwards.
        setUpView()

        DataBaseManager.statusNote.observe(this) { pair ->
            Log.e("statusNote", "pair=${pair.first}--${pair.second}")
            // The first element's value string is matched against the TypeNote values in
            // statusNote.
            statusNote(pair.first.value, pair.second)
        }
    }

    override fun onResume() {
        super.onResume()
        // The status bar colour is set again on every resume, so it is restored when the user
        // returns from screens that change it.
        window.statusBarColor = getColor(R.color.bg_search_note)
    }

    private fun setUpView() {
        // Set title based on folder
        binding.tvTitle.text = when (currentFolderFilter) {
            "All Notes" -> getString(R.string.ext_all_notes)
            "Unfiled" -> getString(R.string.unfiled)
            else -> currentFolderFilter
        }

        setUpAdapter()

        binding.apply {
            search.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    filterSearch(s.toString().lowercase())
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            })
            btnBack.singleClick {
                finishWithTransition()
            }
            btnClose.singleClick {
                // Clearing the text fires afterTextChanged with an empty string, which hides this
                // button and reloads the full list.
                binding.search.setText("")
            }
            btnQuickNote.singleClick {
                showSheetVoice(true)
            }
        }
    }

    private fun filterSearch(searchQuery: String) {
        // A query made only of whitespace counts as empty.
        if (searchQuery.trim() == "") {
            binding.btnClose.isInvisible = true
            getData()
        } else {
            binding.btnClose.isInvisible = false
            val normalizedQuery = searchQuery.trim().lowercase().deAccent()

            // filterIsInstance keeps only note rows and drops headers and tag rows that may also
            // be in the list.
            val allNotes = DataBaseManager.noteItems.filterIsInstance<NoteListItem>()
            val notes = allNotes
                .filter { note ->
                    when (currentFolderFilter) {
                        "All Notes" -> true
                        "Unfiled" -> {
                            note.folder?._id.isNullOrEmpty()
                        }
                        else -> {
                            note.folder?._id == currentFolderFilter
                        }
                    }
                }

            // Keys keep the tag's original spelling, so with query "wo" the tags [Work], [Work,
            // home] and [work] give Work=2 and work=1. The map keeps insertion order, so tag rows
            // appear in the order they were first seen.
            val tagCounts = mutableMapOf<String, Int>()
            notes.forEach { note ->
                note.tags.forEach { tag ->
                    val normalizedTag = tag.lowercase().deAccent()
                    if (normalizedTag.contains(normalizedQuery)) {
                        tagCounts[tag] = tagCounts.getOrDefault(tag, 0) + 1
                    }
                }
            }

            // A note matches if its title, HTML subtitle, any task title or any tag contains the
            // query after the same lowercase and deAccent treatment as the query.
            val notesMatchingQuery = notes.filter { note ->
                val noteDB = note.convertToNoteDB()

                // A null title never matches because the chain must equal true.
                val matchesTitle = noteDB.title?.lowercase()?.let { it.deAccent().contains(normalizedQuery) } == true
                val matchesSubTitle = subStringText(noteDB.subTitle?.lowercase().orEmpty()).contains(normalizedQuery)
                val matchesTask = noteDB.getArrayListTask().any { task ->
                    subStringText(task.title.lowercase()).contains(normalizedQuery)
                }
                val matchesTag = noteDB.tags.any { tag ->
                    tag!!.lowercase().deAccent().contains(normalizedQuery)
                }

                matchesTitle || matchesSubTitle || matchesTask || matchesTag
            }

            // The result list holds the tag header and tag rows, then the notes header and notes;
            // each header is added only when its section has rows.
            val groupedNotes: ArrayList<NoteItemMain> = arrayListOf()

            if (tagCounts.isNotEmpty()) {
                groupedNotes.add(SearchSectionHeaderItem(getString(R.string.search_tags)))
                tagCounts.forEach { (tag, count) ->
                    groupedNotes.add(SearchTagItem(tag, count))
                }
            }

            if (notesMatchingQuery.isNotEmpty()) {
                groupedNotes.add(SearchSectionHeaderItem(getString(R.string.search_notes)))
                groupedNotes.addAll(notesMatchingQuery)
            }

            if (groupedNotes.isNotEmpty()) {
                binding.viewNoResult.visibility = View.GONE
                binding.listView.visibility = View.VISIBLE
                adapter.setDataChange(groupedNotes)
            } else {
                // When nothing matches, the adapter keeps its previous data and only the list is
                // hidden.
                binding.listView.visibility = View.INVISIBLE
                binding.viewNoResult.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Turns HTML-formatted text into plain text and applies deAccent, so subtitles and task titles
     * are compared in the same form as the query.
     */
    private fun subStringText(text: String): String {
        return Html.fromHtml(text).toString().deAccent()
    }

    override fun onClickNote(id: String, position: Int) {
        // The id is stored before navigation because a later DELETE status finds the row to remove
        // by NoteManager.noteID.
        NoteManager.noteID = id
        actionToNewNote(id, position, "", "", "", 0)
    }

    override fun onClickMore(note: NoteDB, idNote: String, view: View, position: Int) {
        showPopup(view, idNote, note, position)
    }

    override fun onClickSort() {}
    override fun hiddenKeyboard() {}

    private fun statusNote(first: String, second: Int) {
        Log.e("TAG", "statusNoteFolderNotes=first=$first--second=$second--note_id=${NoteManager.noteID}")
        DataBaseManager.getArrayNote()

        when (first) {
            TypeNote.UPDATE.value -> {
                getData()
            }
            TypeNote.DELETE.value -> {
                // return@forEachIndexed only skips to the next element, so the realAdapterIndex ==
                // -1 check is what keeps the first match. The index counts every adapter row,
                // headers included.
                var realAdapterIndex = -1
                adapter.items.forEachIndexed { index, item ->
                    if (realAdapterIndex == -1 && item is NoteListItem) {
                        if (item.idNote == NoteManager.noteID) {
                            realAdapterIndex = index
                            return@forEachIndexed
                        }
                    }
                }
                Log.e("TAG", "realAdapterIndex=$realAdapterIndex")
                if (realAdapterIndex != -1) {
                    removeItemAtPosition(realAdapterIndex)
                }
            }
            TypeNote.INSERT.value -> {
                // The newly inserted note is taken to be the last one in DataBaseManager; if there
                // is none, shouldShow becomes false.
                val noteAdd = DataBaseManager.getNoteAtLast()?.convertToNoteItem()
                // Check if the new note should be shown in current filter
                val shouldShow = noteAdd?.let { item ->
                    when (currentFolderFilter) {
                        "All Notes" -> true
                        "Unfiled" -> item.folder?._id.isNullOrEmpty()
                        else -> item.folder?._id == currentFolderFilter
                    }
                } ?: false

                // Uses the same folder rule as filterSearch, and the idNote check stops a repeated
                // INSERT event from adding the same row twice.
                if (shouldShow && !adapter.items.any { 
                    it is NoteListItem && it.idNote == noteAdd?.idNote 
                }) {
                    addAtItem(noteAdd!!)
                }
            }
            TypeNote.LOGOUT.value -> {
                // The adapter's load-more flag is reset before reloading.
                adapter.isLoadMore = false
                getData()
            }
        }
    }

    private fun showSheetVoice(isQuickNote: Boolean) {
        // The four callbacks are, in order, record audio, convert audio, quick note, and opening
        // the editor with id "444"; isQuickNote is passed through to the sheet.
        VoiceSheetUtils.showSheetVoice(
            this,
            supportFragmentManager,
            isQuickNote,
            { onClickRecordAudio() },
            { onClickConvertAudio() },
            { quickNote() },
            { actionToNewNote("444", 0, "", "", "", 0) }
        )
    }

    fun onClickRecordAudio() {
        NoteAnalytics.clickVoiceTranscript()
        // A custom animation of 0 and 0 opens the recorder without a transition animation.
        startActivity(
            Intent(this, RecordAudioActivity::class.java),
            ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle()
        )
    }

    fun onClickConvertAudio() {
        startActivity(
            Intent(this, UploadAudioActivity::class.java),
            ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle()
        )
    }

    /**
     * Logs the feature click before opening the editor with id "111".
     */
    private fun quickNote() {
        NoteAnalytics.noteCreateFeatureClick("smart_ai_note")
        actionToNewNote("111", 0, "", "", "", 0)
    }
}
