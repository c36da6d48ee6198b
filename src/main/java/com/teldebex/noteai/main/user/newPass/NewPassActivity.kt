/*
 * Builds a password-change screen with two masked password fields, a change-password button and
 * alternative sign-in buttons, and binds every view from the inflated layout by resource ID. Each
 * control gets a listener object built from this activity and an integer, so which action runs
 * depends on that integer. onCreate must run before any other method, because it fills the
 * lateinit binding and view model that showResult, setInputsEnabled and setButtonsVisibility read.
 * The email from the launching intent is stored on the view model, and refresh runs on every
 * resume.
 */
package com.teldebex.noteai.main.user.newPass

import listeners.KeyboardVisibilityListener
import listeners.PasswordToggleTouchListener
import listeners.ShowResultRunnable
import listeners.SocialLoginListener
import listeners.ViewClickListener
import viewmodels.NewPassViewModel
import utils.ViewUtils
import bindings.NewPassBinding
import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.firebase.b
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.main.summary.keyboard.KeyboardVisibilityMonitor
import com.teldebex.noteai.manager.GoogleSign

class NewPassActivity : BaseActivity() {

    /**
     * Assigned once in onCreate, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: NewPassBinding
    /**
     * Comes from ViewModelProvider, so the same instance is returned again after this activity is
     * recreated by a configuration change.
     */
    lateinit var viewModel: NewPassViewModel

