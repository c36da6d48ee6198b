/*
 * Verifies a one-time code for either sign-up or password reset, using the email, name, password
 * and mode read from the launching intent into a shared SignUpViewModel. A complete OTP entry or
 * the Submit button sends the code through the view model, and every result string is routed
 * through setVerifyCode, which runs a success callback, shows a toast, and then unlocks the
 * controls. A 120-second countdown on a background Timer keeps Resend locked, and setEnable reads
 * whether the timer is null to decide whether Resend may be re-enabled.
 */
package com.teldebex.noteai.ui.user.verifyOtp

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.VerifyOtpActivityBinding
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.ui.main.MainActivity
import com.teldebex.noteai.ui.user.newPass.NewPassActivity
import com.teldebex.noteai.ui.user.signup.SignUpViewModel
import com.teldebex.noteai.utils.ChromeUtil
import com.teldebex.noteai.utils.setTextColorRes
import com.teldebex.noteai.utils.singleClick
import `in`.aabhasjindal.otptextview.OTPListener
import java.util.Timer
import java.util.TimerTask

class VerifyOtpActivity : BaseActivity() {
    private lateinit var binding: VerifyOtpActivityBinding
    private lateinit var viewModel: SignUpViewModel
    var timer: Timer? = null
    /**
     * Seconds left on the Resend countdown; both cancelTimer and startTimer reset it to 120.
     */
    var countTimer = 120
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        blockOrientation()
        setTransparentNavigationBar()
        binding = VerifyOtpActivityBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this)[SignUpViewModel::class.java]
        setContentView(binding.root)
        setUpView()
        onBackPress {
            finishWithTransition()
        }
    }

    fun showKeyboard() {
    }

    override fun onResume() {
        super.onResume()
        configStatusBar()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the Timer thread so that its ticks stop posting updates to this activity's views
        // after it is destroyed.
        cancelTimer()
    }


    fun setUpView() {
        // Missing extras fall back to defaults, and a missing isForgotPass flag selects the
        // sign-up flow.
        viewModel.email = intent.getStringExtra("email") ?: "user@mail.example"
        viewModel.name = intent.getStringExtra("name") ?: ""
        viewModel.pass = intent.getStringExtra("pass") ?: ""
        viewModel.isForgotPass = intent.getBooleanExtra("isForgotPass", false)
        Log.e("isForgotPass", "isForgotPass=" + viewModel.isForgotPass)


        binding.lbEmail.text = getString(R.string.enter_the_otp_sent_to) + " " + viewModel.email
        showKeyboard()
        binding.btnBack.singleClick { finishWithTransition() }
        binding.otpView.setOtpListener(object : OTPListener {
            override fun onInteractionListener() {
                // fired when user types something in the Otpbox
            }

            // Reaching the full length submits straight away, so the user does not have to press
            // Submit.
            override fun onOTPComplete(otp: String) {
                // fired when user has entered the OTP fully.
                Log.e("OTP", otp.toString())
                viewModel.code = otp
                completeOTP()
            }
        })
        startTimer()

        binding.btnSubmit.singleClick {
            Log.e("OTP", binding.otpView.toString())
            completeOTP()
        }

        binding.btnTerms.singleClick {
            ChromeUtil.show(this, "http://app.example/terms-of-use.html")
        }

        binding.btnPrivacy.singleClick {
            ChromeUtil.show(this, "http://app.example/privacy.html")
        }
        // A successful resend restarts the countdown, cancelling first because startTimer does not
        // stop an earlier timer.
        binding.btnResend.setOnClickListener {
            binding.progressBar.visibility = View.VISIBLE
            setEnable(false)

            if (viewModel.isForgotPass) {
                viewModel.forgotPassSendCode {verify->
                    setVerifyCode(verify , callBack = {
                        cancelTimer()
                        startTimer()
                    })

                }
            } else {
                viewModel.resendCode {  verify->
                    setVerifyCode(verify , callBack = {
                        cancelTimer()
                        startTimer()
                    })

                }
            }
        }
    }


    /**
     * If verify is "1", callBack runs; "3" shows the connection toast; any other string is shown
     * as the toast text itself. In every case the progress bar is hidden and the controls are
     * re-enabled afterwards, so callBack runs while they are still disabled.
     */
    fun setVerifyCode(verify: String , callBack: () -> Unit) {
        if (verify == "1") {
            callBack()
        }
        else if(verify=="3"){
            runOnUiThread {
                showToast(getString(R.string.error_please_check_internet_connection_again))
            }
        }
        else {
            runOnUiThread {
                showToast(verify)
            }

        }
        binding.progressBar.visibility = View.INVISIBLE
        setEnable(true)
    }

    fun cancelTimer() {
        // This does nothing when no timer is running. Setting timer to null is what lets setEnable
        // unlock Resend again.
        timer?.let {
            it.cancel()
            timer = null
            countTimer = 120
        }
    }

    /**
     * Callers cancel any running timer first, because this overwrites timer without cancelling the
     * old one. Ticks start at once and repeat every 1000 ms, so the first tick already shows 01:59
     * and Resend unlocks about 121 seconds after the start.
     */
    fun startTimer() {
        binding.btnResend.isEnabled = false
        binding.lbResend.setTextColorRes(R.color.title_no_account)
        countTimer = 120
        timer = Timer()
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    // At zero, Resend copies Submit's enabled state, so a request still in
                    // progress keeps Resend locked until setEnable(true) runs.
                    if (countTimer == 0) {
                        binding.lbResend.setTextColorRes(R.color.main_color_login)
                        binding.btnResend.isEnabled = binding.btnSubmit.isEnabled
                        cancelTimer()
                    } else {
                        countTimer -= 1
                        // This formats the remaining time as mm:ss; for example, countTimer 75
                        // gives "01" and "15", shown as 01:15.
                        binding.lbCountDown.text = "${(countTimer / 60).toString().padStart(2, '0')}:${(countTimer % 60).toString().padStart(2, '0')}"
                    }

                }
            }
        }, 0, 1000)
    }

    fun setEnable(enable: Boolean) {
        binding.otpView.isEnabled = enable
        // Resend stays locked while a countdown is still running, even when the other controls are
        // enabled.
        binding.btnResend.isEnabled = enable && timer == null
        binding.btnSubmit.isEnabled = enable
        binding.btnTerms.isEnabled = enable
        binding.btnPrivacy.isEnabled = enable
    }

    fun comeBackSettings() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP removes the activities above an existing MainActivity, so the sign-up screens
        // are not left on the stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent, ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle())
        finishWithTransition()
    }


    /**
     * Both the OTP listener and the Submit button call this. It sends whatever code was last
     * stored in viewModel.code.
     */
    fun completeOTP() {

        binding.progressBar.visibility = View.VISIBLE
        setEnable(false)

        if (viewModel.isForgotPass) {
            // On success, the key from the view model is passed to NewPassActivity. This activity
            // is not finished here, so it stays behind the new screen.
            viewModel.forgotPassVerify { verify->
                setVerifyCode(verify = verify, callBack = {
                    val intent = Intent(this, NewPassActivity::class.java)
                    intent.putExtra("key", viewModel.key)
                    startActivity(intent, ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle())


                })

            }
        } else {
            // On a successful sign-up, the analytics event is logged, the global login flag is
            // set, and the app returns to MainActivity.
            viewModel.verify {  verify->
                setVerifyCode(verify = verify, callBack = {
                    NoteAnalytics.signUpSuccess("normal")
                    NoteManager.isLogin.value = true
                    comeBackSettings()

                })
            }
        }
    }
}
