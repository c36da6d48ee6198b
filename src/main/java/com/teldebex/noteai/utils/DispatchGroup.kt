package com.teldebex.noteai.utils

/**
 * Use to wait for a queue of jobs asynchronously and be notified when they are finished
 */
class DispatchGroup {
    private var runnable: (() -> Unit)? = null
    private var count = 0

    // =====================================================
    // Enter group
    // =====================================================
    @Synchronized fun enter() {
        count++
    }

    // =====================================================
    // Leave group whenever job completes
    // =====================================================
    @Synchronized fun leave() {
        count--
        notifyGroup()
    }

    // =====================================================
    // Notify when all jobs queue completed
    // =====================================================
    @Synchronized fun notify(r: () -> Unit) {
        // If nothing is pending, r runs immediately on the calling thread.
        runnable = r
        notifyGroup()
    }

    /**
     * The callback runs on every notify or leave that finds count at or below zero, so it can fire
     * more than once.
     */
    private fun notifyGroup() {
        if (count <= 0) runnable?.invoke()
    }
}
