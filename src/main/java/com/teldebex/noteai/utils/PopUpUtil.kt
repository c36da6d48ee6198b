/*
 * Helpers for a two-button Material confirmation dialog and for emptying a NewNoteAdapter.
 */
package com.teldebex.noteai.utils

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teldebex.noteai.R
import com.teldebex.noteai.ui.newNote.newnote.NewNoteAdapter

fun showPopUpMaterial(title: String, message: String, textPositive: String, textNegative: String, context: Context,  callback: (() -> Unit)) {
    MaterialAlertDialogBuilder(context ,R.style.ThemeOverlay_App_MaterialAlertDialog)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(textPositive) { dialog, _ ->
            dialog.dismiss()
            // Only the positive button runs callback, after the dialog is dismissed. The negative
            // button just closes it.
            callback()
        }
        .setNegativeButton(textNegative, null)
        .show()
}

/**
 * Clears the tasks and refreshes all rows. An already empty list triggers no refresh.
 */
fun removeAdapter(adapter: NewNoteAdapter){
    if (adapter.tasks.isNotEmpty()) {
        adapter.tasks.clear()
        adapter.notifyDataSetChanged()
    }
}
