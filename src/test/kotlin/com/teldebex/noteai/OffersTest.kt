/*
 * Checks that each in-app offer reaches a free user where the app shows it, and that a purchase
 * started from it leaves the user unpaid. setUp marks the intro as seen and resets the gift,
 * upgrade-unlimited and sync flags held by NoteManager and NoteSync before each test. toMain
 * passes through the paywall to the main screen, shown waits for a dialog fragment by tag, and
 * assertPaywallOpened checks the paywall intent an offer starts. signIn registers and verifies an
 * account against AppHarness.server, reading the confirmation code back from it.
 */
package com.teldebex.noteai

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.qonversion.android.sdk.QonversionDashboard
import com.qonversion.android.sdk.dto.products.QProduct
import com.qonversion.android.sdk.dto.products.QProductOfferDetails
import com.qonversion.android.sdk.dto.products.QProductPrice
import com.qonversion.android.sdk.dto.products.QProductPricingPhase
import com.qonversion.android.sdk.dto.products.QProductStoreDetails
import com.qonversion.android.sdk.dto.products.QProductType
import com.qonversion.android.sdk.dto.products.QSubscriptionPeriod
import com.teldebex.noteai.iap.NewIapVer16Activity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.NoteDB
import com.teldebex.noteai.manager.sync.NoteSync
import com.teldebex.noteai.ui.uploadAudio.UploadAudioActivity
import com.teldebex.noteai.ui.user.signup.SignUpViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/** Each offer opens where the app shows it, to a free user; every purchase from it ends unpaid. */
@RunWith(RobolectricTestRunner::class)
class OffersTest {
    @Before
    fun setUp() {
        AppHarness.prepare()
        AppPreference.isIntro = true
        // These flags live on shared objects, so they are reset here; a value left by an earlier
        // test cannot then change which offer appears.
        NoteManager.allowShowGift = false
        NoteManager.isShowedUpgradeUnlimited = false
        NoteSync.allowSyncNote = false
    }

    /** A returning free user: the splash opens the paywall, whose close button leads to the main screen. */
    private fun toMain(): FragmentActivity {
        // For a returning free user the splash opens the paywall, and its close button is what
        // leads to main; the cast needs main to be a FragmentActivity, since the offers are dialog
        // fragments.
        AppHarness.launcher()
        val paywall = AppHarness.follow()!!
        AppHarness.click(paywall.findViewById(R.id.btnClose))
        return AppHarness.follow() as FragmentActivity
    }

