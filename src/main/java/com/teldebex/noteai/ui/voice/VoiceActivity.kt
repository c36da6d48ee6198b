/*
 * Records a voice note and saves it as a note when the screen closes. onCreate inflates the
 * layout, stops with a named error if any required view is absent, starts speech recognition and
 * registers click handlers. startListening asks for RECORD_AUDIO when needed, and
 * onRequestPermissionsResult starts recognition once it is granted. showResult swaps the listening
 * panel for the optimized panel, and pauseListening stops the recognizer. onDestroy builds a
 * NoteDB from the header and transcript text and stores it only when the transcript is not blank.
 * The speechRecognizerManager field is shared by the start, permission, pause and destroy paths.
 */
package com.teldebex.noteai.ui.voice

import listener.ViewClickListener
import listener.ViewLongClickListener
import listener.UiUpdateRunnable
import utils.StringUtils
import utils.ViewUtils
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.teldebex.noteai.databinding.VoiceActivityBinding
import callback.NoteCallback
import com.airbnb.lottie.LottieAnimationView
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.SpeechRecognizerManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.NoteDB
import com.teldebex.noteai.utils.getCurrentDateTime
import speech.SpeechResultListener
import viewmodel.VoiceViewModel
import com.teldebex.noteai.R

class VoiceActivity : BaseActivity() {

    /**
     * Set to true by pauseListening; nothing in this class sets it back to false.
     */
    var paused = false
    /**
     * When StringUtils.hasText accepts this value, onDestroy saves it as the note subtitle instead
     * of the lbVoice text.
     */
    var subTitle = ""
    var partialText = ""
    lateinit var binding: VoiceActivityBinding
    lateinit var viewModel: VoiceViewModel
    /**
     * Stays null until recording permission is granted, so every use goes through a safe call.
     */
    var speechRecognizerManager: SpeechRecognizerManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = getColor(R.color.bg_bottomBar)
        // ViewModelProvider scoped to this activity returns the same VoiceViewModel instance
        // across configuration changes.
        viewModel = ViewModelProvider(this).get(VoiceViewModel::class.java)

