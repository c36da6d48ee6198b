/*
 * Callback through which PromptItemAdapter reports a tapped card's description2 string.
 */
package com.teldebex.noteai.ui.template

interface PromptItemInterface {
    fun onClick(prompt: String)
}
