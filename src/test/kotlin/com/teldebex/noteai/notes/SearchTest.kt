/*
 * Drives the search screen under Robolectric against a fixed set of notes. setUp clears the Notes
 * store and seeds two tagged notes. The test then opens search from the main notes tab, types
 * queries into the search box and reads the SearchAdapter's items: note hits as NoteListItem
 * titles and tag hits as SearchTagItem tags. Tapping a result is followed either to the tag folder
 * screen or to an intent for the note editor.
 */
package com.teldebex.noteai.notes

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.teldebex.noteai.AppHarness
import com.teldebex.noteai.R
import com.teldebex.noteai.model.note.NoteListItem
import com.teldebex.noteai.model.note.SearchTagItem
import com.teldebex.noteai.ui.fragmentmanager.notes.folder.detailFolder.DetailFolderActivity
import com.teldebex.noteai.ui.newNote.newnote.NewNoteActivity
import com.teldebex.noteai.ui.search.SearchActivity
import com.teldebex.noteai.ui.search.SearchAdapter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.recyclerview.widget.RecyclerView

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @Before
    fun setUp() {
        // reset comes before add, so each test starts from only the notes added here, whatever an
        // earlier test stored.
        Notes.reset()
        Notes.add("Groceries", "20240101 10:00:00", tags = listOf("home"))
        Notes.add("Budget review", "20240102 10:00:00", tags = listOf("work", "finance"))
    }

    @Test
    fun searchFindsANoteByAWordATagByItsNameAndShowsTheEmptyResult() {
        Notes.add("Plain", "20240103 10:00:00", body = null)
        val f = Notes.notesTab(Notes.openMain())
        // Tags show on the notes of the list.
        assertEquals("#work #finance", Notes.row(f, "Budget review").findViewById<TextView>(R.id.txtTags).text)
        AppHarness.click(f.binding.viewSearch)
        val search = AppHarness.follow() as SearchActivity
        val box = search.findViewById<EditText>(R.id.search)
        val list = search.findViewById<RecyclerView>(R.id.listView)
        // A lambda rather than a value, so each call reads the adapter's items as they stand after
        // the latest query.
        val results = { (list.adapter as SearchAdapter).items }

        box.setText("review")
        assertEquals(listOf("Budget review"), results().filterIsInstance<NoteListItem>().map { it.title })
        // A note without a subtitle is not found by the word "null".
        box.setText("null")
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.viewNoResult).visibility)
        box.setText("WORK")
        // The condition is constant false, so this only lets pending work run for up to 300 before
        // the screenshot and the tag assertion.
        AppHarness.idleUntil(300) { false }
        AppHarness.screenshot(search, "search_tag")
        assertEquals(listOf("work"), results().filterIsInstance<SearchTagItem>().map { it.tag })
        box.setText("nowhere")
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.viewNoResult).visibility)
        assertEquals(View.INVISIBLE, list.visibility)

        box.setText("work")
        AppHarness.idleUntil(300) { false }
        // For the query "work", adapter position 1 is the row expected to open the tag folder, as
        // the cast below asserts; for "groceries", the same position opens the note editor.
        AppHarness.click(list.findViewHolderForAdapterPosition(1)!!.itemView)
        val tag = AppHarness.follow() as DetailFolderActivity
        assertEquals("#work", tag.findViewById<TextView>(R.id.tvTitle).text)
        assertEquals(listOf("Budget review"), tag.adapter.items.filterIsInstance<NoteListItem>().map { it.title })

        box.setText("groceries")
        AppHarness.idleUntil(300) { false }
        AppHarness.click(list.findViewHolderForAdapterPosition(1)!!.itemView)
        // nextStarted gives the started Intent rather than a running activity, so only its target
        // class and its noteId extra are checked.
        val open = AppHarness.nextStarted()!!
        assertEquals(NewNoteActivity::class.java.name, open.component?.className)
        // single() also asserts that the query "groceries" leaves exactly one note among the
        // results.
        assertEquals(results().filterIsInstance<NoteListItem>().single().idNote, open.getStringExtra("noteId"))
    }
}
