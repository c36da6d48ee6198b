/*
 * Shows a full-screen rating dialog that reports its outcome only through an optional listener.
 * Each button first dismisses and then makes exactly one callback, so a caller sees either a
 * rating above zero or a dismissal, never both.
 */
package com.teldebex.noteai.utils.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.FragmentDialogRateBinding
import com.teldebex.noteai.utils.singleClick

/**
 * Asks for a star rating. Rate hands the chosen stars to the listener; Later, or rating with no
 * stars chosen, dismisses.
 */
class DialogRateFragment : DialogFragment() {

    private var binding: FragmentDialogRateBinding? = null
    /**
     * Set through setListener before the dialog is shown; without it the buttons still close the
     * dialog but report nothing.
     */
    private var listener: DialogRateFragmentInterface? = null

    fun setListener(listener: DialogRateFragmentInterface) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentDialogRateBinding.inflate(inflater, container, false)
        setUpView()
        return binding?.root
    }

    private fun setUpView() {
        binding?.btnRate?.singleClick {
            // A missing rating bar counts as zero stars, and 0f goes to onClickedDismiss below,
            // the same as tapping Later.
            val rate = binding?.ratingBar?.rating ?: 0f
            dismiss()
            if (rate > 0f) listener?.onClickedRating(rate) else listener?.onClickedDismiss()
        }
        binding?.btnLater?.singleClick {
            dismiss()
            listener?.onClickedDismiss()
        }
    }
}
