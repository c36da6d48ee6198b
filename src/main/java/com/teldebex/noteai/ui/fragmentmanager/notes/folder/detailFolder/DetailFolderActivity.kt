/*
 * Shows the notes of one folder, or every note that carries one tag, with a row of tag chips that
 * narrows the list further. onCreate reads the "folderId" and "tagName" extras, which decide the
 * mode, then builds the header, the adapter and the chips. It observes DataBaseManager.statusNote
 * so that inserts, updates, deletes and logout patch or reload the list in place. Before each
 * note-creation flow starts, NoteManager.folderId is set to this folder, and onDestroy clears it.
 * The header's more menu edits, deletes or pins the folder in the local database first, then calls
 * the API only when the device is online and a token is stored.
 */
package com.teldebex.noteai.ui.fragmentmanager.notes.folder.detailFolder

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivityMain
import com.teldebex.noteai.bottomSheet.CreateFolderInterface
import com.teldebex.noteai.bottomSheet.CreateFolderSheet
import com.teldebex.noteai.bottomSheet.DeleteFolderSheet
import com.teldebex.noteai.databinding.ActivityDetailFolderBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.NoteDB
import com.teldebex.noteai.model.note.DeleteMode
import com.teldebex.noteai.model.note.NoteListItem
import com.teldebex.noteai.ui.fragmentmanager.notes.NotesViewModel
import com.teldebex.noteai.ui.main.MainAdapter
import com.teldebex.noteai.ui.main.MainInterFace
import com.teldebex.noteai.ui.newNote.newnote.TypeNote
import com.teldebex.noteai.ui.uploadAudio.UploadAudioActivity
import com.teldebex.noteai.ui.voice.RecordAudioActivity
import com.teldebex.noteai.utils.FolderColors
import com.teldebex.noteai.utils.VoiceSheetUtils
import com.teldebex.noteai.utils.convertDpToInt
import com.teldebex.noteai.utils.singleClick

/**
 * Implements MainInterFace so that the note list's click and more-menu callbacks arrive here.
 */
class DetailFolderActivity : BaseActivityMain(), MainInterFace {

    // region — Properties

    lateinit var binding: ActivityDetailFolderBinding
    lateinit var notesViewModel: NotesViewModel
    /**
     * An empty string means no folder was given.
     */
    var folderId = ""
    /**
     * True whenever the "tagName" extra is non-empty; this mode wins over folderId in setUpView.
     */
    var isTagFilterMode = false
    var filterTagName = ""
    var maxCount = 0
    var countLoad = 0
    lateinit var adapter: MainAdapter
    /**
     * Holds the chip chosen in the tag row, "All" by default; the chip callback updates it before
     * calling getData.
     */
    var selectedTag = "All"
    var isLoadMore: Boolean = false
    lateinit var tagAdapter: TagChipAdapter

    // endregion

