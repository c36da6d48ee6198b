package com.teldebex.noteai.ads

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Asks for the passcode each time the whole app comes back to the foreground.
 */
class AppOpenLifecycleObserver(private val appOpenManager: AppOpenManager) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        appOpenManager.passCode()
    }
}
