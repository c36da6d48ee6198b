/*
 * Full-screen dialog offering an app update that forwards button taps to an
 * UpdateAvailableInterface listener set by the caller. The view binding lives from onCreateView to
 * onDestroyView. showDialog applies the same guard as the loading dialog, so a second show, or a
 * show after state is saved, is skipped.
 */
package com.teldebex.noteai.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.DialogUpdateAvailableBinding

class UpdateAvailableDialog: DialogFragment() {
    /**
     * Nullable, so with no listener the update and later buttons still close the dialog.
     */
    var listener: UpdateAvailableInterface?=null
    private var binding: DialogUpdateAvailableBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogUpdateAvailableBinding.inflate(inflater, container, false)
        // Paints the dialog window white behind the layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // Dismisses before calling back, so the listener runs while the dialog is already closing.
        binding?.btnUpdateNow?.setOnClickListener {
            dismiss()
            listener?.onClickUpdate()
        }
        binding?.btnLater?.setOnClickListener {
            dismiss()
            listener?.onClickLater()
        }
        // Does not dismiss, so the dialog stays up while the listener reacts.
        binding?.btnWhatsNewBadge?.setOnClickListener {
            listener?.onClickWhatsNew()
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so no views are held after the view is destroyed.
        binding = null
    }
    fun showDialog(fragmentManager: FragmentManager) {
        if (allowShow(fragmentManager)) {
            this.show(fragmentManager, "UpdateAvailableDialog")
        }
    }
    private fun allowShow(fragmentManager: FragmentManager): Boolean {
        return !this.isAdded && !fragmentManager.isDestroyed && !fragmentManager.isStateSaved && this.dialog == null
    }
    fun hide() {
        if (this.isAdded) dismissAllowingStateLoss()
    }

}
