/*
 * Helpers that act on the rows of NewNoteAdapter through the RecyclerView in
 * NewNoteFragmentBinding: they focus a row's title, format or unhighlight it, read its text and
 * show its cancel button. Each row helper first checks the position against adapter.tasks, then
 * looks up the bound view holder, and does nothing (or returns an empty string) when that row is
 * not bound. Selection bounds are shared through NoteManager: setHighLightCheckBox copies them
 * from the selected row, and the highlight helpers read them back. Other helpers work on the task
 * list itself: they save it to the database, decide whether the note has content, and split HTML
 * into one task per line.
 */
package com.teldebex.noteai.utils

import android.content.Context
import android.util.Log
import android.widget.TextView
import com.teldebex.noteai.databinding.NewNoteFragmentBinding
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.Task
import com.teldebex.noteai.ui.newNote.editText.NodeEditTextType
import com.teldebex.noteai.ui.newNote.editText.NoteEditText
import com.teldebex.noteai.ui.newNote.newnote.NewNoteAdapter

/**
 * Puts focus on row i's title and places the cursor after its last character, so text "abc" puts
 * the cursor at 3. Rows outside adapter.tasks or not currently bound in listView are skipped, and
 * the as? cast also gives null for a holder of another type.
 */
fun setFocusLastItemAdapter(i: Int, adapter: NewNoteAdapter, binding: NewNoteFragmentBinding) {
    Log.e("setFocusLastItemAdapter", "postion=${i}")
    if (i >= 0 && i < adapter.tasks.size) {
        val viewHolder = binding.listView.findViewHolderForAdapterPosition(i)
        val lastItemViewHolder = viewHolder as? NewNoteAdapter.NewNoteViewHolder
        val title = lastItemViewHolder?.binding?.title
        if (title != null) {
            // Focus and selection are queued with post so they run after work already waiting on
            // the view's message queue, such as a pending layout of the row.
            title.post {
                title.requestFocus()
                val length = title.text?.length
                if (length != null) {
                    title.setSelection(length)
                }
            }
        }else{
            Log.e("btnTitle", "null")
        }
    }
}

/**
 * Removes the background-colour span between NoteManager.selectionStart and selectionEnd on row i,
 * the bounds that setHighLightCheckBox stores. An empty selection, where start equals end, does
 * nothing.
 */
fun setHighLightAdapter(i: Int, adapter: NewNoteAdapter, binding: NewNoteFragmentBinding) {
    if (NoteManager.selectionStart != NoteManager.selectionEnd) {
        if (i >= 0 && i < adapter.tasks.size) {
            val viewHolder = binding.listView.findViewHolderForAdapterPosition(i)
            val lastItemViewHolder = viewHolder as? NewNoteAdapter.NewNoteViewHolder
            val title = lastItemViewHolder?.binding?.title
            if (title != null) {
                title.post {
                    Log.e("highLight", "NoteManager=${NoteManager.selectItemAdapter}==start==${NoteManager.selectionStart}=end==${NoteManager.selectionEnd}")
                    title.removeHighLight(NodeEditTextType.BACKGROUND_COLOR, NoteManager.selectionStart, NoteManager.selectionEnd)
                }
            } else {
                Log.e("TAG", "setHighLightAdapter==null")
            }
        }
    }
}

/**
 * Returns the trimmed text of row i between the bounds stored in NoteManager, or an empty string
 * when the row is out of range or not bound. The bounds are used as they stand, so they must fit
 * the row's current text for subSequence to succeed.
 */
