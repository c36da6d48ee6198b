/*
 * Shows at most one note-creation bottom sheet at a time and routes the option tapped on it to the
 * matching caller callback, or for the video option straight to another activity. The shared flag
 * and the held sheet reference are set here and cleared again by whichever listener method fires.
 */
package com.teldebex.noteai.utils

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.teldebex.noteai.bottomSheet.VoiceSheet
import com.teldebex.noteai.bottomSheet.VoiceSheetInterface
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.ui.youtube.YoutubeActivity

object VoiceSheetUtils {
    var voiceSheet: VoiceSheet? = null
    /**
     * Set before a sheet is built and reset by every listener path, including cancel; while it is
     * true, further calls return at once, so repeated taps cannot stack sheets.
     */
    var showVoiceSheet = false

    fun showSheetVoice(
        activity: Activity,
        fragmentManager: FragmentManager,
        isQuickNote: Boolean,
        onClickRecordAudio: () -> Unit,
        onClickConvertAudio: () -> Unit,
        onClickWriteNote: () -> Unit,
        scanText: () -> Unit
    ) {
        if (showVoiceSheet) return
        showVoiceSheet = true
        if (voiceSheet != null) voiceSheet = null
        voiceSheet = VoiceSheet()
        voiceSheet?.isQuickNote = isQuickNote
        // Analytics events are logged for every option except writing a note and cancelling; each
        // handler resets the flag before running its action and dismissing.
        voiceSheet?.listener = object : VoiceSheetInterface {
            override fun onClickRecord() {
                NoteAnalytics.noteCreateFeatureClick("ai_record_audio")
                showVoiceSheet = false
                onClickRecordAudio.invoke()
                voiceSheet?.dismiss()
                voiceSheet = null
            }

            override fun onClickUploadAudio() {
                NoteAnalytics.noteCreateFeatureClick("media_transcribe")
                showVoiceSheet = false
                onClickConvertAudio.invoke()
                voiceSheet?.dismiss()
                voiceSheet = null
            }

            override fun onClickYoutube() {
                NoteAnalytics.noteCreateFeatureClick("youtube_summary")
                showVoiceSheet = false
                val intent = Intent(activity, YoutubeActivity::class.java)
                // Zero resource ids for both enter and exit animations give the activity switch no
                // custom transition.
                val options = ActivityOptions.makeCustomAnimation(activity, 0, 0)
                activity.startActivity(intent, options.toBundle())
                voiceSheet?.dismiss()
                voiceSheet = null
            }

            override fun onClickWriteNote() {
                showVoiceSheet = false
                onClickWriteNote.invoke()
                voiceSheet?.dismiss()
                voiceSheet = null
            }

            // Unlike the other handlers this never calls dismiss; it only resets the flag and
            // releases the reference so the next call can build a fresh sheet.
            override fun cancelSheet() {
                showVoiceSheet = false
                voiceSheet = null
            }

            override fun scanText() {
                NoteAnalytics.noteCreateFeatureClick("document_scan")
                showVoiceSheet = false
                scanText.invoke()
                voiceSheet?.dismiss()
                voiceSheet = null
            }
        }
        voiceSheet?.showDialog(fragmentManager)
    }
}
