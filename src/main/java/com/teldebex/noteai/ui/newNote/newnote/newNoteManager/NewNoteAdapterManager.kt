/*
 * Wires the checklist RecyclerView of the new-note screen to the view model and tracks which row
 * has focus. setUpNewNoteAdapter must run first, because it creates the adapter, stores it in
 * viewModel.adapter and installs the VisibleCursorEditTitle listener. That listener's callbacks
 * send row events into focusPosition, NoteManager.selectItemAdapter and the cancel-button helper.
 * focusItem and hideKeyboard support those callbacks and are public as well. Several visibility
 * updates are posted to the main looper with a 200 ms delay, so focusPosition can change before
 * the delayed work runs.
 */
package com.teldebex.noteai.ui.newNote.newnote.newNoteManager

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.databinding.NewNoteFragmentBinding
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.model.Task
import com.teldebex.noteai.ui.newNote.newnote.NewNoteAdapter
import com.teldebex.noteai.ui.newNote.newnote.VisibleCursorEditTitle
import com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote.NewNoteFragmentViewModel
import com.teldebex.noteai.utils.WrapContentLinearLayoutManager
import com.teldebex.noteai.utils.hiddenTextFormat
import com.teldebex.noteai.utils.setFocusLastItemAdapter
import com.teldebex.noteai.utils.setVisibleBtbCancelAdapter
import com.teldebex.noteai.utils.visibleTextFormat

class NewNoteAdapterManager(
    private val viewModel: NewNoteFragmentViewModel,
    private val binding: NewNoteFragmentBinding,
    private val requireActivity: FragmentActivity
) {
    /**
     * Index of the row whose cancel button is treated as shown; callbacks hide the button at this
     * index before moving it, so it has to match what is on screen.
     */
    var focusPosition = 0
    /**
     * Parity flag for onFocus: in selection mode it lets hiddenViewAI run only on every second
     * qualifying event, and it goes back to false when selection mode is off.
     */
    private var isSelectedLastIndex = false
    fun setUpNewNoteAdapter() {
        // Replaces any adapter already held by the view model, so every callback below works on
        // whichever adapter viewModel.adapter holds at call time.
        viewModel.adapter = NewNoteAdapter()
        binding.listView.layoutManager = WrapContentLinearLayoutManager(
            requireActivity, RecyclerView.VERTICAL, false
        )
        binding.listView.adapter = viewModel.adapter
        viewModel.adapter.lister = object : VisibleCursorEditTitle {
            override fun addMainTask() {
                Log.e("TAG", "Add main task")
                // While searching, the add action does nothing.
                if (!viewModel.isSearching) {
                    setVisibleBtbCancelAdapter(
                        focusPosition,
                        View.GONE,
                        viewModel.adapter,
                        binding
                    )
                    viewModel.addACheckBox("", viewModel.adapter)
                    NoteAnalytics.addTask("checkbox", viewModel.adapter.tasks, "")
                }
            }

            override fun onTouch(index: Int) {
                // The old row's button is hidden at once and selectItemAdapter is updated at once.
                // focusPosition moves only after 200 ms: with focus on row 2 and a touch on row 5,
                // row 2 hides now and row 5 shows its button later.
                setVisibleBtbCancelAdapter(focusPosition, View.INVISIBLE, viewModel.adapter, binding)
                viewModel.hiddenViewAI(binding, viewModel.adapter, 6)
                NoteManager.selectItemAdapter = index
                Handler(Looper.getMainLooper()).postDelayed({
                    focusPosition = index
                    setVisibleBtbCancelAdapter(focusPosition, View.VISIBLE, viewModel.adapter, binding)
                }, 200L)
            }

            override fun setFocusLastItem(position: Int) {
                setFocusLastItemAdapter(position, viewModel.adapter, binding)
            }

            override fun focusWhenDelete(index: Int) {
                focusItem(index)
            }

            override fun focusWhenAdd(index: Int) {
                focusItem(index)
            }

            // The keyboard is closed before the moved item is refocused.
            override fun focusWhenMoveItem(index: Int) {
                hideKeyboard()
                focusItem(index)
            }

            override fun onFocus(focus: Boolean, index: Int) {
                if (!viewModel.isSearching) {
                    if (NoteManager.isSelectionAdapter) {
                        // When the selected item is the last row, the first focus=true event only
                        // sets the flag, and the second calls hiddenViewAI with 3 and clears it;
                        // focus=false events there change nothing. On other rows every event flips
                        // the flag, and the call with 4 runs when the flag was already set.
                        if (NoteManager.selectItemAdapter == viewModel.adapter.tasks.size - 1) {
                            if (focus) {
                                if (!isSelectedLastIndex) {
                                    isSelectedLastIndex = true
                                } else {
                                    viewModel.hiddenViewAI(binding, viewModel.adapter, 3)
                                    isSelectedLastIndex = false
                                }
                            }
                        } else {
                            if (isSelectedLastIndex) {
                                viewModel.hiddenViewAI(binding, viewModel.adapter, 4)
                            }
                            isSelectedLastIndex = !isSelectedLastIndex
                        }
                    } else {
                        isSelectedLastIndex = false
                    }
                }
            }

            override fun onSelectionChange(selStart: Int, selEnd: Int) {
                // Only a real range (both ends non-negative and different) shows the formatting
                // bar; a collapsed caret or a -1 end hides it.
                if (selStart >= 0 && selEnd >= 0 && selStart != selEnd) {
                    visibleTextFormat(binding)
                } else {
                    hiddenTextFormat(binding, viewModel.hasAudio)
                }
            }

            override fun isVisible(visible: Boolean) {

            }

            override fun unFocus(index: Int) {
                Log.e("TAG", "unFocus")
                // Hides the button at the previous focus row and records the new index without
                // showing anything.
                setVisibleBtbCancelAdapter(focusPosition, View.GONE, viewModel.adapter, binding)
                focusPosition = index
            }

            override fun isEdit() {
                viewModel.isEdit = true
                viewModel.isChanged = true
            }
        }
    }

    fun focusItem(index: Int) {
        // Indices at or past the end are ignored.
        if (index < viewModel.adapter.tasks.size) {
            // Assumes every element is a Task. If the add-task row is hit, focus moves to the row
            // above it: with four items and the add row at 3, focusPosition becomes 2 and row 2
            // shows its button.
            if ((viewModel.adapter.tasks[index] as Task).isAddMainTask) {
                if (index == 0) {
                    focusPosition = 0
                } else {
                    focusPosition = index - 1
                }
                Handler(Looper.getMainLooper()).postDelayed({
                    setVisibleBtbCancelAdapter(index - 1, View.VISIBLE, viewModel.adapter, binding)
                }, 200L)
                return
            }
            focusPosition = index
            Handler(Looper.getMainLooper()).postDelayed({
                setVisibleBtbCancelAdapter(index, View.VISIBLE, viewModel.adapter, binding)
                // Reads focusPosition when the delayed block runs, so a change made during the 200
                // ms is what gets focused.
                setFocusLastItemAdapter(focusPosition, viewModel.adapter, binding)
            }, 200L)
        }
    }

    fun hideKeyboard() {
        // If the service is unavailable nothing is hidden; with no focused view the token passed
        // is null.
        val imm = ContextCompat.getSystemService(requireActivity, InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(requireActivity.currentFocus?.windowToken, 0)
    }
}
