/*
 * Runs a quiz for one note on a single screen by swapping layouts into one container: a loading
 * placeholder while questions are generated, an editable question list, a one-question-at-a-time
 * answer flow, and a score summary. A mode string drives updateUIForMode, which clears the
 * container and builds the matching layout, and buttons inside each layout call it again to move
 * to the next mode. The view model's generateSuccess result moves generation on to editing or
 * closes the screen, and a successful result from the question editor rebuilds the list. Score and
 * total pass from answering to the summary through this activity's own intent extras, while
 * wrongQuestions, isMistakeMode and the timing fields persist across mode switches.
 */
package com.teldebex.noteai.ui.newNote.quiz

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.ActivityQuizBinding
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.QuestionDB
import com.teldebex.noteai.utils.singleClick

class QuizActivity : BaseActivity() {

    private lateinit var binding: ActivityQuizBinding
    private val quizViewModel: QuizViewModel by viewModels()

    private var noteId: String = ""
    private var noteTitle: String = ""
    /**
     * Holds the questions answered wrongly in the latest run; the summary uses it for the review
     * button, and a review run replays a copy of it while refilling it.
     */
    private val wrongQuestions = ArrayList<QuestionDB>()
    /**
     * When true, the answer flow uses wrongQuestions instead of the full stored quiz; the review
     * button sets it and the retry button clears it.
     */
    private var isMistakeMode = false

    /**
     * Registered as a field so registration happens before the activity starts; rebuilding the
     * edit mode rereads the quiz from DataBaseManager, so changes saved by the editor appear.
     */
    private val editLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Reload the edited question list
            updateUIForMode("EDIT")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuizBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()

        // Missing extras become empty strings; an empty noteId later stops generation with a
        // toast.
        noteId = intent.getStringExtra("EXTRA_NOTE_ID") ?: ""
        noteTitle = intent.getStringExtra("EXTRA_NOTE_TITLE") ?: ""
        
        // Fallback: Fetch note if title is missing
        if (noteTitle.isBlank() && noteId.isNotEmpty()) {
            // The database is queried only when the title is blank but an id is present; an
            // unknown note leaves the title empty, so no subtitle is shown.
            val note = DataBaseManager.getNoteById(noteId)
            noteTitle = note?.title ?: ""
        }

        // Without a mode extra the screen goes straight to answering.
        val initialMode = intent.getStringExtra("EXTRA_QUIZ_MODE") ?: "START"
        // The first layout is built before the back button and observers are wired; in START mode
        // with no stored questions this already finishes the activity.
        updateUIForMode(initialMode)

        binding.btnBack.singleClick {
            finish()
        }

        setupObservers()

