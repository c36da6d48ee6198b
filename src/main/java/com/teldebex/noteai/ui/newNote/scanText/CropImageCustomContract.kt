/*
 * Packs the crop source URI and options into a bundle that starts the custom crop activity, and
 * turns the returned intent back into a crop result. A cancelled run or a missing result counts as
 * cancelled.
 */
package com.teldebex.noteai.ui.newNote.scanText

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView

/**
 * A custom [ActivityResultContract] to launch [CropImageCustomActivity].
 */
class CropImageCustomContract : ActivityResultContract<CropImageContractOptions, CropImageView.CropResult>() {
    override fun createIntent(context: Context, input: CropImageContractOptions): Intent {
        return Intent(context, CropImageCustomActivity::class.java).apply {
            // The keys here are plain strings, so they have to match the names the crop activity
            // looks up.
            putExtra("CROP_IMAGE_EXTRA_BUNDLE", Bundle(2).apply {
                putParcelable("CROP_IMAGE_EXTRA_SOURCE", input.uri)
                putParcelable("CROP_IMAGE_EXTRA_OPTIONS", input.cropImageOptions)
            })
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): CropImageView.CropResult {
        val result = intent?.getParcelableExtra<Parcelable>("CROP_IMAGE_EXTRA_RESULT") as? CropImage.ActivityResult
        // A result code other than RESULT_CANCELED with no result, or with a parcel of another
        // type, still yields CancelledResult.
        return if (resultCode == Activity.RESULT_CANCELED || result == null) CropImage.CancelledResult else result
    }
}
