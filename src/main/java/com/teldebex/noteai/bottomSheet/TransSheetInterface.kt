/*
 * Callbacks for item clicks, marked by isFromLanguage, and for the translate action.
 */
package com.teldebex.noteai.bottomSheet

interface TransSheetInterface {
    fun onClickItem(isFromLanguage:Boolean)
    fun onClickTrans()
}
