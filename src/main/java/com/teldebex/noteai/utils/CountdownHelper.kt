/*
 * Counts down to the end of an offer window that starts at a given "yyyy-MM-dd HH:mm:ss" time and
 * lasts 7 days when AppPreference.special_offer_notified is set, otherwise 24 hours.
 * startCountdown works out the remaining milliseconds and runs a one-second CountDownTimer. Each
 * tick is reported both as one formatted string and as separate zero-padded parts.
 * onFinishCountDown fires when time runs out, or straight away if it already has. The running
 * timer is kept in countDownTimer so cancelCountdown can stop and clear it.
 */
package com.teldebex.noteai.utils

import android.os.CountDownTimer
import android.util.Log
import com.teldebex.noteai.manager.AppPreference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class CountdownHelper(
    private val targetDateTime: String,
    private val onTick: (String) -> Unit,
    private val onTime: (String, String, String, String) -> Unit,
    private val onFinishCountDown: () -> Unit
) {
    /**
     * Holds only the most recently started timer and is null after cancelCountdown, so
     * cancelCountdown can stop only that one.
     */
    var countDownTimer: CountDownTimer? = null

    // =====================================================
    // Start counting down
    // =====================================================
    fun startCountdown() {
        // =====================================================
        // Define the format of the date time string
        // =====================================================
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        // SimpleDateFormat.parse throws ParseException when the text does not match the pattern,
        // and that exception is not caught here.
        val date = format.parse(targetDateTime)
        val currentTime = Date().time

        // =====================================================
        // Get the offer duration to add to the target time
        // =====================================================
        val timeAdd = if (AppPreference.special_offer_notified) {
            // Example: if the start time is 10:00 and it is now 20:00 on the same day, the 24-hour
            // window leaves 14 hours, which is 50,400,000 ms.
            TimeUnit.DAYS.toMillis(7)
        } else {
            TimeUnit.HOURS.toMillis(24)
        }
        date?.let {
            val expireTime: Long = it.time + timeAdd

            // =====================================================
            // Calculate the number of milliseconds remaining
            // =====================================================
            val timeRemaining = expireTime - currentTime
            Log.e("timeRemaining", "timeRemaining=$timeRemaining")

            // =====================================================
            // If there's still time left, start CountDownTimer
            // =====================================================
            if (timeRemaining > 0) {
                // The timer ticks about every 1000 ms, with millisUntilFinished counting down from
                // timeRemaining.
                countDownTimer = object : CountDownTimer(timeRemaining, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
                        // Worked example: 90,061,000 ms gives 1 day, 25 hours % 24 = 1, 1501
                        // minutes % 60 = 1 and 90061 seconds % 60 = 1, formatted as "01:01:01:01"
                        // with days or "01:01:01" without them.
                        val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24
                        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60

                        // =====================================================
                        //  Format the days, hours, minutes, and seconds with leading zeroes if necessary
                        // =====================================================
                        val formattedDays = String.format("%02d", days)
                        val formattedHours = String.format("%02d", hours)
                        val formattedMinutes = String.format("%02d", minutes)
                        val formattedSeconds = String.format("%02d", seconds)

                        // =====================================================
                        // Callback the remaining time string
                        // =====================================================
                        val formattedTime = if (AppPreference.special_offer_notified) {
                            String.format(
                                "%s:%s:%s:%s",
                                formattedDays,
                                formattedHours,
                                formattedMinutes,
                                formattedSeconds
                            )
                        } else {
                            String.format(
                                "%02d:%02d:%02d", hours, minutes, seconds
                            )
                        }

                        onTick(formattedTime)
                        // Arguments are passed as hours, minutes, seconds and then days. Days is
                        // the unpadded "0" when the offer flag is off.
                        onTime(
                            formattedHours,
                            formattedMinutes,
                            formattedSeconds,
                            if (!AppPreference.special_offer_notified) "0" else formattedDays
                        )
                    }

                    override fun onFinish() {
                        // The timer reference is cleared before onFinishCountDown runs, so that
                        // callback can safely start a new countdown.
                        cancelCountdown()
                        // Handle the countdown finished event here
                        onFinishCountDown()
                    }
                }.start()
            } else {
                // The start time plus the window has already passed, so the finish callback fires
                // at once with no ticks.
                onFinishCountDown()
                cancelCountdown()
            }
        }

    }

    // =====================================================
    // Cancel CountDownTimer
    // =====================================================
    fun cancelCountdown() {
        // Any exception from cancel is logged and swallowed.
        try {
            countDownTimer?.cancel()
            countDownTimer = null
        } catch (e: Exception) {
            Log.e("CountdownError", "Error in cancelCountdown: ${e.message}", e)
        }
    }
}
