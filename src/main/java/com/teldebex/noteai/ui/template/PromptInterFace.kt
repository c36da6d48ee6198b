/*
 * Callback through which PromptAdapter reports the prompt text of a clicked item.
 */
package com.teldebex.noteai.ui.template

interface PromptInterFace {
    fun onClick(prompt: String)
}
