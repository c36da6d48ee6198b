/*
 * Shared helpers for the main screens that open NewNoteActivity with different payloads and page
 * through note lists. They also turn server notes into local database rows and tasks, handle the
 * notification and audio permission requests, and resolve a URI string into a readable File. Each
 * launch of NewNoteActivity uses a custom animation with no animation resources, so the screen
 * switch is instant. Some data reaches the next screen through intent extras, while other data
 * goes through the NoteManager and YoutubeManager singletons.
 */
package com.teldebex.noteai.base

import android.Manifest
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.example.cca.manager.qonversion_iap.NWQonversion
import com.onesignal.OneSignal
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.YoutubeManager
import com.teldebex.noteai.manager.database.model.NoteDB
import com.teldebex.noteai.manager.database.model.Task
import com.teldebex.noteai.model.note.Note
import com.teldebex.noteai.model.note.NoteItemMain
import com.teldebex.noteai.ui.newNote.newnote.NewNoteActivity
import com.teldebex.noteai.utils.convertToUTF8
import java.io.File
import java.io.FileOutputStream
import kotlin.Pair

open class BaseActivityMain : BaseActivity() {
    /**
     * Opens the note editor for the given note id and list position, passing shared text and an
     * optional audio attachment as extras. It clears NoteManager.chatAI before starting, so the
     * editor opens without chat entries left over from an earlier note.
     */
    fun actionToNewNote(
        id: String,
        position: Int,
        shareText: String,
        audio: String,
        audioTitle: String,
        audioDuration: Int
    ) {
        val it = Intent(this@BaseActivityMain, NewNoteActivity::class.java)
        it.putExtra("noteId", id)
        it.putExtra("position", position)
        it.putExtra("audio", audio)
        it.putExtra("audioTitle", audioTitle)
        it.putExtra("audioDuration", audioDuration)
        it.putExtra("shareText", shareText)
        NoteManager.chatAI.clear()
        val options = ActivityOptions.makeCustomAnimation(this@BaseActivityMain, 0, 0)
        startActivity(it, options.toBundle())
    }

    /**
     * Unlike actionToNewNote, this leaves NoteManager.chatAI untouched, sends no shareText and
     * adds the audioId extra.
     */
    fun pushAudioToNewNote(
        id: String,
        position: Int,
        audioPath: String,
        audioTitle: String,
        audioDuration: Int,
        audioId: Int
    ) {
        val it = Intent(this@BaseActivityMain, NewNoteActivity::class.java)
        it.putExtra("noteId", id)
        it.putExtra("position", position)
        it.putExtra("audio", audioPath)
        it.putExtra("audioTitle", audioTitle)
        it.putExtra("audioDuration", audioDuration)
        it.putExtra("audioId", audioId)
        val options = ActivityOptions.makeCustomAnimation(this@BaseActivityMain, 0, 0)
        startActivity(it, options.toBundle())
    }

    /**
     * Only the link travels as an extra. The transcript and optimized text go through
     * YoutubeManager fields, which the editor must read after this call, and setEmptyYoutube runs
     * before they are assigned.
     */
    fun pushYoutubeToNewNote(
        id: String, position: Int, youtubeLink: String, youtubeTranscript: String, youtubeOptimized: String
    ) {
        val it = Intent(this@BaseActivityMain, NewNoteActivity::class.java)
        it.putExtra("noteId", id)
        it.putExtra("position", position)
        it.putExtra("youtubeLink", youtubeLink)
        YoutubeManager.setEmptyYoutube()
        YoutubeManager.youtubeOptimized = youtubeOptimized
        YoutubeManager.youtubeTranscript = youtubeTranscript
        val options = ActivityOptions.makeCustomAnimation(this@BaseActivityMain, 0, 0)
        startActivity(it, options.toBundle())
    }

    /**
     * maxElements is treated as an exclusive end index, not a count, and is capped at the list
     * size. For example, with 5 items, from = 2 and maxElements = 10, to becomes 5 and items 2 to
     * 4 are returned. A start at or past the end gives an empty list. The result is a new
     * ArrayList, so changing it leaves originalList alone.
     */
    fun getLimitedList(
        originalList: ArrayList<NoteItemMain>, from: Int, maxElements: Int
    ): ArrayList<NoteItemMain> {
        var to = maxElements
        if (maxElements > originalList.size) {
            to = originalList.size
        }
        return if (from < originalList.size && to <= originalList.size) {
            ArrayList(originalList.subList(from, to))
        } else {
            ArrayList()
        }
    }

