/*
 * A fixed set of note operation kinds, each with a lowercase string value.
 */
package com.teldebex.noteai.ui.newNote.newnote

enum class TypeNote(val value: String) {
    DELETE("delete"),
    UPDATE("update"),
    INSERT("insert"),
    NULL("null"),
    LOGOUT("logout")
}
