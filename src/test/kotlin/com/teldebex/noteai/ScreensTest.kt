/*
 * Walks the app by touch from the launcher through the intro pages, the paywall, the three bottom
 * tabs, the login screen, the sort dialog and a note's menu, and checks the controls of each.
 * `all` flattens a view tree, and `screenAt` gives a view's screen position. `checkControls` turns
 * each clickable, listened-to view into a fault message, using `scrolls` and the hit test in
 * `touched`, and asserts that the list is empty. `touch` sends a down and up pair through the root
 * view and then lets the main looper run. Static state such as `Notes` and `AppPreference` must be
 * set before the launcher starts.
 */
package com.teldebex.noteai

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teldebex.noteai.iap.NewIapVer16Activity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.notes.Notes
import com.teldebex.noteai.ui.intro.IntroActivity
import com.teldebex.noteai.ui.main.MainActivity
import com.teldebex.noteai.ui.user.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The walk from the launcher by touch on a phone of 360 x 740 dp (robolectric.properties): on each screen
 * reached, every control that the code listens to has a size, lies on the screen and gets a touch at its centre.
 */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * Gives the view's id entry name, or its class name when it has no id, so a fault names the
     * control.
     */
    private fun name(v: View) = if (v.id == View.NO_ID) v.javaClass.simpleName else v.resources.getResourceEntryName(v.id)

    /**
     * Depth-first and pre-order: the view itself comes first, then each child's subtree in
     * child-index order. A view that is not a group gives a one-item list.
     */
    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private fun screenAt(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }

    /**
     * Walks up the parent chain until it is null. `checkControls` uses this to leave views inside
     * any scrolling container out of the on-screen bounds check, because their position depends on
     * the scroll.
     */
    private fun scrolls(v: View): Boolean = generateSequence(v.parent) { it.parent }.any {
        it is ScrollView || it is NestedScrollView || it is RecyclerView || it is AbsListView || it is ViewPager2
    }

    /** The view that a touch at this point of the screen goes to: the top-most clickable one under it. */
    private fun touched(v: View, x: Int, y: Int): View? {
        // The right and bottom edges are exclusive. For a view at x=0 with a width of 100, x=99 is
        // inside and x=100 is not.
        val at = screenAt(v)
        if (!v.isShown || x < at[0] || y < at[1] || x >= at[0] + v.width || y >= at[1] + v.height) return null
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) }.sortedBy { it.z }.reversed() }
            ?.firstNotNullOfOrNull { touched(it, x, y) }?.let { return it }
        // Reached when no child under the point is clickable. A null result lets the caller go on
        // to its next child, so touches fall through to views drawn below.
        return v.takeIf { it.isClickable }
    }

    private fun checkControls(root: View, screen: String) {
        // Runs the pending main-looper work, so that layout and posted tasks have finished before
        // sizes and positions are read.
        shadowOf(Looper.getMainLooper()).idle()
        val display = root.resources.displayMetrics
        // Only views that are shown, clickable and have a click listener are checked. Each gives
        // one message or null, and only the first matching case counts.
        val faults = all(root).filter { it.isShown && it.isClickable && it.hasOnClickListeners() }.mapNotNull { v ->
            val at = screenAt(v)
            val visible = Rect()
            when {
                v.width == 0 || v.height == 0 -> "${name(v)} is 0 px"
                // For example, a button at x=-4, or one whose bottom edge passes the display
                // height, is a fault unless a scrolling ancestor holds it.
                !scrolls(v) && (at[0] < 0 || at[1] < 0 || at[0] + v.width > display.widthPixels || at[1] + v.height > display.heightPixels) ->
                    "${name(v)} is off the screen at ${at.toList()} ${v.width}x${v.height}"
                // When no part of the view is visible, it is skipped rather than hit-tested.
                !v.getLocalVisibleRect(visible) -> null
                else -> touched(root, at[0] + visible.centerX(), at[1] + visible.centerY())
                    ?.takeIf { t -> generateSequence(t) { it.parent as? View }.none { it === v } }
                    ?.let { "${name(v)} is covered by ${name(it)}" }
            }
        }
        // The screen name is the failure message, and the assertion shows every fault found on
        // that screen at once.
        assertEquals(screen, emptyList<String>(), faults)
    }

    /** A finger's tap at the centre of the view, through its window. */
    private fun touch(v: View) {
        val root = v.rootView
        val at = screenAt(v)
        val rootAt = screenAt(root)
        // The event goes to the root view, so the coordinates are made relative to the root rather
        // than to the screen.
        val x = (at[0] - rootAt[0] + v.width / 2).toFloat()
        val y = (at[1] - rootAt[1] + v.height / 2).toFloat()
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // A down and an up with the same time make a tap. Each event is recycled once it has
            // been dispatched.
            MotionEvent.obtain(time, time, action, x, y, 0).also { root.dispatchTouchEvent(it) }.recycle()
        // Advances the main looper's clock by 600 ms and runs whatever falls due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    @Test
    fun everyControlFromTheLauncherHasASizeLiesOnTheScreenAndTakesATouch() {
        // These settings must be in place before `AppHarness.launcher()`. The test then expects
        // the launcher to lead to the intro, and later expects a login row.
        Notes.reset()
        Notes.add("Groceries", "2025-01-02 10:00:00", pin = 1)
        AppPreference.isIntro = false
        AppPreference.token = ""
        AppHarness.launcher()
        val intro = AppHarness.follow() as IntroActivity
        val next = intro.findViewById<View>(R.id.btnContinue)
        // Each intro page is checked before the tap that moves past it. The loop ends once the
        // continue button is no longer visible.
        while (next.visibility == View.VISIBLE) {
            checkControls(intro.window.decorView, "intro")
            touch(next)
        }
        val paywall = AppHarness.follow() as NewIapVer16Activity
        // Waits until `productAnnual` is set before the paywall is checked and closed.
        AppHarness.idleUntil { paywall.productAnnual != null }
        checkControls(paywall.window.decorView, "paywall")
        touch(paywall.findViewById(R.id.btnClose))

        val main = AppHarness.follow() as MainActivity
        val tabs = main.findViewById<BottomNavigationView>(R.id.viewBottomNav)
        for (tab in listOf(R.id.viewMain, R.id.viewChat, R.id.viewSetting)) {
            touch(tabs.findViewById(tab))
            assertEquals(tab, tabs.selectedItemId)
            // The condition is never true, so this only lets the app run for 500 before the tab is
            // checked.
            AppHarness.idleUntil(500) { false }
            checkControls(main.window.decorView, main.resources.getResourceEntryName(tab))
        }
        // Several views can carry `viewLogin`, so the shown one is picked.
        touch(all(main.window.decorView).first { it.id == R.id.viewLogin && it.isShown })
        val login: Activity = AppHarness.follow()!!
        assertTrue(login is LoginActivity)
        checkControls(login.window.decorView, "login")

        // Goes back to the notes tab, because `btnSort` and `btnMore` are looked up among the
        // shown views.
        touch(tabs.findViewById(R.id.viewMain))
        touch(all(main.window.decorView).first { it.id == R.id.btnSort && it.isShown })
        checkControls(ShadowDialog.getLatestDialog().window!!.decorView, "sort")
        ShadowDialog.getLatestDialog().dismiss()
        touch(all(main.window.decorView).first { it.id == R.id.btnMore && it.isShown })
        // The note menu is a popup, so its own root view is checked rather than the activity's
        // window.
        checkControls(Notes.popupView().rootView, "note menu")
    }
}
