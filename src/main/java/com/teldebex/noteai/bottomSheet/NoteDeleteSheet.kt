/*
 * Bottom sheet offering copy, delete and send for a note, each forwarded to NoteDeleteInterface.
 * showDialog shows it only when allowShow passes. hide dismisses it only while it is added, so
 * both can be called more than once without throwing.
 */
package com.teldebex.noteai.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.teldebex.noteai.databinding.NoteDeleteSheetBinding
import com.teldebex.noteai.utils.singleClick

class NoteDeleteSheet : BottomSheetDialogFragment() {
    private lateinit var binding: NoteDeleteSheetBinding

    var listener: NoteDeleteInterface? = null
    var isShowedCheckBox: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = NoteDeleteSheetBinding.inflate(inflater, container, false)
        // Click handlers are attached right after inflation and read listener at click time, so
        // listener can be set after show.
        setUpView()
        return binding.root
    }

    fun setUpView() {
        binding.copy.singleClick {
            listener?.copy()
        }
        binding.delete.singleClick {
            listener?.delete()
        }
        binding.send.singleClick {
            listener?.send()
        }
    }

    fun allowShow(fragmentManager: FragmentManager): Boolean {
        // Refuses when the sheet is already added, has a dialog or is visible, so it is never
        // shown twice. It also refuses when the manager is destroyed or has saved its state, where
        // committing show would throw.
        return !isAdded && !fragmentManager.isDestroyed && !fragmentManager.isStateSaved && this.dialog == null && !isVisible
    }

    fun hide() {
        if (isAdded) {
           // Used instead of dismiss because it still works after the host has saved its state.
           dismissAllowingStateLoss()
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        if (allowShow(fragmentManager)) {
            this.show(fragmentManager, "NoteDeleteSheet")
        }
    }
}
