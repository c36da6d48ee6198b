/*
 * Collects an email address, checks it locally and asks SignUpViewModel to send a password-reset
 * code. On success it opens VerifyOtpActivity with that email and a forgot-password flag.
 * validEmail stores the trimmed input in viewModel.email, and sendCode reads it from there, so
 * validation must run before each request. The email field and button stay disabled and a progress
 * bar shows while the request runs.
 */
package com.teldebex.noteai.ui.user.forgotPass

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.ForgotPassActivityBinding
import com.teldebex.noteai.ui.user.signup.SignUpViewModel
import com.teldebex.noteai.ui.user.verifyOtp.VerifyOtpActivity
import com.teldebex.noteai.utils.convertDpToInt
import com.teldebex.noteai.utils.screenSize
import com.teldebex.noteai.utils.singleClick

class ForgotPassActivity : BaseActivity() {

    private lateinit var binding: ForgotPassActivityBinding
    private lateinit var viewModel: SignUpViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        blockOrientation()
        setTransparentNavigationBar()
        binding = ForgotPassActivityBinding.inflate(layoutInflater)
        // Scoped to this activity, so the same view model instance, including the stored email,
        // survives configuration changes.
        viewModel = ViewModelProvider(this)[SignUpViewModel::class.java]
        setContentView(binding.root)
        setUpView()
        onBackPress {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        configStatusBar()
    }

    fun setUpView() {
        setLayOutForSmallScreen()

        binding.root.singleClick {
            this.hideKeyboard()
        }

        binding.btnBack.singleClick {
            finishWithTransition()
        }

        // Nothing is sent unless validEmail passes, which also refreshes viewModel.email from the
        // field.
        binding.btnSendCode.singleClick {
            if (validEmail()) {
                setEnable(false)
                binding.progressBar.visibility = View.VISIBLE
                viewModel.forgotPassSendCode {
                    // "3": no connection, "1": code sent, anything else is an error message
                    if (it == "3")
                        // The callback can run off the main thread, so toasts are posted through
                        // runOnUiThread.
                        runOnUiThread {
                            showToast(getString(R.string.error_please_check_internet_connection_again))
                        }
                    else if (it == "1")
                        sendCode()
                    else
                        runOnUiThread {
                            showToast(it)
                        }
                    // Controls are re-enabled for every outcome, so the user can retry after an
                    // error or return from the OTP screen.
                    setEnable(true)
                    binding.progressBar.visibility = View.INVISIBLE
                }
            }
        }
    }

    fun sendCode() {
        val intent = Intent(this, VerifyOtpActivity::class.java)
        // The OTP screen uses these extras to learn which address to verify and that it is
        // resetting a password, not signing up.
        intent.putExtra("email", viewModel.email)
        intent.putExtra("isForgotPass", true)
        // Passing 0 for both animation resources opens the next screen with no transition
        // animation.
        startActivity(intent, ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle())
    }

    fun validEmail(): Boolean {
        // Trimming means whitespace-only input, such as "   ", becomes "" and gets the
        // empty-address message rather than the invalid-format one.
        viewModel.email = binding.enterEmail.text.toString().trim()
        if (viewModel.email == "") {
            val errorMessage = getString(R.string.email_address_is_empty)
            showToast(errorMessage)
            return false
        }
        if (!viewModel.isValidEmail(viewModel.email)) {
            val errorMessage = getString(R.string.your_email_is_not_a_valid_email)
            showToast(errorMessage)
            return false
        }
        return true
    }

    /**
     * Disabling both controls blocks editing the email or sending again while a request is in
     * flight.
     */
    fun setEnable(enable: Boolean) {
        binding.enterEmail.isEnabled = enable
        binding.btnSendCode.isEnabled = enable
    }

    fun setLayOutForSmallScreen() {
        val screenSize = this.screenSize()
        // Only screens shorter than 2000 pixels get these tighter margins. For example, a
        // 1920-pixel-tall display is adjusted, while a 2400-pixel one keeps the layout's own
        // margins.
        if (screenSize.heightPixels < 2000) {
            setMargins(
                binding.btnBack,
                convertDpToInt(10f, this),
                convertDpToInt(10f, this),
                0,
                0
            )
            setMargins(
                binding.btnSendCode,
                0,
                convertDpToInt(20f, this),
                0,
                5
            )
            setMargins(
                binding.lbSignIn,
                0,
                0,
                0,
                10
            )
            setMargins(
                binding.lbExplaint,
                0,
                0,
                0,
                15
            )
        }
    }
}
