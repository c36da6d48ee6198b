/*
 * Covers the subscription paywall for a returning free user: the plans and prices from the store,
 * a purchase that ends without payment, a restore that finds nothing, the terms and privacy links,
 * and the two ways closing behaves. paywall waits until both the monthly and the annual product
 * are loaded before any view is read. Opened by the splash, the paywall's close button goes to the
 * main screen; opened with actionFinish set to finish, closing only finishes it and starts
 * nothing.
 */
package com.teldebex.noteai

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.teldebex.noteai.iap.NewIapVer16Activity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    @Before
    fun setUp() {
        AppHarness.prepare()
        AppPreference.isIntro = true
    }

    /** A returning free user: the splash opens the paywall, which has loaded the plans. */
    private fun paywall(): NewIapVer16Activity {
        AppHarness.launcher()
        val iap = AppHarness.follow() as NewIapVer16Activity
        // Both products must be set before prices are checked, and the test fails if they never
        // arrive.
        assertTrue(AppHarness.idleUntil { iap.productMonth != null && iap.productAnnual != null })
        return iap
    }

    @Test
    fun plansShowAndABuyEndsUnpaid() {
        val iap = paywall()
        AppHarness.screenshot(iap, "paywall")
        // The store's prices: monthly, annual and its per-month amount, and the saving over twelve months.
        assertEquals(listOf("$9.99", "Just $59.99 annual", "$ 4.99", "Save 49%"), listOf(R.id.lbTitleMonth, R.id.lbJustPrice,
            R.id.lbTitleAnnual, R.id.lbBestChoice).map { iap.findViewById<TextView>(it).text.toString() })
        val bestDeal = iap.findViewById<View>(R.id.viewBestDealNewIap)
        assertEquals(View.VISIBLE, bestDeal.visibility)   // the annual plan is chosen first
        AppHarness.click(iap.findViewById(R.id.viewMonth))
        // Choosing the monthly plan hides the best-deal marker, though it still takes up its
        // space.
        assertEquals(View.INVISIBLE, bestDeal.visibility)
        AppHarness.click(iap.findViewById(R.id.btnContinue))
        // The result of this wait is not checked; the next assertion fails if the progress bar
        // never goes.
        AppHarness.idleUntil { iap.findViewById<View>(R.id.progressBar).visibility == View.GONE }
        assertEquals(View.GONE, iap.findViewById<View>(R.id.progressBar).visibility)
        assertFalse(AppPreference.is_premium)
        // After an unpaid purchase the paywall stays open and starts no other activity.
        assertFalse(iap.isFinishing)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun restoreFindsNothingAndCloseGoesToMain() {
        val iap = paywall()
        AppHarness.click(iap.findViewById(R.id.btnRestore))
        // Restore reports through an AlertDialog whose message is the no_product string.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(iap.getString(R.string.no_product), dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        AppHarness.screenshot(dialog.window!!.decorView, "paywall_restore")
        dialog.dismiss()
        assertFalse(AppPreference.is_premium)
        AppHarness.click(iap.findViewById(R.id.btnClose))
        // Opened from the splash, closing starts the main screen and finishes the paywall.
        assertEquals(MainActivity::class.java.name, AppHarness.nextStarted()?.component?.className)
        assertTrue(iap.isFinishing)
    }

    @Test
    fun termsAndPrivacyOpenTheirPagesAndCloseReturnsToTheCaller() {
        // Opened directly with finish and the setting source, so closing must not start anything.
        val iap = AppHarness.start(Intent(RuntimeEnvironment.getApplication(), NewIapVer16Activity::class.java)
            .putExtra("actionFinish", "finish").putExtra("sourceType", "setting"))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        AppHarness.click(iap.findViewById(R.id.btnTerms))
        // Terms and privacy each start an activity whose data is their page's address.
        assertEquals("http://notes-app.example/terms-of-use.html", app.nextStartedActivity?.dataString)
        AppHarness.click(iap.findViewById(R.id.btnPrivacy))
        assertEquals("http://notes-app.example/privacy.html", app.nextStartedActivity?.dataString)
        AppHarness.click(iap.findViewById(R.id.btnClose))
        assertTrue(iap.isFinishing)
        // With finish, closing only finishes the paywall; no activity is started.
        assertNull(app.nextStartedActivity)
    }
}
