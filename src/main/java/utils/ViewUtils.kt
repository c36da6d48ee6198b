/*
 * Attaches a click listener to a view, replacing any earlier one.
 */
package utils

import android.view.View

object ViewUtils {
    fun setOnClick(view: View, listener: View.OnClickListener) {
        view.setOnClickListener(listener)
    }
}
