/*
 * Bottom sheet whose buttons forward clicks to a VoiceSheetInterface listener, with scan-text and
 * write-note buttons shown only when isQuickNote is true. The host sets listener and isQuickNote
 * before calling showDialog, because setUpView reads them once when the view is inflated. Button
 * clicks do not close the sheet, so the host calls hide; a user cancel is reported through
 * cancelSheet.
 */
package com.teldebex.noteai.bottomSheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.VoiceSheetItemBinding
import com.teldebex.noteai.utils.singleClick

class VoiceSheet : BottomSheetDialogFragment() {

    private lateinit var binding: VoiceSheetItemBinding
    var listener : VoiceSheetInterface? = null
    var isQuickNote : Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = VoiceSheetItemBinding.inflate(inflater, container, false)
        setUpView()
        return binding.root
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs only when the user cancels the sheet, by back press or outside tap; hide()
        // dismisses without reaching this callback.
        listener?.cancelSheet()
    }

    fun setUpView() {
        // This is read once at view creation, so changing isQuickNote while the sheet is open has
        // no effect until the view is recreated.
        if (isQuickNote) {
            binding.btnScanText.visibility = View.VISIBLE
            binding.btnWriteNote.visibility = View.VISIBLE
            binding.title.text = getString(R.string.create_note)
        } else {
            binding.btnScanText.visibility = View.GONE
            binding.title.text = getString(R.string.voice_note)
            binding.btnWriteNote.visibility = View.GONE
        }
        binding.btnRecordAudio.singleClick {
            listener?.onClickRecord()
        }
        binding.btnUploadAudio.singleClick {
            listener?.onClickUploadAudio()
        }
        binding.btnUseYoutube.singleClick {
            listener?.onClickYoutube()
        }
        binding.btnWriteNote.singleClick {
            listener?.onClickWriteNote()
        }
        binding.btnScanText.singleClick {
            listener?.scanText()
        }
    }

    /**
     * Every check must pass: the sheet is not yet added, the manager is alive and has not saved
     * its state (show would throw otherwise), no dialog exists and the sheet is not visible.
     */
    fun allowShow(fragmentManager: FragmentManager): Boolean =
        !isAdded && !fragmentManager.isDestroyed && !fragmentManager.isStateSaved && dialog == null && !isVisible

    fun hide() {
        if (isAdded)
            // The isAdded check makes repeated calls no-ops, and the state-loss variant avoids an
            // exception after the host has saved its state.
            dismissAllowingStateLoss()
    }

    fun showDialog(fragmentManager: FragmentManager) {
        if (allowShow(fragmentManager))
            show(fragmentManager, "VoiceSheet")
    }
}
