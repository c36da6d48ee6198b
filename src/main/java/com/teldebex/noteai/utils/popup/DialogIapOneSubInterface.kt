/*
 * Callbacks a purchase dialog runs after it dismisses itself.
 */
package com.teldebex.noteai.utils.popup

interface DialogIapOneSubInterface {
    fun onClickedBuyIap()
    fun onClickedDismiss()
}
