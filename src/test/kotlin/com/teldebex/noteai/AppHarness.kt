package com.teldebex.noteai

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.qonversion.android.sdk.QonversionDashboard
import com.qonversion.android.sdk.dto.products.QProduct
import com.qonversion.android.sdk.dto.products.QProductType
import com.teldebex.noteai.manager.Config
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

    fun prepare() {
        server
        QonversionDashboard.products.clear()
        QonversionDashboard.products += listOf(
            QProduct("month", Config.products[2], "monthly", QProductType.Subscription, "base_offer"),
            QProduct("year", Config.products[1], "yearly", QProductType.Subscription, "base_offer"),
        )
        QonversionDashboard.mainOfferingId = "base_offer"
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
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The next activity the app asked to start, waiting for it while the looper runs. */
    fun nextStarted(timeoutMs: Long = 15000): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        idleUntil(timeoutMs) { next = app.nextStartedActivity; next != null }
        return next
    }

    fun follow(timeoutMs: Long = 15000): Activity? = nextStarted(timeoutMs)?.let { start(it) }

    fun screenshot(activity: Activity, name: String): File = screenshot(activity.window.decorView, name)

    /** A PNG of a window's view, with the windows above it (a dialog's window.decorView) drawn on top. */
    fun screenshot(decor: View, name: String, vararg above: View): File {
        shadowOf(Looper.getMainLooper()).idle()
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        above.forEach { it.draw(canvas) }
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
