package com.teldebex.noteai

import android.app.Activity
import android.view.View
import androidx.core.view.forEach
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teldebex.noteai.iap.NewIapVer16Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README "Start the app"), not part of the test run: starts the server stand-in and
 * the app from its launcher, follows the screens the app opens, prints each one reached and saves it as
 * target/screens/run_NN_<Activity>.png. A screen's step (below) does what a user would do there.
 */
@RunWith(RobolectricTestRunner::class)
class AppRun {
    private var shot = 0

    private fun save(activity: Activity, what: String = activity.javaClass.simpleName) {
        val file = AppHarness.screenshot(activity, "run_%02d_%s".format(++shot, what))
        println("APP: ${activity.javaClass.name} ($what) -> $file")
    }

    private val steps: Map<String, (Activity) -> Unit> = mapOf(
        "IntroActivity" to { intro ->
            // Continue through the pages; the last one hides the button and leaves by itself.
            val next = intro.findViewById<View>(R.id.btnContinue)
            while (next.visibility == View.VISIBLE) {
                AppHarness.click(next)
                save(intro, "IntroActivity_page")
            }
        },
        "NewIapVer16Activity" to { paywall ->
            AppHarness.idleUntil { (paywall as NewIapVer16Activity).productAnnual != null }
            save(paywall, "NewIapVer16Activity_plans")
            AppHarness.click(paywall.findViewById(R.id.btnClose))
        },
        "MainActivity" to { main ->
            val tabs = main.findViewById<BottomNavigationView>(R.id.viewBottomNav)
            tabs.menu.forEach { tab ->
                tabs.selectedItemId = tab.itemId
                AppHarness.idleUntil(1000) { false }
                save(main, "MainActivity_" + tab.title.toString().replace(Regex("\\W+"), ""))
            }
        },
    )

    @Test
    fun run() {
        AppHarness.prepare()
        println("APP: server stand-in at ${AppHarness.server.baseUrl()}")
        var screen: Activity? = AppHarness.launcher()
        while (screen != null) {
            save(screen)
            steps[screen.javaClass.simpleName]?.invoke(screen)
            screen = AppHarness.follow(5000)
        }
        println("APP: no further screen opened")
    }
}
