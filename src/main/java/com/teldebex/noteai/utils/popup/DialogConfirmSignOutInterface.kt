/*
 * Callback the sign-out dialog invokes after the user taps OK.
 */
package com.teldebex.noteai.utils.popup

interface DialogConfirmSignOutInterface {
    fun onClickedOK()
}
