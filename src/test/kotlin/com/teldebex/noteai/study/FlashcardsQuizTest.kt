/*
 * Tests flashcards and quizzes generated from a note in the editor, end to end under Robolectric,
 * for a signed-in user with a pro entitlement. editor() goes from the launcher through the notes
 * tab and the create-note button into NewNoteFragment and fills in the title and body. Each test
 * then taps a bottom-bar button and the popup's generate item, and follows the activity that
 * starts. Edits go through popup menus, dialogs and the question-edit screen. Results are checked
 * in three places: the RecyclerView, the local DataBaseManager records, and what the
 * FTRepositoryLogin repository returns.
 */
package com.teldebex.noteai.study

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.qonversion.android.sdk.Qonversion
import com.teldebex.noteai.AppHarness
import com.teldebex.noteai.R
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.model.note.FlashcardsResponse
import com.teldebex.noteai.model.note.QuizResponse
import com.teldebex.noteai.network.FTApiLogin
import com.teldebex.noteai.network.FTRepositoryLogin
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.ui.fragmentmanager.notes.NotesFragment
import com.teldebex.noteai.ui.newNote.flashcards.FlashcardsActivity
import com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote.NewNoteFragment
import com.teldebex.noteai.ui.newNote.quiz.QuizActivity
import com.teldebex.noteai.ui.newNote.quiz.QuizAnswerAdapter
import com.teldebex.noteai.ui.newNote.quiz.QuizEditQuestionActivity
import com.teldebex.noteai.notes.Notes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Flashcards and quiz generated from a note in the editor (J19, J20). */
@RunWith(RobolectricTestRunner::class)
class FlashcardsQuizTest {
    /**
     * Built on first use, and every use comes inside a test, after setUp has prepared the harness
     * and signed in.
     */
    private val repo by lazy { FTRepositoryLogin(FTApiLogin()) }
    /**
     * Four sentences, one per planet; the flashcard test waits for exactly four generated cards
     * from this text.
     */
    private val text = "Mars is the fourth planet from the Sun. Jupiter is the largest planet in the Solar System. " +
        "Venus is the hottest planet because of its thick atmosphere. Saturn has bright rings made of ice and rock."

    @Before
    fun setUp() {
        AppHarness.prepare()
        Qonversion.grantEntitlementForTest("upgrade_pro")
        AppPreference.isIntro = true
        AppHarness.signIn()
    }

    /** Launcher -> notes -> "create note" -> editor with the given text. */
    private fun editor(title: String, body: String): NewNoteFragment {
        AppHarness.launcher()
        val main = AppHarness.follow() as FragmentActivity
        val notes = main.supportFragmentManager.fragments.filterIsInstance<NotesFragment>().first()
        AppHarness.click(notes.binding.btnCreateNote)
        val editor = AppHarness.follow() as FragmentActivity
        // The condition never holds, so this waits the full 2000 for the editor screen to settle
        // before its fragment is looked up.
        AppHarness.idleUntil(2000) { false }
        val fragment = editor.supportFragmentManager.fragments.filterIsInstance<NewNoteFragment>().first()
        fragment.binding.editTextTitle.setText(title)
        fragment.binding.editTextNote.setText(body)
        // Skipped when the body is empty, as in the empty-note test, so that test does not wait on
        // a save.
        if (body.isNotEmpty()) assertTrue(AppHarness.idleUntil { NoteManager.noteID != "111" }) // the editor has saved the new note
        return fragment
    }

    /**
     * Clicks the view with the given id inside the latest popup from Notes.popupView; used for the
     * generate, edit and delete menu items.
     */
    private fun popupClick(id: Int) =
        AppHarness.click(Notes.popupView().findViewById(id))

    /**
     * Clicks the positive button of the most recent dialog, which must be an AlertDialog or the
     * cast throws.
     */
    private fun confirm() = AppHarness.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

