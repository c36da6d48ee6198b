/*
 * Lets a user set a new password through the view model's forgotPassCreatePass call, or sign in
 * with Google instead. onCreate inflates the binding and gets a SignUpViewModel. setUpView then
 * wires validation, submission and the show/hide toggles, and setUpGoogle installs the sign-in
 * listeners. A password submission runs checkNotEmpty, then stores the values in the view model,
 * then calls forgotPassCreatePass and callBack, and a result of "1" returns to LoginActivity. The
 * Google flow runs signInGoogle, then resultLauncher, then GoogleSign.onActivityGoogle2 and the
 * shared GoogleSign.socialLogin listener, then loginSuccessGG and viewModel.loginGoogle, and
 * success opens MainActivity. While a request is pending, the progress bar and
 * setEnableView(false) lock the form, and the result handlers unlock it.
 */
package com.teldebex.noteai.ui.user.newPass

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.NewPassActivityBinding
import com.teldebex.noteai.manager.GoogleSign
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.SocialLoginInterface
import com.teldebex.noteai.ui.main.MainActivity
import com.teldebex.noteai.ui.summary.keyboard.KeyboardVisibilityMonitor
import com.teldebex.noteai.ui.user.login.LoginActivity
import com.teldebex.noteai.ui.user.signup.SignUpViewModel
import com.teldebex.noteai.utils.convertDpToInt
import com.teldebex.noteai.utils.screenSize
import com.teldebex.noteai.utils.singleClick

class NewPassActivity : BaseActivity() {
    private lateinit var binding: NewPassActivityBinding
    private lateinit var viewModel: SignUpViewModel
    /**
     * Holds the listener this activity put into the shared GoogleSign.socialLogin slot, so
     * signInGoogle can put it back and onDestroy can recognise it.
     */
    private var googleLogin: SocialLoginInterface? = null
    //click signWithGoogle
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        GoogleSign.onActivityGoogle2(result.resultCode, result.data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        blockOrientation()
        setTransparentNavigationBar()
        binding = NewPassActivityBinding.inflate(layoutInflater)
        // ViewModelProvider returns the same SignUpViewModel after a configuration change, so
        // pass, retypePass and key survive a rotation.
        viewModel = ViewModelProvider(this)[SignUpViewModel::class.java]
        setContentView(binding.root)
        setUpView()
        setUpGoogle()
        onBackPress { finishWithTransition() }
    }

    override fun onResume() {
        super.onResume()
        configStatusBar()
    }

    override fun onDestroy() {
        // Identity comparison: the shared slot is cleared only if it still holds this activity's
        // listener, so a listener installed later by another screen is left alone.
        if (GoogleSign.socialLogin === googleLogin) GoogleSign.socialLogin = null
        super.onDestroy()
    }

