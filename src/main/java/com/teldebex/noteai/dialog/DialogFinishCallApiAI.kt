/*
 * Full-screen dialog that shows an answer text with copy, close and command buttons, and reports
 * the user's choice to a DialogFinishInterface listener. The host sets content, typeCmd and
 * listener before showing, because setUp reads them when the view is inflated. typeCmd decides
 * which buttons are hidden and, in setAdapterCmd, which CommandAI list fills listCmd and how tall
 * it is. Every exit path (back, close, a command button or a list item) dismisses first and then
 * notifies the listener.
 */
package com.teldebex.noteai.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.DialogFinishCallApiBinding
import com.teldebex.noteai.model.CommandAI
import com.teldebex.noteai.ui.newNote.processText.CmdAdapter
import com.teldebex.noteai.ui.newNote.processText.CmdInterface
import com.teldebex.noteai.utils.WrapContentLinearLayoutManager
import com.teldebex.noteai.utils.convertDpToInt

class DialogFinishCallApiAI : DialogFragment() {

    lateinit var binding: DialogFinishCallApiBinding
    var listener: DialogFinishInterface? = null
    var content = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DialogFinishCallApiBinding.inflate(inflater, container, false)
        setUp()
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Overriding onBackPressed makes back behave like the close button, so the listener also
        // gets onFinish on back.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                dismiss()
                listener?.onFinish()
            }
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        if (allowShow(fragmentManager))
            show(fragmentManager, "DialogFinishSheet")
    }

    private fun allowShow(fragmentManager: FragmentManager): Boolean =
        !isAdded && !fragmentManager.isDestroyed && !fragmentManager.isStateSaved && dialog == null

    fun hide() {
        if (isAdded)
            dismissAllowingStateLoss()
    }

    /**
     * Created on the first setAdapterCmd call and reused on later calls.
     */
    var adapterCmd: CmdAdapter? = null
    /**
     * Defaults to CMD_REPLACE; it only affects setUp if it is set before the view is created.
     */
    var typeCmd: TypeCmdAI = TypeCmdAI.CMD_REPLACE

    fun setUp() {
        // The branches below only hide buttons, so any button a branch does not mention keeps the
        // visibility set in the layout.
        binding.viewAISuggestion.visibility = View.VISIBLE
        binding.viewAI.visibility = View.VISIBLE
        binding.viewCmd.visibility = View.VISIBLE
        // Copy reads this field at click time, not content.
        binding.textGetAnswerAI.setText(content.trim())
        when (typeCmd) {
            // CMD_REPLACE and CMD_QUICK hide the same three buttons: done, continue and try again.
            TypeCmdAI.CMD_REPLACE -> {
                binding.btnDone.visibility = View.GONE
                binding.btnContinue.visibility = View.GONE
                binding.btnTryAgain.visibility = View.GONE
            }
            TypeCmdAI.CMD_QUICK -> {
                binding.btnDone.visibility = View.GONE
                binding.btnContinue.visibility = View.GONE
                binding.btnTryAgain.visibility = View.GONE
            }
            // CMD_TRY_AGAIN keeps done and try again, and hides create note, insert below and
            // continue.
            TypeCmdAI.CMD_TRY_AGAIN -> {
                binding.btnCreateNote.visibility = View.GONE
                binding.btnInsertBelow.visibility = View.GONE
                binding.btnContinue.visibility = View.GONE
            }
            else -> {}
        }
        binding.btnCopy.setOnClickListener {
            copyText(binding.textGetAnswerAI.text.toString(), "Answer AI", requireContext())
        }
        binding.btnClose.setOnClickListener {
            dismiss()
            listener?.onFinish()
        }
        // The fixed ids 9, 10, 11, 13 and 14 are passed to onClickCmd unchanged, and the listener
        // must interpret them.
        binding.btnCreateNote.setOnClickListener {
            onClick(9)
        }
        binding.btnInsertBelow.setOnClickListener {
            onClick(10)
        }
        binding.btnContinue.setOnClickListener {
            onClick(11)
        }
        binding.btnDone.setOnClickListener {
            onClick(13)
        }
        binding.btnTryAgain.setOnClickListener {
            onClick(14)
        }
    }

    /**
     * The dialog is dismissed before the listener is notified, the same order used by the close
     * button and the list items.
     */
    fun onClick(cmd : Int) {
        dismiss()
        listener?.onClickCmd(cmd)
    }

    fun copyText(text: String, label: String, context: Context) {
        // The safe cast yields null if the service is not a ClipboardManager, and in that case
        // only the error toast is shown; a successful copy gives no feedback here.
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        if (clipboard != null) {
            val clip = ClipData.newPlainText(label, text)
            clipboard.setPrimaryClip(clip)
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.ext_kt_clipboard_error),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    fun setAdapterCmd() {
        if (adapterCmd == null) {
            adapterCmd = CmdAdapter()
        }
        // The listener is replaced on every call, and each item click closes this dialog before
        // forwarding the item's id.
        adapterCmd?.listener = object : CmdInterface {
            override fun onClickItem(idCmd: Int) {
                dismiss()
                listener?.onClickCmd(idCmd)
            }
        }
        binding.listCmd.layoutManager = WrapContentLinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        binding.listCmd.adapter = adapterCmd
        // The list height is 185 dp for CMD_REPLACE and 145 dp for the other two types, and each
        // type loads its own command list.
        when (typeCmd) {
            TypeCmdAI.CMD_REPLACE -> {
                setHeightViewCmd(185f, binding, requireContext())
                adapterCmd?.changeCmd(CommandAI().getCmdReplace(requireContext()))
            }
            TypeCmdAI.CMD_QUICK -> {
                setHeightViewCmd(145f, binding, requireContext())
                adapterCmd?.changeCmd(CommandAI().getCmdQuickQuestion(requireContext()))
            }
            TypeCmdAI.CMD_TRY_AGAIN -> {
                setHeightViewCmd(145f, binding, requireContext())
                adapterCmd?.changeCmd(CommandAI().getCmdTryAgain(requireContext()))
            }
            else -> {}
        }
    }

    fun setHeightViewCmd(height: Float, binding: DialogFinishCallApiBinding, context: Context) {
        // The height is pinned to a dp value converted to pixels, so longer command lists scroll
        // inside it; the fading edge marks the scrollable ends.
        binding.listCmd.layoutParams.height = convertDpToInt(height, context)
        binding.listCmd.isVerticalFadingEdgeEnabled = true
    }
}
