/*
 * Backs an editable checklist in a RecyclerView. Each row is a Task shown in an HTML-capable text
 * field with a checkbox. The list is kept as unchecked tasks, then one placeholder add row
 * (isAddMainTask), then checked tasks. Row holders report Enter, delete on empty text, focus,
 * touch and text edits through NewNoteItemInterface. The adapter then changes tasks, issues the
 * matching notify calls and passes events to the host through lister. lastAddedPosition is shared
 * state marking the current row: add, delete and focus callbacks act on it rather than on the
 * reporting row's index, and touches, inserts, deletes and moves update it.
 */
package com.teldebex.noteai.ui.newNote.newnote

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.NewNoteItemBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.database.model.Task
import com.teldebex.noteai.ui.newNote.editText.NodeEditTextInterface
import com.teldebex.noteai.utils.displayTextHtml
import kotlin.math.abs
import kotlin.math.min

class NewNoteAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read on every bind and checkbox click; changing it through setEnabledAll does not rebind
     * rows already on screen.
     */
    private var isEnabledAll = true
    var tasks = ArrayList<Task>()
    /**
     * Index of the current row; Enter and delete from any row act here, not at the row that raised
     * them.
     */
    var lastAddedPosition = 0
    /**
     * Host callbacks; every call is null-safe, so events are dropped while it is unset.
     */
    var lister : VisibleCursorEditTitle? = null
    /**
     * Stays false until setFocusEditText has run once, so that first call never takes focus.
     */
    private var notFocusFirstTime = false

    /**
     * Inserts t just before the add row, which addMainTask makes sure exists. With two unchecked
     * tasks, the add row and one checked task (size 4, one checked), getIndexAddCheckBox() is 3
     * and t lands at index 2.
     */
    fun setDataChange(t: Task){
        addMainTask()
        val focusIndex = if(getIndexAddCheckBox() - 1 < 0){
            0
        }else{
            getIndexAddCheckBox() - 1
        }
        this.tasks.add(focusIndex,t)
        lastAddedPosition = focusIndex
        notifyItemInserted(focusIndex)
        lister?.focusWhenDelete(focusIndex)
    }

    fun setData(t: ArrayList<Task>) {
        this.tasks.clear()
        // Unchecked tasks are copied before checked ones so addMainTask can place the add row
        // between them.
        t.filter { !it.isChecked }.let { this.tasks.addAll(it) }
        t.filter { it.isChecked }.let { this.tasks.addAll(it) }
        addMainTask()
        // endIndex minus the checked count equals the number of unchecked tasks, because the add
        // row fills the remaining slot. With none, the current row is the last index. Otherwise it
        // is the last unchecked task: 3 unchecked and 2 checked give size 6, getIndexAddCheckBox()
        // 4 and lastAddedPosition 2.
        val endIndex = this.tasks.size-1
        val countTrue = this.tasks.count { it -> it.isChecked }
        if(endIndex - countTrue == 0){
            lastAddedPosition = this.tasks.size-1
        }else{
            lastAddedPosition = getIndexAddCheckBox()-2
        }
        notifyDataSetChanged()
    }

    /**
     * Adds the add row only if none exists, right after the last unchecked task; this relies on
     * unchecked tasks coming before checked ones.
     */
    fun addMainTask() {
        val findAddMainTaskIndex = this.tasks.indexOfFirst { task -> task.isAddMainTask }
        if (findAddMainTaskIndex == -1) {
            val task = Task()
            task.title = "add"
            task.isAddMainTask = true
            task.isChecked = false
            this.tasks.add(getIndexAddCheckBox(), task)
        }
    }

    /**
     * Counts unchecked rows, including the add row once present, so the add row's index is this
     * value minus one.
     */
    fun getIndexAddCheckBox(): Int{
        val countTrue = this.tasks.count { it -> it.isChecked }
        return this.tasks.size-countTrue
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NewNoteViewHolder(
            NewNoteItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),"",parent.context
        )
    }
    override fun getItemCount(): Int = tasks.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val task: Task = tasks[position]
        if (holder is NewNoteViewHolder) {
            // A fresh callback is attached on every bind, so a recycled holder reports to this
            // adapter's current state.
            holder.setDataHolder(position, object : NewNoteItemInterface {
                override fun add(index: Int) {
                    // Enter inserts after the current row rather than after index, and the host is
                    // told the index that follows it.
                    addItem(lastAddedPosition)
                    lister?.onTouch(lastAddedPosition+1)
                }

                override fun delete(index: Int, lastPosition: Int) {
                    deleteItem(lastAddedPosition)
                }

                // Every edit is stored into the title. isEdit is called only when the text differs
                // after tags, entities, newlines and spaces are stripped, and never when either
                // side is the literal add label.
                override fun textChange(index: Int, text: String) {
                    if(index < tasks.size){
                        val taskCopy = tasks[index]
                        if(!taskCopy.isAddMainTask){
                            Log.e("textChange","textBefore=${taskCopy.title}")
                            Log.e("textChange","textAfter=${text.trim()}--index=${index}")
                            val contentBefore = removeHtmlTags(taskCopy.title.trim()).trim().replace(" ","").replace("&#9;","")
                            val contentAfter = removeHtmlTags(text.trim()).trim().replace(" ","")
                            if(contentBefore != contentAfter){
                                if(contentBefore != "add" && contentAfter != "add"){
                                    lister?.isEdit()
                                }
                            }
                            taskCopy.title = text
                        }
                    }

                }

                override fun onFocus(focus: Boolean, index: Int) {
                    lister?.onFocus(focus, lastAddedPosition)
                }

                override fun onTouch(index: Int) {
                    lastAddedPosition = index
                    lister?.onTouch(index)
                }

                override fun onSelectionChange(selStart: Int, selEnd: Int) {
                    lister?.onSelectionChange(selStart,selEnd)
                }

            })

            //set UI
            holder.binding.title.displayTextHtml(task.title)

            holder.binding.title.isEnabled = isEnabledAll
            holder.binding.cancelButton.isEnabled = isEnabledAll

            holder.binding.cancelButton.visibility = View.INVISIBLE

            // The add row shows its own tap target instead of the checkbox, and tapping it goes to
            // the host's addMainTask.
            if(task.isAddMainTask){
                holder.binding.viewAddMainTask.visibility = View.VISIBLE
                holder.binding.viewCheckBox.visibility = View.GONE

            }else{
                holder.binding.viewAddMainTask.visibility = View.GONE
                holder.binding.viewCheckBox.visibility = View.VISIBLE
            }


            //Status checkbox
            setIsCheckedCheckBox(task.isChecked,holder)

            holder.binding.viewAddMainTask.setOnClickListener{
                lister?.addMainTask()
            }

            //Click Checkbox
            holder.binding.imageButtonContainer.setOnClickListener {
                // The task is looked up again by idTask because the list may have been reordered
                // since this row was bound; an id that is no longer found ends the click.
                if(isEnabledAll && position < tasks.size && position != -1){
                    val taskStatus = tasks.filter { it.idTask == task.idTask }.firstOrNull()
                    val indexCurrentTask = this.tasks.indexOf(taskStatus)
                    if (indexCurrentTask == -1) return@setOnClickListener
                    // Toggles the state, then moves the row: a newly checked task goes to the end
                    // and an unchecked one to index 0. The add row is toggled but never moved.
                    this.tasks[indexCurrentTask].isChecked = !this.tasks[indexCurrentTask].isChecked
                    setIsCheckedCheckBox(this.tasks[indexCurrentTask].isChecked,holder)
                    if(taskStatus != null){
                        if(!taskStatus.isAddMainTask){
                            if(taskStatus.isChecked){
                                moveItemToBottom(indexCurrentTask,this.tasks.size-1,false)
                            }else{
                                moveItemToBottom(indexCurrentTask,0,true)
                            }
                        }
                        lister?.isEdit()
                    }
                    NoteAnalytics.tickTask("checkbox",this.tasks,task.idTask)
                }
            }

            // Deletes the current row, not necessarily this one.
            holder.binding.cancelButton.setOnClickListener {
                deleteItem(lastAddedPosition)
            }

            // Show the cursor only after the item has settled
            holder.binding.title.isCursorVisible = false
            // Runs 400 ms later on the main looper, even if the holder has been rebound in the
            // meantime.
            Handler(Looper.getMainLooper()).postDelayed({ holder.binding.title.isCursorVisible = true }, 400)
        }
    }

    /**
     * The non-greedy pattern strips each tag on its own. Example: "<b>hi</b>&nbsp;" becomes "hi".
     * " \n" is removed before the bare "\n".
     */
    fun removeHtmlTags(input: String): String {
        val regex = Regex("<.*?>") // Regular expression to match HTML tags
        var textRemove = input.replace(regex, "")
        textRemove = textRemove.replace("&nbsp;","")
        textRemove = textRemove.replace("&#160;","")
        textRemove = textRemove.replace(" \n","")
        return textRemove.replace("\n","")
    }

    /**
     * Posting delays the focus request until the view's already queued work has run; the cursor is
     * then placed at the end of the text.
     */
    fun setFocusEditText(holder: NewNoteViewHolder) {
        if(notFocusFirstTime){
            holder.binding.title.post {
                holder.binding.title.requestFocus()
                holder.binding.title.text?.let { it1 -> holder.binding.title.setSelection(it1.length) }
            }
        }
        notFocusFirstTime = true
    }

    /**
     * index is the position from the latest bind; lastPosition is the index at the moment the
     * field last gained focus.
     */
    class NewNoteViewHolder(val binding: NewNoteItemBinding, var id: String, val context: Context) :
        RecyclerView.ViewHolder(binding.root) {
        var index=0
        var lastPosition=0
        /**
         * Kept so the watcher from an earlier bind can be removed before a new one is added;
         * without this, a recycled holder would raise one add per past bind on each Enter.
         */
        private var textWatcher: TextWatcher? = null

        @SuppressLint("ClickableViewAccessibility")
        fun setDataHolder(position: Int, lister: NewNoteItemInterface) {
            index = position
            binding.title.listener = object : NodeEditTextInterface{
                override fun textChanged(html: String) {
                    if (index >= 0) {
                        lister.textChange(index, html)
                    }
                }

                override fun onSelectionChanged(selStart: Int, selEnd: Int) {
                    lister.onSelectionChange(selStart,selEnd)
                }

            }
            textWatcher?.let { binding.title.removeTextChangedListener(it) }
            val watcher = object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    // Enter is caught as a trailing newline, which is deleted before add is
                    // raised, so a new row appears instead of a line break.
                    if (index >= 0 && s.isNotEmpty() && s.last() == '\n') {
                        s.delete(s.length - 1, s.length)
                        lister.add(index)
                    }
                }
            }
            binding.title.addTextChangedListener(watcher)
            textWatcher = watcher

            binding.title.setOnKeyListener { v, keyCode, event ->
                Log.e("action", "action--${event.action}")
                // Backspace on an already empty field deletes the row; returning false lets the
                // field still handle the key.
                if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL &&
                    "${binding.title.text}" == "") {
                    if (index >= 0) {
                        lister.delete(index, lastPosition)
                    }
                }
                false
            }
            binding.title.setOnFocusChangeListener { v, hasFocusCheckBox ->
                Log.e("hasFocusCheckBox", "$hasFocusCheckBox" + "index=" + index)
                // On gaining focus the cursor moves to the end and the index is saved as
                // lastPosition before the adapter is told.
                if (hasFocusCheckBox) {
                    this.binding.title.requestFocus()
                    this.binding.title.text?.let { binding.title.setSelection(it.length) }
                    this.lastPosition = index
                    lister.onFocus(hasFocusCheckBox, this.lastPosition)
                }
            }

            binding.title.setOnTouchListener { view, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_UP) {

                    // Reports adapterPosition, the holder's current place in the list, rather than
                    // the bound index. Returning false keeps normal touch handling, so the cursor
                    // is still placed.
                    lister.onTouch(adapterPosition)
                }
                false
            }
        }
    }

    /**
     * AppPreference.darkthemes equal to 1 selects the plain drawables and any other value the
     * _dark ones. The strike-through bit is set or cleared without touching the other paint flags.
     */
    fun setIsCheckedCheckBox(isCheck: Boolean, holder: NewNoteViewHolder){
        if (isCheck) {
            holder.binding.checkBox.setImageResource(if(AppPreference.darkthemes == 1) R.drawable.notes_ic_btn_select_checkbox else R.drawable.notes_ic_btn_select_checkbox_dark)
            holder.binding.title.paintFlags = holder.binding.title.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }else{
            holder.binding.checkBox.setImageResource(if(AppPreference.darkthemes == 1) R.drawable.notes_ic_btn_unselect_checkbox else R.drawable.notes_ic_btn_unselect_checkbox_dark)
            holder.binding.title.paintFlags = holder.binding.title.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    fun setEnabledAll(isEnabled: Boolean) {
        isEnabledAll = isEnabled
    }

    //FUNCTION
    fun moveItemToBottom(fromPosition: Int, toPosition: Int, isMoveTop: Boolean) {
        // Index 0 always moves to the end, whatever toPosition is; other moves happen only when
        // both indices are in range. notifyItemRangeChanged rebinds the whole span: moving 1 to 4
        // refreshes 4 rows starting at 1. unFocus receives the old current row before
        // lastAddedPosition is reset to 0 or to the last index.
        if (fromPosition == 0){
            val item = tasks[fromPosition]
            tasks.removeAt(fromPosition)
            tasks.add(tasks.size, item)
            // Notify adapter of item movement to refresh UI
            notifyItemRangeChanged(min(fromPosition, toPosition), abs(fromPosition - toPosition) + 1)
        }else if (fromPosition >= 0 && fromPosition < tasks.size && toPosition >= 0 && toPosition < tasks.size) {
            val item = tasks[fromPosition]
            tasks.removeAt(fromPosition)
            tasks.add(toPosition, item)
            // Notify adapter of item movement to refresh UI
            notifyItemRangeChanged(min(fromPosition, toPosition), abs(fromPosition - toPosition) + 1)
        }
        if (isMoveTop) {
            lister?.unFocus(lastAddedPosition)
            lastAddedPosition = 0
        } else {
            lister?.unFocus(lastAddedPosition)
            lastAddedPosition = tasks.size-1
        }
    }

    fun deleteItem(position: Int){
        //Logic adapter data first
        Log.e("TAG", "deleteItem=" + position)
        var index=position
        // A target on the add row, other than at index 0, steps back so the row before it is
        // deleted.
        if(index < tasks.size && index >= 0 && tasks[index].isAddMainTask && index != 0){
            index-=1
        }
        if(index < tasks.size){
            // Deleting the last row makes the previous index current; otherwise the same index
            // stays current and now holds the next row. With [A, B, add] and position 2, B at
            // index 1 is removed and index 1, now the add row, is focused.
            if(index == tasks.size-1 && index != 0){
                lastAddedPosition = index - 1
            }else if(index == 0){
                lastAddedPosition = 0
            }else{
                lastAddedPosition = index
            }
            if (index >= 0) {
                if(index != 0){
                    tasks.removeAt(index)
                    notifyItemRemoved(index)
                }else{
                    tasks.removeAt(index)
                    notifyItemRemoved(index)
                }
            }
            // A negative value falls back to 0 before the host is asked to focus.
            if (lastAddedPosition >= 0) {
                lister?.focusWhenDelete(lastAddedPosition)
            }else{
                lastAddedPosition=0
                lister?.focusWhenDelete(lastAddedPosition)
            }
        }

        // Raised even when nothing was removed.
        lister?.isEdit()
    }

    fun addItem(position: Int) {
        Log.e("TAG", "addItem=" + position)
        var index=position
        // As in deleteItem, a target on the add row steps back one, so the new row goes before the
        // add row.
        if (position < tasks.size && tasks[position].isAddMainTask && position != 0) {
            index-=1
        }
        if(index < tasks.size){
            // Insertion runs 200 ms later on the main thread, using the index computed now. With
            // [A, B, add] and position 2, a blank task copying B's checked state goes to index 2,
            // before the add row, and becomes the current row.
            Handler(Looper.getMainLooper()).postDelayed({
                var task = Task()
                task.title = ""
                task.isChecked = tasks.get(index).isChecked
                tasks.add(index + 1, task)
                lastAddedPosition = index + 1
                notifyItemInserted(index + 1)
                lister?.isEdit()
                lister?.focusWhenAdd(index + 1)
                NoteAnalytics.addTask("checkbox",tasks,task.idTask)
            }, 200)
        }
    }

}
