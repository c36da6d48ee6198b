// Stand-in for the Kotlin extensions of Firebase Realtime Database (firebase-database-ktx), which the registry here does not serve.
package com.google.firebase.database.ktx

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()
