package com.teldebex.noteai.ui.summary.keyboard

/**
 * Options of KeyboardVisibilityMonitor. With both off, the first two layouts are skipped and every
 * later height is reported, even when the open state has not changed.
 */
data class KeyboardObservableSettings(
    val notifyInitialLayouts: Boolean = false,
    val deferFirstMatchingState: Boolean = false,
)
