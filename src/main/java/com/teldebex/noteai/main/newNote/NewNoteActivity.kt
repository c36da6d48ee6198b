/*
 * Edits one note, either as free text or as a checklist of tasks, and sends note content to an AI
 * service whose answer is inserted or offered for replacement. onCreate loads the note for the
 * intent's id, applies its stored background in a light or dark variant, wires listeners to
 * numbered action classes and starts a one-second refresh timer. A request flows from openAiPanel
 * or runAiAction through startAi, prepareAiRequest and checkFreeQuestions to requestAiAnswer, and
 * onAiAnswer or onAiError then restore the editor. Text-mode selection lives in this activity's
 * fields, checklist selection in NoteManager's fields, and onDestroy stores, replaces or deletes
 * the note.
 */
package com.teldebex.noteai.main.newNote

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.NoteRating
import com.teldebex.noteai.manager.database.model.NoteDB
import com.teldebex.noteai.manager.database.model.Task
import com.teldebex.noteai.model.CommandAI
import com.teldebex.noteai.utils.WrapContentLinearLayoutManager
import databinding.NewNoteActivityBinding
import helper.ViewUtils
import kotlin.jvm.internal.Ref
import newway.good.note.ai.notepad.notebook.checklist.gpt.R
import noteeditor.AiCommandAdapter
import noteeditor.AiResultCallback
import noteeditor.BackPressCallback
import noteeditor.ClickAction
import noteeditor.ClickListenerAction
import noteeditor.DelayedAction
import noteeditor.ErrorAction
import noteeditor.FocusListener
import noteeditor.NoteCallback
import noteeditor.NoteTextWatcher
import noteeditor.PopupAction
import noteeditor.PositionAction
import noteeditor.TaskAdapter
import noteeditor.TaskListListener
import noteeditor.TaskViewHolder
import noteeditor.TimerTaskAction
import template.NoteTemplate
import tutorial.TapTargetListener
import viewmodel.NewNoteViewModel
import java.util.Timer

class NewNoteActivity : BaseActivity() {


    /**
     * Sent as the screen name to analytics in onCreate.
     */
    val screenName: String = "NOTE"

    // Selection (text)
    var selectionStart = 0
    /**
     * selectionStart and selectionEnd hold the text-mode selection bounds; hasTextSelection counts
     * any pair that differs as a selection, and resetEditorState puts both back to 0.
     */
    var selectionEnd = 0
    var isEditingFormat = false
    /**
     * Set by onTaskPositionSelected: the row before an add-row, or the chosen row itself.
     */
    var targetPosition: Int = 0

    // UI / State
    var isCommandPending = false
    /**
     * Set true by requestAiAnswer on both of its branches; onResume starts the automatic request
     * only while it is false.
     */
    var isRequesting = false
    /**
     * Set by checkFreeQuestions when the user is not premium and has no free questions; onResume
     * then asks only once checkIap turns true.
     */
    var isOutOfFreeQuestions: Boolean = false
    /**
     * When true, onDestroy treats the last stored note (getNoteAtLast) as this note's record
     * instead of noteId.
     */
    var isNewNote = false
    var noteTemplate: NoteTemplate? = null

    // Timers
    var countdownSeconds = 0
    /**
     * Runs TimerTaskAction(this, 0) every second while a request is pending; onAiAnswer, onAiError
     * and onDestroy cancel it and zero countdownSeconds.
     */
    var loadingTimer: Timer? = null
    /**
     * Started in onCreate with TimerTaskAction(this, 1); onDestroy cancels it and zeroes
     * elapsedTicks.
     */
    var refreshTimer: Timer? = null
    var elapsedTicks = 0

    // Adapters/VM
    var aiCommandAdapter: AiCommandAdapter? = null
    /**
     * Assigned in onCreate before the listeners are wired; several methods still check
     * isInitialized before touching it.
     */
    lateinit var taskAdapter: TaskAdapter
    lateinit var viewModel: NewNoteViewModel

    // Checklist & AI state
    var isChecklistMode = false
    /**
     * Cleared by onAiAnswer and onAiError; set by requestAiAnswer and by the translate and tone
     * results in onActivityResult.
     */
    var isAiBusy = false
    var isSelectionActive = false
    var isTimerRunning = false

    // Content
    var plainText = ""
    /**
     * Read from the "noteId" extra, or the string "null" when absent; the values "111", "222" and
     * "333" select separate startup and save paths in onCreate, onResume and onDestroy.
     */
    var noteId = ""
    /**
     * Copy of plainText taken when the note loads and whenever the checklist is turned back into
     * text before a request.
     */
    var savedText = ""
    /**
     * Text captured from the editor's selection, or from the whole note when prepareAiRequest
     * selects everything.
     */
    var selectedText = ""

    // AI responses
    var responseChunks = ArrayList<String>()
    /**
     * Command set by onActivityResult (translate or change tone). When non-empty, requestAiAnswer
     * puts it in front of each quoted chunk, and runAiAction sends the whole note body instead of
     * the typed text.
     */
    var commandPrefix = ""
    /**
     * Text typed in the AI field, captured by requestAiAnswer just before the field is cleared; it
     * becomes the instruction while a command is pending and the fallback prompt in runAiAction.
     */
    var titleText = ""
    /**
     * Cleared by askAi; when it is non-empty and a command is pending, runAiAction sends it ahead
     * of every other case.
     */
    var pendingPrompt = ""

    /**
     * Registered with onBackPressedDispatcher at the end of onCreate, tied to this activity's
     * lifecycle.
     */
    val backPressCallback = BackPressCallback(this)

    /**
     * Inflated in onCreate before any view is touched; every method here reaches its views through
     * it.
     */
    lateinit var binding: NewNoteActivityBinding

