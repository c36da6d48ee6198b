/*
 * Activity for creating or editing one multiple-choice question in a note's quiz. The intent
 * extras give the mode, the note id and the question id. Answers are kept as raw text in
 * `options`, and `correctIndex` marks the chosen row; a RecyclerView adapter is rebuilt from that
 * list each time it changes. Saving reads text from the visible rows, validates it and writes the
 * trimmed, non-blank answers into the stored quiz inside a Realm transaction. It then saves the
 * quiz locally and, only if that succeeds, asks the view model to update the server, whose success
 * result closes the screen. In edit mode, deleting an answer can also push the change to the
 * server straight away.
 */
package com.teldebex.noteai.ui.newNote.quiz

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.ActivityQuizEditQuestionBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.QuestionDB
import com.teldebex.noteai.utils.singleClick

class QuizEditQuestionActivity : BaseActivity() {

    private lateinit var binding: ActivityQuizEditQuestionBinding
    private val viewModel: QuizViewModel by viewModels()

    /**
     * The stored question found in EDIT mode, which edits write into directly inside transactions;
     * it stays null in ADD mode or when no question with `questionId` exists.
     */
    private var currentQuestion: QuestionDB? = null

    private var noteId: String = ""
    private var questionId: String = ""
    /**
     * Compared against "ADD" and "EDIT": any value other than "ADD" gets edit titles and the edit
     * save path, but loadData loads existing data only for exactly "EDIT".
     */
    private var mode: String = "ADD"

    /**
     * Holds every row's raw text, blanks included, and `correctIndex` is a row position in this
     * list, not the index that gets stored.
     */
    private val options = mutableListOf<String>()
    private var correctIndex = 0
    /** Set by a save: only its server update closes the screen, not the one a deleted option sends. */
    private var isSaving = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityQuizEditQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()

        mode = intent.getStringExtra("EXTRA_MODE") ?: "ADD"
        noteId = intent.getStringExtra("EXTRA_NOTE_ID") ?: ""
        questionId = intent.getStringExtra("EXTRA_QUESTION_ID") ?: ""

