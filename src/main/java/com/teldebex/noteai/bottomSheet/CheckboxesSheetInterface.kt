/*
 * Callbacks for each action in the checkboxes sheet, one per tappable row.
 */
package com.teldebex.noteai.bottomSheet

interface CheckboxesSheetInterface {

    fun onClickFormat()
    fun onClickTakePhoto
                ()
    fun onClickChoosePhoto()
    fun onClickCheckboxes()
    fun onClickScanner()
    fun onClickColor()
}
