/*
 * Serializable model of one checklist task, linked to its note by idNote.
 */
package com.teldebex.noteai.model.note

import java.io.Serializable

class NoteTaskItem(
    var idTask: String = "",
    var idNote: String = "",
    var isChecked: Boolean = false,
    var title: String = "",
    var isAddMainTask: Boolean = false
) : Serializable
