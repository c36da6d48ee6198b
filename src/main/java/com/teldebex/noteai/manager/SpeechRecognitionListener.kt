/*
 * Gives every RecognitionListener callback an empty body, so open subclasses override only the
 * events they need.
 */
package com.teldebex.noteai.manager

import android.os.Bundle
import android.speech.RecognitionListener

open class SpeechRecognitionListener : RecognitionListener {
    override fun onReadyForSpeech(params: Bundle?) {

    }

    override fun onBeginningOfSpeech() {

    }

    override fun onRmsChanged(rmsdB: Float) {

    }

    override fun onBufferReceived(buffer: ByteArray) {

    }

    override fun onEndOfSpeech() {

    }

    /**
     * The lock is taken on this listener instance, and an override does not inherit it unless it
     * is annotated too.
     */
    @Synchronized
    override fun onError(error: Int) {

    }

    override fun onResults(results: Bundle) {

    }

    override fun onPartialResults(partialResults: Bundle) {

    }

    override fun onEvent(eventType: Int, params: Bundle) {

    }
}
