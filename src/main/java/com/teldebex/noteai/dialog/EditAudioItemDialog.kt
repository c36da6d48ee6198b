/*
 * Lets the user edit an audio item's title and subtitle in a full-screen dialog and passes the
 * edited pair to listener on save. onCreateView copies title and subtitle into the fields once, so
 * the caller sets them before showDialog. The subtitle field then gets focus and the keyboard.
 * Cancel or a root tap dismisses.
 */
package com.teldebex.noteai.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.DialogEditAudioItemBinding
import com.teldebex.noteai.utils.singleClick

class EditAudioItemDialog : DialogFragment() {

    var title = ""
    var subtitle = ""
    private var binding: DialogEditAudioItemBinding? = null
    var listener: DialogEditAudioItemInterface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ADJUST_RESIZE shrinks the dialog window when the keyboard opens, so the fields and
        // buttons stay above it.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        binding = DialogEditAudioItemBinding.inflate(inflater, container, false)
        binding?.editTitle?.setText(title)
        binding?.editSubtitle?.setText(subtitle)
        binding?.editSubtitle?.let { editText ->
            showSoftKeyboard(requireContext(), editText)
        }
        binding?.btnCancel?.setOnClickListener {
            dismiss()
        }

        binding?.btnEnter?.setOnClickListener {
            // Only the exact empty string is rejected, so a title of spaces passes. The subtitle
            // may be empty, and this handler itself does not dismiss the dialog.
            if (binding?.editTitle?.text.toString() != "") {
                listener?.onClickSave(
                    binding?.editTitle?.text.toString(),
                    binding?.editSubtitle?.text.toString(),
                )
            } else {
                Toast.makeText(
                    requireContext(),
                    getText(R.string.title_is_note_empty),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        binding?.root?.singleClick {
            dismiss()
        }

        return binding?.root
    }

    fun showDialog(fragmentManager: FragmentManager) {
        if (allowShow(fragmentManager)) {
            show(fragmentManager, "EditSheet")
        }
    }

    private fun allowShow(fragmentManager: FragmentManager): Boolean {
        // The same guard as the other dialogs: no show when already added, already holding a
        // Dialog, or after the manager is destroyed or has saved its state.
        return !isAdded && !fragmentManager.isDestroyed && !fragmentManager.isStateSaved && dialog == null
    }

    fun hide() {
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    fun showSoftKeyboard(context: Context, editText: EditText) {
        try {
            editText.requestFocus()
            // Moving the caret to the end of the prefilled text lets typing continue after it.
            editText.setSelection(editText.text.length)
            // The 300 ms delay gives the dialog window time to take focus before showSoftInput is
            // asked to open the keyboard on this field.
            editText.postDelayed({
                val imm =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, 0)
            }, 300)
        } catch (ne: NullPointerException) {
            ne.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
