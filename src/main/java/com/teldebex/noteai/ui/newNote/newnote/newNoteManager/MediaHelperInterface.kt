/*
 * Declares the single callback type of MediaHelper's listener property.
 */
package com.teldebex.noteai.ui.newNote.newnote.newNoteManager

interface MediaHelperInterface {
    fun scanTextPickGallery()
}
