/*
 * Runs the sign-up screen: onCreate inflates the view binding, gets a ForgotPassViewModel scoped
 * to this activity, masks both password fields and gives each clickable view a listener that
 * receives this activity and an integer state. It also registers a Google social-login listener.
 * onResume sets the status-bar look from AppPreference.darkthemes and the system dark mode.
 * showError and setFormEnabled only work after onCreate has set binding.
 */
package com.teldebex.noteai.user.signup

import account.ButtonClickListener
import account.ErrorMessageRunnable
import account.ForgotPassViewModel
import account.SocialLoginListener
import account.ViewClickListener
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.appcheck.debug.internal.b
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.GoogleSign
import databinding.ActivitySignUpBinding
import display.WindowUtils
import newway.good.note.ai.notepad.notebook.checklist.gpt.R
import viewutil.ViewUtils

class SignUpActivity : BaseActivity() {
    private lateinit var binding: ActivitySignUpBinding
    private lateinit var viewModel: ForgotPassViewModel

    companion object {
        const val initialState = 0
    }

    /**
     * Ends the activity with finish() and does not call super.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.navigationBarColor = getColor(R.color.main_adapter)
        binding = ActivitySignUpBinding.inflate(layoutInflater)
        // Scoped to this activity, so the same instance survives configuration changes.
        viewModel = ViewModelProvider(this)[ForgotPassViewModel::class.java]
        setContentView(binding.root)

        // Both password fields start masked, and both toggle buttons start with the eye_show icon.
        binding.enterPassWord.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.enterRetypePass.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.btnShowPass.setImageResource(R.drawable.eye_show)
        binding.btnShowPassRetype.setImageResource(R.drawable.eye_show)

        // Each target gets its own state value: 4 and 5 for the two password toggles, and 0 to 3
        // for back, Google, sign-up and login.
        ViewUtils.setOnClick(
            binding.btnShowPass,
            ButtonClickListener(
                this,
                state = 4
            )
        )
        ViewUtils.setOnClick(
            binding.btnShowPassRetype,
            ButtonClickListener(
                this,
                state = 5
            )
        )

        // These two use the plain setOnClickListener rather than ViewUtils.setOnClick.
        binding.root.setOnClickListener(ViewClickListener(this, state = 0))
        binding.viewSignUp.setOnClickListener(ViewClickListener(this, state = 1))

        ViewUtils.setOnClick(
            binding.btnBack,
            ButtonClickListener(
                this,
                state = 0
            )
        )
        ViewUtils.setOnClick(
            binding.btnGoogle,
            ButtonClickListener(
                this,
                state = 1
            )
        )
        ViewUtils.setOnClick(
            binding.btnSignUp,
            ButtonClickListener(
                this,
                state = 2
            )
        )
        ViewUtils.setOnClick(
            binding.btnLogin,
            ButtonClickListener(
                this,
                state = 3
            )
        )
        GoogleSign.setSocialLogin(SocialLoginListener(this, state = 1))
    }

    override fun onResume() {
        super.onResume()
        val preference = AppPreference
        // Dark branch example: darkthemes 0 with the system in dark mode calls
        // setSystemUiFlags(window, 1280, 0), while darkthemes 1 or -1 always takes the light
        // branch.
        if (preference.darkthemes != 1 && preference.darkthemes != -1 && isDarkMode(this)) {
            WindowUtils.setSystemUiFlags(window, 1280, 0)
        } else {
            // This assignment replaces every other system UI visibility flag.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * As a property initializer, this registers during construction, before the activity starts,
     * which registerForActivityResult requires.
     */
    val signUpLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), b(19)
    )

    fun showError(message: String) {
        binding.progressBar.visibility = View.INVISIBLE
        setFormEnabled(true)
        // Show the error on the main thread
        runOnUiThread(ErrorMessageRunnable(this, message))
    }

    /**
     * Switches all seven inputs and buttons together and leaves the progress bar as it is.
     */
    fun setFormEnabled(enabled: Boolean) {
        binding.enterName.isEnabled = enabled
        binding.enterEmail.isEnabled = enabled
        binding.enterPassWord.isEnabled = enabled
        binding.enterRetypePass.isEnabled = enabled
        binding.btnSignUp.isEnabled = enabled
        binding.btnGoogle.isEnabled = enabled
        binding.btnLogin.isEnabled = enabled
    }

}
