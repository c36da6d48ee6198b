/*
 * Builds and wires a sign-in screen. onCreate inflates the layout and resolves each required child
 * view. It wraps them in a NewPassBinding, gets a NewPassViewModel, and attaches click, touch,
 * keyboard, social-login and back handlers, each created with this activity and a numeric index.
 * onResume calls refreshState every time the activity resumes. showError, setButtonsEnabled and
 * setViewsVisibility change the shared UI state. Because binding and viewModel are lateinit,
 * calling these before onCreate assigns them throws UninitializedPropertyAccessException.
 */
package com.teldebex.noteai.main.user.login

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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import binding.NewPassBinding
import callbacks.ClickListener
import callbacks.ErrorRunnable
import callbacks.KeyboardCallback
import callbacks.SocialLoginCallback
import callbacks.TouchListener
import com.facebook.internal.i_2
import com.google.firebase.b
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.main.summary.keyboard.KeyboardVisibilityMonitor
import com.teldebex.noteai.manager.GoogleSign
import util.ViewUtils
import viewmodel.NewPassViewModel

class LoginActivity : BaseActivity() {
    lateinit var binding: NewPassBinding
    lateinit var viewModel: NewPassViewModel

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Registered in a property initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED.
     */
    val signInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), b(18))


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (BaseActivity.isDarkTheme()) {
            window.navigationBarColor = getColor(R.color.bg_bottom_sheet)
        }

        // Inflate the layout and bind every required child view
        val rootView = layoutInflater.inflate(2131492980, null, false)
        // Returns Nothing, so it can sit on the right of each elvis operator below; the exception
        // names the resource of the child that was not found.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val btnBack = ViewBindings.findChildViewById<ImageButton>(rootView, 2131296424) ?: missingView(2131296424)
        val btnGoogle = ViewBindings.findChildViewById<RelativeLayout>(rootView, 2131296450) ?: missingView(2131296450)
        val btnShowPass = ViewBindings.findChildViewById<ImageView>(rootView, 2131296517) ?: missingView(2131296517)
        val btnSignIn = ViewBindings.findChildViewById<AppCompatButton>(rootView, 2131296491) ?: missingView(2131296491)
        val btnSignUp = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131296493) ?: missingView(2131296493)
        val edtEmail = ViewBindings.findChildViewById<EditText>(rootView, 2131296669) ?: missingView(2131296669)
        val edtPassword = ViewBindings.findChildViewById<EditText>(rootView, 2131296672) ?: missingView(2131296672)
        val forgotPassWord = ViewBindings.findChildViewById<TextView>(rootView, 2131296708) ?: missingView(2131296708)
        val labelText = ViewBindings.findChildViewById<TextView>(rootView, 2131296809) ?: missingView(2131296809)
        // The result is discarded, but the lookup still fails fast if this child is absent; the
        // same holds for the two lookups further down.
        ViewBindings.findChildViewById<TextView>(rootView, 2131296813) ?: missingView(2131296813)
        val hintText = ViewBindings.findChildViewById<TextView>(rootView, 2131296817) ?: missingView(2131296817)
        val dividerLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131296842) ?: missingView(2131296842)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, 2131297032) ?: missingView(2131297032)
        ViewBindings.findChildViewById<LinearLayout>(rootView, 2131297343) ?: missingView(2131297343)
        ViewBindings.findChildViewById<LinearLayout>(rootView, 2131297372) ?: missingView(2131297372)
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, 2131297377) ?: missingView(2131297377)

        // Arguments are matched by position to NewPassBinding's constructor, so reordering them
        // silently swaps views; the cast throws ClassCastException if the inflated root is not a
        // ConstraintLayout.
        binding = NewPassBinding(
            rootView as ConstraintLayout, btnBack, btnGoogle, btnShowPass, btnSignIn, btnSignUp,
            edtEmail, edtPassword, forgotPassWord, labelText, hintText, dividerLayout, progressBar, contentLayout
        )
        viewModel = ViewModelProvider(this)[NewPassViewModel::class.java]
        // binding.root is the same view inflated above, so every reference held in binding belongs
        // to the displayed hierarchy.
        setContentView(binding.root)


        // On displays shorter than 2000 pixels, for example 1920, these two margins are
        // overridden; taller displays keep the layout's own margins.
        if (ViewUtils.displayMetrics(this).heightPixels < 2000) {
            BaseActivity.setMargins(binding.btnBack, ViewUtils.dpToPx(this, 10F), ViewUtils.dpToPx(this, 10F), 0)
            BaseActivity.setMargins(binding.btnSignIn, 0, 0, 10)
        }

        initViews()
        // The field starts masked, and the hidden-password icon is set alongside so the icon and
        // the masking agree before the first toggle.
        binding.edtPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.btnShowPass.setImageResource(R.drawable.ic_hidden_password)

        binding.root.setOnClickListener(i_2(this, 9))

        // Navigation Buttons
        ViewUtils.setOnClick(binding.btnBack, ClickListener(this,1)) // Back
        ViewUtils.setOnClick(binding.btnSignUp, ClickListener(this, 2)) // To Register
        ViewUtils.setOnClick(binding.forgotPassWord, ClickListener(this, 3)) // Forgot Password
        ViewUtils.setOnClick(binding.btnSignIn, ClickListener(this, 4)) // Login
        ViewUtils.setOnClick(binding.btnShowPass, ClickListener(this, 5)) // Hidden/Show Password
        ViewUtils.setOnClick(binding.btnGoogle, ClickListener(this, 6)) // Google

        // The two fields get separate indices, 0 and 1, of the same listener class.
        binding.edtEmail.setOnTouchListener(TouchListener(this, 0))
        binding.edtPassword.setOnTouchListener(TouchListener(this, 1))

        // Set up Google Login callback
        GoogleSign.setSocialLogin(SocialLoginCallback(this,1))

        // No reference to the monitor is kept here; it is only constructed with this activity and
        // a callback.
        KeyboardVisibilityMonitor(this, this, KeyboardCallback(this,1))

        // Back handling reuses ClickListener with index 0, the one index not given to any button
        // above.
        setBackCallback(ClickListener(this,0))
    }


    override fun onResume() {
        super.onResume()
        refreshState()
    }

    /**
     * The progress bar and enabled states are updated on the calling thread; only the
     * ErrorRunnable is posted to the UI thread.
     */
    fun showError(error: String) {
        binding.progressBar.visibility = View.INVISIBLE
        setButtonsEnabled(true)
        runOnUiThread(ErrorRunnable(this,error))
    }

    /**
     * Applies one flag to all six inputs, so passing false blocks further entry until showError or
     * another caller passes true.
     */
    fun setButtonsEnabled(isEnabled: Boolean) {
        binding.edtEmail.isEnabled = isEnabled
        binding.edtPassword.isEnabled = isEnabled
        binding.forgotPassWord.isEnabled = isEnabled
        binding.btnSignUp.isEnabled = isEnabled
        binding.btnGoogle.isEnabled = isEnabled
        binding.btnSignIn.isEnabled = isEnabled
    }


    fun setViewsVisibility(visibility: Int) {
        // Uses the same 2000-pixel threshold as onCreate; on taller displays the title's
        // visibility is left unchanged while the other three views still follow the argument.
        if (ViewUtils.displayMetrics(this).heightPixels < 2000) (binding.titleText as TextView).visibility = visibility
        binding.btnGoogle.visibility = visibility
        binding.orDivider.visibility = visibility
        binding.btnSignUp.visibility = visibility
    }
}
