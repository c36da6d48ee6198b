/*
 * Host callbacks from DialogFinishCallApiAI for a chosen command id or for closing.
 */
package com.teldebex.noteai.dialog

interface DialogFinishInterface {

    fun onClickCmd(idCmd : Int)
    fun onFinish()

}
