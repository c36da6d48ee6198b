/*
 * Builds and runs the sign-in screen. onCreate inflates the layout, looks up each required child
 * view, packs the views into a binding object, gets the view model and sets the content. It then
 * wires the click, touch, social-login and keyboard handlers; each gets this activity plus a small
 * integer. While a request is in progress the inputs are disabled, and showError undoes that by
 * hiding the progress bar, re-enabling the inputs and showing a message. setViewsVisibility hides
 * or shows the secondary sign-in options, and onResume sets the status-bar flags from a stored
 * theme value.
 */
package com.teldebex.noteai.user.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import bindings.ActivityNewPassBinding
import com.facebook.internal.i_2
import com.google.firebase.appcheck.debug.internal.b
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.main.summary.keyboard.KeyboardVisibilityMonitor
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.GoogleSign
import handlers.ClickListener
import handlers.KeyboardListener
import handlers.ShowMessageTask
import handlers.SocialLoginCallback
import handlers.TouchListener
import newway.good.note.ai.notepad.notebook.checklist.gpt.R
import utils.ViewUtils
import viewmodels.ForgotPassViewModel
import window.WindowUtils

class LoginActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any other member reads it, so any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityNewPassBinding
    lateinit var viewModel: ForgotPassViewModel

    /**
     * registerForActivityResult must be called before the activity is STARTED, and a field
     * initializer runs at construction, which meets that. The second argument is the callback that
     * receives the result.
     */
    @JvmField
    val signInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            b(17),
        )

    @SuppressLint("ClickableViewAccessibility")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = getColor(R.color.main_adapter)

        // Inflated with no parent and attachToRoot false, so the tree is only attached by
        // setContentView below.
        val view = layoutInflater.inflate(R.layout.login_activity, null, false)

        // Fails the same way a generated view binding does when a required view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup falls back to missingView, which throws with the resource name, so a layout
        // without one of these views fails at startup rather than on first use.
        val btnBack = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnBack) ?: missingView(R.id.btnBack)
        val btnGoogle = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.btnGoogle) ?: missingView(R.id.btnGoogle)
        val btnShowPass = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_show_pass) ?: missingView(R.id.btn_show_pass)
        val btnSignIn = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnSignIn) ?: missingView(R.id.btnSignIn)
        val btnSignUp = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btnSignUp) ?: missingView(R.id.btnSignUp)
        val enterEmail = ViewBindings.findChildViewById<EditText>(view, R.id.enterEmail) ?: missingView(R.id.enterEmail)
        val enterPassWord = ViewBindings.findChildViewById<EditText>(view, R.id.enterPassWord) ?: missingView(R.id.enterPassWord)
        val forgotPassWord = ViewBindings.findChildViewById<TextView>(view, R.id.forgotPassWord) ?: missingView(R.id.forgotPassWord)
        val lbEmail = ViewBindings.findChildViewById<TextView>(view, R.id.lbEmail) ?: missingView(R.id.lbEmail)
        val lbPassWord = ViewBindings.findChildViewById<TextView>(view, R.id.lbPassWord) ?: missingView(R.id.lbPassWord)
        val lbSignIn = ViewBindings.findChildViewById<TextView>(view, R.id.lbSignIn) ?: missingView(R.id.lbSignIn)
        val lbor = ViewBindings.findChildViewById<LinearLayout>(view, R.id.lbor) ?: missingView(R.id.lbor)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar) ?: missingView(R.id.progressBar)
        // viewBottom is only checked for presence and is not passed to the binding.
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.viewBottom) ?: missingView(R.id.viewBottom)
        val viewInput = ViewBindings.findChildViewById<LinearLayout>(view, R.id.viewInput) ?: missingView(R.id.viewInput)
        val viewMain = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.viewMain) ?: missingView(R.id.viewMain)

        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        binding = ActivityNewPassBinding(
            view as ConstraintLayout,
            btnBack,
            btnGoogle,
            btnShowPass,
            btnSignIn,
            btnSignUp,
            enterEmail,
            enterPassWord,
            forgotPassWord,
            lbEmail,
            lbPassWord,
            lbSignIn,
            lbor,
            progressBar,
            viewInput,
            viewMain,
        )
        // ViewModelProvider(this) returns the same instance across configuration changes for as
        // long as the activity is not finally destroyed.
        viewModel = ViewModelProvider(this)[ForgotPassViewModel::class.java]
        setContentView(binding.root)

        val sizeLayer = ViewUtils.getScreenMetrics(this)
        // A screen 1920 pixels tall takes this branch and a 2400-pixel one does not. Only the
        // back-button values go through dpToPx; the sign-in button's 10 is passed as it stands.
        if (sizeLayer.heightPixels < 2000) {
            setViewMargins(
                binding.btnBack,
                ViewUtils.dpToPx(this, 10f),
                ViewUtils.dpToPx(this, 10f),
                0,
            )
            setViewMargins(binding.btnSignIn, 0, 0, 10)
        }
        setupListeners()

        (binding!!.enterPassWord as EditText).transformationMethod =
            PasswordTransformationMethod.getInstance()

        binding!!.btnShowPass.setImageResource(R.drawable.eye_show)
        // Set up listeners
        binding.root.setOnClickListener(i_2(this, 9))
        // One ClickListener type serves six views, told apart by the second argument, 0 through 5.
        ViewUtils.setClickListener(
            binding.btnBack,
            ClickListener(this, 0),
        )
        ViewUtils.setClickListener(
            binding.btnSignUp,
            ClickListener(this, 1),
        )
        ViewUtils.setClickListener(
            binding.forgotPassWord,
            ClickListener(this, 2),
        )
        ViewUtils.setClickListener(
            binding.btnSignIn,
            ClickListener(this, 3),
        )
        ViewUtils.setClickListener(
            binding.btnShowPass,
            ClickListener(this, 4),
        )
        ViewUtils.setClickListener(
            binding.btnGoogle,
            ClickListener(this, 5),
        )

        // The two fields take the same TouchListener type, told apart by index 0 and 1.
        binding.enterEmail.setOnTouchListener(TouchListener(this, 0))
        binding.enterPassWord.setOnTouchListener(TouchListener(this, 1))

        GoogleSign.setSocialLogin(SocialLoginCallback(this, 1))

        KeyboardVisibilityMonitor(this, this, KeyboardListener(this, 1))
    }

    public override fun onResume() {
        super.onResume()
        // A stored value other than 1 and -1, with the system in dark mode, takes the first
        // branch. For example, 0 under a dark system gets the layout flags, while 1 always gets
        // the light status bar.
        if (AppPreference.getDarkthemes() != 1 && AppPreference.getDarkthemes() != -1 && isSystemDarkMode(this)) {
            WindowUtils.applySystemUiFlags(
                window,
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN,
                0,
            )
        } else {
            // Plain assignment replaces every system UI flag, so the layout flags set by the other
            // branch are dropped here.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    // Stop the loading state and show the given message
    fun showError(message: String) {
        // INVISIBLE keeps the bar's space in the layout, so nearby views do not shift.
        binding.progressBar.visibility = View.INVISIBLE
        setInputsEnabled(true)
        // runOnUiThread runs the task at once when called on the UI thread, and otherwise queues
        // it.
        runOnUiThread(ShowMessageTask(this, message))
    }

    /**
     * Back and show-password are left out, so they stay usable while a request runs.
     */
    fun setInputsEnabled(enabled: Boolean) {
        binding.enterEmail.isEnabled = enabled
        binding.enterPassWord.isEnabled = enabled
        binding.forgotPassWord.isEnabled = enabled
        binding.btnSignUp.isEnabled = enabled
        binding.btnGoogle.isEnabled = enabled
        binding.btnSignIn.isEnabled = enabled
    }

    // Set visibility of various views based on the device's screen size and visibility parameter
    fun setViewsVisibility(visibility: Int) {
        val size = ViewUtils.getScreenMetrics(this)
        // The sign-in label is only toggled below 2000 pixels, so on taller screens it stays as
        // laid out.
        if (size.heightPixels < 2000) {
            binding.lbSignIn.visibility = visibility
        }
        binding.btnGoogle.visibility = visibility
        binding.lbor.visibility = visibility
        binding.btnSignUp.visibility = visibility
    }

    public override fun onBackPressed() {
        // finish() is called without super, so the activity closes directly.
        finish()
    }

    companion object {
        const val NO_RESULT = 0
    }
}
