/*
 * Deletes each file named in NoteManager.photos from DirectoryPhoto in app storage, skipping
 * missing ones, then empties the list.
 */
package com.teldebex.noteai.utils

import android.content.Context
import com.teldebex.noteai.manager.NoteManager
import java.io.File

fun deletePhoto(context: Context) {
    NoteManager.photos.forEach {
        val directory = File(context.filesDir, "DirectoryPhoto")
        val myImageFile = File(directory, "${it}")
        if (myImageFile.exists()) {
            myImageFile.delete()
        }
    }
    NoteManager.photos.clear()
}
