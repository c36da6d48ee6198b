// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck), which the registry here does not serve.
// With no Firebase backend called here, no token is ever requested, so installing a provider keeps nothing.
package com.google.firebase.appcheck

/** Supplies the attestation provider that App Check uses for the app's Firebase backend calls. */
interface AppCheckProviderFactory

class FirebaseAppCheck private constructor() {
    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory, isTokenAutoRefreshEnabled: Boolean = true) {}

    companion object {
        private val shared by lazy { FirebaseAppCheck() }

        @JvmStatic
        fun getInstance(): FirebaseAppCheck = shared
    }
}
