/*
 * Tests the folder features of the notes tab end to end. These cover creating, renaming, pinning
 * and deleting folders from the grid, moving and filtering notes, the folder and "All
 * notes"/"Unfiled" screens, and sending folder changes to the server. Each test resets the store,
 * seeds rows straight through DataBaseManager, opens the main screen with open, and then works the
 * UI with AppHarness clicks. The helpers find sheets by fragment tag, wait before reading a
 * RecyclerView row, read the grid adapter's items and open the popup menu of the first folder.
 * They read main and f, so open must run before any of them.
 */
package com.teldebex.noteai.notes

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.AppHarness
import com.teldebex.noteai.R
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.FolderDB
import com.teldebex.noteai.model.note.NoteHeaderItem
import com.teldebex.noteai.model.note.NoteListItem
import com.teldebex.noteai.ui.fragmentmanager.notes.NotesFragment
import com.teldebex.noteai.ui.fragmentmanager.notes.folder.FolderGridAdapter
import com.teldebex.noteai.ui.fragmentmanager.notes.folder.FolderNotesActivity
import com.teldebex.noteai.ui.fragmentmanager.notes.folder.detailFolder.DetailFolderActivity
import com.teldebex.noteai.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FoldersTest {
    /**
     * Set only by open, so reading either field before open throws.
     */
    private lateinit var main: MainActivity
    private lateinit var f: NotesFragment

    @Before
    fun setUp() = Notes.reset()

    private fun open(gridView: Boolean) {
        main = Notes.openMain()
        f = Notes.notesTab(main)
        // The tab stays in the view it opens with unless gridView asks for the click on the grid
        // toggle.
        if (gridView) AppHarness.click(f.binding.btnGirdFolder)
    }

    /**
     * The cast and requireView make a missing or unbuilt sheet fail the test at once.
     */
    private fun sheet(tag: String) = (main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    private fun rowOf(list: RecyclerView, pos: Int): View {
        // Waits so the list has laid out its holders. findViewHolderForAdapterPosition gives null
        // for a position not laid out, which the !! turns into a failure.
        AppHarness.idleUntil(200) { false }
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }
    private fun grid() = (f.binding.folderGridView.rvFolders.adapter as FolderGridAdapter).items
    private fun folderMenu(item: Int) {
        // Always the folder at grid position 0, so the tests that use this keep a single folder.
        AppHarness.click(rowOf(f.binding.folderGridView.rvFolders, 0).findViewById(R.id.ivMore))
        AppHarness.click(Notes.popupView().findViewById(item))
    }

    /** Fills the folder sheet (create or edit) with a name and, optionally, the colour at [colour]. */
    private fun fillFolderSheet(name: String, colour: Int? = null, png: String? = null): View {
        val sheet = sheet("CreateFolderSheet")
        sheet.findViewById<EditText>(R.id.edtFolderName).setText(name)
        // colour is an adapter position in the sheet's colour list, and clicking that row selects
        // it.
        colour?.let { AppHarness.click(rowOf(sheet.findViewById(R.id.rvColors), it)) }
        // The screenshot is taken after the name and colour are set and before the sheet is
        // submitted.
        png?.let { AppHarness.screenshot(sheet.rootView, it) }
        AppHarness.click(sheet.findViewById(R.id.btnCreate))
        // Gives the save time to reach the store and the grid before the caller checks them.
        AppHarness.idleUntil(300) { false }
        return sheet
    }

    /**
     * Returns the same FolderDB that was stored, so tests can file notes under it and read its
     * _id.
     */
    private fun seedFolder(name: String) = FolderDB(name = name, background_color = "#90CAF9").also { DataBaseManager.addFolder(it) {} }

    @Test
    fun aFolderIsCreatedWithNameAndColourAndShowsInTheGrid() {
        open(gridView = true)
        AppHarness.click(f.binding.folderGridView.btnCreateFolderHeader)
        // A name of only spaces is refused: the error shows and nothing is stored.
        val sheet = fillFolderSheet("   ")
        assertEquals("Folder name is empty", sheet.findViewById<TextView>(R.id.tvError).text)
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.tvError).visibility)
        assertTrue(DataBaseManager.getAllFolders().isEmpty())
        // Position 3 of the colour list is expected to be saved as "#B39DDB".
        fillFolderSheet("Travel", colour = 3, png = "folder_create_sheet")
        AppHarness.screenshot(main, "folder_grid")
        // single() also proves that the refused attempt stored no folder.
        val folder = DataBaseManager.getAllFolders().single()
        assertEquals("Travel" to "#B39DDB", folder.name to folder.background_color)
        assertEquals(listOf("Travel"), grid().map { it.name })
    }

    @Test
    fun aFolderIsRenamedPinnedAndDeletedWithItsNotesFromItsMenu() {
        val folder = seedFolder("Travel")
        Notes.add("Trip plan", "20240101 10:00:00", folder = folder)
        Notes.add("Shopping", "20240102 10:00:00")
        open(gridView = true)
        // Editing reuses the CreateFolderSheet, prefilled with the current name.
        folderMenu(R.id.btnEditFolder)
        assertEquals("Travel", sheet("CreateFolderSheet").findViewById<EditText>(R.id.edtFolderName).text.toString())
        fillFolderSheet("Journeys")
        assertEquals(listOf("Journeys"), grid().map { it.name })
        // Looking the folder up by its seeded _id shows that the rename changed that row, not a
        // new one. The colour stays as seeded because only the name was edited.
        assertEquals("#90CAF9", DataBaseManager.getFolderById(folder._id)!!.background_color)

        folderMenu(R.id.btnPinFolder)
        // A pinned folder moves into its own adapter, and the pinned section becomes visible.
        val pinned = f.binding.folderGridView.rvPinnedFolders.adapter as FolderGridAdapter
        assertEquals(listOf("Journeys"), pinned.items.map { it.name })
        assertEquals(View.VISIBLE, f.binding.folderGridView.layoutPinnedSection.visibility)
        // Reopening the menu shows that its pin label has switched.
        AppHarness.click(rowOf(f.binding.folderGridView.rvFolders, 0).findViewById(R.id.ivMore))
        assertEquals("Unpin folder", Notes.popupView().findViewById<TextView>(R.id.txtPinFolder).text)

        folderMenu(R.id.btnDelete)
        // Delete-all removes the folder and the note filed in it, while "Shopping", which was
        // never filed, stays.
        AppHarness.click(sheet("DeleteFolderSheet").findViewById(R.id.btnDeleteAll))
        assertTrue(DataBaseManager.getAllFolders().isEmpty() && grid().isEmpty())
        assertEquals(listOf("Shopping"), DataBaseManager.findAllNote().map { it.title })
    }

    @Test
    fun theDeleteSheetClosesWhenTheScreenIsRebuiltAndTheFolderStays() {
        seedFolder("Travel")
        open(gridView = true)
        folderMenu(R.id.btnDelete)
        assertNotNull(main.supportFragmentManager.findFragmentByTag("DeleteFolderSheet"))
        // Rebuilds the latest activity as after a configuration change.
        val rebuilt = AppHarness.recreateLast() as MainActivity
        AppHarness.idleUntil(500) { false }
        // The screen's tabs come back with it; the sheet, whose callbacks are gone, does not.
        assertNotNull(rebuilt.supportFragmentManager.findFragmentByTag("notes"))
        assertNull(rebuilt.supportFragmentManager.findFragmentByTag("DeleteFolderSheet"))
        // The sheet went away unconfirmed, so the folder is still stored.
        assertEquals(listOf("Travel"), DataBaseManager.getAllFolders().map { it.name })
    }

    @Test
    fun aNoteMovedIntoAFolderFiltersTheListAndShowsInTheFolderScreen() {
        val folder = seedFolder("Travel")
        // The recording is needed at the end, where the duplicate and delete keep the other copy's
        // file.
        Notes.addAudio(Notes.add("Trip plan", "20240101 10:00:00"), "trip.aac")
        Notes.add("Shopping", "20240102 10:00:00")
        // List view, because the note rows and their menus are reached from the list.
        open(gridView = false)
        AppHarness.click(Notes.row(f, "Trip plan").findViewById(R.id.btnMore))
        AppHarness.click(Notes.popupView().findViewById(R.id.btnMoveFolderMenu))
        // Travel is the only folder, so it is row 0 of the move sheet.
        AppHarness.click(rowOf(sheet("MoveFolderSheet").findViewById(R.id.rvFolders), 0))
        assertEquals("Travel", DataBaseManager.findAllNote().first { it.title == "Trip plan" }.folder?.name)

        AppHarness.click(f.binding.btnFilterFolder)
        // Row 0 of the filter sheet lists every note (the pinned-header test uses it that way), so
        // row 1 is Travel.
        AppHarness.click(rowOf(sheet("FilterFolderSheet").findViewById(R.id.rvFolders), 1))
        assertEquals(listOf("Trip plan"), Notes.titles(f))
        assertEquals("Travel", f.binding.tvFilterFolder.text)

        AppHarness.click(f.binding.btnGirdFolder)
        // The grid card counts the one note filed in Travel.
        assertEquals(1, grid().single().count)
        AppHarness.click(rowOf(f.binding.folderGridView.rvFolders, 0))
        val detail = AppHarness.follow() as DetailFolderActivity
        AppHarness.screenshot(detail, "folder_detail")
        assertEquals("Travel", detail.findViewById<TextView>(R.id.tvTitle).text)
        // The adapter mixes headers and notes, so only note rows are compared.
        assertEquals(listOf("Trip plan"), detail.adapter.items.filterIsInstance<NoteListItem>().map { it.title })

        // A duplicate made here has a recording of its own: deleting one of the two keeps the other's.
        fun tripMenu(item: Int) {
            // The position is looked up on each call because the duplicate shifts the rows.
            val pos = detail.adapter.items.indexOfFirst { it is NoteListItem && it.title == "Trip plan" }
            AppHarness.click(rowOf(detail.findViewById(R.id.rvNotes), pos).findViewById(R.id.btnMore))
            AppHarness.click(Notes.popupView().findViewById(item))
        }
        fun trips() = DataBaseManager.findAllNote().filter { it.title == "Trip plan" }
        tripMenu(R.id.btnDuplicate)
        // The duplicate is written asynchronously, so the test polls until both copies exist.
        assertTrue(AppHarness.idleUntil { trips().size == 2 })
        tripMenu(R.id.btnDelete)
        AppHarness.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        assertTrue(AppHarness.idleUntil { trips().size == 1 })
        // The menu acts on the first "Trip plan" row. Whichever copy went, the survivor's audio
        // row must still resolve to a file.
        assertTrue(Notes.audioFileKept(trips().single().idNote))
    }

    @Test
    fun deletingTheLastPinnedNoteOfAFolderKeepsThePinnedHeaderOfTheOtherNotes() {
        Notes.add("Out", "20240101 10:00:00", pin = 1)
        // Both notes are pinned, but only "In" is filed in Travel.
        Notes.add("In", "20240102 10:00:00", pin = 1, folder = seedFolder("Travel"))
        open(gridView = false)
        fun filter(row: Int) {
            AppHarness.click(f.binding.btnFilterFolder)
            AppHarness.click(rowOf(sheet("FilterFolderSheet").findViewById(R.id.rvFolders), row))
        }
        // Showing only Travel makes "In" the last pinned note of the filtered list.
        filter(1)
        AppHarness.click(Notes.row(f, "In").findViewById(R.id.btnMore))
        AppHarness.click(Notes.popupView().findViewById(R.id.btnDelete))
        AppHarness.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // Back to all notes: "Out" is still pinned, so the list must still open with its Pinned
        // header.
        filter(0)
        assertEquals(listOf("Out"), Notes.titles(f))
        // The header's date field holds the section label.
        assertEquals("Pinned", (f.adapter.items.first() as? NoteHeaderItem)?.date)
    }

    @Test
    fun allNotesAndUnfiledListTheirNotesAndWhatsNewOpensFromTheHeader() {
        Notes.add("Trip plan", "20240101 10:00:00", folder = seedFolder("Travel"))
        Notes.add("Shopping", "20240102 10:00:00")
        open(gridView = true)
        // All notes counts both notes, while Unfiled counts only "Shopping", which has no folder.
        assertEquals("2" to "1", f.binding.folderGridView.tvAllNotesCount.text to f.binding.folderGridView.tvUnfiledCount.text)
        // Opens a card's screen and returns its title with the note titles it lists.
        fun listed(card: View): Pair<CharSequence, List<String?>> {
            AppHarness.click(card)
            val screen = AppHarness.follow() as FolderNotesActivity
            return screen.findViewById<TextView>(R.id.tvTitle).text to screen.adapter.items.filterIsInstance<NoteListItem>().map { it.title }
        }
        // Newest created first: Shopping (20240102) comes before Trip plan (20240101).
        assertEquals("All notes" to listOf("Shopping", "Trip plan"), listed(f.binding.folderGridView.cardAllNotes))
        assertEquals("Unfiled" to listOf("Shopping"), listed(f.binding.folderGridView.cardUnfiled))
        // The header badge opens the what's-new sheet on the main screen.
        AppHarness.click(f.binding.btnWhatsNewBadge)
        assertNotNull(main.supportFragmentManager.findFragmentByTag("WhatsNewBottomSheet"))
    }

    @Test
    fun folderChangesReachTheServerWhenSignedIn() {
        AppHarness.signIn("folders@mail.example")
        // Read after sign-in, so the direct API calls below act as the same account.
        val token = AppPreference.token
        open(gridView = true)
        AppHarness.click(f.binding.folderGridView.btnCreateFolderHeader)
        fillFolderSheet("Work")
        // The folder is kept under the id the server gave it.
        AppHarness.idleUntil { DataBaseManager.getAllFolders().singleOrNull()?.isSync == true }
        val id = DataBaseManager.getAllFolders().single()._id
        // A note filed under the server id is posted directly, so reading notes back shows which
        // folder the server links to it.
        Notes.api("api/sync-note", token, mapOf("note_id" to "n1", "title" to "Filed", "folder_id" to id))
        // Gson's get gives null only for a missing key, so the last check expects the server to
        // drop the folder key.
        fun serverFolder() = Notes.api("api/sync-note?get_all=1", token)["data"].asJsonArray[0].asJsonObject["folder"]
        assertEquals("Work", serverFolder().asJsonObject["name"].asString)

        // Lets pending work finish before the menu is opened again.
        AppHarness.idleUntil(500) { false }
        folderMenu(R.id.btnEditFolder)
        fillFolderSheet("Office")
        // The rename reaches the server asynchronously, so the test polls for it.
        AppHarness.idleUntil { serverFolder().asJsonObject["name"].asString == "Office" }
        assertEquals("Office", serverFolder().asJsonObject["name"].asString)
        folderMenu(R.id.btnDelete)
        // Moving to unfiled deletes the folder but keeps the note, which must then come back with
        // no folder.
        AppHarness.click(sheet("DeleteFolderSheet").findViewById(R.id.btnMoveToUnfiled))
        AppHarness.idleUntil { serverFolder() == null }
        assertEquals(null, serverFolder())
    }
}
