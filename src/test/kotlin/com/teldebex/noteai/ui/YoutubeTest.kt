/*
 * Drives the YouTube flow under Robolectric: from the launcher to MainActivity, btnQuickNote opens
 * the VoiceSheet and its btnUseYoutube leads to YoutubeActivity, where a link is typed and
 * submitted. A valid link must open NewNoteActivity, whose note text and TranscriptActivity title
 * are checked; an invalid one must show a toast and leave the screen open.
 */
package com.teldebex.noteai.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.qonversion.android.sdk.Qonversion
import com.teldebex.noteai.AppHarness
import com.teldebex.noteai.R
import com.teldebex.noteai.bottomSheet.VoiceSheet
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteRemoteConfig
import com.teldebex.noteai.ui.main.MainActivity
import com.teldebex.noteai.ui.newNote.newnote.NewNoteActivity
import com.teldebex.noteai.ui.newNote.newnote.TranscriptActivity
import com.teldebex.noteai.ui.youtube.YoutubeActivity
import com.teldebex.noteai.utils.VoiceSheetUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A YouTube link summarised into a note, from the notes tab's create sheet. */
@RunWith(RobolectricTestRunner::class)
class YoutubeTest {
    @Before
    fun setUp() {
        AppHarness.prepare()
        AppPreference.isIntro = true
        NoteRemoteConfig.open_app = false
        VoiceSheetUtils.showVoiceSheet = false
        Qonversion.grantEntitlementForTest(NoteRemoteConfig.entitlements_id)
    }

    private fun youtubeScreen(): YoutubeActivity {
        AppHarness.launcher()
        val main = AppHarness.follow() as MainActivity
        AppHarness.click(main.findViewById(R.id.btnQuickNote))
        // The newest VoiceSheet fragment; last throws if the quick-note click opened none.
        val sheet = main.supportFragmentManager.fragments.last { it is VoiceSheet }
        AppHarness.click(sheet.requireView().findViewById(R.id.btnUseYoutube))
        return AppHarness.follow() as YoutubeActivity
    }

    private fun submit(screen: YoutubeActivity, link: String) {
        screen.findViewById<EditText>(R.id.linkYoutube).setText(link)
        AppHarness.click(screen.findViewById(R.id.btnSubmit))
    }

    @Test
    fun youtubeLinkBecomesANoteWithItsSummary() {
        val screen = youtubeScreen()
        AppHarness.screenshot(screen, "youtube")
        submit(screen, "https://www.youtube.com/watch?v=M7lc1UVf-VE&t=95")
        val note = AppHarness.follow() as NewNoteActivity
        // The condition never holds, so this idles its whole 2000 before the note text is read.
        AppHarness.idleUntil(2000) { false }
        AppHarness.screenshot(note, "youtube-note")
        val text = note.findViewById<EditText>(R.id.editTextNote).text.toString()
        // t=95 in the link is 95 seconds, so the note must read 1 min 35 s.
        assertTrue(text, text.contains("YouTube video M7lc1UVf-VE") && text.contains("Starts at 1 min 35 s"))

        // The note's transcript button shows the video's transcript.
        AppHarness.click(note.findViewById<View>(R.id.youtubeItem).findViewById(R.id.btnTranscript))
        val transcript = AppHarness.follow() as TranscriptActivity
        assertEquals("YouTube video M7lc1UVf-VE.", transcript.findViewById<TextView>(R.id.titleContainer).text.toString())
        AppHarness.screenshot(transcript, "youtube-transcript")
    }

    @Test
    fun invalidLinkGivesTheAppsMessage() {
        val screen = youtubeScreen()
        submit(screen, "https://example.com/not-a-video")
        AppHarness.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // The toast must be the app's own string for this error, not a raw server message.
        assertEquals(screen.getString(R.string.transcript_error_code422), ShadowToast.getTextOfLatestToast())
        // isFinishing must stay false, so the error leaves the screen open.
        assertTrue(!screen.isFinishing)
    }
}
