/*
 * Drives the app's audio flows under Robolectric from the first screen onward: recording a note in
 * two takes, uploading a picked file for its transcript, reaching the paywall once the free
 * transcripts are used up, turning away a file that is not audio, and dictating with the speech
 * recognizer. The audio is real. espeak-ng speaks the text, ffmpeg pads and encodes it, ffprobe
 * reads its length and pocketsphinx_continuous gives the expected transcript, each launched
 * through run. Picked files reach the upload screen through PickedMedia, a content provider under
 * the "media" authority. Each test fills its shared map before the picker result is delivered.
 * setUp runs before every test.
 */
package com.teldebex.noteai.audio

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.speech.SpeechRecognizer
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.qonversion.android.sdk.Qonversion
import com.teldebex.noteai.AppHarness
import com.teldebex.noteai.R
import com.teldebex.noteai.bottomSheet.SelectFileSheet
import com.teldebex.noteai.bottomSheet.VoiceSheet
import com.teldebex.noteai.dialog.EditTitleDialog
import com.teldebex.noteai.iap.NewIapVer16Activity
import com.teldebex.noteai.main.voice.languagevoice.LanguageVoiceActivity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.model.AudioResponse
import com.teldebex.noteai.network.FTApiLogin
import com.teldebex.noteai.network.FTRepositoryLogin
import kotlinx.coroutines.runBlocking
import com.teldebex.noteai.ui.fragmentmanager.notes.NotesFragment
import com.teldebex.noteai.ui.newNote.newnote.NewNoteActivity
import com.teldebex.noteai.ui.newNote.newnote.viewpager.transcript.TranscriptFragment
import com.teldebex.noteai.ui.uploadAudio.UploadAudioActivity
import com.teldebex.noteai.ui.voice.AudioRecordService
import com.teldebex.noteai.ui.voice.RecordAudioActivity
import com.teldebex.noteai.ui.voice.VoiceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Recording an audio note, uploading a file for its transcript, voice dictation (J15, J16, J23). */
@RunWith(RobolectricTestRunner::class)
class AudioTest {
    /**
     * Declared as a getter, so each use calls getApplication and gets the application Robolectric
     * set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the directory is made on first use only. The path is relative to the working
     * directory the tests run in, and mkdirs leaves an existing directory as it is.
     */
    private val dir by lazy { File("target/audio").apply { mkdirs() } }

    @Before
    fun setUp() {
        AppHarness.prepare()
        AppPreference.isIntro = true
        // Granted before any screen starts, so the recording screen and the microphone foreground
        // service find both permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.FOREGROUND_SERVICE_MICROPHONE)
    }

    /**
     * Merges stderr into stdout and reads all output before waiting, so a process that writes a
     * lot cannot stall on a full pipe. The merged output is returned.
     */
    private fun run(vararg cmd: String): String {
        val p = ProcessBuilder(*cmd).redirectErrorStream(true).start()
        val out = p.inputStream.bufferedReader().readText()
        // The && short-circuits, so exitValue is read only after the process has ended. The assert
        // fails the test on a run longer than 120 seconds or on a nonzero exit.
        assertTrue(p.waitFor(120, TimeUnit.SECONDS) && p.exitValue() == 0)
        return out
    }

    /**
     * Spoken text (espeak-ng) padded with silence to seconds long, written as type (ffmpeg); "aac" as the
     * app's recorder writes it: AAC in ADTS frames, 44.1 kHz, 128 kb/s.
     */
    private fun speech(name: String, text: String, seconds: Int, type: String): File {
        val wav = File(dir, "$name-voice.wav")
        run("espeak-ng", "-w", wav.path, text)
        val out = File(dir, "$name.$type")
        // "aac" gets the recorder's 44.1 kHz at 128 kb/s, and every other type is resampled to 16
        // kHz. For example, speech("take1", ..., 6, "aac") writes target/audio/take1.aac.
        val format = if (type == "aac") arrayOf("-ar", "44100", "-b:a", "128k") else arrayOf("-ar", "16000")
        // apad=whole_dur pads with silence until the output lasts the given seconds, which gives
        // each take a known length. -ac 1 makes it mono, -nostdin keeps ffmpeg from reading input,
        // and -y overwrites a file left by an earlier run.
        run("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-i", wav.path, "-af", "apad=whole_dur=$seconds", "-ac", "1", *format, out.path)
        return out
    }

