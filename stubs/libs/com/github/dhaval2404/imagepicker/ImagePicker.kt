// Stand-in for dhaval2404 ImagePicker (com.github.dhaval2404:imagepicker), which the registry here does not serve.
// The built intent opens ImagePickerActivity, which runs the system picker or camera and hands back a file Uri.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import java.io.File

object ImagePicker {
    const val REQUEST_CODE = 2404
    const val RESULT_ERROR = 64

    internal const val EXTRA_SOURCE = "extra.image_provider"
    internal const val EXTRA_SAVE_DIRECTORY = "extra.save_directory"
    internal const val EXTRA_MAX_WIDTH = "extra.max_width"
    internal const val EXTRA_MAX_HEIGHT = "extra.max_height"
    internal const val EXTRA_IMAGE_MAX_SIZE = "extra.image_max_size"
    internal const val EXTRA_ERROR = "extra.error"
    internal const val EXTRA_FILE_PATH = "extra.file_path"

    internal const val SOURCE_BOTH = "both"
    internal const val SOURCE_CAMERA = "camera"
    internal const val SOURCE_GALLERY = "gallery"

    @JvmStatic
    fun with(activity: Activity) = Builder(activity, null)

    @JvmStatic
    fun with(fragment: Fragment) = Builder(fragment.requireActivity(), fragment)

    /** The message of a [RESULT_ERROR] result. */
    @JvmStatic
    fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Unknown Error!"

    @JvmStatic
    fun getFile(data: Intent?): File? = data?.getStringExtra(EXTRA_FILE_PATH)?.let(::File)

    class Builder internal constructor(private val activity: Activity, private val fragment: Fragment?) {
        private var source = SOURCE_BOTH
        private var saveDir: String? = null
        private var maxWidth = 0
        private var maxHeight = 0
        private var maxSizeKb = 0L

        fun cameraOnly(): Builder = apply { source = SOURCE_CAMERA }
        fun galleryOnly(): Builder = apply { source = SOURCE_GALLERY }

        /** Accepted, but no crop screen is shown: the whole image is returned. */
        fun crop(): Builder = this

        /** Re-encodes the result as JPEG until it is at most [maxSize] KB. */
        fun compress(maxSize: Int): Builder = apply { maxSizeKb = maxSize.toLong() }

        /** Scales the result down (keeping its aspect) to fit [width] x [height] pixels. */
        fun maxResultSize(width: Int, height: Int): Builder = apply { maxWidth = width; maxHeight = height }

        fun saveDir(file: File): Builder = apply { saveDir = file.absolutePath }

        fun createIntent(): Intent = Intent(activity, ImagePickerActivity::class.java)
            .putExtra(EXTRA_SOURCE, source)
            .putExtra(EXTRA_SAVE_DIRECTORY, saveDir)
            .putExtra(EXTRA_MAX_WIDTH, maxWidth)
            .putExtra(EXTRA_MAX_HEIGHT, maxHeight)
            .putExtra(EXTRA_IMAGE_MAX_SIZE, maxSizeKb)

        fun createIntent(onResult: (Intent) -> Unit) = onResult(createIntent())

        @Suppress("DEPRECATION")
        fun start() {
            if (fragment != null) fragment.startActivityForResult(createIntent(), REQUEST_CODE)
            else activity.startActivityForResult(createIntent(), REQUEST_CODE)
        }
    }
}
