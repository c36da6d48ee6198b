/*
 * A lock screen that takes a four-digit code, typed one digit per field, with each field hidden
 * behind a dot once filled. It can also offer biometric or device-credential unlock. onCreate
 * wires the fields. Each onResume checks whether biometrics can be used and, if the preference
 * allows, builds the prompt and shows it. Both the typed-code path and the biometric success
 * callback end in passSuccess. biometricPrompt and promptInfo are set only in useFinger, so
 * clickFinger needs checkSecurity to have built them first.
 */
package com.teldebex.noteai.ui.settings.security

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.PassCodeActivityBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.utils.singleClick
import java.util.concurrent.Executor

class PassCodeActivity : BaseActivity() {
    private lateinit var binding: PassCodeActivityBinding
    /**
     * Assigned only in useFinger; reading these before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var executor: Executor
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        blockOrientation()
        enableEdgeToEdge()
        setTransparentNavigationBar()
        binding = PassCodeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpView()
    }

    /**
     * Clears the lock flag, then finishes this activity and those below it in the task, so back
     * leaves the app.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        NoteManager.isShowPassCode = false
        finishAffinity()
        Log.e("TAG", "back")
    }

    /**
     * The biometric check runs on every resume, so the prompt is offered again each time the
     * screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        configStatusBar()
        checkSecurity()
    }

    fun setUpView() {
        setEditText()
        binding.touchFinger.singleClick {
            clickFinger()
        }
        binding.root.singleClick {
            hideKeyboard()
        }
    }

    private fun clickFinger() {
        // The prompt is shown only when checkFinger reports BIOMETRIC_SUCCESS; other statuses show
        // nothing.
        checkFinger() { isEnable ->
            if (isEnable) {
                biometricPrompt.authenticate(promptInfo)
            }
        }
    }

    private fun setEditText() {
        showSoftKeyboard(this, binding.editText1)

        // The fields are chained so a digit in one enables and focuses the next. The fourth passes
        // itself as next with isEdit4 true, so focus stays put and its callback checks the code.
        setupEditText(binding.editText1, binding.editText2, binding.dot1, false) {}
        setupEditText(binding.editText2, binding.editText3, binding.dot2, false) {}
        setupEditText(binding.editText3, binding.editText4, binding.dot3, false) {}
        setupEditText(binding.editText4, binding.editText4, binding.dot4, true) {
            // For example, digits 1, 2, 3 and 4 give "1234", which is compared as text with the
            // string form of AppPreference.securityCode.
            val code = "${binding.editText1.text}${binding.editText2.text}${binding.editText3.text}${binding.editText4.text}"
            if (AppPreference.securityCode.toString() == code) {
                passSuccess()
            } else {
                reset()
            }
        }

        // Delete is handled only on fields two to four, each pointing back at the field before it;
        // field one has nothing before it.
        setupDeleteListener(binding.editText2, binding.editText1, binding.dot1)
        setupDeleteListener(binding.editText3, binding.editText2 ,binding.dot2)
        setupDeleteListener(binding.editText4, binding.editText3 ,binding.dot3)
    }

    /**
     * Empties all four fields and hides their dots, then re-enables and focuses the first field
     * and shakes the code row as feedback.
     */
    private fun reset() {
        resetCode(binding.editText1, binding.dot1)
        resetCode(binding.editText2, binding.dot2)
        resetCode(binding.editText3, binding.dot3)
        resetCode(binding.editText4, binding.dot4)
        binding.editText1.isEnabled = true
        showSoftKeyboard(this, binding.editText1)
        binding.viewOTP.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake))
    }

    /**
     * setText("") fires the field's watcher, but empty text fails the one-digit check, so no dot
     * appears and focus does not move.
     */
    private fun resetCode(editText: EditText, button: ImageButton) {
        editText.setText("")
        editText.visibility = View.VISIBLE
        button.visibility = View.INVISIBLE
    }

    private fun checkSecurity() {
        // Biometrics are offered only on API 30 (R) and above, and only when enableFinger is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (AppPreference.enableFinger) {
                checkFinger { isEnable ->
                    if (isEnable) {
                        binding.viewFinger.visibility = View.VISIBLE
                        useFinger()
                        if (AppPreference.enableFinger) {
                            clickFinger()
                        }

                    }
                }
            }
        }
    }

    /**
     * Accepts strong biometrics or the device credential. The callback gets true on success and
     * false when nothing is enrolled; for unknown or other statuses it is never called, so a
     * caller's lambda may not run.
     */
    private fun checkFinger(callBack: (Boolean) -> Unit) {
        val biometricManager = BiometricManager.from(this)

        val canUseFinger = biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG or
                    BiometricManager.Authenticators.DEVICE_CREDENTIAL
        )
        when (canUseFinger) {
            BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> {}
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> callBack(false)
            BiometricManager.BIOMETRIC_SUCCESS -> {
                callBack(true)
            }
            else -> {}
        }
    }

    private fun useFinger() {
        // The main executor runs the callbacks on the UI thread, so they can touch views and
        // finish the activity.
        executor = ContextCompat.getMainExecutor(this)
        biometricPrompt =
            BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
                // Errors, including cancelling the prompt, appear as a toast, and the typed-code
                // fields stay usable.
                override fun onAuthenticationError(
                    errorCode: Int,
                    errString: CharSequence
                ) {
                    super.onAuthenticationError(errorCode, errString)
                    Toast.makeText(
                        applicationContext, errString.toString(), Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult
                ) {
                    super.onAuthenticationSucceeded(result)
                    passSuccess()
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                }
            })

        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle("Verify your identity")
            .setSubtitle("Use your fingerprint to proceed")
            .setNegativeButtonText("Cancel")
            .build()
    }

    /**
     * Shared end point of both unlock paths: clears the flag that asks for the lock screen, then
     * closes with finishAnimation.
     */
    fun passSuccess() {
        NoteManager.isShowPassCode = false
        finishAnimation()
    }

    private fun setupEditText(editText: EditText, nextEditText: EditText, dotView: View, isEdit4: Boolean, callBack: () -> Unit) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                val text = p0.toString()

                // Only one digit is accepted. Empty text from a clear or delete, or a non-digit,
                // leaves the field visible and focus unchanged. For example, "7" hides the field
                // and shows its dot.
                if (text.length == 1 && TextUtils.isDigitsOnly(text)) {
                    editText.visibility = View.INVISIBLE
                    dotView.visibility = View.VISIBLE

                    if (!isEdit4) {
                        nextEditText.isEnabled = true
                        nextEditText.requestFocus()
                    }

                    // Runs after every accepted digit, but only the fourth field's callback does
                    // any work.
                    callBack()
                }
            }
        })
    }

    private fun setupDeleteListener(editText: EditText, previousEditText: EditText, previousDot: View) {
        editText.setOnKeyListener { _, keyCode, event ->
            if (event != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                previousEditText.visibility = View.VISIBLE
                previousDot.visibility = View.INVISIBLE
                previousEditText.setText("")
                previousEditText.isEnabled = true
                previousEditText.requestFocus()
            }
            false // Return false to allow the system to handle other key events
        }
    }
}
