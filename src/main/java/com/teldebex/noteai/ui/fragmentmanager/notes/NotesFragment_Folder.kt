/*
 * Extension functions on NotesFragment drive the home screen's folder area: switching between the
 * note list and a folder grid, filling that grid from the local database, and handling folder
 * create, edit, delete and pin actions. Each change is written to DataBaseManager first, and
 * setupFolderGridData is then called to rebuild the counts, the pinned row and the main grid. The
 * server is updated through notesViewModel only when NoteManager reports the device online and
 * AppPreference.token is not empty. The grid-or-list choice is stored in
 * AppPreference.isSwitchForder, so configFolder restores it on each setup before wiring the header
 * buttons.
 */
package com.teldebex.noteai.ui.fragmentmanager.notes

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.teldebex.noteai.R
import com.teldebex.noteai.bottomSheet.CreateFolderInterface
import com.teldebex.noteai.bottomSheet.CreateFolderSheet
import com.teldebex.noteai.bottomSheet.DeleteFolderSheet
import com.teldebex.noteai.dialog.WhatsNewBottomSheet
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.FolderDB
import com.teldebex.noteai.model.note.DeleteMode
import com.teldebex.noteai.ui.fragmentmanager.notes.folder.FolderClickListener
import com.teldebex.noteai.ui.fragmentmanager.notes.folder.FolderGridAdapter
import com.teldebex.noteai.ui.fragmentmanager.notes.folder.FolderItem
import com.teldebex.noteai.ui.fragmentmanager.notes.folder.FolderNotesActivity
import com.teldebex.noteai.ui.fragmentmanager.notes.folder.detailFolder.DetailFolderActivity
import com.teldebex.noteai.utils.getCurrentDateTime
import com.teldebex.noteai.utils.isDarkMode
import com.teldebex.noteai.utils.convertDpToInt
import com.teldebex.noteai.utils.singleClick

/**
 * Sets the starting icons and visible view from stored preferences, then wires the grid toggle,
 * the what's-new badge and both create-folder buttons; it needs binding to be ready and a context
 * to be available.
 */
fun NotesFragment.configFolder() {
    // Default UI folder grid
    binding.btnGirdFolder.setImageResource(
        if (AppPreference.isSwitchForder) R.drawable.ic_gird_folder
        else R.drawable.ic_gird_defaul
    )

    // Default UI warning based on what's new state and theme
    binding.btnWhatsNewBadge.setImageResource(
        if (AppPreference.isSetWarning) {
            // isSetWarning true means the badge was already opened, so the icon without the dot is
            // shown; each branch picks a dark or light variant from the current theme.
            if (isDarkMode(requireContext())) R.drawable.ic_warning_not_dot_dark
            else R.drawable.ic_warning_not_dot
        } else {
            if (isDarkMode(requireContext())) R.drawable.ic_warning_new_dark
            else R.drawable.ic_warning_new
        }
    )

    // No animation here, so the restored view simply appears instead of fading in when the screen
    // opens.
    toggleFolderView(AppPreference.isSwitchForder, animate = false)

    binding.btnGirdFolder.singleClick {
        // The stored flag is the source of truth, so each tap flips it, logs the new mode, swaps
        // the icon and animates to the matching view.
        if (AppPreference.isSwitchForder) {
            // Switch to List
            AppPreference.isSwitchForder = false
            NoteAnalytics.homeViewChange("list")

            binding.btnGirdFolder.setImageResource(R.drawable.ic_gird_defaul)
            toggleFolderView(false, animate = true)

        } else {
            // Switch to Grid
            AppPreference.isSwitchForder = true
            NoteAnalytics.homeViewChange("grid")

            binding.btnGirdFolder.setImageResource(R.drawable.ic_gird_folder)
            toggleFolderView(true, animate = true)
        }
    }

    binding.btnWhatsNewBadge.singleClick {
        // The badge is marked seen only on the first tap; later taps just reopen the sheet.
        if (!AppPreference.isSetWarning) {
            AppPreference.isSetWarning = true
            binding.btnWhatsNewBadge.setImageResource(
                if (isDarkMode(requireContext())) R.drawable.ic_warning_not_dot_dark
                else R.drawable.ic_warning_not_dot
            )
        }
        val sheet = WhatsNewBottomSheet()
        // Showing a dialog fragment on an activity that is finishing or destroyed can fail, so the
        // sheet is shown only while the activity is still live.
        if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {
            sheet.show(requireActivity().supportFragmentManager, "WhatsNewBottomSheet")
        }
    }

    binding.folderGridView.btnCreateFolderEmpty.singleClick {
        showCreateFolderSheet("home_grid")
    }

    binding.folderGridView.btnCreateFolderHeader.singleClick {
        showCreateFolderSheet("home_grid")
    }
}

