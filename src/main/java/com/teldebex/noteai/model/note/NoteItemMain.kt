/*
 * Sealed serializable base; subclasses such as NoteHeaderItem must share this package and module.
 */
package com.teldebex.noteai.model.note

import java.io.Serializable

sealed class NoteItemMain : Serializable
