package listener

import android.view.View
import com.teldebex.noteai.ui.voice.VoiceActivity

/**
 * A long press on the dictated text copies it.
 */
class ViewLongClickListener(private val activity: VoiceActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        activity.copyText(activity.binding.lbVoice.text.toString(), "Voice")
        return true
    }
}