        // setupUI installs the layout manager and a first adapter over the still-empty list;
        // loadData then fills `options` and rebuilds the adapter.
        setupUI()
        loadData()
        setupListeners()
        observeViewModel()
    }

    private fun observeViewModel() {
        // This LiveData also reports updates sent by deleting an answer, so a failure toast can
        // come from either path, while closing needs `isSaving`.
        viewModel.updateSuccess.observe(this) { success ->
            if (success) {
                if (isSaving) {
                    setResult(RESULT_OK)
                    finish()
                }
            } else {
                Toast.makeText(this, getString(R.string.qz_update_server_failed), Toast.LENGTH_SHORT).show()
            }
        }

        // The action button is disabled and dimmed while the view model reports loading.
        viewModel.isLoading.observe(this) { loading ->
            binding.btnAction.isEnabled = !loading
            binding.btnAction.alpha = if (loading) 0.5f else 1.0f
        }
    }

    private fun setupUI() {
        binding.tvTitle.text = if (mode == "ADD") getString(R.string.qz_create_new_question) else getString(R.string.qz_edit_question_title)
        binding.btnAction.text = if (mode == "ADD") getString(R.string.qz_create_question_btn) else getString(R.string.qz_save_changes_btn)
        binding.rvOptions.layoutManager = LinearLayoutManager(this)
        updateOptionsList()
    }

    private fun loadData() {
        // If the quiz or the question is not found, the question field stays empty and the list
        // has no rows.
        if (mode == "EDIT" && questionId.isNotEmpty()) {
            val quiz = DataBaseManager.getQuizByNoteId(noteId)
            currentQuestion = quiz?.questions?.find { it.id == questionId }
            currentQuestion?.let { q ->
                binding.edtQuestion.setText(q.question)
                options.clear()
                options.addAll(q.options)
                correctIndex = q.correct_index
                updateOptionsList()
            }
        } else {
            // A new question starts with two blank rows, the smallest number of answers
            // saveQuestion accepts.
            options.add("")
            options.add("")
            updateOptionsList()
        }
    }

    private fun setupListeners() {
        binding.btnBack.singleClick { finish() }

        binding.btnAddOption.singleClick {
            // Clearing focus first makes the focused row's focus listener copy its text into
            // `options` before the adapter is rebuilt; otherwise the typed text would be lost.
            binding.rvOptions.findFocus()?.clearFocus()
            options.add("")
            updateOptionsList()
        }

        binding.btnAction.singleClick { saveQuestion() }
    }

    /**
     * Each call installs a new adapter instead of notifying the old one, so every row is bound
     * again from `options`.
     */
    private fun updateOptionsList() {
        binding.rvOptions.adapter = object : RecyclerView.Adapter<OptionViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_quiz_edit_option, parent, false)
                return OptionViewHolder(view)
            }

            override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
                // Typed text reaches `options` only when a row loses focus or when saveQuestion
                // reads the visible rows.
                holder.edtOption.setText(options[position])

                val isSelected = position == correctIndex
                holder.ivSelect.setImageResource(if (isSelected) R.drawable.ic_correct_question else R.drawable.ic_uncorrect_question)

                if (isSelected) {
                    holder.cvOption.setCardBackgroundColor(getColor(R.color.cl_quiz_selected_item_bg))
                    holder.cvOption.setStrokeColor(getColor(R.color.cl_quiz_selected_item_stroke))
                    // The marked row gets a 2dp stroke and the others 1dp, converted to pixels
                    // with the screen density.
                    holder.cvOption.strokeWidth = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics
                    ).toInt()
                } else {
                    holder.cvOption.setCardBackgroundColor(getColor(R.color.cl_quiz_unselected_item_bg))
                    holder.cvOption.setStrokeColor(getColor(R.color.cl_quiz_unselected_item_stroke))
                    holder.cvOption.strokeWidth = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics
                    ).toInt()
                }

                holder.ivSelect.setOnClickListener {
                    // adapterPosition is read at click time because rows shift after deletions,
                    // which makes the bound `position` stale.
                    val pos = holder.adapterPosition
                    if (pos != RecyclerView.NO_POSITION && pos >= 0 && pos < options.size) {
                        correctIndex = pos
                        // Focus is cleared before the rebind so the edited text is stored first
                        // and is not overwritten by the old value.
                        binding.rvOptions.findFocus()?.clearFocus()
                        notifyDataSetChanged()
                    }
                }

                holder.edtOption.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        val pos = holder.adapterPosition
                        if (pos != RecyclerView.NO_POSITION && pos >= 0 && pos < options.size) {
                            options[pos] = holder.edtOption.text.toString()
                        }
                    }
                }

                holder.btnDelete.setOnClickListener {
                    val pos = holder.adapterPosition
                    // The position is captured here and checked again against the list size when
                    // the dialog confirms.
                    if (pos == RecyclerView.NO_POSITION) return@setOnClickListener

                    showPopUpMaterial(
                        getString(R.string.delete_this_note),
                        getString(R.string.this_note_will_be_lost_and_cannot_be_undone_are_you_sure_you_want_to_delete),
                        getString(R.string.delete_lowercase),
                        getString(R.string.cancel_lowercase)
                    ) {
                        binding.rvOptions.findFocus()?.clearFocus()
                        if (pos >= 0 && pos < options.size) {
                            val newList = options.toMutableList()
                            newList.removeAt(pos)
                            options.clear()
                            options.addAll(newList)
                            // This keeps the mark on the same answer when an earlier row is
                            // removed: with correctIndex 2, deleting row 0 gives 1. Deleting the
                            // marked row leaves the index on the next row, or past the end if that
                            // row was last, in which case the stored index becomes 0.
                            if (pos < correctIndex) correctIndex--

                            notifyItemRemoved(pos)
                            // Rebinds the rows after the removed one so their shown state matches
                            // the shifted list.
                            notifyItemRangeChanged(pos, options.size - pos)

                            // Only an existing question, while online with a non-empty token, is
                            // pushed to the server on delete. The stored copy keeps only trimmed,
                            // non-blank options, and its correct index counts only those.
                            if (mode != "ADD" && isOnline(this@QuizEditQuestionActivity) && AppPreference.token.toString() != "") {
                                val quiz = DataBaseManager.getQuizByNoteId(noteId)
                                if (quiz != null && currentQuestion != null) {
                                    DataBaseManager.realm.executeTransaction {
                                        currentQuestion!!.options.clear()
                                        currentQuestion!!.options.addAll(options.map { it.trim() }.filter { it.isNotEmpty() })
                                        currentQuestion!!.correct_index = correctIndexAmongValidOptions()
                                    }
                                    // `isSaving` is still false on this path unless a save has
                                    // already run, so a successful update here does not close the
                                    // screen.
                                    viewModel.updateQuiz(quiz)
                                }
                            }
                        }
                    }
                }
            }

            override fun getItemCount(): Int = options.size
        }
    }

    private fun saveQuestion() {
        val rv = binding.rvOptions
        // Only rows with a bound view holder are read; other rows keep whatever their focus
        // listener last stored.
        for (i in 0 until options.size) {
            val holder = rv.findViewHolderForAdapterPosition(i)
            if (holder is OptionViewHolder) {
                options[i] = holder.edtOption.text.toString()
            }
        }

        val qText = binding.edtQuestion.text.toString().trim()
        val validOptions = options.map { it.trim() }.filter { it.isNotEmpty() }

        if (qText.isEmpty()) {
            Toast.makeText(this, getString(R.string.qz_please_enter_question), Toast.LENGTH_SHORT).show()
            return
        }

        if (validOptions.size < 2) {
            Toast.makeText(this, getString(R.string.qz_please_enter_at_least_2_answers), Toast.LENGTH_SHORT).show()
            return
        }

        // Without a quiz for this note the save stops silently, with no message.
        val quiz = DataBaseManager.getQuizByNoteId(noteId) ?: return

        // Computed from the raw list before the transaction, because the stored options drop blank
        // rows.
        val savedCorrectIndex = correctIndexAmongValidOptions()

        DataBaseManager.realm.executeTransaction {
            if (mode == "ADD") {
                val newQ = QuestionDB().apply {
                    // The new question's id is the current time in milliseconds, as text.
                    id = System.currentTimeMillis().toString()
                    question = qText
                    options.addAll(validOptions)
                    // The index is converted to its position among the non-blank options. If the
                    // marked row is blank it falls back to 0. For example, with 3 rows of which the
                    // first is blank and correctIndex 2, the saved index is 1.
                    correct_index = savedCorrectIndex
                }
                quiz.questions.add(newQ)
            } else {
                // In edit mode with no question found, nothing changes here, but the quiz is still
                // saved and sent to the server.
                currentQuestion?.let { q ->
                    q.question = qText
                    q.options.clear()
                    q.options.addAll(validOptions)
                    q.correct_index = savedCorrectIndex
                }
            }
        }

        DataBaseManager.saveQuiz(quiz) { localSuccess ->
            if (localSuccess) {
                // Set just before the server update so the updateSuccess observer closes the
                // screen with RESULT_OK once that update succeeds.
                isSaving = true
                viewModel.updateQuiz(quiz)
            } else {
                Toast.makeText(this, getString(R.string.qz_save_to_db_failed), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** The marked row's position among the non-blank options, as stored; 0 when the marked row is blank. */
    private fun correctIndexAmongValidOptions(): Int =
        if (correctIndex in options.indices && options[correctIndex].trim().isNotEmpty())
            /**
             * For example, with options ["a", "", "b", "c"] and correctIndex 3, the three rows
             * before it hold two non-blank answers, so the result is 2.
             */
            options.take(correctIndex).count { it.trim().isNotEmpty() } else 0

    /**
     * Holds the views of one answer row from item_quiz_edit_option, looked up once when the holder
     * is created.
     */
    inner class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivSelect: ImageView = view.findViewById(R.id.ivSelect)
        val edtOption: EditText = view.findViewById(R.id.edtOption)
        val btnDelete: ImageView = view.findViewById(R.id.btnDelete)
        val cvOption: MaterialCardView = view.findViewById(R.id.cvOption)
    }
}
