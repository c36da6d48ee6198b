package com.teldebex.noteai

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.qonversion.android.sdk.QonversionDashboard
import com.qonversion.android.sdk.dto.products.QProduct
import com.qonversion.android.sdk.dto.products.QProductOfferDetails
import com.qonversion.android.sdk.dto.products.QProductPrice
import com.qonversion.android.sdk.dto.products.QProductPricingPhase
import com.qonversion.android.sdk.dto.products.QProductStoreDetails
import com.qonversion.android.sdk.dto.products.QProductType
import com.qonversion.android.sdk.dto.products.QSubscriptionPeriod
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.Config
import com.teldebex.noteai.model.user.BaseResponse
import com.teldebex.noteai.network.FTApiLogin
import com.teldebex.noteai.network.FTRepositoryLogin
import com.teldebex.noteai.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.StandInServer
import java.io.File
import java.time.Duration

/**
 * Runs the app as a user would under Robolectric: the server stand-in on 127.0.0.1, the billing
 * stand-in's dashboard filled with the app's products, activities started from the intents the app
 * sends, the main looper idled while background work finishes, and screens saved as PNG.
 */
object AppHarness {
    val server: StandInServer by lazy {
        StandInServer.start(0).also { System.setProperty("noteai.server", it.baseUrl()) }
    }

    /** Screens started through [start]; the next test's [prepare] closes those still open. */
    private val opened = ArrayList<ActivityController<out Activity>>()

    fun prepare() {
        // An editor left open keeps its autosave timer thread posting to the main looper, which
        // would save its note into the next test's store.
        opened.forEach { if (!it.get().isDestroyed) runCatching { it.pause().stop().destroy() } }
        opened.clear()
        server
        // A device's clock is long past boot; the app's click debounce drops clicks in its first 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        QonversionDashboard.products.clear()
        QonversionDashboard.products += listOf(
            QProduct("month", Config.products[2], "monthly", QProductType.Subscription, "base_offer",
                storeDetails(Config.products[2], "monthly", 9_990_000, "$9.99", QSubscriptionPeriod.Unit.Month, "P1M")),
            QProduct("year", Config.products[1], "yearly", QProductType.Subscription, "base_offer",
                storeDetails(Config.products[1], "yearly", 59_990_000, "$59.99", QSubscriptionPeriod.Unit.Year, "P1Y")),
        )
        QonversionDashboard.mainOfferingId = "base_offer"
    }

    /** A base plan as the store's console gives it: its price in US dollars, renewed each period. */
    private fun storeDetails(id: String, plan: String, micros: Long, price: String, unit: QSubscriptionPeriod.Unit, iso: String) =
        QProductStoreDetails(id, plan, listOf(QProductOfferDetails(plan, null, "$id-$plan", emptyList(), listOf(
            QProductPricingPhase(QProductPrice(micros, "USD", price), QSubscriptionPeriod(1, unit, iso), 0, QProductPricingPhase.Type.Regular)))), null)

    /**
     * Signs in on the server stand-in (registering and verifying the account the first time) and keeps
     * the token as the app's sign-up and login do.
     */
    fun signIn(email: String = "reader@example.com", password: String = "Passw0rd1") {
        val repo = FTRepositoryLogin(FTApiLogin())
        val response = runBlocking {
            repo.register(email, password, password, "Reader")
            repo.verify(email, server.lastCode(email)) as? BaseResponse ?: repo.signIn(email, password)
        }
        AppPreference.token = (response as BaseResponse).data?.token
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds (background
     * threads get time to finish).
     */
    fun idleUntil(timeoutMs: Long = 15000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return true
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return condition()
    }

    /** Clicks and lets the app's click debounce (SystemClock-based) pass before the next click. */
    fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    fun launcher(): Activity = start(
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), "com.teldebex.noteai.ui.splash.SpnashActivity")
    )

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()
    }

    /** The next activity the app asked to start, waiting for it while the looper runs. */
    fun nextStarted(timeoutMs: Long = 15000): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        idleUntil(timeoutMs) { next = app.nextStartedActivity; next != null }
        return next
    }

    fun follow(timeoutMs: Long = 15000): Activity? = nextStarted(timeoutMs)?.let { start(it) }

    /** The last started activity destroyed and rebuilt from its saved state, as after a rotation. */
    fun recreateLast(): Activity = opened.last().recreate().get()

    /** The home screen as the splash opens it, switched to its settings tab; returns the tab's view. */
    fun openSettings(): Pair<Activity, View> {
        val main = start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("audio_id", 0))
        main.findViewById<BottomNavigationView>(R.id.viewBottomNav).selectedItemId = R.id.viewSetting
        idleUntil(1000) { false }
        return main to (main as FragmentActivity).supportFragmentManager.findFragmentByTag("settings")!!.requireView()
    }

    fun screenshot(activity: Activity, name: String): File = screenshot(activity.window.decorView, name)

    /**
     * A window's decor view as PNG (an activity's, or a dialog's: `dialog.window!!.decorView`); a view
     * outside any window (a home-screen widget) is first laid out at the given size.
     */
    fun screenshot(decor: View, name: String, widthPx: Int = decor.width, heightPx: Int = decor.height): File {
        shadowOf(Looper.getMainLooper()).idle()
        if (decor.width != widthPx || decor.height != heightPx) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(heightPx, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, widthPx, heightPx)
        }
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
