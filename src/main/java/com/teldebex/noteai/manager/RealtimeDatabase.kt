/*
 * Exposes one Firebase Realtime Database reference at a fixed path and a nullable hash that other
 * code fills in. setup() has an empty body.
 */
package com.teldebex.noteai.manager

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase

object RealtimeDatabase {
    private val TAG = RealtimeDatabase::class.java.simpleName
    private val database: FirebaseDatabase = Firebase.database

    val myRef: DatabaseReference = database.getReference("key_hash_hmac/key")

    var hash : String? = null

    fun setup() {
    }
}