/**
 * source is only passed to NoteAnalytics.folderCreate, so callers can tell where the creation
 * started. The folder is saved locally first, and the server copy is created afterwards.
 */
fun NotesFragment.showCreateFolderSheet(source: String) {
    val fragment = this
    val sheet = CreateFolderSheet()
    sheet.listener = object : CreateFolderInterface {
        override fun onCreateFolder(name: String, backgroundColor: String) {
            NoteAnalytics.folderCreate(source)
            val db = FolderDB(
                name = name,
                background_color = backgroundColor,
                updated_at = getCurrentDateTime()
            )
            // The callback is not assumed to run on the main thread, so the UI refresh is posted
            // with runOnUiThread. isAdded is checked first because requireActivity throws once the
            // fragment is detached.
            DataBaseManager.addFolder(db) { success ->
                if (success && fragment.isAdded) {
                    fragment.requireActivity().runOnUiThread {
                        fragment.setupFolderGridData()
                        // The grid is refreshed twice. The first refresh shows the locally saved
                        // folder at once, and the second runs only when the server returns a
                        // non-empty id, so any local change made by the sync becomes visible.
                        if (NoteManager.isOnline(fragment.requireContext()) && AppPreference.token != "") {
                            fragment.notesViewModel.createFolderApi(db) { syncedFolderId->
                                if (syncedFolderId.isNotEmpty()) {
                                    fragment.setupFolderGridData()
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun onUpdateFolder(
            folderIdUpdate: String,
            name: String,
            backgroundColor: String
        ) {
        }
    }
    sheet.showDialog(fragment.requireActivity().supportFragmentManager)
}

/**
 * Shows one of the two containers and hides the other, either with a 200 ms cross-fade or at once.
 * In grid mode it also hides the folder filter button and reloads the grid data.
 */
fun NotesFragment.toggleFolderView(isFolderGrid: Boolean, animate: Boolean) {
    val targetView = if (isFolderGrid) binding.folderGridView.root else binding.listView
    val hideView = if (isFolderGrid) binding.listView else binding.folderGridView.root

    if (animate) {
        // A view hidden by an earlier fade keeps alpha 0, so the target is reset to 0 before
        // fading in, and the non-animated branch below sets it back to 1.
        targetView.alpha = 0f
        targetView.visibility = View.VISIBLE
        // A view's ViewPropertyAnimator is reused, so any listener left on it by an earlier
        // animation is cleared here.
        targetView.animate().alpha(1f).setDuration(200).setListener(null)
        // GONE is applied only after the fade ends; setting it at once would cut the fade-out
        // short.
        hideView.animate().alpha(0f).setDuration(200).withEndAction {
            hideView.visibility = View.GONE
        }
    } else {
        targetView.visibility = View.VISIBLE
        targetView.alpha = 1f
        hideView.visibility = View.GONE
    }

    // setupFolderGridData runs only in grid mode, so the grid reads the database only while it is
    // shown.
    if (isFolderGrid) {
        binding.btnFilterFolder.visibility = View.GONE
        setupFolderGridData()
    } else {
        binding.btnFilterFolder.visibility = View.VISIBLE
    }
    dataIsEmpty()
}

/**
 * Rebuilds the whole folder grid from the database: the All Notes and Unfiled counts, the
 * horizontal pinned row, and the main grid of all folders. Layout managers and adapters are
 * created only on the first call, and later calls just submit fresh item lists, so this can be
 * called after every folder change.
 */
fun NotesFragment.setupFolderGridData() {
    val fragment = this
    val allNotesCount = DataBaseManager.findAllNote().size
    val unfiledCount = DataBaseManager.getUnfiledNotesCount()
    Log.e("TAG", "allNotesCount=${allNotesCount}")
    Log.e("TAG", "unfiledCount=${unfiledCount}")

    fragment.binding.folderGridView.tvAllNotesCount.text = allNotesCount.toString()
    fragment.binding.folderGridView.tvUnfiledCount.text = unfiledCount.toString()

    val pinnedFolders = DataBaseManager.getPinnedFolders()
    Log.e("TAG", "pinnedFolders=${pinnedFolders.size}")
    val pinnedLayout = fragment.binding.folderGridView.layoutPinnedSection
    val rvPinned = fragment.binding.folderGridView.rvPinnedFolders

    // A null layout manager marks the first setup. Turning off change animations stops rows from
    // flashing when a count or name is updated in place.
    if (rvPinned.layoutManager == null) {
        rvPinned.layoutManager =
            LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false)
        (rvPinned.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
    }

    // The pinned adapter lives on the RecyclerView itself, so it is found again there on later
    // calls instead of being kept in a fragment field.
    var adapterPinned = rvPinned.adapter as? FolderGridAdapter
    if (adapterPinned == null) {
        adapterPinned =
            FolderGridAdapter(fragment.requireContext(), true, object : FolderClickListener {
                override fun onFolderClick(folderId: String) {
                    val intent = Intent(fragment.requireContext(), DetailFolderActivity::class.java)
                    intent.putExtra("folderId", folderId)
                    fragment.startActivity(intent)
                }

                // Only the pinned adapter (created with true) reacts to the new-folder tile. This
                // path saves and syncs a folder like showCreateFolderSheet but does not send a
                // creation analytics event.
                override fun onNewFolderClick() {
                    val sheetNewPinned = CreateFolderSheet()
                    sheetNewPinned.listener = object : CreateFolderInterface {
                        override fun onCreateFolder(name: String, backgroundColor: String) {
                            val db = FolderDB(
                                name = name,
                                background_color = backgroundColor,
                                updated_at = getCurrentDateTime()
                            )
                            DataBaseManager.addFolder(db) { success ->
                                if (success && fragment.isAdded) {
                                    fragment.requireActivity().runOnUiThread {
                                        fragment.setupFolderGridData()
                                        if (NoteManager.isOnline(fragment.requireContext()) && AppPreference.token != "") {
                                            fragment.notesViewModel.createFolderApi(db) { syncedFolderId->
                                                if (syncedFolderId.isNotEmpty()) {
                                                    fragment.setupFolderGridData()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    sheetNewPinned.showDialog(fragment.requireActivity().supportFragmentManager)
                }

                override fun onMoreFolderClick(folderId: String, view: View) {
                    fragment.showMorePopup(view, folderId)
                }
            })
        rvPinned.adapter = adapterPinned
    }

    // Each item's count is read from the database per folder, so N pinned folders cost N count
    // queries.
    val pinnedItems = pinnedFolders.map {
        FolderItem(
            id = it._id,
            name = it.name,
            count = DataBaseManager.getNotesCountByFolder(it._id),
            background_color = it.background_color,
            pin = it.pin
        )
    }

    // --- LOGIC KIỂM TRA VỊ TRÍ ---
    val oldFirstId = adapterPinned.items.firstOrNull()?.id
    // The first ids are compared before submitting. For example, old [A, B] and new [C, A, B] give
    // A versus C, so the row scrolls back to show the newly pinned C; an empty new list gives null
    // and does not scroll.
    val newFirstId = pinnedItems.firstOrNull()?.id

    adapterPinned.submitList(pinnedItems)

    // Nếu thay đổi xảy ra ở danh sách Ghim và đó là Item đầu tiên
    if (oldFirstId != newFirstId && newFirstId != null) {
        // The scroll is posted so that it runs after the RecyclerView has laid out the new list.
        rvPinned.post {
            rvPinned.smoothScrollToPosition(0)
        }
    }

    if (pinnedFolders.isEmpty()) {
        // The section is hidden after a 300 ms delay, and emptiness is checked again at that
        // point. A refresh that pins a folder in the meantime keeps the section visible, and a
        // detached fragment is left alone.
        rvPinned.postDelayed({
            if (adapterPinned.items.isEmpty() && fragment.isAdded) {
                pinnedLayout.visibility = View.GONE
            }
        }, 300L)
    } else {
        pinnedLayout.visibility = View.VISIBLE
    }

    val allFolders = DataBaseManager.getAllFolders()
    Log.e("TAG", "allFolders=${allFolders.size}")
    // With no folders at all, the grid is swapped for the empty-state layout and its create
    // button.
    if (allFolders.isEmpty()) {
        fragment.binding.folderGridView.rvFolders.visibility = View.GONE
        fragment.binding.folderGridView.layoutEmptyFolder.visibility = View.VISIBLE
        fragment.binding.folderGridView.btnCreateFolderEmpty.singleClick {
            fragment.showCreateFolderSheet("home_grid")
        }
    } else {
        fragment.binding.folderGridView.rvFolders.visibility = View.VISIBLE
        fragment.binding.folderGridView.layoutEmptyFolder.visibility = View.GONE
    }

    val rvMain = fragment.binding.folderGridView.rvFolders
    // The span is chosen once, from the device's smallest width: for example, 600 dp or more gives
    // 3 columns and 411 dp gives 2.
    if (rvMain.layoutManager == null) {
        val width = fragment.resources.configuration.smallestScreenWidthDp
        val span = if (width >= 600) 3 else 2
        rvMain.layoutManager = GridLayoutManager(fragment.requireContext(), span)
        (rvMain.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
    }

    // Unlike the pinned adapter, this one is kept in fragment.folderAdapter and built with false;
    // it ignores the new-folder tile callback.
    if (fragment.folderAdapter == null) {
        fragment.folderAdapter =
            FolderGridAdapter(fragment.requireContext(), false, object : FolderClickListener {
                override fun onFolderClick(folderId: String) {
                    val intent = Intent(fragment.requireContext(), DetailFolderActivity::class.java)
                    intent.putExtra("folderId", folderId)
                    fragment.startActivity(intent)
                }

                override fun onNewFolderClick() {}

                override fun onMoreFolderClick(folderId: String, view: View) {
                    fragment.showMorePopup(view, folderId)
                }
            })
        rvMain.adapter = fragment.folderAdapter
    }

    // The main grid lists every folder from getAllFolders, so pinned folders can also appear here
    // as well as in the pinned row.
    val mainFolderItems = ArrayList<FolderItem>()
    mainFolderItems.addAll(allFolders.map {
        FolderItem(
            id = it._id,
            name = it.name,
            count = DataBaseManager.getNotesCountByFolder(it._id),
            background_color = it.background_color,
            pin = it.pin
        )
    })
    fragment.folderAdapter?.submitList(mainFolderItems)

    // The two fixed cards open FolderNotesActivity with a filter string; that activity receives
    // exactly "All Notes" or "Unfiled" under FOLDER_FILTER.
    fragment.binding.folderGridView.cardAllNotes.setOnClickListener {
        val intent = Intent(fragment.requireContext(), FolderNotesActivity::class.java)
        intent.putExtra("FOLDER_FILTER", "All Notes")
        fragment.startActivity(intent)
    }
    fragment.binding.folderGridView.cardUnfiled.setOnClickListener {
        val intent = Intent(fragment.requireContext(), FolderNotesActivity::class.java)
        intent.putExtra("FOLDER_FILTER", "Unfiled")
        fragment.startActivity(intent)
    }
}

/**
 * Opens the per-folder menu (edit, delete, pin or unpin) anchored to v. Each action dismisses the
 * popup, reloads the folder by id, and does nothing if the folder no longer exists.
 */
fun NotesFragment.showMorePopup(v: View, folderId: String) {
    val view = LayoutInflater.from(requireContext()).inflate(R.layout.menu_folder_click_more, null)
    val popup =
        PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    // A background drawable is set together with outside-touch and focus, so a tap outside the
    // popup or the back key dismisses it.
    popup.setBackgroundDrawable(BitmapDrawable())
    popup.isOutsideTouchable = true
    popup.isFocusable = true

    view.findViewById<View>(R.id.btnEditFolder).singleClick {
        popup.dismiss()
        // The folder is looked up when the button is tapped, not when the popup opens, so an edit
        // uses the current name and color.
        val folder = DataBaseManager.getFolderById(folderId) ?: return@singleClick
        val sheet = CreateFolderSheet()
        sheet.isEditMode = true
        sheet.folderIdToEdit = folder._id
        sheet.initialName = folder.name
        sheet.initialColorHex = folder.background_color
        sheet.listener = object : CreateFolderInterface {
            override fun onCreateFolder(name: String, backgroundColor: String) {}
            override fun onUpdateFolder(
                folderIdUpdate: String,
                name: String,
                backgroundColor: String
            ) {
                // The rename is saved locally and shown before any network call, so the edit stays
                // even when offline.
                DataBaseManager.updateFolderInternal(folderIdUpdate, name, backgroundColor)
                this@showMorePopup.setupFolderGridData()
                if (NoteManager.isOnline(requireContext()) && AppPreference.token != "") {
                    // The stored pin value is sent as a 0/1 flag.
                    notesViewModel.updateFolderApi(
                        folderIdUpdate,
                        name,
                        backgroundColor,
                        if (folder.pin > 0) 1 else 0
                    )
                }
            }
        }
        sheet.showDialog(requireActivity().supportFragmentManager)
    }

    view.findViewById<View>(R.id.btnDelete).singleClick {
        popup.dismiss()
        val folder = DataBaseManager.getFolderById(folderId) ?: return@singleClick
        // The count is passed to the sheet so that it can show how many notes the delete choice
        // affects.
        val notesCount = DataBaseManager.getNotesCountByFolder(folderId)
        // Both choices change the notes first and then delete the folder, so no note keeps
        // pointing at a removed folder. The server is sent the matching DeleteMode value.
        val deleteSheet = DeleteFolderSheet(
            folderName = folder.name,
            notesCount = notesCount,
            onMoveToUnfiled = {
                DataBaseManager.updateNotesFolderToUnfiled(folderId)
                DataBaseManager.deleteFolder(folderId)
                this@showMorePopup.setupFolderGridData()
                if (NoteManager.isOnline(requireContext()) && AppPreference.token != "") {
                    notesViewModel.deleteFolderApi(
                        folderId,
                        DeleteMode.MOVE_TO_UNFILED.value
                    )
                }
            },
            onDeleteAll = {
                DataBaseManager.deleteNotesInFolder(folderId)
                DataBaseManager.deleteFolder(folderId)
                this@showMorePopup.setupFolderGridData()
                if (NoteManager.isOnline(requireContext()) && AppPreference.token != "") {
                    notesViewModel.deleteFolderApi(folderId, DeleteMode.DELETE_NOTES.value)
                }
            }
        )
        deleteSheet.showDialog(requireActivity().supportFragmentManager)
    }

    view.findViewById<View>(R.id.btnPinFolder).singleClick {
        popup.dismiss()
        val current = DataBaseManager.getFolderById(folderId) ?: return@singleClick
        // Unpinning stores 0, and pinning stores the current time in epoch seconds. For example,
        // 5,000,123 ms becomes 5000, so a folder pinned later gets a larger value than one pinned
        // earlier.
        val newPinPosition = if (current.pin > 0) 0 else (System.currentTimeMillis() / 1000).toInt()
        DataBaseManager.updateFolderPinInternal(folderId, newPinPosition)
        setupFolderGridData()
        if (NoteManager.isOnline(requireContext()) && AppPreference.token != "") {
            // The server receives only a 0/1 pin flag, not the timestamp used locally.
            notesViewModel.updateFolderApi(
                folderId,
                current.name,
                current.background_color,
                if (newPinPosition > 0) 1 else 0
            )
        }
    }

    // The label is set once, when the popup opens, from the folder's pin value at that moment.
    val tvPinText = view.findViewById<TextView>(R.id.txtPinFolder)
    val currentItem = DataBaseManager.getFolderById(folderId)
    if (currentItem != null) {
        tvPinText?.text = if (currentItem.pin > 0) {
            requireContext().getString(R.string.fld_unpin_folder)
        } else {
            requireContext().getString(R.string.fld_pin_folder)
        }
    }

    // The x offset of minus 180 dp in pixels shifts the popup left of the anchor's left edge, so
    // it opens toward the inside of the screen.
    val widthPx = convertDpToInt(180f, requireContext())
    popup.showAsDropDown(v, -widthPx, 0)
}
