/*
 * Bottom sheet describing new features, closed by its continue button. onCreateDialog attaches a
 * show listener that opens the sheet fully expanded. The binding is cleared in onDestroyView so no
 * view is held once the view is gone.
 */
package com.teldebex.noteai.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.appsflyer.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.teldebex.noteai.databinding.DialogWhatsNewBinding

class WhatsNewBottomSheet : BottomSheetDialogFragment() {
    private var binding: DialogWhatsNewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DialogWhatsNewBinding.inflate(inflater, container, false)
        binding?.btnContinue?.setOnClickListener {
            dismiss()
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Runs once the sheet is shown, when the design_bottom_sheet container exists in the
        // dialog; if it is not found, the null check leaves the default behavior. Setting
        // skipCollapsed makes a downward drag hide the sheet rather than stop at the collapsed
        // height.
        dialog.setOnShowListener { di ->
            val dialogs = di as BottomSheetDialog
            val bottomSheet: View? = dialogs.findViewById(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                sheetBehavior.skipCollapsed = true
            }
        }
        return dialog
    }
}