        // Generation starts only on a fresh creation, so recreating the activity does not request
        // a second quiz for the same note.
        if (initialMode == "GENERATE" && savedInstanceState == null) {
            val content = intent.getStringExtra("EXTRA_NOTE_CONTENT") ?: ""
            val isRegenerate = intent.getBooleanExtra("EXTRA_REGENERATE", false)
            if (noteId.isNotEmpty()) {
                // The regenerate flag is sent as "1"/"0" to analytics and as 1/0 to the view
                // model.
                NoteAnalytics.quizGenerate(source = "note", isRegenerate = if (isRegenerate) "1" else "0")
                quizViewModel.generateQuiz(noteId, content, regenerate = if (isRegenerate) 1 else 0)
            } else {
                Toast.makeText(this, getString(R.string.ext_kt_note_id_is_blank), Toast.LENGTH_SHORT).show()
                finish()
            }
        } else if (initialMode == "GENERATE" && quizViewModel.isLoading.value == null) {
            // Restored without the view model: nothing is generating, so the stored quiz is shown.
            updateUIForMode("EDIT")
        }
    }

    private fun setupObservers() {
        quizViewModel.isLoading.observe(this) { isLoading ->
        }

        // True shows the editable list of the newly stored quiz; false reports the failure and
        // closes the screen.
        quizViewModel.generateSuccess.observe(this) { success ->
            if (success) {
                updateUIForMode("EDIT")
            } else {
                Toast.makeText(this, getString(R.string.qz_create_quiz_failed), Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    private var currentMode: String = ""
        /**
         * Set when the answer flow is built and used at its end to compute timeTakenSeconds, which
         * the summary formats.
         */
        private var startTimeMillis: Long = 0
        private var timeTakenSeconds: Long = 0

            /**
             * Each call clears the container and builds the layout from scratch, rereading the
             * database where needed, so no view state survives a mode switch. Answering and the
             * summary hide the shared header.
             */
            private fun updateUIForMode(mode: String) {
                currentMode = mode
                binding.fragmentContainer.removeAllViews()
                val inflater = LayoutInflater.from(this)
                
                // Hide/Show header based on mode
                binding.header.visibility = when (mode) {
                    "START", "STATS" -> View.GONE
                    else -> View.VISIBLE
                }

                // Default: hide subtitle, show only if we have note title
                binding.tvSubtitle.visibility = View.GONE

                when (mode) {
                    "GENERATE" -> {
                binding.tvTitle.text = getString(R.string.qz_create_quiz_title)
                if (noteTitle.isNotEmpty()) {
                    binding.tvSubtitle.text = getString(R.string.qz_from_note_title, noteTitle)
                    binding.tvSubtitle.visibility = View.VISIBLE
                }
            
            // Generation only shows a placeholder; leaving it depends on the generateSuccess
            // observer.
            val view = inflater.inflate(R.layout.layout_quiz_shimmer, binding.fragmentContainer, false)
            binding.fragmentContainer.addView(view)
        }

        "EDIT" -> {
                binding.tvTitle.text = getString(R.string.qz_create_quiz_title)
                if (noteTitle.isNotEmpty()) {
                    binding.tvSubtitle.text = getString(R.string.qz_from_note_title, noteTitle)
                    binding.tvSubtitle.visibility = View.VISIBLE
                }
            
            val view = inflater.inflate(R.layout.layout_quiz_edit, binding.fragmentContainer, false)
            binding.fragmentContainer.addView(view)

            // Reloaded on every entry, so returning from the editor or from generation shows the
            // current stored questions.
            val quiz = DataBaseManager.getQuizByNoteId(noteId)
            val questions = quiz?.questions ?: arrayListOf()

            // The second number is the question count halved with integer division, e.g. 7
            // questions give "7" and "3".
            view.findViewById<TextView>(R.id.tvQuizDetail)?.text = getString(R.string.qz_quiz_estimation, questions.size.toString(), (questions.size / 2).toString())

            val rv = view.findViewById<RecyclerView>(R.id.rvQuestions)
            rv.layoutManager = LinearLayoutManager(this)
            // A mutable copy is given to the adapter so deletions update the list in place without
            // reloading the layout.
            val currentQuestions = questions.toMutableList()
            rv.adapter = QuizEditAdapter(currentQuestions, { q ->
                // Delete logic
                showPopUpMaterial(
                    title = getString(R.string.delete_this_note),
                    message = getString(R.string.this_note_will_be_lost_and_cannot_be_undone_are_you_sure_you_want_to_delete),
                    textPositive = getString(R.string.delete_lowercase),
                    textNegative = getString(R.string.cancel_lowercase)
                ) {
                    // Find index of question to delete
                    val index = currentQuestions.indexOfFirst { it.id == q.id }
                    // The index is looked up by id when deletion is confirmed, because earlier
                    // deletions shift positions; -1 means the item is already gone.
                    if (index >= 0) {
                        currentQuestions.removeAt(index)
                        rv.adapter?.notifyItemRemoved(index)
                        // Rebinds the rows after the removed one, e.g. removing index 2 of 6
                        // leaves 5 items and refreshes positions 2 to 4.
                        rv.adapter?.notifyItemRangeChanged(index, currentQuestions.size - index)
                        
                        // Update estimation
                        view.findViewById<TextView>(R.id.tvQuizDetail)?.text = getString(R.string.qz_quiz_estimation, currentQuestions.size.toString(), (currentQuestions.size / 2).toString())
                        
                        // The stored question is deleted through the view model after the list has
                        // already dropped it.
                        quizViewModel.deleteQuizQuestion(noteId, q.id)
                    }
                }
            }, { q ->
                // Edit logic
                val intent = Intent(this, QuizEditQuestionActivity::class.java)
                // Edit mode passes the question id; the add button further down sends "ADD"
                // without one.
                intent.putExtra("EXTRA_MODE", "EDIT")
                intent.putExtra("EXTRA_NOTE_ID", noteId)
                intent.putExtra("EXTRA_QUESTION_ID", q.id)
                editLauncher.launch(intent)
            })

            view.findViewById<View>(R.id.btnAddQuestion).singleClick {
                NoteAnalytics.quizAddManual()
                val intent = Intent(this, QuizEditQuestionActivity::class.java)
                intent.putExtra("EXTRA_MODE", "ADD")
                intent.putExtra("EXTRA_NOTE_ID", noteId)
                editLauncher.launch(intent)
            }

            view.findViewById<View>(R.id.btnRegenerate).singleClick {
                NoteAnalytics.quizGenerate(source = "detail", isRegenerate = "1")
                // Here intent is the activity's own intent, so the note content it was opened with
                // is reused.
                val content = intent.getStringExtra("EXTRA_NOTE_CONTENT") ?: ""
                // Switching to generation first shows the placeholder while the view model works;
                // its result arrives through generateSuccess.
                updateUIForMode("GENERATE")
                quizViewModel.generateQuiz(noteId, content, regenerate = 1)
            }

            view.findViewById<View>(R.id.btnStartQuiz).singleClick {
                updateUIForMode("START")
            }
        }
                    "START" -> {
                // Logged on every entry to answering, including review runs and retries.
                NoteAnalytics.quizStart(source = "detail", mode = if (isMistakeMode) "needs_review_only" else "all")
                startTimeMillis = System.currentTimeMillis()
                val view = inflater.inflate(R.layout.layout_quiz_start, binding.fragmentContainer, false)
                binding.fragmentContainer.addView(view)

                val quiz = DataBaseManager.getQuizByNoteId(noteId)
                // Checks the full stored quiz even in review mode; with no questions the screen
                // closes and the return skips building the flow.
                if (quiz == null || quiz.questions.isEmpty()) {
                    Toast.makeText(this, getString(R.string.qz_no_questions_found), Toast.LENGTH_SHORT).show()
                    finish()
                    return
                }

                val btnBack = view.findViewById<ImageButton>(R.id.btnBackLocal)
                val tvProgress = view.findViewById<TextView>(R.id.tvQuestionProgress)
                val pbQuestion = view.findViewById<ProgressBar>(R.id.pbQuestion)
                val tvQuestion = view.findViewById<TextView>(R.id.tvQuestionContent)
                val rvAnswers = view.findViewById<RecyclerView>(R.id.rvAnswers)
                val btnNext = view.findViewById<AppCompatButton>(R.id.btnNext)

                // Determine which questions to use
                val questionsToUse = if (isMistakeMode) wrongQuestions.toList() else quiz.questions.toMutableList()
                val total = questionsToUse.size
                // Score and index are locals captured by showQuestion and its listener, so each
                // run starts from zero.
                var score = 0
                var currentIndex = 0

                // In mistake mode the copied questions are collected again during this session
                if (isMistakeMode) {
                    wrongQuestions.clear()
                }

                btnBack.singleClick { finish() }
                rvAnswers.layoutManager = LinearLayoutManager(this)

                // Shows the question at currentIndex; the Next click increments the index and
                // calls it again until the end is reached.
                fun showQuestion() {
                    if (currentIndex >= total) {
                        // Integer division truncates, e.g. 95800 ms gives 95 seconds.
                        timeTakenSeconds = (System.currentTimeMillis() - startTimeMillis) / 1000
                        // Stored in this activity's intent so the summary mode can read them back.
                        intent.putExtra("EXTRA_QUIZ_SCORE", score)
                        intent.putExtra("EXTRA_QUIZ_TOTAL", total)
                        updateUIForMode("STATS")
                        return
                    }

                    val q = questionsToUse[currentIndex] ?: return
                    // Progress is 1-based, e.g. "3/10" with the bar at 3 of 10.
                    tvProgress.text = "${currentIndex + 1}/$total"
                    pbQuestion.max = total
                    pbQuestion.progress = currentIndex + 1
                    tvQuestion.text = q.question

                    // -1 marks that no option is chosen; every question gets a new adapter with
                    // nothing selected.
                    var selectedAnswer = -1
                    val adapter = QuizAnswerAdapter(q.options.toList(), -1) { index ->
                        selectedAnswer = index
                    }
                    rvAnswers.adapter = adapter

                    // Reset button state
                    btnNext.text = getString(R.string.qz_answer_btn_vi)
                    // The button label serves as state: the answer label means the choice is not
                    // yet checked, any other label means advance. Setting a listener replaces the
                    // previous question's one.
                    btnNext.setOnClickListener {
                        val buttonText = btnNext.text.toString()
                        if (buttonText == getString(R.string.qz_answer_btn_vi)) {
                            if (selectedAnswer != -1) {
                                // The adapter is told the correct and chosen options, then fully
                                // redrawn to reveal the result.
                                adapter.showResult = true
                                adapter.correctIndex = q.correct_index
                                adapter.selectedIndex = selectedAnswer
                                adapter.notifyDataSetChanged()

                                // Correct answers raise the score; wrong ones are kept for the
                                // review run.
                                if (selectedAnswer == q.correct_index) {
                                    score++
                                } else {
                                    wrongQuestions.add(q)
                                }
                                
                                // On the last question, e.g. index 4 of 5, the button reads finish
                                // instead of next.
                                btnNext.text = if (currentIndex == total - 1) 
                                    getString(R.string.qz_finish_btn)
                                else 
                                    getString(R.string.qz_next_question)
                            } else {
                                Toast.makeText(this, getString(R.string.qz_please_select_answer), Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            // Advancing past the last index makes showQuestion switch to the
                            // summary.
                            currentIndex++
                            showQuestion()
                        }
                    }
                }

                showQuestion()
            }

            "STATS" -> {
                // Defaults to 0 if no run has stored a score.
                val score = intent.getIntExtra("EXTRA_QUIZ_SCORE", 0)
                NoteAnalytics.quizScoreDone()
                val view = inflater.inflate(R.layout.layout_quiz_stats, binding.fragmentContainer, false)
                binding.fragmentContainer.addView(view)
                
                val total = intent.getIntExtra("EXTRA_QUIZ_TOTAL", 0)
                val safeTotal = if (total > 0) total else 0
                // Integer percentage, e.g. 7 of 9 gives 700 / 9 = 77; a zero total yields 0
                // instead of dividing by zero.
                val percentage = if (safeTotal > 0) (score * 100) / safeTotal else 0

                val pbScore = view.findViewById<ProgressBar>(R.id.pbScore)
                val tvPercent = view.findViewById<TextView>(R.id.tvScorePercent)
                val tvCorrect = view.findViewById<TextView>(R.id.tvCorrectCount)
                val tvTime = view.findViewById<TextView>(R.id.tvTimeTaken)

                pbScore.progress = percentage
                tvPercent.text = "$percentage%"
                tvCorrect.text = "$score/$total"

                // Format time
                val minutes = timeTakenSeconds / 60
                // Minutes and seconds are zero-padded, e.g. 125 seconds shows 02:05.
                val seconds = timeTakenSeconds % 60
                tvTime.text = String.format("%02d:%02d", minutes, seconds)

                val btnReview = view.findViewById<AppCompatButton>(R.id.btnReviewMistakes)
                // The review button appears only when the run had mistakes, labelled with their
                // count.
                if (wrongQuestions.isEmpty()) {
                    btnReview.visibility = View.GONE
                } else {
                    btnReview.text = getString(R.string.qz_review_wrong_answers, wrongQuestions.size.toString())
                    btnReview.visibility = View.VISIBLE
                    btnReview.singleClick {
                        // Replays only the wrongly answered questions.
                        isMistakeMode = true
                        updateUIForMode("START")
                    }
                }

                view.findViewById<View>(R.id.btnRetry).singleClick {
                    // Clears review mode and the collected mistakes so the next run uses the full
                    // quiz.
                    isMistakeMode = false
                    wrongQuestions.clear()
                    updateUIForMode("START")
                    NoteAnalytics.quizStart(source = "detail", mode = "re_start")
                }

                view.findViewById<View>(R.id.btnDone).singleClick {
                    finish()
                }
            }
        }
    }
}
