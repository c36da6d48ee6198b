package com.teldebex.noteai.notes

import android.content.Intent
import android.view.View
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.teldebex.noteai.AppHarness
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.Audio
import com.teldebex.noteai.manager.database.model.FolderDB
import com.teldebex.noteai.manager.database.model.NoteDB
import com.teldebex.noteai.model.note.NoteListItem
import com.teldebex.noteai.ui.fragmentmanager.notes.NotesFragment
import com.teldebex.noteai.ui.main.MainActivity
import com.teldebex.noteai.utils.VoiceSheetUtils
import com.teldebex.noteai.utils.getFileAudio
import io.realm.RealmList
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The note store and the main screen as the tests of the notes tab, search and folders use them. */
object Notes {
    /** Opens the store as the splash does and empties it the app's own ways; clears the shared state the notes tab reads. */
    fun reset() {
        AppHarness.prepare()
        NoteManager.openShortCutAction = ""
        NoteManager.noteID = ""
        NoteManager.folderId = ""
        VoiceSheetUtils.showVoiceSheet = false
        DataBaseManager.checkRealmInit {}
        AppHarness.idleUntil { DataBaseManager.isRealmInitialized() }
        DataBaseManager.deleteArrayNote(ArrayList(DataBaseManager.findAllNote())) {}
        DataBaseManager.deleteAllAudio {}
        DataBaseManager.getAllFolders().map { it._id }.forEach { DataBaseManager.deleteFolder(it) }
        AppHarness.idleUntil(200) { false }
    }

    fun add(title: String, created: String, modified: String = created, pin: Int = 0,
            tags: List<String> = emptyList(), folder: FolderDB? = null, body: String? = "<p>$title body text</p>"): NoteDB {
        val note = NoteDB(title = title, subTitle = body, dateSaveNote = created,
            updated_at = modified, pin = pin, folder = folder, tags = RealmList<String>().apply { addAll(tags) })
        DataBaseManager.addNote(note) {}
        return note
    }

    /** A recording of [note] in the app's RecordAudio folder, stored as its audio row. */
    fun addAudio(note: NoteDB, name: String): File {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "RecordAudio/$name")
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(64) { it.toByte() })
        DataBaseManager.addAudio(Audio(id = DataBaseManager.getNextId(), note_id = note.idNote, name = name, file = file.path)) {}
        AppHarness.idleUntil(200) { false }
        return file
    }

    /** Whether the audio row of the note with this id still has its file. */
    fun audioFileKept(idNote: String): Boolean =
        getFileAudio(RuntimeEnvironment.getApplication(), DataBaseManager.getAudio(idNote)!!.file) != null

    /** The main screen as the splash starts it, after the splash has read the notes. */
    fun openMain(): MainActivity {
        DataBaseManager.getArrayNote()
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("audio_id", 0)
        return AppHarness.start(intent) as MainActivity
    }

    fun notesTab(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("notes") as NotesFragment

    fun titles(f: NotesFragment) = f.adapter.items.filterIsInstance<NoteListItem>().map { it.title }

    /** The row of the note with this title in the notes list, scrolled into view. */
    fun row(f: NotesFragment, title: String): View {
        val pos = f.adapter.items.indexOfFirst { it is NoteListItem && it.title == title }
        f.binding.listView.scrollToPosition(pos)
        AppHarness.idleUntil(200) { false }
        return f.binding.listView.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    fun popupView(): View = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

    /** A request to the server stand-in, as a client other than the app (the tests' view of the account). */
    fun api(path: String, token: String? = null, form: Map<String, String>? = null): JsonObject {
        val c = URL(AppHarness.server.baseUrl() + path).openConnection() as HttpURLConnection
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        form?.let { fields ->
            c.doOutput = true
            c.outputStream.write(fields.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }.toByteArray())
        }
        val body = (if (c.responseCode < 400) c.inputStream else c.errorStream).reader().readText()
        return JsonParser.parseString(body).asJsonObject
    }
}
