/*
 * Shows the forgot-password screen. onCreate inflates the layout, tightens margins on short
 * displays and attaches click listeners to the root, back button and send-code button. onResume
 * sets the status bar to match the night mode. Back closes the activity, and setInputEnabled lets
 * other code lock or unlock the email field and the send button together.
 */
package com.teldebex.noteai.user.forgotPass

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import forgotbinding.ActivityForgotPassBinding
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.manager.AppPreference
import systemui.WindowUtils
import newway.good.note.ai.notepad.notebook.checklist.gpt.R
import forgotlistener.ForgotPassClickListener
import forgotvm.ForgotPassViewModel
import viewutils.ViewUtils

class ForgotPassActivity : BaseActivity() {
    lateinit var viewModel: ForgotPassViewModel

    lateinit var binding: ActivityForgotPassBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = getColor(R.color.main_adapter)
        binding = ActivityForgotPassBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this)[ForgotPassViewModel::class.java]

        setContentView(binding.root)

        // Tighter spacing on short screens
        if (ViewUtils.getDisplayMetrics(this).heightPixels < 2000) {
            // heightPixels is in pixels, not dp, so a 1920-pixel-tall display takes this branch.
            // Only the 10 and 20 values go through dpToPx; the 5, 10 and 15 arguments are passed
            // unconverted.
            setMargins(binding.btnBack, ViewUtils.dpToPx(this, 10f), ViewUtils.dpToPx(this, 10f), 0)
            setMargins(binding.btnSendCode, 0, ViewUtils.dpToPx(this, 20f), 5)
            setMargins(binding.lbSignIn, 0, 0, 10)
            setMargins(binding.lbExplaint, 0, 0, 15)
        }

        // Each view gets its own listener instance; the integer 0, 1 or 2 is the only thing that
        // tells them apart.
        ViewUtils.setOnClick(binding.root, ForgotPassClickListener(this, 0))
        ViewUtils.setOnClick(binding.btnBack, ForgotPassClickListener(this, 1))
        ViewUtils.setOnClick(binding.btnSendCode, ForgotPassClickListener(this, 2))

    }

    override fun onResume() {
        super.onResume()
        // Light status bar icons unless night mode is forced, or active and not forced off.
        if (AppPreference.darkthemes == AppCompatDelegate.MODE_NIGHT_NO ||
            (AppPreference.darkthemes != AppCompatDelegate.MODE_NIGHT_YES && !isNightModeActive(this))
        ) {
            // This is reached for MODE_NIGHT_NO, or for any mode except MODE_NIGHT_YES while night
            // is inactive. The assignment replaces all other visibility flags.
            this.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // 1280 = SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            WindowUtils.setSystemUiFlags(
                this.window,
                1280,
                0
            )
        }
    }

    /**
     * Finishing without calling super closes the screen without running back callbacks registered
     * on the dispatcher.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        this.finish()
    }


    /**
     * The two views always share one enabled state, so the email field and the send button cannot
     * be out of step after a call.
     */
    fun setInputEnabled(isEnabled: Boolean) {
        binding.enterEmail.isEnabled = isEnabled
        binding.btnSendCode.isEnabled = isEnabled
    }

}
