/*
 * Extension functions on NewNoteFragment that wire up input: opening the keyboard, applying text
 * formats, attaching text watchers and the keyboard monitor, hiding the bottom panels, and
 * building the command list. Formatting goes to the selected adapter item in checkbox mode, or to
 * editTextNote otherwise.
 */
package com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.ui.newNote.editText.NodeEditTextType
import com.teldebex.noteai.ui.summary.keyboard.KeyboardChange
import com.teldebex.noteai.ui.summary.keyboard.KeyboardVisibilityMonitor
import com.teldebex.noteai.utils.setFormatAdapter

fun NewNoteFragment.setKeyboard() {
    if (!isAdded || requireActivity().isFinishing || requireActivity().isDestroyed) return
    // The keyboard opens on its own only when noteID is "111", target_ai is off, and neither an
    // audio path nor a YouTube link is set.
    if (NoteManager.noteID == "111" && !AppPreference.target_ai && viewModel.audioPath == "" && viewModel.youtubeLink == "") {
        // The keyboard is shown after a 200 ms delay on the main looper. The fragment may have
        // detached by then, so the lifecycle checks run again inside the runnable.
        Handler(Looper.getMainLooper()).postDelayed({
            val ac = activity ?: return@postDelayed
            if (isAdded && !ac.isFinishing && !ac.isDestroyed) {
                showSoftKeyboard(requireContext(), binding.editTextTitle)
            }
        }, 200L)
    }
}

fun NewNoteFragment.setFormat(type: NodeEditTextType) {
    viewModel.isEdit = true
    // In checkbox mode, the format applies to NoteManager.selectItemAdapter through the adapter.
    // Otherwise it becomes a span on editTextNote.
    if (viewModel.isShowedCheckBox) {
        setFormatAdapter(
            NoteManager.selectItemAdapter,
            viewModel.adapter,
            binding,
            type
        )
    } else {
        binding.editTextNote.setSpan(type)
    }
}

fun NewNoteFragment.addTextChangeTitle() {
    textWatcherHelper.addTextChangTitle()
}

fun NewNoteFragment.addTextChangeNote() {
    textWatcherHelper.addTextChangeNote(viewModel.hasAudio)

    // The monitor is bound to this fragment as owner. Its callback only reads isOpened and
    // discards the value, so keyboard changes trigger nothing here.
    KeyboardVisibilityMonitor(
        owner = this,
        activity = requireActivity() as AppCompatActivity,
        onChangeCallback = { change: KeyboardChange ->
            change.isOpened
        }
    )
}

fun NewNoteFragment.hiddenKeyboard() {
    // INVISIBLE hides the three panels but keeps their layout space.
    binding.viewBottom.viewBottom.visibility = View.INVISIBLE
    binding.viewAIInclude.viewAI.visibility = View.INVISIBLE
    binding.viewAskAIInclude.viewAskAI.visibility = View.INVISIBLE
    hideKeyboard()
}

fun NewNoteFragment.setAdapterListCmd() {
    viewModel.setAdapterCmd(
        binding,
        viewModel.adapter,
        requireActivity(),
        resources,
        {
            //action to Activity
            viewModel.pushToLanguage = true
            goToActivity(it, requireActivity())
        },
        {
            //check callback for click view Cmd
            checkCallBack(it)
        }
    )
}
