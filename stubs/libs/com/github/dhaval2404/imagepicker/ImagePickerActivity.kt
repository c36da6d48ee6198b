// Stand-in for dhaval2404 ImagePicker (com.github.dhaval2404:imagepicker), which the registry here does not serve.
// Runs the system picker (ACTION_GET_CONTENT image/*) or camera (ACTION_IMAGE_CAPTURE) and returns RESULT_OK with data = a file Uri.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The picked image is copied (or scaled/re-encoded when compress/maxResultSize were asked) into a file of the save
 * directory; failures end with ImagePicker.RESULT_ERROR and a message. crop() shows no crop screen.
 * Needs a manifest entry: <activity android:name="com.github.dhaval2404.imagepicker.ImagePickerActivity" android:exported="false"/>.
 */
class ImagePickerActivity : Activity() {
    private var cameraUri: Uri? = null
    private var cameraFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        cameraUri = savedInstanceState?.getParcelable(STATE_CAMERA_URI)
        cameraFile = savedInstanceState?.getString(STATE_CAMERA_FILE)?.let(::File)
        if (savedInstanceState == null) startSource()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_CAMERA_URI, cameraUri)
        outState.putString(STATE_CAMERA_FILE, cameraFile?.absolutePath)
    }

    @Suppress("DEPRECATION")
    private fun startSource() {
        try {
            val gallery = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            // With neither source fixed, this stub opens one system chooser holding both gallery
            // and camera, unlike the library, which first asks with its own dialog.
            when (intent.getStringExtra(ImagePicker.EXTRA_SOURCE)) {
                ImagePicker.SOURCE_GALLERY -> startActivityForResult(gallery, REQUEST_PICK)
                ImagePicker.SOURCE_CAMERA -> startActivityForResult(cameraIntent(), REQUEST_PICK)
                else -> startActivityForResult(
                    Intent.createChooser(gallery, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent())),
                    REQUEST_PICK
                )
            }
        } catch (e: ActivityNotFoundException) {
            fail("No app found to pick an image")
        } catch (e: Exception) {
            fail(e.message ?: e.toString())
        }
    }

    /** The camera writes into a new file, shared through the app's FileProvider, or else into a new MediaStore entry. */
    private fun cameraIntent(): Intent {
        val file = newFile()
        val authority = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers
            ?.firstOrNull { it.name == FileProvider::class.java.name }?.authority?.split(';')?.first()
        val uri = authority?.let { runCatching { FileProvider.getUriForFile(this, it, file) }.getOrNull() }
        cameraFile = if (uri != null) file else null
        cameraUri = uri ?: contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put(MediaStore.Images.Media.DISPLAY_NAME, file.name); put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg") }
        ) ?: throw IllegalStateException("Cannot create a file for the camera")
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    private fun newFile(): File {
        val dir = intent.getStringExtra(ImagePicker.EXTRA_SAVE_DIRECTORY)?.let(::File) ?: File(cacheDir, "image_picker")
        dir.mkdirs()
        return File(dir, "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(Date()) + ".jpg")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICK) return
        if (resultCode != RESULT_OK) {
            cameraFile?.delete()
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        // A gallery answer carries the picked Uri; the camera wrote into cameraUri.
        val picked = data?.data
        val source = picked ?: cameraUri ?: return fail("No image was returned")
        val inPlace = if (picked == null) cameraFile else null
        Thread {
            val result = runCatching { writeResult(source, inPlace) }
            runOnUiThread {
                result.onSuccess { file ->
                    setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)).putExtra(ImagePicker.EXTRA_FILE_PATH, file.absolutePath))
                    finish()
                }.onFailure { fail(it.message ?: it.toString()) }
            }
        }.start()
    }

    /** Copies (or re-encodes, when a size limit was asked) the image into a file of the save directory. */
    private fun writeResult(source: Uri, inPlace: File?): File {
        val maxWidth = intent.getIntExtra(ImagePicker.EXTRA_MAX_WIDTH, 0)
        val maxHeight = intent.getIntExtra(ImagePicker.EXTRA_MAX_HEIGHT, 0)
        val maxBytes = intent.getLongExtra(ImagePicker.EXTRA_IMAGE_MAX_SIZE, 0L) * 1024
        val target = inPlace ?: newFile()
        if (maxWidth <= 0 && maxHeight <= 0 && maxBytes <= 0) {
            if (inPlace == null) {
                contentResolver.openInputStream(source)?.use { input -> target.outputStream().use { input.copyTo(it) } }
                    ?: throw IllegalStateException("Cannot read $source")
            }
            if (target.length() == 0L) throw IllegalStateException("The image is empty")
            return target
        }
        val bitmap = decode(source, maxWidth, maxHeight)
        var quality = 95
        var bytes: ByteArray
        do {
            bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }.toByteArray()
            quality -= 10
        } while (maxBytes > 0 && bytes.size > maxBytes && quality > 0)
        target.writeBytes(bytes)
        return target
    }

    private fun decode(source: Uri, maxWidth: Int, maxHeight: Int): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        val w = if (maxWidth > 0) maxWidth else Int.MAX_VALUE
        val h = if (maxHeight > 0) maxHeight else Int.MAX_VALUE
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= w && bounds.outHeight / (sample * 2) >= h) sample *= 2
        val bitmap = contentResolver.openInputStream(source)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        } ?: throw IllegalStateException("Cannot decode the image")
        val scale = minOf(1f, w.toFloat() / bitmap.width, h.toFloat() / bitmap.height)
        if (scale >= 1f) return bitmap
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
    }

    private fun fail(message: String) {
        setResult(ImagePicker.RESULT_ERROR, Intent().putExtra(ImagePicker.EXTRA_ERROR, message))
        finish()
    }

    private companion object {
        const val REQUEST_PICK = 4281
        const val STATE_CAMERA_URI = "state.camera_uri"
        const val STATE_CAMERA_FILE = "state.camera_file"
    }
}
