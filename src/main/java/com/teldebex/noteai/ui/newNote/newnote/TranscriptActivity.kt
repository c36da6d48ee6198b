/*
 * Shows a YouTube transcript handed over through the shared YoutubeManager fields, lets the user
 * copy it, and returns it to the calling screen. onCreate builds the view model and the binding
 * before setUp, because setYoutube writes into the binding's text field. If a transcript exists,
 * no optimized version exists yet and the device is online, the transcript goes to the view
 * model's summary call, and the cleaned reply is kept in optimized_text. Tapping add writes both
 * texts back to YoutubeManager and finishes with RESULT_OK, so the caller reads the texts from
 * that shared object and not from the result intent.
 */
package com.teldebex.noteai.ui.newNote.newnote

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.TranscriptActivityBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.YoutubeManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote.NewNoteFragmentViewModel
import com.teldebex.noteai.utils.messageNoteAI
import com.teldebex.noteai.utils.removeHtmlTags

class TranscriptActivity : BaseActivity() {
    private lateinit var binding: TranscriptActivityBinding

    private lateinit var viewModel: NewNoteFragmentViewModel
    /**
     * Stays empty when the intent has no youtubeLink extra; setYoutube then loads nothing, and
     * both the copy and add buttons do nothing because transcript_text stays empty.
     */
    var youtubeLink: String = ""
    var transcript_text: String = ""
    var optimized_text: String = ""
    var noteId: String = ""
    var audioId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        blockOrientation()
        viewModel = ViewModelProvider(this)[NewNoteFragmentViewModel::class.java]
        binding = TranscriptActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentNavigationBar()
        setUp()
        onBackPress {
            onBack()
        }
    }

    private fun onBack() {
        finishWithTransition()
    }

    private fun setUp() {
        setYoutube()
        binding.btnBack.setOnClickListener {
            onBack()
        }
        binding.btnCopy.setOnClickListener {
            // Copies what titleContainer currently shows, not transcript_text, under the clip
            // label NoteAI.
            if (transcript_text != "") {
                copyText(binding.titleContainer.text.toString(), "NoteAI")
            }
        }
        binding.btnAddToNote.setOnClickListener {
            if (transcript_text != "") {

                val resultIntent = Intent()
                // Falls back to the raw transcript when no optimized text has arrived, for example
                // when the user taps before the summary reply or while offline, so
                // youtubeOptimized is never left empty here.
                if (optimized_text != "") {
                    YoutubeManager.youtubeOptimized = optimized_text
                } else {
                    YoutubeManager.youtubeOptimized = transcript_text
                }
                YoutubeManager.youtubeTranscript = transcript_text
                // Only this flag travels in the intent; the texts themselves are read from
                // YoutubeManager.
                resultIntent.putExtra("isTranscripted", true)

                setResult(Activity.RESULT_OK, resultIntent)
                finishWithTransition()
            }
        }
    }


    fun setYoutube() {
        youtubeLink = intent.getStringExtra("youtubeLink") ?: ""
        if (youtubeLink != "") {
            transcript_text = YoutubeManager.youtubeTranscript
            optimized_text = YoutubeManager.youtubeOptimized
            if (transcript_text != "") {
                binding.titleContainer.setText(transcript_text)
                // Optimization is skipped when an optimized text is already stored in
                // YoutubeManager or the device is offline; in both cases add uses the fallback in
                // setUp.
                if (optimized_text == "" && isOnline(this)) {
                    optimizedTranscriptText()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        configStatusBar()
    }

    private fun optimizedTranscriptText() {
        // The prompt is the ai_optimizing string followed by the transcript in quotes.
        var question =
            this.getString(R.string.ai_optimizing) + "\" " + transcript_text + "\""

        Log.e("TAG", "question=" + question)
        viewModel.summary(this,
            messageNoteAI(question),
            "",
            {
                // HTML tags are stripped from the reply before it is stored; while a youtubeLink
                // is present the text is only kept for add and is not shown.
                optimized_text = removeHtmlTags(it)
                if (youtubeLink == "") {
                    binding.titleContainer.setText(transcript_text)
                    if (DataBaseManager.isRealmInitialized()) {
                        DataBaseManager.updateOptimizedAudio(
                            noteId,
                            optimized_text
                        )
                    }
                }
                // Records that an AI reply has arrived at least once; it changes only 0 to 1 and
                // leaves any other value as it is.
                if (AppPreference.isAIFirstTime == 0) {
                    AppPreference.isAIFirstTime = 1
                }

            },
            {
                if (it == "2") {
                    if (youtubeLink == "") {
                        binding.titleContainer.setText(transcript_text)
                    }
                } else {
                    try {

                    } catch (e: Exception) {
                        Log.e("Exception", e.localizedMessage)
                    }
                }
            },
        )
    }
}
