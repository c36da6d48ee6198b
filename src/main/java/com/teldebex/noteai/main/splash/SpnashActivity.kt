/*
 * Runs the launch screen. It picks an initial language, records the launch intent's action in
 * NoteManager.openShortCutAction, applies the stored night mode, shows the splash layout, creates
 * BillingViewModel and starts a NoteRemoteConfig fetch with an ActivityCallbackRunnable.
 * launchOnFirstOpen uses NoteRemoteConfig.open_app as a run-once guard before navigateAfterSplash,
 * which sends the user to the intro, the main screen or a paywall and then finishes the task's
 * activities. The companion helpers refresh both home-screen widget types by broadcasting an
 * update to every placed instance.
 */
package com.teldebex.noteai.main.splash

import android.appwidget.AppWidgetManager
import android.app.UiModeManager
import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import bindings.SplashBinding
import callbacks.ActivityCallbackRunnable
import com.airbnb.lottie.LottieAnimationView
import com.teldebex.noteai.MainActivity
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.iap.NewIapActivity
import com.teldebex.noteai.iap.NewIapVer16Activity
import com.teldebex.noteai.main.intro.IntroActivity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.NoteRemoteConfig
import com.teldebex.noteai.model.Language
import com.teldebex.noteai.widget.HomMiniAppWidget
import com.teldebex.noteai.widget.HomeAppWidget
import viewmodels.BillingViewModel
import java.util.Locale

class SpnashActivity : BaseActivity() {
    companion object {
        /**
         * Collects the ids of every placed mini widget and broadcasts ACTION_APPWIDGET_UPDATE to
         * its provider; with no widgets placed, the broadcast still goes out with an empty array.
         */
        fun refreshMiniWidget(
            activity: SpnashActivity
        ) {
            val miniWidgetIntent = Intent(activity, HomMiniAppWidget::class.java)
            miniWidgetIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            val ids = AppWidgetManager.getInstance(activity.application)
                .getAppWidgetIds(ComponentName(activity.application, HomMiniAppWidget::class.java))
            miniWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            activity.sendBroadcast(miniWidgetIntent)
        }

        /**
         * Works like refreshMiniWidget, but it first marks each home widget's collection view as
         * changed so the collection reloads its items.
         */
        fun refreshHomeWidget(
            activity: SpnashActivity
        ) {
            val intent = Intent(activity, HomeAppWidget::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            val ids = AppWidgetManager.getInstance(activity.application)
                .getAppWidgetIds(ComponentName(activity.application, HomeAppWidget::class.java))
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            val widgetManager = AppWidgetManager.getInstance(activity)
            for (widgetId in ids) {
                widgetManager.notifyAppWidgetViewDataChanged(widgetId, 2131297414)
            }
            activity.sendBroadcast(intent)
        }

        /**
         * The first call sets open_app and navigates, and later calls do nothing. onCreate clears
         * the flag when a shortcut action arrives, so that launch can navigate again.
         */
        fun launchOnFirstOpen(activity: SpnashActivity) {
            if (!NoteRemoteConfig.open_app) {
                NoteRemoteConfig.open_app = true
                if (!NoteManager.checkIap()) {
                    activity.navigateAfterSplash()
                } else {
                    activity.navigateAfterSplash()
                }
            }

        }
    }

    lateinit var binding: SplashBinding

    // Recreation requests are ignored on the splash screen
    override fun recreate() {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only runs while no language is stored: the device language is kept if
        // Language.createData lists it, and otherwise the app falls back to "en". For example, a
        // device set to "xx" that is not listed gets "en".
        if (AppPreference.languageCode == "") {
            val language: String = Locale.getDefault().language
            val languageHmm = Language.createData(this).filter { it.code == language }
            if (languageHmm.isNotEmpty()) {
                AppPreference.languageCode = language
            } else {
                AppPreference.languageCode = "en"
            }
        }
        // ACTION_SEND stores the action, then "++", then the shared text; a missing extra becomes
        // the text "null" through toString. Any other action is stored as it is, and a null action
        // becomes "".
        if (intent.action != Intent.ACTION_SEND) {
            NoteManager.openShortCutAction = intent.action ?: ""
        } else {
            NoteManager.openShortCutAction =
                "${intent.action}++" + intent.getStringExtra(Intent.EXTRA_TEXT).toString()
        }

        // A non-empty shortcut action resets the run-once flag, so launchOnFirstOpen will navigate
        // even if it already ran in this process.
        if (NoteManager.openShortCutAction != "") {
            NoteRemoteConfig.open_app = false
        }
        // Applied before inflation so the splash layout uses the stored mode.
        AppCompatDelegate.setDefaultNightMode(AppPreference.darkthemes)
        val view = layoutInflater.inflate(2131493107, null, false)
        // Fails like generated view binding when the layout lacks a required view
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val animationView =
            ViewBindings.findChildViewById<LottieAnimationView>(view, 2131296880) ?: missingView(2131296880)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131297032) ?: missingView(2131297032)
        binding = SplashBinding(view as LinearLayout, 7, animationView, progressBar)
        // Instantiates the activity's view model
        ViewModelProvider(this)[BillingViewModel::class.java]
        setContentView(binding.rootLayout())
        AppCompatDelegate.setDefaultNightMode(AppPreference.darkthemes)
        NoteRemoteConfig.get(ActivityCallbackRunnable(this, 7))
        // In automatic mode the system night mode is copied into darkthemes, with MODE_NIGHT_NO
        // used when the service is unavailable. This happens after setDefaultNightMode above, so
        // only later calls use the new value.
        if (AppPreference.auto_matic) {
            val darkModeStatus = this.getSystemService("uimode") as? UiModeManager
            AppPreference.darkthemes = (darkModeStatus?.nightMode ?: UiModeManager.MODE_NIGHT_NO)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * If the intro was already seen, a true checkIap opens MainActivity; otherwise a paywall
     * opens, chosen by whether v6_test_paywall is "1", with extras naming the splash as its source
     * and "goToMain" as its finish action. If the intro was not seen, IntroActivity opens.
     */
    fun navigateAfterSplash() {
        if (AppPreference.isIntro) {
            if (NoteManager.checkIap()) {
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                NoteAnalytics.iapShow("splash")
                val goIntent =
                    if (NoteRemoteConfig.v6_test_paywall == "1") NewIapVer16Activity::class.java else NewIapActivity::class.java

                val intent = Intent(this, goIntent)
                intent.putExtra("actionFinish", "goToMain")
                intent.putExtra("sourceType", "splash")
                startActivity(intent)
            }
        } else {
            startActivity(Intent(this, IntroActivity::class.java))
        }
        binding.progressBar.visibility = View.INVISIBLE
        // Closes this activity and the ones below it in the task, so pressing back from the new
        // screen does not return to the splash.
        finishAffinity()
    }

    override fun onResume() {
        super.onResume()
        applyOnResume()
    }
}
