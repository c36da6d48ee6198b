/*
 * Shows a four-digit passcode lock screen that also offers biometric or device-credential unlock.
 * onCreate inflates the layout by resource id, requires each child view and wraps them in
 * PassCodeBinding; the digit fields are chained through DotTextWatcher and KeyNavListener, and the
 * fourth field's watcher passes all four fields to ViewUtils.savePassCode. onResume may reveal the
 * touchFinger button, whose click asks checkBiometricAvailability before building and running a
 * BiometricPrompt. A successful authentication and a back press both clear the NoteManager
 * passcode flag, then finish this activity or the whole task.
 */
package com.teldebex.noteai.main.settings.security

import I0.ViewUtils
import Y.KeyNavListener
import Y.DotTextWatcher
import Z.PassCodeBinding
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import java.util.concurrent.Executor

class PassCodeActivity : BaseActivity() {
    /**
     * Assigned in onCreate, which the activity lifecycle runs before onResume reads
     * binding.touchFinger.
     */
    lateinit var binding: PassCodeBinding

    /**
     * These three are assigned only inside the touchFinger click handler after a positive
     * availability check, so reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var executor: Executor
    lateinit var biometricPrompt: BiometricPrompt
    lateinit var promptInfo: BiometricPrompt.PromptInfo

    companion object {
        const val DEFAULT_FLAG: Int = 0

        // Clears a digit field, shows it again and hides its dot
        @JvmStatic
        fun resetField(editText1: EditText, dot1: ImageButton) {
            editText1.setText("")
            editText1.visibility = View.VISIBLE
            dot1.visibility = View.INVISIBLE
        }
    }

    /**
     * After clearing the flag, finishAffinity closes every activity in this task, so back leaves
     * the app instead of returning to an earlier activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        NoteManager.setShowPassCode(false)
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // track screen
        NoteAnalytics.sendEventScreenTracking(screenName)

        // Below Android 12 (API 31) the navigation bar is tinted with color_main; newer versions
        // keep the default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            window.navigationBarColor = getColor(R.color.color_main)
        }

        // Inflated with no parent; the root is later cast to ConstraintLayout, so the layout's
        // root must be one or the cast throws.
        val view = layoutInflater.inflate(2131493067, null, false)

        // Looks up a required child view, failing like generated view binding does
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val imageButton: ImageButton = requireChild(2131296424)
        val dot1: ImageButton = requireChild(2131296628)
        val dot2: ImageButton = requireChild(2131296629)
        val dot3: ImageButton = requireChild(2131296630)
        val dot4: ImageButton = requireChild(2131296631)
        val editText1: EditText = requireChild(2131296651)
        val editText2: EditText = requireChild(2131296652)
        val editText3: EditText = requireChild(2131296653)
        val editText4: EditText = requireChild(2131296654)
        // Fetched only to require that it exists; the result is discarded, as is the
        // ConstraintLayout lookup below.
        requireChild<TextView>(2131296707)
        val textView: TextView = requireChild(2131297282)
        val touchFinger: ImageButton = requireChild(2131297298)
        val linearLayout: LinearLayout = requireChild(2131297365)
        requireChild<ConstraintLayout>(2131297368)
        val linearLayout2: LinearLayout = requireChild(2131297385)

        binding = PassCodeBinding(
            view as ConstraintLayout, imageButton, dot1, dot2, dot3, dot4,
            editText1, editText2, editText3, editText4,
            textView, touchFinger, linearLayout, linearLayout2
        )
        setContentView(binding.root)
        // Focus and keyboard start on the first digit field.
        showKeyboard(this, binding.editText1)

        // Each of the first three watchers gets its own field, its dot and the following field;
        // only the fourth gets true, itself as the next field and a callback.
        binding.editText1.addTextChangedListener(DotTextWatcher(binding.editText1, binding.dot1,false,binding.editText2, {}, 1))
        binding.editText2.addTextChangedListener(DotTextWatcher( binding.editText2, binding.dot2,false,binding.editText3, {}, 1))
        binding.editText3.addTextChangedListener(DotTextWatcher( binding.editText3, binding.dot3,false,binding.editText4, {}, 1))
        binding.editText4.addTextChangedListener(DotTextWatcher(binding.editText4, binding.dot4,true,binding.editText4, {
            ViewUtils.savePassCode(editText1 = binding.editText1, editText2 = binding.editText2, editText3 = binding.editText3, editText4 = binding.editText4)
        }, 1))

        // Fields two to four each get a KeyNavListener holding the field and dot before them; the
        // first field has none, since nothing precedes it.
        binding.editText2.setOnKeyListener(KeyNavListener(1, binding.editText1, binding.dot1))
        binding.editText3.setOnKeyListener(KeyNavListener(1, binding.editText2, binding.dot2))
        binding.editText4.setOnKeyListener(KeyNavListener(1, binding.editText3, binding.dot3))
        // fingerprint unlock
        ViewUtils.setOnDebounceClick(binding.touchFinger) {
            // The Boolean is true only for BIOMETRIC_SUCCESS and false for NONE_ENROLLED; any
            // other status never runs this block, so the click shows nothing.
            checkBiometricAvailability {
                if (it) {
                    // The main executor runs the callbacks below on the UI thread, where they show
                    // toasts and finish the activity; a new prompt is built on every click.
                    executor = ContextCompat.getMainExecutor(this@PassCodeActivity)
                    biometricPrompt = BiometricPrompt(this@PassCodeActivity, executor,
                    object : BiometricPrompt.AuthenticationCallback() {

                        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                            super.onAuthenticationSucceeded(result)
                            Toast.makeText(this@PassCodeActivity, getString(R.string.passcode_authentication_succeeded), Toast.LENGTH_SHORT).show()
                            // Unlocked: the lock screen is no longer asked for and closes.
                            NoteManager.setShowPassCode(false)
                            finish()
                        }

                        // Called for a rejected attempt while the prompt stays open, so only a
                        // toast is shown.
                        override fun onAuthenticationFailed() {
                            super.onAuthenticationFailed()
                            Toast.makeText(this@PassCodeActivity, getString(R.string.unrecognize_finger), Toast.LENGTH_SHORT).show()
                        }
                    })

                    // Allowing DEVICE_CREDENTIAL lets the system offer the screen lock as a
                    // fallback, so no negative button is set; confirmation is skipped after
                    // passive biometrics.
                    promptInfo = BiometricPrompt.PromptInfo.Builder()
                        .setTitle(getString(R.string.app_name))
                        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                        .setConfirmationRequired(false)
                        .build()

                    biometricPrompt.authenticate(promptInfo)
                } else {
                    // No biometrics enrolled on this device.
                    Toast.makeText(this@PassCodeActivity, getString(R.string.enroll_fingerprint_first), Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Tapping the root hides the keyboard, debounced like the fingerprint button.
        ViewUtils.setOnDebounceClick(binding.root) {
            ViewUtils.hideKeyboard(this@PassCodeActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        setupScreen()
        // The button appears only on Android 11 (API 30) or newer with AppPreference.enableFinger
        // set; the callback ignores its Boolean, so either handled status reveals it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && AppPreference.enableFinger) {
            checkBiometricAvailability {
                binding.touchFinger.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Maps canAuthenticate to the callback: true on success, false when nothing is enrolled; any
     * other status, such as no hardware, calls nothing.
     */
    fun checkBiometricAvailability(function: (Boolean) -> Unit) {
        val biometricManager = BiometricManager.from(this)
        when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                function(true)
            }

            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                function(false)
            }
        }
    }
}
