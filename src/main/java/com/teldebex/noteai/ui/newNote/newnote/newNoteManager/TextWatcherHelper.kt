/*
 * Attaches input listeners to the note body and title fields and starts the AI text actions, with
 * all results written into the shared NewNoteFragmentViewModel. addTextChangeNote copies the body
 * text into textNote, keeps textFirst equal to it until isSetTextFirst is set, and stores the HTML
 * reported by the custom edit text in textHtml. addTextChangTitle strips a typed newline from the
 * title and moves focus to the body or to the first checklist row. autoFormat checks for content
 * and AI quota, then runs one of four view-model actions picked by position. Each add method
 * attaches a new TextWatcher, so calling it twice makes both watchers run.
 */
package com.teldebex.noteai.ui.newNote.newnote.newNoteManager

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseFragmentNote
import com.teldebex.noteai.databinding.NewNoteFragmentBinding
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.ui.newNote.editText.NodeEditTextInterface
import com.teldebex.noteai.ui.newNote.newnote.NewNoteAdapter
import com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote.NewNoteFragmentViewModel
import com.teldebex.noteai.utils.hiddenTextFormat
import com.teldebex.noteai.utils.setFocusLastItemAdapter
import com.teldebex.noteai.utils.visibleTextFormat

class TextWatcherHelper(
    private val viewModel: NewNoteFragmentViewModel,
    private val binding: NewNoteFragmentBinding,
    private val activity: FragmentActivity,
    private val baseFragment: BaseFragmentNote
) {

    /**
     * hasAudio is captured once here, unlike the row handler, which reads viewModel.hasAudio on
     * every selection change.
     */
    fun addTextChangeNote(hasAudio: Boolean) {
        binding.editTextNote.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Any change, including text set from code, marks the note as edited and changed.
                viewModel.isEdit = true
                viewModel.isChanged = true
                val textSum = s.toString()
                viewModel.setHintAlpha(textSum, binding.editTextNote)
                viewModel.textNote = textSum.toString()
                // textFirst follows every edit until isSetTextFirst becomes true, then stays
                // fixed.
                if (!viewModel.isSetTextFirst) {
                    viewModel.textFirst = viewModel.textNote
                }
            }

        })

        // Assigning the listener replaces any earlier one; it carries the HTML form of the body,
        // while the watcher above carries the plain text.
        binding.editTextNote.listener = object : NodeEditTextInterface {
            override fun textChanged(html: String) {
                Log.e("TAG", "textChanged=$html")
                viewModel.textHtml = html
            }

            override fun onSelectionChanged(selStart: Int, selEnd: Int) {
                if (selStart >= 0 && selEnd >= 0 && selStart != selEnd) {
                    visibleTextFormat(binding)
                } else {
                    hiddenTextFormat(binding, hasAudio)
                }
            }
        }
    }

    fun addTextChangTitle() {
        binding.editTextTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                val titleSum = s.toString()
                viewModel.setHintAlpha(titleSum, binding.editTextTitle)
                viewModel.isEdit = true
                viewModel.isChanged = true
                try {
                    // Only the first newline is removed per pass, but s.replace calls
                    // afterTextChanged again. Pasting "a\nb\nc" therefore ends as "abc" after
                    // nested calls, and each call repeats the focus move.
                    val enterIndex = s.toString().indexOf("\n")
                    if (enterIndex != -1) {
                        s.replace(enterIndex, enterIndex + 1, "")
                        // Without the checklist, the caret goes to the end of the body. With it,
                        // the first row is focused unless the list holds exactly one item.
                        if (!viewModel.isShowedCheckBox) {
                            binding.editTextNote.requestFocus()
                            binding.editTextNote.text?.let { binding.editTextNote.setSelection(it.length) }
                        } else {
                            if (viewModel.adapter.tasks.size != 1) {
                                viewModel.adapter.lastAddedPosition = 0
                                setFocusLastItemAdapter(0, viewModel.adapter, binding)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.localizedMessage
                }
            }
        })
    }

    fun autoFormat(position: Int, adapter: NewNoteAdapter, context: Context, callBack: () -> Unit) {
        // Whitespace-only text counts as content; only an empty body together with no tasks stops
        // here, before any quota check.
        if (binding.editTextNote.text.toString() == "" && adapter.tasks.size == 0) {
            baseFragment.showToast(activity.getString(R.string.title_is_note_empty))
            return
        }
        viewModel.checkTimesOfAI(binding, activity) { isQuotaOut ->
            if (isQuotaOut) {
                NoteAnalytics.quotaOut("ai_note_detail")
                baseFragment.goToIAP("message_send_${viewModel.getNoteMode()}")
            } else {
                // 0 runs autoFormat, 1 runs summarize, 2 runs grammer and any other value runs
                // keyPointExtract. Each first highlights the selection using the passed adapter,
                // then hands viewModel.adapter to the action, and callBack fires only when the
                // action reports 2.
                when (position) {
                    0 -> {
                        viewModel.setSelectionHightLight(binding, adapter, context)
                        viewModel.autoFormat(binding, viewModel.adapter, activity, activity.resources) {
                            if (it == 2) {
                                callBack.invoke()
                            }
                        }
                    }
                    1 -> {
                        viewModel.setSelectionHightLight(binding, adapter, context)
                        viewModel.summarize(binding, viewModel.adapter, activity, activity.resources) {
                            if (it == 2) {
                                callBack.invoke()
                            }
                        }
                    }
                    2 -> {
                        viewModel.setSelectionHightLight(binding, adapter, context)
                        viewModel.grammer(binding, viewModel.adapter, activity, activity.resources) {
                            if (it == 2) {
                                callBack.invoke()
                            }
                        }
                    }
                    else -> {
                        viewModel.setSelectionHightLight(binding, adapter, context)
                        viewModel.keyPointExtract(
                            binding,
                            viewModel.adapter,
                            activity,
                            activity.resources
                        ) {
                            if (it == 2) {
                                callBack.invoke()
                            }
                        }
                    }
                }
            }
        }

    }
}
