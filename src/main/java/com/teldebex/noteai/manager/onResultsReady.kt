/*
 * Callbacks that report listening state, final and partial recognition results, errors, and voice
 * start and end.
 */
package com.teldebex.noteai.manager

interface onResultsReady {
    fun onUpdatedListening(isListening: Boolean, isResult:Boolean = false)
    fun onResults(results: ArrayList<String>?)

    fun onError()
    fun onStreamingResult(partialResults: ArrayList<String>?)
    fun onBeginVoice()
    fun onEndVoice()
    fun onStopListening()
}
