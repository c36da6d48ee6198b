/*
 * Single save callback that hands its implementer one title string.
 */
package com.teldebex.noteai.dialog

interface DialogEditTitleInterface {
    fun onClickSave(title : String)
}
