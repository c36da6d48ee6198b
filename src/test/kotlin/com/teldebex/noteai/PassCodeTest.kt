/*
 * Exercises the four-digit passcode: setting it from the security screen's sheet, entering it on
 * the lock screen at start, changing it and removing it, and the lock shown when the process
 * returns to the foreground. type fills the digit boxes and idles briefly so the screen can react,
 * and dots reports which of the four dots are shown. sheet looks up the SecuritySheet fragment's
 * view afresh on each use. The saved code is read through AppPreference.securityCode, which stays
 * empty until a new code is confirmed.
 */
package com.teldebex.noteai

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.teldebex.noteai.ads.AppOpenLifecycleObserver
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.ui.main.MainActivity
import com.teldebex.noteai.ui.settings.security.PassCodeActivity
import com.teldebex.noteai.ui.settings.security.SecurityActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PassCodeTest {
    /**
     * Robolectric builds a new test instance per test, so this is the application of the running
     * test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHarness.prepare()
        // Shared flag, reset before each test so a value left by an earlier test does not carry
        // over.
        NoteManager.isShowPassCode = false
    }

    /** Types digits into the boxes of a passcode screen or sheet, from the first box on. */
    private fun type(root: android.view.View, code: String) {
        // zip stops at the shorter list, so a two-digit code fills boxes 1 and 2 and leaves boxes
        // 3 and 4 untouched.
        listOf(R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4).zip(code.toList()).forEach { (id, digit) ->
            root.findViewById<EditText>(id).setText(digit.toString())
        }
        // With a condition that never holds, this idles out the full 300 ms so the screen can act
        // on the digits.
        AppHarness.idleUntil(300) { false }
    }

    /** Which of the four dots show, one for each digit typed. */
    private fun dots(root: android.view.View) =
        listOf(R.id.dot1, R.id.dot2, R.id.dot3, R.id.dot4).map { root.findViewById<android.view.View>(it).isShown }

    /**
     * Fails with a null assertion if no fragment tagged SecuritySheet is present.
     */
    private fun sheet(security: Activity) =
        (security as FragmentActivity).supportFragmentManager.findFragmentByTag("SecuritySheet")!!.requireView()

    @Test
    fun passcodeIsSetAskedAtStartThenChangedAndRemoved() {
        // openSettings gives a pair; only its second part, the settings screen, is used.
        val (_, settings) = AppHarness.openSettings()
        AppHarness.click(settings.findViewById(R.id.btnLock))
        val security = AppHarness.follow()!!
        val switch = security.findViewById<SwitchCompat>(R.id.switchNewPassCode)
        AppHarness.click(switch)
        assertEquals(listOf(false, false, false, false), dots(sheet(security)))
        AppHarness.screenshot(sheet(security).rootView, "passcode_sheet")
        type(sheet(security), "12")
        assertEquals(listOf(true, true, false, false), dots(sheet(security)))
        AppHarness.screenshot(sheet(security).rootView, "passcode_sheet_two_digits")
        // 1234 and then a different 4321 leave the sheet on the confirm step with nothing saved;
        // the matching 1234 that follows saves the code.
        type(sheet(security), "1234")
        type(sheet(security), "4321")
        assertEquals(security.getString(R.string.confirm_passcode), sheet(security).findViewById<TextView>(R.id.titlePassCode).text)
        assertEquals("", AppPreference.securityCode)
        type(sheet(security), "1234")
        assertEquals("1234", AppPreference.securityCode)
        assertTrue(switch.isChecked)

        // Started again: the notes tab asks for the code.
        NoteManager.isShowPassCode = false
        // Intents left from the settings steps are cleared, so follow finds the lock screen opened
        // by main.
        shadowOf(app).clearNextStartedActivities()
        AppHarness.start(Intent(app, MainActivity::class.java).putExtra("audio_id", 0))
        val lock = AppHarness.follow()!!
        assertEquals(PassCodeActivity::class.java, lock.javaClass)
        assertEquals(listOf(false, false, false, false), dots(lock.window.decorView))
        AppHarness.screenshot(lock, "passcode")
        type(lock.window.decorView, "00")
        assertEquals(listOf(true, true, false, false), dots(lock.window.decorView))
        AppHarness.screenshot(lock, "passcode_two_digits")
        // The wrong code 0000 keeps the lock open; the stored 1234 finishes it.
        type(lock.window.decorView, "0000")
        assertFalse(lock.isFinishing)
        type(lock.window.decorView, "1234")
        assertTrue(lock.isFinishing)

        // Changed: the current code first, then the new one twice.
        AppHarness.click(security.findViewById(R.id.viewChangePassCode))
        // 9999 is not the current code and does not pass; 1234 is, and then 5678 entered twice
        // becomes the new code.
        type(sheet(security), "9999")
        type(sheet(security), "1234")
        type(sheet(security), "5678")
        type(sheet(security), "5678")
        assertEquals("5678", AppPreference.securityCode)

        // Removed: the switch asks for the code once more.
        AppHarness.click(switch)
        // The old 1234 no longer matches, so the code stays; only the current 5678 clears it and
        // unchecks the switch.
        type(sheet(security), "1234")
        assertEquals("5678", AppPreference.securityCode)
        type(sheet(security), "5678")
        assertEquals("", AppPreference.securityCode)
        assertFalse(switch.isChecked)
    }

    @Test
    fun appAsksForThePasscodeOnReturnToTheForeground() {
        AppPreference.securityCode = "2468"
        // The process lifecycle is a LifecycleRegistry, so the test can send stop and start events
        // to it by hand.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Each test's Application adds its observer to the one process lifecycle; only this test's one counts.
        @Suppress("UNCHECKED_CAST")
        val observers = (LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
            .get(process) as Iterable<Map.Entry<Any, Any>>).map { it.key }.filterIsInstance<AppOpenLifecycleObserver>()
        // observerMap keeps the order in which observers were added, so dropLast removes every
        // AppOpenLifecycleObserver but the newest.
        observers.dropLast(1).forEach { process.removeObserver(it) }
        Robolectric.buildActivity(SecurityActivity::class.java).setup()
        NoteManager.isShowPassCode = false
        // Cleared so the only activity found after the events is the one the observer starts.
        shadowOf(app).clearNextStartedActivities()
        // A stop followed by a start is a return to the foreground; the observer must then start
        // the lock screen within 2000 ms.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        assertEquals(PassCodeActivity::class.java.name, AppHarness.nextStarted(2000)?.component?.className)
    }
}
