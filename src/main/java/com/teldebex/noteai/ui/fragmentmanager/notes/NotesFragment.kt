/*
 * Shows the home list of notes, keeps it in step with the local database and opens the screens
 * that create or edit notes. onCreateView builds the binding and three fragment-scoped view
 * models, and onViewCreated then registers the "load_data" receiver, handles any pending shortcut
 * action and wires the clicks in setUpView. List changes arrive through two channels, the
 * broadcast receiver and the DataBaseManager.statusNote LiveData, and both feed statusNote, which
 * patches adapter items in place. onResume does a full reload only when
 * AppPreference.isDataModified is set, and each resume starts a folder upload followed by a server
 * note check. State is shared through NoteManager and AppPreference: noteID identifies the note
 * that update and delete events refer to, and folderId must be set by prepareFolderIdForNewNote
 * before any create screen opens.
 */
package com.teldebex.noteai.ui.fragmentmanager.notes

import android.app.ActivityOptions
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseFragment
import com.teldebex.noteai.bottomSheet.FilterFolderInterface
import com.teldebex.noteai.bottomSheet.FilterFolderSheet
import com.teldebex.noteai.bottomSheet.SpecialOfferSheet
import com.teldebex.noteai.databinding.NotesFragmentBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.FolderDB
import com.teldebex.noteai.manager.database.model.NoteDB
import com.teldebex.noteai.manager.sync.NoteSync
import com.teldebex.noteai.model.note.NoteListItem
import com.teldebex.noteai.ui.fragmentmanager.notes.folder.FolderGridAdapter
import com.teldebex.noteai.ui.main.MainActivityManager
import com.teldebex.noteai.ui.main.MainAdapter
import com.teldebex.noteai.ui.main.MainInterFace
import com.teldebex.noteai.ui.main.MainViewModel
import com.teldebex.noteai.ui.newNote.newnote.TypeNote
import com.teldebex.noteai.ui.search.SearchActivity
import com.teldebex.noteai.ui.splash.IntentShortCut
import com.teldebex.noteai.ui.uploadAudio.UploadAudioActivity
import com.teldebex.noteai.ui.user.signup.SignUpViewModel
import com.teldebex.noteai.ui.voice.RecordAudioActivity
import com.teldebex.noteai.utils.CountdownHelper
import com.teldebex.noteai.utils.singleClick
import com.teldebex.noteai.utils.VoiceSheetUtils
import com.teldebex.noteai.utils.popup.DialogGiftDiscount

class NotesFragment : BaseFragment(), MainInterFace {
    /**
     * These lateinit fields are assigned in onCreateView or onViewCreated; adapter is the one
     * onResume checks with isInitialized before use.
     */
    internal lateinit var viewModel : MainViewModel
    internal lateinit var viewModelSignUp : SignUpViewModel
    internal lateinit var notesViewModel: NotesViewModel
    internal lateinit var binding : NotesFragmentBinding
    internal lateinit var mainActivityManager : MainActivityManager
    internal lateinit var adapter: MainAdapter
    internal var isLoadMore = false
    internal var maxCount = 0
    var countLoad = 0
    var specialOfferSheet: SpecialOfferSheet? = null
    /**
     * Cancelled in onDestroy so a running countdown does not outlive the fragment.
     */
    var countdownHelper: CountdownHelper? = null

