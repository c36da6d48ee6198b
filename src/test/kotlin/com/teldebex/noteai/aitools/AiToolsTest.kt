/*
 * Checks the editor's AI tools from end to end: rewrite, summary, translation, tone, idea prompts,
 * chat about the note with voice input, the free-question limit, the model switch and templates.
 * `note` opens note "111" through `Editor` and fills in its title and body. `aiMenu` opens the AI
 * popup and picks a tool, and `command` clicks a row of the writing-tools list by its command id.
 * Every answer is awaited through `answer`, which waits until a `DialogFinishCallApiAI` is
 * resumed, and its buttons then put the text into the note. Pickers and the chat screen are
 * started from the editor's recorded intent, and their results are passed back by hand through
 * `receiveResult`.
 */
package com.teldebex.noteai.aitools

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.widget.EditText
import com.teldebex.noteai.ui.template.TemplateActivity
import android.view.View
import android.widget.TextView
import com.qonversion.android.sdk.Qonversion
import com.teldebex.noteai.iap.NewIapVer16Activity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.ui.newNote.chatAI.ChatAIActivity
import com.teldebex.noteai.manager.NoteRemoteConfig
import com.teldebex.noteai.ui.newNote.changeTone.ChangeToneActivity
import com.teldebex.noteai.ui.newNote.processText.ProcessTextActivity
import com.teldebex.noteai.ui.splash.SplashViewModel
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowToast
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.AppHarness
import com.teldebex.noteai.R
import com.teldebex.noteai.dialog.DialogFinishCallApiAI
import com.teldebex.noteai.editor.Editor
import com.teldebex.noteai.editor.Editor.page
import com.teldebex.noteai.editor.Editor.shown
import com.teldebex.noteai.ui.newNote.newnote.NewNoteActivity
import com.teldebex.noteai.ui.newNote.processText.CmdAdapter
import com.teldebex.noteai.notes.Notes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AiToolsTest {
    @Before
    fun setUp() = Editor.prepare()

    /**
     * Holds filler words such as "basically", which the shorter version must drop. It also holds
     * the due date and the review, which the chat test asks about.
     */
    private val report = "We really need to basically finish the report. The report is due on Friday. " +
        "Maybe the team should review the report first."

    /**
     * The same note id is opened each time. The body set here is the text that the commands work
     * on.
     */
    private fun note(text: String): NewNoteActivity = Editor.open("111").also {
        it.page.binding.editTextTitle.setText("Report")
        it.page.binding.editTextNote.setText(text)
    }

    /** A tool of the editor's AI menu (btnAI). */
    private fun aiMenu(editor: NewNoteActivity, item: Int) {
        AppHarness.click(editor.page.binding.viewBottom.btnAI)
        // The tool is looked up in the popup's view, which `Notes.popupView()` gives.
        AppHarness.click(Notes.popupView().findViewById<View>(item))
    }

    /** A command of the writing-tools list, by its CommandAI id. */
    private fun command(editor: NewNoteActivity, id: Int) {
        val list = editor.page.binding.viewAIInclude.listCmd
        // The row is found by the command's id, not its position. It is -1 when no command has
        // that id, and the `!!` below then fails the test.
        val row = (list.adapter as CmdAdapter).cmd.indexOfFirst { it.id == id }
        // A RecyclerView only binds rows near the screen, so the row is scrolled to and laid out
        // before its view holder is read.
        list.scrollToPosition(row)
        Editor.settle()
        AppHarness.click(list.findViewHolderForAdapterPosition(row)!!.itemView)
    }

    private fun answer(editor: NewNoteActivity): DialogFinishCallApiAI {
        // Waits up to 30000 for the answer dialog to be resumed, meaning it is on screen and not
        // merely added.
        assertTrue(AppHarness.idleUntil(30000) { editor.shown<DialogFinishCallApiAI>()?.isResumed == true })
        return editor.shown<DialogFinishCallApiAI>()!!
    }

    private val DialogFinishCallApiAI.text get() = binding.textGetAnswerAI.text.toString()

    @Test
    fun rewriteCommandAnswersFromTheNoteAndReplaceSwapsItIn() {
        val editor = note(report)
        aiMenu(editor, R.id.btnWritingNote)
        command(editor, 1)                                   // Make shorter
        val shorter = answer(editor)
        // The answer's text is the failure message, so a mismatch shows what came back.
        assertTrue(shorter.text, shorter.text.contains("finish the report") && !shorter.text.contains("basically"))
        Editor.shot(editor.window.decorView, "ai_make_shorter_answer", shorter.dialog!!.window!!.decorView)
        AppHarness.click(shorter.binding.btnCreateNote)     // Replace selection
        assertEquals(shorter.text, editor.page.binding.editTextNote.text.toString())
    }

    @Test
    fun summarizeAnswersFromTheNoteAndInsertBelowKeepsIt() {
        val editor = note(report)
        aiMenu(editor, R.id.btnSummaryNote)
        val summary = answer(editor)
        assertTrue(summary.text, summary.text.contains("report") && summary.text != report)
        AppHarness.click(summary.binding.btnInsertBelow)
        // Insert Below keeps the note and adds the answer after one newline.
        assertEquals(report + "\n" + summary.text, editor.page.binding.editTextNote.text.toString())
    }

    /** Picks a row of a language or tone list by its label. */
    private fun pick(list: RecyclerView, label: String, text: Int = R.id.lbLanguage) {
        // Scans the rows one at a time, scrolling each into view and settling for 50 before its
        // label is read. If no label matches, `first` throws.
        val row = (0 until list.adapter!!.itemCount).first { i ->
            list.scrollToPosition(i); Editor.settle(50)
            list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(text).text == label
        }
        AppHarness.click(list.findViewHolderForAdapterPosition(row)!!.itemView)
    }

    /** The picker screen the command opened, handed back to the editor the way Android returns a result. */
    private fun <T : Activity> pickIn(editor: NewNoteActivity, choose: (T) -> Unit) {
        // Takes the intent the editor started for a result. The picker is built from it, so the
        // same intent can be named when the result is passed back.
        val asked = shadowOf(editor).nextStartedActivityForResult.intent
        @Suppress("UNCHECKED_CAST") val picker = AppHarness.start(asked) as T
        choose(picker)
        AppHarness.idleUntil { picker.isFinishing }
        // Passes the picker's result code and intent to the editor, just as Android would on
        // return.
        shadowOf(editor).receiveResult(asked, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    @Test
    fun translateToAPickedLanguageAnswersInItAndReplaces() {
        val editor = note("The house is big.")
        aiMenu(editor, R.id.btnWritingNote)
        command(editor, 0)                                   // Translate
        pickIn<ProcessTextActivity>(editor) {
            pick(it.findViewById(R.id.listLanguage), "Spanish")
            AppHarness.click(it.findViewById(R.id.btnDone))
        }
        val spanish = answer(editor)
        // The Spanish answer is expected to contain "casa", ignoring case.
        assertTrue(spanish.text, spanish.text.contains("casa", ignoreCase = true))
        AppHarness.click(spanish.binding.btnCreateNote)
        assertEquals(spanish.text, editor.page.binding.editTextNote.text.toString())
    }

    @Test
    fun toneCommandAnswersInThePickedToneAndCancelLeavesTheNote() {
        val editor = note("Hello team. Thank you for the update.")
        aiMenu(editor, R.id.btnWritingNote)
        command(editor, 6)                                   // Change tone
        pickIn<ChangeToneActivity>(editor) { pick(it.findViewById(R.id.listLanguage), it.getString(R.string.friendly), R.id.nameLanguage) }
        val friendly = answer(editor)
        // The friendly tone must give exactly this sentence.
        assertEquals("Hi team. Thanks for the update!", friendly.text)
        AppHarness.click(friendly.binding.btnClose)
        // Close must leave the note as it was.
        assertEquals("Hello team. Thank you for the update.", editor.page.binding.editTextNote.text.toString())
    }

    @Test
    fun ideaPromptOnAnEmptyNoteCanBeTriedAgainAndIsPutInTheNote() {
        val editor = Editor.open("111")
        aiMenu(editor, R.id.btnWritingNote)
        command(editor, 17)                                  // Travel plan
        // An idea prompt waits for its send button rather than answering straight away.
        AppHarness.click(editor.page.binding.viewAskAIInclude.btnSendAI)
        val first = answer(editor)
        AppHarness.click(first.binding.btnTryAgain)
        // Try again must replace the first dialog with a new, resumed instance. The new answer
        // must have the same text, and Done puts it in the empty note.
        assertTrue(AppHarness.idleUntil { editor.shown<DialogFinishCallApiAI>().let { it != null && it !== first && it.isResumed } })
        val again = answer(editor)
        assertEquals(first.text, again.text)
        AppHarness.click(again.binding.btnDone)
        assertEquals(again.text, editor.page.binding.editTextNote.text.toString())
    }

    @Test
    fun aCommandOnAnEmptyNoteGivesTheAppsMessage() {
        val editor = Editor.open("111")
        aiMenu(editor, R.id.btnSummaryNote)
        // A summary of an empty note shows the empty-note toast and opens no answer dialog.
        assertEquals(editor.getString(R.string.title_is_note_empty), ShadowToast.getTextOfLatestToast())
        assertEquals(null, editor.shown<DialogFinishCallApiAI>())
    }

    @Test
    fun withTheFreeQuestionsUsedUpThePaywallOpensInstead() {
        // With no free questions left, the menu starts the paywall and the ask panel stays hidden.
        AppPreference.times_ai = 0
        val editor = note(report)
        aiMenu(editor, R.id.btnWritingNote)
        assertEquals(NewIapVer16Activity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
        assertEquals(View.GONE, editor.page.binding.viewAskAIInclude.root.visibility)
    }

    @Test
    fun modelSwitchSendsFreeUsersToThePaywallAndPremiumUsersToGpt4o() {
        val editor = Editor.open("111")
        val title = editor.page.binding.switchAI.titleAiNote
        AppHarness.click(editor.page.binding.switchAI.root)
        // A free user who picks GPT-4o is sent to the paywall, and the model stays off.
        AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnGPT4oMenu))
        assertEquals(NewIapVer16Activity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
        assertFalse(AppPreference.isGpt4o)

        // Grants the entitlement, then lets `checkEntitlement` read it and waits for its callback.
        Qonversion.grantEntitlementForTest(NoteRemoteConfig.entitlements_id)
        var checked = false
        SplashViewModel().checkEntitlement { checked = true }
        AppHarness.idleUntil { checked }
        // Dismisses the model dialog left over from the first try, so that the next lookup gets
        // the newly opened one.
        ShadowDialog.getLatestDialog().dismiss()
        AppHarness.click(editor.page.binding.switchAI.root)
        AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnGPT4oMenu))
        assertTrue(AppPreference.isGpt4o)
        // The editor's title must now name the model.
        assertEquals("GPT-4o", title.text.toString())
    }

    /**
     * Sends one question and waits until the list holds at least two entries. The last entry must
     * have `isUser` 1 and no longer be loading. As the code uses it, 1 marks the answer and 0
     * marks the user's message.
     */
    private fun ask(chat: ChatAIActivity, question: String): String {
        chat.binding.chat.setText(question)
        AppHarness.click(chat.binding.btnSend)
        val answers = NoteManager.chatAI
        assertTrue(AppHarness.idleUntil { answers.size >= 2 && answers.last().isUser == 1 && !answers.last().isLoading })
        return answers.last().title
    }

    @Test
    fun chatAboutTheNoteAnswersTwoMessagesAndItsAnswerIsInserted() {
        val editor = note(report)
        aiMenu(editor, R.id.btnChatAINote)
        // The chat screen is started for a result, so what it hands back can reach the editor.
        val asked = shadowOf(editor).nextStartedActivityForResult.intent
        val chat = AppHarness.start(asked) as ChatAIActivity
        val first = ask(chat, "When is the report due?")
        val second = ask(chat, "Who should review the report first?")
        assertTrue(first, first.contains("report due"))
        assertTrue(second, second.contains("review") && second != first)
        Editor.shot(chat.window.decorView, "chat_about_note")
        val rows = chat.binding.listChat
        // Scrolls to the last row, the second answer, so that its view holder is bound before its
        // add-to-note button is clicked.
        rows.scrollToPosition(NoteManager.chatAI.size - 1)
        Editor.settle()
        AppHarness.click(rows.findViewHolderForAdapterPosition(NoteManager.chatAI.size - 1)!!.itemView.findViewById(R.id.viewAddToNote))
        chat.onBackPressedDispatcher.onBackPressed()
        AppHarness.idleUntil { chat.isFinishing }
        shadowOf(editor).receiveResult(asked, shadowOf(chat).resultCode, shadowOf(chat).resultIntent)
        // The chosen answer is added below the note after a newline, just as Insert Below does.
        assertEquals(report + "\n" + second, editor.page.binding.editTextNote.text.toString())
    }

    @Test
    fun afterARecognizerErrorTheVoiceButtonListensAgain() {
        // Grants RECORD_AUDIO to the app before the voice button is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val editor = note(report)
        aiMenu(editor, R.id.btnChatAINote)
        val chat = AppHarness.start(shadowOf(editor).nextStartedActivityForResult.intent) as ChatAIActivity
        AppHarness.click(chat.binding.btnVoice)
        Editor.settle(700)                                   // the voice panel slides up, then listening starts
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        // After the no-match error, the pause button is pressed so that the recognizer listens
        // again before the spoken question arrives.
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        AppHarness.click(chat.binding.viewVoice.btnPause)
        val spoken = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("When is the report due?")) }
        recognizer.triggerOnPartialResults(spoken)
        recognizer.triggerOnResults(spoken)
        val answers = NoteManager.chatAI
        // The spoken words must appear as the user's message (`isUser` 0), and the answer after
        // them must mention the due date.
        assertTrue(AppHarness.idleUntil { answers.any { it.isUser == 0 && it.title == "When is the report due?" } && !answers.last().isLoading })
        assertTrue(answers.last().title, answers.last().title.contains("report due"))
    }

    @Test
    fun aTemplateOpensTheEditorWithItsPromptAnswered() {
        val app = RuntimeEnvironment.getApplication()
        val templates = AppHarness.start(Intent(app, TemplateActivity::class.java)) as TemplateActivity
        Editor.settle()
        // Takes the first template of the first group, a list nested inside the outer list's first
        // row.
        val group = templates.findViewById<RecyclerView>(R.id.listContent).findViewHolderForAdapterPosition(0)!!.itemView
        AppHarness.click(group.findViewById<RecyclerView>(R.id.listContent).findViewHolderForAdapterPosition(0)!!.itemView)
        val prompt = templates.findViewById<EditText>(R.id.editTextTitle)
        // Picking the template fills the prompt with its text, and the test then adds its own
        // topic.
        assertEquals(templates.getString(R.string.brain_storm_ideas_on), prompt.text.toString())
        prompt.append(" a weekend trip to the lake")
        AppHarness.click(templates.findViewById(R.id.btnCreateNote))

        val opened = shadowOf(app).nextStartedActivity
        // The started editor must carry the noteId "333". The editor then answers the prompt on
        // its own, and the answer must hold both added words.
        assertEquals("333", opened.getStringExtra("noteId"))
        val editor = AppHarness.start(opened) as NewNoteActivity
        val idea = answer(editor)
        assertTrue(idea.text, idea.text.contains("weekend") && idea.text.contains("lake"))
        AppHarness.click(idea.binding.btnDone)
        assertEquals(idea.text, editor.page.binding.editTextNote.text.toString())
    }
}