    private fun shown(activity: FragmentActivity, tag: String): DialogFragment {
        // The tag doubles as the failure message, and the wait ends only once the fragment's
        // dialog is showing, not merely once the fragment is added.
        assertTrue(tag, AppHarness.idleUntil { (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true })
        return activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    /**
     * Views are looked up in the dialog's window, since a dialog fragment's content is not inside
     * the activity's view hierarchy; a null dialog throws.
     */
    private fun <T : View> DialogFragment.view(id: Int): T = dialog!!.findViewById(id)

    /**
     * Offers open the paywall with actionFinish set to finish, and sourceType must name the offer
     * that opened it.
     */
    private fun assertPaywallOpened(source: String) {
        val next = AppHarness.nextStarted()!!
        assertEquals(NewIapVer16Activity::class.java.name, next.component?.className)
        assertEquals("finish", next.getStringExtra("actionFinish"))
        assertEquals(source, next.getStringExtra("sourceType"))
    }

    private fun signIn(email: String) {
        // The same password is typed twice so the retype check passes.
        val vm = SignUpViewModel().apply { this.email = email; pass = "Passw0rd1"; retypePass = pass; name = "Offers" }
        var status = ""
        vm.register { status = it }
        // register reports a status string; any non-empty status ends the wait, and the code is
        // then read from the server for this email.
        AppHarness.idleUntil { status != "" }
        vm.code = AppHarness.server.lastCode(email)
        vm.verify { status = it }
        // The user counts as signed in once a token is stored and verify has reported "1".
        assertTrue(AppHarness.idleUntil { AppPreference.token != "" && status == "1" })
    }

    @Test
    fun giftOfferShowsAsSheetThenAsCountdownBannerThenAsDialog() {
        // What the store lists for the discount offering: the yearly plan with its "annualdiscount" offer.
        fun phase(micros: Long, price: String, type: QProductPricingPhase.Type) =
            QProductPricingPhase(QProductPrice(micros, "USD", price), QSubscriptionPeriod(1, QSubscriptionPeriod.Unit.Year, "P1Y"), 1, type)
        // The offer has two phases, a discounted single payment of 29.99 and then the regular
        // 59.99; the sheet's price line must show the discounted amount.
        QonversionDashboard.products += QProduct("annual_discount", "annual_discount", "yearly", QProductType.Subscription, "discount_50_percent_anunal",
            QProductStoreDetails("annual_discount", "yearly", listOf(QProductOfferDetails("yearly", "annualdiscount", "t", emptyList(),
                listOf(phase(29_990_000, "$29.99", QProductPricingPhase.Type.DiscountedSinglePayment), phase(59_990_000, "$59.99", QProductPricingPhase.Type.Regular)))), null))
        val main = toMain()
        val sheet = shown(main, "SpecialOfferSheet")
        assertTrue(AppHarness.idleUntil { sheet.view<TextView>(R.id.titlePrice).text.contains("$29.99") })
        AppHarness.screenshot(sheet.dialog!!.window!!.decorView, "offer_special_sheet")
        // Continue starts a purchase; a second later the sheet is still open and is_premium is
        // still false, so the purchase ended unpaid.
        AppHarness.click(sheet.view(R.id.btnContinue))
        AppHarness.idleUntil(1000) { false }
        assertTrue(sheet.dialog!!.isShowing)
        assertFalse(AppPreference.is_premium)

        // Closing the sheet brings up the banner, whose time left must begin with 23:59:.
        AppHarness.click(sheet.view(R.id.btnClose))
        val banner = main.findViewById<View>(R.id.viewGift)
        assertTrue(AppHarness.idleUntil { banner.isShown && main.findViewById<TextView>(R.id.lbTimeLeft).text.contains("23:59:") })
        AppHarness.click(banner)
        val gift = shown(main, "DialogGiftSheet")
        // After a further 1.5 seconds of idling, the gift dialog's hour box must read 23.
        AppHarness.idleUntil(1500) { false }
        assertEquals("23", gift.view<TextView>(R.id.tvHours).text.toString())
        AppHarness.screenshot(gift.dialog!!.window!!.decorView, "offer_gift_dialog")
        // The other-plan link opens the full paywall with GiftForYou as its source.
        AppHarness.click(gift.view(R.id.otherPlan))
        assertPaywallOpened("GiftForYou")
    }

    @Test
    fun signedInFreeUserAtTheSyncLimitIsOfferedUnlimitedSync() {
        // The callback of setUpRealm is ignored; half a second of idling lets the database open
        // before notes are added.
        DataBaseManager.setUpRealm { }
        AppHarness.idleUntil(500) { false }
        // 20 notes synced (the free limit) and a new one waiting to be synced.
        repeat(21) { i -> DataBaseManager.addNote(NoteDB(title = "Note $i", isSync = i < 20)) { } }
        signIn("sync.limit@example.com")
        val main = toMain()
        val dialog = shown(main, "DialogUpgradeUnlimited")
        AppHarness.screenshot(dialog.dialog!!.window!!.decorView, "offer_upgrade_unlimited")
        AppHarness.click(dialog.view(R.id.btnContinue))
        assertPaywallOpened("dialog_upgrade_unlimited")
    }

    @Test
    fun freeUserSigningInIsOfferedCloudSyncAndItsBuyEndsUnpaid() {
        signIn("cloud.sync@example.com")
        val main = toMain()
        NoteManager.isLogin.value = true   // as the log-in screens do on success
        // The cloud sync offer shows only after the login flag is set, and the test waits until
        // its dialog is actually showing.
        val dialog = shown(main, "DialogIAPCloudSync")
        AppHarness.idleUntil(500) { false }
        AppHarness.screenshot(dialog.dialog!!.window!!.decorView, "offer_cloud_sync")
        AppHarness.click(dialog.view(R.id.btnContinue))
        AppHarness.idleUntil(1000) { false }
        // After continue, the progress bar is gone, the dialog stays open and is_premium is false:
        // the purchase ended without payment.
        assertEquals(View.GONE, dialog.view<View>(R.id.progressBar).visibility)
        assertTrue(dialog.dialog!!.isShowing)
        assertFalse(AppPreference.is_premium)
    }

    @Test
    fun freeUserUploadingALongFileIsAskedToUpgrade() {
        val main = toMain()
        val upload = AppHarness.start(Intent(main, UploadAudioActivity::class.java))
        val file = Uri.parse("file:///sdcard/Music/lecture.mp3")
        // A duration of 1,200,000 ms, which is 20 minutes, is registered for this file's data
        // source, so the app reads the upload as long.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(upload, file), MediaMetadataRetriever.METADATA_KEY_DURATION, "1200000")
        AppHarness.click(upload.findViewById(R.id.btnSelectFile))
        // The picker sheet is the last fragment added, and its audio button starts the system
        // picker for a result.
        AppHarness.click((upload as FragmentActivity).supportFragmentManager.fragments.last().requireView().findViewById(R.id.btnAudio))
        val pick = shadowOf(upload).nextStartedActivityForResult
        // The picked file comes back as the result data of the picker's own request intent.
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(file))
        AppHarness.click(upload.findViewById(R.id.btnSubmit))
        // Submitting the 20-minute file as a free user must show the upgrade sheet, whose button
        // opens the paywall.
        val dialog = shown(upload, "DialogUpgradeSheet")
        AppHarness.screenshot(dialog.dialog!!.window!!.decorView, "offer_upgrade_audio")
        AppHarness.click(dialog.view(R.id.btnUpgrade))
        assertPaywallOpened("DialogUpgradeAudio")
    }
}
