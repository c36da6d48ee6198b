/*
 * Bottom sheet that lists every stored folder, then a remove-from-folder row, then a
 * create-new-folder row, and reports the user's pick through listener. The host sets
 * currentFolderId and listener on the fragment. onViewCreated forces the sheet fully open,
 * attaches the adapter, then builds the item list once from DataBaseManager. Every pick calls the
 * listener and then dismisses the sheet.
 */
package com.teldebex.noteai.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.MoveFolderSheetBinding
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote.adapter.MoveFolderAdapter
import com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote.adapter.MoveFolderClickListener
import com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote.adapter.MoveFolderItem

class MoveFolderSheet : BottomSheetDialogFragment() {
    private lateinit var binding: MoveFolderSheetBinding
    private lateinit var adapter: MoveFolderAdapter
    /**
     * Read only once, in loadData, to decide which row starts selected; changing it after the view
     * is created does not redraw the list.
     */
    var currentFolderId: String? = null
    /**
     * Looked up when a row is tapped, not when the adapter is built, so it can be assigned any
     * time before a tap; if it is null, a tap only dismisses.
     */
    var listener: MoveFolderInterface? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MoveFolderSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs once the dialog is on screen, when the design_bottom_sheet frame exists.
        // skipCollapsed makes a downward drag dismiss instead of stopping at a peek height, and
        // the !! throws if the frame is missing.
        dialog?.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet = d.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }

        binding.btnDismiss.setOnClickListener {
            dismiss()
        }

        setupRecyclerView()
        loadData()
    }

    private fun setupRecyclerView() {
        // Each callback forwards to the host and then dismisses, so the sheet never stays open
        // after a choice.
        val listener = object : MoveFolderClickListener {
            override fun onFolderSelected(folderName: String) {
                this@MoveFolderSheet.listener?.onMoveToFolder(folderName)
                dismiss()
            }

            override fun onCreateNewFolder() {
                this@MoveFolderSheet.listener?.onCreateNewFolder()
                dismiss()
            }

            override fun onRemoveFromFolder() {
                // Leaving a folder is reported as a move to null, not as its own callback.
                this@MoveFolderSheet.listener?.onMoveToFolder(null)
                dismiss()
            }
        }
        adapter = MoveFolderAdapter(requireContext(), listener)
        binding.rvFolders.adapter = adapter
    }

    private fun loadData() {
        // The order is fixed: folders in the order getAllFolders returns them, then the remove
        // row, then the create row. For example, folders A and B with currentFolderId equal to A's
        // _id give [A selected, B, Remove unselected, Create].
        val items = mutableListOf<MoveFolderItem>()
        val folders = DataBaseManager.getAllFolders()
        for (folder in folders) {
            items.add(
                MoveFolderItem.Folder(
                    idLocal = folder._id,
                    name = folder.name,
                    backgroundColor = folder.background_color,
                    isSelected = folder._id == currentFolderId
                )
            )
        }
        // Selected when currentFolderId is null or an empty string.
        items.add(MoveFolderItem.RemoveFromFolder(isSelected = currentFolderId.isNullOrEmpty()))
        items.add(MoveFolderItem.CreateNewFolder)
        
        adapter.submitList(items)
    }

    /**
     * Makes the dialog this fragment creates use the app's own bottom sheet style.
     */
    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }
}
