/*
 * Routes the note screen's add-content sheet to camera, photo picker, checkbox, text scan or
 * color, through the view model's bottom sheets and the base fragment's launchers. Each media
 * choice first resets viewModel.path and sets isScanText, so the flags are in place before any
 * picker or cropper starts. Scanning opens a second sheet that picks camera or gallery and then
 * launches the image cropper with only that source enabled.
 */
package com.teldebex.noteai.ui.newNote.newnote.newNoteManager

import androidx.fragment.app.FragmentActivity
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.teldebex.noteai.base.BaseFragmentNote
import com.teldebex.noteai.databinding.NewNoteFragmentBinding
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote.NewNoteFragmentViewModel

class MediaHelper(
    private val viewModel: NewNoteFragmentViewModel,
    private val binding: NewNoteFragmentBinding,
    private val activity: FragmentActivity,
    private val baseFragment: BaseFragmentNote
) {

    var listener: MediaHelperInterface? = null
    fun onClickAddBox(setColor: () -> Unit) {
        // A finishing or destroyed activity can't reliably show a sheet through its fragment
        // manager, so the method returns before building one.
        if (activity.isFinishing || activity.isDestroyed) return
        val fragmentManager = activity.supportFragmentManager
        viewModel.showCheckboxesSheet(fragmentManager) { type ->
            when (type) {
                // Camera and gallery both clear path and turn scan mode off. Their analytics label
                // is "task_mode" when checkboxes show, otherwise "note_mode".
                1 -> {
                    viewModel.path = null
                    viewModel.isScanText = false
                    NoteAnalytics.clickCamera(
                        if (viewModel.isShowedCheckBox) "task_mode" else "note_mode",
                        ""
                    )
                    baseFragment.getCamera()
                }

                2 -> {
                    viewModel.path = null
                    viewModel.isScanText = false
                    NoteAnalytics.clickImage(
                        if (viewModel.isShowedCheckBox) "task_mode" else "note_mode",
                        ""
                    )
                    baseFragment.photoPicker()
                }

                // The checkbox choice leaves path untouched and only turns scan mode off. Types
                // other than 1–5 fall through the when and do nothing.
                3 -> {
                    viewModel.isScanText = false
                    viewModel.setCheckBox(binding, viewModel.adapter, activity)
                    NoteAnalytics.clickTask("checkbox", "")
                }

                4 -> {
                    clickScanText()
                }

                5 -> {
                    setColor()
                }

            }
        }
    }
    /**
     * path and isScanText change before the activity check, so they are updated even when the
     * sheet is never shown.
     */
    fun clickScanText() {
        viewModel.path = null
        NoteAnalytics.clickScan(
            if (viewModel.isShowedCheckBox) "task_mode" else "note_mode",
            ""
        )
        viewModel.isScanText = true
        if (activity.isFinishing || activity.isDestroyed) return
        showSheetChoosePhoto()
    }
    private fun showSheetChoosePhoto() {
        val fragmentManager = activity.supportFragmentManager
        viewModel.showCheckboxesSheetChat(fragmentManager) { type ->
            when (type) {
                1 -> {
                    NoteAnalytics.clickCameraScan(
                        if (viewModel.isShowedCheckBox) "task_mode" else "note_mode",
                        ""
                    )
                    // Only the camera route logs a scan event here; the gallery route logs
                    // nothing.
                    startCropImage(includeCamera = true, includeGallery = false)
                }

                2 -> {
                    startCropImage(includeCamera = false, includeGallery = true)
                }
            }
        }
    }

    /**
     * The null uri lets the cropper obtain its own image, limited to the source enabled by these
     * two flags.
     */
    fun startCropImage(includeCamera: Boolean, includeGallery: Boolean) {
        baseFragment.cropImage.launch(
            CropImageContractOptions(
                null,
                CropImageOptions(
                    imageSourceIncludeGallery = includeGallery,
                    imageSourceIncludeCamera = includeCamera
                )
            )
        )
    }

}