    companion object {
        /**
         * Fallback insert index in addEmptyTask when countTasks() - 1 is negative.
         */
        const val NO_VALUE = 0

        /**
         * Opens the AI input panel and records what the request should act on. In checklist mode
         * it copies the focused item's EditText selection into NoteManager, using 0,0 when the row
         * is not laid out. If NoteManager reports a selection, it marks the command pending,
         * redraws that row and posts DelayedAction(this, 0) after 400 ms. In text mode it captures
         * and highlights the editor's selection. It then clears and focuses the input field and
         * loads the command list.
         */
        @JvmStatic
        fun openAiPanel(activity: NewNoteActivity) {
            with(activity) {
                if (isChecklistMode) {
                    // Remember the text selection inside the focused checklist item
                    if (NoteManager.selectItemAdapter >= 0 && NoteManager.selectItemAdapter < taskAdapter.tasks.size) {
                        val holder = binding.listView
                            .findViewHolderForAdapterPosition(NoteManager.selectItemAdapter) as? TaskViewHolder
                        val editText: EditText? = holder?.binding?.editTextTask
                        if (editText != null) {
                            NoteManager.selectStartAdapter = editText.selectionStart
                            NoteManager.selectEndAdapter = editText.selectionEnd
                        } else {
                            NoteManager.selectStartAdapter = 0
                            NoteManager.selectEndAdapter = 0
                        }
                    }
                    if (NoteManager.isSelectionAdapter) {
                        isCommandPending = true
                        taskAdapter.isAiSelecting = true
                        taskAdapter.notifyItemChanged(NoteManager.selectItemAdapter)
                        Handler(Looper.getMainLooper()).postDelayed(DelayedAction(this, 0), 400)
                    } else {
                        isCommandPending = false
                    }
                } else {
                    selectionStart = binding.editTextNote.selectionStart
                    selectionEnd = binding.editTextNote.selectionEnd
                    if (hasTextSelection()) {
                        isCommandPending = true
                        selectedText = ""
                        // Called only when the bounds differ, so selectedText never holds stale
                        // text from an earlier selection.
                        selectedText = viewModel.getSelectedText(binding.editTextNote, selectionStart, selectionEnd)
                        viewModel.highlight(binding.editTextNote, selectionStart, selectionEnd, resources)
                    } else {
                        isCommandPending = false
                    }
                }
                binding.viewBottom.visibility = View.INVISIBLE
                binding.viewGetAnswerAI.visibility = View.GONE
                binding.viewLine.visibility = View.GONE
                binding.textGetAnswerAI.text = ""
                binding.viewAI.visibility = View.VISIBLE
                binding.viewAskAI.visibility = View.VISIBLE
                binding.titleAI.setText("")
                binding.titleAI.requestFocus()
                binding.titleAI.setSelection(binding.titleAI.text.length)

                // An empty note gets idea commands, otherwise translate commands
                var isEmptyNote = false
                // The note counts as empty only if the text field is blank and no task has a
                // non-blank title, not counting the add-row. For example, a blank field with one
                // task "milk" gets translate commands, and a blank field with only the add-row
                // gets idea commands.
                if (binding.editTextNote.text.toString().trim() == "") {
                    var hasContent = binding.editTextNote.text?.trim().toString() != ""
                    for (task in taskAdapter.tasks) {
                        if (task.title.trim().toString() != "" && !task.isAddMainTask) {
                            hasContent = true
                        }
                    }
                    isEmptyNote = !hasContent
                }
                if (isEmptyNote) {
                    // Heights are in dp: 185 for the idea list, 145 for the translate list.
                    setResultHeight(185f)
                    aiCommandAdapter?.submitCommands(CommandAI().cmdIdeals)
                } else {
                    setResultHeight(145f)
                    aiCommandAdapter?.submitCommands(CommandAI().cmdTranslate)
                }
                binding.viewCmd.visibility = View.VISIBLE
                binding.listCmd.visibility = View.VISIBLE
                binding.btnSendAI.setImageResource(R.drawable.arrow_upward)
            }
        }

        @JvmStatic
        fun deleteNoteById(noteId: String) {
            AppPreference.addNoteId("delete", noteId)
            DataBaseManager.deleteTaskByIdNote(noteId)
            DataBaseManager.deleteNote(noteId)
        }
    }


    /**
     * Chooses what to send when the user runs an AI action; the first matching branch wins. Order:
     * a pending command with a stored prompt, then checklist mode, then a text selection with a
     * command, then a command on the whole body, then a plain selection, and last the typed text.
     * When the typed text is blank, titleText, the previous request's instruction, is sent. A
     * command branch assigns viewModel.content instead of calling applyText.
     */
    fun runAiAction() {
        when {
            isCommandPending && pendingPrompt != "" -> {
                viewModel.applyText(pendingPrompt)
            }

            isChecklistMode -> {


                if (NoteManager.isSelectionAdapter) {
                    // The bounds may come in either order but must lie within the title length.
                    // openAiPanel records these bounds from the item's EditText.
                    val taskText = taskAdapter.tasks[NoteManager.selectItemAdapter].title
                    val selectedText = taskText.substring(
                        minOf(NoteManager.selectStartAdapter, NoteManager.selectEndAdapter),
                        maxOf(NoteManager.selectStartAdapter, NoteManager.selectEndAdapter)
                    )
                    viewModel.applyText(selectedText)

                    // After 200 ms the input view returns and takes focus; (0, 4) are View.VISIBLE
                    // and View.INVISIBLE, so the bottom views show and the header hides.
                    Handler(Looper.getMainLooper()).postDelayed({
                        showAiInputView()
                        binding.titleAI.requestFocus()

                        setBottomVisibility(0, 4)
                    }, 200)

                } else {
                    // Without an item selection, the checklist becomes plain text first so the
                    // whole note can be sent as text.
                    clearChecklistToText()
                    setBottomButtonColor(R.color.new_note_bottomBtn)
                    isSelectionActive = false
                    savedText = plainText

                    if (commandPrefix != "") {

                        viewModel.content = binding.editTextNote.text.toString()

                    } else {

                        viewModel.applyText(binding.titleAI.text.toString().trim())
                    }
                }
            }

            hasTextSelection() && commandPrefix != "" -> {
                viewModel.applyText(selectedText)
            }

            commandPrefix != "" && !hasTextSelection() -> {
                viewModel.content = binding.editTextNote.text.toString()
            }

            hasTextSelection() -> {
                viewModel.applyText(selectedText)
            }

            else -> {
                val currentText = binding.titleAI.text
                if (currentText.trim().toString() != "") {
                    viewModel.applyText(currentText.trim().toString())
                } else {
                    viewModel.applyText(titleText)
                }
            }
        }
    }

