/*
 * Receives chip taps as an adapter position and the chip's title.
 */
package com.teldebex.noteai.ui.template

interface TemplateInterface {
    fun onClick(index: Int, item: String)
}
