/*
 * Walks the intro pager that the launcher opens and checks where it leads. A free user ends on the
 * paywall with the gotoMain finish action and isIntro stored. With the entitlement granted through
 * Qonversion, the intro leads straight to the main screen, and so does the next launch.
 */
package com.teldebex.noteai

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.qonversion.android.sdk.Qonversion
import com.teldebex.noteai.iap.NewIapVer16Activity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteRemoteConfig
import com.teldebex.noteai.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IntroTest {
    @Before
    fun setUp() = AppHarness.prepare()

    @Test
    fun continueWalksTheFivePagesThenOpensThePaywall() {
        AppHarness.launcher()
        val intro = AppHarness.follow()!!
        val pager = intro.findViewById<ViewPager2>(R.id.viewPager)
        // Only the first four pages have a title to check; getOrNull returns null for page 4, so
        // that page is only screenshotted.
        val titles = listOf(R.string.voice_transcription, R.string.ai_features, R.string.intro_quiz_title, R.string.user_reviews)
        for (page in 0..4) {
            assertEquals(page, pager.currentItem)
            titles.getOrNull(page)?.let { assertEquals(intro.getString(it), intro.findViewById<TextView>(R.id.lbTitle).text.toString()) }
            AppHarness.screenshot(intro, "intro_page$page")
            // Four clicks for five pages: page 4 is not clicked because it leaves by itself.
            if (page < 4) AppHarness.click(intro.findViewById(R.id.btnContinue))
        }
        // The last page leaves by itself; a free user goes on to the paywall, which closes to main.
        val next = AppHarness.nextStarted()!!
        assertEquals(NewIapVer16Activity::class.java.name, next.component?.className)
        // gotoMain makes the paywall open the main screen when it closes, unlike the finish action
        // that offers inside the app use.
        assertEquals("gotoMain", next.getStringExtra("actionFinish"))
        assertTrue(AppPreference.isIntro)
    }

    @Test
    fun grantedEntitlementSkipsThePaywallAfterTheIntroAndAtTheNextLaunch() {
        Qonversion.grantEntitlementForTest(NoteRemoteConfig.entitlements_id)
        AppHarness.launcher()
        val intro = AppHarness.follow()!!
        repeat(4) { AppHarness.click(intro.findViewById(R.id.btnContinue)) }
        assertEquals(MainActivity::class.java.name, AppHarness.nextStarted()?.component?.className)
        // The second launch skips the intro, since isIntro is now set, and skips the paywall,
        // since the entitlement is still granted.
        AppHarness.launcher()
        assertEquals(MainActivity::class.java.name, AppHarness.nextStarted()?.component?.className)
    }
}
