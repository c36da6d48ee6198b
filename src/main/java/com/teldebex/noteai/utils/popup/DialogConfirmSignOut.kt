/*
 * Shows a full-screen, frameless sign-out confirmation that the back button cannot close. OK
 * dismisses it and then calls onClickedOK on the listener, while Cancel only dismisses it. The
 * caller creates it with newInstance, sets listener before showing it, and does the sign-out work
 * in that callback.
 */
package com.teldebex.noteai.utils.popup

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.PopUpConfirmSignOutBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.utils.singleClick

class DialogConfirmSignOut : DialogFragment() {

    companion object {
        fun newInstance(): DialogConfirmSignOut {
            return DialogConfirmSignOut()
        }
    }

    private var binding: PopUpConfirmSignOutBinding? = null
    var listener: DialogConfirmSignOutInterface? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The anonymous Dialog overrides onBackPressed with an empty body, so the two buttons are
        // the only way out. It receives theme, which already holds FullScreenDialog because
        // onCreate runs before onCreateDialog.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                // Do not dismiss the dialog when the back button is pressed
            }
        }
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
        binding = PopUpConfirmSignOutBinding.inflate(inflater, container, false)
        setUpView()
        return binding?.root
    }

    private fun setUpView() {
        Log.e("theme", AppPreference.darkthemes.toString())
        binding?.btnOK?.singleClick {
            // Dismissal comes before the callback, so the listener runs while the dialog is
            // already closing. With a null listener, OK just closes the dialog.
            dismiss()
            listener?.onClickedOK()
        }

        binding?.btnCancel?.singleClick {
            dismiss()
        }
    }
}
