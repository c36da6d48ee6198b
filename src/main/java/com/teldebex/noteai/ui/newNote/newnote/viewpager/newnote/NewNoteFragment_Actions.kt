/*
 * Extension functions on NewNoteFragment for scanning text and for leaving the editor. onBack
 * clears highlights and stops both timers, then saves through insertOrUpdateNote. The save
 * callback picks how to close the screen: post a status to DataBaseManager.statusNote, or
 * broadcast "load_data" when the screen was opened from a conversation. Every path through the
 * callback ends in finishWithTransition.
 */
package com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.ui.newNote.newnote.newNoteManager.MediaHelper

fun NewNoteFragment.clickScanText() {
    MediaHelper(viewModel, binding, requireActivity(), this).clickScanText()
}

fun NewNoteFragment.onBack() {
    removeHightLight()
    cancelTimer()
    cancelTimerAutoSave()
    insertOrUpdateNote()
}

fun NewNoteFragment.insertOrUpdateNote() {
    val ac = activity ?: return
    // The note is saved only while the fragment is attached and its activity is alive; otherwise
    // nothing is saved and the screen is not finished.
    if (isAdded && !ac.isFinishing && !ac.isDestroyed) {
        viewModel.insertOrUpdateNote(
            allowDeleteWhenUpdate = true,
            binding = binding,
            adapter = viewModel.adapter
        ) {
            // The callback can run after the fragment has detached, so attachment is checked again
            // and the callback returns without finishing.
            if (!isAdded || activity == null) return@insertOrUpdateNote
            val activity1 = activity ?: return@insertOrUpdateNote
            // A missing intent or a missing "position" extra both give position 0.
            val position = activity1.intent?.getIntExtra("position", 0) ?: 0
            Log.e("TAG", "typeNote=${it.value}--position=${position}")
            // The result is compared with the literal string "null". In that case the audio note
            // type is posted only if it is not "null" as well.
            if (it.value == "null") {
                if (NoteManager.typeNoteAudio.value != "null") {
                    DataBaseManager.statusNote.value = Pair(NoteManager.typeNoteAudio, position)
                }
                finishWithTransition()
            } else if (activity1.intent?.getBooleanExtra("isFromConversation", false) == true) {
                val intent = Intent("load_data")
                intent.putExtra("typeNote", it.value)
                intent.putExtra("position", position)
                // Setting the package limits the "load_data" broadcast to receivers inside this
                // app.
                intent.setPackage(requireActivity().packageName)
                requireActivity().sendBroadcast(intent)
                // Only an "update" result hands idNote back to the caller with RESULT_OK; any
                // other result finishes without setting a result.
                if (it.value == "update") {
                    val idNote = NoteManager.noteID
                    val data = Intent()
                    data.putExtra("idNote", idNote)
                    requireActivity().setResult(Activity.RESULT_OK, data)
                    finishWithTransition()
                } else {
                    finishWithTransition()
                }
            } else {
                AppPreference.isDataModified = true
                DataBaseManager.statusNote.value = Pair(it, position)
                finishWithTransition()
            }
        }
    }
}
