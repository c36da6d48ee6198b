/*
 * Tests the notes list on the main screen's notes tab: its order under each sort option, notes
 * coming back from the editor, the per-note popup actions, paging, row binding and the
 * quick-create sheet. setUp resets the store and seeds three notes whose dates make the orders
 * differ. Tests open the main screen with Notes.openMain and read results both from the adapter
 * (Notes.titles) and from the store (dbTitles). Deletions finish asynchronously, so checks of them
 * wait with AppHarness.idleUntil before asserting.
 */
package com.teldebex.noteai.notes

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.AppHarness
import com.teldebex.noteai.R
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.model.note.NoteListItem
import com.teldebex.noteai.ui.main.MainAdapter
import com.teldebex.noteai.ui.newNote.newnote.NewNoteActivity
import com.teldebex.noteai.ui.uploadAudio.UploadAudioActivity
import com.teldebex.noteai.ui.voice.RecordAudioActivity
import com.teldebex.noteai.ui.youtube.YoutubeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NotesListTest {
    @Before
    fun setUp() {
        Notes.reset()
        // Alpha was written first and edited last.
        Notes.add("Alpha", "20240101 10:00:00", "20240301 10:00:00")
        Notes.add("Beta", "20240201 10:00:00")
        // Pinned, so it heads the list in every order until it is unpinned.
        Notes.add("Kept on top", "20240110 10:00:00", pin = 1)
    }

    /**
     * Sorted by name from the store, independent of list order, so duplicates show as repeated
     * titles.
     */
    private fun dbTitles() = DataBaseManager.findAllNote().map { it.title }.sortedBy { it }

    @Test
    fun notesOfTheStoreAndOfTheEditorAppearAndSortByBothOrders() {
        val main = Notes.openMain()
        val f = Notes.notesTab(main)
        // Default order puts the pinned note first, then the newest created: Beta (February)
        // before Alpha (January).
        assertEquals(listOf("Kept on top", "Beta", "Alpha"), Notes.titles(f))
        fun sortBy(option: Int) {
            // The sort button sits in the holder at position 0, above the notes.
            AppHarness.click(f.binding.listView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.btnSort))
            val dialog = ShadowDialog.getLatestDialog()
            AppHarness.click(dialog.findViewById(option))
            AppHarness.click(dialog.findViewById(R.id.btnOK))
        }
        sortBy(R.id.viewCheckModified)
        // By modified date, Alpha (March) now comes before Beta (February).
        assertEquals(listOf("Kept on top", "Alpha", "Beta"), Notes.titles(f))
        sortBy(R.id.viewCheckAlphabet)
        assertEquals(listOf("Kept on top", "Beta", "Alpha"), Notes.titles(f))
        AppHarness.screenshot(main, "notes_list")

        AppHarness.click(f.binding.btnCreateNote)
        val editor = AppHarness.follow() as NewNoteActivity
        editor.findViewById<EditText>(R.id.editTextTitle).setText("Written in the editor")
        editor.findViewById<EditText>(R.id.editTextNote).setText("Some words")
        (editor as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // The note is saved on leaving the editor and reaches the list later, so the test polls.
        AppHarness.idleUntil { "Written in the editor" in Notes.titles(f) }
        // As the newest note, it lands right after the pinned one.
        assertEquals("Written in the editor", Notes.titles(f)[1])
    }

    @Test
    fun notePopupPinsUnpinsDuplicatesAndDeletesAfterConfirmation() {
        // Alpha gets a recording so the end of the test can check that deleting one of two copies
        // keeps the other's file.
        Notes.addAudio(DataBaseManager.findAllNote().first { it.title == "Alpha" }, "talk.aac")
        val f = Notes.notesTab(Notes.openMain())
        fun menu(title: String, item: Int) {
            AppHarness.click(Notes.row(f, title).findViewById(R.id.btnMore))
            AppHarness.click(Notes.popupView().findViewById(item))
        }
        AppHarness.click(Notes.row(f, "Kept on top").findViewById(R.id.btnMore))
        // The popup label reflects the note's current pin state.
        assertEquals("Unpin note", Notes.popupView().findViewById<TextView>(R.id.titlePinMenu).text)
        AppHarness.click(Notes.popupView().findViewById(R.id.btnPinMenu))
        assertEquals(0, DataBaseManager.findAllNote().first { it.title == "Kept on top" }.pin)
        // Unpinned, the note falls into created order: Beta (Feb 1), Kept on top (Jan 10), Alpha
        // (Jan 1).
        assertEquals(listOf("Beta", "Kept on top", "Alpha"), Notes.titles(f))
        // An unpinned row hides its pin icon as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, Notes.row(f, "Kept on top").findViewById<View>(R.id.btnPin).visibility)
        AppHarness.click(Notes.row(f, "Beta").findViewById(R.id.btnMore))
        assertEquals("Pin note", Notes.popupView().findViewById<TextView>(R.id.titlePinMenu).text)
        AppHarness.click(Notes.popupView().findViewById(R.id.btnPinMenu))
        assertEquals(1, DataBaseManager.findAllNote().first { it.title == "Beta" }.pin)
        assertEquals(View.VISIBLE, Notes.row(f, "Beta").findViewById<View>(R.id.btnPin).visibility)

        menu("Alpha", R.id.btnDuplicate)
        // The copy keeps the title, so the store now holds two Alphas.
        assertEquals(listOf("Alpha", "Alpha", "Beta", "Kept on top"), dbTitles())
        assertEquals(2, Notes.titles(f).count { it == "Alpha" })

        menu("Beta", R.id.btnDelete)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Delete this note", confirm.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        // Cancelling the confirmation leaves the note stored.
        AppHarness.click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE))
        assertTrue("Beta" in dbTitles())
        menu("Beta", R.id.btnDelete)
        AppHarness.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // The delete finishes asynchronously, so the test waits for it before checking.
        AppHarness.idleUntil { "Beta" !in dbTitles() }
        assertEquals(listOf("Alpha", "Alpha", "Kept on top"), dbTitles())
        assertTrue("Beta" !in Notes.titles(f))

        // The duplicate has a recording of its own: deleting one of the two keeps the other's.
        menu("Alpha", R.id.btnDelete)
        AppHarness.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        AppHarness.idleUntil { dbTitles().count { it == "Alpha" } == 1 }
        assertTrue(Notes.audioFileKept(DataBaseManager.findAllNote().single { it.title == "Alpha" }.idNote))
    }

    @Test
    fun furtherNotesLoadAtTheEndOfTheListAndARowShowsOnlyItsOwnSubtitle() {
        // A note with no body, for the subtitle check at the end.
        Notes.add("No text", "20240105 10:00:00", body = null)
        // Twenty notes from January 2023 bring the store to 24, more than the first page shows.
        for (day in 1..20) Notes.add("Old note $day", "202301%02d 10:00:00".format(day))
        val f = Notes.notesTab(Notes.openMain())
        val list = f.binding.listView
        assertTrue(Notes.titles(f).size < 24)
        // Each page is reported as rows inserted after the last, so the list's own bookkeeping stays right.
        val inserted = ArrayList<Pair<Int, Int>>()
        // Records each inserted range so the paging can be checked against the adapter's size.
        f.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart to itemCount }
        })
        val firstPage = f.adapter.items.size
        // Each scroll to the last row asks for another page, and waits up to 1500 for it.
        repeat(3) {
            list.scrollToPosition(f.adapter.itemCount - 1)
            AppHarness.idleUntil(1500) { false }
        }
        assertEquals(24, Notes.titles(f).size)
        // The first page added starts right where the first page ended.
        assertEquals(firstPage, inserted.first().first)
        // The last range added ends at the adapter's current size.
        assertEquals(f.adapter.items.size, inserted.last().first + inserted.last().second)
        // Every visible note row shows its own item's title.
        for (i in 0 until list.childCount) {
            val item = f.adapter.items.getOrNull(list.getChildAdapterPosition(list.getChildAt(i)))
            if (item is NoteListItem) assertEquals(item.title, list.getChildAt(i).findViewById<TextView>(R.id.title).text.toString())
        }

        // A row that showed Beta's text, bound again for the note without text, hides that text.
        val row = f.adapter.onCreateViewHolder(list, MainAdapter.TYPE_ITEM)
        f.adapter.onBindViewHolder(row, f.adapter.items.indexOfFirst { it is NoteListItem && it.title == "Beta" })
        f.adapter.onBindViewHolder(row, f.adapter.items.indexOfFirst { it is NoteListItem && it.title == "No text" })
        assertEquals(View.GONE, row.itemView.findViewById<View>(R.id.SubTitle).visibility)
    }

    @Test
    fun quickCreateSheetStartsEachKindOfNote() {
        val main = Notes.openMain()
        val f = Notes.notesTab(main)
        val cases = listOf(R.id.btnWriteNote to NewNoteActivity::class.java, R.id.btnScanText to NewNoteActivity::class.java,
            R.id.btnRecordAudio to RecordAudioActivity::class.java, R.id.btnUploadAudio to UploadAudioActivity::class.java,
            R.id.btnUseYoutube to YoutubeActivity::class.java)
        for ((button, screen) in cases) {
            // The sheet is opened anew for each button.
            AppHarness.click(f.binding.btnQuickNote)
            val sheet = main.supportFragmentManager.findFragmentByTag("VoiceSheet")!!
            if (button == R.id.btnWriteNote) AppHarness.screenshot(sheet.requireView().rootView, "quick_create_sheet")
            AppHarness.click(sheet.requireView().findViewById(button))
            // The intent the button started.
            val next = AppHarness.nextStarted()!!
            assertEquals(screen.name, next.component?.className)
            // Both buttons open NewNoteActivity and differ only in the noteId extra they pass.
            if (button == R.id.btnScanText) assertEquals("444", next.getStringExtra("noteId"))
            if (button == R.id.btnWriteNote) assertEquals("111", next.getStringExtra("noteId"))
        }
    }
}
