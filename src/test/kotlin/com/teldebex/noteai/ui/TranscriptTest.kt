/*
 * Drives the transcript page of NewNoteActivity end to end under Robolectric, reaching it as a
 * user would: launcher, MainActivity.actionToNewNote with a recording synthesised by espeak-ng and
 * encoded by ffmpeg, then the page's buttons. Transcription is started with btnTrans and awaited
 * by polling the TranscriptAdapter's transSpeaker list, which later steps read for playback
 * highlight, search filtering, edits and translations. Sheets, popups and dialogs are found in the
 * fragment manager by tag or type, so each must have been opened by the click before. Results are
 * read back as toasts, MediaStore Downloads entries and the note stored by DataBaseManager.
 */
package com.teldebex.noteai.ui

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.pm.PackageManager
import android.media.MediaMetadataRetriever
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.qonversion.android.sdk.Qonversion
import com.teldebex.noteai.AppHarness
import com.teldebex.noteai.R
import com.teldebex.noteai.bottomSheet.TranslateSheet
import com.teldebex.noteai.dialog.EditTitleDialog
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.NoteRemoteConfig
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.model.Language
import com.teldebex.noteai.notes.Notes
import com.teldebex.noteai.ui.main.MainActivity
import com.teldebex.noteai.ui.newNote.newnote.NewNoteActivity
import com.teldebex.noteai.ui.newNote.newnote.viewpager.transcript.TranscriptAdapter
import com.teldebex.noteai.ui.newNote.processText.ProcessTextActivity
import com.teldebex.noteai.ui.user.login.LoginActivity
import com.teldebex.noteai.utils.downloadAudio
import org.docx4j.openpackaging.packages.WordprocessingMLPackage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The transcript page of an audio note: a spoken recording uploaded, transcribed, played, searched, edited, translated and exported. */
@RunWith(RobolectricTestRunner::class)
class TranscriptTest {
    /**
     * A getter, so each use gives the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test: AppHarness.prepare first, then isIntro is set, open_app cleared and
     * the entitlement named by entitlements_id granted, so every test starts from the same values.
     */
    @Before
    fun setUp() {
        AppHarness.prepare()
        AppPreference.isIntro = true
        NoteRemoteConfig.open_app = false
        Qonversion.grantEntitlementForTest(NoteRemoteConfig.entitlements_id)
    }

    /** Three spoken sentences with pauses between them, as the recorder writes them (AAC in ADTS) in the app's RecordAudio folder. */
    private fun recording(): File {
        // The RecordAudio folder is made if absent; this same path is what later steps overwrite,
        // compare and copy.
        val out = File(app.filesDir, "RecordAudio").apply { mkdirs() }.resolve("meeting.aac")
        val raw = File.createTempFile("speech", ".wav")
        val text = "<speak>Hello and welcome to the weekly meeting. <break time=\"2s\"/> Today we talk about the new garden project." +
            " <break time=\"2s\"/> The team will plant trees in the park next week.</speak>"
        // -m makes espeak-ng read the SSML tags, so each break adds a two-second pause, and -s 130
        // sets the rate in words per minute; espeak-ng must be on the PATH.
        ProcessBuilder("espeak-ng", "-m", "-s", "130", "-w", raw.path, text).inheritIO().start().waitFor()
        // ffmpeg turns the WAV into 44.1 kHz mono at 128 kbit/s, writing AAC in ADTS frames for
        // the .aac name; -nostdin keeps it off the test's input and -y overwrites a file left by
        // an earlier test.
        ProcessBuilder("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-i", raw.path, "-ar", "44100", "-ac", "1", "-b:a", "128k", out.path).inheritIO().start().waitFor()
        raw.delete()
        // Robolectric's player reads no file: it is told the recording's length, and so is the retriever, to match.
        ShadowMediaMetadataRetriever.addMetadata(out.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "13500")
        // MediaInfo(13500, 0) gives a 13.5 s duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(out.path), ShadowMediaPlayer.MediaInfo(13500, 0))
        return out
    }

    /** The recorder's way into the editor: actionToNewNote with the recording. */
    private fun openRecording(): NewNoteActivity {
        AppHarness.launcher()
        val main = AppHarness.follow() as MainActivity
        // The recording is made here, so each call writes a fresh file; 13500 is the same length
        // the shadows were given.
        main.actionToNewNote("111", 0, "", recording().path, "Weekly meeting", 13500)
        val note = AppHarness.follow() as NewNoteActivity
        // The condition never holds, so this idles out its whole limit and lets the new page
        // settle before the screenshot.
        AppHarness.idleUntil(1000) { false }
        AppHarness.screenshot(note, "transcript-new")
        return note
    }