    /**
     * Leaves checklist mode by joining the titles of the real tasks with newlines: tasks "a", ""
     * and the add-row give "a". The adapter is emptied, and the joined text is put in the editor
     * and kept in plainText.
     */
    fun clearChecklistToText() {
        isChecklistMode = false
        binding.listView.visibility = View.GONE
        binding.btnAddMainTask.visibility = View.GONE
        plainText = ""

        if (this::taskAdapter.isInitialized && taskAdapter.tasks.isNotEmpty()) {
            plainText = taskAdapter.tasks
                .filterNot { it.title.isBlank() || it.isAddMainTask }
                .joinToString("\n") { it.title }
            taskAdapter.tasks.clear()
            taskAdapter.notifyDataSetChanged()
        }
        binding.editTextNote.setText(plainText)
        binding.editTextNote.visibility = View.VISIBLE
    }

    /**
     * Hides the AI input views and the bottom bar together with the keyboard.
     */
    fun hideAiPanel() {
        binding.viewBottom.visibility = View.INVISIBLE
        binding.viewAI.visibility = View.INVISIBLE
        binding.viewAskAI.visibility = View.INVISIBLE

        hideKeyboard()
    }

    /**
     * Drops every selection and closes the AI panel. In checklist mode with an item selection, it
     * calls selectItem on that row and zeroes NoteManager's bounds. After 200 ms it clears the
     * input field's focus and sets the header again. The header and bottom bar are also shown at
     * once, so the layout is right even before the delayed step runs.
     */
    fun resetEditorState() {
        // Clear selection bookkeeping
        selectionStart = 0
        selectionEnd = 0
        selectedText = ""
        if (isChecklistMode) {
            val activity = this
            with(NoteManager) {
                if (isSelectionAdapter) {
                    activity.taskAdapter.selectItem(selectItemAdapter)
                    selectStartAdapter = 0
                    selectEndAdapter = 0
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.titleAI.clearFocus()
                        setBottomVisibility(View.INVISIBLE, View.VISIBLE)
                    }, 200)

                }
            }
        }
        setBottomVisibility(View.INVISIBLE, View.VISIBLE)
        // Hide AI panel & show base sections
        binding.viewCmd.visibility = View.INVISIBLE
        binding.viewAI.visibility = View.INVISIBLE
        binding.viewAskAI.visibility = View.INVISIBLE
        binding.viewBottom.visibility = View.VISIBLE
    }

    /**
     * Stamps both dates, inserts the note, then reads back the last stored note for its id so the
     * tasks are bound under it. If getNoteAtLast returns null, the id passed on is the string
     * "null".
     */
    fun saveNewNote(NoteDB: NoteDB) {

        // Sets the rating flag used when a note is added.
        NoteRating.setShowRateWhenAddNote(true)
        NoteDB.apply {
            dateSaveNote = ViewUtils.currentDate()
            updated_at = ViewUtils.currentDate()
        }

        DataBaseManager.addNote(NoteDB)
        val noteAtLast = DataBaseManager.getNoteAtLast()
        var ID = noteAtLast?.idNote.toString()

        viewModel.bindNoteList(ID, this.taskAdapter)
        NoteAnalytics.noteInsertNewNote()

    }

    // ----- Navigation / Utilities -----
    fun finishWithResult() {
        val intent = Intent().apply {
            putExtra("isEdit", viewModel.isEdited)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Calls selectItem on every task with animation off and selection mode on, then after 1000 ms
     * turns animation back on, leaves selection mode and redraws every row.
     */
    fun animateTasks() {
        // Play selection animation for all tasks, then turn off
        with(taskAdapter) {
            isAnimating = false
            isSelectionMode = true
            for (i in tasks.indices) {
                selectItem(i)
            }
        }
        Handler(Looper.getMainLooper()).postDelayed({
            with(taskAdapter) {
                isAnimating = true
                isSelectionMode = false
                notifyDataSetChanged()
            }
        }, 1000)
    }

    /**
     * Empties the task list only when the adapter exists and has items, so a clear before onCreate
     * does nothing.
     */
    fun clearTasks() {
        if (this::taskAdapter.isInitialized && taskAdapter.tasks.isNotEmpty()) {
            taskAdapter.tasks.clear()
            taskAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The highlight is cleared only when bounds differ, since highlight is applied only for a
     * selection or for the whole-note range set in prepareAiRequest.
     */
    fun resetAiInput() {
        if (hasTextSelection()) {
            viewModel.clearStyle(binding.editTextNote)
        }
        resetEditorState()
    }

    /**
     * Undoes the loading state set by requestAiAnswer: the animations go away and the send button
     * and pen icon return.
     */
    fun showAiInputView() {
        binding.btnSendAI.visibility = View.VISIBLE
        binding.animation.visibility = View.GONE
        binding.animationPen.visibility = View.GONE
        binding.iconPen.visibility = View.VISIBLE
    }

    /**
     * Resolves the color resource and tints btnAddBox; the code uses main_color for checklist mode
     * and new_note_bottomBtn for text mode.
     */
    fun setBottomButtonColor(color: Int) {
        val colorInt3 = ContextCompat.getColor(this, color)
        binding.btnAddBox.setColorFilter(colorInt3)
        NoteAnalytics.noteSetColorFilterCheckBox()
    }

    /**
     * Takes the height in dp and converts it to pixels for the command list.
     */
    fun setResultHeight(height: Float) {
        binding.listCmd.layoutParams.height = ViewUtils.dpToPx(this, height)
        binding.listCmd.setVerticalFadingEdgeEnabled(true)
    }

    // ----- Bottom panel visibility -----
    fun setBottomVisibility(bottomVisibility: Int, headerVisibility: Int) {
        // bottomVisibility applies to both viewHeader2 and viewBG, headerVisibility to viewHeader;
        // callers pass View constants, such as (VISIBLE, INVISIBLE) while an answer is shown.
        binding.viewHeader.visibility = headerVisibility
        binding.viewHeader2.visibility = bottomVisibility
        binding.viewBG.visibility = bottomVisibility
    }

    /**
     * In text mode with no selection, the whole note becomes the selection. For a 120-character
     * note the bounds become 0 and 120, and that range is highlighted and captured. The
     * free-question check then runs with NoteCallback(this, 3).
     */
    fun prepareAiRequest() {
        if (!isChecklistMode && !hasTextSelection()) {
            selectionStart = 0
            selectionEnd = binding.editTextNote.length()

            // Apply selection highlight
            viewModel.highlight(binding.editTextNote, selectionStart, selectionEnd, resources)

            selectedText = viewModel.getSelectedText(
                binding.editTextNote,
                selectionStart,
                selectionEnd
            )
        }

        checkFreeQuestions(NoteCallback(this, 3))
    }

    /**
     * In checklist mode with no item selection, it turns the checklist into text before preparing,
     * the same as runAiAction does. Both modes end in prepareAiRequest.
     */
    fun startAi() {
        if (isChecklistMode) {
            val start = NoteManager.selectStartAdapter
            val end = NoteManager.selectEndAdapter
            val pos = NoteManager.selectItemAdapter

            if (!NoteManager.isSelectionAdapter) {
                // Convert checklist → text
                clearChecklistToText()
                setBottomButtonColor(R.color.new_note_bottomBtn)
                isSelectionActive = false
                savedText = plainText
            }
            prepareAiRequest()
        } else {

            prepareAiRequest()
        }
    }

    /**
     * Opens the system chooser with a plain-text ACTION_SEND carrying the content.
     */
    fun shareContent(content: String) {
        NoteAnalytics.noteShareContent(content)
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "NoteAI")
            putExtra(Intent.EXTRA_TEXT, content)
        }
        startActivity(Intent.createChooser(shareIntent, "Share Content"))
    }


    /**
     * Stops the loading timer and shows the message through ErrorAction on the UI thread. It then
     * re-enables the title, note and input fields, brings back the send button and calls
     * resetEditorState.
     */
    fun onAiError(errorMessage: String) {
        if (loadingTimer != null) {
            loadingTimer?.cancel()
            loadingTimer = null
            countdownSeconds = 0
        }

        runOnUiThread(ErrorAction(this, errorMessage, 0))

        isAiBusy = false
        binding.editTextTitle.isEnabled = true
        binding.editTextNote.isEnabled = true
        binding.titleAI.isCursorVisible = true
        binding.titleAI.isEnabled = true

        binding.animation.visibility = View.GONE
        binding.animationPen.visibility = View.GONE
        binding.iconPen.visibility = View.VISIBLE
        binding.btnSendAI.visibility = View.VISIBLE
        // In checklist mode the list fades back in over 200 ms and the add button stays hidden.
        if (isChecklistMode) {
            ViewUtils.animateVisibility(binding.listView, View.VISIBLE, 200)
            ViewUtils.animateVisibility(binding.btnAddMainTask, View.GONE, 200)
        } else (binding.editTextNote.visibility = View.VISIBLE)
        resetEditorState()
    }

    /**
     * Replaces a stored note by deleting it and adding the new one, so the note ends up under the
     * id that getNoteAtLast reports. The original save date and pin carry over. A missing save
     * date prints as "null" through toString and is replaced by now. Tasks are rebound under the
     * new id, and the old id is recorded in the "delete" preference list.
     */
    fun updateExistingNote(NoteDB: NoteDB, noteId: String) {
        val noteCurrent = DataBaseManager.getNoteById(noteId)
        NoteDB.apply {
            dateSaveNote =
                if (noteCurrent?.dateSaveNote.toString() == "null") ViewUtils.currentDate() else noteCurrent?.dateSaveNote.toString()
            updated_at = ViewUtils.currentDate()
            pin = noteCurrent?.pin ?: 0
        }
        deleteNoteById(noteId)
        DataBaseManager.addNote(NoteDB)
        val noteAtLast = DataBaseManager.getNoteAtLast()
        var ID = noteAtLast?.idNote.toString()

        viewModel.bindNoteList(ID, this.taskAdapter)
        NoteAnalytics.noteUpdateNote()
    }

    /**
     * Inserts an unchecked empty task at countTasks() - 1, or at 0 when that is negative. For
     * example, a count of 3 inserts at index 2. The new row gets focus, the listener's activity is
     * told its position and the note is marked edited.
     */
    fun addEmptyTask() {
        val emptyTask = Task().apply {
            isChecked = false
            title = ""
        }
        taskAdapter.prepareForInsert()
        val insertPosition =
            (taskAdapter.countTasks() - 1).takeIf { it >= 0 } ?: NO_VALUE
        taskAdapter.tasks.add(insertPosition, emptyTask)
        taskAdapter.focusPosition = insertPosition
        taskAdapter.notifyItemInserted(insertPosition)
        taskAdapter.listener?.activity?.onTaskPositionSelected(insertPosition)
        viewModel.isEdited = true
    }

    /**
     * Handles the language picker (request 555) and the tone picker (request 321). "no" as the
     * language only clears the busy flag. Any other value builds a command prefix and starts the
     * request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 555 && resultCode == RESULT_OK) {
            val language = data?.getStringExtra("language")
            if (language != null) {
                if (language != "no") {
                    isAiBusy = true
                    NoteAnalytics.noteClickTranslate()
                    isCommandPending = true
                    isAiBusy = true
                    // The prefix is the translate command, a space, the stored target language and
                    // a trailing space.
                    commandPrefix = getString(R.string.cmd_translate) + " " + AppPreference.language_trans + " "
                    startAi()
                } else {
                    isAiBusy = false
                }
            }
        }
        if (requestCode == 321 && resultCode == RESULT_OK && data?.getStringExtra("tone") != null) {
            isAiBusy = true
            isCommandPending = true
            // The tone is inserted right after the command string, followed by " tone", with no
            // separator added before it.
            commandPrefix = getString(R.string.cmd_change_tone) + AppPreference.tone + " tone"
            startAi()
        }
    }

    /**
     * Sets up the screen. It gets the view model, inflates the layout and sets up the window and
     * task list. It loads the note for the intent's id, including background, text and checklist
     * state. It then wires every listener and the command list, may show the AI tutorial target,
     * and starts the refresh timer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NoteAnalytics.sendEventScreenTracking(screenName)
        viewModel = ViewModelProvider(this).get(NewNoteViewModel::class.java)
        binding = NewNoteActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT
        val sdk = Build.VERSION.SDK_INT
        // API levels 23, 26 and 27 get hardware layers on the two edit fields; every other level
        // gets window hardware acceleration.
        if (sdk != 26 && sdk != 27 && sdk != 23) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        } else {
            // These versions get hardware layers on the edit fields instead of window acceleration
            try {
                binding.editTextTitle.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                binding.editTextNote.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            } catch (e: Exception) {
                e.localizedMessage
            }
        }

        taskAdapter = TaskAdapter()
        binding.listView.layoutManager = WrapContentLinearLayoutManager(this)
        binding.listView.adapter = taskAdapter
        taskAdapter.listener = TaskListListener(this)

        noteId = intent.getStringExtra("noteId") ?: "null"
        // For "222" the screen starts in checklist mode, posts DelayedAction(this, 1) after 300 ms
        // and counts as edited from the start.
        if (noteId == "222") {
            setBottomButtonColor(R.color.main_color)
            convertToChecklist()
            binding.viewBelowEditTextNote.visibility = View.GONE
            Handler(Looper.getMainLooper()).postDelayed(DelayedAction(this, 1), 300)
            viewModel.isEdited = true
        }

        val noteById = DataBaseManager.getNoteById(noteId)
        if (noteById != null) {
            // Stored image format: "color,background,tint"
            val images = noteById.image?.split(",")
            if (images != null && images.size == 3) {
                viewModel.backgroundColor = images[0]
                viewModel.backgroundImage = images[1]
                viewModel.backgroundTint = images[2]
                // A color without an image also colors the status bar from that hex value.
                if (images[0] != "none" && images[1] == "none") {
                    viewModel.applyNoteBackground(this, noteId)
                    val color = Color.parseColor("#" + viewModel.backgroundColor)
                    viewModel.applyStatusBarColor(color, window, binding)
                } else {
                    viewModel.applyNoteBackground(this, noteId)
                }
                // The four tables are parallel: the same index gives the light image name, its
                // tint, the dark image name and its tint. Index 0 is the "none" entry, so no tint
                // is stored for it.
                if (images[1] != "none") {
                    val arrayColor = arrayListOf(
                        "none", "FFCCBC", "CDF1E4", "FFEFD7", "F6F6F6",
                        "FFDAD3", "B2EBF2", "CBD5FE", "CBF9FF", "FFF5F0"
                    )
                    val arrayColorDark = arrayListOf(
                        "none", "BB593A", "1A7051", "9F7433", "525252",
                        "A1645F", "3A8EA2", "4B5198", "42838B", "82736B"
                    )
                    val arrayBg = arrayListOf(
                        "none_bg", "bg1", "bg2", "bg3", "bg4", "bg5",
                        "bg6", "bg7", "bg8", "bg9"
                    )
                    val arrayBgDark = arrayListOf(
                        "none_bg", "bg1dark", "bg2dark", "bg3dark", "bg4dark",
                        "bg5dark", "bg6dark", "bg7dark", "bg8dark", "bg9dark"
                    )
                    // A lambda, so the saved string reflects the image and tint as they stand
                    // after the lines above change them.
                    val image = { viewModel.backgroundColor + "," + viewModel.backgroundImage + "," + viewModel.backgroundTint }
                    // Switch the background between its light and dark variant to match the theme
                    if (viewModel.isDarkMode(this)) {
                        if (!viewModel.backgroundImage.contains("dark")) {
                            viewModel.backgroundImage = viewModel.backgroundImage + "dark"
                            val index = viewModel.findIndex(viewModel.backgroundImage, arrayBgDark)
                            if (index != 0) {
                                viewModel.backgroundTint = arrayColorDark[index]
                                DataBaseManager.updateImageBG(noteId, image())
                            }
                        } else {
                            val index = viewModel.findIndex(viewModel.backgroundImage, arrayBgDark)
                            if (index != 0) {
                                val color = arrayColorDark[index]
                                if (color != viewModel.backgroundTint) {
                                    viewModel.backgroundTint = color
                                    DataBaseManager.updateImageBG(noteId, image())
                                }
                            }
                        }
                    } else if (viewModel.backgroundImage.contains("dark")) {
                        viewModel.backgroundImage = viewModel.backgroundImage.replace("dark", "")
                        val index = viewModel.findIndex(viewModel.backgroundImage, arrayBg)
                        if (index != 0) {
                            viewModel.backgroundTint = arrayColor[index]
                            DataBaseManager.updateImageBG(noteId, image())
                        }
                    } else {
                        val index = viewModel.findIndex(viewModel.backgroundImage, arrayBg)
                        if (index != 0) {
                            val color = arrayColor[index]
                            if (color != viewModel.backgroundTint) {
                                viewModel.backgroundTint = color
                                DataBaseManager.updateImageBG(noteId, image())
                            }
                        }
                    }
                    // Runs for every note with an image, whether or not the tint changed.
                    viewModel.applyBackgroundImage(viewModel.backgroundTint, window, resources, binding, this)
                }
            }
            binding.editTextTitle.setText(noteById.title)
            val subTitle = noteById.subTitle.toString()
            plainText = subTitle
            savedText = subTitle
            if (subTitle != "") {
                binding.editTextNote.setText(plainText)
            }
            // A stored checklist flag is ignored when the note has no tasks, so the note opens as
            // text.
            isChecklistMode = noteById.isShowedCheckbox
            if (isChecklistMode && noteById.arrayListTask.size == 0) {
                isChecklistMode = false
            }
            if (isChecklistMode) {
                if (this::taskAdapter.isInitialized && noteById.arrayListTask.isNotEmpty()) {
                    taskAdapter.submitTasks(noteById.arrayListTask)
                }
                binding.editTextNote.visibility = View.INVISIBLE
                binding.listView.visibility = View.VISIBLE
                binding.btnAddMainTask.visibility = View.GONE
                setBottomButtonColor(R.color.main_color)
                binding.viewBelowEditTextNote.visibility = View.GONE
            } else {
                binding.viewBelowEditTextNote.visibility = View.VISIBLE
                binding.listView.visibility = View.INVISIBLE
                binding.editTextNote.visibility = View.VISIBLE
                setBottomButtonColor(R.color.new_note_bottomBtn)
            }
        }
        // For "111", DelayedAction(this, 2) runs after 200 ms.
        if (noteId == "111") {
            Handler(Looper.getMainLooper()).postDelayed(DelayedAction(this, 2), 200)
        }

        // Each click is handled by ClickAction or ClickListenerAction with an index that selects
        // the behavior; btnUndo gets an empty handler.
        ViewUtils.setOnSafeClick(binding.btnBack, ClickAction(this, 5))
        ViewUtils.setOnSafeClick(binding.viewHeader2, ClickAction(this, 6))
        ViewUtils.setOnSafeClick(binding.viewBG, ClickAction(this, 7))
        ViewUtils.setOnSafeClick(binding.viewBelowEditTextNote, ClickAction(this, 8))
        ViewUtils.setOnSafeClick(binding.btnAddBox, ClickAction(this, 9))
        ViewUtils.setOnSafeClick(binding.btnAddMainTask, ClickAction(this, 10))
        ViewUtils.setOnSafeClick(binding.btnAI, ClickAction(this, 11))
        ViewUtils.setOnSafeClick(binding.btnUndo) {}
        ViewUtils.setOnSafeClick(binding.btnPaint, ClickAction(this, 12))
        binding.btnMore.setOnClickListener(ClickListenerAction(this, 0))
        binding.viewHeader.setOnClickListener(ClickListenerAction(this, 1))
        binding.editTextNote.onFocusChangeListener = FocusListener(this, 0)
        binding.editTextTitle.onFocusChangeListener = FocusListener(this, 1)
        binding.titleAI.addTextChangedListener(NoteTextWatcher(this, 2))
        ViewUtils.setOnSafeClick(binding.btnSendAI, ClickAction(this, 3))
        ViewUtils.setOnSafeClick(binding.btnBackFormat, ClickAction(this, 4))
        binding.editTextTitle.addTextChangedListener(NoteTextWatcher(this, 1))
        binding.editTextNote.addTextChangedListener(NoteTextWatcher(this, 0))

        // Created only once, so the adapter is not replaced if it already exists.
        if (aiCommandAdapter == null) {
            aiCommandAdapter = AiCommandAdapter()
        }
        aiCommandAdapter?.listener = TaskListListener(this)
        binding.listCmd.layoutManager = WrapContentLinearLayoutManager(this)
        binding.listCmd.adapter = aiCommandAdapter

        // Shows the "Ask AI" tutorial highlight when the preference flag is on, except for the
        // "333" screen; the listener hands the result to ClickAction(this, 13).
        if (AppPreference.target_ai && noteId != "333") {
            TapTargetView.showFor(
                this,
                TapTarget.forView(binding.btnAI, "Ask AI", "Ask AI to write notes")
                    .outerCircleColor(R.color.bg_btn_continue_iap)
                    .outerCircleAlpha(0.96f)
                    .targetCircleColor(R.color.blur_btn_AI)
                    .titleTextSize(27)
                    .titleTypeface(Typeface.DEFAULT_BOLD)
                    .titleTextColor(R.color.title_note_item)
                    .descriptionTextSize(20)
                    .descriptionTextColor(R.color.title_note_item)
                    .descriptionTypeface(Typeface.DEFAULT_BOLD)
                    .textColor(R.color.white)
                    .textTypeface(Typeface.SANS_SERIF)
                    .dimColor(R.color.white)
                    .drawShadow(true)
                    .cancelable(true)
                    .tintTarget(false)
                    .transparentTarget(true)
                    .targetRadius(30),
                TapTargetListener(ClickAction(this, 13))
            )
        }

        // The refresh task starts at once and repeats every 1000 ms on java.util.Timer's own
        // thread, not the UI thread.
        elapsedTicks = 0
        refreshTimer = Timer()
        refreshTimer?.scheduleAtFixedRate(TimerTaskAction(this, 1), 0, 1000)
        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    /**
     * Stops both timers, then decides the note's fate. For a regular id: content plus edits
     * replace the stored note, and no content deletes it. For "111", "222" or "333", content is
     * saved as a new note, after deleting the last stored note when isNewNote is set. A new note
     * without content is deleted.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (loadingTimer != null) {
            loadingTimer?.cancel()
            loadingTimer = null
            countdownSeconds = 0
        }
        if (refreshTimer != null) {
            refreshTimer?.cancel()
            refreshTimer = null
            elapsedTicks = 0
        }
        hideKeyboard()
        if (noteId != "111" && noteId != "222" && noteId != "333") {
            val note = buildNote()
            // Content is judged by the view model from the task list and the edit fields together.
            if (viewModel.hasContent(taskAdapter, binding)) {
                if (viewModel.isEdited) {
                    if (isNewNote) {
                        viewModel.isFirstSave = false
                        updateExistingNote(note, DataBaseManager.getNoteAtLast()?.idNote.toString())
                    } else {
                        updateExistingNote(note, noteId)
                    }
                }
            } else {
                if (isNewNote) {
                    deleteNoteById(DataBaseManager.getNoteAtLast()?.idNote.toString())
                } else {
                    deleteNoteById(noteId)
                }
                NoteAnalytics.noteDeleteNote()
            }
        } else {
            val note = buildNote()
            if (viewModel.hasContent(taskAdapter, binding)) {
                if (isNewNote) {
                    deleteNoteById(DataBaseManager.getNoteAtLast()?.idNote.toString())
                    saveNewNote(note)
                } else {
                    saveNewNote(note)
                }
            } else if (isNewNote) {
                deleteNoteById(DataBaseManager.getNoteAtLast()?.idNote.toString())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        applySystemUi()
        // On the "333" screen with no request made yet, it first checks free questions with
        // NoteCallback(this, 2). Once the user is out of free questions, it asks only after
        // checkIap reports premium.
        if (noteId == "333" && !isRequesting) {
            if (!isOutOfFreeQuestions) {
                checkFreeQuestions(NoteCallback(this, 2))
            } else if (NoteManager.checkIap()) {
                askAi()
            }
        }
    }

    /**
     * Clearing the bundle after super means no saved state, view state included, is handed back
     * when the activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()
    }

    /**
     * Checks the word limit, then sends the content. The limit is 2100 words for premium users and
     * 500 otherwise: a 600-word note from a free user gets the upgrade dialog. Within the limit it
     * locks the editors, shows the loading animation and starts the countdown timer. The prompt is
     * split into chunks, and each chunk goes out as its own request.
     */
    fun requestAiAnswer() {
        val content = viewModel.content
        val isWithinLimit = if (NoteManager.checkIap()) {
            viewModel.countWords(content) <= 2100
        } else {
            viewModel.countWords(content) <= 500
        }
        if (isWithinLimit) {
            isRequesting = true
            isSelectionActive = false
            isAiBusy = true
            binding.editTextTitle.isEnabled = false
            binding.editTextNote.isEnabled = false
            // The answer holder and the index-keyed map are shared by every chunk's callbacks, and
            // each callback gets its chunk's index.
            val answer = Ref.ObjectRef<String>()
            answer.element = ""
            val responses = ArrayMap<Int, String>()
            hideKeyboard()
            // Captured before the field is cleared, because the question below and runAiAction's
            // fallback read it later.
            titleText = binding.titleAI.text.trim().toString()
            binding.titleAI.setText("")
            binding.titleAI.hint = ""
            // While the request runs, the field's hint shows the content being sent.
            binding.titleAI.hint = viewModel.content
            binding.iconPen.visibility = View.GONE
            binding.animationPen.visibility = View.VISIBLE
            binding.titleAI.isCursorVisible = false
            binding.titleAI.isEnabled = false
            binding.btnSendAI.visibility = View.GONE
            binding.animation.visibility = View.VISIBLE
            isTimerRunning = false
            countdownSeconds = 0
            loadingTimer = Timer()
            loadingTimer?.scheduleAtFixedRate(TimerTaskAction(this, 0), 0, 1000)

            // Split the prompt at sentence ends into chunks of at most 18000 characters
            val prompt = viewModel.content.trim().toString()
            val chunks = ArrayList<String>()
            var chunk = ""
            // Splits at whitespace that follows "." or "?", but not after forms like "Mr." or
            // "e.g. ". For example, "Hi there. How are you? Fine" splits into three sentences,
            // while "Mr. Smith" stays whole.
            for (sentence in Regex("(?<!\\w\\.\\w.)(?<![A-Z][a-z]\\.)(?<=\\.|\\?)\\s").split(prompt)) {
                // Sentences accumulate until the next one would push the chunk past 18000
                // characters, and the chunk is then flushed. A single sentence longer than the
                // limit is kept whole rather than cut.
                if (chunk.length + sentence.length <= 18000) {
                    chunk = chunk + sentence + " "
                    continue
                }
                chunks.add(chunk.trim().toString())
                chunk = "$sentence "
            }
            // Flushes the last partial chunk.
            if (chunk.length > 0) {
                chunks.add(chunk.trim().toString())
            }
            responseChunks = chunks

            for ((index, chunkText) in responseChunks.withIndex()) {
                // With a command the chunk is quoted after it, for example: Translate French :
                // "text". With a pending command the typed instruction goes before the quoted
                // chunk. Otherwise the chunk is sent as it is.
                val question = if (commandPrefix != "") {
                    "$commandPrefix: \"$chunkText\""
                } else if (isCommandPending) {
                    "$titleText: \"$chunkText\""
                } else {
                    chunkText
                }
                viewModel.sendPrompt(
                    question,
                    AiResultCallback(this, responses, index, answer, 0),
                    AiResultCallback(this, responses, index, answer, 1)
                )
            }
        } else {
            // Over the limit, the input is reset and a dialog is shown; free users get an upgrade
            // button handled by ClickAction(this, 0).
            isRequesting = true
            if (NoteManager.checkIap()) {
                isAiBusy = false
                resetAiInput()
                showAiInputView()
                showAlertDialog("More than 2000 words", "You have entered more than 2000 words.", "", "Cancel") {}
            } else {
                isAiBusy = false
                resetAiInput()
                showAiInputView()
                showAlertDialog(
                    "Upgrade premium",
                    "Upgrade premium to be able to post questions up to 2000 words.",
                    "Upgrade",
                    "Cancel",
                    ClickAction(this, 0)
                )
            }
        }
    }

    /**
     * Starts a plain question with no command. It clears the pending state, opens the panel in its
     * loading look and hides the command list. On the "333" screen a non-empty "prompt" extra
     * becomes the content before requestAiAnswer runs.
     */
    fun askAi() {
        isCommandPending = false
        pendingPrompt = ""
        binding.viewBottom.visibility = View.INVISIBLE
        binding.viewGetAnswerAI.visibility = View.GONE
        binding.viewLine.visibility = View.GONE
        binding.viewAI.visibility = View.VISIBLE
        binding.viewAskAI.visibility = View.VISIBLE
        binding.btnSendAI.setImageResource(R.drawable.arrow_upward)
        binding.btnSendAI.visibility = View.GONE
        binding.animation.visibility = View.VISIBLE
        ViewUtils.animateVisibility(binding.viewCmd, View.GONE, 500)
        commandPrefix = ""
        val prompt = intent.getStringExtra("prompt") ?: ""
        if (prompt != "" && noteId == "333") {
            viewModel.content = prompt
        }
        requestAiAnswer()
    }

    fun hasTextSelection(): Boolean {
        return selectionStart != selectionEnd
    }

    /**
     * For free users each call uses up one free question, never going below 0: 3 becomes 2 and the
     * hint reads "You have 2 free questions." Premium users get the given hint. It is called once
     * per answer from onAiAnswer.
     */
    fun updateAiHint(hint: String) {
        if (!NoteManager.checkIap()) {
            if (AppPreference.times_ai > 0) {
                AppPreference.times_ai = AppPreference.times_ai - 1
            }
            binding.titleAI.hint = "You have " + AppPreference.times_ai + " free questions."
        } else {
            binding.titleAI.hint = hint
        }
    }

    /**
     * Shows the copy, delete and send menu below the given view, shifted 170 dp left and 120 px
     * up.
     */
    fun showPopup(view: View?) {
        val popupView = LayoutInflater.from(this).inflate(R.layout.menu_action_newnote, null)
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        val btnCopy = popupView.findViewById<View>(R.id.btnCopyMenuNote)
        ViewUtils.setOnSafeClick(btnCopy, PopupAction(popupWindow, this))
        val btnDelete = popupView.findViewById<View>(R.id.btnDeleteMenuNote)
        ViewUtils.setOnSafeClick(btnDelete, PopupAction(this, popupWindow, 1))
        val btnSend = popupView.findViewById<View>(R.id.btnSendMenuNote)
        ViewUtils.setOnSafeClick(btnSend, PopupAction(this, popupWindow, 2))
        popupWindow.showAsDropDown(view, -ViewUtils.dpToPx(this, 170f), -120)
    }

    /**
     * Refreshes the input hint for premium or free users. A free user with zero questions left is
     * flagged and sent to the premium screen. Otherwise the callback runs with false.
     */
    fun checkFreeQuestions(showIAP: (Boolean) -> Unit) {
        if (NoteManager.checkIap()) {
            binding.imvDiamondSummary.visibility = View.GONE
            binding.titleAI.hint = "Ask AI to write anything…"
        } else {
            binding.titleAI.hint = "You have " + AppPreference.times_ai + " free questions."
        }
        if (!NoteManager.checkIap() && AppPreference.times_ai == 0) {
            isOutOfFreeQuestions = true
            showPremiumScreen()
        } else {
            showIAP(false)
        }
    }

    /**
     * Turns the text into unchecked tasks, one per non-empty line, so "a\n\nb" gives "a" and "b".
     * A blank note gets one empty task. The text field is then hidden and cleared along with
     * plainText.
     */
    fun convertToChecklist() {
        isChecklistMode = true
        val tasks = ArrayList<Task>()
        val text = binding.editTextNote.text.toString()
        if (text.trim().toString() != "") {
            val lines = text.split("\n").toTypedArray()
            if (lines.isNotEmpty()) {
                for (line in lines) {
                    if (line != "" && this::taskAdapter.isInitialized) {
                        val task = Task().apply {
                            isChecked = false
                            title = line
                        }
                        tasks.add(task)
                    }
                }
                taskAdapter.submitTasks(tasks)
            } else {
                addEmptyTask()
            }
        } else {
            addEmptyTask()
        }
        binding.listView.visibility = View.VISIBLE
        binding.btnAddMainTask.visibility = View.GONE
        binding.editTextNote.visibility = View.INVISIBLE
        binding.editTextNote.setText("")
        plainText = ""
    }

    /**
     * Puts a chosen command in the input field with the cursor at its end and hides the command
     * list.
     */
    fun applyCommandText(text: String) {
        binding.titleAI.setText(text)
        binding.titleAI.requestFocus()
        binding.titleAI.setSelection(binding.titleAI.text.length)
        ViewUtils.animateVisibility(binding.viewCmd, View.GONE, 500)
    }

    /**
     * Shows an answer. It re-enables the editors and stops the loading timer. In text mode with no
     * selection, the answer is added after the existing text, so plainText "Notes" and answer
     * "Idea" give "Notes\nIdea". With a selection, or a checklist item selection, the answer goes
     * in the result box with replace commands. In checklist mode the answer is always cleared
     * afterward.
     */
    fun onAiAnswer(content: String) {
        var answer = content
        binding.editTextTitle.isEnabled = true
        binding.editTextNote.isEnabled = true
        isAiBusy = false
        if (loadingTimer != null) {
            loadingTimer?.cancel()
            loadingTimer = null
            countdownSeconds = 0
        }
        if (isChecklistMode) {
            if (NoteManager.isSelectionAdapter) {
                setResultHeight(160f)
                aiCommandAdapter?.submitCommands(CommandAI().cmdReplace)
                binding.viewGetAnswerAI.visibility = View.VISIBLE
                binding.viewLine.visibility = View.VISIBLE
                binding.textGetAnswerAI.text = answer
                updateAiHint("Tell AI what to do next…")
                setBottomVisibility(View.VISIBLE, View.INVISIBLE)
            }
            answer = ""
        } else if (!hasTextSelection()) {
            setResultHeight(120f)
            aiCommandAdapter?.submitCommands(CommandAI().cmdTryAgain)
            if (plainText != "") {
                answer = plainText + "\n" + answer
            }
            if (!isChecklistMode) {
                binding.editTextNote.setText(answer)
                val text = binding.editTextNote.text
                if (text != null) {
                    binding.editTextNote.setSelection(text.length)
                }
            }
            updateAiHint("Ask AI to write anything…")
        } else {
            setResultHeight(160f)
            aiCommandAdapter?.submitCommands(CommandAI().cmdReplace)
            binding.viewGetAnswerAI.visibility = View.VISIBLE
            binding.viewLine.visibility = View.VISIBLE
            binding.textGetAnswerAI.text = answer
            updateAiHint("Tell AI what to do next…")
            setBottomVisibility(View.VISIBLE, View.INVISIBLE)
            answer = ""
        }
        ViewUtils.animateVisibility(binding.viewCmd, View.VISIBLE, 500)
        showAiInputView()
        binding.titleAI.isCursorVisible = true
        binding.titleAI.isEnabled = true
        // Let the AI create a title when the note has none
        val title = binding.editTextTitle.text
        // An empty note title triggers a create-title request with the answer. In the selection
        // and checklist branches the answer was cleared, so only the command is sent.
        if (title?.trim().toString() == "") {
            val prompt = getString(R.string.cmd_create_tittle) + ": " + answer
            viewModel.sendPrompt(prompt, NoteCallback(this, 1)) {}
        }
    }

    /**
     * Positions at or past the list's end are ignored. An add-row moves the target to the row
     * before it, or 0 for the first row, and posts PositionAction mode 0. Any other row is
     * targeted itself with mode 1, both after 200 ms.
     */
    fun onTaskPositionSelected(position: Int) {
        if (position < taskAdapter.tasks.size) {
            if (taskAdapter.tasks[position].isAddMainTask) {
                targetPosition = if (position == 0) 0 else position - 1
                Handler(Looper.getMainLooper()).postDelayed(PositionAction(this, position, 0), 200)
            } else {
                targetPosition = position
                Handler(Looper.getMainLooper()).postDelayed(PositionAction(this, position, 1), 200)
            }
        }
    }

    fun buildNote(): NoteDB {
        val note = NoteDB()
        // Title and body are normalized; a checklist note stores an empty body, so only its tasks
        // carry content.
        note.title = ViewUtils.normalizeText(binding.editTextTitle.text.toString())
        if (isChecklistMode) {
            note.subTitle = ""
        } else {
            note.subTitle = ViewUtils.normalizeText(binding.editTextNote.text.toString())
        }
        if (this::taskAdapter.isInitialized) {
            val filledTasks = taskAdapter.tasks.filter { it.title.trim().toString() != "" && !it.isAddMainTask }
            // The note counts as a checklist only if some task has a non-blank title and is not
            // the add-row.
            note.isShowedCheckbox = filledTasks.isNotEmpty()
        } else {
            note.isShowedCheckbox = false
        }
        // Joined as three comma-separated parts, the same shape onCreate splits when it loads a
        // note.
        note.image = viewModel.backgroundColor + "," + viewModel.backgroundImage + "," + viewModel.backgroundTint
        return note
    }
}
