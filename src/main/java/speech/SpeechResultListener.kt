package speech

import com.teldebex.noteai.manager.onResultsReady
import com.teldebex.noteai.ui.voice.VoiceActivity
import listener.UiUpdateRunnable

/**
 * Hears the voice dictation screen's recognizer (mode 1). Partial results show live after the text
 * already dictated; each final result is appended to it and, unless paused, listening goes on for
 * the next sentence. An error pauses.
 */
class SpeechResultListener(private val activity: VoiceActivity, private val mode: Int) : onResultsReady {

    override fun onUpdatedListening(isListening: Boolean, isResult: Boolean) {}

    override fun onResults(results: ArrayList<String>?) {
        if (mode != 1 || activity.paused) return
        val text = results?.firstOrNull() ?: ""
        if (text.isNotBlank()) {
            activity.subTitle = (activity.subTitle + " " + text).trim()
        }
        activity.partialText = ""
        activity.runOnUiThread(UiUpdateRunnable(activity, activity.subTitle, 1))
        activity.speechRecognizerManager?.clickSpeechRecognition()
    }

    override fun onError() {
        if (mode == 1 && !activity.paused) {
            activity.runOnUiThread { activity.pauseListening() }
        }
    }

    override fun onStreamingResult(partialResults: ArrayList<String>?) {
        if (mode != 1) return
        activity.partialText = partialResults?.firstOrNull() ?: ""
        activity.runOnUiThread(UiUpdateRunnable(activity, (activity.subTitle + " " + activity.partialText).trim(), 1))
    }

    override fun onBeginVoice() {}

    override fun onEndVoice() {}

    override fun onStopListening() {}
}