    // region — Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        blockOrientation()
        setTransparentNavigationBar()
        binding = ActivityDetailFolderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The top system-bar inset pads the toolbar, so the header colour runs under the status
        // bar. The bottom inset pads the root so content clears the navigation bar. The insets are
        // returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.toolbarHeader.setPadding(
                binding.toolbarHeader.paddingLeft,
                systemBarsInsets.top,
                binding.toolbarHeader.paddingRight,
                binding.toolbarHeader.paddingBottom
            )
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                systemBarsInsets.bottom
            )
            insets
        }
        notesViewModel = ViewModelProvider(this)[NotesViewModel::class.java]
        // A missing extra becomes "", so the later string checks never see null.
        folderId = intent.getStringExtra("folderId") ?: ""
        filterTagName = intent.getStringExtra("tagName") ?: ""
        isTagFilterMode = filterTagName.isNotEmpty()
        Log.e("TAG", "folderId=${folderId}, filterTagName=${filterTagName}")
        // Called before setUpView, so the list and chips built there read the store after this
        // call.
        DataBaseManager.getArrayNote()
        setUpView()
        // Each emission is a pair: first.value is the status string and second is a position
        // passed to statusNote.
        DataBaseManager.statusNote.observe(this) { statusNote(it.first.value, it.second) }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("TAG", "reset detail")
        // Clears the shared folder id so that creation flows started from other screens do not
        // inherit this folder.
        NoteManager.folderId = ""
    }

    // endregion

    // region — UI

    private fun setUpView() {
        // There are three cases: tag mode shows "#tag" on a fixed colour, folder mode shows the
        // folder's name and colour, and otherwise folderId is "", so the title is set to an empty
        // string.
        if (isTagFilterMode) {
            binding.tvTitle.text = "#$filterTagName"
            binding.toolbarHeader.setBackgroundColor(getColor(R.color.bg_search_note))
            // INVISIBLE keeps the button's space in the layout; the click handler below also
            // ignores clicks when folderId is empty.
            binding.btnMore.visibility = View.INVISIBLE
        } else if (folderId != "") {
            val folders = DataBaseManager.getAllFolders()
            folders.forEach {
                Log.e("TAG", "folder=${it.name}, id=${it._id}, color=${it.background_color}")
            }
            // If no folder matches, the title and colours keep their layout defaults.
            val folder = folders.firstOrNull { it._id == folderId }
            if (folder != null) {
                binding.tvTitle.text = folder.name
                val defaultColor = getColor(FolderColors.colors[0])
                var mainColor = defaultColor
                if (folder.background_color.isNotEmpty()) {
                    try {
                        // An invalid colour string makes parseColor throw, and the catch keeps the
                        // first FolderColors entry.
                        mainColor = Color.parseColor(folder.background_color)
                    } catch (e: Exception) {
                    }
                }
                // Alpha 25 of 255 gives about 10% opacity; for example, #FF5722 becomes argb(25,
                // 255, 87, 34) for the toolbar, while the count text uses the full colour.
                val alpha25Color = Color.argb(25, Color.red(mainColor), Color.green(mainColor), Color.blue(mainColor))
                binding.tvCount.setTextColor(mainColor)
                binding.toolbarHeader.setBackgroundColor(alpha25Color)
            }
        } else {
            binding.tvTitle.text = folderId
        }

        binding.btnBack.singleClick { finishWithTransition() }

        binding.btnMore.singleClick {
            if (folderId.isNotEmpty()) {
                showMorePopup(binding.btnMore, folderId)
            }
        }

        // showSheetVoice sets NoteManager.folderId itself, so this button needs no separate
        // assignment.
        binding.btnQuickNote.singleClick { showSheetVoice(true) }

        binding.btnCreateNote.singleClick {
            // Set just before the flow starts, so whatever reads NoteManager.folderId next sees
            // this folder.
            NoteManager.folderId = folderId
            quickNote()
        }

        binding.btnAIRecordAudio.singleClick {
            NoteManager.folderId = folderId
            onClickRecordAudio()
        }

        binding.btnConvertAudio.singleClick {
            NoteManager.folderId = folderId
            onClickConvertAudio()
        }
        setUpAdapter()
        setupTags()
    }

    private fun setupTags() {
        // Starts with an empty list; updateTags fills it.
        tagAdapter = TagChipAdapter(emptyList()) { selectedTag ->
            this.selectedTag = selectedTag
            getData()
        }
        binding.rvTags.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvTags.adapter = tagAdapter
        updateTags()
    }

    fun updateTags() {
        getFilteredNotes()

        // In tag mode a note matches if its tags contain the name as given or without a leading
        // '#'; for example, "#work" matches a note tagged "#work" or "work".
        val notesInFolder = if (isTagFilterMode) {
            DataBaseManager.noteItems.filterIsInstance<NoteListItem>()
                .map { it.convertToNoteDB() }
                .filter { it.tags.contains(filterTagName) || it.tags.contains(filterTagName.removePrefix("#")) }
        } else {
            DataBaseManager.getNotesByFolder(folderId)
        }
        // flatMapTo a mutable set drops duplicate tags and keeps first-seen order; "All" is then
        // put in front. With no tags the size is 1, so the row is hidden and the adapter keeps its
        // previous list.
        val tags = notesInFolder.flatMapTo(mutableSetOf()) { it.tags.takeIf { t -> t.isNotEmpty() } ?: emptySet() }.toMutableList()
        tags.add(0, "All")
        if (tags.size <= 1) {
            binding.rvTags.visibility = View.GONE
        } else {
            binding.rvTags.visibility = View.VISIBLE
            tagAdapter.submitList(tags)
        }
    }

    private fun showSheetVoice(isQuickNote: Boolean) {
        NoteManager.folderId = folderId
        // The four lambdas are, in order, record audio, convert audio, quickNote, and opening the
        // note editor with id "444".
        VoiceSheetUtils.showSheetVoice(
            this,
            supportFragmentManager,
            isQuickNote,
            {onClickRecordAudio()},
            {onClickConvertAudio()},
            {quickNote()},
            {actionToNewNote("444", 0, "", "", "", 0)})
    }

    //endregion

    //region - handle action

    override fun onClickNote(id: String, position: Int) {
        // statusNote later reads NoteManager.noteID on UPDATE and DELETE to find which note
        // changed.
        NoteManager.noteID = id
        actionToNewNote(id, position, "", "", "", 0)
    }

    override fun onClickMore(note: NoteDB, idNote: String, view: View, position: Int) {
        showPopup(view, idNote, note, position)
    }

    /**
     * Sorting and keyboard callbacks do nothing on this screen.
     */
    override fun onClickSort() {}

    override fun hiddenKeyboard() {}
    //endregion

    //region - handle data

    private fun statusNote(status: String, position: Int) {
        // The store is re-read before every status, so the getNoteById and getNoteAtLast calls
        // below see the latest data.
        DataBaseManager.getArrayNote()
        when (status) {
            // An updated note that still matches this screen is moved to the top when sorting by
            // modified time, otherwise replaced in place or added. A note that no longer matches,
            // such as one moved to another folder, is removed. Then the tags are rebuilt and the
            // data reloaded.
            TypeNote.UPDATE.value -> {
                val noteDB = DataBaseManager.getNoteById(NoteManager.noteID)
                val belongsToCurrentFolder = if (isTagFilterMode) {
                    // Uses the same matching rule as updateTags, so the list and chips agree on
                    // which notes belong.
                    noteDB?.tags?.contains(filterTagName) == true || noteDB?.tags?.contains(filterTagName.removePrefix("#")) == true
                } else {
                    noteDB?.folder?._id == folderId
                }
                noteDB?.convertToNoteItem()?.let { noteItem ->
                    val existingIndex = adapter.items.indexOfFirst { it is NoteListItem && it.idNote == noteItem.idNote }
                    if (belongsToCurrentFolder) {
                        if (AppPreference.isSortByTimeModified) {
                            if (existingIndex != -1) removeItemAtPosition(existingIndex, true)
                            addAtItem(noteItem)
                        } else {
                            if (existingIndex != -1) {
                                adapter.items[existingIndex] = noteItem
                                adapter.notifyItemChanged(existingIndex)
                            } else {
                                addAtItem(noteItem)
                            }
                        }
                    } else if (existingIndex != -1) {
                        removeItemAtPosition(existingIndex)
                    }
                }
                updateTags()
                getData()
            }
            TypeNote.DELETE.value -> {
                // The index is found by NoteManager.noteID, not by the position from the event, so
                // a stale position cannot remove the wrong row.
                val idx = adapter.items.indexOfFirst { it is NoteListItem && it.idNote == NoteManager.noteID }
                if (idx != -1) removeItemAtPosition(idx)
                updateTags()
            }
            TypeNote.INSERT.value -> {
                // Treats the last note in the store as the one just inserted. The none check stops
                // a second add if the note is already listed.
                val noteDB = DataBaseManager.getNoteAtLast()
                val belongsToCurrentFolder = if (isTagFilterMode) {
                    noteDB?.tags?.contains(filterTagName) == true || noteDB?.tags?.contains(filterTagName.removePrefix("#")) == true
                } else {
                    noteDB?.folder?._id == folderId
                }
                if (belongsToCurrentFolder) {
                    noteDB?.convertToNoteItem()?.let { noteItem ->
                        if (adapter.items.none { it is NoteListItem && it.idNote == noteItem.idNote }) {
                            addAtItem(noteItem)
                        }
                    }
                }
                updateTags()
            }
            TypeNote.LOGOUT.value -> {
                // The load-more flag is reset before reloading, so paging starts again from the
                // new data.
                adapter.isLoadMore = false
                getData()
            }
            else -> {}
        }
    }

    private fun quickNote() {
        NoteAnalytics.noteCreateFeatureClick("smart_ai_note")
        // Notes are opened by the id "111" here and "444" in the voice sheet; an existing note is
        // opened by its own id.
        actionToNewNote("111", 0, "", "", "", 0)
    }

    fun onClickRecordAudio() {
        NoteAnalytics.clickVoiceTranscript()
        val intent = Intent(this, RecordAudioActivity::class.java)
        // Animation resource ids of 0 start the activity with no enter or exit animation.
        startActivity(intent, ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle())
    }

    fun onClickConvertAudio() {
        val intent = Intent(this, UploadAudioActivity::class.java)
        startActivity(intent, ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle())
    }

    // endregion

    fun reloadFolderHeader() {
        // Returns quietly if the folder no longer exists. Otherwise it repeats setUpView's folder
        // colouring with fresh data after an edit.
        val folder = DataBaseManager.getFolderById(folderId) ?: return
        binding.tvTitle.text = folder.name

        val defaultColor = getColor(FolderColors.colors[0])
        var mainColor = defaultColor
        if (folder.background_color.isNotEmpty()) {
            try {
                mainColor = Color.parseColor(folder.background_color)
            } catch (e: Exception) { }
        }
        val alpha25Color = Color.argb(25, Color.red(mainColor), Color.green(mainColor), Color.blue(mainColor))
        binding.tvCount.setTextColor(mainColor)
        binding.toolbarHeader.setBackgroundColor(alpha25Color)
    }

    fun showMorePopup(v: View?, folderId: String) {
        val popupView = LayoutInflater.from(this).inflate(R.layout.menu_folder_click_more, null)
        // A background drawable, outside-touchable and focusable are all set so that a tap outside
        // or the back key dismisses the popup.
        val popupWindow = PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true

        val btnEditFolder: View = popupView.findViewById(R.id.btnEditFolder)
        btnEditFolder.singleClick {
            popupWindow.dismiss()
            // The folder is re-read at click time, so if it has been deleted meanwhile, no sheet
            // opens.
            val editFolder = DataBaseManager.getFolderById(folderId) ?: return@singleClick
            val createSheet = CreateFolderSheet()
            createSheet.isEditMode = true
            createSheet.folderIdToEdit = editFolder._id
            createSheet.initialName = editFolder.name
            createSheet.initialColorHex = editFolder.background_color
            createSheet.listener = object : CreateFolderInterface {
                // In edit mode the sheet reports through onUpdateFolder, so this callback does
                // nothing.
                override fun onCreateFolder(name: String, backgroundColor: String) {
                }

                override fun onUpdateFolder(folderIdUpdate: String, name: String, backgroundColor: String) {
                    // The local change comes first and the header is refreshed from it.
                    // AppPreference.isSwitchForder is set for other screens. The API then gets pin
                    // as 0 or 1, taken from the folder as read when the menu item was clicked.
                    DataBaseManager.updateFolderInternal(folderIdUpdate, name, backgroundColor)
                    reloadFolderHeader()
                    AppPreference.isSwitchForder = true
                    if (NoteManager.isOnline(this@DetailFolderActivity) && AppPreference.token != "") {
                        notesViewModel.updateFolderApi(folderIdUpdate, name, backgroundColor, if (editFolder.pin > 0) 1 else 0)
                    }
                }
            }
            createSheet.showDialog(supportFragmentManager)
        }

        val btnDelete: View = popupView.findViewById(R.id.btnDelete)
        btnDelete.singleClick {
            popupWindow.dismiss()
            val deleteFolder = DataBaseManager.getFolderById(folderId) ?: return@singleClick
            // The count is shown in the delete sheet so the user sees how many notes each choice
            // affects.
            val noteCount = DataBaseManager.getNotesCountByFolder(folderId)
            val deleteSheet = DeleteFolderSheet(
                deleteFolder.name,
                noteCount,
                {
                    // The first choice moves the folder's notes to unfiled, and the second deletes
                    // them. In both, the notes are handled before the folder row is removed, and
                    // the screen then closes because its folder is gone.
                    DataBaseManager.updateNotesFolderToUnfiled(folderId)
                    DataBaseManager.deleteFolder(folderId)
                    AppPreference.isSwitchForder = true
                    if (NoteManager.isOnline(this) && AppPreference.token != "") {
                        notesViewModel.deleteFolderApi(folderId, DeleteMode.MOVE_TO_UNFILED.value)
                    }
                    finishWithTransition()
                },
                {
                    DataBaseManager.deleteNotesInFolder(folderId)
                    DataBaseManager.deleteFolder(folderId)
                    AppPreference.isSwitchForder = true
                    if (NoteManager.isOnline(this) && AppPreference.token != "") {
                        notesViewModel.deleteFolderApi(folderId, DeleteMode.DELETE_NOTES.value)
                    }
                    finishWithTransition()
                }
            )
            deleteSheet.showDialog(supportFragmentManager)
        }

        val btnPinFolder: View = popupView.findViewById(R.id.btnPinFolder)
        // The label is chosen when the popup is built: a pin greater than 0 offers "unpin",
        // otherwise "pin".
        val pinFolder = DataBaseManager.getFolderById(folderId)
        if (pinFolder != null) {
            popupView.findViewById<TextView>(R.id.txtPinFolder)?.let {
                it.text = if (pinFolder.pin > 0) getString(R.string.fld_unpin_folder) else getString(R.string.fld_pin_folder)
            }
        }
        btnPinFolder.singleClick {
            popupWindow.dismiss()
            val pFolder = DataBaseManager.getFolderById(folderId) ?: return@singleClick
            // Pin stores the pin time in seconds; 0 means not pinned
            val newPin = if (pFolder.pin > 0) 0 else (System.currentTimeMillis() / 1000).toInt()
            DataBaseManager.updateFolderPinInternal(folderId, newPin)
            AppPreference.isSwitchForder = true
            if (NoteManager.isOnline(this) && AppPreference.token != "") {
                // The local store keeps the timestamp, but the API receives only a flag: 1 when
                // pinning, 0 when unpinning.
                notesViewModel.updateFolderApi(folderId, pFolder.name, pFolder.background_color, if (newPin > 0) 1 else 0)
            }
        }

        // The x offset of minus 180 dp, converted to pixels, moves the popup left of the anchor so
        // that it opens toward the inside of the screen.
        popupWindow.showAsDropDown(v, -convertDpToInt(180f,this), 0)
    }
}