    private fun transcribe(note: NewNoteActivity) = AppHarness.click(note.findViewById<View>(R.id.viewPager).findViewById(R.id.btnTrans))

    /**
     * Done once the adapter holds two or more lines, waiting up to 90000; two is what later steps
     * need, as they read rows 0 and 1.
     */
    private fun awaitTranscript(note: NewNoteActivity) = AppHarness.idleUntil(90000) { adapter(note).transSpeaker.size >= 2 }

    /**
     * Signing in comes before the page opens, so the transcribe click is not sent to login as in
     * transcribingWithoutAnAccountOpensLogin.
     */
    private fun transcribedNote(): NewNoteActivity {
        AppHarness.signIn("transcript@example.com")
        val note = openRecording()
        transcribe(note)
        awaitTranscript(note)
        return note
    }

    private fun adapter(note: Activity) = note.findViewById<RecyclerView>(R.id.listTrans).adapter as TranscriptAdapter
    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the !! fails
     * for a row off screen; pickLanguage scrolls first for this reason.
     */
    private fun row(note: Activity, i: Int) = note.findViewById<RecyclerView>(R.id.listTrans).findViewHolderForAdapterPosition(i)!!.itemView
    /**
     * Clicks an item inside the popup Notes.popupView() holds, so the popup must already be open.
     */
    private fun menu(id: Int) = AppHarness.click(Notes.popupView().findViewById(id))
    /**
     * The newest attached fragment of type T; last throws when there is none, so the opening click
     * must come first.
     */
    private inline fun <reified T : DialogFragment> dialog(note: NewNoteActivity) = note.supportFragmentManager.fragments.last { it is T }.requireView()

    @Test
    fun spokenRecordingIsTranscribedPlayedSearchedAndEdited() {
        AppHarness.signIn("transcript@example.com")
        val note = openRecording()
        // Transcribe first asks to allow notifications (the finished transcript is pushed); agreed and granted.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        transcribe(note)
        AppHarness.click(note.supportFragmentManager.findFragmentByTag("DialofNofiSheet")!!.requireView().findViewById<View>(R.id.viewBtnSave).findViewById(R.id.btnEnter))
        // Robolectric records the request instead of showing a system dialog, so the test grants
        // it and hands the result to the activity itself.
        val request = shadowOf(note).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        note.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        awaitTranscript(note)
        val lines = adapter(note).transSpeaker
        // Every line must be Speaker 1 with some text, and each must end no later than the next
        // begins, so line times never overlap.
        assertTrue(lines.all { it.speaker == "Speaker 1" && it.text.isNotBlank() })
        assertEquals("00:00:00", row(note, 0).findViewById<TextView>(R.id.titleTimeSpeaker).text.toString())
        assertTrue(lines.zipWithNext().all { (a, b) -> a.end <= b.start })
        AppHarness.screenshot(note, "transcript")

        // Playing follows the spoken line; a tap on a line plays from it.
        AppHarness.click(note.findViewById(R.id.btnAudio))
        // Highlight is read straight from the adapter's items, which change while the audio plays.
        AppHarness.idleUntil(3000) { lines[0].isHighLight }
        row(note, 1).performClick()
        AppHarness.idleUntil(3000) { lines[1].isHighLight }
        // Exactly one line, the tapped one, may be highlighted at a time.
        assertEquals(listOf(1), lines.indices.filter { lines[it].isHighLight })
        AppHarness.screenshot(note, "transcript-playing")
        AppHarness.click(note.findViewById(R.id.btnAudio))

        // Finding a word keeps the lines holding it, with the word marked.
        val all = lines.map { it.text }
        // The longest word of the last line, split on spaces: for "The team will plant trees in
        // the park next week." the words plant, trees and week. tie at five characters and maxBy
        // keeps the first, plant.
        val word = all.last().split(" ").maxBy { it.length }
        AppHarness.click(note.findViewById(R.id.btnSearchAudio))
        note.findViewById<EditText>(R.id.search).setText(word)
        // Idles the full 300 so the typed word has taken effect before the list is read.
        AppHarness.idleUntil(300) { false }
        // Matching ignores case, and the filtered list keeps the original order.
        assertEquals(all.filter { it.contains(word, true) }, adapter(note).transSpeaker.map { it.text })
        val found = row(note, 0).findViewById<TextView>(R.id.subtitle).text as Spanned
        // The first background span must cover exactly the searched word, compared with its case
        // as typed.
        assertEquals(word, found.getSpans(0, found.length, BackgroundColorSpan::class.java).first().let { found.substring(found.getSpanStart(it), found.getSpanEnd(it)) })
        AppHarness.screenshot(note, "transcript-search")
        AppHarness.click(note.findViewById<View>(R.id.viewSearchAudio).findViewById(R.id.btnClose))
        // Closing the search must bring back every line in its first order.
        assertEquals(all, adapter(note).transSpeaker.map { it.text })

        // Editing a line changes it on screen and in the note's stored transcript.
        AppHarness.click(row(note, 0).findViewById(R.id.btnEdit))
        // Edit is an item of the row's popup; it opens the sheet tagged EditSheet.
        menu(R.id.btnMenuEditAudioItem)
        val edit = note.supportFragmentManager.findFragmentByTag("EditSheet")!!.requireView()
        edit.findViewById<EditText>(R.id.editTitle).setText("Anna")
        edit.findViewById<EditText>(R.id.editSubtitle).setText("Hello and welcome to the weekly meeting.")
        AppHarness.click(edit.findViewById(R.id.btnEnter))
        assertEquals("Anna", row(note, 0).findViewById<TextView>(R.id.titleSpeaker).text.toString())
        // Read back from the database by the current NoteManager.noteID, so the edit must be
        // saved, not only shown.
        val stored = DataBaseManager.getAudio(NoteManager.noteID)!!.trans_speaker.first()!!
        assertEquals("Anna: Hello and welcome to the weekly meeting.", "${stored.speaker}: ${stored.text}")
    }

