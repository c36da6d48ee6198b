/*
 * Callback contract for the sheet's listener field, with one hook, onPlay.
 */
package com.teldebex.noteai.bottomSheet

interface AudioPlayerSheetInterface {
    fun onPlay()
}