        // bind every view of the layout; a missing one aborts with its resource name
        val view = layoutInflater.inflate(R.layout.voice_activity, null, false)
        val animationPlay = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.animationPlay)
            ?: throw missingView(view, R.id.animationPlay)
        val btnAllow = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnAllow)
            ?: throw missingView(view, R.id.btnAllow)
        val btnBack = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnBack)
            ?: throw missingView(view, R.id.btnBack)
        val btnDelete = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnDelete)
            ?: throw missingView(view, R.id.btnDelete)
        val btnDeny = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnDeny)
            ?: throw missingView(view, R.id.btnDeny)
        val btnDone = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnDone)
            ?: throw missingView(view, R.id.btnDone)
        val btnLanguage = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnLanguage)
            ?: throw missingView(view, R.id.btnLanguage)
        val btnPause = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnPause)
            ?: throw missingView(view, R.id.btnPause)
        val lbVoice = ViewBindings.findChildViewById<TextView>(view, R.id.lbVoice)
            ?: throw missingView(view, R.id.lbVoice)
        // lottieSplash, viewBottom and viewHeader are only checked for presence here, yet the
        // layout must still contain them.
        ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottieSplash)
            ?: throw missingView(view, R.id.lottieSplash)
        val titleTimer = ViewBindings.findChildViewById<TextView>(view, R.id.titleTimer)
            ?: throw missingView(view, R.id.titleTimer)
        val titleheader = ViewBindings.findChildViewById<TextView>(view, R.id.titleheader)
            ?: throw missingView(view, R.id.titleheader)
        val viewAIListening = ViewBindings.findChildViewById<LinearLayout>(view, R.id.viewAIListening)
            ?: throw missingView(view, R.id.viewAIListening)
        val viewAIOptimized = ViewBindings.findChildViewById<LinearLayout>(view, R.id.viewAIOptimized)
            ?: throw missingView(view, R.id.viewAIOptimized)
        val viewAIOptimizing = ViewBindings.findChildViewById<LinearLayout>(view, R.id.viewAIOptimizing)
            ?: throw missingView(view, R.id.viewAIOptimizing)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.viewBottom)
            ?: throw missingView(view, R.id.viewBottom)
        val viewContent = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.viewContent)
            ?: throw missingView(view, R.id.viewContent)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.viewHeader)
            ?: throw missingView(view, R.id.viewHeader)
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        val root = view as ConstraintLayout
        // binding has to be assigned before startListening runs, because startListening writes to
        // binding.titleTimer.
        binding = VoiceActivityBinding.bind(root)
        setContentView(root)

        AppPreference.languageVoiceAssistant
        startListening()
        // Each view gets its own ViewClickListener with a distinct integer code from 0 to 8, and
        // that code is passed together with this activity.
        ViewUtils.setOnClick(binding.btnPause, ViewClickListener(this, 7))
        ViewUtils.setOnClick(binding.animationPlay, ViewClickListener(this, 8))

        // The header starts with the local date and time, and onDestroy later turns that text into
        // the note title.
        binding.titleheader.text = getCurrentTimeAndDateByLocal()
        ViewUtils.setOnClick(binding.btnBack, ViewClickListener(this, 0))

        ViewUtils.setOnClick(binding.btnDone, ViewClickListener(this, 1))

        ViewUtils.setOnClick(binding.btnDeny, ViewClickListener(this, 2))

        ViewUtils.setOnClick(binding.btnAllow, ViewClickListener(this, 3))

        ViewUtils.setOnClick(binding.btnDelete, ViewClickListener(this, 4))

        // Long presses on the transcript go to ViewLongClickListener instead of going through
        // ViewUtils.setOnClick.
        binding.lbVoice.setOnLongClickListener(ViewLongClickListener(this))

        ViewUtils.setOnClick(binding.btnLanguage, ViewClickListener(this, 5))

        ViewUtils.setOnClick(binding.titleheader, ViewClickListener(this, 6))
    }

    /**
     * Builds the exception with the full resource name, such as "Missing required view with ID: "
     * followed by the package, "id/" and "btnBack".
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * Updates the result displayed on the UI and switches to the AI optimized view.
     *
     * @param result The text to display.
     */
    fun showResult(result: String) {
        // runOnUiThread runs the text update at once on the main thread and posts it from any
        // other thread, while the visibility and colour changes below run directly on the caller's
        // thread.
        runOnUiThread(UiUpdateRunnable(this, result, 1))
        binding.viewAIListening.visibility = View.GONE
        binding.viewAIOptimized.visibility = View.VISIBLE
        window.navigationBarColor = getColor(R.color.bg_bottomBar)
    }

    /**
     * Pauses the speech recognition process and updates UI accordingly.
     */
    fun pauseListening() {
        // The recognizer is stopped but kept, and startListening destroys it before it creates a
        // new one.
        paused = true
        binding.titleTimer.text = getString(R.string.paused)
        speechRecognizerManager?.stop()
        binding.animationPlay.visibility = View.GONE
        binding.btnPause.visibility = View.VISIBLE
    }

    /**
     * Starts the speech recognition process, or requests the audio permission if it is missing.
     */
    fun startListening() {
        if (checkPermissionAudio()) {
            // Releasing the previous recognizer first keeps at most one instance alive from this
            // path.
            speechRecognizerManager?.destroy()
            // The 30000 value and listener mode 1 are passed unchanged to SpeechRecognizerManager.
            speechRecognizerManager =
                SpeechRecognizerManager(this, 30000, SpeechResultListener(this, 1))
            binding.titleTimer.text = getString(R.string.listening)
            speechRecognizerManager?.clickSpeechRecognition()
        } else if (!checkPermissionAudio()) {
            // Request code 1 is the only code that onRequestPermissionsResult treats as this
            // request.
            ActivityCompat.requestPermissions(this, arrayOf("android.permission.RECORD_AUDIO"), 1)
        }

    }

    /**
     * Handles permission request results for audio recording.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A result for any other request code also shows the denial toast.
        if (requestCode == 1) {
            // An empty grantResults array, which Android returns when the request is interrupted,
            // is treated as a denial.
            if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                // This builds the recognizer with the same arguments as startListening, then shows
                // the listening text after recognition starts.
                speechRecognizerManager =
                    SpeechRecognizerManager(this, 30000, SpeechResultListener(this, 1))
                speechRecognizerManager?.clickSpeechRecognition()
                binding.titleTimer.text = getString(R.string.listening)
            } else {
                Toast.makeText(this, getString(R.string.permission_audio_denied), Toast.LENGTH_LONG)
                    .show()
            }
        } else {
            Toast.makeText(this, getString(R.string.permission_audio_denied), Toast.LENGTH_LONG)
                .show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // create new note
        val newNote = NoteDB()
        // The note title comes from the header text, which is the local time string set in
        // onCreate unless it is changed later.
        newNote.title = StringUtils.formatTitle(binding.titleheader.text.toString())
        // For example, if subTitle is "" then hasText fails and the current transcript text
        // becomes the subtitle.
        val newSubTitle = if (StringUtils.hasText(subTitle)) subTitle else binding.lbVoice.text.toString()
        newNote.subTitle = newSubTitle
        newNote.isShowedCheckbox = false
        // The image field holds three comma-separated "none" entries.
        newNote.image = "none,none,none"
        // The save depends only on lbVoice, so a transcript of "   " trims to "" and no note is
        // stored, even if subTitle has text.
        if (binding.lbVoice.text.toString().trim() != "") {
            newNote.dateSaveNote = getCurrentDateTime()
            newNote.updated_at = getCurrentDateTime()
            // Both timestamps come from separate getCurrentDateTime calls, and the result is
            // reported through NoteCallback(17).
            DataBaseManager.addNote(newNote, NoteCallback(17))
        }
        // The recognizer is released after the note is built, so it is not used again after
        // destruction.
        speechRecognizerManager?.destroy()
    }

    override fun onResume() {
        super.onResume()
        // configStatusBar from BaseActivity runs on every resume, including the first one after
        // onCreate.
        configStatusBar()
    }

    companion object {
        @JvmField
        val INITIAL_STATE = 0
    }
}
