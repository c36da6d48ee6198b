/*
 * Screen where the user enters an emailed code, either to finish sign-up or to reset a password,
 * depending on the "isForgotPass" extra. onCreate copies the email, name and password extras into
 * the view model, wires the code field and buttons, and starts a 120-second resend countdown. The
 * countdown runs on a Timer whose ticks are posted to the UI thread. Submitting disables inputs
 * until the view model's status reaches handleVerifyResult, which re-enables them. The resend
 * button stays disabled while resendTimer is non-null.
 */
package com.teldebex.noteai.main.user.verifyOtp

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.manager.NoteAnalytics
import databinding.ConversationBinding
import `in`.aabhasjindal.otptextview.OTPListener
import utils.setTextColorRes
import utils.touch
import viewmodel.NewPassViewModel
import java.util.Timer
import java.util.TimerTask

class VerifyOtpActivity : BaseActivity() {
    lateinit var binding: ConversationBinding
    lateinit var viewModel: NewPassViewModel

    var countdownSeconds = 120
    var resendTimer: Timer? = null
    /**
     * Status "1" logs a sign-up success event and runs callBack directly, not via runOnUiThread.
     * "3" shows the expired-code toast, and any other string is shown as the toast text. In every
     * case the progress bar is hidden and inputs are re-enabled on the UI thread.
     */
    fun handleVerifyResult(verify: String, callBack: () -> Unit) {
        when (verify) {
            "1" -> {
                NoteAnalytics.signUpSuccess("normal")
                callBack()
            }
            "3" -> runOnUiThread { showToast(getString(R.string.Expired_verification_code)) }
            else -> runOnUiThread { showToast(verify) }
        }
        runOnUiThread {
            binding.progressBar.visibility = View.INVISIBLE
            setInputsEnabled(true)
        }
    }
    fun startResendCountdown() {
        binding.resend.isEnabled = false
        binding.lbResend.setTextColorRes(R.color.colorTextGray)
        countdownSeconds = 120
        // With delay 0 the first tick fires at once, so the label shows 119 first. After 120
        // one-second ticks the count reaches 0 and the timer is cancelled.
        resendTimer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                        countdownSeconds--

                        val countdownText = getString(R.string.Wait_seconds, countdownSeconds)

                        binding.lbResend.text = countdownText
                        if (countdownSeconds <= 0) {
                            cancelResendTimer()
                            // Resend follows the submit button, so it stays off while a submission
                            // is in flight. Later, setInputsEnabled(true) sees resendTimer as null
                            // and turns it on.
                            binding.resend.isEnabled = binding.btnSubmit.isEnabled
                            binding.lbResend.text = getString(R.string.Resend_otp)
                        }
                    }
                }
            }, 0, 1000)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(isNightMode()) {
            window.navigationBarColor = getColor(R.color.colorBgNightMode)
        }
        binding = ConversationBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this)[NewPassViewModel::class.java]
        setContentView(binding.root)
        intent.getStringExtra("email").let {
            viewModel.email = it?: "user@mail.example"
        }
        // Lấy dữ liệu từ Intent
        intent.getStringExtra("name").let {
            viewModel.name = it?: ""
        }
        intent.getStringExtra("pass").let {
            viewModel.password = it?: ""
        }
        viewModel.isForgotPass = intent.getBooleanExtra("isForgotPass",false)
        val isForgotPass = viewModel.isForgotPass
        binding.tvHim.text = "${getString(R.string.Verify_desc)} ${viewModel.email}"
        binding.btnBack.touch {
            finish()
        }
        binding.inputCode.setOtpListener(object : OTPListener {
            override fun onInteractionListener() {
            }

            // Filling every digit submits right away, the same as pressing submit.
            override fun onOTPComplete(otp: String) {
                viewModel.code = otp
                submitOtp()
            }
        })
        // Start resend
        startResendCountdown()
        binding.btnSubmit.touch {
            submitOtp()
        }
        binding.btnTerms.touch {
            openTermsOfUse()
        }
        binding.btnPrivacy.touch {
            openPrivacyPolicy()
        }
        // The forgot-password flow requests a new password-change code, and otherwise the
        // verification code is re-sent.
        binding.resend.setOnClickListener {
            if(!viewModel.isForgotPass){
                viewModel.reSendVerify()
            } else { viewModel.requestChangePass() }
        }
        handleBackPress {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so that later ticks do not touch the binding of a destroyed activity.
        cancelResendTimer()
    }
    /**
     * Clearing resendTimer is what lets setInputsEnabled enable resend again. This does nothing
     * when no timer is running.
     */
    fun cancelResendTimer() {
        resendTimer?.let {
            it.cancel()
            resendTimer = null
            countdownSeconds = 120
        }
    }
    override fun onResume() {
        super.onResume()
        refreshScreen()
    }
    /**
     * Sends whatever viewModel.code holds, which is the last value set by onOTPComplete.
     */
    fun submitOtp() {
        binding.progressBar.visibility = View.VISIBLE
        setInputsEnabled(false)

        if(viewModel.isForgotPass){
            viewModel.sendForgotPassword { status ->
                handleVerifyResult(status) { finish() }
            }
        } else {
            viewModel.sendVerifyOtp { status ->
                handleVerifyResult(status) { finish() }
            }
        }
    }

    fun setInputsEnabled(enabled: Boolean) {
        binding.inputCode.isEnabled = enabled
        // Resend needs both enabled input and no countdown running.
        binding.resend.isEnabled = enabled && resendTimer == null
        binding.btnSubmit.isEnabled = enabled
        binding.btnTerms.isEnabled = enabled
        binding.btnPrivacy.isEnabled = enabled
    }
}
