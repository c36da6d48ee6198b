package com.teldebex.noteai.editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.teldebex.noteai.AppHarness
import com.teldebex.noteai.manager.NoteRemoteConfig
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.ui.main.MainActivity
import com.teldebex.noteai.ui.newNote.newnote.NewNoteActivity
import com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote.NewNoteFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Opens the note editor as the home screen does (BaseActivityMain.actionToNewNote) and reaches into its pages. */
object Editor {
    /** The app's remote-config fetch, which also hands out the free AI questions (AppPreference.times_ai). */
    fun prepare() {
        AppHarness.prepare()
        var fetched = false
        NoteRemoteConfig.get { fetched = true }
        AppHarness.idleUntil { fetched }
    }

    fun settle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun open(noteId: String, shareText: String = ""): NewNoteActivity {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val home = AppHarness.start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) as MainActivity
        while (app.nextStartedActivity != null) Unit
        home.actionToNewNote(noteId, 0, shareText, "", "", 0)
        val editor = AppHarness.start(app.nextStartedActivity) as NewNoteActivity
        AppHarness.idleUntil { DataBaseManager.isRealmInitialized() }
        settle(1500)
        return editor
    }

    val NewNoteActivity.page: NewNoteFragment
        get() = supportFragmentManager.fragments.filterIsInstance<NewNoteFragment>().first()

    inline fun <reified T : DialogFragment> FragmentActivity.shown(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /** The note that carries this title, as stored. */
    fun stored(title: String) = DataBaseManager.findAllNote().lastOrNull { it.title == title }

    fun leave(editor: NewNoteActivity) {
        AppHarness.click(editor.page.binding.btnBack)
        AppHarness.idleUntil { editor.isFinishing }
    }

    /**
     * A PNG of a window with the windows above it (a dialog's decor view) drawn on top. Draws once first:
     * Glide's cross-fades start on their first draw and end 300 ms later.
     */
    fun shot(view: View, name: String, vararg above: View) {
        settle(100)
        view.draw(Canvas(Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
        settle(400)
        if (above.isEmpty()) {
            AppHarness.screenshot(view, name)
            return
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).also { canvas -> view.draw(canvas); above.forEach { it.draw(canvas) } }
        File("target/screens/$name.png").apply { parentFile.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