    fun setUpView(){
        setVisiblePass()
        setLayOutForSmallScreen()
        // Without a "key" extra, the view model gets this fixed fallback string.
        viewModel.key = intent.getStringExtra("key")?: "user@mail.example"
        popView()
        binding.root.singleClick { hideKeyboard() }
        binding.btnBack.singleClick { finishWithTransition() }

        binding.btnGoogle.singleClick {
            binding.progressBar.visibility = View.VISIBLE
            setEnableView(false)
            signInGoogle()
        }
        binding.btnLogin.singleClick {
            comeBackLogin()
        }
        //Set Action for BtnChangePass
        binding.btnChangePass.singleClick {
            // Validation stops at the first failing rule and shows a toast, so nothing is stored
            // or sent unless every check passes.
            if (checkNotEmpty()) {
                // Values are trimmed before they are stored, so leading and trailing spaces never
                // become part of the password.
                viewModel.pass = binding.enterPass.text.trim().toString()
                viewModel.retypePass = binding.enterRetypePass.text.trim().toString()
                binding.progressBar.visibility = View.VISIBLE
                setEnableView(false)
                // The view model reports a string code, and callBack decides from it. Only "1"
                // leads to comeBackLogin.
                viewModel.forgotPassCreatePass {
                    callBack(it){
                       comeBackLogin()
                    }
                }
            }
        }
        // Tapping a password field hides the bottom Google, divider and login views, and popView
        // shows them again when the keyboard closes. Returning false lets the EditText still
        // handle the touch for focus and cursor placement.
        binding.enterPass.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                visibilityViewBottom(View.GONE)
            }
            return@setOnTouchListener false
        }
        binding.enterRetypePass.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                visibilityViewBottom(View.GONE)
            }
            return@setOnTouchListener false
        }
    }

    fun visibilityViewBottom(status : Int){
        binding.btnGoogle.visibility = status
        binding.lbor.visibility = status
        binding.btnLogin.visibility = status
    }

    fun comeBackLogin(){
        val intent = Intent(this, LoginActivity::class.java)
        // CLEAR_TOP removes any activities above an existing LoginActivity, so the user lands on
        // that instance instead of a new copy stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        // Zero animation resources give the switch no enter or exit animation.
        val options =
            ActivityOptions.makeCustomAnimation(this, 0, 0)
                .toBundle()
        startActivity(intent, options)
        finishWithTransition()
    }

    /**
     * Result codes: "1" runs the given action, "3" shows the connection error, and any other
     * string is shown as the message itself. The form is unlocked afterwards in every case,
     * including success.
     */
    fun callBack(verify : String, callBack :() -> Unit){
        if (verify == "1") {
            callBack()
        }else if(verify == "3"){
            this.runOnUiThread {
                showToast(getString(R.string.error_please_check_internet_connection_again))
            }
        }
        else {
            this.runOnUiThread {
                showToast(verify)
            }
        }
        binding.progressBar.visibility = View.INVISIBLE
        setEnableView(true)
    }

    /**
     * Checks run in a fixed order. For example, pass "abc" with retype "abc" fails at
     * isValidPassword before the retype checks are reached, and pass "Abcdefg1" with retype
     * "Abcdefg2" passes the first three checks and fails only on the mismatch.
     */
    fun checkNotEmpty() : Boolean{
        if (binding.enterPass.text.trim().toString() == "") {
            showToast(getString(R.string.password_is_empty))
            return false
        }
        else if (!viewModel.isValidPassword(binding.enterPass.text.trim().toString())) {
            showToast(getString(R.string.password_contains_at_least_8_characters_1_uppercase_letter_1_random_number))
            return false
        }
        else if (binding.enterRetypePass.text.trim().toString()  == "") {
            showToast(getString(R.string.retype_password_is_empty))
            return false
        }
        else if (binding.enterPass.text.trim().toString() != binding.enterRetypePass.text.trim().toString()) {
            showToast(getString(R.string.password_and_retype_password_is_not_the_same))
            return false
        }
        return true
    }

    /**
     * Disabling every input and button while a request runs stops a second submission or a Google
     * sign-in from starting alongside it.
     */
    fun setEnableView(enable : Boolean) {
        binding.enterRetypePass.isEnabled = enable
        binding.enterPass.isEnabled = enable
        binding.btnLogin.isEnabled = enable
        binding.btnGoogle.isEnabled = enable
        binding.btnChangePass.isEnabled = enable
    }

    fun setVisiblePass(){
        // Both fields start masked with the eye_show icon, which is the state the click handlers
        // below test for.
        binding.enterPass.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.enterRetypePass.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.btnShowNewPass.setImageResource(R.drawable.eye_show)
        binding.btnShowRetypePass.setImageResource(R.drawable.eye_show)
        binding.btnShowNewPass.singleClick {
            // The check compares against the shared PasswordTransformationMethod singleton, so any
            // other transformation counts as unmasked and the next click masks the field again.
            if(binding.enterPass.transformationMethod == PasswordTransformationMethod.getInstance()){
                binding.enterPass.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.btnShowNewPass.setImageResource(R.drawable.eye_ic)

            }
            else{
                binding.enterPass.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.btnShowNewPass.setImageResource(R.drawable.eye_show)
            }
            //khi set thuoc tinh cho textInputPassWord thi cai con tro bi nhay len, nen ta set lai trong the nay
            binding.enterPass.setSelection(binding.enterPass.length())
        }
        binding.btnShowRetypePass.singleClick {
            if(binding.enterRetypePass.transformationMethod == PasswordTransformationMethod.getInstance()){
                binding.enterRetypePass.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.btnShowRetypePass.setImageResource(R.drawable.eye_ic)
            }
            else{
                binding.enterRetypePass.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.btnShowRetypePass.setImageResource(R.drawable.eye_show)
            }
            //khi set thuoc tinh cho textInputPassWord thi cai con tro bi nhay len, nen ta set lai trong the nay
            binding.enterRetypePass.setSelection(binding.enterRetypePass.length())
        }
    }


    /**
     * Used only after a successful Google login, and opens MainActivity with the same clearing
     * flags and no animation.
     */
    fun comeBackSettings(){
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        val options =
            ActivityOptions.makeCustomAnimation(this, 0, 0)
                .toBundle()
        startActivity(intent, options)
        finishWithTransition()
    }

    fun popView(){
        // The monitor calls back when the keyboard state changes, and only a closed keyboard
        // restores the bottom views.
        KeyboardVisibilityMonitor(this,this) {
            if(!it.isOpened) visibilityViewBottom(View.VISIBLE)
        }
    }

    fun setLayOutForSmallScreen(){
        // Screens shorter than 2000 pixels get tighter margins, for example 1920 pixels high,
        // while a 2400 pixel screen keeps the layout's own margins.
        if(screenSize().heightPixels < 2000){
            setMargins(binding.btnBack, convertDpToInt(20f, this), convertDpToInt(10f, this), 0, 0)
            setMargins(binding.lbChangePass, 0, 0, 0, convertDpToInt(5f, this))
            setMargins(binding.lbPassWord, 0, 0, 0, convertDpToInt(5f, this))
        }
    }

    //---------------------GOOGLE---------------------//
    fun setUpGoogle(){
        // Two separate listener objects forward to the same handlers: one goes to the view model
        // and one to the shared GoogleSign slot that receives the activity result.
        viewModel.listener = object : SocialLoginInterface {
            override fun loginSuccessGoogle(idToken: String) {
                loginSuccessGG(idToken)
            }

            override fun loginFailGoogle(message: String?) {
                failGG(message)
            }
        }
        // The shared listener is also kept in googleLogin, so onDestroy can compare against it and
        // signInGoogle can install it again.
        GoogleSign.socialLogin = object : SocialLoginInterface
        {
            override fun loginSuccessGoogle(idToken: String) {
                loginSuccessGG(idToken)
            }
            override fun loginFailGoogle(message: String?) {
                failGG(message)
            }
        }.also { googleLogin = it }
    }

    /**
     * Unlocks the form in every case but shows a toast only when a message exists, so a null
     * message fails silently.
     */
    fun failGG(message:String?){
        binding.progressBar.visibility = View.INVISIBLE
        setEnableView(true)
        this.runOnUiThread {
            if(message != null){
                showToast(message)
            }
        }
    }

    /**
     * Uses the same codes as callBack. On "1", NoteManager.isLogin is set to true before
     * MainActivity opens.
     */
    fun loginSuccessGG(idToken : String){
        viewModel.loginGoogle(idToken){
            //check verify
            if (it == "1") {
                NoteManager.isLogin.value = true
                //goto Main
                comeBackSettings()
            }
            else
                if(it == "3"){
                    this.runOnUiThread {
                        showToast(getString(R.string.error_please_check_internet_connection_again))
                    }
                }
                else
                {
                    this.runOnUiThread {
                        showToast(it)
                    }
                }
            binding.progressBar.visibility = View.INVISIBLE
            setEnableView(true)
        }
    }

    fun signInGoogle() {
        // A missing Google client or intent takes the else branch, which unlocks the form and
        // shows a generic error.
        val signInIntent: Intent? = GoogleSign.googleClient?.signInIntent
        if (signInIntent != null) {
            // Installs this activity's listener again in case another screen replaced the shared
            // one after setUpGoogle ran.
            GoogleSign.socialLogin = googleLogin
            resultLauncher.launch(signInIntent)
        } else {
            binding.progressBar.visibility = View.INVISIBLE
            setEnableView(true)
            showToast(getString(R.string.google_sign_in_error))
        }

    }

}
