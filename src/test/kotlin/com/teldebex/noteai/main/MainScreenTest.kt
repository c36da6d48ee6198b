/*
 * Drives the app's entry paths under Robolectric. Each test starts the splash or the main screen
 * through AppHarness and checks which screen, tab or sheet follows. viaSplash is the shared route:
 * it launches the splash with a given action and extras, follows the started activity, closes the
 * paywall if that is what appeared, and returns the MainActivity. setUp empties the note store
 * through Notes.reset and sets AppPreference.isIntro before every test. Results are read from
 * fragment tags, the bottom navigation menu and the intents AppHarness records as started.
 */
package com.teldebex.noteai.main

import android.app.Activity
import android.content.Intent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.qonversion.android.sdk.QonversionDashboard
import com.qonversion.android.sdk.dto.products.QProduct
import com.qonversion.android.sdk.dto.products.QProductOfferDetails
import com.qonversion.android.sdk.dto.products.QProductStoreDetails
import com.qonversion.android.sdk.dto.products.QProductType
import com.teldebex.noteai.AppHarness
import com.teldebex.noteai.R
import com.teldebex.noteai.iap.NewIapVer16Activity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.notes.Notes
import com.teldebex.noteai.ui.conversation.ConversationActivity
import com.teldebex.noteai.ui.main.MainActivity
import com.teldebex.noteai.ui.newNote.newnote.NewNoteActivity
import com.teldebex.noteai.ui.search.SearchActivity
import com.teldebex.noteai.ui.template.TemplateActivity
import com.teldebex.noteai.ui.voice.RecordAudioActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Before
    fun setUp() {
        Notes.reset()
        AppPreference.isIntro = true
    }

    /** Starts the splash as the launcher, a shortcut or a widget does and follows it (closing the paywall) to the main screen. */
    private fun viaSplash(action: String, extras: Intent.() -> Unit = {}): MainActivity {
        // The splash is named by a class-name string, and the intent carries the caller's action
        // plus whatever the extras block adds, as a launcher, shortcut or widget intent would.
        AppHarness.start(Intent(action).setClassName(RuntimeEnvironment.getApplication(),
            "com.teldebex.noteai.ui.splash.SpnashActivity").apply(extras))
        var next: Activity = AppHarness.follow()!!
        // The paywall is closed only when it is the activity that followed. After closing it, the
        // next activity must be the main screen or the cast below fails.
        if (next is NewIapVer16Activity) {
            AppHarness.click(next.findViewById(R.id.btnClose))
            next = AppHarness.follow()!!
        }
        return next as MainActivity
    }

    @Test
    fun launcherThroughPaywallShowsTheMainScreenWithItsTabs() {
        val main = viaSplash(Intent.ACTION_MAIN)
        AppHarness.screenshot(main, "main_notes_tab")
        val nav = main.findViewById<BottomNavigationView>(R.id.viewBottomNav)
        // Titles are read in menu order, so this fixes both the labels and their order.
        assertEquals(listOf("Notes", "Ask AI", "Settings"), (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
        // A tab counts as shown when its fragment exists under the tag and is not hidden. The !!
        // makes a missing tag fail the test instead of counting as hidden.
        fun shown(tag: String) = !main.supportFragmentManager.findFragmentByTag(tag)!!.isHidden
        assertTrue(shown("notes") && !shown("chat") && !shown("settings"))
        nav.selectedItemId = R.id.viewChat
        // The condition is never true, so this waits out its 300 limit and gives the tab switch
        // time to apply.
        AppHarness.idleUntil(300) { false }
        AppHarness.screenshot(main, "main_ask_ai_tab")
        assertTrue(shown("chat") && !shown("notes"))
        nav.selectedItemId = R.id.viewSetting
        AppHarness.idleUntil(300) { false }
        assertTrue(shown("settings") && !shown("chat"))
    }

    @Test
    fun eachShortcutActionOpensItsScreen() {
        // The note's id is built into the DETAILNOTE action below, so the editor can be checked
        // for that exact id.
        val note = Notes.add("Opened from a widget", "20240101 10:00:00")
        // Each action maps to the activity expected next and the noteId string it must carry. null
        // means no noteId string at all.
        val cases = listOf(
            "noteai.action.NEWNOTE" to (NewNoteActivity::class.java to "111"),
            "noteai.action.CHECKLIST" to (NewNoteActivity::class.java to "222"),
            "noteai.action.DETAILNOTE==${note.idNote}" to (NewNoteActivity::class.java to note.idNote),
            "noteai.action.AINOTE" to (TemplateActivity::class.java to null),
            "noteai.action.VOICENOTE" to (RecordAudioActivity::class.java to null),
            "noteai.action.SEARCHNOTE" to (SearchActivity::class.java to null),
            "noteai.action.ASKAI" to (ConversationActivity::class.java to null),
        )
        for ((action, expected) in cases) {
            // Every case runs the whole splash path again. nextStarted then reads the intent
            // started after the main screen opened.
            viaSplash(action)
            val next = AppHarness.nextStarted()!!
            assertEquals(action, expected.first.name, next.component?.className)
            assertEquals(action, expected.second, next.getStringExtra("noteId"))
        }
        // A text share is also checked: its EXTRA_TEXT must reach the next started screen as the
        // shareText extra.
        viaSplash(Intent.ACTION_SEND) { type = "text/plain"; putExtra(Intent.EXTRA_TEXT, "shared words") }
        assertEquals("shared words", AppHarness.nextStarted()!!.getStringExtra("shareText"))
    }

    @Test
    fun specialOfferActionShowsTheGiftWhenTheStoreHasTheOffer() {
        val offer = QProductOfferDetails("annual", "annualdiscount", "token", emptyList(), emptyList())
        // The store's product list gets a subscription with one offer. The test expects that
        // product to make the special-offer action open the gift sheet.
        QonversionDashboard.products += QProduct("discount", "yearly_discount", "annual", QProductType.Subscription,
            "discount_50_percent_anunal", QProductStoreDetails("yearly_discount", "annual", listOf(offer), null))
        val main = viaSplash("noteai.action.SPECIALOFFER")
        // The sheet appears only after the store data is read, so the test polls for it for up to
        // 3000 before asserting.
        AppHarness.idleUntil(3000) { main.supportFragmentManager.findFragmentByTag("DialogGiftSheet") != null }
        assertNotNull(main.supportFragmentManager.findFragmentByTag("DialogGiftSheet"))
    }

    @Test
    fun aStoreErrorOfAnEarlierStartIsReportedWhenTheMainScreenStarts() {
        Notes.openMain()
        // With no stored error, nothing further may be started within 500.
        assertNull(AppHarness.nextStarted(500))
        // An error message left in preferences stands for a failure of an earlier start, and the
        // next main-screen start must report it.
        AppPreference.error_realm = "Realm file is locked"
        Notes.openMain()
        // The report carries another intent under EXTRA_INTENT, and the message text is read from
        // that inner intent.
        val report = AppHarness.nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(report.getStringExtra(Intent.EXTRA_TEXT)!!.contains("realm not init--Realm file is locked"))
        // Once reported, the stored error must no longer hold the message.
        assertFalse(AppPreference.error_realm.toString() == "Realm file is locked")
    }
}
