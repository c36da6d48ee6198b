/*
 * Runs the security settings screen, where the user turns a passcode on or off, changes it and
 * toggles fingerprint unlock. onCreate inflates the layout, builds SecurityBinding from its
 * required views, draws the initial state with updatePasscodeUi and gives four views a
 * SecurityClickListener, each with its own index. updatePasscodeUi enables or disables the
 * passcode and fingerprint controls depending on whether AppPreference.securityCode is empty.
 * showPasscodeSheet opens the passcode dialog, and on API 30 and above each onResume reports
 * biometric availability to a BiometricCallback.
 */
package com.teldebex.noteai.main.settings.security

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.materialswitch.MaterialSwitch
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import databinding.SecurityBinding
import listeners.BiometricCallback
import listeners.PasscodeSheetListener
import listeners.SecurityClickListener
import passcode.PasscodeCallback
import passcode.PasscodeDialogFragment
import utils.ViewUtils

class SecurityActivity : BaseActivity() {
    /**
     * Assigned in onCreate; updatePasscodeUi and setFingerprintState read it, so they must not run
     * before onCreate has built it.
     */
    lateinit var binding: SecurityBinding
    /**
     * Registered as a field initializer so it happens before the activity starts, which the
     * Activity Result API requires.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        com.google.firebase.b(17)
    )

    /**
     * Holds the sheet most recently built by showPasscodeSheet; each call replaces it.
     */
    var passcodeSheet: PasscodeDialogFragment? = null

    companion object {
        /**
         * Builds a new sheet on every call, with the caller's callback and a listener bound to
         * this activity; it is not cancelable, so back presses and outside taps do not dismiss it.
         */
        fun showPasscodeSheet(
            activity: SecurityActivity,
            callback: PasscodeCallback
        ) {
            activity.passcodeSheet = null
            activity.passcodeSheet = PasscodeDialogFragment()
            activity.passcodeSheet?.setCancelable(false)
            activity.passcodeSheet?.callback = callback
            activity.passcodeSheet?.listener = PasscodeSheetListener(activity)
            activity.passcodeSheet?.let {
                val fragmentManager = activity.supportFragmentManager
                // The sheet is not shown if it is already added, visible or has a dialog, or if
                // the fragment manager is destroyed or has saved its state, since a show after
                // state saving throws IllegalStateException.
                if (it.isAdded || fragmentManager.isDestroyed || fragmentManager.isStateSaved || it.dialog != null || it.isVisible) {
                } else it.show(fragmentManager, "AvailableFileSheet")
            }

        }
    }

    /**
     * An empty securityCode means no passcode, so the change-passcode view and the fingerprint
     * switch are disabled; any other value enables both. The title text resource is set only below
     * API 31.
     */
    fun updatePasscodeUi() {
        if (AppPreference.securityCode == "") {
            binding.viewChangePassCode.isEnabled = false
            if (Build.VERSION.SDK_INT < 31) ViewUtils.setTextResource(
                binding.titleChangePassCode,
                2131099899
            )
            binding.viewChangePassCode.strokeColor = getColor(2131100654)
            setFingerprintState(2131099899, 2131099899, false)

        } else {
            if (Build.VERSION.SDK_INT < 31) ViewUtils.setTextResource(
                binding.titleChangePassCode,
                2131100695
            )
            binding.viewChangePassCode.isEnabled = true
            binding.viewChangePassCode.strokeColor = getColor(2131100654)
            setFingerprintState(2131100695, 2131100735, true)
        }
        // The switch is checked exactly when a non-empty code is stored.
        binding.switchNewPassCode.isChecked = AppPreference.securityCode != ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NoteAnalytics.sendEventScreenTracking(screenName)
        if (Build.VERSION.SDK_INT < 31) window.navigationBarColor = getColor(2131100365)
        val view = layoutInflater.inflate(2131492893, null, false)
        // Fails like generated view binding when the layout lacks a required view
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each lookup ends in missingView when the view is absent, so the binding never holds a
        // null view.
        val btnBack = ViewBindings.findChildViewById<ImageButton>(view, 2131296424) ?: missingView(2131296424)
        val switchFinger = ViewBindings.findChildViewById<MaterialSwitch>(view, 2131297224) ?: missingView(2131297224)
        val switchNewPassCode =
            ViewBindings.findChildViewById<MaterialSwitch>(view, 2131297225) ?: missingView(2131297225)
        val titleChangePassCode =
            ViewBindings.findChildViewById<TextView>(view, 2131297274) ?: missingView(2131297274)
        val titleFinger = ViewBindings.findChildViewById<TextView>(view, 2131297279) ?: missingView(2131297279)
        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131297289) ?: missingView(2131297289)
        val firstCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131297346) ?: missingView(2131297346)
        val secondCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131297365) ?: missingView(2131297365)
        val constraintLayout =
            ViewBindings.findChildViewById<ConstraintLayout>(view, 2131297368) ?: missingView(2131297368)
        val thirdCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131297382) ?: missingView(2131297382)
        // The layout root must be a ConstraintLayout or this cast throws ClassCastException.
        val root = view as ConstraintLayout
        binding = SecurityBinding(
            root,
            btnBack,
            switchFinger,
            switchNewPassCode,
            titleChangePassCode,
            titleFinger,
            linearLayout,
            firstCard,
            secondCard,
            constraintLayout,
            thirdCard
        )
        setContentView(root)
        // Runs before the listeners are attached, so the first state the user sees comes from the
        // stored passcode.
        updatePasscodeUi()
        // The index tells the shared SecurityClickListener class which of the four views was
        // clicked.
        ViewUtils.setClickListener(binding.btnBack, SecurityClickListener(this, 0))
        ViewUtils.setClickListener(binding.switchFinger, SecurityClickListener(this, 1))
        ViewUtils.setClickListener(binding.switchNewPassCode, SecurityClickListener(this, 2))
        ViewUtils.setClickListener(binding.viewChangePassCode, SecurityClickListener(this, 3))
    }

    /**
     * Because the check runs on every resume, enrollment changes made while the user was away are
     * picked up on return.
     */
    override fun onResume() {
        super.onResume()
        prepareOnResume()
        applyOnResume()
        if (Build.VERSION.SDK_INT >= 30) {
            checkBiometricAvailability(BiometricCallback(this, 0))
        }
    }

    /**
     * Asks whether a strong biometric or the device credential can authenticate. Success passes
     * true and no enrollment passes false; any other result, such as missing hardware, never calls
     * the callback.
     */
    fun checkBiometricAvailability(callback: BiometricCallback) {
        val biometricManager = BiometricManager.from(this)
        val canAuthenticateResult = biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL
        )
        when (canAuthenticateResult) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                callback.invoke(true)
            }

            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                callback.invoke(false)
            }
        }
    }


    /**
     * titleColor and thumbTintColor are resource ids: the first goes to setTextResource, and the
     * second is resolved into a single-color thumb tint. The boolean only enables or disables the
     * switch, and the stroke color is the same in both cases.
     */
    fun setFingerprintState(titleColor: Int, thumbTintColor: Int, boolean: Boolean) {
        binding.switchFinger.isEnabled = boolean
        ViewUtils.setTextResource(binding.titleFinger, titleColor)
        binding.viewFingerprint.strokeColor = getColor(2131100654)
        binding.switchFinger.thumbTintList = ColorStateList.valueOf(ContextCompat.getColor(this, thumbTintColor))
    }
}
