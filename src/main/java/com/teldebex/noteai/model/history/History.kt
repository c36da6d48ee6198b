/*
 * Holds a history entry's id, title, subtitle and raw date string, and formats that date through
 * shared utilities.
 */
package com.teldebex.noteai.model.history

import android.content.Context
import com.teldebex.noteai.utils.calculateDateDifference
import com.teldebex.noteai.utils.convertDate

class History(
    var id: String = "",
    var title: String = "",
    var subtitle: String = "",
    var date: String = ""
) {

    fun getDate(context: Context): String {
        // The lambda passes calculateDateDifference the date with all hyphens removed; that result
        // is then converted using the context.
        return calculateDateDifference { date.replace("-", "") }.convertDate(context)

    }
}