fun getTextHighLightAdapter(i: Int, adapter: NewNoteAdapter, binding: NewNoteFragmentBinding): String {
    var sub = ""
    if (i >= 0 && i < adapter.tasks.size) {
        val viewHolder = binding.listView.findViewHolderForAdapterPosition(i)
        val lastItemViewHolder = viewHolder as? NewNoteAdapter.NewNoteViewHolder
        val title = lastItemViewHolder?.binding?.title
        if (title != null) {
            Log.e("TAG", "getTextHighLightAdapter==title=${title.text}")
            sub = title.text?.subSequence(NoteManager.selectionStart, NoteManager.selectionEnd)?.toString() ?: ""
            sub = sub.trim()
            Log.e("TAG", "getTextHighLightAdapter==sub=${sub}")

            return sub
        } else {
            Log.e("TAG", "setHighLightAdapter==null")
        }
    }
    return sub
}

/**
 * Reads row i's whole title from its view as a plain string, because the template calls toString
 * on the text. Out-of-range or unbound rows give an empty string.
 */
fun getTextAdapter(i: Int, adapter: NewNoteAdapter, binding: NewNoteFragmentBinding): String {
    var textString = ""
    if (i >= 0 && i < adapter.tasks.size) {
        val viewHolder = binding.listView.findViewHolderForAdapterPosition(i)
        val lastItemViewHolder = viewHolder as? NewNoteAdapter.NewNoteViewHolder
        val title = lastItemViewHolder?.binding?.title
        if (title != null) {
             textString = "${title.text}"
        }
    }
    return textString
}

/**
 * Focuses the row's title and then applies setSpan with the given type inside the same posted
 * block, so the span is applied after the focus change.
 */
fun setFormatAdapter(postion: Int, adapter: NewNoteAdapter, binding: NewNoteFragmentBinding, type: NodeEditTextType){
    if (postion >= 0 && postion < adapter.tasks.size) {
        val viewHolder = binding.listView.findViewHolderForAdapterPosition(postion)
        val lastItemViewHolder = viewHolder as? NewNoteAdapter.NewNoteViewHolder
        val title = lastItemViewHolder?.binding?.title
        if (title != null) {
            title.post {
                title.requestFocus()
                title.setSpan(type)
            }
        } else {
            Log.e("TAG", "setFormatAdapter==null")
        }

    }
}

/**
 * visible is assigned straight to the button's visibility, so it takes View.VISIBLE, INVISIBLE or
 * GONE. Unbound rows are left as they are.
 */
fun setVisibleBtbCancelAdapter(postion: Int, visible: Int, adapter: NewNoteAdapter, binding: NewNoteFragmentBinding){
    if (postion >= 0 && postion < adapter.tasks.size) {
        val viewHolder = binding.listView.findViewHolderForAdapterPosition(postion)
        val lastItemViewHolder = viewHolder as? NewNoteAdapter.NewNoteViewHolder
        val btnCancel = lastItemViewHolder?.binding?.cancelButton
        if (btnCancel != null) {
            btnCancel.visibility = visible
        }
    }
}

/**
 * Saves one Task per qualifying row under idNote. Rows are read from adapter.tasks rather than the
 * views, so rows that are off screen are included too.
 */
fun addTaskDB(idNote: String, adapter: NewNoteAdapter) {
    val count = adapter.getItemCount()
    if (count != 0) {
        Log.e("addTaskDB", "count=${count}")
        adapter.tasks.forEach { it ->
            var text = checkTextWithSpaceHtml(it.title.trim()).trim()
            Log.e("addTaskDB", "text=${text}")
            // A row is skipped when its cleaned text is empty or the literal "null", or when it is
            // the add row. The stored title is the raw row title passed through convertToUTF8, not
            // the cleaned text.
            if (text != "" && text != "null" && !it.isAddMainTask) {
                var task = Task()
                task.title = it.title.convertToUTF8()
                task.isChecked = it.isChecked
                task.idNote = idNote
                DataBaseManager.addTask(task)
            }
        }
    }
}

/**
 * Returns true as soon as any content is found: the title or note field, a row with text, a photo
 * in NoteManager.photos, an audio path or a YouTube link. For example, with both fields empty, one
 * row and audiPath "a.m4a", the row loop is skipped and the audio check returns true.
 */
