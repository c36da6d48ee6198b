/*
 * Receives the text of the suggestion picked in a suggestion sheet.
 */
package com.teldebex.noteai.bottomSheet

interface SuggessSheetInterface {
    fun onClick(sugg: String)
}
