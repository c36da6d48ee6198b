/*
 * Builds a screen for entering and retyping a new password, with show-password icons and
 * change-password, Google and login buttons. onCreate inflates the layout, looks up every required
 * child by ID and passes them to ActivityNewPassBinding, then stores the email from the intent in
 * a ForgotPassViewModel. Listener objects, each built with this activity and an integer code, are
 * attached to the views, and a callback is registered on GoogleSign. Results from resultLauncher
 * reach GoogleSign only when they come back with RESULT_OK. onResume picks the status bar style
 * from AppPreference.darkthemes and the system night mode.
 */
package com.teldebex.noteai.user.newPass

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

import c1.ActivityNewPassBinding

import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.main.summary.keyboard.KeyboardVisibilityMonitor
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.GoogleSign

import newway.good.note.ai.notepad.notebook.checklist.gpt.R

import n0.WindowUtils
import v1.ErrorMessageRunnable
import v1.KeyboardVisibilityListener
import v1.NewPassClickListener
import v1.PasswordToggleTouchListener
import v1.SocialLoginCallback

import w1.ForgotPassViewModel

import y1.ViewUtils

class NewPassActivity : BaseActivity() {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding : ActivityNewPassBinding
    lateinit var viewModel: ForgotPassViewModel
    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires; a RESULT_OK result without a data Intent makes it.data!!
     * throw.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        {  if (it.resultCode == RESULT_OK) GoogleSign.getDataFromActivity(it.data!!) }
    /**
     * Calls finish() without super, so the default back handling is skipped.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = getColor(R.color.main_adapter)
        val view = layoutInflater.inflate(R.layout.new_pass_activity, null, false)
        // Every child view of the layout must be present, otherwise inflation fails
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val btnBack = requireChild<ImageButton>(R.id.btnBack)
        val btnChangePass = requireChild<AppCompatButton>(R.id.btnChangePass)
        val btnGoogle = requireChild<RelativeLayout>(R.id.btnGoogle)
        val btnLogin = requireChild<LinearLayout>(R.id.btnLogin)
        val btnShowNewPass = requireChild<ImageView>(R.id.btn_show_new_pass)
        val btnShowRetypePass = requireChild<ImageView>(R.id.btn_show_retype_pass)
        val enterPass = requireChild<EditText>(R.id.enterPass)
        val enterRetypePass = requireChild<EditText>(R.id.enterRetypePass)
        val lbChangePass = requireChild<TextView>(R.id.lbChangePass)
        val lbPassWord = requireChild<TextView>(R.id.lbPassWord)
        val lbReTypePass = requireChild<TextView>(R.id.lbReTypePass)
        val lbor = requireChild<LinearLayout>(R.id.lbor)
        val progressBar = requireChild<ProgressBar>(R.id.progressBar)
        // viewBottom is looked up only to check that it exists; the binding constructor takes no
        // argument for it.
        requireChild<LinearLayout>(R.id.viewBottom)
        val viewInput = requireChild<LinearLayout>(R.id.viewInput)
        val viewSignUp = requireChild<LinearLayout>(R.id.viewSignUp)
        // The root is cast to ConstraintLayout, so any other root type in the layout throws
        // ClassCastException; the argument order must match the binding constructor.
        binding = ActivityNewPassBinding(view as ConstraintLayout, btnBack, btnChangePass, btnGoogle, btnLogin,
            btnShowNewPass, btnShowRetypePass, enterPass, enterRetypePass, lbChangePass, lbPassWord,
            lbReTypePass, lbor, progressBar, viewInput, viewSignUp)
        // ViewModelProvider keeps one instance per activity across configuration changes, and the
        // email is set on it again in each onCreate.
        viewModel = ViewModelProvider(this)[ForgotPassViewModel::class.java]
        setContentView(binding.root)
        // Both fields start masked and both icons start as eye_show; listeners built with codes 6
        // and 7 go on those icons.
        binding.enterPass.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.enterRetypePass.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.btnShowNewPass.setImageResource(R.drawable.eye_show)
        binding.btnShowRetypePass.setImageResource(R.drawable.eye_show)
        ViewUtils.setClickListener(binding.btnShowNewPass,
            NewPassClickListener(this, 6)
        )
        ViewUtils.setClickListener(binding.btnShowRetypePass,
            NewPassClickListener(this, 7)
        )
        // heightPixels counts physical pixels, not dp, so a display 1920 pixels tall gets the
        // smaller padding below and one 2400 pixels tall keeps the layout's own.
        val displayMetrics = ViewUtils.getDisplayMetrics(this)
        val screenHeight = displayMetrics.heightPixels
        // Tighter spacing on short screens
        if (screenHeight<2000){
            setViewPadding(binding.btnBack, ViewUtils.dpToPx(this, 20f), ViewUtils.dpToPx(this, 10f),0)
            setViewPadding(binding.lbChangePass,0,0, ViewUtils.dpToPx(this,5f))
            setViewPadding(binding.lbPassWord,0,0, ViewUtils.dpToPx(this,5f))
        }
        // If the intent has no "key" extra, the fixed address here is used instead.
        val email = intent.getStringExtra("key")?:"someone@mail.example"
        viewModel.email = email
        // The monitor is created but no reference to it is kept here.
        KeyboardVisibilityMonitor(this, this, KeyboardVisibilityListener(this, 1))
        ViewUtils.setClickListener(binding.root, NewPassClickListener(this, 0))
        ViewUtils.setClickListener(binding.btnBack, NewPassClickListener(this, 1))
        ViewUtils.setClickListener(binding.btnGoogle, NewPassClickListener(this, 2))
        ViewUtils.setClickListener(binding.btnLogin, NewPassClickListener(this, 3))
        ViewUtils.setClickListener(binding.btnChangePass, NewPassClickListener(this, 5))
        binding.enterPass.setOnTouchListener(PasswordToggleTouchListener(this, 0))
        binding.enterRetypePass.setOnTouchListener(PasswordToggleTouchListener(this, 1))
        GoogleSign.setSocialLogin(SocialLoginCallback(this, 1))
    }

    /**
     * The progress bar and enabled state are changed on the calling thread, so this must be called
     * on the main thread; only the message goes through runOnUiThread.
     */
    fun showError(message: String) {
        binding.progressBar.visibility = View.INVISIBLE
        setInputsEnabled(true)
        runOnUiThread(ErrorMessageRunnable(this, message))
    }
    /**
     * Covers both fields and three buttons; the two show-password icons are not included.
     */
    fun setInputsEnabled(enabled: Boolean) {
        binding.enterRetypePass.isEnabled = enabled
        binding.enterPass.isEnabled = enabled
        binding.btnLogin.isEnabled = enabled
        binding.btnGoogle.isEnabled = enabled
        binding.btnChangePass.isEnabled = enabled
    }
    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE, applied to the Google button, the sign-up
     * row and the login button.
     */
    fun setViewsVisibility(visibility: Int) {
        binding.btnGoogle.visibility = visibility
        binding.viewSignUp.visibility = visibility
        binding.btnLogin.visibility = visibility
    }
    override fun onResume() {
        super.onResume()
        // Read again on every resume, so a theme change made elsewhere applies on return. For
        // example, value 0 with night mode on takes the else branch, and value 2 takes it whatever
        // the system mode is.
        val boomSecurity = AppPreference.darkthemes
        // Dark theme value 1, or any value but 2 with a system not in night mode, gets a light
        // status bar.
        // Assigning systemUiVisibility replaces every flag set earlier, not just this one.
        if(boomSecurity==1 || (boomSecurity!=2 && !isSystemNightMode(this))){
            this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }else{
            WindowUtils.setSystemUiFlags(this.window, 1280, 0)
        }
    }
    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