    @Test
    fun transcriptIsTranslatedExportedAndItsAudioSaved() {
        val note = transcribedNote()
        // The original texts, kept to check that translations differ from them and to find each
        // line in the exported document.
        val lines = adapter(note).transSpeaker.map { it.text }

        // Translate to a language added from the language list: English to Spanish goes through apertium.
        AppHarness.click(note.findViewById(R.id.btnMorePager))
        menu(R.id.btnTranslateAudio)
        // Waits, within the harness's default limit, until every line has a non-empty translate
        // field.
        AppHarness.idleUntil { adapter(note).transSpeaker.all { it.translate != "" } }
        pickLanguage(note, "Spanish")
        // Spanish counts as done once the first line's translation is non-empty and no longer
        // equals its original text.
        AppHarness.idleUntil(30000) { adapter(note).transSpeaker.first().translate.let { it != "" && it != lines.first() } }
        assertEquals("Spanish", note.findViewById<TextView>(R.id.titleLanguage).text.toString())
        val spanish = adapter(note).transSpeaker.map { it.translate }
        AppHarness.screenshot(note, "transcript-translated")
        // A language apertium lacks: the server's refusal is shown and the translation stays.
        pickLanguage(note, "Japanese")
        AppHarness.idleUntil { ShadowToast.getTextOfLatestToast()?.contains("Japanese") == true }
        assertEquals("Translation into Japanese is not available.", ShadowToast.getTextOfLatestToast())
        // The refused language must leave the Spanish translations as they were, line for line.
        assertEquals(spanish, adapter(note).transSpeaker.map { it.translate })

        // Download transcript: a .docx in Downloads holding every line.
        AppHarness.click(note.findViewById(R.id.btnMorePager))
        menu(R.id.btnDownTrans)
        // The title dialog is confirmed as it stands; the saved file is then looked up as
        // Transcript.docx.
        AppHarness.click(dialog<EditTitleDialog>(note).findViewById(R.id.btnEnter))
        AppHarness.idleUntil { ShadowToast.getTextOfLatestToast() == note.getString(R.string.this_transcript_file_has_been_saved_to_downloads) }
        // docx4j loads the file and the main part's content objects are turned to text and joined,
        // enough to search for each line.
        val docx = WordprocessingMLPackage.load(download("Transcript.docx").inputStream()).mainDocumentPart.content.joinToString("\n")
        // Each original line must appear after "Transcript: ", with the line itself as the failure
        // message.
        lines.forEach { assertTrue(it, docx.contains("Transcript: $it")) }

        // Save audio: the recording is copied to Downloads under the name given.
        AppHarness.click(note.findViewById(R.id.btnMorePager))
        menu(R.id.btnSaveAudio)
        AppHarness.click(dialog<EditTitleDialog>(note).findViewById(R.id.btnEnter))
        AppHarness.idleUntil { ShadowToast.getTextOfLatestToast() == note.getString(R.string.audio_saved_in_directory_downloads) }
        // Equal byte counts between the recording and the downloaded copy are taken as the copy
        // being whole.
        assertEquals(File(app.filesDir, "RecordAudio/meeting.aac").length(), download("Record_audio.aac").readBytes().size.toLong())
    }

