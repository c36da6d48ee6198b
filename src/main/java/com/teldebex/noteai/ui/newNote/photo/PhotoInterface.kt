/*
 * Receives a tapped photo's position together with the whole photo list.
 */
package com.teldebex.noteai.ui.newNote.photo

interface PhotoInterface {
    fun onClick(photos:List<String>, position:Int)
}
