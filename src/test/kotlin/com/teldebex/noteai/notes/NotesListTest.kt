package com.teldebex.noteai.notes

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.AppHarness
import com.teldebex.noteai.R
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.NoteDB
import com.teldebex.noteai.model.note.NoteListItem
import com.teldebex.noteai.ui.fragmentmanager.notes.NotesFragment
import com.teldebex.noteai.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NotesListTest {
    @Before
    fun setUp() {
        AppHarness.prepare()
        NoteManager.openShortCutAction = ""
        DataBaseManager.checkRealmInit {}
        AppHarness.idleUntil { DataBaseManager.isRealmInitialized() }
        DataBaseManager.deleteArrayNote(ArrayList(DataBaseManager.findAllNote())) {}
        DataBaseManager.getAllFolders().map { it._id }.forEach { DataBaseManager.deleteFolder(it) }
    }

    private fun note(title: String, created: String, modified: String, pin: Int = 0) =
        NoteDB(title = title, subTitle = "$title text", dateSaveNote = created, updated_at = modified, pin = pin)
            .also { n -> DataBaseManager.addNote(n) {} }

    private fun titles(f: NotesFragment) = f.adapter.items.filterIsInstance<NoteListItem>().map { it.title }

    @Test
    fun explore() {
        note("Alpha", "20240101 10:00:00", "20240301 10:00:00")
        note("Beta", "20240201 10:00:00", "20240201 10:00:00")
        note("Pinned one", "20240110 10:00:00", "20240110 10:00:00", pin = 1)
        AppHarness.idleUntil(1000) { false }
        DataBaseManager.getArrayNote()
        val main = AppHarness.start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("audio_id", 0))
        val f = (main as MainActivity).supportFragmentManager.findFragmentByTag("notes") as NotesFragment
        AppHarness.idleUntil(1000) { false }
        println("TITLES " + titles(f))
        AppHarness.screenshot(main, "notes_list")
        val list = f.binding.listView
        println("CHILDREN " + list.childCount)
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView
        AppHarness.click(header.findViewById(R.id.btnSort))
        val dlg = ShadowDialog.getLatestDialog()
        println("DIALOG " + dlg)
        AppHarness.click(dlg.findViewById(R.id.viewCheckModified))
        AppHarness.click(dlg.findViewById(R.id.btnOK))
        println("TITLES modified " + titles(f))
        // pin Beta
        fun more(title: String): View {
            val pos = f.adapter.items.indexOfFirst { it is NoteListItem && it.title == title }
            list.scrollToPosition(pos); AppHarness.idleUntil(300) { false }
            return list.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById(R.id.btnMore)
        }
        AppHarness.click(more("Beta"))
        var pop = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        println("POP " + pop + " " + pop.contentView.findViewById<android.widget.TextView>(R.id.titlePinMenu).text)
        AppHarness.click(pop.contentView.findViewById(R.id.btnPinMenu))
        println("TITLES pinned " + titles(f) + " db=" + DataBaseManager.findAllNote().map { it.title + it.pin })
        AppHarness.click(more("Alpha"))
        pop = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        AppHarness.click(pop.contentView.findViewById(R.id.btnDuplicate))
        println("TITLES dup " + titles(f) + " db=" + DataBaseManager.findAllNote().map { it.title + it.pin })
        AppHarness.click(more("Alpha"))
        pop = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        AppHarness.click(pop.contentView.findViewById(R.id.btnDelete))
        val del = ShadowDialog.getLatestDialog() as AlertDialog
        println("DEL " + del.isShowing)
        AppHarness.click(del.getButton(AlertDialog.BUTTON_POSITIVE))
        AppHarness.idleUntil(1000) { false }
        println("TITLES del " + titles(f) + " db=" + DataBaseManager.findAllNote().map { it.title + it.pin })
        AppHarness.click(more("Beta"))
        pop = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        AppHarness.click(pop.contentView.findViewById(R.id.btnMoveFolderMenu))
        AppHarness.screenshot(main, "move_sheet")
    }
}