    /**
     * Returns only the child views currently laid out, in child order, so an index is a position
     * among attached rows.
     */
    private fun rows(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it) }

    @Test
    fun flashcardsGeneratedEditedStudiedAndWeakOnesReviewed() {
        val fragment = editor("Planets", text)
        AppHarness.click(fragment.binding.viewBottom.btnFlash)
        popupClick(R.id.btnGenerateWithAI)
        val activity = AppHarness.follow() as FlashcardsActivity
        val rv = activity.findViewById<RecyclerView>(R.id.rvCards)
        // Polls until the adapter holds four cards; assertTrue fails if that never happens within
        // the harness's wait.
        assertTrue(AppHarness.idleUntil { rv.adapter?.itemCount == 4 })
        AppHarness.screenshot(activity, "flashcards_generated")
        val noteId = activity.intent.getStringExtra(FlashcardsActivity.EXTRA_NOTE_ID)!!
        // Reads the stored flashcard set again on each call, so it reflects the edits made below.
        fun questions() = DataBaseManager.getFlashcardByNoteId(noteId)!!.cards.map { it.question }

        // Edit the first card, add one, delete the second.
        AppHarness.click(rows(rv)[0].findViewById(R.id.btnMore))
        popupClick(R.id.btnEditMenu)
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.etQuestion).text = "Which planet is fourth from the Sun?"
        dialog.findViewById<TextView>(R.id.etAnswer).text = "Mars"
        AppHarness.screenshot(dialog.window!!.decorView, "flashcards_edit_card")
        AppHarness.click(dialog.findViewById(R.id.btnSave))
        AppHarness.click(activity.findViewById(R.id.btnAddManual))
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.etQuestion).text = "What is Pluto?"
        dialog.findViewById<TextView>(R.id.etAnswer).text = "A dwarf planet."
        AppHarness.click(dialog.findViewById(R.id.btnSave))
        assertTrue(AppHarness.idleUntil { rv.adapter?.itemCount == 5 })
        AppHarness.click(rows(rv)[1].findViewById(R.id.btnMore))
        popupClick(R.id.btnDeleteMenu)
        confirm()
        assertTrue(AppHarness.idleUntil { rv.adapter?.itemCount == 4 })
        // Traced from four generated cards [c0, c1, c2, c3]: editing c0 and adding Pluto gives
        // five; deleting row 1 removes c1, leaving [edited c0, c2, c3, Pluto]. Index 2 is compared
        // with itself, so its text is not fixed here.
        assertEquals(listOf("Which planet is fourth from the Sun?", "What is Venus?", questions()[2], "What is Pluto?"), questions())
        // The description is only required to contain the count 4 somewhere in its text.
        assertTrue(activity.findViewById<TextView>(R.id.tvDescription).text.contains("4"))

        // Study all: two known (right), two to review (left); the summary counts them.
        AppHarness.click(activity.findViewById(R.id.btnStartStudy))
        AppHarness.idleUntil(500) { false }
        AppHarness.screenshot(activity, "flashcards_study")
        // Even i taps mastered and odd i taps needs-review, so cards 0 and 2 are known and cards 1
        // and 3 go to review, two of each.
        repeat(4) { i -> AppHarness.click(activity.findViewById(if (i % 2 == 0) R.id.btnMastered else R.id.btnNeedsReview)) }
        // Polls until the summary layout, which holds tvMasteredCount, has replaced the study
        // card.
        assertTrue(AppHarness.idleUntil { activity.findViewById<View>(R.id.tvMasteredCount) != null })
        AppHarness.screenshot(activity, "flashcards_summary")
        assertEquals("2", activity.findViewById<TextView>(R.id.tvMasteredCount).text.toString())
        assertEquals("2", activity.findViewById<TextView>(R.id.tvNeedReviewCount).text.toString())

        // Review the weak cards: a stack of two.
        AppHarness.click(activity.findViewById(R.id.btnReviewWeak))
        // The review round starts on the first of the two weak cards, so progress reads 1/2.
        assertTrue(AppHarness.idleUntil { activity.findViewById<TextView>(R.id.tvProgress)?.text == "1/2" })
        AppHarness.screenshot(activity, "flashcards_review_weak")
        repeat(2) { AppHarness.click(activity.findViewById(R.id.btnMastered)) }
        assertTrue(AppHarness.idleUntil { activity.findViewById<TextView>(R.id.tvMasteredCount)?.text == "2" })
        // After the review round the summary counts only its two cards, so marking both mastered
        // gives 2 and 0.
        assertEquals("0", activity.findViewById<TextView>(R.id.tvNeedReviewCount).text.toString())
        // The repository result is cast to FlashcardsResponse, and the server's card questions
        // must match the local order exactly.
        val onServer = runBlocking { repo.getFlashcards(noteId) } as FlashcardsResponse
        assertEquals(questions(), onServer.data!!.cards.map { it.question })
    }

    @Test
    fun quizGeneratedAnsweredScoredReviewedAndEdited() {
        // Two sentences, and the test waits for exactly two generated questions from them.
        val fragment = editor("Sky", "Mercury is the smallest planet in the Solar System. The Moon pulls the oceans and makes the tides.")
        AppHarness.click(fragment.binding.viewBottom.btnQuiz)
        popupClick(R.id.btnGenerateWithAI)
        val quiz = AppHarness.follow() as QuizActivity
        // The extra key is written here as a string literal, whereas the flashcard test reads
        // FlashcardsActivity.EXTRA_NOTE_ID.
        val noteId = quiz.intent.getStringExtra("EXTRA_NOTE_ID")!!
        // The RecyclerView is looked up again on each call rather than held once.
        fun list() = quiz.findViewById<RecyclerView>(R.id.rvQuestions)
        assertTrue(AppHarness.idleUntil { list()?.adapter?.itemCount == 2 })
        AppHarness.screenshot(quiz, "quiz_generated")
        fun stored() = DataBaseManager.getQuizByNoteId(noteId)!!.questions.toList()

        // Edit the first question, add one, delete the second generated one.
        AppHarness.click(rows(list())[0].findViewById(R.id.btnMore))
        popupClick(R.id.btnEditMenu)
        // Deleting option index 3 needs at least four options on the first question; options null
        // leaves the remaining texts as they are.
        editQuestion(quiz, "Which planet is the smallest?", null, deleteOption = 3)
        AppHarness.click(quiz.findViewById(R.id.btnAddQuestion))
        editQuestion(quiz, "Which body makes the tides?", listOf("", "The Moon", "Mars"), correct = 1)
        // Traced from generated [q0, q1]: the edit keeps two questions, and adding one gives
        // three, [q0 edited, q1, tides].
        assertTrue(AppHarness.idleUntil { list().adapter?.itemCount == 3 })
        // Row 1 is q1, the second generated question, so after the delete the stored list is [q0
        // edited, tides].
        AppHarness.click(rows(list())[1].findViewById(R.id.btnMore))
        popupClick(R.id.btnDeleteMenu)
        confirm()
        assertTrue(AppHarness.idleUntil { stored().size == 2 })
        assertEquals(listOf("Which planet is the smallest?", "Which body makes the tides?"), stored().map { it.question })
        // The blank first row is dropped, and the marked row is still the correct option.
        assertEquals(listOf("The Moon", "Mars"), stored()[1].options.toList())
        // Row 1 ("The Moon") was marked among ["", "The Moon", "Mars"]; dropping the blank row
        // shifts it to index 0.
        assertEquals(0, stored()[1].correct_index)

        // Answer the first right and the second wrong: 50 %, one mistake to review.
        AppHarness.click(quiz.findViewById(R.id.btnStartQuiz))
        answer(quiz, right = true, screen = "quiz_answered")
        answer(quiz, right = false)
        AppHarness.screenshot(quiz, "quiz_score")
        // One right out of two questions gives 50% and 1/2.
        assertEquals("50%", quiz.findViewById<TextView>(R.id.tvScorePercent).text.toString())
        assertEquals("1/2", quiz.findViewById<TextView>(R.id.tvCorrectCount).text.toString())
        AppHarness.click(quiz.findViewById(R.id.btnReviewMistakes))
        // Review of mistakes shows only the question answered wrong.
        assertEquals("Which body makes the tides?", quiz.findViewById<TextView>(R.id.tvQuestionContent).text.toString())
        answer(quiz, right = true)
        // The review round holds only that one question, so answering it right gives 100%.
        assertEquals("100%", quiz.findViewById<TextView>(R.id.tvScorePercent).text.toString())
        val onServer = runBlocking { repo.getQuiz(noteId) } as QuizResponse
        // The server's question texts must match the local ones in the same order.
        assertEquals(stored().map { it.question }, onServer.data!!.questions.map { it.question })
    }

    /**
     * On the question screen the quiz opened for its result: an option deleted if asked, new text
     * (and options, rows added as needed, the correct one marked first), save, back with RESULT_OK.
     */
    private fun editQuestion(quiz: QuizActivity, question: String, options: List<String>?, correct: Int? = null, deleteOption: Int? = null) {
        // follow returns the edit screen that the quiz or its popup just started.
        val edit = AppHarness.follow() as QuizEditQuestionActivity
        val rv = edit.findViewById<RecyclerView>(R.id.rvOptions)
        deleteOption?.let {
            // A deleted option reaches the server at once, and the screen stays open for the edit.
            val kept = (0 until rv.adapter!!.itemCount).map { i -> rows(rv)[i].findViewById<TextView>(R.id.edtOption).text.toString() } - rows(rv)[it].findViewById<TextView>(R.id.edtOption).text.toString()
            AppHarness.click(rows(rv)[it].findViewById(R.id.btnDelete))
            confirm()
            val noteId = edit.intent.getStringExtra("EXTRA_NOTE_ID")
            // Polls the server inside the wait condition until the first question's options equal
            // kept; first() fits because the test edits only the first question this way.
            assertTrue(AppHarness.idleUntil { (runBlocking { repo.getQuiz(noteId) } as QuizResponse).data!!.questions.first().options == kept })
            // The wait gives the screen up to 1000 to close, so the next assertion proves it
            // stayed open.
            AppHarness.idleUntil(1000) { edit.isFinishing }
            assertFalse(edit.isFinishing)
        }
        edit.findViewById<TextView>(R.id.edtQuestion).text = question
        // Adds one row per click until there are at least options.size rows; it never removes
        // extra rows.
        while (options != null && rv.adapter!!.itemCount < options.size) AppHarness.click(edit.findViewById(R.id.btnAddOption))
        correct?.let { AppHarness.click(rows(rv)[it].findViewById(R.id.ivSelect)) }
        // Texts are written by index, so rows beyond options.size keep whatever text they had.
        options?.forEachIndexed { i, o -> rows(rv)[i].findViewById<TextView>(R.id.edtOption).text = o }
        AppHarness.click(edit.findViewById(R.id.btnAction))
        // The save must finish the edit screen before its result code can be read.
        assertTrue(AppHarness.idleUntil { edit.isFinishing })
        // Robolectric does not pass the result back by itself, so the edit screen's result code is
        // handed to the quiz, with the edit's intent identifying the request and no data intent.
        shadowOf(quiz).receiveResult(edit.intent, shadowOf(edit).resultCode, null)
    }

    /** Picks the right (or a wrong) option of the question shown, checks it, and moves on. */
    private fun answer(quiz: QuizActivity, right: Boolean, screen: String? = null) {
        val shown = quiz.findViewById<TextView>(R.id.tvQuestionContent).text.toString()
        // Finds the correct index by matching the shown question text against the stored
        // questions, so question texts need to be distinct.
        val correct = DataBaseManager.getQuizByNoteId(quiz.intent.getStringExtra("EXTRA_NOTE_ID")!!)!!.questions.first { it.question == shown }.correct_index
        val answers = quiz.findViewById<RecyclerView>(R.id.rvAnswers)
        // A wrong pick is the next row, wrapping around; for example, with correct 1 of 2 rows,
        // row 0 is tapped.
        AppHarness.click(rows(answers)[if (right) correct else (correct + 1) % answers.childCount])
        // The first tap on btnNext checks the chosen answer; the second, at the end, moves to the
        // next question or the score.
        AppHarness.click(quiz.findViewById(R.id.btnNext))
        // Once checked, tapping another answer changes nothing.
        val chosen = (answers.adapter as QuizAnswerAdapter).selectedIndex
        // Taps the row after the checked one, e.g. row 1 when chosen is 0 of 2, and the selection
        // must not move.
        AppHarness.click(rows(answers)[(chosen + 1) % answers.childCount])
        assertEquals(chosen, (answers.adapter as QuizAnswerAdapter).selectedIndex)
        screen?.let { AppHarness.screenshot(quiz, it) }
        AppHarness.click(quiz.findViewById(R.id.btnNext))
    }

    @Test
    fun generatingFromAnEmptyNoteGivesTheAppsMessage() {
        val fragment = editor("", "")
        val message = fragment.getString(R.string.empty_content_generate_msg)
        AppHarness.click(fragment.binding.viewBottom.btnQuiz)
        assertEquals(message, ShadowToast.getTextOfLatestToast())
        // Clearing the toasts makes sure the next assertion sees a toast from the flashcard
        // button, not the one left by the quiz button.
        ShadowToast.reset()
        AppHarness.click(fragment.binding.viewBottom.btnFlash)
        assertEquals(message, ShadowToast.getTextOfLatestToast())
        // No activity may start within 1000 after either tap.
        assertEquals(null, AppHarness.nextStarted(1000))
    }
}
