/*
 * Offers four preset suggestions in a bottom sheet. Tapping a row passes that row's displayed text
 * to the SuggessSheetInterface listener and closes the sheet. Click handlers are attached in
 * onViewCreated, after onCreateView has inflated the binding. showDialog and hide check the
 * fragment state before showing or dismissing.
 */
package com.teldebex.noteai.bottomSheet

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.teldebex.noteai.databinding.SuggessSheetBinding

class SuggessSheet : BottomSheetDialogFragment() {
    private lateinit var binding: SuggessSheetBinding
     var listener: SuggessSheetInterface? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = SuggessSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each row sends the text of its own label as it reads at click time, so changing a
        // label's text changes what is sent.
        binding.sugg1.setOnClickListener {
            Log.e("TAG", "hello=" + binding.txtSuggess1.text )


            listener?.onClick(binding.txtSuggess1.text.toString())
            dismiss()
        }
        binding.sugg2.setOnClickListener {

            listener?.onClick(binding.txtSuggess2.text.toString())
            dismiss()
        }
        binding.sugg3.setOnClickListener {
            listener?.onClick(binding.txtSuggess3.text.toString())
            dismiss()
        }
        binding.sugg4.setOnClickListener {
            listener?.onClick(binding.txtSuggess4.text.toString())
            dismiss()
        }
    }

    /**
     * Allows showing only when the sheet is detached, has no dialog and is not visible, and the
     * manager is neither destroyed nor past saving state.
     */
    fun allowShow(fragmentManager: FragmentManager): Boolean {
        return !isAdded
                && !fragmentManager.isDestroyed
                && !fragmentManager.isStateSaved
                && dialog == null
                && !isVisible
    }

    /**
     * Does nothing when the sheet is not attached; the state-loss variant still dismisses after
     * state is saved.
     */
    fun hide() {
        if (isAdded)
            dismissAllowingStateLoss()
    }

    fun showDialog(fragmentManager: FragmentManager) {
        if (allowShow(fragmentManager)) {
            show(
                fragmentManager,
                "SuggessSheet"
            )
        }
    }

}