fun checkNoteNotEmpty(adapter: NewNoteAdapter, binding: NewNoteFragmentBinding, audiPath: String, youtubeLink: String): Boolean {
    if (binding.editTextTitle.text?.trim().toString() == "" && binding.editTextNote.text?.trim().toString() == "") {
        // Rows are checked only when there are two or more, so a single row alone never counts as
        // content.
        if (adapter.tasks.size > 1) {
            for (i in 0 until adapter.tasks.size) {
                val viewHolder = binding.listView.findViewHolderForAdapterPosition(i)
                val lastItemViewHolder = viewHolder as? NewNoteAdapter.NewNoteViewHolder
                val title = lastItemViewHolder?.binding?.title
                // A row that is not bound is read from adapter.tasks instead of its view.
                // The literal "null" counts as empty below, as does the literal "add".
                val text = title?.text?.trim()?.toString()
                    ?: adapter.tasks[i].let { if (it.isAddMainTask) "" else checkTextWithSpaceHtml(it.title.trim()).trim() }
                if (text != "" && text != "add" && text != "null") {
                    Log.e("checkNoteNotEmpty", "text=${text}")
                    return true
                }
            }
        }
        if (NoteManager.photos.size != 0) {
            return true
        }
        if (audiPath != "") {
            return true
        }
        if (youtubeLink != "") {
            return true
        }
    } else return true
    return false
}

/**
 * isEmpty ends true when content is present: either non-blank note text or a non-add row with a
 * non-blank title. editTextTitle is not read, and rows come from adapter.tasks rather than the
 * views.
 */
fun checkNoteAndAdapterNotEmpty(adapter: NewNoteAdapter, binding: NewNoteFragmentBinding): Boolean {
    var isEmpty = binding.editTextNote.text?.trim().toString() != ""
    if (adapter.tasks.size != 0) {
        adapter.tasks.forEach {
            if (it.title.trim() != "" && !it.isAddMainTask) {
                isEmpty = true
            }
        }
    }
    return isEmpty
}

/**
 * Copies the cursor selection of the row at NoteManager.selectItemAdapter into
 * NoteManager.selectionStart and selectionEnd, which setHighLightAdapter, getTextHighLightAdapter
 * and removeHighlight read later. An out-of-range index changes nothing, and an unbound row sets
 * both bounds to 0, an empty selection.
 */
fun setHighLightCheckBox(adapter: NewNoteAdapter, binding: NewNoteFragmentBinding) {
    Log.e("selectItemAdapter", "${NoteManager.selectItemAdapter}")
    if (NoteManager.selectItemAdapter  >= 0 && NoteManager.selectItemAdapter  < adapter.tasks.size) {
        val viewHolder = binding.listView.findViewHolderForAdapterPosition(NoteManager.selectItemAdapter)
        val lastItemViewHolder = viewHolder as? NewNoteAdapter.NewNoteViewHolder
        val title = lastItemViewHolder?.binding?.title
        if (title != null) {
            Log.e("selectItemAdapter", "start==${title.selectionStart}")
            Log.e("selectItemAdapter", "end==${title.selectionEnd}")
            NoteManager.selectionStart = title.selectionStart
            NoteManager.selectionEnd = title.selectionEnd
        }
        else{
            NoteManager.selectionStart = 0
            NoteManager.selectionEnd = 0
        }
    }
}

/**
 * Clears the background colour over the stored NoteManager bounds, but only when checkIsSelection
 * returns true.
 */
fun removeHighlight(textView: NoteEditText) {
    if (checkIsSelection()){
        textView.removeHighLight(NodeEditTextType.BACKGROUND_COLOR, NoteManager.selectionStart, NoteManager.selectionEnd)
    }
}

/**
 * Returns the characters in [selectionStart, selectionEnd), so "hello" with 1 and 4 gives "ell". A
 * reversed, empty or out-of-range pair gives an empty string.
 */
