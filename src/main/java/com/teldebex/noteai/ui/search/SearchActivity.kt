/*
 * Runs an as-you-type search over folders, tags and notes held by DataBaseManager, and can be
 * scoped by intent extras to one folder or to notes with no folder. Each text change calls
 * filterSearch, which builds one flat list for SearchAdapter: a header followed by its matches, in
 * the order folders, tags, notes. The scope extras are read in onCreate before setUpView attaches
 * the text listener, so every search uses them. Tapping a note result opens NewNoteActivity for
 * that note and closes this screen.
 */
package com.teldebex.noteai.ui.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.SearchActivityBinding
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.toFolderItem
import com.teldebex.noteai.model.note.NoteItemMain
import com.teldebex.noteai.model.note.NoteListItem
import com.teldebex.noteai.model.note.SearchFolderItem
import com.teldebex.noteai.model.note.SearchSectionHeaderItem
import com.teldebex.noteai.model.note.SearchTagItem
import com.teldebex.noteai.ui.newNote.newnote.NewNoteActivity
import com.teldebex.noteai.utils.deAccent
import com.teldebex.noteai.utils.singleClick
import com.teldebex.noteai.utils.WrapContentLinearLayoutManager

class SearchActivity : BaseActivity() {
    private lateinit var binding: SearchActivityBinding
    private lateinit var adapter: SearchAdapter

