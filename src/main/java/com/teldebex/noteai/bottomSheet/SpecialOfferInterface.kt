/*
 * Callbacks for purchase success, purchase failure, opting out and going back.
 */
package com.teldebex.noteai.bottomSheet

interface SpecialOfferInterface {
    fun onBuyIAPDone()
    fun onBuyIAPFail()
    fun onDonotShowAgain()
    fun onBack()
}