fun getHighlightedText(textView: TextView, selectionStart:Int, selectionEnd:Int): String {
    val start = selectionStart
    val end = selectionEnd

    // Ensure the indices are within the text length
    if (start >= 0 && end >= 0 && start < textView.text.length && end <= textView.text.length && start < end) {
        return textView.text.subSequence(start, end).toString()
    }
    return ""
}

/**
 * Does the same as setFocusLastItemAdapter and then opens the soft keyboard for the title, inside
 * the same posted block so the keyboard follows the focus change.
 */
fun setFocusFirstItemAdapter(i: Int, adapter: NewNoteAdapter, binding: NewNoteFragmentBinding, context: Context) {
    if (i >= 0 && i < adapter.tasks.size) {
        val viewHolder = binding.listView.findViewHolderForAdapterPosition(i)
        val lastItemViewHolder = viewHolder as? NewNoteAdapter.NewNoteViewHolder
        val title = lastItemViewHolder?.binding?.title
        if (title != null) {
            title.post {
                title.requestFocus()
                val lenght = title.text?.length
                if (lenght != null) {
                    title.setSelection(lenght)
                }
                showSoftKeyboard(context, title)
            }
        }else{
            Log.e("btnTitle", "null")
        }
    }
}

/**
 * Turns HTML text into unchecked Tasks, one per kept line, each wrapped as a <p> paragraph.
 * callBack receives the same growing list after each task is added, so its last call carries every
 * task; if no line is kept it is not called. Empty text gives one call with an empty list.
 */
fun splitHtml(text: String, adapter: NewNoteAdapter, callBack: (listTask: ArrayList<Task>) -> Unit) {
    if (text != "") {
        var listTask = ArrayList<Task>()
        // Text is split into paragraphs on "</p>", then into lines on "<br>". Lines that hold only
        // tags, spaces or "&#9;" are dropped, and newlines are removed from the lines that are
        // kept.
        val htmlSplit = text.split("</p>")
        if (htmlSplit.isNotEmpty()) {
            // For example, "<p>a<br>b</p>" splits into "<p>a<br>b" and a trailing empty piece, and
            // the first piece yields the lines "<p>a" and "b".
            htmlSplit.forEach { html ->
                val htmlSplit2 = html
                val listLine = html.split("<br>")
                if (listLine.isNotEmpty()) {
                    listLine.forEach {
                        val task = Task()
                        // Tags are removed only to test for content. The kept line keeps its
                        // inline tags, and removeTagP is applied to it before it is wrapped in a
                        // fresh <p>...</p>.
                        if (removeHtmlTags(it.trim()).trim().replace(" ", "").replace("&#9;", "") != "") {
                            task.isChecked = false
                            val content = it.replace("\n", "")
                            task.title = "<p>" + removeTagP(content) + "</p>"
                            listTask.add(task)
                            callBack(listTask)
                        }
                    }
                }else {
                    var html = htmlSplit2
                    if (removeHtmlTags(html.trim()).trim().replace(" ", "").replace("&#9;", "") != "") {
                        val task = Task()
                        task.isChecked = false
                        val content = html
                        task.title = content + "</p>"
                        listTask.add(task)
                        callBack(listTask)
                    }
                }
            }
        }else{
            val htmlSplit2 = text.split("<br>")
            if (htmlSplit2.isEmpty()){
                callBack(ArrayList<Task>())
            }
            else{
                htmlSplit2.forEach {
                    val html = it
                    if (removeHtmlTags(it.trim()).trim().replace(" ", "").replace("&#9;", "") != "") {
                        val task = Task()
                        task.isChecked = false
                        val content = html.replace("\n", "")
                        task.title = "<p>" + content + "</p>"
                        listTask.add(task)
                    }
                }
            }
        }
    }else{
        callBack(ArrayList<Task>())
    }
}
