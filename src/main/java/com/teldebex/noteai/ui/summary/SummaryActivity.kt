/*
 * Shows a summary result area that is revealed either by a success callback or by one of two error
 * paths, with a one-second Timer acting as a timeout guard. handlerDelayAPI starts the timer;
 * finishCallAPI or errorAPI cancel it and re-enable the summary button, while the timer thread
 * itself falls back to showErrorCallAPI after 70 ticks unless resultError was set. View changes in
 * these callbacks are posted through runOnUiThread, so they may be called from other threads.
 * Leaving the screen cancels any running timer in onDestroy.
 */
package com.teldebex.noteai.ui.summary

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.SummaryActivityBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.utils.UIApplicationUtils
import com.teldebex.noteai.utils.fadeVisibility
import java.util.Timer
import java.util.TimerTask

class SummaryActivity : BaseActivity() {

    private lateinit var viewModel: SummaryViewModel
    private lateinit var binding : SummaryActivityBinding

    var timer: Timer? = null
    var countTimer = 0
    /**
     * Set by errorAPI and cleared by runTimer; while true, the timer tick skips the timeout error
     * message.
     */
    var resultError = false
    override var SCREEN_NAME = "SUMMARY"

    var contentArray : List<String> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(SummaryViewModel::class.java)
        binding = SummaryActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpView()
    }

    fun errorAPI(text: String) {
        runOnUiThread {
            // Stopping the timer first keeps the timeout message from later replacing the error
            // text shown below.
            cancelTimer()
            resultError = true
            binding.btnSummary.isClickable = true
            binding.animation.visibility = View.GONE
            binding.editResult.visibility = View.VISIBLE
            binding.editResult.setText(text)
        }
    }

    fun finishCallAPI() {
        cancelTimer()
        runOnUiThread {
            binding.animation.visibility = View.GONE
            binding.editResult.fadeVisibility(View.VISIBLE, 500)
            binding.btnPlus.fadeVisibility(View.VISIBLE, 500)
            binding.btnCopy.fadeVisibility(View.VISIBLE, 500)
            binding.btnSummary.isClickable = true
        }
        // This runs on the calling thread, not inside runOnUiThread; the counter is only lowered
        // while positive, so 1 becomes 0 and 0 stays 0.
        if (AppPreference.times_summary > 0)
            AppPreference.times_summary = AppPreference.times_summary - 1
    }

    fun handlerDelayAPI() {
        runTimer()
    }

    fun showErrorCallAPI() {
        runOnUiThread {
            binding.btnSummary.isClickable = true
            binding.animation.visibility = View.GONE
            binding.editResult.visibility = View.VISIBLE
            binding.editResult.setText("Error, Please try again!")
        }
    }

    fun callAPI() {

    }

    fun setUpView() {

    }

    fun cancelTimer() {
        if(timer != null) {
            timer!!.cancel();
            timer = null;
            // The count is reset only when a timer existed; calling this with no timer does
            // nothing.
            countTimer = 0;
        }
    }

    // Ticks once per second; shows the error after 70 seconds without a result.
    fun runTimer() {
        countTimer = 0;
        resultError = false;
        timer = Timer();
        timer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // The first tick runs at once with count 0, so count 70 is reached on the 71st
                // tick, about 70 seconds in; the count keeps rising afterwards, so the message
                // appears at most once per run.
                if (!resultError && countTimer == 70) {
                    // Runs on the Timer thread; showErrorCallAPI posts its view changes to the UI
                    // thread.
                    showErrorCallAPI()
                }
                countTimer++
            }
        }, 0, 1000);
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops the timer thread from posting view changes after the activity is
        // gone.
        cancelTimer()
    }

    override fun onResume() {
        super.onResume()
        // StatusBar
        if (AppPreference.darkthemes != 1 && AppPreference.darkthemes != -1
                    && isDarkMode(this))
            UIApplicationUtils.transparentStatusBar(this,true)
        else
            UIApplicationUtils.transparentStatusBar(this,false)
    }

}
