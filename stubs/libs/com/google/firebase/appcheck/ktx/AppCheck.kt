// Stand-in for the Kotlin extensions of Firebase App Check (firebase-appcheck-ktx), which the registry here does not serve.
package com.google.firebase.appcheck.ktx

import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.ktx.Firebase

val Firebase.appCheck: FirebaseAppCheck
    get() = FirebaseAppCheck.getInstance()
