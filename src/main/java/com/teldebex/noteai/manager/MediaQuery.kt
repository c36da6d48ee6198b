/*
 * Reads video or audio rows from MediaStore off the main thread and publishes them through one
 * shared LiveData. observeVideo and observeAudio differ only in the content URI they pass to
 * query. query starts the lookup, returns videos at once, and replaces its value with the new list
 * when the lookup finishes. Callers must observe the returned LiveData, because the list arrives
 * later.
 */
package com.teldebex.noteai.manager

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import com.teldebex.noteai.model.media.VideoModel
import com.teldebex.noteai.utils.Coroutines

/**
 * Lists the device's videos or audio files from MediaStore, newest first. Both queries fill the
 * same list, videos, so a row's position indexes the list last queried.
 */
object MediaQuery {
    /**
     * One LiveData shared by every call, starting as an empty list; each finished query replaces
     * its value.
     */
    val videos = MutableLiveData<ArrayList<VideoModel>>(arrayListOf())

    fun observeVideo(context: Context): MutableLiveData<ArrayList<VideoModel>> {
        return query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
    }

    fun observeAudio(context: Context): MutableLiveData<ArrayList<VideoModel>> {
        return query(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)
    }

    private fun query(context: Context, uri: Uri): MutableLiveData<ArrayList<VideoModel>> {
        // Takes the resolver from the application context, so the background work holds no
        // reference to the calling screen.
        val resolver = context.applicationContext.contentResolver
        Coroutines.ioToMainThread({
            val list = ArrayList<VideoModel>()
            // The projection order fixes the column indexes read below (0 id, 1 path, 2 name, 3
            // type, 4 duration). A null cursor leaves the list empty, and that empty list is still
            // published.
            resolver.query(
                uri,
                arrayOf(
                    MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.DURATION
                ),
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Null text columns become empty strings. Integer division truncates the
                    // duration, so 59,999 ms becomes 59.
                    list.add(VideoModel(
                        id = cursor.getInt(0),
                        path = cursor.getString(1) ?: "",
                        title = cursor.getString(2) ?: "",
                        mimeType = cursor.getString(3) ?: "",
                        // MediaStore gives milliseconds, the list shows seconds
                        duration = cursor.getInt(4) / 1000
                    ))
                }
            }
            list
        }, {
            videos.value = it
        })
        // Returned before the query ends, so observers first see the previous value and then the
        // new list.
        return videos
    }
}