    // Optional filter params — when set, only notes within that scope appear in results and folders are not searched
    private var folderFilterId: String? = null   // non-null → show only notes in this folder
    /**
     * If both filters are set, isUnfiledFilter takes precedence in the note scope check, and
     * either one turns off the folder section.
     */
    private var isUnfiledFilter: Boolean = false  // true → show only notes with no folder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        blockOrientation()
        setTransparentNavigationBar()
        binding = SearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // When both extras are absent, folderFilterId stays null and isUnfiledFilter stays false,
        // which gives an unscoped search across everything.
        folderFilterId = intent.getStringExtra("FOLDER_FILTER")
        isUnfiledFilter = intent.getBooleanExtra("IS_UNFILED", false)
        setUpView()
    }

    override fun onResume() {
        super.onResume()
        // This is set in onResume so the search colour is applied again each time the screen
        // returns to the foreground.
        window.statusBarColor = getColor(R.color.bg_search_note)
    }

    fun setUpView() {
        showSoftKeyboard(this@SearchActivity, binding.search)
        setUpAdapter()
        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Every keystroke triggers a full rescan of folders, tags and notes; the query is
                // lowercased again inside filterSearch.
                filterSearch(s.toString().lowercase())
            }
        })
        binding.btnBack.singleClick {
            finishWithTransition()
        }
        // Clearing the text fires afterTextChanged with an empty string, so filterSearch also runs
        // its empty branch and logs "Empty"; the two visibility lines repeat that state.
        binding.btnClose.singleClick {
            binding.search.setText("")
            binding.listView.visibility = View.GONE
            binding.viewNoResult.visibility = View.VISIBLE
        }
    }

    /**
     * A query containing only whitespace counts as empty. Otherwise, for example, "  Café " is
     * trimmed and lowercased to "café", and only then passed through deAccent. Every field is
     * normalised the same way and compared with contains.
     */
    fun filterSearch(searchQuery: String) {
        if (searchQuery.trim() != "") {
            val searchQueryFilter = searchQuery.trim().lowercase().deAccent()
            val results = ArrayList<NoteItemMain>()

            // ─── 1. Folders (top search only) ───────────────────────────────────────
            if (folderFilterId == null && !isUnfiledFilter) {
                val matchedFolders = DataBaseManager.getAllFolders().filter { folder ->
                    folder.name.lowercase().deAccent().contains(searchQueryFilter)
                }
                if (matchedFolders.isNotEmpty()) {
                    results.add(SearchSectionHeaderItem(getString(R.string.search_folders)))
                    matchedFolders.forEach { folderDB ->
                        val folderItem = folderDB.toFolderItem()
                        // Runs one extra query for each matched folder to fill in its note count.
                        folderItem.note_count = DataBaseManager.getNotesByFolder(folderDB._id).size
                        results.add(SearchFolderItem(folderItem))
                    }
                }
            }

            // ─── 2. Tags ─────────────────────────────────────────────────────────────
            val allTagsMap = DataBaseManager.getAllTagsWithCount()
            // Filtering the map keeps each tag paired with its count from getAllTagsWithCount.
            val matchedTags = allTagsMap.filter { (tag, _) ->
                tag.lowercase().deAccent().contains(searchQueryFilter)
            }
            if (matchedTags.isNotEmpty()) {
                results.add(SearchSectionHeaderItem(getString(R.string.search_tags)))
                matchedTags.forEach { (tag, count) ->
                    results.add(SearchTagItem(tag, count))
                }
            }

            // ─── 3. Notes (scoped by folder filter if applicable) ────────────────────
            val allNotes = DataBaseManager.noteItems.filterIsInstance<NoteListItem>()

            val matchedNotes = allNotes.filter { item ->
                // Distinguish between:
                // - Unfiled-only search: over all notes with no folder
                // - All notes search: across all notes in all folders (and no folder)
                // - Folder-specific search: over notes inside that specific folder
                val inScope = when {
                    // The unfiled check comes first, so it overrides any folder id.
                    isUnfiledFilter -> item.folder == null
                    folderFilterId != null -> item.folder?._id == folderFilterId
                    else -> true // All Notes — search across every note regardless of folder
                }
                if (!inScope) return@filter false
                // A note matches if any one field contains the query: its title, subtitle, a task
                // title or a tag. A null title is rejected by the == true check. Subtitle and task
                // titles pass through subStringText to drop HTML markup.
                val noteDB = item.convertToNoteDB()
                (noteDB.title?.lowercase()?.deAccent()?.contains(searchQueryFilter) == true) ||
                        subStringText(noteDB.subTitle?.lowercase() ?: "").contains(searchQueryFilter) ||
                        noteDB.getArrayListTask().any { task ->
                            subStringText(task.title.lowercase()).contains(searchQueryFilter)
                        } ||
                        noteDB.tags.any { tag ->
                            tag.lowercase().deAccent().contains(searchQueryFilter)
                        }
            }

            if (matchedNotes.isNotEmpty()) {
                results.add(SearchSectionHeaderItem(getString(R.string.search_notes)))
                // Notes keep their order from noteItems.
                results.addAll(matchedNotes)
            }

            // ─── 4. Display results ──────────────────────────────────────────────────
            if (results.isNotEmpty()) {
                binding.viewNoResult.visibility = View.GONE
                binding.listView.visibility = View.VISIBLE
                adapter.setDataChange(results)
                // Analytics are logged only when something matched, and receive the untrimmed
                // query.
                NoteAnalytics.searchNote(searchQuery)
            } else {
                // INVISIBLE, unlike GONE, keeps the list's layout space.
                binding.listView.visibility = View.INVISIBLE
                binding.viewNoResult.visibility = View.VISIBLE
            }
        } else {
            binding.listView.visibility = View.GONE
            binding.viewNoResult.visibility = View.VISIBLE
            NoteAnalytics.searchNote("Empty")
        }
    }

    /**
     * Html.fromHtml parses the markup, and toString keeps only the text. For example, "<b>a</b>
     * &amp; b" becomes "a & b" before deAccent is applied.
     */
    private fun subStringText(text: String): String {
        return Html.fromHtml(text).toString().deAccent()
    }

    private fun setUpAdapter() {
        adapter = SearchAdapter()
        adapter.listener = object : SearchInterFace {
            override fun onClickNote(id: String) {
                // Look up the tapped note among the stored note items
                val allNotes = DataBaseManager.noteItems.filterIsInstance<NoteListItem>()
                // An id that is no longer in noteItems makes the tap do nothing.
                val item = allNotes.find { it.idNote == id } ?: return
                // The position is the note's index in the full noteItems list, not in the search
                // results. For example, if a non-note item sits at index 0, a note at index 1 is
                // passed as 1.
                val originalIndex = DataBaseManager.noteItems.indexOf(item)
                startActivityForResult(Intent(this@SearchActivity, NewNoteActivity::class.java).apply {
                    putExtra("noteId", id)
                    putExtra("position", originalIndex)
                }, 999)
                finishWithTransition()
            }
        }
        binding.listView.layoutManager = WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.listView.adapter = adapter
    }
}
