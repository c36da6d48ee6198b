/*
 * Shows a bottom sheet listing folders to filter notes by, rebuilt from the database each time its
 * view is created. The owner should set listener and currentFolderFilter before the view is
 * created, because loadData reads currentFolderFilter then to mark the matching row selected; the
 * value "All Notes" selects the all-folders row. A row click reports through FilterFolderInterface
 * and then dismisses the sheet.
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
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.database.DataBaseManager

class FilterFolderSheet : BottomSheetDialogFragment() {
    private lateinit var binding: MoveFolderSheetBinding
    private lateinit var adapter: FilterFolderAdapter
    
    var listener: FilterFolderInterface? = null
    /**
     * Compared with the literal "All Notes" and with folder ids in loadData; the same literal is
     * sent as the id when the all-folders row is picked.
     */
    var currentFolderFilter: String = "All Notes"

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

        binding.tvTitle.text = com.teldebex.noteai.utils.getString(R.string.filter_by_folders)

         // Once the dialog shows, the sheet container is forced expanded, and skipCollapsed makes
         // a downward drag hide it instead of stopping at the collapsed height.
         dialog?.setOnShowListener { dialog ->
             val bottomSheetDialog = dialog as BottomSheetDialog
             val sheet =
                 bottomSheetDialog.findViewById<FrameLayout>(com.appsflyer.R.id.design_bottom_sheet)
             val behavior = BottomSheetBehavior.from(sheet!!)
             behavior.state = BottomSheetBehavior.STATE_EXPANDED
             behavior.skipCollapsed = true
         }

        binding.btnDismiss.setOnClickListener {
            dismiss()
        }

        // setupRecyclerView must run first because loadData submits to the lateinit adapter it
        // creates.
        setupRecyclerView()
        loadData()
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    private fun setupRecyclerView() {
        adapter = FilterFolderAdapter { item ->
            when (item) {
                is FilterFolderItem.AllFolders -> {
                    // Analytics are logged only for filter choices, not for the create row.
                    NoteAnalytics.homeFilterFolder()
                    listener?.onFilterFolder("All Notes", com.teldebex.noteai.utils.getString(R.string.all_folders))
                    dismiss()
                }
                is FilterFolderItem.Folder -> {
                    NoteAnalytics.homeFilterFolder()
                    listener?.onFilterFolder(item.idLocal, item.name)
                    dismiss()
                }
                is FilterFolderItem.CreateNewFolder -> {
                    listener?.onCreateNewFolder()
                    dismiss()
                }
            }
        }
        binding.rvFolders.adapter = adapter
    }

    private fun loadData() {
        val items = mutableListOf<FilterFolderItem>()
        
        // Example: with currentFolderFilter "f2" and folders f1 and f2, the list is
        // AllFolders(false), f1 unselected, f2 selected, then CreateNewFolder last.
        items.add(FilterFolderItem.AllFolders(isSelected = currentFolderFilter == "All Notes"))
        
        val folders = DataBaseManager.getAllFolders()
        for (folder in folders) {
            items.add(FilterFolderItem.Folder(
                idLocal = folder._id,
                name = folder.name,
                backgroundColor = folder.background_color,
                isSelected = (folder._id == currentFolderFilter)
            ))
        }

        items.add(FilterFolderItem.CreateNewFolder)
        
        adapter.submitList(items)
    }
}
