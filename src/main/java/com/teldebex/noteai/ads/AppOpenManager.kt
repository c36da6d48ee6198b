/*
 * Shows the passcode screen whenever the app comes back to the foreground. It does this by
 * listening to two sources. Per-activity lifecycle callbacks keep track of the activity currently
 * on screen, and a process-wide lifecycle observer calls passCode on each process start. passCode
 * reads the stored security code and the NoteManager.isShowPassCode flag, and it uses the tracked
 * activity to launch PassCodeActivity. All of this wiring happens only in the constructor that
 * takes the application.
 */
package com.teldebex.noteai.ads

import android.app.Activity
import android.app.ActivityOptions
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.teldebex.noteai.NoteApplication
import com.teldebex.noteai.iap.NewIapVer16Activity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.ui.settings.security.PassCodeActivity
import com.teldebex.noteai.ui.splash.SpnashActivity

class AppOpenManager : Application.ActivityLifecycleCallbacks {
    lateinit var myApplication: NoteApplication
    private var currentActivity: Activity? = null

    constructor() {}
    constructor(application: NoteApplication) {
        myApplication = application
        myApplication.registerActivityLifecycleCallbacks(this)
        val lifecycleListener: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                passCode()
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleListener)
    }

    /**
     * Launches only when a security code is stored and the flag is not yet set. The flag is set
     * before launching, so further starts do nothing while it stays true. The zero-resource custom
     * animation makes the passcode screen appear without a transition.
     */
    fun passCode() {
        if (ignoreActivities()) {
            Log.e("passcode", "currentActivity is SpnashActivity || IAP")
            return
        }
        if (AppPreference.securityCode
                .toString() != "" && !NoteManager.isShowPassCode
        ) {
            Log.e("TAG", "showPassCode")
            NoteManager.isShowPassCode = true
            val i = Intent(myApplication.applicationContext, PassCodeActivity::class.java)
            val options =
                ActivityOptions.makeCustomAnimation(myApplication.applicationContext, 0, 0)
            if (currentActivity != null) currentActivity!!.startActivity(i, options.toBundle())
        }
    }

    /**
     * The splash and in-app-purchase screens are exempt, so the passcode never covers them.
     */
    private fun ignoreActivities(): Boolean {
        if (currentActivity is SpnashActivity) {
            return true
        }
        return if (currentActivity is NewIapVer16Activity) {
            true
        } else false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    /**
     * Both started and resumed overwrite the tracked activity, so it follows whichever activity
     * came to the front last.
     */
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    /**
     * Clears the reference whichever activity is destroyed, so a finished activity is never used
     * to launch the passcode screen.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }
}
