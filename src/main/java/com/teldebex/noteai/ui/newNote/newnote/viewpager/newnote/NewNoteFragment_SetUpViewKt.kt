/*
 * Wires every user interaction of the note editor screen as an extension of NewNoteFragment:
 * navigation, text formatting, the AI feature menu, quiz and flashcard generation, the
 * more-options menu (move, delete, share) and the Ask-AI input panel. Each handler reads and
 * writes shared view-model state such as isSearching, isTargetSection, path, folderId, isEdit and
 * isChanged, together with NoteManager.noteID, so one handler changes how later ones behave. Quiz
 * and flashcard buttons look up the note in DataBaseManager, fetch missing data from the server
 * when the note's flag says it exists, and only then open a popup that launches QuizActivity or
 * FlashcardsActivity. AI actions run through viewModel.checkTimesOfAI, which either opens the
 * paywall or lets the request go ahead. The function ends by attaching the title and note text
 * watchers, consuming a pending IAP change flag and installing the media and AI-request helper
 * listeners.
 */
package com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast
import com.teldebex.noteai.R
import com.teldebex.noteai.bottomSheet.CreateFolderInterface
import com.teldebex.noteai.bottomSheet.CreateFolderSheet
import com.teldebex.noteai.bottomSheet.MoveFolderInterface
import com.teldebex.noteai.bottomSheet.MoveFolderSheet
import com.teldebex.noteai.dialog.TypeCmdAI
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.FolderDB
import com.teldebex.noteai.ui.newNote.editText.NodeEditTextType
import com.teldebex.noteai.ui.newNote.flashcards.FlashcardsActivity
import com.teldebex.noteai.ui.newNote.newnote.newNoteManager.AIRequestHelperLister
import com.teldebex.noteai.ui.newNote.newnote.newNoteManager.MediaHelperInterface
import com.teldebex.noteai.ui.newNote.quiz.QuizActivity
import com.teldebex.noteai.utils.fadeVisibility
import com.teldebex.noteai.utils.getCurrentDateTime
import com.teldebex.noteai.utils.hiddenTextFormat
import com.teldebex.noteai.utils.singleClick

/**
 * Meant to run once per view binding: most handlers are set with setter-style calls that replace
 * earlier ones, but the titleAI TextWatcher is added, so a second call would stack another watcher
 * on the same field.
 */
