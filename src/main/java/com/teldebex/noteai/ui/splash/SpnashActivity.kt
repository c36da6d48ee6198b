/*
 * Splash screen that records how the app was launched, fills in default language preferences, and
 * then runs a chain of asynchronous checks before moving on to the intro, main or paywall screen.
 * The chain runs setUpView, config and the remote config fetch, then setUpBilling. Online,
 * setUpBilling goes through checkIdentify and usually checkEntitlement; offline, it goes straight
 * to showOpenAdd. showOpenAdd makes sure the database is ready and calls router, which starts the
 * next activity and finishes the splash. Each callback in this chain rechecks isUiActive, so the
 * chain stops without routing once the activity is no longer resumed and attached.
 */
package com.teldebex.noteai.ui.splash

import android.app.ActivityOptions
import android.app.UiModeManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.SplashActivityBinding
import com.teldebex.noteai.dialog.UpdateAvailableDialog
import com.teldebex.noteai.dialog.UpdateAvailableInterface
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.NoteRemoteConfig
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.model.Language
import com.teldebex.noteai.ui.intro.IntroActivity
import com.teldebex.noteai.ui.main.MainActivity
import com.teldebex.noteai.ui.settings.feedback.FeedbackFragment
import com.teldebex.noteai.ui.settings.feedback.FeedbackFragmentInterface
import com.teldebex.noteai.ui.user.signup.SignUpViewModel
import com.teldebex.noteai.widget.HomMiniAppWidget
import com.teldebex.noteai.widget.HomeAppWidget
import java.util.Locale

