/*
 * Callbacks of the rating dialog: a star count above zero, or a dismissal.
 */
package com.teldebex.noteai.utils.popup

interface DialogRateFragmentInterface {
    fun onClickedRating(rate: Float)
    fun onClickedDismiss()
}
