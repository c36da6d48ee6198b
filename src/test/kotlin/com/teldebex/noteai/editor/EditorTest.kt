/*
 * Exercises the note editor under Robolectric: text formatting, checklists, empty notes, headings,
 * the more menu, colours and background pictures, photos, reading text from a cropped picture, and
 * shared text. Most tests open the editor with Editor.open and edit through the page's view
 * binding. They then leave with the back button, which saves, read the stored note back by title
 * with Editor.stored, and often reopen it by its id to check what is restored. Camera, crop and
 * photo-viewer screens are answered by hand with receiveResult, by building the result each screen
 * would return. Editor.prepare runs before every test.
 */
package com.teldebex.noteai.editor

import android.graphics.Typeface
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.widget.EditText
import com.teldebex.noteai.AppHarness
import com.teldebex.noteai.editor.Editor.page
import com.teldebex.noteai.ui.newNote.newnote.NewNoteActivity
import com.teldebex.noteai.ui.newNote.newnote.NewNoteAdapter
import android.text.Html
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.canhub.cropper.CropImage
import com.teldebex.noteai.dialog.DialogFinishCallApiAI
import com.teldebex.noteai.ui.newNote.scanText.CropImageCustomActivity
import android.widget.ImageView
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import com.teldebex.noteai.ui.newNote.photo.DetailPhotoActivity
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.teldebex.noteai.editor.Editor.shown
import com.teldebex.noteai.ui.newNote.notebackground.NoteBackGroundSheet
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.R
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.FolderDB
import com.teldebex.noteai.notes.Notes
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditorTest {
    @Before
    fun setUp() = Editor.prepare()

    /**
     * Selects the first occurrence of word in the body and then taps the given toolbar button. The
     * word must occur in the text, since indexOf gives -1 otherwise.
     */
    private fun format(editor: NewNoteActivity, word: String, button: (NewNoteActivity) -> View) {
        val text = editor.page.binding.editTextNote
        val at = text.text.toString().indexOf(word)
        text.setSelection(at, at + word.length)
        AppHarness.click(button(editor))
    }

    /**
     * True when a span of type T that passes match covers the start of the word's first
     * occurrence. getSpans returns spans that only overlap the range, and the start check excludes
     * those that begin inside the word. For "milk" at offset 4, a bold span over 4..8 counts but
     * one starting at 5 does not.
     */
    private inline fun <reified T> EditText.styled(word: String, crossinline match: (T) -> Boolean = { true }): Boolean {
        val at = text.toString().indexOf(word)
        return text!!.getSpans(at, at + word.length, T::class.java).any { match(it) && text!!.getSpanStart(it) <= at }
    }

    @Test
    fun textNoteIsFormattedSavedOnLeaveAndReopened() {
        val editor = Editor.open("111")
        val b = editor.page.binding
        b.editTextTitle.setText("Shopping plan")
        b.editTextNote.setText("Buy milk and bread tomorrow. Call the bank.")
        format(editor, "milk") { it.page.binding.viewBottom.btnBold }
        format(editor, "bread") { it.page.binding.viewBottom.btnItalic }
        format(editor, "tomorrow") { it.page.binding.viewBottom.btnUnderline }
        format(editor, "Call") { it.page.binding.viewBottom.btnStrike }
        // Turns bold on for "Buy" here, and the next tap turns it off, so the stored body must
        // have no bold tag opening at "Buy".
        format(editor, "Buy") { it.page.binding.viewBottom.btnBold }
        format(editor, "Buy") { it.page.binding.viewBottom.btnBold }   // a second tap takes the style off again
        Editor.leave(editor)

        val saved = Editor.stored("Shopping plan")!!
        // The body is stored as HTML, with bold written as <b> tags.
        assertTrue(saved.subTitle!!.contains("<b>milk</b>"))
        assertFalse(saved.subTitle!!.contains("<b>Buy"))
        val again = Editor.open(saved.idNote)
        val note = again.page.binding.editTextNote
        assertEquals("Shopping plan", again.page.binding.editTextTitle.text.toString())
        // trim ignores whitespace the HTML round trip may add at either end of the body.
        assertEquals("Buy milk and bread tomorrow. Call the bank.", note.text.toString().trim())
        assertTrue(note.styled<StyleSpan>("milk") { it.style == Typeface.BOLD })
        assertTrue(note.styled<StyleSpan>("bread") { it.style == Typeface.ITALIC })
        assertTrue(note.styled<UnderlineSpan>("tomorrow"))
        assertTrue(note.styled<StrikethroughSpan>("Call"))
        assertFalse(note.styled<StyleSpan>("Buy"))
        Editor.shot(again.window.decorView, "editor_text_note_reopened")
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and the cast
     * then fails the test.
     */
    private fun row(editor: NewNoteActivity, i: Int) =
        editor.page.binding.listView.findViewHolderForAdapterPosition(i) as NewNoteAdapter.NewNoteViewHolder

    @Test
    fun checklistIsWrittenTickedSavedAndReopened() {
        val editor = Editor.open("222")
        editor.page.binding.editTextTitle.setText("Packing")
        row(editor, 0).binding.title.setText("Passport\n")   // Enter opens the next row
        // Lets the new second row be laid out before its holder is looked up.
        Editor.settle()
        row(editor, 1).binding.title.setText("Charger")
        // Ticks the first row, Passport.
        AppHarness.click(row(editor, 0).binding.imageButtonContainer)
        Editor.leave(editor)

        val saved = Editor.stored("Packing")!!
        assertTrue(saved.isShowedCheckbox)
        val again = Editor.open(saved.idNote)
        // Leaves out the adapter's add row. On reopening, Charger comes before Passport, so the
        // ticked task is listed after the unticked one.
        val tasks = again.page.viewModel.adapter.tasks.filter { !it.isAddMainTask }
        // Titles are stored as HTML, so each is turned back into plain text and trimmed before the
        // comparison.
        assertEquals(listOf("Charger" to false, "Passport" to true), tasks.map { Html.fromHtml(it.title, 0).toString().trim() to it.isChecked })
        Editor.shot(again.window.decorView, "editor_checklist_reopened")
    }

    /** A stored text note, written and left the way a user does. */
    private fun storedNote(title: String, text: String): String {
        val editor = Editor.open("111")
        editor.page.binding.editTextTitle.setText(title)
        editor.page.binding.editTextNote.setText(text)
        Editor.leave(editor)
        // stored returns the last note with this title, so a repeated title resolves to the newest
        // match.
        return Editor.stored(title)!!.idNote
    }

    @Test
    fun emptyNoteIsNotSavedAndANoteEmptiedIsDeleted() {
        // The check compares counts, so the blank editor must leave the number of stored notes
        // unchanged.
        val before = DataBaseManager.findAllNote().size
        val blank = Editor.open("111")
        Editor.leave(blank)
        assertEquals(before, DataBaseManager.findAllNote().size)

        val id = storedNote("To clear", "Some words")
        val editor = Editor.open(id)
        editor.page.binding.editTextTitle.setText("")
        editor.page.binding.editTextNote.setText("")
        Editor.leave(editor)
        // Clearing both the title and the body of a stored note deletes it on leave, so the lookup
        // by id returns null.
        assertNull(DataBaseManager.getNoteById(id))
    }

    @Test
    fun aHeadingKeepsItsLevelWhenTheNoteIsEdited() {
        DataBaseManager.checkRealmInit {}
        // Waits for the database before Notes.add writes to it directly.
        AppHarness.idleUntil { DataBaseManager.isRealmInitialized() }
        // The body is given as HTML with an h2 heading, not typed in the editor.
        val note = Notes.add("Trip plan", "20250102 10:00:00", body = "<h2>Plan</h2><p>Pack bags</p>")
        val editor = Editor.open(note.idNote)
        // Appending one character makes the editor save the body from its own content on leave.
        editor.page.binding.editTextNote.append(".")
        Editor.leave(editor)
        val body = Editor.stored("Trip plan")!!.subTitle!!
        // The body is passed as the assertion message, so a failure shows what was stored.
        assertTrue(body, body.contains("<h2>Plan</h2>"))
    }

    private fun menu(editor: NewNoteActivity, item: Int) {
        AppHarness.click(editor.page.binding.btnMore)
        // The menu item is looked up in the popup's own view.
        AppHarness.click(Notes.popupView().findViewById(item))
    }

    @Test
    fun moreMenuSharesMovesToAFolderAndDeletes() {
        val id = storedNote("Trip ideas", "Visit the lake.")
        var added = false
        val folder = FolderDB(name = "Travel", background_color = "#FFB74D")
        // addFolder reports back through a callback, so the test waits on it before opening the
        // editor and its folder list.
        DataBaseManager.addFolder(folder) { added = it }
        AppHarness.idleUntil { added }
        val editor = Editor.open(id)
        val app = shadowOf(RuntimeEnvironment.getApplication())

        menu(editor, R.id.btnSendMenuNote)
        val chooser = app.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent, and the note's body travels in that inner intent's
        // EXTRA_TEXT.
        assertEquals("Visit the lake.", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.trim())

        menu(editor, R.id.btnMoveFolderMenu)
        val sheet = editor.supportFragmentManager.findFragmentByTag("MoveFolderSheet")!!
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.rvFolders)
        // The row position is taken as the folder's index in the stored folder list, the order the
        // sheet's rows are expected to follow.
        val travel = DataBaseManager.getAllFolders().indexOfFirst { it._id == folder._id }
        AppHarness.click(rows.findViewHolderForAdapterPosition(travel)!!.itemView)
        // The move is awaited by polling the stored note's folder id.
        AppHarness.idleUntil { DataBaseManager.getNoteById(id)?.folder?._id == folder._id }
        assertEquals("Travel", DataBaseManager.getNoteById(id)!!.folder!!.name)

        menu(editor, R.id.btnDeleteMenuNote)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming the delete dialog finishes the editor, and the note is then gone from the
        // database.
        AppHarness.idleUntil { editor.isFinishing }
        assertNull(DataBaseManager.getNoteById(id))
    }

    /** Taps an entry of the editor's add sheet (camera, photos, checklist, scan, colour). */
    private fun addSheet(editor: NewNoteActivity, entry: Int) {
        AppHarness.click(editor.page.binding.viewBottom.btnAddBox)
        // The sheet is found by its tag and the entry by its view id.
        AppHarness.click(editor.supportFragmentManager.findFragmentByTag("CheckBoxSheet")!!.requireView().findViewById(entry))
    }

    /**
     * The !! fails the test when the row at that position is not laid out.
     */
    private fun RecyclerView.tap(position: Int) = AppHarness.click(findViewHolderForAdapterPosition(position)!!.itemView)

    @Test
    fun colourAndBackgroundPictureAreSavedWithTheNote() {
        val editor = Editor.open("111")
        editor.page.binding.editTextTitle.setText("Garden")
        editor.page.binding.editTextNote.setText("Water the roses.")
        addSheet(editor, R.id.viewColor)
        val sheet = editor.shown<NoteBackGroundSheet>()!!.requireView()
        sheet.findViewById<RecyclerView>(R.id.listColor).tap(1)     // FFCDD2
        // The colour is applied to the page's root as soon as it is picked, before any save.
        assertEquals(0xFFFFCDD2.toInt(), (editor.page.binding.root.background as ColorDrawable).color)
        sheet.findViewById<RecyclerView>(R.id.listImage).tap(3)     // picture bg3, tinted FFEFD7
        Editor.leave(editor)

        val saved = Editor.stored("Garden")!!
        // The image field joins the colour, the picture name and its tint with commas.
        assertEquals("FFCDD2,bg3,FFEFD7", saved.image)
        val again = Editor.open(saved.idNote)
        // The picture is set later, so the test waits until the background is present.
        AppHarness.idleUntil { again.page.binding.bgImage.background != null }
        assertEquals(View.VISIBLE, again.page.binding.bgImage.visibility)
        // Reopened with a picture, the activity's root takes the tint FFEFD7 and not the picked
        // colour FFCDD2.
        assertEquals(0xFFFFEFD7.toInt(), (again.binding.mainRoot.background as ColorDrawable).color)
        Editor.shot(again.window.decorView, "editor_note_background")
    }

    /** Plays the camera for the picker stand-in: writes a picture where it asked, hands back OK and returns its result. */
    private fun takePicture(color: Int): Pair<Int, Intent?> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Starts the activity the editor asked for as a real activity, so its own camera request
        // can be answered.
        val picker = AppHarness.start(app.nextStartedActivityForResult.intent)
        val camera = shadowOf(picker).nextStartedActivityForResult
        // The camera request's EXTRA_OUTPUT URI names the file the picture should be written to.
        val out = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The width of 320 is what the tests later look for to tell the picture from a
        // placeholder.
        val picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        // Written into the picker's save directory extra under the output URI's file name, which
        // is the path the picker reads back.
        val file = java.io.File(picker.intent.getStringExtra("extra.save_directory"), out.lastPathSegment!!)
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The camera result carries no data, so the picker finds the picture by the path it chose.
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null)
        AppHarness.idleUntil { picker.isFinishing }
        // Returns the picker's own result, which the caller hands to the editor.
        return shadowOf(picker).resultCode to shadowOf(picker).resultIntent
    }

    @Test
    fun photoFromThePickerShowsInTheNoteAndViewerAndIsDeletedThere() {
        val editor = Editor.open("111")
        editor.page.binding.editTextTitle.setText("Receipt")
        addSheet(editor, R.id.viewTakePhoto)
        // Peeked, not taken, so takePicture can still take this same request and start the picker
        // from it.
        val asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivityForResult().intent
        val (code, data) = takePicture(Color.rgb(255, 160, 0))
        shadowOf(editor).receiveResult(asked, code, data)
        Editor.settle()
        val photos = editor.page.binding.listPhoto
        // One photo cell after the picker's result.
        assertEquals(1, photos.adapter!!.itemCount)
        val cell = photos.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.imvPhoto)
        assertTrue(AppHarness.idleUntil { cell.drawable.intrinsicWidth == 320 })   // the picture itself, not the placeholder
        Editor.shot(editor.window.decorView, "editor_note_photo")

        AppHarness.click(cell)
        val open = shadowOf(editor).nextStartedActivityForResult.intent
        val viewer = AppHarness.start(open) as DetailPhotoActivity
        AppHarness.idleUntil { viewer.findViewById<ImageView>(R.id.photo)?.drawable?.intrinsicWidth == 320 }
        Editor.shot(viewer.window.decorView, "photo_viewer")
        AppHarness.click(viewer.findViewById(R.id.btnMore))
        AppHarness.click(Notes.popupView().findViewById(R.id.btnDeleteMenuNote))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHarness.idleUntil { viewer.isFinishing }
        // Passes the viewer's result back to the editor so that it drops the deleted photo.
        shadowOf(editor).receiveResult(open, shadowOf(viewer).resultCode, shadowOf(viewer).resultIntent)
        assertEquals(0, photos.adapter!!.itemCount)
        Editor.leave(editor)
        // The note saved on leave keeps no photo.
        assertNull(Editor.stored("Receipt")!!.photo)
    }

    /** Scan mode: picks from the gallery and answers for the crop screen, as it does on a device, with this picture. */
    private fun scan(text: String?): NewNoteActivity {
        val editor = Editor.open("444")
        // The add sheet is already shown after opening with this id, so it is found without
        // tapping the add button.
        val source = editor.supportFragmentManager.findFragmentByTag("CheckBoxSheet")!!.requireView()
        AppHarness.click(source.findViewById(R.id.viewChoosePhoto))
        val crop = shadowOf(editor).nextStartedActivityForResult.intent
        // Choosing a photo goes straight to the app's crop screen, and that screen's result is
        // built here.
        assertEquals(CropImageCustomActivity::class.java.name, crop.component!!.className)
        val picture = java.io.File(editor.cacheDir, "cropped.png")
        val bitmap = Bitmap.createBitmap(900, 220, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // Draws the text at 96 px in the 900 by 220 picture. A null text leaves it plain white.
        if (text != null) Canvas(bitmap).drawText(text, 40f, 140f, Paint().apply { textSize = 96f; isAntiAlias = true })
        picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Both URIs point at the same file, and the whole picture is given as the crop rectangle.
        val cropped = Rect(0, 0, 900, 220).let { CropImage.ActivityResult(Uri.fromFile(picture), Uri.fromFile(picture), null, floatArrayOf(), it, 0, it, 1) }
        // Delivered under the extra key that the crop result is read from.
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", cropped))
        return editor
    }

    @Test
    fun scanModeReadsAPickedAndCroppedPhotoIntoTheNote() {
        val editor = scan("Meeting at noon")
        // Up to 60 s is allowed for the answer dialog to reach the resumed state.
        assertTrue(AppHarness.idleUntil(60000) { editor.shown<DialogFinishCallApiAI>()?.isResumed == true })
        val answer = editor.shown<DialogFinishCallApiAI>()!!
        // The dialog's text is passed as the failure message.
        assertTrue(answer.binding.textGetAnswerAI.text.toString(), answer.binding.textGetAnswerAI.text.contains("Meeting at noon"))
        AppHarness.click(answer.binding.btnDone)
        // Done puts the recognized text into the note's body.
        assertTrue(editor.page.binding.editTextNote.text.toString().contains("Meeting at noon"))
    }

    @Test
    fun aPictureWithoutTextGivesTheAppsMessageAndDropsTheCroppedCopy() {
        val editor = scan(null)
        assertTrue(AppHarness.idleUntil(60000) { ShadowToast.getTextOfLatestToast() != null })
        // A blank picture ends with the app's time-out message and no answer dialog.
        assertEquals(editor.getString(R.string.api_ai_time_out), ShadowToast.getTextOfLatestToast())
        assertNull(editor.shown<DialogFinishCallApiAI>())
        // The body stays editable after the failure.
        assertTrue(editor.page.binding.editTextNote.isEnabled)
        // No file with the temp_file_ prefix is left in the cache after the failed read.
        assertTrue(editor.cacheDir.listFiles()!!.none { it.name.startsWith("temp_file_") })
    }

    @Test
    fun sharedTextOpensAsANewNoteAndIsSaved() {
        val editor = Editor.open("111", shareText = "Read later: the lake trail guide")
        // The shared text becomes the body unchanged.
        assertEquals("Read later: the lake trail guide", editor.page.binding.editTextNote.text.toString())
        Editor.leave(editor)
        // No title is set, so the saved note is found by its body and not through Editor.stored.
        assertTrue(DataBaseManager.findAllNote().any { it.subTitle!!.contains("Read later: the lake trail guide") })
    }
}