    /**
     * Server notes with no matching note_id in NoteManager.listNote are skipped. For matches, the
     * NoteDB row is built from the local note, but the tasks come from the server note's content.
     * The callback runs once, synchronously, after every note has been processed.
     */
    fun getNoteDBsFromNotes(
        server: ArrayList<Note>,
        callBack: (ArrayList<NoteDB>, ArrayList<Task>) -> Unit
    ) {
        val dbList = ArrayList<NoteDB>()
        val listTask = arrayListOf<Task>()
        server.forEach { note ->
            NoteManager.listNote.find { it.note_id == note.note_id }?.let {
                val noteDB = convertNoteToNoteDB(it)
                dbList.add(noteDB)
                // Blank or null content items still add an empty, unchecked task, so the task
                // count matches the content count.
                note.content?.forEach { content ->
                    if (content.value?.trim().orEmpty() != "") {
                        val task = Task().apply {
                            // Reached only with a non-blank value, which is converted to UTF-8.
                            // The item counts as checked only when checked equals 1.
                            this.title = content.value?.let { value -> value.convertToUTF8() }.toString()
                            this.isChecked = content.checked == 1
                            this.idNote = it.note_id!!
                        }
                        listTask.add(task)
                    } else {
                        val task = Task().apply {
                            this.title = ""
                            this.isChecked = false
                            this.idNote = it.note_id!!
                        }
                        listTask.add(task)
                    }
                }
            }
        }
        callBack(dbList, listTask)
    }

    /**
     * Titles that are empty or the literal text null become an empty title. Both dates have their
     * hyphens removed, so dash-separated dates are stored as plain digit strings. Any type other
     * than text shows checkboxes, and every converted row is marked as synced.
     */
    private fun convertNoteToNoteDB(note: Note): NoteDB {
        val item = NoteDB()
        item.idNote = note.note_id!!
        item.title = if (note.title != "" && note.title != "null") note.title else ""
        item.dateSaveNote = note.created_at?.replace("-", "")
        item.image = note.getImageToSaveLocal(note.color.toString(), note.background.toString())
        item.isShowedCheckbox = note.type != "text"
        item.subTitle = note.convertContentToSubtitle()
        item.isSync = true
        item.updated_at = note.updated_at?.replace("-", "")
        item.pin = note.pin
        item.photo = note.convertPhotoToString()
        return item
    }

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity is started, as the result API requires. A denied request does nothing. When
     * permission is granted and OneSignal is initialized, the push subscription id and the
     * OneSignal id are sent to Qonversion as custom user properties.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            if (OneSignal.isInitialized) {
                Log.e("TAG", "os_subscription_id=" + OneSignal.User.pushSubscription.id)
                NWQonversion.shared.setCustomUserPropertyOnQonversion(
                    Pair(
                        "os_subscription_id", OneSignal.User.pushSubscription.id
                    )
                )
                NWQonversion.shared.setCustomUserPropertyOnQonversion(
                    Pair(
                        "onesignal_id", OneSignal.User.onesignalId
                    )
                )
            }
        }
    }

    /**
     * Asks only on API 33 and later, where notifications need a runtime permission, and only if
     * the permission is not already granted.
     */
    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    fun hasAudioPermissions(): Boolean {
        val hasAudio = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

        // FOREGROUND_SERVICE_MICROPHONE exists only from API 34, so on older versions it counts as
        // granted.
        val hasFgsMicrophone = if (Build.VERSION.SDK_INT >= 34) {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.FOREGROUND_SERVICE_MICROPHONE
            ) == PackageManager.PERMISSION_GRANTED
        } else true

        return hasAudio && hasFgsMicrophone
    }

    fun requestAudioPermissions() {
        val permissions = mutableListOf(Manifest.permission.RECORD_AUDIO)
        if (Build.VERSION.SDK_INT >= 34) {
            permissions.add(Manifest.permission.FOREGROUND_SERVICE_MICROPHONE)
        }
        // Uses request code 1. The answer comes back through the activity's
        // onRequestPermissionsResult, not through a launcher.
        ActivityCompat.requestPermissions(this, permissions.toTypedArray(),1)
    }

    /**
     * A URI with the file scheme or no scheme is used directly when its path exists. Anything
     * else, including a missing plain file, is read through the content resolver and copied into a
     * new file in the cache directory. The method does not delete that copy. Any exception, such
     * as an unreadable URI, makes it return null.
     */
    fun getFileFromAnyAndroidVersion(context: Context, uriString: String): File? {
        return try {
            val uri = Uri.parse(uriString)
            // Nếu là file:// và file tồn tại thì dùng luôn
            if (uri.scheme == null || uri.scheme == "file") {
                val filePath = uri.path
                val file = File(filePath ?: "")
                if (file.exists()) return file
            }
            // Các trường hợp còn lại (content://)
            val inputStream = context.contentResolver.openInputStream(uri)
            // The millisecond timestamp in the name keeps copies from separate calls apart, so an
            // earlier copy is not overwritten.
            val tempFile = File(context.cacheDir, "temp_file_${System.currentTimeMillis()}")
            // Copy stream vào file temp (xử lý đóng stream an toàn)
            inputStream?.use { input ->
                FileOutputStream(tempFile).use { output ->
                    input.copyTo(output)
                }
            }
            tempFile
        } catch (e: Exception) {
            null
        }
    }
}
