/*
 * Uploads a note's audio, starts its server transcription, counts down the server's wait time in
 * the fragment's views, then fetches and stores the transcript. uploadAudio uploads only when
 * viewModel.audioId is 0, saves the returned path and id to the view model and DataBaseManager,
 * then calls startTranscript; otherwise startTrans skips the upload. startTranscript checks
 * connectivity and calls start, whose success runs startCountdown with second_for_wait. onFinish
 * fetches the transcript into viewModel.transSpeaker and the database, then calls listener.
 * Upload, start and fetch failures swap viewUploadTrans back to viewNotTranscript and show a
 * toast.
 */
package com.teldebex.noteai.ui.newNote.newnote.viewpager.transcript.transmanager

import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.Toast
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.TranscriptFragmentBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.sync.AudioSync
import com.teldebex.noteai.ui.newNote.newnote.viewpager.transcript.TranscriptViewModel
import com.teldebex.noteai.utils.getFileAudio
import java.text.NumberFormat
import java.util.Locale

/**
 * viewModel.audioId and audioPath are both read and rewritten here; audioId decides whether
 * uploadAudio uploads or goes straight to transcription.
 */
class TranscriptManager(private val context: Context,
                        private val binding: TranscriptFragmentBinding,
                        private val viewModel: TranscriptViewModel) {
    /**
     * Called only after a transcript fetch succeeds; when null the result is only stored.
     */
    var listener: TranscriptListener? = null

    /**
     * positionNote indexes DataBaseManager.noteItems, whose cached item is replaced after upload.
     * If getFileAudio returns null, nothing more happens and the upload view stays shown.
     */
    fun uploadAudio(oneSignalId: String, positionNote: Int) {
        Log.e("uploadAudio", "uploadAudio=checkIsLinkMp3=${viewModel.audioPath}")
        binding.viewNotTranscript.visibility = View.GONE
        binding.viewUploadTrans.visibility = View.VISIBLE
        // An audioId of 0 means the audio has no server id yet, so the file must be uploaded
        // first.
        if (viewModel.audioId == 0) {
            binding.titleUpload.text = context.getString(R.string.audio_uploading)
            binding.titleTimeLeftUpload.text = context.getString(R.string.progress)
            // The "%" suffix makes titleProgress read as an upload percentage.
            binding.titleSeconds.text = "%"
            val audioFile = getFileAudio(context, viewModel.audioPath)
            if (audioFile != null) {
                AudioSync.uploadAudioItem(context, audioFile.path, {
                }, { progress ->
                    val progressInt = progress.toInt()
                    Log.e("progress", "progress=$progressInt")
                    // Progress is posted to the main looper before touching views; values above
                    // 100 are ignored, so the label keeps its last valid number.
                    Handler(Looper.getMainLooper()).post {
                        if (progressInt <= 100) {
                            binding.titleProgress.text = progressInt.toString()
                        }
                    }
                }, { error ->
                    binding.viewUploadTrans.visibility = View.GONE
                    binding.viewNotTranscript.visibility = View.VISIBLE
                    Handler(Looper.getMainLooper()).post {
                        showToast(error)
                    }
                }, { response ->
                    viewModel.audioPath = response.file_path
                    viewModel.audioId = response.audio_id
                    DataBaseManager.updateAudioID(audioID = response.audio_id, noteId = NoteManager.noteID)
                    DataBaseManager.updatePathAudio(noteID = NoteManager.noteID, path = response.file_path)
                    DataBaseManager.updateSyncNote(NoteManager.noteID, false)
                    val note = DataBaseManager.getNoteById(NoteManager.noteID)?.convertToNoteItem()
                    // The bounds and emptiness checks keep a stale positionNote from indexing past
                    // the cached list; a null note leaves the list unchanged.
                    if (note != null && !DataBaseManager.noteItems.isNullOrEmpty() && positionNote < DataBaseManager.noteItems.size) DataBaseManager.noteItems[positionNote] = note
                    // upload thành công => start transcript
                    startTranscript(audioId = viewModel.audioId, oneSignalId = oneSignalId)
                })
            }
        } else {
            // Audio that already has a server id skips the upload.
            startTrans(oneSignalId)
        }
    }

    /**
     * Entry point for audio that is already uploaded; it relies on viewModel.audioId being
     * non-zero.
     */
    fun startTrans(oneSignalId: String) {
        Log.e("TAG", "startTrans")
        binding.titleUpload.text = context.getString(R.string.transcript_creating)
        startTranscript(audioId = viewModel.audioId, oneSignalId = oneSignalId)
    }

    /**
     * Asks the server to begin transcription for audioId; success starts the countdown, failure
     * returns to the not-transcript view.
     */
    private fun start(audioId: Int, oneSignalId: String) {
        AudioSync.startTranscript(audioID = audioId, oneSignalId, { response ->
            Handler(Looper.getMainLooper()).post { startCountdown(response.second_for_wait.toLong()) }
            binding.titleTimeLeftUpload.text = context.getString(R.string.time_left)
        }, {
            binding.viewUploadTrans.visibility = View.GONE
            binding.viewNotTranscript.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).post {
                showToast(it)
            }
        })
    }

    /**
     * Resets the labels from upload wording to transcript wording. When offline, only a toast is
     * shown and the upload view stays visible.
     */
    private fun startTranscript(audioId: Int, oneSignalId: String) {
        binding.titleUpload.text = context.getString(R.string.transcript_creating)
        binding.titleTimeLeftUpload.text = context.getString(R.string.time_left)
        binding.titleProgress.text = "..."
        binding.titleSeconds.text = context.getString(R.string.seconds_trans)
        if (NoteManager.isOnline(context)) {
            // Call API to start transcription
            start(audioId, oneSignalId)
        } else {
            Handler(Looper.getMainLooper()).post {
                showToast(context.getString(R.string.error_please_check_internet_connection_again))
            }
        }
    }

    // Function to start countdown
    fun startCountdown(timeInSeconds: Long) {
        // For example, 90 seconds gives a 90000 ms timer ticking about once per second.
        val totalTimeMillis = timeInSeconds * 1000 // Convert seconds to milliseconds
        val interval = 1000L // 1 second intervals

        object : CountDownTimer(totalTimeMillis, interval) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, so 61500 ms shows as 61.
                val secondsRemaining = millisUntilFinished / 1000
                binding.titleTimeLeftUpload.text = context.getString(R.string.time_left)
                // Above 60 seconds the time is shown as coloured minutes and seconds, e.g. 125
                // gives 2 and 5; at 60 or less the plain seconds count is shown in titleProgress.
                if (secondsRemaining > 60) {
                    binding.titleProgress.visibility = View.GONE
                    val coloredTimeText = getColoredTimeText(context, secondsRemaining.toInt(), context.getColor(R.color.color_time_trans))
                    val spamInTimeLeft = SpannableStringBuilder()
                    // The leading space separates the coloured time from the label before it.
                    spamInTimeLeft.append(" ").append(coloredTimeText)
                    binding.titleSeconds.text = spamInTimeLeft
                } else {
                    binding.titleProgress.visibility = View.VISIBLE
                    binding.titleProgress.text = secondsRemaining.toString()
                    binding.titleSeconds.text = context.getString(R.string.seconds_trans)
                }
            }

            /**
             * The transcript is fetched 200 ms after the countdown ends. A failed fetch shows the
             * not-transcript view and a toast, and listener is not called.
             */
            override fun onFinish() {
                // Handle countdown finish action
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        // The fetch reads viewModel.audioId when the timer ends, not when the
                        // countdown began.
                        AudioSync.getTextTranscript(audioID = viewModel.audioId, { response ->
                            val arrayAudioSpeakerModel =
                                DataBaseManager.convertToArrayAudioSpeaker(response.trans_speaker)
                            // The existing list is cleared and refilled rather than replaced, so
                            // anything holding transSpeaker sees the new entries.
                            viewModel.transSpeaker.clear()
                            viewModel.transSpeaker.addAll(arrayAudioSpeakerModel)
                            // An empty transcript is not stored and does not change audio_demo,
                            // but listener is still called.
                            if (response.trans_speaker.isNotEmpty()) {
                                DataBaseManager.checkRealmInit {
                                    val audio = DataBaseManager.getAudio(NoteManager.noteID)
                                    // audio_demo drops by one only when this note's stored
                                    // transcript was still empty, so fetching again for a note
                                    // that already has a transcript does not count twice, and it
                                    // never goes below 0.
                                    if (audio != null && audio.trans_speaker.isEmpty() && AppPreference.audio_demo > 0) {
                                        AppPreference.audio_demo =
                                            AppPreference.audio_demo.minus(1)
                                    }
                                    DataBaseManager.updateTranscriptAudio(
                                        NoteManager.noteID,
                                        response.trans_speaker
                                    ) // transcript
                                }
                            }
                            listener?.onFinish()
                        }, {
                            // The failure path swaps views and toasts on the main thread; listener
                            // is not called.
                            Handler(Looper.getMainLooper()).post {
                                binding.viewUploadTrans.visibility = View.GONE
                                binding.viewNotTranscript.visibility = View.VISIBLE
                                showToast(it)
                            }
                        })
                    },
                    200
                )
            }
        }.start()
    }
    fun showToast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }
    /**
     * Splits totalSeconds into minutes and seconds, formats each for the locale, fills
     * R.string.time_format with them and colours both numbers. For 125 seconds the numbers are 2
     * and 5.
     */
    fun getColoredTimeText(context: Context, totalSeconds: Int, color: Int): SpannableString {
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60

        // Ensure minutes and seconds are formatted according to the current locale
        val localizedMinutes = formatNumberToLocale(minutes, context)
        val localizedSeconds = formatNumberToLocale(seconds, context)

        val text = context.getString(R.string.time_format, localizedMinutes, localizedSeconds)

        val spannable = SpannableString(text)

        // Apply color to the minutes part
        val minutesStart = text.indexOf(localizedMinutes)
        // A number missing from the formatted text gets no span, and that part stays uncoloured.
        if (minutesStart != -1) {
            spannable.setSpan(
                ForegroundColorSpan(color),
                minutesStart,
                minutesStart + localizedMinutes.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Apply color to the seconds part
        val secondsStart = text.indexOf(localizedSeconds, (minutesStart + localizedMinutes.length))
        if (secondsStart != -1) {
            spannable.setSpan(
                ForegroundColorSpan(color),
                secondsStart,
                secondsStart + localizedSeconds.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannable
    }
    /**
     * NumberFormat uses the locale's digits and grouping, so the text may differ from toString.
     */
    fun formatNumberToLocale(number: Int, context: Context): String {
        val locale = getCurrentLocale(context)
        return NumberFormat.getInstance(locale).format(number)
    }
    /**
     * Uses the first configured locale on API 24 and up, and the single legacy locale field below
     * that.
     */
    fun getCurrentLocale(context: Context): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            // Deprecated in API level 24 and above
            @Suppress("DEPRECATION")
            context.resources.configuration.locale
        }
    }

}
