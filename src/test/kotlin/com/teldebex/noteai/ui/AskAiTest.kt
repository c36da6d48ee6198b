/*
 * Tests the Ask AI chat under Robolectric. setUp prepares the harness, turns off the intro and the
 * open_app remote flag, and removes stored conversations. askAiTab reaches the chat tab of
 * MainActivity from the launcher. ask() types a question, sends it, and waits until the adapter
 * has grown by two items with the last one no longer loading, then returns that item's title. The
 * tests cover suggestions, copying and adding an answer to a note, reopening and swipe-deleting
 * from history, the free-message counter and paywall, and the chat shortcut through the splash
 * screen.
 */
package com.teldebex.noteai.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.qonversion.android.sdk.Qonversion
import com.teldebex.noteai.AppHarness
import com.teldebex.noteai.R
import com.teldebex.noteai.bottomSheet.SuggessSheet
import com.teldebex.noteai.iap.NewIapVer16Activity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteRemoteConfig
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.ui.conversation.ConversationActivity
import com.teldebex.noteai.ui.conversation.ConversationAdapter
import com.teldebex.noteai.ui.historyConversation.HistoryConversationActivity
import com.teldebex.noteai.ui.main.MainActivity
import com.teldebex.noteai.ui.newNote.newnote.NewNoteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AskAiTest {
    @Before
    fun setUp() {
        AppHarness.prepare()
        AppPreference.isIntro = true
        NoteRemoteConfig.open_app = false
        // The stored conversations of an earlier test are removed the way the history screen does.
        if (DataBaseManager.isRealmInitialized()) DataBaseManager.findAllConvert().map { it.conversationId }.forEach { DataBaseManager.deleteHistory(it) {} }
    }

    /** The Ask AI tab of the home screen, reached from the launcher by a subscriber (a free user passes the paywall first). */
    private fun askAiTab(premium: Boolean = true): MainActivity {
        // The entitlement is granted before launch, so the launcher's next screen is the one to
        // follow.
        if (premium) Qonversion.grantEntitlementForTest(NoteRemoteConfig.entitlements_id)
        AppHarness.launcher()
        val next = AppHarness.nextStarted()!!
        // A subscriber's next intent is started as is; for a free user that intent is skipped and
        // MainActivity is started directly.
        val main = AppHarness.start(if (premium) next else Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) as MainActivity
        // Setting the selected item switches the bottom navigation to the chat tab.
        main.findViewById<BottomNavigationView>(R.id.viewBottomNav).selectedItemId = R.id.viewChat
        AppHarness.idleUntil(500) { false }
        return main
    }

    private fun ask(screen: android.app.Activity, question: String): String {
        val list = screen.findViewById<RecyclerView>(R.id.listChat)
        val adapter = list.adapter as ConversationAdapter
        val before = adapter.itemCount
        screen.findViewById<EditText>(R.id.chat).setText(question)
        AppHarness.click(screen.findViewById(R.id.btnSend))
        // Two new items are the user message and the answer; from the single starting item, the
        // first question brings the count to 3.
        AppHarness.idleUntil { adapter.itemCount == before + 2 && !adapter.chatAI.last().isLoading }
        return adapter.chatAI.last().title
    }

    @Test
    fun twoQuestionsAreAnsweredCopiedAndAddedToANote() {
        val main = askAiTab()
        AppHarness.click(main.findViewById(R.id.btnSuggesstion))
        val sheet = main.supportFragmentManager.findFragmentByTag("SuggessSheet") as SuggessSheet
        val suggestion = sheet.requireView().findViewById<TextView>(R.id.txtSuggess2).text.toString()
        // Tapping the second suggestion puts its text into the chat box, which the next assertion
        // compares with the text read from txtSuggess2.
        AppHarness.click(sheet.requireView().findViewById(R.id.sugg2))
        assertEquals(suggestion, main.findViewById<EditText>(R.id.chat).text.toString())
        assertTrue(ask(main, suggestion).contains("photosynthesis"))
        assertTrue(ask(main, "Which plants grow best on a sunny balcony in summer?").contains("balcony"))
        AppHarness.screenshot(main, "askai-two-questions")

        val list = main.findViewById<RecyclerView>(R.id.listChat)
        // Position 0 is the starting item, 1 and 2 are the first question and answer, and 3 and 4
        // the second, so 4 is the balcony answer.
        val answer = list.findViewHolderForAdapterPosition(4)!!.itemView
        AppHarness.click(answer.findViewById(R.id.viewCopy))
        val clip = (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertTrue(clip.getItemAt(0).text.contains("balcony"))

        AppHarness.click(answer.findViewById(R.id.viewAddToNote))
        val note = AppHarness.follow() as NewNoteActivity
        AppHarness.idleUntil(2000) { false }
        AppHarness.screenshot(note, "askai-added-to-note")
        assertTrue(note.findViewById<EditText>(R.id.editTextNote).text.contains("balcony"))
    }

    @Test
    fun historyListsReopensAndDeletesConversations() {
        val main = askAiTab()
        // An empty message sends nothing.
        AppHarness.click(main.findViewById(R.id.btnSend))
        // The adapter still holds only its starting item, so nothing was sent.
        assertEquals(1, main.findViewById<RecyclerView>(R.id.listChat).adapter!!.itemCount)
        ask(main, "How do I brew green tea?")
        AppHarness.click(main.findViewById(R.id.btnCreateNewChat))
        val adapter = main.findViewById<RecyclerView>(R.id.listChat).adapter as ConversationAdapter
        // A new chat resets the list to its single starting item.
        assertEquals(1, adapter.itemCount)
        ask(main, "What is a good stretching routine?")

        AppHarness.click(main.findViewById(R.id.btnHistory))
        var history = AppHarness.follow() as HistoryConversationActivity
        val rows = history.findViewById<RecyclerView>(R.id.listHistory)
        AppHarness.idleUntil(500) { false }
        assertEquals(2, rows.adapter!!.itemCount)
        AppHarness.screenshot(history, "askai-history")
        val row = { i: Int -> rows.findViewHolderForAdapterPosition(i)!!.itemView }
        // Row 1 holds the first conversation, so the newer one is at row 0.
        assertEquals("How do I brew green tea?", row(1).findViewById<TextView>(R.id.title).text.toString())

        // Reopening the older conversation brings back its messages.
        AppHarness.click(row(1).findViewById(R.id.viewContainer))
        // The history screen's result is passed to main by hand, matched to the intent main
        // started for a result.
        shadowOf(history).resultIntent.let { shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, shadowOf(history).resultCode, it) }
        AppHarness.idleUntil(500) { false }
        // Items with isUser equal to 0 here hold only the question of the reopened conversation.
        assertEquals(listOf("How do I brew green tea?"), adapter.chatAI.filter { it.isUser == 0 }.map { it.title })

        // Swiping the other row reveals delete; it goes only after the confirmation.
        AppHarness.click(main.findViewById(R.id.btnHistory))
        history = AppHarness.follow() as HistoryConversationActivity
        AppHarness.idleUntil(500) { false }
        // Row 0 is the newer, stretching conversation, the one to delete.
        val swipe = history.findViewById<RecyclerView>(R.id.listHistory).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.swipeLayout)
        swipeLeft(swipe)
        // A negative left edge means the row content slid past the view's left side, uncovering
        // the delete view.
        assertTrue(swipe.findViewById<View>(R.id.viewContainer).left < 0)
        AppHarness.screenshot(history, "askai-history-swiped")
        AppHarness.click(swipe.findViewById(R.id.right_view))
        // Tapping delete alone leaves both stored conversations in place until the dialog is
        // confirmed.
        assertEquals(2, DataBaseManager.findAllConvert().size)
        AppHarness.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        AppHarness.idleUntil { DataBaseManager.findAllConvert().size == 1 }
        assertEquals("How do I brew green tea?", DataBaseManager.findAllConvert().single().content.first()!!.content)
    }

    @Test
    fun freeUserSpendsFreeMessagesThenMeetsThePaywall() {
        val main = askAiTab(premium = false)
        val left = AppPreference.times_ai
        ask(main, "Is anybody there?")
        // Each question uses one free message, so the shown counter drops by exactly one.
        assertEquals((left - 1).toString(), main.findViewById<TextView>(R.id.timesAI).text.toString())
        AppPreference.times_ai = 0
        main.findViewById<EditText>(R.id.chat).setText("And now?")
        AppHarness.click(main.findViewById(R.id.btnSend))
        assertEquals(NewIapVer16Activity::class.java.name, AppHarness.nextStarted()?.component?.className)
        // With times_ai at 0, the paywall starts and the blocked message adds nothing: the list
        // keeps its starting item plus one question and answer, 3 in all.
        assertEquals(3, main.findViewById<RecyclerView>(R.id.listChat).adapter!!.itemCount)
    }

    @Test
    fun askAiShortcutOpensTheChatScreen() {
        Qonversion.grantEntitlementForTest(NoteRemoteConfig.entitlements_id)
        // The action string and the class name are given exactly as the shortcut sends them;
        // setClassName makes the intent explicit.
        val splash = Intent("noteai.action.ASKAI").setClassName(RuntimeEnvironment.getApplication(), "com.teldebex.noteai.ui.splash.SpnashActivity")
        AppHarness.start(splash)
        AppHarness.follow()
        // Two hops after the splash screen reach the chat screen.
        val chat = AppHarness.follow() as ConversationActivity
        assertTrue(ask(chat, "How long should I boil an egg? See https://example.org/eggs for tips.").contains("boil"))
        AppHarness.screenshot(chat, "askai-shortcut")
        // A link in an answer opens in the browser.
        val answer = chat.findViewById<RecyclerView>(R.id.listChat).findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.titleAI)
        (answer.text as Spanned).getSpans(0, answer.text.length, URLSpan::class.java).single().onClick(answer)
        val browse = AppHarness.nextStarted()!!
        assertEquals(Intent.ACTION_VIEW to "https://example.org/eggs", browse.action to browse.dataString)
    }

    /**
     * Presses 10 px inside the right edge, moves left ten times by width/20 (half the width in
     * all) at 16 ms steps, and lifts at 200 ms; for a width of 400, x goes from 390 to 190.
     */
    private fun swipeLeft(view: View) {
        val t = SystemClock.uptimeMillis()
        val y = view.height / 2f
        var x = view.width - 10f
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..10) { x -= view.width / 20f; view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y, 0)) }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0))
        AppHarness.idleUntil(1000) { false }
    }
}
