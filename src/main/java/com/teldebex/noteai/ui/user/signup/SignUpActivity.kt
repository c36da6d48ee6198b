/*
 * Runs the sign-up screen, which offers an email form and Google sign-in. On submit, the form
 * fields are checked in order, copied trimmed into SignUpViewModel, and sent through register. The
 * result code then decides between opening VerifyOtpActivity, showing a connection toast, or
 * showing the returned text. Google sign-in launches the client's sign-in intent and passes the
 * result to GoogleSign.onActivityGoogle2. The listener this activity places in the shared
 * GoogleSign.socialLogin slot routes success into loginSuccessGG and failure into failGG. Each
 * path disables the inputs and shows progress until a result arrives.
 */
package com.teldebex.noteai.ui.user.signup

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.SignUpActivityBinding
import com.teldebex.noteai.manager.GoogleSign
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.SocialLoginInterface
import com.teldebex.noteai.ui.main.MainActivity
import com.teldebex.noteai.ui.user.verifyOtp.VerifyOtpActivity
import com.teldebex.noteai.utils.singleClick

class SignUpActivity : BaseActivity() {
    private lateinit var binding: SignUpActivityBinding
    private lateinit var viewModel: SignUpViewModel
    /**
     * Keeps the listener this activity puts into the shared GoogleSign.socialLogin, so onDestroy
     * can check by identity whether it is still installed.
     */
    private var googleLogin: SocialLoginInterface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setTransparentNavigationBar()
        binding = SignUpActivityBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this)[SignUpViewModel::class.java]
        setContentView(binding.root)
        setUpView()
        // Assigns googleLogin, which signInGoogle later re-installs into GoogleSign before
        // launching the sign-in intent.
        setUpGoogle()
        onBackPress {
            finishWithTransition()
        }
    }


    override fun onResume() {
        super.onResume()
        configStatusBar()
    }

    fun setUpView() {
        setVisiblePass()
        // Tapping empty areas of the screen only dismisses the keyboard.
        binding.root.setOnClickListener {
            hideKeyboard()
        }
        binding.viewSignUp.setOnClickListener {
            hideKeyboard()
        }
        binding.btnBack.singleClick {
            finishWithTransition()
        }
        // Progress and disabled controls stay until failGG, the loginSuccessGG callback, or the
        // null-client branch of signInGoogle restores them.
        binding.btnGoogle.singleClick {
            NoteAnalytics.loginButton("google")
            binding.progressBar.visibility = View.VISIBLE
            setEnableView(false)
            signInGoogle()
        }
        // When checkNotEmpty returns false it has already shown the reason, so nothing else
        // happens here.
        binding.btnSignUp.singleClick {
            if (checkNotEmpty()) {
                binding.progressBar.visibility = View.VISIBLE
                setEnableView(false)
                setParamsViewModel()
                // The callback's string is treated as a code: "1" means go to OTP verification,
                // "3" means a connection error, and any other value is shown as an error message.
                // Toasts go through runOnUiThread so they post to the main thread whichever thread
                // calls back.
                viewModel.register { verify ->
                    if (verify == "3") {
                        runOnUiThread {
                            showToast(getString(R.string.error_please_check_internet_connection_again))
                        }
                    } else if (verify == "1") {
                        // The verification screen receives the trimmed values stored by
                        // setParamsViewModel, including the password.
                        val intent =
                            Intent(this@SignUpActivity, VerifyOtpActivity::class.java).apply {
                                putExtra("email", viewModel.email)
                                putExtra("name", viewModel.name)
                                putExtra("pass", viewModel.pass)
                            }
                        startActivity(
                            intent,
                            ActivityOptions.makeCustomAnimation(this@SignUpActivity, 0, 0).toBundle()
                        )
                    } else {
                        runOnUiThread {
                            showToast(verify)
                        }
                    }
                    // Runs for every outcome. This activity is not finished after starting
                    // VerifyOtpActivity, so the form is usable again if the user comes back.
                    binding.progressBar.visibility = View.INVISIBLE
                    setEnableView(true)
                }
                // Logged when the button is clicked, after register has been called, whatever the
                // outcome turns out to be.
                NoteAnalytics.signUpButton("normal")
            }
        }
        binding.btnLogin.singleClick {
            finishWithTransition()
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a single toast. Every value
     * is trimmed, so a blank field counts as empty. For example, a password " Abc12345 " and a
     * retype "Abc12345" count as the same.
     */
    fun checkNotEmpty(): Boolean {
        if (binding.enterName.text.toString().trim() == "") {
            showToast(getString(R.string.full_name_is_empty))
            return false
        } else if (binding.enterEmail.text.toString().trim() == "") {
            showToast(getString(R.string.email_address_is_empty))
            return false
        } else if (!viewModel.isValidEmail(binding.enterEmail.text.toString().trim())) {
            showToast(getString(R.string.your_email_is_not_a_valid_email))
            return false
        } else if (binding.enterPassWord.text.toString().trim() == "") {
            showToast(getString(R.string.password_is_empty))
            return false
        } else if (!viewModel.isValidPassword(binding.enterPassWord.text.toString().trim())) {
            showToast(getString(R.string.password_contains_at_least_8_characters_1_uppercase_letter_1_random_number))
            return false
        } else if (binding.enterRetypePass.text.toString().trim() == "") {
            showToast(getString(R.string.retype_password_is_empty))
            return false
        } else if (binding.enterPassWord.text.toString()
                .trim() != binding.enterRetypePass.text.toString().trim()
        ) {
            showToast(getString(R.string.password_and_retype_password_is_not_the_same))
            return false
        }
        return true
    }

    /**
     * Locks the fields and the submit, Google and login buttons while a request is in flight, so a
     * second request cannot start. btnBack is not included, so back navigation still works.
     */
    fun setEnableView(enable: Boolean) {
        binding.enterName.isEnabled = enable
        binding.enterEmail.isEnabled = enable
        binding.enterPassWord.isEnabled = enable
        binding.enterRetypePass.isEnabled = enable
        binding.btnSignUp.isEnabled = enable
        binding.btnGoogle.isEnabled = enable
        binding.btnLogin.isEnabled = enable
    }

    /**
     * Both password fields start masked with the eye_show icon. Each toggle compares against the
     * shared PasswordTransformationMethod instance by reference to decide which way to switch.
     */
    fun setVisiblePass() {
        binding.enterPassWord.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.enterRetypePass.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.btnShowPass.setImageResource(R.drawable.eye_show)
        binding.btnShowPassRetype.setImageResource(R.drawable.eye_show)
        binding.btnShowPass.singleClick {
            if (binding.enterPassWord.transformationMethod == PasswordTransformationMethod.getInstance()) {
                binding.enterPassWord.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.btnShowPass.setImageResource(R.drawable.eye_ic)
            } else {
                binding.enterPassWord.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.btnShowPass.setImageResource(R.drawable.eye_show)
            }
            // Puts the cursor back at the end after the swap, so typing continues after the
            // existing text.
            binding.enterPassWord.setSelection(binding.enterPassWord.length())
        }
        binding.btnShowPassRetype.singleClick {
            if (binding.enterRetypePass.transformationMethod == PasswordTransformationMethod.getInstance()) {
                binding.enterRetypePass.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.btnShowPassRetype.setImageResource(R.drawable.eye_ic)
            } else {
                binding.enterRetypePass.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.btnShowPassRetype.setImageResource(R.drawable.eye_show)
            }
            binding.enterRetypePass.setSelection(binding.enterRetypePass.length())
        }
    }

    /**
     * Applies the same trimming as checkNotEmpty, so the values sent match the values that were
     * validated.
     */
    fun setParamsViewModel() {
        viewModel.email = binding.enterEmail.text.trim().toString()
        viewModel.name = binding.enterName.text.trim().toString()
        viewModel.pass = binding.enterPassWord.text.trim().toString()
        viewModel.retypePass = binding.enterRetypePass.text.trim().toString()
    }

    // Google
    fun setUpGoogle() {
        // The view model's listener records a "normal_sign_up" analytics success before taking the
        // same path as the listener handed to GoogleSign, which logs nothing.
        viewModel.listener = object : SocialLoginInterface {
            override fun loginSuccessGoogle(token: String) {
                NoteAnalytics.loginSuccess("normal_sign_up")
                loginSuccessGG(token)
            }

            override fun loginFailGoogle(mess: String?) {
                failGG(mess)
            }
        }
        val login = object : SocialLoginInterface {
            override fun loginSuccessGoogle(token: String) {
                loginSuccessGG(token)
            }

            override fun loginFailGoogle(mess: String?) {
                failGG(mess)
            }
        }
        // The same object is kept locally and installed in the shared GoogleSign slot.
        googleLogin = login
        GoogleSign.socialLogin = login
    }

    override fun onDestroy() {
        // The identity check (===) clears the shared slot only if it still holds this activity's
        // listener, so a listener installed later by another screen is left in place.
        if (googleLogin != null && GoogleSign.socialLogin === googleLogin) {
            GoogleSign.socialLogin = null
        }
        googleLogin = null
        super.onDestroy()
    }

    /**
     * CLEAR_TOP with NEW_TASK brings MainActivity forward and drops the activities above it. This
     * screen then finishes itself.
     */
    fun comeBackSettings() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent, ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle())
        finishWithTransition()
    }

    /**
     * Restores the controls whenever sign-in fails. A null message restores them without showing a
     * toast.
     */
    fun failGG(message: String?) {
        binding.progressBar.visibility = View.INVISIBLE
        setEnableView(true)
        runOnUiThread {
            message?.let {
                showToast(it)
            }
        }
    }

    /**
     * Uses the same code scheme as register. "1" sets NoteManager.isLogin to true and returns to
     * MainActivity, and every outcome re-enables the controls.
     */
    fun loginSuccessGG(idToken: String) {
        viewModel.loginGoogle(idToken) { verify ->
            if (verify == "1") {
                // Next screen
                NoteManager.isLogin.value = true
                comeBackSettings()
            } else if (verify == "3") {
                runOnUiThread {
                    showToast(getString(R.string.error_please_check_internet_connection_again))
                }
            } else {
                runOnUiThread {
                    showToast(verify)
                }
            }
            binding.progressBar.visibility = View.INVISIBLE
            setEnableView(true)
        }
    }

    fun signInGoogle() {
        // A null googleClient produces no intent, and the else branch undoes the progress and
        // locking set by the click handler.
        val signInIntent = GoogleSign.googleClient?.signInIntent
        if (signInIntent != null) {
            // Re-installs this activity's listener just before launching, in case another screen
            // took over the shared slot since setUpGoogle ran.
            GoogleSign.socialLogin = googleLogin
            resultLauncher.launch(signInIntent)
        } else {
            binding.progressBar.visibility = View.INVISIBLE
            setEnableView(true)
            showToast(getString(R.string.google_sign_in_error))
        }
    }

    /**
     * Registered in a property initializer, which runs during construction, before the activity
     * reaches STARTED as registerForActivityResult requires.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            GoogleSign.onActivityGoogle2(result.resultCode, result.data)
        }
}
