package listener

import com.teldebex.noteai.ui.voice.VoiceActivity

/**
 * Shows text on the voice dictation screen from the UI thread; target 1 is the dictated text.
 */
class UiUpdateRunnable(private val activity: VoiceActivity, private val text: String, private val target: Int) : Runnable {
    override fun run() {
        when (target) {
            1 -> activity.binding.lbVoice.text = text
        }
    }
}
