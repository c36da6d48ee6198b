package callback

import android.view.View
import com.teldebex.noteai.base.BaseActivity

/**
 * A screen's own click action; action 8 closes the screen.
 */
class ActivityCallbackRunnable(private val activity: BaseActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 8) {
            activity.finishWithTransition()
        }
    }
}
