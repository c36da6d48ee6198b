/*
 * Callback contract through which HistoryAdapter reports row taps and delete taps.
 */
package com.teldebex.noteai.ui.historyConversation

interface HistoryInterface{
    fun onClick(id: String)
    fun onDelete(id: String, position: Int)
}
