package com.teldebex.noteai.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.BottomSheetDeleteFolderBinding
import com.teldebex.noteai.utils.singleClick

/**
 * BottomSheet hiển thị khi xóa folder, hỏi user muốn làm gì với ghi chú bên trong.
 * The defaults give the no-argument constructor that the fragment manager rebuilds it with.
 * @param folderName tên folder đang xóa
 * @param notesCount số ghi chú bên trong
 * @param onMoveToUnfiled callback khi chọn chuyển ghi chú ra khỏi folder
 * @param onDeleteAll callback khi chọn xóa tất cả ghi chú
 */
class DeleteFolderSheet(
    private val folderName: String = "",
    private val notesCount: Int = 0,
    private val onMoveToUnfiled: () -> Unit = {},
    private val onDeleteAll: () -> Unit = {}
) : BottomSheetDialogFragment() {

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private var _binding: BottomSheetDeleteFolderBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetDeleteFolderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A rebuilt sheet has lost its folder and callbacks, so it closes instead of offering them.
        if (savedInstanceState != null) {
            dismiss()
            return
        }

        binding.tvTitle.text = getString(R.string.fld_delete_folder_title_param, folderName)
        // The count is passed as text, so the format string takes it as a string argument.
        binding.tvSubtitle.text = getString(R.string.fld_delete_folder_x_notes_msg_param, notesCount.toString())

        // Each action runs its callback before closing the sheet; Cancel calls neither.
        binding.btnMoveToUnfiled.singleClick {
            onMoveToUnfiled()
            dismiss()
        }
        binding.btnDeleteAll.singleClick {
            onDeleteAll()
            dismiss()
        }
        binding.btnCancel.singleClick {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun showDialog(fragmentManager: FragmentManager) {
        // Same guard as CreateFolderSheet.allowShow: no second show and no show after state is
        // saved.
        if (!isAdded && !fragmentManager.isDestroyed && !fragmentManager.isStateSaved && dialog == null && !isVisible) {
            show(fragmentManager, "DeleteFolderSheet")
        }
    }
}
