/*
 * Callbacks a host implements to receive VoiceSheet button clicks and cancellation.
 */
package com.teldebex.noteai.bottomSheet

interface VoiceSheetInterface {
    fun onClickRecord()
    fun onClickUploadAudio()
    fun onClickYoutube()
    fun onClickWriteNote()
    fun scanText()
    fun cancelSheet()
}
