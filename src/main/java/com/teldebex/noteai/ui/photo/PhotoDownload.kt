/*
 * Keeps note photos as files in the app-private DirectoryPhoto folder under filesDir, which the
 * methods resolve each time and several create when missing. Images come either from a content
 * URI, copied under a generated or given name, or from a URL that Glide downloads into a file,
 * which is then copied under the URL's last path component. After a URL download, the saved name
 * is written back into NoteManager.photos at the caller's position and shown in the ImageView.
 * Other methods rename, delete, check or duplicate stored photos, with duplicates reported as one
 * "<,>"-joined string.
 */
package com.teldebex.noteai.ui.photo

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.utils.lastComponent
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

class PhotoDownload(private val context: Context) {
    private val photos = mutableListOf<String>()

    /**
     * Builds id-number-stamp.jpg, so a URI ending in 42 gives 42-12345-TIME.jpg; a URI with no
     * path segment puts "null" in place of the id.
     */
    private fun setNameForPhoto(uri: Uri): String {
        val id = uri.lastPathSegment
        val dateTime = getCurrentDateTime()
        val number = randomNumber()
        return "$id-$number-$dateTime.jpg"
    }

    /**
     * Calls callBack once: with the file name and saved file on success, or with an empty name and
     * null when the URI can't be opened or the copy throws. A given namePhoto is used unchanged
     * and overwrites any file of that name.
     */
    fun downloadAndSaveImage(
        uri: Uri,
        context: Context,
        namePhoto: String?,
        callBack: (String, File?) -> Unit
    ) {
        val fileName = namePhoto ?: setNameForPhoto(uri)
        Log.e("TAG", "fileName=${fileName}")

        val downloadsDirectory = File(context.filesDir, "DirectoryPhoto")
        if (!downloadsDirectory.exists()) {
            downloadsDirectory.mkdirs()
        }

        // openInputStream may throw or return null, and both lead to the failure callback below.
        val inputStream = try {
            context.contentResolver.openInputStream(uri)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (inputStream != null) {
            val outputFile = File(downloadsDirectory, fileName)
            try {
                inputStream.use { input ->
                    FileOutputStream(outputFile).use { outputStream ->
                        input.copyTo(outputStream)
                    }
                }
                callBack(fileName, outputFile)
            } catch (_: Exception) {
                callBack("", null)
            }
        } else {
            callBack("", null)
        }
    }

    /**
     * Gives a fixed 15-character yyyyMMdd_HHmmss stamp; the English locale keeps the digits ASCII
     * whatever the device language.
     */
    private fun getCurrentDateTime(): String {
        val language = Locale(AppPreference.languageCode)
        val locale = Locale.ENGLISH
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", locale)
        return dateFormat.format(Date())
    }

    private fun randomNumber(): Int {
        // The upper bound is exclusive, so values run from 11111 to 99998 and always have five
        // digits.
        return Random.nextInt(11111, 99999)
    }

    /**
     * Glide downloads urlPhoto into its own file and calls onResourceReady on the main thread,
     * which copies the file into the photo folder, shows it and stores its name. A failed load
     * leaves the view and the list unchanged.
     */
    fun downloadImage(context: Context, image: ImageView, urlPhoto: String, position: Int) {
        Glide.with(context)
            .asFile()
            .load(urlPhoto)
            .into(object : CustomTarget<File>() {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    // Lưu trữ hoặc xử lý ảnh ở đây
                    saveImageToDirectory(resource, urlPhoto) { it, namePhoto ->
                        image.setImageURI(it.toUri())
                        // The position is checked because the list may have changed size during
                        // the download; an out-of-range position skips the update, but the image
                        // is still shown.
                        if (position in 0 until NoteManager.photos.size) {
                            NoteManager.photos[position] = namePhoto

                            Log.e("TAG", "savePhoto=${NoteManager.photos[position]}")
                        }

                    }

                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Stores the file under the last component of fileName, replacing any file with that name;
     * exceptions from copyTo are not caught here.
     */
    private fun saveImageToDirectory(
        imageFile: File,
        fileName: String,
        callBack: (File, String) -> Unit
    ) {
        val downloadsDirectory = File(context.filesDir, "DirectoryPhoto")
        if (!downloadsDirectory.exists()) {
            downloadsDirectory.mkdirs()
        }

        val nameFile = fileName.lastComponent()

        val outputFile = File(downloadsDirectory, nameFile)

        imageFile.copyTo(outputFile, overwrite = true)
        callBack(outputFile, nameFile)
    }

    /**
     * A missing source is left alone, and the result of renameTo is not passed back to the caller.
     */
    private fun renameFile(originalFile: File, newFileName: String) {
        val newFile = File(originalFile.parent, newFileName)

        if (originalFile.exists()) {
            originalFile.renameTo(newFile)
        }
    }

    /**
     * Both names are cut to their last path component, so paths or URLs can be passed, and the
     * rename stays inside the photo folder.
     */
    fun renamePhoto(oldNameFile: String, newFileName: String) {
        val downloadsDirectory = File(context.filesDir, "DirectoryPhoto")
        if (!downloadsDirectory.exists()) {
            downloadsDirectory.mkdirs()
        }
        val nameFile = oldNameFile.lastComponent()
        val inputFile = File(downloadsDirectory, nameFile)

        val newName = newFileName.lastComponent()
        renameFile(inputFile, newName)

    }


    /**
     * namePhoto is used as given, so it must already be a bare file name; a missing file is not an
     * error.
     */
    fun deletePhoto(context: Context, namePhoto: String) {
        val downloadPath = File(context.filesDir, "DirectoryPhoto")
        val fileToDelete = File(downloadPath, namePhoto)

        if (fileToDelete.exists()) {
            val deleted = fileToDelete.delete()
        }
    }

    /**
     * Copies the whole file by channel transfer from offset 0, overwriting newName. An IOException
     * is printed and swallowed, so callers can only check the target file, as copyPhot does.
     */
    fun copyFile(sourceFile: File, destinationDirectory: File, newName: String) {
        try {
            if (!destinationDirectory.exists()) {
                destinationDirectory.mkdirs()
            }

            FileInputStream(sourceFile).use { inputStream ->
                FileOutputStream(File(destinationDirectory, newName)).use { outputStream ->
                    val sourceChannel: FileChannel = inputStream.channel
                    val destinationChannel: FileChannel = outputStream.channel

                    sourceChannel.transferTo(0, sourceChannel.size(), destinationChannel)
                }
            }


        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Duplicates a stored photo in the same folder, so a.jpg becomes 12345-TIME-a.jpg, and returns
     * the new name.
     */
    private fun copyPhot(context: Context, namePhoto: String): String {
        val downloadsDirectory = File(context.filesDir, "DirectoryPhoto")
        val fileCopy = File(downloadsDirectory, namePhoto)
        if (fileCopy.exists()) {
            val dateTime = getCurrentDateTime()
            val number = randomNumber()
            val nameFile = "$number-$dateTime-$namePhoto"
            val newFolder = File(context.filesDir, "DirectoryPhoto")
            copyFile(fileCopy, newFolder, nameFile)
            val copied = File(newFolder, nameFile)
            // A missing copy, or one whose length differs from the source, counts as failed, and
            // any partial copy is removed.
            if (!copied.exists() || copied.length() != fileCopy.length()) {
                copied.delete()
                return ""
            }
            return nameFile
        }
        // An empty string means the source file did not exist or could not be copied, and
        // copyPhoto skips such entries.
        return ""
    }

    /**
     * If a.jpg and b.jpg both exist, the result is n1<,>n2; missing entries are skipped, and an
     * empty list or no successful copy returns "".
     */
    fun copyPhoto(context: Context, pts: List<String>): String {
        var photo = ""
        pts.forEachIndexed { index, it ->
            val name = it.lastComponent()
            val nameFile = copyPhot(context, name)
            if (nameFile != "") {
                // Names are joined with "<,>". The first name added gets no separator.
                val nameFile1 = if (photo.isEmpty()) nameFile else "<,>$nameFile"
                photo += nameFile1

            }
        }
        Log.e("TAG", "photo=${photo}")
        return photo
    }

    /**
     * Unlike copyPhoto, the name is not trimmed to its last component, so only a bare file name
     * matches.
     */
    fun checkFileExit(context: Context, namePhoto: String): Boolean {
        val downloadsDirectory = File(context.filesDir, "DirectoryPhoto")
        val fileCopy = File(downloadsDirectory, namePhoto)
        return fileCopy.exists()
    }


}
