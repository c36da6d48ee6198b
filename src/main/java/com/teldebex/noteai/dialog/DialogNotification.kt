/*
 * Full-screen popup with a cancel button and a confirm button relabelled from resources. Each
 * button dismisses the popup and then reports the choice through DialogEditAudioItemInterface: the
 * first argument is "cancel" or "enter" and the second is always empty. showDialog and hide guard
 * against showing the popup twice or using a FragmentManager that is destroyed or has saved its
 * state.
 */
package com.teldebex.noteai.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.PopUpRequestNotificationBinding

class DialogNotification : DialogFragment() {

    /**
     * This is nullable and is never cleared here, so every access goes through safe calls.
     */
    private var binding : PopUpRequestNotificationBinding? = null
    var listener : DialogEditAudioItemInterface? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = PopUpRequestNotificationBinding.inflate(inflater, container, false)
        // The confirm label is set here in code, replacing the text from the included layout.
        binding?.viewBtnSave?.titleSave?.text = getString(R.string.agree)
        binding?.viewBtnSave?.btnCancel?.setOnClickListener {
            dismiss()
            // The listener tells the two buttons apart only by this literal; a back press or
            // outside tap dismisses the popup without any callback.
            listener?.onClickSave("cancel","")
        }
        binding?.viewBtnSave?.btnEnter?.setOnClickListener {
            dismiss()
            listener?.onClickSave("enter","")
        }

        return binding?.root
    }

    private fun allowShow(fragmentManager: FragmentManager): Boolean =
        !isAdded && !fragmentManager.isDestroyed && !fragmentManager.isStateSaved && dialog == null

    fun hide() {
        if (isAdded)
            dismissAllowingStateLoss()
    }

    fun showDialog(fragmentManager: FragmentManager) {
        if (allowShow(fragmentManager))
            show(fragmentManager, "DialofNofiSheet")
    }
}
