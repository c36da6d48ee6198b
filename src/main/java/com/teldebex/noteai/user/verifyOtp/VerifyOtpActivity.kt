/*
 * Runs the screen where a user types a one-time code sent to an email address. onCreate builds the
 * view binding by hand, copies the email, name, password and forgot-password flag from the
 * launching intent into a ForgotPassViewModel, wires the buttons and starts a 120-second resend
 * countdown on a java.util.Timer. The binding must exist before the countdown or any listener
 * runs, because they read its views, and onDestroy cancels the timer. onVerifyResult takes a
 * result string, picks an action for it, then hides the progress bar and re-enables the inputs.
 */
package com.teldebex.noteai.user.verifyOtp

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import databinding.ActivityVerifyOtpBinding

import com.mukeshsolanki.OtpView
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.manager.AppPreference

import `in`.aabhasjindal.otptextview.OtpTextView

import java.util.Timer

import systemui.WindowUtils

import newway.good.note.ai.notepad.notebook.checklist.gpt.R

import viewmodel.ForgotPassViewModel

import tasks.CountdownTimerTask

import otp.OtpCompleteListener
import otp.VerifyResultCallback
import otp.VerifyResultRunnable

import utils.ViewUtils

class VerifyOtpActivity : BaseActivity() {
    lateinit var binding: ActivityVerifyOtpBinding
    lateinit var viewModel: ForgotPassViewModel
    var timer: Timer? = null
    /**
     * Set back to 120 by both startCountdown and stopCountdown, so every new countdown starts from
     * the full value.
     */
    var countdownSeconds = 120 // Initial countdown value
    /**
     * Back closes the activity directly; the superclass handler is not called, which is why the
     * missing-super lint warning is suppressed.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        finish()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = getColor(R.color.main_adapter)
        binding = inflateBinding()

        // The view model must exist before the intent extras below are copied into it.
        viewModel = ViewModelProvider(this)[ForgotPassViewModel::class.java]

        setContentView(binding.root)
        // A missing email extra falls back to a fixed default address, while a missing name or
        // password becomes an empty string.
        val email = intent.getStringExtra("email") ?: "user@mail.example"
        viewModel.email = email

        val name = intent.getStringExtra("name") ?: ""
        viewModel.name = name

        val pass = intent.getStringExtra("pass") ?: ""
        viewModel.pass = pass

        val isForgotPass = intent.getBooleanExtra("isForgotPass", false)
        viewModel.isForgotPass = isForgotPass

        binding.lbEmail.text = "Enter the OTP sent to $email"
        setupOtpView(binding.otpView2)

        // The back, submit, terms and privacy buttons each get a VerifyResultCallback built from
        // this activity and a different integer.
        ViewUtils.setClickListener(binding.btnBack, VerifyResultCallback(this, 2))
        // Set up OTP listener
        binding.otpView.setOtpListener(OtpCompleteListener(this))

        startCountdown()

        ViewUtils.setClickListener(binding.btnSubmit, VerifyResultCallback(this, 3))

        ViewUtils.setClickListener(binding.btnTerms, VerifyResultCallback(this, 4))

        ViewUtils.setClickListener(binding.btnPrivacy, VerifyResultCallback(this, 5))

        binding.btnResend.setOnClickListener(com.facebook.internal.i_2(this, 10))
    }

    private fun inflateBinding(): ActivityVerifyOtpBinding {
        // Inflating with no parent gives a detached root that setContentView attaches later.
        val root = layoutInflater.inflate(R.layout.verify_otp_activity, null, false)
        val btnBack = requireChild<ImageButton>(root, R.id.btnBack)
        val btnPrivacy = requireChild<AppCompatButton>(root, R.id.btnPrivacy)
        val btnResend = requireChild<LinearLayout>(root, R.id.btnResend)
        val btnSubmit = requireChild<AppCompatButton>(root, R.id.btnSubmit)
        val btnTerms = requireChild<AppCompatButton>(root, R.id.btnTerms)
        val lbCountDown = requireChild<TextView>(root, R.id.lbCountDown)
        val lbEmail = requireChild<TextView>(root, R.id.lbEmail)
        // Some views are looked up only so that a layout without them fails here; they are not
        // passed to the binding.
        requireChild<TextView>(root, R.id.lbOtpVerify)
        val lbResend = requireChild<TextView>(root, R.id.lbResend)
        requireChild<TextView>(root, R.id.lbSec)
        requireChild<TextView>(root, R.id.lbTerms)
        val otpView = requireChild<OtpTextView>(root, R.id.otp_view)
        val otpView2 = requireChild<OtpView>(root, R.id.otp_view2)
        val progressBar = requireChild<ProgressBar>(root, R.id.progressBar)
        requireChild<LinearLayout>(root, R.id.viewTimer)
        // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
        return ActivityVerifyOtpBinding(
            root as ConstraintLayout,
            btnBack,
            btnPrivacy,
            btnResend,
            btnSubmit,
            btnTerms,
            lbCountDown,
            lbEmail,
            lbResend,
            otpView,
            otpView2,
            progressBar
        )
    }

    // Looks up a child view the layout must contain, failing with its resource name when it is missing
    private fun <T : View> requireChild(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    override fun onDestroy() {
        super.onDestroy()
        stopCountdown() // Stop the timer when activity is destroyed
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()

        val decorView: View = window.decorView
        val currentTheme = AppPreference.darkthemes
        // Apply dark or light mode based on user preference
        if (currentTheme != 1 && currentTheme != -1 && isDarkMode(this)) {
            WindowUtils.setSystemUiFlags(
                window,
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN,
                0
            )
        } else {
            // This is an assignment, so it replaces every other system UI flag with the light
            // status bar flag alone.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    fun startCountdown() {
        // Resend stays disabled from here; this method never enables it again.
        binding.btnResend.setEnabled(false)
        ViewUtils.setTextColorRes(binding.lbResend,R.color.title_no_account)
        // Reset countdownSeconds to its initial value
        countdownSeconds = 120

        // Each call creates a new Timer. With a delay of 0 the first tick runs at once, then one
        // runs every 1000 ms on the timer's background thread.
        timer = Timer()

        // Schedule the task to run every second
        timer?.scheduleAtFixedRate(CountdownTimerTask(this, 2), 0, 1000) // Update every 1 second
    }

    /**
     * Nulling the timer makes repeated calls harmless, and the counter is reset only when a timer
     * was running.
     */
    fun stopCountdown() {
        // Cancel the timer if it's running
        if (timer != null) {
            timer?.cancel()
            timer = null
            countdownSeconds = 120
        }
    }

    /**
     * otpView2 and the back button are not part of this toggle.
     */
    fun setControlsEnabled(enabled: Boolean) {
        binding.otpView.setEnabled(enabled)
        binding.btnResend.setEnabled(enabled)
        binding.btnSubmit.setEnabled(enabled)
        binding.btnTerms.setEnabled(enabled)
        binding.btnPrivacy.setEnabled(enabled)
    }

    /**
     * A result of "1" runs the callback right away on the calling thread, while "3" and any other
     * string are posted to the UI thread; every branch then hides the progress bar and re-enables
     * the controls.
     */
    fun onVerifyResult(verify: String, callBack: VerifyResultCallback) {
        when (verify) {
            "1" -> callBack.invoke()
            "3" -> runOnUiThread(VerifyResultRunnable(this, 0))
            else -> runOnUiThread(com.newway.libraries.nwbilling.TaskRunnable(8, this, verify))
        }
        binding.progressBar.visibility = View.INVISIBLE
        setControlsEnabled(true)
    }

    companion object {
        const val statusIdle: Int = 0
    }

}
