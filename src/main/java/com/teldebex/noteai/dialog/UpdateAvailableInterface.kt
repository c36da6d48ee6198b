/*
 * Callbacks the update dialog invokes for its three buttons.
 */
package com.teldebex.noteai.dialog

interface UpdateAvailableInterface {
    fun onClickLater()
    fun onClickUpdate()
    fun onClickWhatsNew()
}
