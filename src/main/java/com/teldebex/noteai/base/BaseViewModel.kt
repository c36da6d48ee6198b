package com.teldebex.noteai.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job

/**
 * Keeps the view model's latest request job.
 */
open class BaseViewModel : ViewModel() {
    lateinit var job: Job
        private set

    fun setJob(job: Job) {
        this.job = job
    }

    fun isInitializedJob(): Boolean = ::job.isInitialized
}
