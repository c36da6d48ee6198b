/*
 * Settings screen where the user turns a passcode on or off, changes it, and opts into biometric
 * unlock once a passcode exists. The passcode bottom sheet reports back through a listener, and
 * each of its callbacks re-runs statusPassCode, so switch states, colors and enabled flags follow
 * AppPreference.securityCode. On Android 11 and newer, onResume re-checks biometric availability:
 * it shows the fingerprint row when the device can authenticate and clears the stored preference
 * when nothing is enrolled. Toggling the fingerprint switch when no credential is enrolled sends
 * the user to the system enrollment screen.
 */
package com.teldebex.noteai.ui.settings.security

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.core.content.ContextCompat
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.bottomSheet.PassCodeType
import com.teldebex.noteai.bottomSheet.SecurityCode
import com.teldebex.noteai.bottomSheet.SecurityCodeInterface
import com.teldebex.noteai.databinding.ActivitySecurityBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.utils.setTextColorRes
import com.teldebex.noteai.utils.singleClick

class SecurityActivity : BaseActivity() {
    /**
     * Holds the most recently opened passcode sheet; newPassCode replaces it on every call.
     */
    var securityCodeSheet: SecurityCode? = null

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts. The result is only logged; refreshing the screen after enrollment comes
     * from checkSecurity in onResume.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    )
    { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // There are no request codes
            Log.e("TAG", "BIOMETRIC_ERROR_NONE_ENROLLED")
        }
    }

    private lateinit var binding: ActivitySecurityBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        blockOrientation()
        setTransparentNavigationBar()

        binding = ActivitySecurityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpView()
    }

    override fun onResume() {
        super.onResume()
        hideKeyboard()
        configStatusBar()
        // Runs on every resume, so coming back from the system enrollment screen re-evaluates the
        // fingerprint row and preference.
        checkSecurity()
    }

    fun setUpView() {
        statusPassCode()
        binding.btnBack.singleClick {
            finishWithTransition()
        }

        binding.switchFinger.singleClick {
            // With no stored passcode, the click changes no preference.
            if (AppPreference.securityCode.toString() != "") {
                // The choice is saved before availability is checked. If enrollment is then
                // launched and the user returns without enrolling, checkSecurity resets the
                // preference to false.
                AppPreference.enableFinger = binding.switchFinger.isChecked
                checkFinger {
                    if (!it) {
                        val enrollIntent = Intent(android.provider.Settings.ACTION_BIOMETRIC_ENROLL)
                        enrollIntent.putExtra(
                            android.provider.Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                            BIOMETRIC_STRONG or DEVICE_CREDENTIAL
                        )
                        resultLauncher.launch(enrollIntent)
                    }
                }
            }
        }

        binding.switchNewPassCode.singleClick {
            // The switch's checked state picks the sheet mode, and analytics records the matching
            // On or Off label.
            if (binding.switchNewPassCode.isChecked) {
                newPassCode(PassCodeType.ON)
                NoteAnalytics.editSecurity("On")

            } else {
                newPassCode(PassCodeType.OFF)
                NoteAnalytics.editSecurity("Off")
            }
        }

        binding.viewChangePassCode.singleClick {
            // Changing an existing passcode opens the sheet in FORGOT mode.
            newPassCode(PassCodeType.FORGOT)
        }
    }

    private fun checkSecurity() {
        // The whole check is limited to API 30 and up; on older versions the fingerprint views and
        // preference are left untouched here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            checkFinger {
                if (it) {
                    binding.viewFinger.visibility = View.VISIBLE
                    binding.titleViewFinger.visibility = View.VISIBLE
                    binding.switchFinger.isChecked = (AppPreference.enableFinger)
                } else {
                    binding.switchFinger.isChecked = false
                    AppPreference.enableFinger = false
                }
            }
        }
    }

    private fun checkFinger(callBack: (Boolean) -> Unit) {
        val context = this
        val biometricManager = BiometricManager.from(context)
        // Accepts either strong biometrics or the device credential. Only SUCCESS and
        // NONE_ENROLLED invoke the callback. HW_UNAVAILABLE and any other code leave callers doing
        // nothing. For example, a phone with a sensor but no enrolled fingerprint or lock returns
        // NONE_ENROLLED, which clears the switch in checkSecurity and launches enrollment from the
        // switch click.
        when (biometricManager.canAuthenticate(BIOMETRIC_STRONG or DEVICE_CREDENTIAL)) {
            BiometricManager.BIOMETRIC_SUCCESS ->
                callBack.invoke(true)

            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
            }

            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ->
                callBack.invoke(false)
        }
    }


    private fun newPassCode(type: PassCodeType) {
        securityCodeSheet = null
        // Not cancelable, so the sheet closes through its own flow and the listener, whose cancel
        // callback also refreshes the views.
        securityCodeSheet =
            SecurityCode().apply {
                isCancelable = false
            }

        securityCodeSheet?.passType = type
        securityCodeSheet?.listener = object : SecurityCodeInterface {
            override fun onPassCode() {
                statusPassCode()
            }

            override fun offPassCode() {
                // Turning the passcode off also disables fingerprint unlock, since that option
                // only applies while a passcode exists.
                AppPreference.enableFinger = false
                binding.switchFinger.isChecked = false
                statusPassCode()
            }

            override fun changePassCode() {
                statusPassCode()
            }

            override fun cancel() {
                Log.e("TAG", "cancel==securityCode" + AppPreference.securityCode.toString())
                statusPassCode()
            }

        }
        securityCodeSheet?.showDialog(supportFragmentManager)
    }

    fun statusPassCode() {
        // Any non-empty stored code counts as having a passcode. It enables the change row and the
        // fingerprint row with normal colors, while an empty code greys both out.
        if (AppPreference.securityCode.toString() != "") {
            enableViewChangePassCode()
            enableViewFinger(true, R.color.title_header, R.color.white, R.color.stroke_note_item)
        } else {
            unEnableViewChangePassCode()
            enableViewFinger(false, R.color.hint_security, R.color.hint_security, R.color.stroke_note_item)
        }
        binding.switchNewPassCode.isChecked = AppPreference.securityCode.toString() != ""
    }

    private fun enableViewChangePassCode() {
        binding.titleChangePassCode.setTextColorRes(R.color.title_header)
        binding.viewChangePassCode.isEnabled = true
        binding.viewChangePassCode.setStrokeColor(getColor(R.color.stroke_note_item))
    }

    private fun unEnableViewChangePassCode() {
        binding.viewChangePassCode.isEnabled = false
        binding.titleChangePassCode.setTextColorRes(R.color.hint_security)
        // The stroke color is the same in both states; only the enabled flag and the title color
        // differ.
        binding.viewChangePassCode.setStrokeColor(getColor(R.color.stroke_note_item))
    }

    private fun enableViewFinger(isEnable: Boolean, colorTitle: Int, colorSwitch: Int, strokeColor: Int) {
        binding.switchFinger.isEnabled = isEnable
        binding.titleFinger.setTextColorRes(colorTitle)
        binding.viewFinger.setStrokeColor(getColor(strokeColor))
        // A single-color list tints the thumb identically in every switch state.
        val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(this, colorSwitch))
        binding.switchFinger.thumbTintList = colorStateList
    }
}