    /**
     * Prints only the container duration as a bare number, about 16 for the 16-second upload.
     * pickAndSubmit multiplies it by 1000 for the provider's duration column.
     */
    private fun seconds(file: File) = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.path).trim().toDouble()

    /** Launcher -> (the paywall a free user sees, closed) -> notes. */
    private fun notes(): NotesFragment {
        AppHarness.launcher()
        var main = AppHarness.follow() as FragmentActivity
        // A free user is shown the paywall first. Closing it leads on to the main screen, so both
        // paths end at the same fragment lookup.
        if (main is NewIapVer16Activity) {
            AppHarness.click(main.findViewById(R.id.btnClose))
            main = AppHarness.follow() as FragmentActivity
        }
        // first() throws when the main screen holds no NotesFragment, which fails the test at this
        // point.
        return main.supportFragmentManager.fragments.filterIsInstance<NotesFragment>().first()
    }

    @Test
    fun recordingPausedResumedTitledAndSavedOpensItsNoteWithTheTranscriptPocketsphinxGives() {
        // Grants the pro entitlement before any screen opens, so the whole recording flow runs as
        // a paying user.
        Qonversion.grantEntitlementForTest("upgrade_pro")
        AppHarness.signIn()
        AppHarness.click(notes().binding.btnAIRecordAudio)
        val record = AppHarness.follow() as RecordAudioActivity
        val takes = listOf(speech("take1", "Agenda for the team meeting.", 6, "aac"), speech("take2", "Budget and hiring.", 6, "aac"))
        var players = 0
        lateinit var player: MediaPlayer
        // Robolectric's player reads no file, so every player created reports 12000 ms, the length
        // of the two six-second takes together.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(12000, 0) } // the two takes joined
        // Counts the players created and keeps the latest one, so the test can wait for playback
        // to begin and then inspect that player's state.
        ShadowMediaPlayer.setCreateListener { created, _ -> players++; player = created }

        for ((i, take) in takes.withIndex()) {
            AppHarness.click(record.findViewById(R.id.btnAudio)) // record / resume
            // The microphone service records into the file the screen named; here it holds a spoken take,
            // and the screen's clock runs for as long as the take lasts.
            val started = shadowOf(app).nextStartedService
            // The screen passes the output path in the service's start intent. The !! fails the
            // test if the extra is missing.
            val path = started.getStringExtra("audio_path")!!
            // Runs the service's create and start command with the captured intent, so it handles
            // the start as the system would deliver it.
            Robolectric.buildService(AudioRecordService::class.java, started).create().startCommand(0, 1)
            // The take is copied into that path only after the service has started. The file
            // therefore holds real speech when the screen later joins the takes.
            take.copyTo(File(path), overwrite = true)
            // The clock adds up across takes: at least 6000 ms after the first take and 12000 ms
            // after the second (i = 1), because a pause keeps the time already recorded.
            assertTrue(AppHarness.idleUntil { record.time >= 6000L * (i + 1) })
            if (take == takes[0]) AppHarness.screenshot(record, "record_recording")
            AppHarness.click(record.findViewById(R.id.btnAudio)) // pause
            // Pausing sends the service an intent with the stop action instead of a new start.
            assertEquals("ACTION_STOP", shadowOf(app).nextStartedService.action)
        }
        AppHarness.screenshot(record, "record_paused")

        AppHarness.click(record.findViewById(R.id.btnPlayAudio)) // playback of the take
        // Waits until the first player is created, which sets player for the checks below.
        assertTrue(AppHarness.idleUntil { players == 1 })
        AppHarness.click(record.findViewById(R.id.btnPlayAudio)) // pause
        AppHarness.click(record.findViewById(R.id.btnPlayAudio)) // play on from there
        // The third tap must resume the same player after the pause, so isPlaying is true.
        assertTrue(player.isPlaying)
        // A fourth tap pauses playback again before Done is pressed.
        AppHarness.click(record.findViewById(R.id.btnPlayAudio))

        AppHarness.click(record.findViewById(R.id.btnDoneAudio))
        // The Done tap shows the title dialog as a fragment of the recording screen.
        val dialog = record.supportFragmentManager.fragments.filterIsInstance<EditTitleDialog>().first()
        dialog.requireView().findViewById<TextView>(R.id.editText).text = "Team meeting"
        AppHarness.screenshot(dialog.requireDialog().window!!.decorView, "record_title")
        AppHarness.click(dialog.requireView().findViewById(R.id.btnEnter))
        // Entering the title starts the note screen with the title and the joined file's path as
        // extras.
        val next = AppHarness.nextStarted()!!
        assertEquals("Team meeting", next.getStringExtra("audioTitle"))
        val audio = File(next.getStringExtra("audio")!!)
        // The joined file's size equals the two takes' sizes added together, which shows they are
        // joined byte for byte. ADTS frames allow that, since each frame carries its own header.
        assertEquals(takes.sumOf { it.length() }, audio.length())
        // What pocketsphinx gives for the joined recording, decoded as the server decodes it.
        val wav = File(dir, "recording.wav")
        // +bitexact keeps version-dependent metadata out of ffmpeg's output, so the decoded 16 kHz
        // mono WAV is the same from run to run.
        run("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-i", audio.path, "-ar", "16000", "-ac", "1", "-fflags", "+bitexact", wav.path)
        // Logs go to /dev/null so that stdout holds only the recognized lines. Blank lines are
        // dropped before the comparison.
        val expected = run("pocketsphinx_continuous", "-infile", wav.path, "-logfn", "/dev/null").lines().filter { it.isNotBlank() }
        // An empty expectation would let the final comparison pass against an empty transcript, so
        // the recognizer must have heard something.
        assertTrue(expected.isNotEmpty())
        val note = AppHarness.start(next) as NewNoteActivity
        // With a condition that never holds, this waits out the whole 2000 ms, giving the note
        // screen time to settle before the screenshot.
        AppHarness.idleUntil(2000) { false }
        AppHarness.screenshot(note, "record_note")
        assertEquals("Team meeting", note.findViewById<TextView>(R.id.titleAudio).text.toString())

        // The note's transcript page: transcribe shows the lines of the recording.
        val page = note.supportFragmentManager.fragments.filterIsInstance<TranscriptFragment>().first()
        AppHarness.click(page.requireView().findViewById(R.id.btnTrans))
        // Allows up to 90 s for the transcript to arrive and fill the adapter's speaker lines.
        assertTrue(AppHarness.idleUntil(90000) { page.adapter.transSpeaker.isNotEmpty() })
        AppHarness.screenshot(note, "record_note_transcript")
        // The text of each speaker line must match a pocketsphinx line, in the same order.
        assertEquals(expected, page.adapter.transSpeaker.map { it.text })
    }

    /** Notes -> "+" sheet -> upload: the upload screen with its file sheet open. */
    private fun uploadScreen(): UploadAudioActivity {
        val notes = notes()
        AppHarness.click(notes.binding.btnQuickNote)
        // The "+" sheet is looked up in the hosting activity's fragment manager, not in the child
        // manager of NotesFragment.
        val sheet = notes.requireActivity().supportFragmentManager.fragments.filterIsInstance<VoiceSheet>().first()
        AppHarness.click(sheet.requireView().findViewById(R.id.btnUploadAudio))
        return AppHarness.follow() as UploadAudioActivity
    }

    /**
     * Picks a file in the audio picker, as the device's media store hands it out (store false: as a document
     * provider does, with no duration column), and submits it.
     */
    private fun pickAndSubmit(upload: UploadAudioActivity, file: File, mime: String, screen: String? = null, store: Boolean = true) {
        // The select button is tapped only when no SelectFileSheet is shown yet. This lets a sheet
        // already open be reused, and a closed one be reopened.
        if (upload.supportFragmentManager.fragments.none { it is SelectFileSheet }) AppHarness.click(upload.findViewById(R.id.btnSelectFile))
        val sheet = upload.supportFragmentManager.fragments.filterIsInstance<SelectFileSheet>().first()
        AppHarness.click(sheet.requireView().findViewById(R.id.btnAudio))
        val picker = AppHarness.nextStarted()!!
        // The audio entry must launch a GET_CONTENT picker. Its result is delivered by hand below.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        // The last path segment is the low 16 bits of the file name's hash, so a given name always
        // maps to the same URI under the authority PickedMedia is registered for.
        val uri = Uri.parse("content://media/external/audio/media/${file.name.hashCode() and 0xffff}")
        // The duration is given in milliseconds, and only for audio types when store is true: the
        // 16-second WAV gives about 16000. For text/plain, or with store false, it is null and the
        // provider omits the column.
        PickedMedia.files[uri] = Triple(file, mime, if (store && mime.startsWith("audio")) (seconds(file) * 1000).toLong() else null)
        // Opening this URI's stream calls the supplier, which opens a fresh stream on the real
        // file each time.
        shadowOf(upload.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        // Delivers the picker's result to the upload screen as if the user had chosen this URI.
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
        // The screen shows the display name taken from the provider's cursor, for example "memo"
        // for the file with no extension.
        assertEquals(file.name, upload.findViewById<TextView>(R.id.nameFile).text.toString())
        screen?.let { AppHarness.screenshot(upload, it) }
        AppHarness.click(upload.findViewById(R.id.btnSubmit))
    }

    @Test
    fun uploadedSpokenWavOpensANoteWithTheTranscriptPocketsphinxReturned() {
        Qonversion.grantEntitlementForTest("upgrade_pro")
        AppHarness.signIn()
        // Registers PickedMedia under the "media" authority, so the content URIs built in
        // pickAndSubmit resolve to it.
        Robolectric.setupContentProvider(PickedMedia::class.java, "media")
        // The transcript page plays the upload's local copy; Robolectric's player reads no file.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(12000, 0) }
        val upload = uploadScreen()
        pickAndSubmit(upload, speech("spoken", "Buy milk and bread tomorrow morning. The meeting starts at ten.", 16, "wav"), "audio/x-wav", "upload_file_picked")
        // The upload is allowed up to 30 s to start the next screen.
        val next = AppHarness.nextStarted(30000)!!
        // Defaults to 0 when the extra is missing, so a positive id shows the extra was set.
        val audioId = next.getIntExtra("audioId", 0)
        assertTrue(audioId > 0)
        val note = AppHarness.start(next) as NewNoteActivity
        AppHarness.idleUntil(1000) { false }
        val noteId = NoteManager.noteID
        val page = note.supportFragmentManager.fragments.filterIsInstance<TranscriptFragment>().first()
        AppHarness.click(page.requireView().findViewById(R.id.btnTrans)) // the transcript page's "transcribe"
        // Polls the stored audio record for the note. The == true also covers a missing record or
        // a null list.
        assertTrue(AppHarness.idleUntil(90000) { DataBaseManager.getAudio(noteId)?.trans_speaker?.isNotEmpty() == true })
        AppHarness.screenshot(note, "upload_note_transcript")
        // Asks the server directly for the same audio's transcript. The cast fails the test if
        // another response type comes back.
        val onServer = runBlocking { FTRepositoryLogin(FTApiLogin()).getTextTranscript(audioId) } as AudioResponse
        // The stored speaker lines must match the server's lines, text for text and in order.
        assertEquals(onServer.data.trans_speaker.map { it.text }, DataBaseManager.getAudio(noteId)!!.trans_speaker.map { it.text })
    }

    /** The free transcripts used up, a free user's upload opens the paywall (the length limit's dialog is OffersTest's). */
    @Test
    fun pastTheFreeTranscriptQuotaTheUploadOpensThePaywall() {
        // No pro entitlement is granted here, so the user is free and notes() may pass through the
        // paywall on the way.
        Robolectric.setupContentProvider(PickedMedia::class.java, "media")
        val upload = uploadScreen()
        // Set to zero after the upload screen is open and before the pick, so the submit meets a
        // quota that is already used up.
        AppPreference.audio_demo = 0
        // A file named without an extension, from a document provider: its name shows as it is.
        val memo = speech("short", "One more recording.", 13, "wav").copyTo(File(dir, "memo"), overwrite = true)
        pickAndSubmit(upload, memo, "audio/x-wav", store = false)
        val paywall = AppHarness.nextStarted()!!
        // The paywall is identified by the started intent's class name, and its sourceType extra
        // must be "Transcript".
        assertEquals(NewIapVer16Activity::class.java.name, paywall.component?.className)
        assertEquals("Transcript", paywall.getStringExtra("sourceType"))
    }

    @Test
    fun aFileThatIsNotAudioOrVideoGivesTheAppsMessage() {
        Qonversion.grantEntitlementForTest("upgrade_pro")
        Robolectric.setupContentProvider(PickedMedia::class.java, "media")
        val upload = uploadScreen()
        // The text file is written on the spot. Its text/plain type means pickAndSubmit gives it
        // no duration.
        pickAndSubmit(upload, File(dir, "list.txt").apply { writeText("milk, bread, eggs\n") }, "text/plain")
        // A file that is not audio gets the app's too-short message as a toast.
        assertEquals(upload.getString(R.string.file_is_too_short_10s), ShadowToast.getTextOfLatestToast())
        // No screen starts within a second, so the flow stops at the toast.
        assertEquals(null, AppHarness.nextStarted(1000))
    }

    /**
     * Packs the strings under RESULTS_RECOGNITION, the standard key for a recognizer's result
     * list.
     */
    private fun recognized(vararg text: String) = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(*text)) }

    @Test
    fun dictationInTheChosenLanguageFillsANote() {
        // The database is set up directly because this test opens VoiceActivity on its own. The
        // last step reads the saved note from it.
        DataBaseManager.setUpRealm { }
        // Registers three voices (US English, French and Spanish), which the language list below
        // must show as exactly three rows.
        listOf(Locale.US, Locale.FRANCE, Locale("es", "ES")).forEach {
            ShadowTextToSpeech.addVoice(Voice(it.toLanguageTag(), it, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, emptySet()))
        }
        val controller = Robolectric.buildActivity(VoiceActivity::class.java, Intent(app, VoiceActivity::class.java)).setup()
        val voice = controller.get()
        // The init listener is taken from the latest engine instance and called with SUCCESS by
        // hand.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS) // the engine is ready
        // A local function, so each call reads the latest recognizer, which can be a new one after
        // listening restarts.
        fun recognizer() = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        recognizer().triggerOnPartialResults(recognized("buy milk"))
        AppHarness.idleUntil(200) { false }
        // A partial result is shown in the label at once.
        assertEquals("buy milk", voice.binding.lbVoice.text.toString())
        // The final result for the first phrase. The note's body later begins with it.
        recognizer().triggerOnResults(recognized("buy milk and bread"))
        AppHarness.idleUntil(200) { false }

        // The language list: French; listening goes on in French after a pause.
        AppHarness.click(voice.binding.btnLanguage)
        val languages = AppHarness.follow() as LanguageVoiceActivity
        val list = languages.findViewById<RecyclerView>(R.id.listView)
        assertEquals(3, list.adapter!!.itemCount)
        AppHarness.screenshot(languages, "dictation_languages")
        // Finds the French row by its label among the bound children. first() throws if no bound
        // row starts with "French".
        AppHarness.click((0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.nameLanguage).text.startsWith("French") })
        // Choosing a language finishes the list screen, which returns to dictation.
        assertTrue(languages.isFinishing)
        AppHarness.click(voice.binding.animationPlay)
        AppHarness.click(voice.binding.btnPause)
        // After play and pause, the latest recognizer intent must carry the language code "fr".
        assertEquals("fr", recognizer().lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        recognizer().triggerOnResults(recognized("et du fromage"))
        AppHarness.idleUntil(200) { false }
        AppHarness.screenshot(voice, "dictation")

        AppHarness.click(voice.binding.btnDone)
        assertTrue(voice.isFinishing)
        // Tears the screen down fully before the stored note is checked.
        controller.pause().stop().destroy()
        // The saved body is both final results joined by a space, "buy milk and bread" then "et du
        // fromage". The partial "buy milk" is not repeated.
        assertTrue(AppHarness.idleUntil { DataBaseManager.getNoteAtLast()?.subTitle == "buy milk and bread et du fromage" })
    }
}

/** The device's media store as a picker hands out a file: its name, type and duration (no column when null). */
class PickedMedia : ContentProvider() {
    companion object {
        /**
         * Kept in the companion, shared by every provider instance Robolectric creates. Tests add
         * entries before a pick, and nothing removes them.
         */
        val files = HashMap<Uri, Triple<File, String, Long?>>()
    }

    override fun onCreate() = true
    /**
     * Returns null for a URI that no test has added.
     */
    override fun getType(uri: Uri) = files[uri]?.second
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? {
        // An unknown URI yields a null cursor instead of an empty one.
        val (file, mime, duration) = files[uri] ?: return null
        // listOfNotNull drops the duration column when the value is null, giving three columns
        // with a duration and two without.
        val columns = listOfNotNull(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, duration?.let { "duration" })
        return MatrixCursor(columns.toTypedArray()).apply {
            // The row goes through listOfNotNull as well, so a null duration is dropped from the
            // values and they stay aligned with the columns.
            addRow(listOfNotNull(file.name, mime, duration))
        }
    }
    /**
     * Writes are not supported: insert returns null, and delete and update report 0 rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
