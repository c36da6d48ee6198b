/*
 * Shows a full-screen purchase offer whose two buttons each dismiss the dialog and then make one
 * callback on the listener. With no listener set, the buttons only close it.
 */
package com.teldebex.noteai.utils.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.DialogUpgradeUnlimitedBinding
import com.teldebex.noteai.utils.singleClick

/**
 * Offers the upgrade when the free note sync limit is reached. Continue hands over to the
 * listener's purchase flow; close dismisses.
 */
class DialogUpgradeUnlimited : DialogFragment() {

    private var binding: DialogUpgradeUnlimitedBinding? = null
    /**
     * Public, so a caller assigns it directly before showing; unlike the rating dialog there is no
     * setter.
     */
    var listener: DialogIapOneSubInterface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogUpgradeUnlimitedBinding.inflate(inflater, container, false)
        binding?.btnContinue?.singleClick {
            // In both buttons the dialog is dismissed before the listener runs, so the callback
            // starts with this dialog already closing.
            dismiss()
            listener?.onClickedBuyIap()
        }
        binding?.btnClose?.singleClick {
            dismiss()
            listener?.onClickedDismiss()
        }
        return binding?.root
    }
}
