/*
 * Switches an activity's window between drawing edge to edge behind a transparent status bar and
 * light status-bar mode, by assigning the decor view's system UI flags.
 */
package com.teldebex.noteai.utils

import android.app.Activity
import android.graphics.Color
import android.view.View

object UIApplicationUtils {

    fun transparentStatusBar(activity: Activity, isTransparent: Boolean) {
        activity.apply {
            window.run {
                if (isTransparent) {
                    decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    statusBarColor = Color.TRANSPARENT
                } else {
                    // Assigning replaces all the flags, so the fullscreen layout flags are
                    // cleared. The status bar color set earlier is left as it was.
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }

            }
        }
    }


}
