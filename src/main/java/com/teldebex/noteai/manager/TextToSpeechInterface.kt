/*
 * Callback contract with start, completion and error events, none taking arguments.
 */
package com.teldebex.noteai.manager

interface TextToSpeechInterface {
    fun onStart()
    fun onDone()
    fun onError()
}
