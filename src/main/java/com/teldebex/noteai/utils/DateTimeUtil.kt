/*
 * Top-level date helpers. They build current-time strings in fixed English patterns, give a
 * relative label for a date string that starts with yyyyMMdd, count the days left in that date's
 * month, and sort NoteListItem lists newest first in place. calculateDateDifference uses
 * countDaysRemainingInMonth to decide whether a date 2 to 30 days old gets a relative label or
 * falls back to month and year. compareDate reads AppPreference.isSortByTimeModified to choose
 * which note timestamp it compares.
 */
package com.teldebex.noteai.utils

import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.model.note.NoteListItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

// =====================================================
// Get current time func
// =====================================================
fun getCurrentDateTime(): String {
    val local = Locale(AppPreference.languageCode)
    // The date part has no separators, unlike getLastSyncTime.
    val currentDateTime = SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.ENGLISH).format(Date())
    return currentDateTime
}

// =====================================================
// Get last synchronized time
// =====================================================
fun getLastSyncTime(): String {

    // =====================================================
    // Get current time in yyyy-MM-dd HH:mm:ss format
    // =====================================================
    val dateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date())
    return dateTime
}

// =====================================================
// Calculate the difference between a given date and the current date
// =====================================================
fun calculateDateDifference(getDateTime: () -> String): String {
    val local = Locale(AppPreference.languageCode)
    val format = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
    val currentDate = Date()
    // SimpleDateFormat.parse reads from the start of the text and ignores what follows, so a value
    // with a time part still parses, and the time becomes midnight.
    val pastDate = format.parse(getDateTime())
    // Example: a date from yesterday, read as midnight, checked at 10:00 today is 34 hours back,
    // which is 1 whole day and gives "yesterday".
    val diffInMilliseconds = currentDate.time - pastDate.time
    val diffInDays = TimeUnit.MILLISECONDS.toDays(diffInMilliseconds)
    val remainingDays = countDaysRemainingInMonth(getDateTime)
    return when {
        // A future date returns the literal text "null", not a null reference.
        diffInDays < 0 -> {
            "null"
        }

        diffInDays == 0L -> {
            "today"
        }

        diffInDays == 1L -> {
            "yesterday"
        }

        // In this range, the label is "7 days ago" only when the date is in the current month;
        // otherwise the date is shown as a three-letter English month followed by the year.
        diffInDays in 2..7 -> {
            if (remainingDays != -1) {
                "7 days ago"
            } else {
                val formattedDate =
                    SimpleDateFormat("MMM yyyy", Locale.ENGLISH)
                        .format(pastDate)
                formattedDate
            }
        }

        diffInDays in 8..30 -> {
            if (remainingDays != -1) {
                "This month"
            } else {
                val formattedDate =
                    SimpleDateFormat("MMM yyyy", Locale.ENGLISH)
                        .format(pastDate)
                formattedDate
            }
        }

        else -> {
            val formattedDate =
                SimpleDateFormat("MMM yyyy", Locale.ENGLISH)
                    .format(pastDate)
            formattedDate
        }
    }
}

fun countDaysRemainingInMonth(getDateTime: () -> String): Int {
    val local = Locale(AppPreference.languageCode)
    val format = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
    val pastDate = format.parse(getDateTime())
    val calendar = Calendar.getInstance()
    calendar.time = pastDate
    val lastDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    // Only the month field is compared, not the year. For a date on the 10th of a 31-day month
    // this returns 21, but callers only check the result against -1.
    return if (calendar.get(Calendar.MONTH) != Calendar.getInstance()
            .get(Calendar.MONTH)
    )
        -1
    else
        lastDayOfMonth - calendar.get(Calendar.DAY_OF_MONTH)
}

/**
 * Uses English digits and month names whatever the app language is.
 */
fun currentDateString(fm: String = "dd-MM-yyyy"): String {
    return SimpleDateFormat(fm, Locale.ENGLISH).format(Date())
}

// =====================================================
// Sort by date
// =====================================================
fun compareDate(arrayDate: ArrayList<NoteListItem>) {
    val local = Locale(AppPreference.languageCode)
    val dateFormat = SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.ENGLISH)
    // The comparator reverses the order with dateB.compareTo(dateA), so the newest notes come
    // first. Timestamps go through DataBaseManager.normalizeDateString and have their dashes
    // removed to fit the "yyyyMMdd HH:mm:ss" pattern.
    arrayDate.sortWith(Comparator { a, b ->
        val aUpdatedAt = DataBaseManager.normalizeDateString(a.updated_at.toString()).replace("-", "")
        val aDateSaveNote = DataBaseManager.normalizeDateString(a.dateSaveNote.toString()).replace("-", "")
        val bUpdatedAt = DataBaseManager.normalizeDateString(b.updated_at.toString()).replace("-", "")
        val bDateSaveNote = DataBaseManager.normalizeDateString(b.dateSaveNote.toString()).replace("-", "")
        // The sort flag is read again on every comparison, and a timestamp that cannot be parsed
        // throws ParseException out of the sort.
        val dateA = dateFormat.parse(if (!AppPreference.isSortByTimeModified) aDateSaveNote else aUpdatedAt)
        val dateB = dateFormat.parse(if (!AppPreference.isSortByTimeModified) bDateSaveNote else bUpdatedAt)
        dateB.compareTo(dateA)
    })
}
