/*
 * Runs the login screen, which signs in either with an email and password through SignUpViewModel
 * or through a Google sign-in intent whose result goes to GoogleSign and comes back through
 * SocialLoginInterface objects created here. Both paths show the progress bar and disable the
 * inputs, then restore them when the view model's callback reports a code: "1" sets
 * NoteManager.isLogin and finishes, "3" shows a network toast, and any other string is shown as
 * is. onCreate must configure GoogleSign and inflate the binding before the listeners are
 * installed. A global layout listener lifts the form above the soft keyboard, and onDestroy
 * removes it and clears GoogleSign's shared listener.
 */
package com.teldebex.noteai.ui.user.login

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.LoginActivityBinding
import com.teldebex.noteai.manager.GoogleSign
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.SocialLoginInterface
import com.teldebex.noteai.ui.user.forgotPass.ForgotPassActivity
import com.teldebex.noteai.ui.user.signup.SignUpActivity
import com.teldebex.noteai.ui.user.signup.SignUpViewModel
import com.teldebex.noteai.utils.convertDpToInt
import com.teldebex.noteai.utils.screenSize
import com.teldebex.noteai.utils.singleClick

class LoginActivity: BaseActivity() {
    private lateinit var binding: LoginActivityBinding
    /**
     * Holds the same object given to GoogleSign.socialLogin, so signInGoogle can install it again
     * and onDestroy can compare it by identity.
     */
    private var googleLoginListener: SocialLoginInterface? = null
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private lateinit var viewModel: SignUpViewModel
    val TAG = "TAG"

    /**
     * Registered as a property initializer so it exists before the activity starts. Every result,
     * including a cancelled one, is passed to GoogleSign unfiltered.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            GoogleSign.onActivityGoogle2(it.resultCode, it.data)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        blockOrientation()
        setTransparentNavigationBar()
        binding = LoginActivityBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this)[SignUpViewModel::class.java]
        setContentView(binding.root)
        // Runs before any click can reach signInGoogle, which reads GoogleSign.googleClient that
        // this setup is expected to fill.
        GoogleSign.conFigGoogleSignIn2(this)
        setLayOutForSmallScreen()
        setUpView()
        setUpGoogle()
        popView()
        // Hides the keyboard first and finishes 100 ms later, the same as btnBack.
        onBackPress {
            hideKeyboardAndClearFocus()
            Handler(Looper.getMainLooper()).postDelayed({
                finishWithTransition()
            }, 100)
        }

    }

    override fun onResume() {
        super.onResume()
        configStatusBar()
    }

    override fun onDestroy() {
        super.onDestroy()
        keyboardListener?.let {
            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        binding.viewLogin.animate().cancel()
        binding.viewBottom.animate().cancel()
        // Uses reference equality, so a listener that another screen has since installed is left
        // in place.
        if (GoogleSign.socialLogin === googleLoginListener) {
            GoogleSign.socialLogin = null
        }

    }

    fun setUpView() {
        setDefaultAccount()
        // Starts masked with the matching icon, because the btnShowPass toggle infers its current
        // state from the transformation method.
        binding.enterPassWord.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.btnShowPass.setImageResource(R.drawable.eye_show)
        binding.root.setOnClickListener {
            hideKeyboardAndClearFocus()
        }
        binding.btnBack.singleClick {
            hideKeyboardAndClearFocus()
            Handler(Looper.getMainLooper()).postDelayed({
                finishWithTransition()
            }, 100)
        }
        binding.btnSignUp.singleClick {
            NoteAnalytics.signUpButton("normal")
            startActivity(
                Intent(this, SignUpActivity::class.java),
                ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle()
            )
        }
        binding.forgotPassWord.singleClick {
            NoteAnalytics.forgotPassword()
            startActivity(
                Intent(this, ForgotPassActivity::class.java),
                ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle()
            )
        }
        binding.btnSignIn.singleClick {
            if (checkNotEmpty()) {
                // Fields are checked trimmed but stored untrimmed. Inputs stay disabled until the
                // callback below runs.
                binding.progressBar.visibility = View.VISIBLE
                setEnableView(false)
                viewModel.email = binding.enterEmail.text.toString()
                viewModel.pass = binding.enterPassWord.text.toString()
                // In every branch, including after finishWithTransition, the progress bar is
                // hidden and the inputs are enabled again.
                viewModel.signInEmail { verify ->
                    if (verify == "1") {
                        NoteManager.isLogin.value = true
                        finishWithTransition()
                        NoteAnalytics.loginSuccess("normal")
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
                // Logged as soon as the request is sent, whatever its outcome.
                NoteAnalytics.loginButton("normal")
            }
        }
        binding.btnShowPass.singleClick {
            // The comparison works because getInstance returns a shared instance. Setting the
            // selection afterwards puts the cursor back at the end of the text.
            if (binding.enterPassWord.transformationMethod == PasswordTransformationMethod.getInstance()) {
                binding.enterPassWord.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.btnShowPass.setImageResource(R.drawable.eye_ic)
            } else {
                binding.enterPassWord.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                binding.btnShowPass.setImageResource(R.drawable.eye_show)
            }
            binding.enterPassWord.setSelection(binding.enterPassWord.length())
        }
        binding.btnGoogle.singleClick {
            binding.progressBar.visibility = View.VISIBLE
            setEnableView(false)
            signInGoogle()
        }
    }

    /**
     * btnBack is not included, so the user can still leave while a request is pending.
     */
    fun setEnableView(enable: Boolean) {
        binding.enterEmail.isEnabled = enable
        binding.enterPassWord.isEnabled = enable
        binding.forgotPassWord.isEnabled = enable
        binding.btnSignUp.isEnabled = enable
        binding.btnGoogle.isEnabled = enable
        binding.btnSignIn.isEnabled = enable
    }

