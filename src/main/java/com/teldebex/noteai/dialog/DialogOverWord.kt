/*
 * A plain dialog fragment that shows a fixed layout with no title bar and cannot be cancelled by
 * the user. showPopUp shows it only when the fragment is detached, has no dialog and the manager
 * can still take a transaction. hide closes it even after the host has saved its state.
 */
package com.teldebex.noteai.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.teldebex.noteai.R

class DialogOverWord : DialogFragment() {

    companion object {

        fun newInstance(): DialogOverWord {
            return DialogOverWord()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the title bar is dropped and
        // R.style.MyDialog themes the window.
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate your layout here
        val view: View = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_over_word_fragment, container)
        // Set cancelable to false (prevent dismiss with touch outside)
        dialog?.setCancelable(false)
        return view
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }
    fun showPopUp(fragmentManager: FragmentManager) {
        if (allowShow(fragmentManager)) {
            // The empty tag means the fragment cannot later be found by a specific tag.
            show(fragmentManager, "")
        }
    }

    private fun allowShow(fragmentManager: FragmentManager): Boolean {
        // Refuses to show if the fragment is already added or a dialog exists, or if the manager
        // is destroyed or has saved state; show commits a transaction, and a commit after state is
        // saved throws IllegalStateException.
        return !isAdded && !fragmentManager.isDestroyed && !fragmentManager.isStateSaved && dialog == null
    }

    fun hide() {
        if(isAdded){
            // Allowing state loss lets the dismiss run even after the host has saved its state.
            dismissAllowingStateLoss()
        }
    }
}