fun NewNoteFragment.setUpView() {
    binding.btnBack.singleClick {
        Log.e("TAG", "onBack")
        // The keyboard is hidden before onBack so it is dismissed while this fragment's views
        // still exist.
        hiddenKeyboard()
        onBack()
    }
    binding.viewBG.singleClick {
        removeHightLight()
    }
    // Tapping below the note ends editing. During a search the highlight is kept so that matches
    // stay visible; otherwise it is cleared. In both cases the keyboard is hidden and both text
    // fields lose focus.
    binding.viewBelowEditTextNote.singleClick {
        if (!viewModel.isSearching) {
            removeHightLight()
        }
        hideKeyboard()
        binding.editTextTitle.clearFocus()
        binding.editTextNote.clearFocus()
    }
    // The summary panel is hidden before the add-box flow starts. setPain runs only as the
    // callback of mediaHelper.onClickAddBox and receives the window, resources, context and the
    // activity's fragment manager it needs to build its views and sheets.
    binding.viewBottom.btnAddBox.singleClick {
        binding.viewSummary.root.visibility = View.GONE
        mediaHelper.onClickAddBox {
            viewModel.setPain(
                binding,
                viewModel.adapter,
                requireActivity().window,
                resources,
                requireContext(),
                requireActivity().supportFragmentManager
            )
        }

    }

    // No checkbox can be added while isSearching is true. Otherwise an empty-text checkbox is
    // appended, and the analytics event gets the adapter's task list as it stands after the add.
    binding.btnAddMainTask.singleClick {
        if (viewModel.isSearching) return@singleClick
        viewModel.addACheckBox("", viewModel.adapter)
        NoteAnalytics.addTask("checkbox", viewModel.adapter.tasks, "")
    }

    binding.viewBottom.btnAI.singleClick {
        // Per-request AI state is reset before the menu opens: no image path, an empty crop path,
        // no previous answer, and the whole note (not a section) as the target. isSearching is set
        // to true, which makes the background, header, focus and add-checkbox handlers in this
        // function keep their state while the AI flow is running.
        viewModel.path = null
        viewModel.cropImagePath = ""
        viewModel.isSearching = true
        binding.viewSummary.root.visibility = View.GONE
        viewModel.isTargetSection = false
        viewModel.textGetAnswerAI = ""
        showPopupNewNote(
            binding.viewBottom.btnAI, requireContext()
        ) {
            // The number passed to autoFormat selects the kind of AI formatting
            when (it) {
                // Choices 0, 1 and 2 share one flow: log the feature, show the Ask-AI panel, then
                // call autoFormat with the same index, which calls back into callApiAutoFormat.
                // For example, choice 1 logs "summary" and calls autoFormat(1, …).
                0 -> {
                    NoteAnalytics.aiFeatureClick("auto_format")
                    binding.viewAskAIInclude.root.visibility = View.VISIBLE
                    textWatcherHelper.autoFormat(
                        0,
                        viewModel.adapter,
                        requireContext()
                    ) {
                        callApiAutoFormat()
                    }
                }

                1 -> {
                    NoteAnalytics.aiFeatureClick("summary")
                    binding.viewAskAIInclude.root.visibility = View.VISIBLE
                    textWatcherHelper.autoFormat(
                        1,
                        viewModel.adapter,
                        requireContext()
                    ) {
                        callApiAutoFormat()
                    }
                }

                2 -> {
                    NoteAnalytics.aiFeatureClick("spelling_grammar")
                    binding.viewAskAIInclude.root.visibility = View.VISIBLE
                    textWatcherHelper.autoFormat(
                        2,
                        viewModel.adapter,
                        requireContext()
                    ) {
                        callApiAutoFormat()
                    }
                }

                3 -> {
                    // Choices 3 and 4 open their own screens and do not show the Ask-AI panel.
                    NoteAnalytics.aiFeatureClick("chat_ai")
                    onClickChatAi()
                }

                4 -> {
                    NoteAnalytics.aiFeatureClick("writing_tool")
                    onClickWritingTool()
                }

                else -> {
                    // Every index outside 0–4 lands here and is sent as code 5, which skips the
                    // value 4 used by the writing tool.
                    NoteAnalytics.aiFeatureClick("generate_key_points")
                    binding.viewAskAIInclude.root.visibility = View.VISIBLE
                    textWatcherHelper.autoFormat(
                        5,
                        viewModel.adapter,
                        requireContext()
                    ) {
                        callApiAutoFormat()
                    }
                }
            }
        }
    }
    // The quiz flow has three paths. If the note is flagged as having a quiz and the quiz is
    // stored locally, the action menu opens. If it is flagged but not stored locally, the quiz is
    // fetched from the server first. If it is not flagged, the content is checked and the generate
    // popup is offered.
    binding.viewBottom.btnQuiz.singleClick {
        NoteAnalytics.aiFeatureClick("generate_quiz")
        // A missing noteID becomes an empty string. A note that is not found then yields hasQuiz
        // false, which leads to the generate path.
        val noteId = NoteManager.noteID ?: ""
        val noteEntity = DataBaseManager.getNoteById(noteId)
        val hasQuiz = noteEntity?.has_quiz ?: false
        Log.e("TAG", "note_id=$noteId--hasQuiz=$hasQuiz")
        // The content is captured and trimmed once, when the button is tapped. The emptiness
        // checks use this snapshot, while each launch reads the content again, untrimmed, at the
        // moment the user picks an option.
        val currentContent = viewModel.getContentForQuiz(binding, viewModel.adapter).trim()
        // A local function used by both the stored-quiz path and the fetched-quiz path. Option 0
        // regenerates, 1 opens the editor and 2 starts the quiz.
        fun retryOption() {
            showPopupQuizActions(binding.viewBottom.btnQuiz, requireContext()) {
                when (it) {
                    // Regenerate checks the snapshot for empty content first, then the AI quota. A
                    // true isOpenPaywall means the quota is used up and the paywall opens.
                    // Otherwise QuizActivity opens in GENERATE mode with EXTRA_REGENERATE true and
                    // freshly read content.
                    0 -> {
                        if (viewModel.isContentEmpty(currentContent)) {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.empty_content_generate_msg),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            viewModel.checkTimesOfAI(binding, requireActivity()) { isOpenPaywall ->
                                if (isOpenPaywall) {
                                    NoteAnalytics.quotaOut("generate_quiz")
                                    goToIAP("GENERATE FLASHCARDS")
                                } else {
                                    val noteTextContent = viewModel.getContentForQuiz(
                                        binding, viewModel.adapter
                                    )
                                    val intent =
                                        Intent(requireContext(), QuizActivity::class.java)
                                    intent.putExtra(
                                        "EXTRA_QUIZ_MODE",
                                        "GENERATE"
                                    )
                                    intent.putExtra("EXTRA_REGENERATE", true)
                                    intent.putExtra("EXTRA_NOTE_ID", noteId)
                                    intent.putExtra(
                                        "EXTRA_NOTE_TITLE",
                                        binding.editTextTitle.text.toString()
                                    )
                                    intent.putExtra(
                                        "EXTRA_NOTE_CONTENT",
                                        noteTextContent
                                    )
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                    // Edit and start pass only the note id and title. QuizActivity gets no note
                    // content in these modes.
                    1 -> {
                        val intent = Intent(requireContext(), QuizActivity::class.java)
                        intent.putExtra("EXTRA_QUIZ_MODE", "EDIT")
                        intent.putExtra("EXTRA_NOTE_ID", noteId)
                        intent.putExtra(
                            "EXTRA_NOTE_TITLE",
                            binding.editTextTitle.text.toString()
                        )
                        startActivity(intent)
                    }
                    2 -> {
                        val intent = Intent(requireContext(), QuizActivity::class.java)
                        intent.putExtra("EXTRA_QUIZ_MODE", "START")
                        intent.putExtra("EXTRA_NOTE_ID", noteId)
                        intent.putExtra(
                            "EXTRA_NOTE_TITLE",
                            binding.editTextTitle.text.toString()
                        )
                        startActivity(intent)
                    }
                }
            }
        }

        // Example: has_quiz is true but getQuizByNoteId returns null. The loading panel is shown,
        // the quiz is fetched from the server, and on success the same action menu as the stored
        // case opens.
        if (hasQuiz) {
            val quiz = DataBaseManager.getQuizByNoteId(noteId)
            if (quiz != null) {
                retryOption()
            } else {
                // The Ask-AI panel doubles as a loading indicator here: its title is set to the
                // creating text, the animation is shown and the send button is hidden.
                binding.viewAskAIInclude.apply {
                    this.root.visibility = View.VISIBLE
                    this.titleAI.setText(getString(R.string.creating))
                    this.animationCreating.visibility = View.VISIBLE
                    this.btnSendAI.visibility = View.GONE
                }
                // The panel and animation are hidden whether or not the fetch succeeds. Only a
                // success goes on to the action menu; a failure shows a toast.
                viewModel.getQuizFromServer(noteId) { isSuccess ->
                    binding.viewAskAIInclude.root.visibility = View.GONE
                    binding.viewAskAIInclude.animationCreating.visibility = View.GONE
                    if (!isSuccess) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.qz_create_quiz_failed),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        retryOption()
                    }
                }
            }
        } else {
            // With no quiz yet, empty content stops the flow with a toast. Otherwise the generate
            // popup launches GENERATE mode without the EXTRA_REGENERATE extra, which is what
            // separates a first generation from the regenerate option above.
            if (viewModel.isContentEmpty(currentContent)) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.empty_content_generate_msg),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                showPopupQuizGenerate(binding.viewBottom.btnQuiz, requireContext()) {
                    val noteTextContent = viewModel.getContentForQuiz(binding, viewModel.adapter)
                    Log.e("TAG", "noteTextContent=$noteTextContent")

                    val intent = Intent(requireContext(), QuizActivity::class.java)
                    intent.putExtra("EXTRA_QUIZ_MODE", "GENERATE")
                    intent.putExtra("EXTRA_NOTE_ID", noteId)
                    intent.putExtra("EXTRA_NOTE_TITLE", binding.editTextTitle.text.toString())
                    intent.putExtra("EXTRA_NOTE_CONTENT", noteTextContent)
                    startActivity(intent)
                }
            }
        }
    }
    // Follows the quiz flow step by step, using has_flashcards, getFlashcardByNoteId,
    // getFlashcardsFromServer and FlashcardsActivity. Unlike the quiz, the edit and start modes
    // here also pass the note content.
    binding.viewBottom.btnFlash.singleClick {
        NoteAnalytics.aiFeatureClick("generate_flashcard")
        val noteId = NoteManager.noteID ?: ""

        // Kiểm tra has_flashcards trong database
        val noteEntity = DataBaseManager.getNoteById(noteId)
        val hasFlashcards = noteEntity?.has_flashcards ?: false

        // The snapshot is trimmed, so whitespace-only notes are judged by isContentEmpty on the
        // trimmed text.
        val currentContent = viewModel.getContentForQuiz(binding, viewModel.adapter).trim()
        Log.e("TAG", "currentContent=$currentContent")

        // Local menu for an existing flashcard set: 0 regenerates after the content and quota
        // checks, 1 edits and 2 starts, each passing the id, the title and the content read at the
        // moment of the pick.
        fun generateFlashcardOption() {
            showPopupFlashActions(binding.viewBottom.btnFlash, requireContext()) {
                when (it) {
                    0 -> {
                        if (viewModel.isContentEmpty(currentContent)) {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.empty_content_generate_msg),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            viewModel.checkTimesOfAI(binding, requireActivity()) { isOpenPaywall ->
                                if (isOpenPaywall) {
                                    NoteAnalytics.quotaOut("generate_flashcard")
                                    goToIAP("GENERATE FLASHCARDS")
                                } else {
                                    Log.e("TAG", "GENERATE FLASHCARDS")
                                    val noteTextContent = viewModel.getContentForQuiz(
                                        binding, viewModel.adapter
                                    )
                                    val intent =
                                        Intent(requireContext(), FlashcardsActivity::class.java)
                                    intent.putExtra(
                                        "EXTRA_FLASH_MODE",
                                        "GENERATE"
                                    )
                                    intent.putExtra("EXTRA_REGENERATE", true)
                                    intent.putExtra("EXTRA_NOTE_ID", noteId)
                                    intent.putExtra(
                                        "EXTRA_NOTE_TITLE",
                                        binding.editTextTitle.text.toString()
                                    )
                                    intent.putExtra(
                                        "EXTRA_NOTE_CONTENT",
                                        noteTextContent
                                    )
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                    // Edit mode passes the current note content together with the id and title.
                    1 -> {
                        val noteTextContent =
                            viewModel.getContentForQuiz(binding, viewModel.adapter)
                        val intent = Intent(requireContext(), FlashcardsActivity::class.java)
                        intent.putExtra(
                            "EXTRA_FLASH_MODE",
                            "EDIT"
                        )
                        intent.putExtra("EXTRA_NOTE_ID", noteId)
                        intent.putExtra("EXTRA_NOTE_CONTENT", noteTextContent)
                        intent.putExtra(
                            "EXTRA_NOTE_TITLE",
                            binding.editTextTitle.text.toString()
                        )
                        startActivity(intent)
                    }
                    2 -> {
                        val noteTextContent =
                            viewModel.getContentForQuiz(binding, viewModel.adapter)
                        val intent = Intent(requireContext(), FlashcardsActivity::class.java)
                        intent.putExtra("EXTRA_FLASH_MODE", "START")
                        intent.putExtra("EXTRA_NOTE_CONTENT", noteTextContent)
                        intent.putExtra("EXTRA_NOTE_ID", noteId)
                        intent.putExtra(
                            "EXTRA_NOTE_TITLE",
                            binding.editTextTitle.text.toString()
                        )
                        startActivity(intent)
                    }
                }
            }
        }

        // Example: has_flashcards is false for a new note, so the flow goes to the content check
        // and the generate popup, not to the action menu.
        if (hasFlashcards) {
            val flashcard = DataBaseManager.getFlashcardByNoteId(noteId)

            if (flashcard != null) {
                generateFlashcardOption()
            } else {
                // Flashcards are not stored locally yet: load them from the server first
                binding.viewAskAIInclude.apply {
                    this.root.visibility = View.VISIBLE
                    this.titleAI.setText(getString(R.string.creating))
                    this.animationCreating.visibility = View.VISIBLE
                    this.btnSendAI.visibility = View.GONE
                }
                // As with the quiz, the loading panel is hidden before success or failure is
                // handled. A failure shows the load-failed toast, and the action menu opens only
                // on success.
                viewModel.getFlashcardsFromServer(noteId) { isSuccess ->
                    binding.viewAskAIInclude.root.visibility = View.GONE
                    binding.viewAskAIInclude.animationCreating.visibility = View.GONE
                    if (isSuccess) {
                        generateFlashcardOption()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            requireContext().getString(R.string.ext_kt_failed_to_load_flashcards),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        } else {
            // An empty note never opens the generate popup; the user only sees the empty-content
            // toast.
            if (viewModel.isContentEmpty(currentContent)) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.empty_content_generate_msg),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                showPopupFlashGenerate(binding.viewBottom.btnFlash, requireContext()) {
                    val noteTextContent = viewModel.getContentForQuiz(binding, viewModel.adapter)
                    val intent = Intent(requireContext(), FlashcardsActivity::class.java)
                    intent.putExtra("EXTRA_FLASH_MODE", "GENERATE")
                    intent.putExtra("EXTRA_NOTE_ID", noteId)
                    intent.putExtra(
                        "EXTRA_NOTE_TITLE",
                        binding.editTextTitle.text.toString()
                    )
                    intent.putExtra("EXTRA_NOTE_CONTENT", noteTextContent)
                    startActivity(intent)
                }
            }
        }
    }
    // Opens the model switcher with the given paywall source. After a pick, the header label is
    // refreshed through setTitleNoteAI.
    binding.switchAI.root.setOnClickListener {
        showPopupSwitchAI(
            binding.switchAI.root, "paywall_gpt4_chat",
            isClickGpt4 = { type ->
                setTitleNoteAI(binding.switchAI.titleAiNote)
            }
        )
    }
    // Each of the four format buttons passes one NodeEditTextType to setFormat.
    binding.viewBottom.btnBold.singleClick {
        setFormat(NodeEditTextType.BOLD)
    }
    binding.viewBottom.btnItalic.singleClick {
        setFormat(NodeEditTextType.ITALIC)
    }
    binding.viewBottom.btnStrike.singleClick {
        setFormat(NodeEditTextType.STRIKE_THROUGH)
    }
    binding.viewBottom.btnUnderline.singleClick {
        setFormat(NodeEditTextType.UNDERLINE)
    }

    // The keyboard is hidden before the menu appears. showPopup reports a string action: "move"
    // and "delete" are handled by name, and any other string except "share" is treated as content
    // to share.
    binding.btnMore.setOnClickListener { view ->
        hideKeyboard()
        viewModel.showPopup(view, binding, viewModel.adapter, requireContext()) { s ->
            when (s) {
                "share" -> {
                }

                "move" -> {
                    // The sheet receives the note's current folder id before it is shown.
                    val sheet = MoveFolderSheet().apply {
                        currentFolderId = viewModel.folderId
                        listener = object : MoveFolderInterface {
                            // Moving marks the note as edited and changed. A null folderId is kept
                            // as "" in the view model, while the database gets the raw value. The
                            // database write is skipped when noteID equals "111".
                            override fun onMoveToFolder(folderId: String?) {
                                NoteAnalytics.noteMoveFolder()
                                viewModel.folderId = folderId ?: ""
                                viewModel.isEdit = true
                                viewModel.isChanged = true
                                if (NoteManager.noteID != "111") {
                                    DataBaseManager.updateFolderOfNote(NoteManager.noteID, folderId)
                                }
                            }

                            override fun onCreateNewFolder() {
                                // Mở màn hình tạo Folder khi người dùng bấm nút trong Sheet
                                val create = CreateFolderSheet().apply {
                                    listener = object : CreateFolderInterface {
                                        override fun onCreateFolder(name: String, backgroundColor: String) {
                                            NoteAnalytics.folderCreate("inside_folder")
                                            // 1. Tạo Folder Local
                                            val newFolder = FolderDB(
                                                name = name,
                                                background_color = backgroundColor,
                                                created_at = getCurrentDateTime(),
                                            )
                                            DataBaseManager.addFolder(newFolder) { isSuccess ->
                                                if (isSuccess) {
                                                    // 2. Tự động chọn folder vừa tạo cho note hiện tại
                                                    if (!isAdded) return@addFolder
                                                    viewModel.folderId = newFolder._id
                                                    viewModel.isEdit = true
                                                    viewModel.isChanged = true
                                                    if (NoteManager.noteID != "111") {
                                                        DataBaseManager.updateFolderOfNote(
                                                            NoteManager.noteID,
                                                            newFolder._id
                                                        )
                                                    }
                                                    // When online, the folder is also created on the
                                                    // server. The server id replaces the local id only
                                                    // if the fragment is still attached and the note
                                                    // still points at the local folder. Example: local
                                                    // id L is chosen, then the user moves the note to
                                                    // folder F; folderId is F, not L, so the server id
                                                    // is ignored.
                                                    if (NoteManager.isOnline(requireContext())) {
                                                        notesViewModel.createFolderApi(newFolder) { newFolderServerId ->
                                                            if (isAdded && viewModel.folderId == newFolder._id) {
                                                                viewModel.folderId = newFolderServerId
                                                                viewModel.isChanged = true
                                                                if (NoteManager.noteID != "111") {
                                                                    DataBaseManager.updateFolderOfNote(
                                                                        NoteManager.noteID,
                                                                        newFolderServerId
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The create sheet is shown on the activity's fragment manager,
                                // the same one the move sheet uses.
                                create.show(
                                    requireActivity().supportFragmentManager,
                                    "CreateFolderSheet"
                                )
                            }
                        }
                    }
                    sheet.show(requireActivity().supportFragmentManager, "MoveFolderSheet")
                }

                "delete" -> {
                    // This branch logs the delete event, with the mode taken from
                    // isShowedCheckBox, and then calls onBack.
                    NoteAnalytics.deleteNote(
                        if (viewModel.isShowedCheckBox) "task_mode" else "note_mode",
                        NoteManager.noteID,
                        viewModel.isShowedCheckBox
                    )
                    onBack()
                }

                else -> {
                    // The menu's string is passed straight to shareContent, and a share event is
                    // logged with the same mode fields as delete.
                    shareContent(s, requireContext())
                    NoteAnalytics.shareNote(
                        if (viewModel.isShowedCheckBox) "task_mode" else "note_mode",
                        NoteManager.noteID,
                        viewModel.isShowedCheckBox
                    )
                }
            }
        }
    }
    // Same behaviour as tapping below the note: clear the highlight unless searching, hide the
    // keyboard and drop focus from both fields.
    binding.viewHeader.setOnClickListener {
        if (!viewModel.isSearching) {
            removeHightLight()
        }
        hideKeyboard()
        binding.editTextTitle.clearFocus()
        binding.editTextNote.clearFocus()
    }
    // Gaining focus clears the highlight unless a search is active. Losing focus does nothing
    // beyond the log.
    binding.editTextNote.setOnFocusChangeListener { v, hasFocus ->
        Log.e("hidden", "editTextNote=${hasFocus}")
        if (hasFocus) {
            if (viewModel.isSearching) return@setOnFocusChangeListener
            removeHightLight()

        }
    }

    binding.editTextTitle.setOnFocusChangeListener { v, hasFocus ->
        if (hasFocus) {
            if (viewModel.isSearching) return@setOnFocusChangeListener
            Log.e("hidden", "editTextTitle")
            removeHightLight()
        }
    }

    // Only afterTextChanged acts. The lowercased query goes to setHintAlpha. Non-empty text marks
    // the note as edited and selects the send button's background; empty text switches it back to
    // the unselected background. isEdit is never reset to false here.
    binding.viewAskAIInclude.titleAI.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            val searchQuery = s.toString().lowercase()
            viewModel.setHintAlpha(searchQuery, binding.viewAskAIInclude.titleAI)
            Log.e("searchQuery", "searchQuery=${binding.viewAskAIInclude.titleAI.text}")
            if (searchQuery.isNotEmpty()) {
                viewModel.isEdit = true
                binding.viewAskAIInclude.btnSendAI.setBackgroundResource(R.drawable.bg_btn_send_ai_selected)
            } else {
                binding.viewAskAIInclude.btnSendAI.setBackgroundResource(R.drawable.bg_btn_send_ai_unselected)
            }
        }
    })

    binding.viewAskAIInclude.btnSendAI.singleClick {
        // The trimmed input must be non-empty, so whitespace-only text such as "   " does nothing.
        val titleAI = binding.viewAskAIInclude.titleAI.text.toString().trim()
        if (titleAI != "") {
            // The quota check runs before any UI change, so a user who is out of quota goes to the
            // paywall with the panel unchanged.
            viewModel.checkTimesOfAI(binding, requireContext()) { isOpenPaywall ->
                if (isOpenPaywall) {
                    goToIAP("paywall_quota_exceeded")
                } else {
                    // The UI switches to in-progress: popUpGpt is hidden at once (0 ms), the send
                    // button is hidden, the animation and stop view appear, and the command view
                    // fades out over 500 ms.
                    viewModel.path = null
                    if (binding.popUpGpt.root.visibility == View.VISIBLE) {
                        binding.popUpGpt.root.fadeVisibility(View.INVISIBLE, 0L)
                    }
                    binding.viewAskAIInclude.btnSendAI.setBackgroundResource(R.drawable.bg_btn_send_ai_unselected)
                    binding.viewAskAIInclude.btnSendAI.visibility = View.GONE
                    binding.viewAskAIInclude.animationCreating.visibility = View.VISIBLE
                    binding.viewAskAIInclude.viewStopApi.visibility = View.VISIBLE
                    binding.viewAIInclude.viewCmd.fadeVisibility(View.GONE, 500L)
                    // commandCallAPI is cleared, and getViewModelContent fills viewModel.content
                    // before callApiAI is called, which the log on the next line shows.
                    viewModel.commandCallAPI = ""
                    viewModel.getViewModelContent(
                        binding,
                        viewModel.adapter,
                        requireContext()
                    )
                    Log.e("getViewModelContent", "content=${viewModel.content}")
                    // isTargetSection chooses the command: true sends CMD_REPLACE for the targeted
                    // section, false sends CMD_TRY_AGAIN. The AI menu button always sets it to
                    // false.
                    if (viewModel.isTargetSection) {
                        callApiAI(
                            TypeCmdAI.CMD_REPLACE
                        )
                    } else {
                        callApiAI(
                            TypeCmdAI.CMD_TRY_AGAIN
                        )
                    }
                    NoteAnalytics.clickSendMessage(viewModel.getNoteMode())
                }
            }

        }
    }
    // Stopping re-enables both text fields. The job is cancelled only after isInitializedJob
    // confirms it is set, so stop also works before any request has started. The timer is then
    // cancelled and the highlight cleared.
    binding.viewAskAIInclude.viewStopApi.setOnClickListener {
        binding.editTextTitle.setEnabled(true)
        binding.editTextNote.setEnabled(true)
        if (viewModel.isInitializedJob()) {
            viewModel.job.cancel()
        }
        cancelTimer()
        removeHightLight()
    }
    binding.viewBottom.btnBackFormat.singleClick {
        // Hides the formatting toolbar, with hasAudio passed so the view can be restored for a
        // note that has audio.
        hiddenTextFormat(binding, viewModel.hasAudio);
    }
    // The title and note text watchers are attached after all click handlers are in place.
    addTextChangeTitle()
    addTextChangeNote()
    // A pending IAP change is consumed: isBuyIap is reset and the flag is cleared, so the next
    // setUpView does not act on it again.
    if (NoteManager.isChangeIAP.value == true) {
        NoteManager.isBuyIap = false
        NoteManager.isChangeIAP.value = false
    }
    mediaHelper.listener = object : MediaHelperInterface {
        override fun scanTextPickGallery() {
        }
    }

    // Summary goes through the same quota check. The paywall source is built from the note mode,
    // for example "message_send_" followed by getNoteMode().
    binding.viewSummary.btnEnter.setOnClickListener {
        viewModel.checkTimesOfAI(binding, requireContext()) { isOpenPaywall ->
            if (isOpenPaywall) {
                NoteAnalytics.quotaOut("ai_note_detail")
                goToIAP("message_send_${viewModel.getNoteMode()}")
            } else {
                viewModel.aiRequestHelper.callApiSummaryVoiceNote()
            }
        }
    }
    binding.viewSummary.btnCancel.setOnClickListener {
        binding.viewSummary.root.visibility = View.GONE
    }
    // Retry commands from the AI request helper are sent back to checkCallBack with their int
    // code, and closing its dialog clears the highlight.
    viewModel.aiRequestHelper.listener = object : AIRequestHelperLister {
        override fun cmdRetryCallBack(cmd: Int) {
            checkCallBack(cmd)
        }

        override fun onFinishDialog() {
            removeHightLight()
        }
    }
}