    val dialog = DialogGiftDiscount()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NotesFragmentBinding.inflate(layoutInflater, container, false)
        // ViewModelProvider(this) scopes each view model to this fragment, so none of them is
        // shared with the hosting activity.
        viewModel = ViewModelProvider(this)[MainViewModel::class.java]
        notesViewModel = ViewModelProvider(this)[NotesViewModel::class.java]
        viewModelSignUp = ViewModelProvider(this)[SignUpViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e("TAG", "notes created ======")
        // The receiver is registered on the activity and unregistered only in onDestroy, so it
        // follows the fragment's lifetime rather than the view's.
        registerBroadCast()
        mainActivityManager = MainActivityManager(this)
        // If any step throws, the rest of the block is skipped and the exception is only logged; a
        // failure in passCode, for example, leaves setUpView uncalled and the buttons unwired.
        try {
            mainActivityManager.passCode()
            setUpAdapter()
            // callBack stores the opened note id, specialOffer shows the discount dialog only when
            // a gift is allowed and the offer is not yet bought, and reloadData rebuilds the list
            // from scratch.
            mainActivityManager.openShortCutAction(callBack = {
                NoteManager.noteID = it
            }, specialOffer = {
                if (NoteManager.checkAllowShowGift()) {
                    if (!AppPreference.special_offer_purchased) {
                        showDialogDisCount()
                    }
                }
            }, reloadData = {
                if(isAdded && !requireActivity().isFinishing) {
                    // Both the adapter list and the DataBaseManager.noteItems cache are emptied
                    // before reloading, so entries from the old load do not linger once Realm is
                    // ready.
                    adapter.items.clear()
                    adapter.notifyDataSetChanged()
                    DataBaseManager.noteItems.clear()
                    DataBaseManager.checkRealmInit {
                        DataBaseManager.getArrayNote()
                        getData()
                    }
                }
            })
            setUpView()
            // Cleared only after setUpView has read it, so a shortcut action is acted on once and
            // not again on a later view creation.
            NoteManager.openShortCutAction = ""
        } catch (e: Exception) {
            Log.e("Exception", e.localizedMessage.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        binding.btnPro.isGone = NoteManager.checkIap()

        // One-shot flag: it is reset before reloading, so the next resume without new changes
        // skips the full reload.
        if (AppPreference.isDataModified) {
            AppPreference.isDataModified = false
            DataBaseManager.getArrayNote()
            getData()
            dataIsEmpty()
            if (AppPreference.isSwitchForder) {
                setupFolderGridData()
            }
            // After a reload the list returns to the last opened note; post waits until the
            // RecyclerView has taken the new items. If that note sits at index 7, the list scrolls
            // to 7, and an index of -1 means it is not in the current list, so nothing happens.
            if (NoteManager.noteID.isNotEmpty() && ::adapter.isInitialized) {
                val index = adapter.items.indexOfFirst {
                    it is NoteListItem && it.idNote == NoteManager.noteID
                }
                if (index != -1) {
                    binding.listView.post {
                        binding.listView.scrollToPosition(index)
                    }
                }
            }
        } else {
            if (::adapter.isInitialized) {
                DataBaseManager.checkRealmInit {
                    // Without the modified flag, notes are reloaded only when the cache is empty
                    // while Realm still holds notes, for example after the cache was cleared
                    // elsewhere.
                    if(DataBaseManager.noteItems.isEmpty() && DataBaseManager.findAllNote().isNotEmpty()) {
                        DataBaseManager.getArrayNote()
                        getData()
                    }
                    dataIsEmpty()
                }
            }
        }
        if (AppPreference.isSwitchForder) {
            setupFolderGridData()
        }
        hideKeyboard()
        syncFolder()
        if (AppPreference.special_offer_purchased) {
            setUpGift()
        }
    }

    internal lateinit var myBroadcastReceiver: BroadcastReceiver
    internal var folderAdapter: FolderGridAdapter? = null

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration made in onViewCreated through registerBroadCast.
        requireActivity().unregisterReceiver(myBroadcastReceiver)
        countdownHelper?.cancelCountdown()
    }

    // Folder-based filtering
    internal var currentFolderFilter: String = "All Notes" // "All Notes", "Unfiled", or folder_id

    /**
     * Restores the saved filter and checks that a saved folder id still exists; if that folder is
     * gone, both the field and the preference fall back to "All Notes", and the label shows
     * R.string.all_folders.
     */
    internal fun checkSavedFolderFilter() {
        val savedFilter = AppPreference.currentFolderFilter
        currentFolderFilter = if (savedFilter == "All Notes" || savedFilter == "Unfiled") {
            savedFilter
        } else {
            // Check if folder still exists
            val folderExists = DataBaseManager.getAllFolders().any { it._id == savedFilter }
            if (folderExists) {
                savedFilter
            } else {
                // Folder deleted, fallback to All Notes
                AppPreference.currentFolderFilter = "All Notes"
                "All Notes"
            }
        }
        if (currentFolderFilter == "All Notes") {
            binding.tvFilterFolder.text = getString(R.string.all_folders)
        } else if (currentFolderFilter == "Unfiled") {
            binding.tvFilterFolder.text = getString(R.string.unfiled)
        } else {
            val folder = DataBaseManager.getAllFolders().find { it._id == currentFolderFilter }
            // The folder was just confirmed to exist, so find normally succeeds; if it returns
            // null the label keeps its previous text.
            folder?.let { binding.tvFilterFolder.text = it.name }
        }
    }

    override fun hiddenKeyboard() {

    }

    /**
     * Exactly one of the two offers is shown: the gift when the app opened through the
     * special-offer shortcut, otherwise the special offer sheet.
     */
    fun setUpView(){
        if (NoteManager.openShortCutAction == IntentShortCut.SPECIAL_OFFER.value) {
            setUpGift()
        }else{
            showSpecialOfferSheet()
        }

        binding.btnQuickNote.singleClick {
            showSheetVoice(true)
        }

        binding.btnAIRecordAudio.singleClick {
            onClickRecordAudio()
        }

        configFolder()

        // Picking a folder in the sheet updates the field, the saved preference and the label,
        // then calls getData with the new filter in place.
        binding.btnFilterFolder.singleClick {
            NoteAnalytics.homeFilterFolder()
            val bottomSheet = FilterFolderSheet()
            bottomSheet.currentFolderFilter = currentFolderFilter
            bottomSheet.listener = object : FilterFolderInterface {
                override fun onFilterFolder(
                    folderId: String,
                    folderName: String
                ) {
                    currentFolderFilter = folderId
                    AppPreference.currentFolderFilter = folderId
                    binding.tvFilterFolder.text = folderName
                    this@NotesFragment.getData()
                }

                override fun onCreateNewFolder() {
                    this@NotesFragment.showCreateFolderSheet("filter_folder")
                }

            }
            // A FragmentManager belonging to a finishing or destroyed activity can throw when
            // showing a dialog, so the sheet is shown only on a live activity.
            if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {
                bottomSheet.show(requireActivity().supportFragmentManager, "FilterFolderSheet")
            }
        }

        binding.viewSearch.singleClick {
            Log.e("TAG", "search")
            startActivity(
                Intent(requireActivity(), SearchActivity::class.java),
                ActivityOptions.makeCustomAnimation(requireActivity(), 0, 0).toBundle()
            )
        }

        binding.viewGift.root.singleClick {
            showDialogDisCount()
        }

        binding.btnCreateNote.singleClick {
            quickNote()
        }

        binding.btnPro.singleClick {
            goToIAP("paywall_notes_badge")
        }

        // Observed with viewLifecycleOwner, so the observer is dropped with the view; the pair
        // carries an event type and a position for statusNote.
        DataBaseManager.statusNote.observe(viewLifecycleOwner) {
            Log.e("statusNote", "pair=${it.first}--${it.second}")
            statusNote(it.first.value, it.second)
        }
    }

    /**
     * A new note goes into a folder only when folder-grid mode is off and the filter is a real
     * folder id. Filter "f1" gives folderId "f1", while "Unfiled", "All Notes" or grid mode give
     * "".
     */
    private fun prepareFolderIdForNewNote() {
        if (AppPreference.isSwitchForder || currentFolderFilter == "All Notes" || currentFolderFilter == "Unfiled") {
            NoteManager.folderId = ""
        } else {
            NoteManager.folderId = currentFolderFilter
        }
    }

    /**
     * Each entry path sets NoteManager.folderId right before opening a create screen, so the new
     * note uses the filter active at that moment.
     */
    private fun showSheetVoice(isQuickNote: Boolean) {
        prepareFolderIdForNewNote()
        VoiceSheetUtils.showSheetVoice(
            activity = requireActivity(),
            fragmentManager = requireActivity().supportFragmentManager,
            isQuickNote = isQuickNote,
            onClickRecordAudio = { onClickRecordAudio() },
            onClickConvertAudio = { onClickConvertAudio() },
            onClickWriteNote = { quickNote() },
            scanText = {
                prepareFolderIdForNewNote()
                actionToNewNote("444", 0, "", "", "", 0)
            },
        )

    }

    fun onClickRecordAudio(){
        NoteAnalytics.clickVoiceTranscript()
        prepareFolderIdForNewNote()
        startActivity(
            Intent(requireActivity(), RecordAudioActivity::class.java),
            ActivityOptions.makeCustomAnimation(requireActivity(), 0, 0).toBundle()
        )
    }
    fun onClickConvertAudio(){
        prepareFolderIdForNewNote()
        startActivity(
            Intent(requireActivity(), UploadAudioActivity::class.java),
            ActivityOptions.makeCustomAnimation(requireActivity(), 0, 0).toBundle()
        )
    }

    private fun quickNote(){
        NoteAnalytics.noteCreateFeatureClick("smart_ai_note")
        prepareFolderIdForNewNote()
        actionToNewNote("111", 0, "", "", "", 0)
    }

    /**
     * Runs only when the device is online and a token is stored. Each unsynced folder is copied
     * into a new FolderDB and sent, and checkNoteServer runs once, when the callback count reaches
     * the number of requests: with 3 folders, the third callback triggers it. Every callback is
     * counted whatever its argument, and with no unsynced folders the note check runs at once.
     */
    internal fun syncFolder() {
        if (NoteManager.isOnline(requireActivity()) && AppPreference.token != "") {
            val listToSync = DataBaseManager.getUnsyncedFolders()
            if (listToSync.isEmpty()) {
                checkNoteServer()
                return
            }
            val listItems = listToSync.map { FolderDB().apply {
                _id = it._id
                name = it.name
                background_color = it.background_color
                pin = it.pin
            } }.toList()
            var successfulRequests = 0
            val totalRequests = listItems.size
            listItems.forEach { item ->
                notesViewModel.createFolderApi(item) { _ ->
                    successfulRequests++
                    if (successfulRequests == totalRequests) {
                        checkNoteServer()
                    }
                }
            }
        } else {
            checkNoteServer()
        }
    }

    internal fun checkNoteServer() {
        // Server sync starts only when online, when NoteManager.checkSyncNote allows it and when
        // isAllowLoadDarkMode is true; its callback shows the upgrade dialog only while the
        // activity is still alive.
        if (isOnline(requireActivity()) && NoteManager.checkSyncNote() && NoteManager.isAllowLoadDarkMode.value == true) {
            NoteSync.checkSyncNote(requireActivity()) {
                if (isAdded && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                    mainActivityManager.showDialogUpgradeUnlimited()
                }
            }

            // Observers are removed before observing again, so repeated resumes do not stack
            // several observers that each call getData.
            NoteSync.loadData.removeObservers(this)
            NoteSync.loadData.observe(this) {
                if (it) {
                    getData()
                    if (AppPreference.isSwitchForder) {
                        setupFolderGridData()
                    }
                    // Resetting to false consumes the signal, so a later observer does not act on
                    // the same true value again.
                    NoteSync.loadData.value = false
                }
            }
        }
    }

    //Interface
    override fun onClickNote(id: String, position: Int) {
        Log.e("TAG", "id=" + id + "--" + "position=" + position)
        // Stored so that later UPDATE and DELETE events in statusNote can find this note by id.
        NoteManager.noteID = id
        //open update
        actionToNewNote(id, position, "", "", "", 0)
    }

    override fun onClickMore(note: NoteDB, idNote: String, view: View, position: Int) {
        showPopup(view, idNote, note, position)
    }

    override fun onClickSort() {
        mainActivityManager.popUpSort {
            getData()
        }
    }

    /**
     * Any earlier receiver is unregistered first, so calling this twice leaves only one
     * registered.
     */
    fun registerBroadCast() {
        if (::myBroadcastReceiver.isInitialized) {
            requireActivity().unregisterReceiver(myBroadcastReceiver)
        }
        myBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent != null && intent.action == "load_data") {
                    // A missing typeNote extra becomes the text "null", and a missing position
                    // becomes 0.
                    val action = intent.getStringExtra("typeNote") ?: "null"
                    val position = intent.getIntExtra("position", 0)
                    Log.e("onReceive", "type=${action}")
                    Log.e("onReceive", "position=${position}")
                    statusNote(action, position)
                }
            }
        }
        val intentFilter= IntentFilter("load_data")
        // From Android 13 a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(
                myBroadcastReceiver,  intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        }else{
            requireActivity().registerReceiver(myBroadcastReceiver, intentFilter)
        }
    }

    /**
     * Refreshes the cache with getArrayNote, then patches the list by event type. Update and
     * delete events find their note through NoteManager.noteID; the position argument is only
     * logged.
     */
    private fun statusNote(first : String, second : Int){
        Log.e("TAG", "statusNote=first=${first}--second=${second}--note_id=${NoteManager.noteID}")
        DataBaseManager.getArrayNote()
        if (first == TypeNote.UPDATE.value) {
            val getNoteById = DataBaseManager.getNoteById(NoteManager.noteID)
            val itemUpdate = getNoteById?.convertToNoteItem()
            if (itemUpdate != null) {
                val indexInAdapter = adapter.items.indexOfFirst { it is NoteListItem && it.idNote == itemUpdate.idNote }
                val indexInDb = DataBaseManager.noteItems.indexOfFirst { it is NoteListItem && it.idNote == itemUpdate.idNote }
                // When sorting by modification time, the edited note is removed and added again
                // through addAtItem so its place can change; otherwise it is replaced at its index
                // in both the adapter and the cache.
                if (AppPreference.isSortByTimeModified) {
                    if (indexInAdapter != -1) {
                        removeItemAtPosition(indexInAdapter, true)
                    }
                    addAtItem(itemUpdate)
                } else {
                    if (indexInAdapter != -1) {
                        adapter.items[indexInAdapter] = itemUpdate
                        adapter.notifyItemChanged(indexInAdapter)
                    }
                    if (indexInDb != -1) {
                        DataBaseManager.noteItems[indexInDb] = itemUpdate
                    }
                }
            }
        }else if (first == TypeNote.DELETE.value) {
            val index = adapter.items.indexOfFirst { it is NoteListItem && it.idNote == NoteManager.noteID }
            if(index != -1){
                removeItemAtPosition(index)
            }
        } else if (first == TypeNote.INSERT.value) {
            // An insert is read back as the last note in the database. The existence check means
            // that if the same insert arrives through both the broadcast and the LiveData, only
            // one item is added.
            val getNote = DataBaseManager.getNoteAtLast()
            val itemNew = getNote?.convertToNoteItem()
            if (itemNew != null) {
                val isExist = adapter.items.any { it is NoteListItem && it.idNote == itemNew.idNote }
                if (!isExist) {
                    addAtItem(itemNew)
                }
            }
        } else if (first == TypeNote.LOGOUT.value) {
            // Turns off load-more in the adapter, then calls getData.
            adapter.isLoadMore = false
            getData()
        }
        if (AppPreference.isSwitchForder) {
            setupFolderGridData()
        }
    }
}
