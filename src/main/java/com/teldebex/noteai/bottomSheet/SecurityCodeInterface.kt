/*
 * Callbacks for turning on, changing, turning off or cancelling a passcode.
 */
package com.teldebex.noteai.bottomSheet

interface SecurityCodeInterface {
    fun onPassCode()
    fun changePassCode()
    fun offPassCode()

    fun cancel()
}
