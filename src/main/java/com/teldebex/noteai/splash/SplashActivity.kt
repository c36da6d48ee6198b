/*
 * Runs the launch screen. onCreate applies the stored night mode, requests remote config and, when
 * automatic theming is on, maps the system night mode into AppPreference. onResume reads that
 * preference to choose between a light status bar and layout flags. checkAndNavigate sends
 * purchasers and zero-splashAd configs straight to goToMain and everyone else through the consent
 * gate. goToMain opens MainActivity after a delay, and the companion's initAds sets up Mobile Ads
 * and marks the activity ads-ready.
 */
package com.teldebex.noteai.splash

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.newway.libraries.nwbilling.NWBilling
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.main.MainActivity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.NoteRemoteConfig
import systemui.WindowUtils
import adsinit.SplashAdsListener
import newway.good.note.ai.notepad.notebook.checklist.gpt.R
import splashvm.SplashViewModel
import listener.IntroClickListener
import splashbinding.ActivitySplashBinding

class SplashActivity : BaseActivity() {

    /**
     * Public and nullable; onDestroy releases it only when it has been set.
     */
    var billing: NWBilling? = null

    lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        // The result is discarded, but the provider still creates the view model and keeps it for
        // this activity.
        ViewModelProvider(this).get(SplashViewModel::class.java)
        setContentView(binding.root)

        this.window.navigationBarColor = this.getColor(R.color.main_adapter)

        // This runs before the automatic branch updates darkthemes, so a newly mapped value is
        // only seen by later reads such as onResume.
        AppCompatDelegate.setDefaultNightMode(AppPreference.darkthemes)

        NoteRemoteConfig.get(this, IntroClickListener(this,5))
        if (AppPreference.auto_matic) {
            // Follow the system night mode; fall back to light mode when the service is unavailable
            val uiModeManager = this.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
            // Explicit system modes map to the same AppCompatDelegate mode; automatic and custom
            // system modes map to MODE_NIGHT_FOLLOW_SYSTEM.
            AppPreference.darkthemes = when (uiModeManager?.nightMode) {
                // For example, UiModeManager.MODE_NIGHT_AUTO (0) or MODE_NIGHT_CUSTOM (3) both
                // fall to the else branch and are stored as MODE_NIGHT_FOLLOW_SYSTEM (-1).
                null, UiModeManager.MODE_NIGHT_NO -> AppCompatDelegate.MODE_NIGHT_NO
                UiModeManager.MODE_NIGHT_YES -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        }

    }

    // Ignore recreation requests
    override fun recreate() {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()

        if (billing != null) {
            billing!!.destroy()
        }

    }

    override fun onResume() {
        super.onResume()

        // Light status bar icons for MODE_NIGHT_NO, or when night mode is not forced and not
        // active. The layout flags apply for MODE_NIGHT_YES or an active night mode.
        if (AppPreference.darkthemes == AppCompatDelegate.MODE_NIGHT_NO ||
            (AppPreference.darkthemes != AppCompatDelegate.MODE_NIGHT_YES && !isNightModeActive(this))
        ) {
            // For example, MODE_NIGHT_FOLLOW_SYSTEM (-1) with the system in light mode lands here.
            // The same mode with night active goes to the else branch. The assignment clears every
            // other visibility flag.
            this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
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
     * If the consentGate property from the base class is null, show is skipped and goToMain is
     * never called, so the screen stays put.
     */
    fun checkAndNavigate() {
        if (NoteManager.checkIap()) {
            goToMain()
        } else {
            if (NoteRemoteConfig.tools.splashAd == 0) {
                goToMain()
            } else {
                consentGate?.show(this) { goToMain() }
            }
        }
    }

    fun goToMain() {
        // The main looper makes the navigation run on the UI thread 200 ms later whatever thread
        // calls this; repeated calls each post one navigation.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            activityNavigator(MainActivity::class.java, true)
        }, 200)
    }

    companion object {
        const val INITIAL_VALUE: Int = 0

        fun initAds(activity: SplashActivity) {
            MobileAds.initialize(activity, SplashAdsListener(1))

            // Devices with these IDs receive test ads from the SDK.
            val configuration: RequestConfiguration = RequestConfiguration.Builder()
                .setTestDeviceIds(
                    listOf(
                        "8AA190BDC72408CD0FD0E594D22E96A7",
                        "8543B81E623FFC385AB667BB61865398",
                        "CFB2289C4432583CDFC9D999D003B9FA",
                        "2A2781C12F8DE545D35D480FB5D98A73",
                        "D41F9FF093E58F24A711FDC9A4E567F6",
                        "47985F3260BDCB23B8624F18F5A4820D",
                        "D17937D23E6FB2306CF73ED84463C763",
                        "5A864E98D3FFB92903C36BBF84EB02EB",
                        "16986CBD603A189B9C4F39095055C0A0",
                        "4DB3FF13E77A602CE3E1718567DA1900",
                        "F5BBDB74F6DE1DBE08EA8CB71EAF8C69",
                        "476D3803797FBE6FBC24BD3D0749F6E1",
                        "BF6B39870433EE567DF9AB363723B6DC",
                        "48220109E14FE602C4ECC15AFF61FC01"
                    )
                ).build()
            MobileAds.setRequestConfiguration(configuration)

            // This flag is set as soon as the calls above return, without waiting for the
            // listener's initialization callback.
            activity.setAdsReady(true)
        }

    }

}
