/*
 * Opens the translation sheet and relays its events to listener. showSheetTranslate passes
 * isFromLanguage to the sheet and wraps listener, so onClickTrans becomes translate() and
 * onClickItem passes its flag on. A null listener drops both events. startCountdown runs a timer
 * in whole seconds whose tick and finish update nothing.
 */
package com.teldebex.noteai.ui.newNote.newnote.viewpager.transcript.transmanager

import android.content.Context
import android.os.CountDownTimer
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.teldebex.noteai.bottomSheet.TransSheetInterface
import com.teldebex.noteai.bottomSheet.TranslateSheet

class TranslateManager(private val context: Context, private val fragmentManager: FragmentManager) {
    var listener: TranslateInterface? = null

    // Function to start countdown
    fun startCountdown(timeInSeconds: Long) {
        val totalTimeMillis = timeInSeconds * 1000 // Convert seconds to milliseconds
        val interval = 1000L // 1 second intervals

        object : CountDownTimer(totalTimeMillis, interval) {
            override fun onTick(millisUntilFinished: Long) {
                val secondsRemaining = millisUntilFinished / 1000
            }

            override fun onFinish() {
            }
        }.start()
    }
    fun showToast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }
    /**
     * Each call builds a new TranslateSheet; isFromLanguage tells it which language preference to
     * edit.
     */
    fun showSheetTranslate(isFromLanguage: Boolean) {
        val translateSheet = TranslateSheet()
        translateSheet.isFromLanguage = isFromLanguage
        // The listener is read when each event arrives, so one set after the sheet opens still
        // gets events.
        translateSheet.listener = (object : TransSheetInterface {
            override fun onClickTrans() {
                listener?.translate()
            }

            override fun onClickItem(isFromLanguage: Boolean) {
                listener?.onClickItem(isFromLanguage)
            }
        })
        translateSheet.showDialog(fragmentManager)
    }
}
