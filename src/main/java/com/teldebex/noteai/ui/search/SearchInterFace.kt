/*
 * Callback that SearchActivity assigns to SearchAdapter to receive tapped note ids.
 */
package com.teldebex.noteai.ui.search

interface SearchInterFace {
    fun onClickNote(id: String)
}
