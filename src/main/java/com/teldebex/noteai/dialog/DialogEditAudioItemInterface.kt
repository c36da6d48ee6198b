/*
 * Two-string save callback; DialogNotification sends its button choice through it.
 */
package com.teldebex.noteai.dialog

interface DialogEditAudioItemInterface {
    fun onClickSave(title : String, subTitle : String)
}