class SpnashActivity : BaseActivity() {
    private lateinit var viewModel: SplashViewModel
    private lateinit var viewModelSignUp: SignUpViewModel
    /**
     * This is assigned in setUpView after the early-return check. router reads it, but router is
     * only reached through config, which runs after the assignment.
     */
    private lateinit var binding: SplashActivityBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Orientation is locked on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            blockOrientation()
        }
        // This resets the note sort to modified time on every launch of the splash.
        AppPreference.isSortByTimeModified = true
        setTransparentNavigationBar()
        this.getLocate()
        this.setUpView()
    }

    fun setUpView() {
        var action = intent?.action
        // A MAIN launch that follows a notification launch returns here, before the layout, the
        // view models and config are set up. So this instance never routes or finishes on its own.
        if (NoteManager.openShortCutAction == IntentShortCut.NOTIFICATION.value && action ==   "android.intent.action.MAIN") {
            Log.e("router","Ignore this launch (from system restart)")
            return
        }
        // The literal equals Intent.ACTION_SEND. A share launch stores the action and the shared
        // text joined by "++", for example "android.intent.action.SEND++hello". A missing text
        // extra becomes "android.intent.action.SEND++null" through toString.
        if (intent.action != "android.intent.action.SEND") {
            NoteManager.openShortCutAction = intent.action ?: ""
        }
        else {
            val shareText = intent.getStringExtra(Intent.EXTRA_TEXT).toString()
            NoteManager.openShortCutAction = intent.action + "++" + shareText
        }
        // A non-empty action re-arms the one-shot guard that showOpenAdd checks, so routing can
        // run again in the same process.
        if (NoteManager.openShortCutAction != "") {
            NoteRemoteConfig.open_app = false
        }
        binding =SplashActivityBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this)[SplashViewModel::class.java]
        viewModelSignUp = ViewModelProvider(this)[SignUpViewModel::class.java]
        setContentView(binding.root)
        this.config()
        // The theme follows the system night mode only in automatic mode. The system mode is
        // stored as its AppCompatDelegate mode: AUTO and CUSTOM follow the system, and
        // MODE_NIGHT_NO is used when the UI mode service is unavailable.
        if (AppPreference.auto_matic && !isFinishing && !isDestroyed) {
            val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
            AppPreference.darkthemes = when (uiModeManager?.nightMode) {
                null, UiModeManager.MODE_NIGHT_NO -> AppCompatDelegate.MODE_NIGHT_NO
                UiModeManager.MODE_NIGHT_YES -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        }
    }

    fun config() {
        // If the fetch callback arrives while the activity is not resumed, isUiActive is false and
        // the splash flow stops here.
        NoteRemoteConfig.get {
            if(!isUiActive()) return@get
            try {
                // Any exception thrown synchronously by these calls is caught and ignored. The
                // widget broadcasts are sent only after setUpBilling returns without throwing.
                this.setUpBilling()
                broadcastToWidget()
                broadcastToMiniWidget()
            } catch (e: Exception) {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    fun router() {
        if(!isUiActive()) return
        binding.progressBar.visibility = View.INVISIBLE
        // When a forced update is needed, this returns before finish(), so the splash stays open
        // under the update dialog.
        if (this.checkUpdateAvailable()) return
        // An audio_id of 0 means no widget audio was passed. A non-zero id is forwarded to
        // MainActivity.
        val fromWidget = getIntent().getIntExtra("audio_id", 0)
        // Routing rules: intro not yet done goes to IntroActivity. When checkIap() is true,
        // MainActivity opens. When it is false, a widget audio id still opens MainActivity, and
        // otherwise the paywall opens and is told to continue to main.
        if (AppPreference.isIntro) {
            if (NoteManager.checkIap()) {
                val intent = Intent(this, MainActivity::class.java).apply {
                    putExtra("audio_id", fromWidget)
                }
                // Zero animation resources mean the activity switch has no transition animation.
                startActivity(
                    intent, ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle()
                )
            } else {
                if (fromWidget != 0) {
                    val intent = Intent(this, MainActivity::class.java).apply {
                        putExtra("audio_id", fromWidget)
                    }
                    startActivity(
                        intent, ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle()
                    )
                } else {
                    NoteAnalytics.paywallView("paywall_splash")
                    val intent = Intent(this, getNewIAP()).apply {
                        putExtra("actionFinish", "gotoMain")
                        putExtra("sourceType", "splash")
                    }
                    startActivity(
                        intent, ActivityOptions.makeCustomAnimation(
                            this, 0, 0
                        ).toBundle()
                    )
                }
            }
        } else {
            startActivity(
                Intent(this, IntroActivity::class.java),
                ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle()
            )
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        if (!isFinishing && !isDestroyed) {
            finish()
        }
    }



    /**
     * This is a one-shot gate. It proceeds only while NoteRemoteConfig.open_app is false and sets
     * the flag to true first, so a second call in the same process does nothing until setUpView
     * resets it.
     */
    private fun showOpenAdd() {
        if(!isUiActive()) return
        Log.e("TAG", "showOpenAdd--" + NoteRemoteConfig.open_app)
        if (!NoteRemoteConfig.open_app) {
            NoteRemoteConfig.open_app = true
            if (!DataBaseManager.isRealmInitialized()) {
                Log.e("TGA", "not init")
                // On a failed Realm setup, only a toast with the stored error is shown, and router
                // is never called, so the splash stays open.
                DataBaseManager.setUpRealm {
                    if(!isUiActive()) return@setUpRealm
                     if (it) {
                        DataBaseManager.getArrayNote()
                         router()
                    } else {
                         if(!isUiActive()) return@setUpRealm
                        showToast(AppPreference.error_realm.toString())
                    }
                }

            } else {
                DataBaseManager.getArrayNote()
                router()

            }
        }

    }


    /**
     * The data-changed call on R.id.viewWidgetNote makes each placed home widget refresh that
     * view's data. The update broadcast with the same ids then triggers the provider's update.
     * With no widgets placed, the loop does nothing and the broadcast carries an empty id array.
     */
    private fun broadcastToWidget() {
        val intent = Intent(this, HomeAppWidget::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val ids = AppWidgetManager.getInstance(application).getAppWidgetIds(
            ComponentName(
                application, HomeAppWidget::class.java
            )
        )
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        val widgetManager = AppWidgetManager.getInstance(this)
        for (id in ids) {
            widgetManager.notifyAppWidgetViewDataChanged(id, R.id.viewWidgetNote)
        }
        sendBroadcast(intent)
    }

    /**
     * Only the update broadcast is sent here. Unlike the large widget, no collection view is
     * notified.
     */
    private fun broadcastToMiniWidget() {
        val intent = Intent(this, HomMiniAppWidget::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        intent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(
                application
            ).getAppWidgetIds(
                ComponentName(
                    application, HomMiniAppWidget::class.java
                )
            )
        )
        sendBroadcast(intent)
    }


    /**
     * Each preference is filled only while it is still empty, so a user's choice is never
     * overwritten. For example, a device language of "fr" is stored as the language code only if
     * Language.createData lists "fr"; otherwise "en" is stored. Both name preferences receive the
     * English display name, such as "French".
     */
    fun getLocate() {
        Log.e("TAG", "locate=" + AppPreference.languageCode)
        if (AppPreference.languageCode == "") {
            val listLanguage = Language.createData(this)
            val deviceLanguage =  Locale.getDefault().getLanguage()
            val listLanguageNew = listLanguage.filter { it.code == deviceLanguage }
            if (listLanguageNew.isNotEmpty()) {
                AppPreference.languageCode = deviceLanguage
            } else {
                AppPreference.languageCode = "en"
            }
        }

        if (AppPreference.language_trans == "") {
            val languageDS =  Locale.getDefault().getDisplayLanguage(Locale.ENGLISH)
            AppPreference.language_trans = languageDS
        }

        if (AppPreference.arrayLanguage == "") {
            var dsn =  Locale.getDefault().getDisplayLanguage(Locale.ENGLISH)
            AppPreference.arrayLanguage = dsn
        }
    }

    fun setUpBilling() {
        // Offline launches skip user identification and the entitlement sync and go straight to
        // showOpenAdd.
        if (isOnline(this)) {
            checkIdentify()
        } else {
            if (!isFinishing && !isDestroyed) {
                showOpenAdd()
            }
        }
    }


    fun checkIdentify() {
        // Identification runs once, only for a user with a non-empty token who has not yet been
        // identified. Everyone else goes directly to the entitlement check.
        if (AppPreference.token != "" && !AppPreference.setUserIdentify) {
            Log.e("TAG", "not indentify")
            viewModelSignUp.getInfor {
                if(!isUiActive()) return@getInfor
                when (it) {
                    "1" -> {
                        // If the user info has no data, toString yields "null" as the id. On this
                        // "1" path, showOpenAdd follows identification without calling
                        // checkEntitlement.
                        val userId = NoteManager.userInfor.data?.id.toString()
                        viewModelSignUp.setUserIdentify(userId) {
                            if(!isUiActive()) return@setUserIdentify
                            this.showOpenAdd()
                        }
                    }

                    else -> {
                        this.checkEntitlement()
                    }
                }

            }
        } else {
            this.checkEntitlement()
        }
    }

    fun checkEntitlement() {
        if(!isUiActive())return
        // The Boolean result is ignored, so showOpenAdd runs after both a successful and a failed
        // sync.
        viewModel.checkEntitlement() {
            if(!isUiActive()) return@checkEntitlement
            this.showOpenAdd()
        }
    }

    fun isUiActive(): Boolean {
        // Requiring the RESUMED state means a callback that arrives while the activity is paused
        // or stopped is dropped. Nothing retries it later.
        return !isFinishing && !isDestroyed && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && window != null && window.decorView != null && window.decorView.isAttachedToWindow
    }

    /**
     * This returns true when a forced update dialog was shown, which tells router to stop. The
     * dialog cannot be cancelled, so the user has to pick one of its actions.
     */
    fun checkUpdateAvailable(): Boolean {
        if (NoteRemoteConfig.needsForceUpdate()) {
            val dialog = UpdateAvailableDialog()
            dialog.isCancelable = false
            dialog.listener = object : UpdateAvailableInterface {
                override fun onClickUpdate() {
                    try {
                        // This opens the store app through the market scheme. If no activity
                        // handles that URI, the exception is caught and the web store page is
                        // opened instead.
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse(
                                    "market://details?id=" + this@SpnashActivity.getPackageName()
                                )
                            )
                        )
                    } catch (anfe: Exception) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse(
                                    "https://play.google.com/store/apps/details?id=" + this@SpnashActivity.getPackageName()
                                )
                            )
                        )
                    }
                }

                // Choosing later opens the feedback sheet instead of continuing, and a toast
                // confirms when the feedback was sent. The sheet is not shown once the activity is
                // finishing or destroyed.
                override fun onClickLater() {
                    val fragment = FeedbackFragment()
                    fragment.setListener(object : FeedbackFragmentInterface {
                        override fun sentFeedbackSuccessfully() {
                            val string = getString(R.string.your_feedback_has_been_sent)
                            showToast(string)
                        }
                    })
                    if (!isFinishing && !isDestroyed) {
                        fragment.show(supportFragmentManager, "FeedbackFragment")
                    }
                }

                override fun onClickWhatsNew() {

                }
            }
            dialog.showDialog(supportFragmentManager)
            return true
        }
        return false

    }
}
