/*
 * Host callbacks for the gift dialog's purchase and other-plan choices.
 */
package com.teldebex.noteai.utils.popup

interface DialogGiftDiscountInterface {
    fun onClickedBuyIap()
    fun onClickedOtherPlan()
}
