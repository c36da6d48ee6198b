/*
 * Bottom sheet with audio and video buttons that report the tap to SelectFileInterface. It shows
 * and hides with the same guards as NoteDeleteSheet, under the tag SelectFileSheet.
 */
package com.teldebex.noteai.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.teldebex.noteai.databinding.SelectFileItemBinding
import com.teldebex.noteai.utils.singleClick

class SelectFileSheet : BottomSheetDialogFragment() {
    private lateinit var binding: SelectFileItemBinding

    var listener: SelectFileInterface? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = SelectFileItemBinding.inflate(inflater, container, false)
        // Handlers read listener only when a button is tapped, so the host may assign it after
        // showing.
        setUpView()
        return binding.root
    }

    fun setUpView() {
        binding.btnAudio.singleClick {
            listener?.onClickAudio()
        }

        binding.btnVideo.singleClick {
            listener?.onClickVideo()
        }
    }

    fun allowShow(fragmentManager: FragmentManager): Boolean {
        // Refuses a second show while the sheet is added, visible or has a dialog. It also refuses
        // once the manager is destroyed or has saved its state, where show would throw.
        return !isAdded && !fragmentManager.isDestroyed && !fragmentManager.isStateSaved && this.dialog == null && !isVisible
    }

    fun hide() {
        if (isAdded) {
           // Dismisses even after the host has saved its state, and does nothing if the sheet was
           // never added.
           dismissAllowingStateLoss()
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        if (allowShow(fragmentManager)) {
            this.show(fragmentManager, "SelectFileSheet")
        }
    }
}
