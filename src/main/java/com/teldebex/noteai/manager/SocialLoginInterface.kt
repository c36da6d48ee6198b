/*
 * Callback contract for Google sign-in, passing an ID token on success or an optional message on
 * failure.
 */
package com.teldebex.noteai.manager

interface SocialLoginInterface {
    fun loginSuccessGoogle(idToken: String)
    fun loginFailGoogle(message: String? = null)
}