    fun setUpGoogle() {
        // Both listener objects route to loginSuccessGG and failGG. They differ only in whether
        // the analytics call comes before or after.
        viewModel.listener = object : SocialLoginInterface {
            override fun loginSuccessGoogle(idToken: String) {
                loginSuccessGG(idToken)
                NoteAnalytics.loginSuccess("google")
            }

            override fun loginFailGoogle(message: String?) {
                failGG(message)

            }

        }
        GoogleSign.socialLogin = object : SocialLoginInterface {
            override fun loginSuccessGoogle(idToken: String) {
                NoteAnalytics.loginSuccess("google")
                loginSuccessGG(idToken)
            }

            override fun loginFailGoogle(message: String?) {
                failGG(message)
            }
        }.also { googleLoginListener = it }
    }

    /**
     * Runs on the UI thread because it may be called from a callback. A null message restores the
     * views without a toast.
     */
    fun failGG(message: String?) {
        runOnUiThread {
            binding.progressBar.visibility = View.GONE
            setEnableView(true)
            message?.let {
                showToast(it)
            }
        }
    }

    /**
     * Sends the Google ID token to the view model and handles the returned code the same way as
     * the email path.
     */
    fun loginSuccessGG(idToken: String) {
        viewModel.loginGoogle(idToken) { verify ->
            if (verify == "1") {
                NoteManager.isLogin.value = true
                finishWithTransition()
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

    /**
     * A null client means GoogleSign setup produced nothing, so the loading state is undone here
     * instead of waiting for a result.
     */
    fun signInGoogle() {
        val signInIntent = GoogleSign.googleClient?.signInIntent
        if (signInIntent != null) {
            // Reinstalled before launching, so the result reaches this screen even if the shared
            // field was replaced or cleared.
            GoogleSign.socialLogin = googleLoginListener
            resultLauncher.launch(signInIntent)
            NoteAnalytics.loginButton("google")


        } else {
            binding.progressBar.visibility = View.INVISIBLE
            setEnableView(true)
            showToast(getString(R.string.google_sign_in_error))
        }
    }

    fun popView() {
        setupKeyboardInsetLegacy(
            root = binding.root,
            viewLogin = binding.viewLogin,
            viewBottom = binding.viewBottom,
            btnSignIn = binding.btnSignIn
        )
    }


    fun setLayOutForSmallScreen() {
        // Only screens shorter than 2000 px get the tighter margins. btnSignIn's value is passed
        // as a raw 10, without the dp conversion used for btnBack.
        if (screenSize().heightPixels < 2000) {
            setMargins(binding.btnBack, convertDpToInt(10f, this), convertDpToInt(10f, this), 0, 0)
            setMargins(binding.btnSignIn, 0, 0, 0, 10)
        }
    }

    fun checkNotEmpty(): Boolean {
        // Whitespace-only input counts as empty. The email is checked first, so at most one toast
        // appears per click.
        return if (binding.enterEmail.text.toString().trim() == "") {
            showToast(getString(R.string.email_address_is_empty))
            false
        } else if (binding.enterPassWord.text.toString().trim() == "") {
            showToast(getString(R.string.password_is_empty))
            false
        } else {
            true
        }
    }

    fun setupKeyboardInsetLegacy(
        root: View,
        viewLogin: View,
        viewBottom: View,
        btnSignIn: View
    ) {
        // Fires on every layout pass, so the offset is recomputed as the keyboard opens, closes or
        // resizes.
        keyboardListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            root.getWindowVisibleDisplayFrame(rect)
            // Keyboard height is the root view height minus the bottom of the visible frame. For
            // example, a 2400 px root with rect.bottom at 1500 gives 900, which is above the 360
            // px (15%) threshold, so the keyboard is treated as open.
            val keypadHeight = root.rootView.height - rect.bottom

            if (keypadHeight > root.rootView.height * 0.15) {
                val location = IntArray(2)
                btnSignIn.getLocationOnScreen(location)
                val btnSignInBottom = location[1] + btnSignIn.height
                val keyboardTop = rect.bottom

                // If the button's bottom is at 1650 on screen and the keyboard top is at 1500,
                // both views slide up 150 px over 200 ms. A button already above the keyboard
                // gives 0, which returns them to rest.
                val diff = (btnSignInBottom - keyboardTop).coerceAtLeast(0)
                viewLogin.animate().translationY(-diff.toFloat()).setDuration(200).start()
                viewBottom.animate().translationY(-diff.toFloat()).setDuration(200).start()
            } else {
                // When the keyboard is closed, the offset resets at once without animation.
                viewLogin.translationY = 0f
                viewBottom.translationY = 0f
            }
        }
        // Kept in keyboardListener so onDestroy can remove this exact instance.
        root.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
    }


    //ham dong ban phim
    fun hideKeyboardAndClearFocus() {
        // The keyboard is hidden only when a view holds focus. Focus is cleared from the decor
        // view in either case.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        currentFocus?.let {
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
        window.decorView.clearFocus()
    }

    fun setDefaultAccount() {
    }
}
