// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which the registry here does not serve.
// The app only takes a reference to one path (manager.RealtimeDatabase.myRef) and reads or writes nothing through it.
package com.google.firebase.database

class FirebaseDatabase private constructor() {
    fun getReference(path: String): DatabaseReference = DatabaseReference(path)

    companion object {
        private val shared by lazy { FirebaseDatabase() }

        @JvmStatic
        fun getInstance(): FirebaseDatabase = shared
    }
}

class DatabaseReference internal constructor(path: String)
