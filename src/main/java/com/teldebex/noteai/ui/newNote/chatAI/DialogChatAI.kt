/*
 * Shows a full-screen dialog with no title that closes on a back press, on a tap on viewAI, or on
 * a tap anywhere on its root view.
 */
package com.teldebex.noteai.ui.newNote.chatAI

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.DialogChatAiBinding

class DialogChatAI : DialogFragment() {


    private lateinit var binding: DialogChatAiBinding


    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        val dialog =

            object : Dialog(requireActivity(), theme) {
                override fun onBackPressed() {
                    dismiss()

                }
            }

        // Window animations come from R.style.DialogAnimation; if the window is null, nothing is
        // set.
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return dialog

    }

    /**
     * setStyle runs here because DialogFragment calls onCreate before onCreateDialog, which reads
     * the resulting theme for the new Dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DialogChatAiBinding.inflate(inflater, container, false)
        // Listeners are attached right after inflation, since setUpView uses binding, which is
        // only set on the line before.
        setUpView()
        return binding.root
    }

    private fun setUpView() {
        binding.viewAI.setOnClickListener {


            dismiss()
        }

        binding.root.setOnClickListener {
          dismiss()
        }
    }


    companion object {
        fun newInstance(

        ) = DialogChatAI()
    }
}
