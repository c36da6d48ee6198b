/*
 * NoteItemMain subclass that carries only a date string.
 */
package com.teldebex.noteai.model.note

class NoteHeaderItem(val date: String) : NoteItemMain() {}
