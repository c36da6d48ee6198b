/*
 * String extensions for taking the last path component of a URL-like string, checking whether text
 * is an email address, and turning lowercase date labels into localized text from string
 * resources.
 */
package com.teldebex.noteai.utils

import android.content.Context
import android.text.TextUtils
import android.util.Patterns
import com.teldebex.noteai.R
import java.util.Locale

fun String.lastComponent(): String {
    // The last "/" segment with any query after the final "?" removed. For example
    // "a/b/doc.pdf?x=1" → "doc.pdf", split into "doc" and "pdf" and joined again.
    val component = substringAfterLast("/").substringBeforeLast("?")
    val name = component.substringBeforeLast(".")
    val ext = component.substringAfterLast(".")
    return if (component.contains(".")) "$name.$ext" else name
}

val String.isAnEmailAddress: Boolean
    get() {
        // Empty text fails at once; anything else must match the whole platform email pattern, not
        // just contain an address.
        return !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()
    }

fun String.convertDate(context: Context): String {
    val latString: String = lowercase()
    val dateString: String = lowercase()
    // Only an exact, case-insensitive match of one of these labels returns early, with "null"
    // returned unchanged. Any other text falls through to month replacement.
    val date = when (dateString) {
        "null" -> {
            return "null"
        }

        "today" -> {
            return context.getString(R.string.today)
        }

        "yesterday" -> {
            return context.getString(R.string.yesterday)
        }

        "7 days ago" -> {
            return context.getString((R.string.seven_days_ago))
        }

        "this month" -> {
            return context.getString((R.string.this_month))
        }

        "pinned" -> {
            return context.getString((R.string.pinned))
        }

        else -> latString
    }
    // Each abbreviation is replaced wherever it appears as a substring of the lowercased text. For
    // example "5 mar" becomes "5 " followed by the R.string.mar text.
    return date
        .replace("jan", context.getString((R.string.jan)))
        .replace("feb", context.getString((R.string.feb)))
        .replace("mar", context.getString((R.string.mar)))
        .replace("apr", context.getString((R.string.apr)))
        .replace("may", context.getString((R.string.may)))
        .replace("jun", context.getString((R.string.jun)))
        .replace("jul", context.getString((R.string.jul)))
        .replace("aug", context.getString((R.string.aug)))
        .replace("sep", context.getString((R.string.sep)))
        .replace("oct", context.getString((R.string.oct)))
        .replace("nov", context.getString((R.string.nov)))
        .replace("dec", context.getString((R.string.dec)))
}