    // Launcher for activities started for a result
    val signInLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), b(19)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isNavigationBarColorSupported()) {
            window.navigationBarColor = getColor(R.color.msbg)
        }
        // Bind the layout's views; a missing one fails with its resource name
        val view = layoutInflater.inflate(2131493048, null, false)
        // Builds the exception without throwing it, and each lookup below throws it through the
        // elvis operator.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val btnBack = ViewBindings.findChildViewById<ImageButton>(view, 2131296424)
            ?: throw missingView(2131296424)
        val btnChangePass = ViewBindings.findChildViewById<AppCompatButton>(view, 2131296428)
            ?: throw missingView(2131296428)
        val btnGoogle = ViewBindings.findChildViewById<RelativeLayout>(view, 2131296450)
            ?: throw missingView(2131296450)
        val btnLogin = ViewBindings.findChildViewById<LinearLayout>(view, 2131296458)
            ?: throw missingView(2131296458)
        val btnShowNewPass = ViewBindings.findChildViewById<ImageView>(view, 2131296516)
            ?: throw missingView(2131296516)
        val btnShowRetypePass = ViewBindings.findChildViewById<ImageView>(view, 2131296519)
            ?: throw missingView(2131296519)
        val edtNewPass = ViewBindings.findChildViewById<EditText>(view, 2131296671)
            ?: throw missingView(2131296671)
        val edtRetypePass = ViewBindings.findChildViewById<EditText>(view, 2131296673)
            ?: throw missingView(2131296673)
        val lbChangePass = ViewBindings.findChildViewById<TextView>(view, 2131296805)
            ?: throw missingView(2131296805)
        val lbPassWord = ViewBindings.findChildViewById<TextView>(view, 2131296813)
            ?: throw missingView(2131296813)
        // Looked up only so that a missing view fails here, and the result is not passed into the
        // binding, as with the two lookups below.
        ViewBindings.findChildViewById<TextView>(view, 2131296814)
            ?: throw missingView(2131296814)
        val layoutDivider = ViewBindings.findChildViewById<LinearLayout>(view, 2131296842)
            ?: throw missingView(2131296842)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131297032)
            ?: throw missingView(2131297032)
        ViewBindings.findChildViewById<LinearLayout>(view, 2131297343)
            ?: throw missingView(2131297343)
        ViewBindings.findChildViewById<LinearLayout>(view, 2131297372)
            ?: throw missingView(2131297372)
        val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131297399)
            ?: throw missingView(2131297399)
        // The arguments are positional, so their order must match the NewPassBinding constructor.
        // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
        binding = NewPassBinding(
            view as ConstraintLayout, btnBack, btnChangePass, btnGoogle, btnLogin,
            btnShowNewPass, btnShowRetypePass, edtNewPass, edtRetypePass, lbChangePass,
            lbPassWord, layoutDivider, progressBar, contentLayout
        )
        viewModel = ViewModelProvider(this).get(NewPassViewModel::class.java)
        // Runs after the binding is built, so the shown hierarchy is the same one whose children
        // were checked.
        setContentView(binding.root)

        // Both fields start masked, and the next two lines set the matching icon so the picture
        // agrees with the hidden text.
        binding.edtNewPass.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.edtRetypePass.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.btnShowNewPass.setImageResource(R.drawable.eyecan)
        binding.btnShowRetypePass.setImageResource(R.drawable.eyecan)

        // The two eye icons share a listener class and differ only by 7 and 8.
        ViewUtils.setClickAction(binding.btnShowNewPass, ViewClickListener(this,7))
        ViewUtils.setClickAction(binding.btnShowRetypePass, ViewClickListener(this, 8))

        // Compact margins apply only below 2000 pixels of height, so a 1920-pixel-tall display
        // takes this branch and a 2400-pixel one keeps the layout's margins.
        if (ViewUtils.displayMetrics(this).heightPixels < 2000) {
            setViewMargins(binding.btnBack, ViewUtils.dpToPx(this, 20f), ViewUtils.dpToPx(this, 10f), 0)
            setViewMargins(binding.lbChangePass, 0, 0, ViewUtils.dpToPx(this, 5f))
            setViewMargins(binding.lbPassWord, 0, 0, ViewUtils.dpToPx(this, 5f))
        }
        // The fallback keeps viewModel.email non-null when the intent has no "key" extra.
        var email = intent.getStringExtra("key") ?: "user@mail.example"
        viewModel.email = email
        KeyboardVisibilityMonitor(this, this, KeyboardVisibilityListener(this,1))

        // The root and each button get the same listener class, told apart only by its integer
        // argument.
        ViewUtils.setClickAction(binding.root, ViewClickListener(this,1))
        ViewUtils.setClickAction(binding.btnBack, ViewClickListener(this,2))
        ViewUtils.setClickAction(binding.btnGoogle, ViewClickListener(this,3))
        ViewUtils.setClickAction(binding.btnLogin, ViewClickListener(this,4))
        ViewUtils.setClickAction(binding.btnChangePass, ViewClickListener(this,6))
        // Index 0 goes to the new-password field and 1 to the retype field.
        binding.edtNewPass.setOnTouchListener(PasswordToggleTouchListener(this,0))
        binding.edtRetypePass.setOnTouchListener(PasswordToggleTouchListener(this,1))
        GoogleSign.setSocialLogin(SocialLoginListener(this,1))
        // Back handling also uses ViewClickListener, with index 0.
        setBackListener(ViewClickListener(this,0))
    }

    override fun onResume() {
        super.onResume()
        // Also runs on the first resume right after onCreate, so the screen is refreshed before it
        // is first shown.
        refresh()
    }


    /**
     * Views are changed directly before the post, so callers must be on the main thread. Only the
     * runnable that shows the message goes through runOnUiThread, which runs it at once when
     * already on that thread.
     */
    fun showResult(message: String) {
        binding.progressBar.visibility = View.INVISIBLE
        setInputsEnabled(true)
        runOnUiThread(ShowResultRunnable(this, message))
    }

    /**
     * Covers both fields and three buttons, while btnBack and the two eye icons keep their current
     * state.
     */
    fun setInputsEnabled(enabled: Boolean) {
        binding.edtRetypePass.isEnabled = enabled
        binding.edtNewPass.isEnabled = enabled
        binding.btnLogin.isEnabled = enabled
        binding.btnGoogle.isEnabled = enabled
        binding.btnChangePass.isEnabled = enabled
    }

    /**
     * Takes View constants such as View.VISIBLE or View.GONE, and the divider always follows the
     * two sign-in buttons.
     */
    fun setButtonsVisibility(visibility: Int) {
        binding.btnGoogle.visibility = visibility
        binding.layoutDivider.visibility = visibility
        binding.btnLogin.visibility = visibility
    }

    companion object {
        const val REQUEST_CODE: Int = 0
    }
}
