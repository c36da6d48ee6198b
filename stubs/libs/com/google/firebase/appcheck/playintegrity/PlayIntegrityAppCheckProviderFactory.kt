// Stand-in for Firebase App Check's Play Integrity provider (firebase-appcheck-playintegrity), which the registry here does not serve.
package com.google.firebase.appcheck.playintegrity

import com.google.firebase.appcheck.AppCheckProviderFactory

/** The factory for the Play Integrity attestation provider (one shared instance). */
class PlayIntegrityAppCheckProviderFactory private constructor() : AppCheckProviderFactory {
    companion object {
        private val shared = PlayIntegrityAppCheckProviderFactory()

        @JvmStatic
        fun getInstance(): PlayIntegrityAppCheckProviderFactory = shared
    }
}
