/*
 * Sets up the process when the app starts: it publishes this object as a global instance, then
 * starts local storage, app-open ad tracking, purchase, attribution, analytics, push and Firebase
 * SDKs in one fixed sequence. Every caller of applicationContext gets the context after it passes
 * through ContextHelper.wrap. The companion's lazy context provider reads the instance, so it
 * works only after initialize has set it. Any exception in initialize is only logged, and the
 * remaining setup steps are then skipped.
 */
package com.teldebex.noteai

import helper.ConfigurationHelper
import helper.ContextHelper
import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import lazy.LazyFactory
import lazy.LazyHolder
import com.example.cca.manager.qonversion_iap.NWQonversion
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.appsflyer.api.PurchaseClient
import com.appsflyer.api.Store
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.color.DynamicColors
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.ktx.appCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.ktx.Firebase
import com.onesignal.OneSignal
import com.teldebex.noteai.ads.AppOpenLifecycleObserver
import com.teldebex.noteai.ads.AppOpenManager
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey
import datasource.InAppPurchaseDataSource
import datasource.SubscriptionPurchaseDataSource
import io.realm.Realm
import java.util.UUID
import callback.ActivityLifecycleTracker
import callback.InAppValidationListener
import callback.NotificationClickListener
import callback.SubscriptionValidationListener

class NoteApplication : MultiDexApplication() {
    /**
     * Implemented in native code from the library loaded in the companion's init block.
     */
    external fun getSignature(tag: String): String
    val logTag = "TAG"

    val configurationHelper = ConfigurationHelper()

    var initialized = false

    /**
     * Delegates to appContextProvider, so the first call runs its lambda once, and that call
     * throws if instance is still null.
     */
    object ContextHolder {
        fun getContext() : Context = appContextProvider.getValue()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installs the extra dex files as soon as the base context is attached, before onCreate
        // runs.
        MultiDex.install(this)
    }

    override fun getApplicationContext(): Context =
        ContextHelper.wrap(super.getApplicationContext())

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ContextHelper.wrap(this)
    }

    companion object {
        var instance: NoteApplication? = null
        /**
         * Read lazily, so instance!! is checked only on first access, not when the companion is
         * created.
         */
        val appContextProvider: LazyHolder<Context> = LazyFactory.create { instance!!.applicationContext }

        val appInstance: NoteApplication
            get() = instance!!

        val appContext: Context
            get() = ContextHolder.getContext()

        init {
            // Runs once when the companion is first initialized, before any native call such as
            // getSignature.
            System.loadLibrary("libs")
        }
    }

    override fun onCreate() {
        super.onCreate()
        try {
            initialize()
        } catch (e: Exception) {
            Log.e(logTag, "Application initialization failed", e)
        }
    }

    fun initialize() {
        NoteManager.device_id
        instance = this
        AppPreference.init(this)
        Realm.init(this)
        // One tracker receives both per-activity callbacks and process foreground and background
        // events through the observer wrapper.
        val activityTracker = AppOpenManager()
        activityTracker.myApplication = this
        registerActivityLifecycleCallbacks(activityTracker)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppOpenLifecycleObserver(activityTracker))

        // Qonversion must exist before the AppsFlyer listener below calls
        // Qonversion.getSharedInstance().
        NWQonversion.createQonversion(this, "YOUR_QONVERSION_PROJECT_KEY")

        val uniqueID =
            Settings.Secure.getString(ContextHolder.getContext().contentResolver, Settings.Secure.ANDROID_ID)
        // A name-based UUID from ANDROID_ID, so the same ANDROID_ID always gives the same id. A
        // null ANDROID_ID makes !! throw, which ends initialize here.
        val deviceId = UUID.nameUUIDFromBytes(uniqueID!!.toByteArray()).toString()
        NoteManager.device_id = deviceId

        val conversionListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener{
            // On successful attribution, links this install's AppsFlyer UID to the Qonversion
            // user. The other callbacks ignore their events.
            override fun onConversionDataSuccess(conversionData: Map<String, Any>) {

                val afUID = AppsFlyerLib.getInstance().getAppsFlyerUID(this@NoteApplication)
                if (afUID != null) {
                    // Set Qonversion's User Property with key AppsFlyerUserId
                    Qonversion.getSharedInstance().setUserProperty(QUserPropertyKey.AppsFlyerUserId, afUID)
                }
            }

            override fun onConversionDataFail(errorMessage: String) {
            }

            override fun onAppOpenAttribution(conversionData: Map<String, String>) {
            }

            override fun onAttributionFailure(errorMessage: String) {
            }
        }
        val af = AppsFlyerLib.getInstance()
        // The SDK must be initialized with the listener before start begins tracking.
        af.init( "YOUR_APPSFLYER_DEV_KEY" , conversionListener, this )
        af.start(this)
        AppsFlyerAdRevenue.initialize(AppsFlyerAdRevenue.Builder(this).build())
        // Uses the wrapped application context and observes Google Play transactions outside
        // sandbox mode.
        PurchaseClient.Builder(applicationContext, Store.GOOGLE)
            .logSubscriptions(true)
            .autoLogInApps(true) // set autoLogInApps(false) to stop forwarding in-app purchase events
            .setSandbox(false)
            .setSubscriptionPurchaseEventDataSource(SubscriptionPurchaseDataSource())
            .setInAppPurchaseEventDataSource(InAppPurchaseDataSource())
            .setSubscriptionValidationResultListener(SubscriptionValidationListener(this))
            .setInAppValidationResultListener(InAppValidationListener(this))
            .build()
            .startObservingTransactions()
        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID")
        OneSignal.Notifications.addClickListener(NotificationClickListener(this))
        FacebookSdk.sdkInitialize(this)
        AppEventsLogger.activateApp(this)

        if (!initialized) {
            AppPreference.numberOpenApp += 1
            AppPreference.clearAllAdsNote()
            AppPreference.numberOpenApp.toString()
        }
        // Firebase must be initialized before Firebase.appCheck is used.
        FirebaseApp.initializeApp(this)
        Firebase.appCheck.installAppCheckProviderFactory(
            // Use PlayIntegrityAppCheckProviderFactory in production.
            PlayIntegrityAppCheckProviderFactory.getInstance(),
        )
        initialized = true
        // Adjust is started in its production environment.
        val config2 = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION)
        Adjust.initSdk(config2)
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        // Applies dynamic colors to each activity on devices that support them.
        DynamicColors.applyToActivitiesIfAvailable(this)
    }
}
