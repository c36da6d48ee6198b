/*
 * Replaces the crop screen's cancel action with a Yes/No dialog; only Yes runs the library's own
 * cancel, while No just closes the dialog and leaves cropping open.
 */
package com.teldebex.noteai.ui.newNote.scanText

import androidx.appcompat.app.AlertDialog
import com.canhub.cropper.CropImageActivity
import com.teldebex.noteai.R

/**
 * A custom [CropImageActivity] that asks for confirmation before cancelling the crop.
 */
class CropImageCustomActivity : CropImageActivity() {

    override fun setResultCancel() {
        AlertDialog.Builder(this)
            .setTitle(R.string.confirm)
            .setMessage(R.string.exit_crop_activity)
            .setPositiveButton(R.string.yes) { _, _ -> super.setResultCancel() }
            .setNegativeButton(R.string.no, null).show()
    }
}
