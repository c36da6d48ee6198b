/*
 * Runs the forgot-password screen, where the user types an email and asks for a reset link. Send
 * trims and checks the email, then calls NewPassViewModel.sendLink with success and error
 * callbacks. While the request runs, a loading screen is shown and the root view stops taking
 * clicks; each callback hides the loading screen and restores the clicks. On success a mail sheet
 * is shown. On failure the message depends on whether a connection is available. On short displays
 * the margins are tightened, and tapping the background hides the keyboard.
 */
package com.teldebex.noteai.main.user.forgotPass

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.manager.NoteAnalytics
import databinding.ForgotPassBinding
import utils.getDisplayMetrics
import utils.getDpAsPx
import utils.setOnSingleClickListener
import viewmodel.NewPassViewModel

class ForgotPassActivity : BaseActivity() {
    private lateinit var binding: ForgotPassBinding
    private lateinit var viewModel: NewPassViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isNightMode()) {
            window.navigationBarColor = getColor(R.color.navigation_bar_color)
        }

        binding = ForgotPassBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this)[NewPassViewModel::class.java]
        setContentView(binding.root)

        // Displays shorter than 2000 pixels get smaller margins on four views. The 10f and 20f
        // values go through getDpAsPx, while 0, 5, 10 and 15 are passed to updateMargin
        // unconverted.
        if (getDisplayMetrics(this).heightPixels < 2000) {
            updateMargin(
                binding.btnBack,
                getDpAsPx(this, 10f),
                getDpAsPx(this, 10f),
                0
            )

            updateMargin(
                binding.btnSendCode,
                0,
                getDpAsPx(this, 20f),
                5
            )

            updateMargin(
                binding.lbSignIn,
                0,
                0,
                10
            )

            updateMargin(
                binding.lbExplaint,
                0,
                0,
                15
            )
        }

        // Tapping empty space closes the keyboard. currentFocus can be null, in which case a null
        // token is passed and there is no view to clear.
        binding.root.setOnSingleClickListener {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val viewToHide = currentFocus
            inputMethodManager.hideSoftInputFromWindow(viewToHide?.windowToken, 0)
            viewToHide?.clearFocus()
        }

        binding.btnBack.setOnSingleClickListener {
            NoteAnalytics.forgotPassClickBack()
            finish()
        }

        binding.btnSendCode.setOnSingleClickListener {
            NoteAnalytics.forgotPassClickSendCode()
            // The input is trimmed so that spaces around the address don't make isValidEmail
            // reject it.
            val email = binding.edtEmail.text.toString().trim()

            if (!isValidEmail(email)) {
                showTopNotification(this, getString(R.string.invalid_email))
                return@setOnSingleClickListener
            }

            showLoadingScreen()
            // Clicks on the root stay off until sendLink answers. Both callbacks switch them back
            // on, so any new exit path from sendLink must do the same.
            binding.root.isClickable = false
            viewModel.sendLink(
                email = email,
                success = {
                    NoteAnalytics.forgotPassSendCodeSuccess()
                    successSheet(
                        context = this,
                        icon = R.drawable.ic_mail,
                        title = getString(R.string.forgot_pass_success_mess),
                        mess = email,
                        progressDuration = 5 * 1000L,
                        successNoti = {},
                    )
                    hideLoadingScreen()
                    binding.root.isClickable = true
                },
                error = {
                    NoteAnalytics.forgotPassSendCodeError()
                    if (isConnectionAvailable(this)) {
                        showTopNotification(this, getString(R.string.forgot_pass_email_not_exits))
                    } else {
                        showTopNotification(this)
                    }

                    hideLoadingScreen()
                    binding.root.isClickable = true
                }
            )
        }

        // The system back gesture logs and closes the screen the same way btnBack does.
        setOnBackPressed {
            NoteAnalytics.forgotPassClickBack()
            finish()
        }
    }

    /**
     * Turns the email field and the send button on or off together.
     */
    fun setInputEnabled(enabled: Boolean) {
        binding.edtEmail.isEnabled = enabled
        binding.btnSendCode.isEnabled = enabled
    }

    override fun onResume() {
        super.onResume()
        // Clears a loading overlay that may still be showing when the user comes back to this
        // screen.
        hideLoadingScreen()
    }
}
