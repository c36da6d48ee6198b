package com.teldebex.noteai.ui.settings.feedback

/**
 * Called once the feedback has been handed on, just before the dialog closes.
 */
interface FeedbackFragmentInterface {
    fun sentFeedbackSuccessfully()
}
