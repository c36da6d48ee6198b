package listener

import android.content.Intent
import android.view.View
import com.teldebex.noteai.dialog.DialogEditTitleInterface
import com.teldebex.noteai.dialog.EditTitleDialog
import com.teldebex.noteai.main.voice.languagevoice.LanguageVoiceActivity
import com.teldebex.noteai.ui.voice.VoiceActivity

/**
 * The clicks of the voice dictation screen, one action per view:
 * 0 back and 1 done close the screen (the note is saved as it closes), 2 deny drops the text and
 * closes, 3 allow keeps it and closes, 4 delete clears the text, 5 opens the voice language list,
 * 6 edits the title, 7 resumes listening after a pause, 8 pauses it.
 */
class ViewClickListener(private val activity: VoiceActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0, 1, 3 -> activity.finishWithTransition()
            2 -> {
                clearText()
                activity.finishWithTransition()
            }
            4 -> clearText()
            5 -> activity.startActivity(Intent(activity, LanguageVoiceActivity::class.java))
            6 -> editTitle()
            7 -> {
                activity.paused = false
                activity.binding.btnPause.visibility = View.GONE
                activity.binding.animationPlay.visibility = View.VISIBLE
                activity.startListening()
            }
            8 -> activity.pauseListening()
        }
    }

    private fun clearText() {
        activity.subTitle = ""
        activity.partialText = ""
        activity.binding.lbVoice.text = ""
    }

    private fun editTitle() {
        val dialog = EditTitleDialog()
        dialog.title = activity.binding.titleheader.text.toString()
        dialog.listener = object : DialogEditTitleInterface {
            override fun onClickSave(title: String) {
                activity.binding.titleheader.text = title
                dialog.dismiss()
            }
        }
        dialog.showParing(activity.supportFragmentManager)
    }
}
