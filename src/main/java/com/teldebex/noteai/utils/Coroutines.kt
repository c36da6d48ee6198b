/*
 * Runs a suspending piece of work on the IO dispatcher and passes its result to a callback on the
 * main thread. It returns the Job of the outer main-thread coroutine.
 */
package com.teldebex.noteai.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object Coroutines {

    // =====================================================
    // Execute Queue Coroutine on IO Thread
    // =====================================================
    fun <T> ioToMainThread(work: suspend (() -> T), callback: ((T) -> Unit)): Job =

        CoroutineScope(Dispatchers.Main).launch {
            // The async runs in its own new IO scope rather than as a child, so cancelling the
            // returned Job stops the await and the callback but lets this work run on.
            val data = CoroutineScope(Dispatchers.IO).async {
                return@async work()

            }

            // =====================================================
            // Return data to main thread
            // =====================================================
            callback(data.await())
        }

}
