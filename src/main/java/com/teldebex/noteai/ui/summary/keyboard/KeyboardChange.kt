package com.teldebex.noteai.ui.summary.keyboard

/**
 * The keyboard's state as KeyboardVisibilityMonitor reports it; height is 0 when closed.
 */
data class KeyboardChange(val height: Int, val isOpened: Boolean)
