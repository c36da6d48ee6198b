/*
 * Runs a sign-up screen that builds its view binding by hand, masks the two password fields with
 * show/hide toggles, and offers navigation to login, Google sign-in and email sign-up. Email
 * sign-up reads the trimmed fields into the view model, then shows a progress bar and disables the
 * form. The callback registered with GoogleSign goes to onSignUpResult, which hides the progress
 * bar, re-enables the form and shows the message. Listeners read the lateinit binding, so onCreate
 * assigns it before attaching any of them.
 */
package com.teldebex.noteai.main.user.signup

import account.NewPassViewModel
import utils.ViewUtils
import databinding.ActivitySignUpBinding

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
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

import com.google.firebase.b
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.manager.GoogleSign

class SignUpActivity : BaseActivity() {

    companion object {
        const val ACTIVITY_RESULT_OK_CODE = 0
    }

    /**
     * Both lateinit fields are assigned in onCreate before any listener can fire, so reading them
     * earlier would throw UninitializedPropertyAccessException.
     */
    lateinit var viewModel: NewPassViewModel
    lateinit var binding: ActivitySignUpBinding

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed, before it is started, as the Activity Result API requires;
     * GoogleSign.signInWithGoogle receives it.
     */
    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        b(20)
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (BaseActivity.shouldSetNavigationBarColor()) {
            window.navigationBarColor = getColor(R.color.black)
        }

        // Inflated with no parent and without attaching, so the view stands alone until
        // setContentView installs it below.
        val rootView = layoutInflater.inflate(2131493105, null, false)

        // Looks up a child view the layout must contain, failing with its resource name if it is absent
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Arguments are matched to the binding constructor by position, so their order must follow
        // its parameter list; a missing child throws before any listener is set.
        binding = ActivitySignUpBinding(
            rootView as ConstraintLayout,
            findRequiredView<ImageButton>(2131296424),
            findRequiredView<RelativeLayout>(2131296450),
            findRequiredView<LinearLayout>(2131296458),
            findRequiredView<ImageView>(2131296517),
            findRequiredView<ImageView>(2131296518),
            findRequiredView<AppCompatButton>(2131296493),
            findRequiredView<EditText>(2131296669),
            findRequiredView<EditText>(2131296670),
            findRequiredView<EditText>(2131296672),
            findRequiredView<EditText>(2131296673),
            findRequiredView<TextView>(2131296809),
            findRequiredView<TextView>(2131296811),
            findRequiredView<TextView>(2131296813),
            findRequiredView<TextView>(2131296814),
            findRequiredView<TextView>(2131296817),
            findRequiredView<LinearLayout>(2131296842),
            findRequiredView<ProgressBar>(2131297032),
            findRequiredView<LinearLayout>(2131297343),
            findRequiredView<LinearLayout>(2131297372),
            findRequiredView<LinearLayout>(2131297399)
        )

        // ViewModelProvider scoped to this activity returns the same instance across configuration
        // changes.
        viewModel = ViewModelProvider(this)[NewPassViewModel::class.java]

        setContentView(binding.root)

        // Both fields start masked; the toggles below compare against the shared instance from
        // getInstance, so the equality check recognises the masked state.
        binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.etRetypePassword.transformationMethod = PasswordTransformationMethod.getInstance()

        binding.btnShowPass.setImageResource(R.drawable.ic_show_pass)
        binding.btnShowPassRetype.setImageResource(R.drawable.ic_show_pass)

        ViewUtils.setOnClick(
            binding.btnShowPass
        ) {
            // Masked becomes plain text and the icon swaps to the hide image; any other state is
            // masked again.
            if (binding.etPassword.transformationMethod == PasswordTransformationMethod.getInstance()) {
                binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.btnShowPass.setImageResource(R.drawable.ic_not_show_pass)
            } else {
                binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.btnShowPass.setImageResource(R.drawable.ic_show_pass)
            }
        }
        ViewUtils.setOnClick(
            binding.btnShowPassRetype
        ) {
            if (binding.etRetypePassword.transformationMethod == PasswordTransformationMethod.getInstance()) {
                binding.etRetypePassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.btnShowPassRetype.setImageResource(R.drawable.ic_not_show_pass)
            } else {
                binding.etRetypePassword.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.btnShowPassRetype.setImageResource(R.drawable.ic_show_pass)
            }
        }
        // Tapping the background dismisses the keyboard and clears focus from all four fields.
        binding.root.setOnClickListener {
            hideKeyboard()
            clearFocus(binding.etName, binding.etEmail, binding.etPassword, binding.etRetypePassword)
        }
        // LoginActivity gets EXTRA_CONTINUE set to RESULT_CANCELED_CODE, and finish drops this
        // screen from the back stack.
        binding.layoutSignIn.setOnClickListener {
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra(BaseActivity.EXTRA_CONTINUE, LoginActivity.RESULT_CANCELED_CODE)
            startActivity(intent)
            finish()
        }
        // onBackPressed is overridden to just finish, so the back button closes this screen.
        ViewUtils.setOnClick(binding.btnBack) { onBackPressed() }

        ViewUtils.setOnClick(binding.btnGoogle) {
            GoogleSign.signInWithGoogle(this, launcher)
        }

        // Passwords are trimmed too, so leading or trailing spaces are dropped before the view
        // model sees them.
        ViewUtils.setOnClick(binding.btnSignUp) {
            val email = binding.etEmail.text.toString().trim()
            val name = binding.etName.text.toString().trim()
            val password = binding.etPassword.text.toString().trim()
            val retypePassword = binding.etRetypePassword.text.toString().trim()
            viewModel.createUserWithEmailAndPassword(name, email, password, retypePassword,this)
            // The form stays disabled with the progress bar showing until onSignUpResult reverses
            // both.
            binding.progressBar.visibility = View.VISIBLE
            setInputsEnabled(false)
        }

        // Hands off to LoginActivity through the base class helper, with the same cancel code as
        // the sign-in link.
        ViewUtils.setOnClick(binding.btnLogin) {
            completeActivity(this, LoginActivity::class.java, LoginActivity.RESULT_CANCELED_CODE)
        }

        // Each notification from GoogleSign's social login is routed to onSignUpResult.
        GoogleSign.setSocialLogin { notify ->
            onSignUpResult(notify)
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, including the first one after onCreate.
        refreshOnResume()
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * Covers the four fields and the sign-up, Google and login buttons; the back button, sign-in
     * link and show/hide toggles stay usable while a request runs.
     */
    fun setInputsEnabled(enabled: Boolean) {
        binding.etEmail.isEnabled = enabled
        binding.etName.isEnabled = enabled
        binding.etPassword.isEnabled = enabled
        binding.etRetypePassword.isEnabled = enabled
        binding.btnSignUp.isEnabled = enabled
        binding.btnGoogle.isEnabled = enabled
        binding.btnLogin.isEnabled = enabled
    }

    fun onSignUpResult(notify: String) {
        // The form is restored and the message shown on the main thread, whichever thread delivers
        // the result.
        runOnUiThread {
            // INVISIBLE rather than GONE, so the progress bar keeps its space and the layout does
            // not shift.
            binding.progressBar.visibility = View.INVISIBLE
            setInputsEnabled(true)
            showMessage(notify)
        }
    }
}
