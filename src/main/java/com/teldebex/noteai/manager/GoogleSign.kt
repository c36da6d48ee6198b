package com.teldebex.noteai.manager

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.teldebex.noteai.R

/**
 * Google Sign-In for the account screens. The screen builds the client, launches its sign-in
 * intent and passes the result back here; the id token or the failure goes to socialLogin.
 */
object GoogleSign {
    var googleClient: GoogleSignInClient? = null
    var socialLogin: SocialLoginInterface? = null

    fun conFigGoogleSignIn2(activity: Activity) {
        // The id token is issued for the server's web client id, which checks it at login_google.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(activity.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        googleClient = GoogleSignIn.getClient(activity, options)
    }

    /**
     * A cancelled picker reports a failure without a message, so the screen only restores its
     * views.
     */
    fun onActivityGoogle2(code: Int, data: Intent?) {
        if (code == Activity.RESULT_OK && data != null) {
            getDataFromActivity(data)
        } else {
            socialLogin?.loginFailGoogle()
        }
    }

    private fun getDataFromActivity(data: Intent) {
        try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            val idToken = account?.idToken
            if (idToken != null) {
                socialLogin?.loginSuccessGoogle(idToken)
            } else {
                socialLogin?.loginFailGoogle()
            }
        } catch (e: ApiException) {
            socialLogin?.loginFailGoogle(e.localizedMessage)
        }
    }

    // Only a client built in this run is signed out.
    fun signOutGoogle2() {
        googleClient?.signOut()
    }
}
