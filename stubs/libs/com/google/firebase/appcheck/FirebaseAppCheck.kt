// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck), which the registry here does not serve.
// It records the installed provider factory; with no Firebase backend called here, no token is ever requested.
package com.google.firebase.appcheck

/** Supplies the attestation provider that App Check uses for the app's Firebase backend calls. */
interface AppCheckProviderFactory

class FirebaseAppCheck private constructor() {
    var installedFactory: AppCheckProviderFactory? = null
        private set
    var isTokenAutoRefreshEnabled = false
        private set

    @JvmOverloads
    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory, isTokenAutoRefreshEnabled: Boolean = true) {
        installedFactory = factory
        this.isTokenAutoRefreshEnabled = isTokenAutoRefreshEnabled
    }

    companion object {
        private val shared by lazy { FirebaseAppCheck() }

        @JvmStatic
        fun getInstance(): FirebaseAppCheck = shared
    }
}
