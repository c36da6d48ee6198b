/*
 * Callbacks for the copy, delete and send actions on a note.
 */
package com.teldebex.noteai.bottomSheet

interface NoteDeleteInterface {
    fun copy()
    fun delete()
    fun send()
}