    /** A recording whose bytes are no audio: the server refuses to transcribe it and the page says so. */
    @Test
    fun recordingThatIsNoAudioEndsInTheAppsFailureMessage() {
        AppHarness.signIn("transcript@example.com")
        val note = openRecording()
        // The file is overwritten after the page has opened, so only the upload sees the text,
        // while the shadows still report 13.5 s.
        File(app.filesDir, "RecordAudio/meeting.aac").writeText("milk, bread, eggs\n")
        transcribe(note)
        // idleUntil returns whether its condition was met, here within 30000.
        assertTrue(AppHarness.idleUntil(30000) { ShadowToast.getTextOfLatestToast() == note.getString(R.string.api_ai_time_out) })
        val page = note.findViewById<View>(R.id.viewPager)
        // After the failure the page shows viewNotTranscript and hides viewUploadTrans.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.viewNotTranscript).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.viewUploadTrans).visibility)
        AppHarness.screenshot(note, "transcript-no-audio")
    }

    /** A recording the server no longer has: the download reports a failure and saves no file. */
    @Test
    fun audioDownloadAnsweredWithAnErrorFailsAndSavesNothing() {
        var result: Boolean? = null
        // The URL points at the harness's test server; the last lambda receives the outcome, which
        // the test waits for below.
        downloadAudio(app, AppHarness.server.baseUrl() + "files/audio-0/gone.aac", {}) { result = it }
        assertTrue(AppHarness.idleUntil { result != null })
        assertEquals(false, result)
        // No file, whole or partial, may be left under RecordAudio.
        assertFalse(File(app.filesDir, "RecordAudio/gone.aac").exists())
    }

    @Test
    fun transcribingWithoutAnAccountOpensLogin() {
        // Clearing the token, with no signIn, is what this test takes as having no account.
        AppPreference.token = ""
        transcribe(openRecording())
        // nextStarted gives the next intent started; a null fails the assertion with no class
        // name.
        assertEquals(LoginActivity::class.java.name, AppHarness.nextStarted()?.component?.className)
    }

    /** The translate sheet's "add language" list, as the user picks a language there. */
    private fun pickLanguage(note: NewNoteActivity, language: String) {
        AppHarness.click(note.findViewById(R.id.btnSelectLanguage))
        val sheet = note.supportFragmentManager.fragments.last { it is TranslateSheet } as TranslateSheet
        AppHarness.click(sheet.requireView().findViewById(R.id.viewAddLanguage))
        // Robolectric only records the startActivityForResult, so the test starts
        // ProcessTextActivity from that intent itself.
        val request = shadowOf(note).nextStartedActivityForResult
        val picker = AppHarness.start(request.intent) as ProcessTextActivity
        val list = picker.findViewById<RecyclerView>(R.id.listLanguage)
        val index = Language.arrayLanguage().indexOf(language)
        // Scrolled first so the row's view holder exists when it is clicked.
        list.scrollToPosition(index)
        AppHarness.idleUntil(200) { false }
        AppHarness.click(list.findViewHolderForAdapterPosition(index)!!.itemView)
        AppHarness.click(picker.findViewById(R.id.btnDone))
        // The picker's result code and intent are delivered back by hand, matched to the request's
        // intent.
        shadowOf(note).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // Confirms the sheet only after the added language has come back to it.
        AppHarness.click(sheet.requireView().findViewById(R.id.btnEnter))
    }

    /** A file the app put in Downloads through MediaStore. */
    private fun download(name: String): File {
        val uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
        // Selects rows whose DISPLAY_NAME equals name and takes the first row's _ID; with no row,
        // getLong throws and the test fails.
        val id = app.contentResolver.query(uri, arrayOf(MediaStore.Downloads._ID), "${MediaStore.Downloads.DISPLAY_NAME}=?", arrayOf(name), null)!!
            .use { it.moveToFirst(); it.getLong(0) }
        // Copied into a temp file whose name ends with the given name, so callers can read it as a
        // plain File.
        return File.createTempFile("download", name).apply {
            app.contentResolver.openInputStream(ContentUris.withAppendedId(uri, id))!!.use { input -> outputStream().use { input.copyTo(it) } }
        }
    }
}
