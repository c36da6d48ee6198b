/*
 * Drives the settings tab of the main screen through `AppHarness`. The tests check where each row
 * leads, that dark mode and language last across a reopened screen, the feedback form's checks and
 * its mail intent, the rating dialog, and the forced-update dialog from remote config. `clickRow`
 * clears the queue of started activities before each click, so the intent it returns belongs to
 * that click. Dialogs are found by their fragment tags through `dialog`. `tearDown` resets the
 * night mode, the default locale and the remote-config values, because they are process-wide and
 * would carry over into the next test.
 */
package com.teldebex.noteai

import android.content.ClipboardManager
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.RemoteConfigConsole
import com.teldebex.noteai.iap.NewIapVer16Activity
import com.teldebex.noteai.manager.NoteRemoteConfig
import com.teldebex.noteai.ui.settings.darkmode.DarkModeActivity
import com.teldebex.noteai.ui.settings.language.LagSettingActivity
import com.teldebex.noteai.ui.settings.security.SecurityActivity
import com.teldebex.noteai.ui.user.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AppHarness.prepare()

    @After
    fun tearDown() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        Locale.setDefault(Locale.US)
        // Empties the published remote-config values that a test such as the forced-update one
        // puts in.
        RemoteConfigConsole.published.clear()
        NoteRemoteConfig.force_update_version = ""
    }

    private fun clickRow(settings: View, id: Int): Intent? {
        // Without this, an intent queued by an earlier click could be returned for this row.
        shadowOf(app).clearNextStartedActivities()
        AppHarness.click(settings.findViewById(id))
        // Null when no activity was started, for example when the row opens a dialog fragment
        // instead.
        return AppHarness.nextStarted(2000)
    }

    /**
     * Null when no fragment with that tag is attached. The activity must be a `FragmentActivity`,
     * or the cast throws.
     */
    private fun dialog(activity: android.app.Activity, tag: String) =
        (activity as FragmentActivity).supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test
    fun eachSettingsRowOpensItsScreen() {
        // `openSettings` gives the main activity and the settings tab's view as a pair.
        val (main, settings) = AppHarness.openSettings()
        AppHarness.screenshot(main, "settings")
        assertEquals(DarkModeActivity::class.java.name, clickRow(settings, R.id.btnDarkMode)?.component?.className)
        assertEquals(LagSettingActivity::class.java.name, clickRow(settings, R.id.language)?.component?.className)
        assertEquals(SecurityActivity::class.java.name, clickRow(settings, R.id.btnLock)?.component?.className)
        assertEquals(LoginActivity::class.java.name, clickRow(settings, R.id.viewLogin)?.component?.className)
        // The share row starts a wrapper intent, and the send intent it offers is read from its
        // `EXTRA_INTENT`.
        val share = clickRow(settings, R.id.btnShare)!!
        assertEquals(Intent.ACTION_SEND, (share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))?.action)
        // The policy row is checked by the data string of the intent it starts.
        assertEquals("http://company.example/app/privacy.html", clickRow(settings, R.id.btnPolicy)?.dataString)
        assertEquals(NewIapVer16Activity::class.java.name, clickRow(settings, R.id.viewIAP)?.component?.className)
        // The user-id label must be visible. Clicking it copies its own text, so the clipboard's
        // first item must equal the label.
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.lbIdUserQon).visibility)
        AppHarness.click(settings.findViewById(R.id.lbIdUserQon))
        assertEquals(settings.findViewById<TextView>(R.id.lbIdUserQon).text.toString(),
            main.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        // Feedback and rating open dialog fragments, not activities, so the returned intent is
        // ignored and the fragment is looked up by tag.
        clickRow(settings, R.id.btnFeedBack)
        assertNotNull(dialog(main, "FeedbackFragment"))
        // Dismissed so that the rate dialog opened next is the one on screen.
        dialog(main, "FeedbackFragment")!!.dismiss()
        clickRow(settings, R.id.btnRate)
        assertNotNull(dialog(main, "DialogRateFragment"))
        AppHarness.screenshot(dialog(main, "DialogRateFragment")!!.dialog!!.window!!.decorView, "rate")
    }

    @Test
    fun darkModeSwitchesTheThemeAndIsKeptAfterRestart() {
        // A night-mode change recreates every open AppCompat activity; those earlier tests left are not on screen.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .get(null) as MutableCollection<*>).clear()
        // `clickRow` gives the dark-mode screen's intent, and `AppHarness.start` opens it so that
        // `btnOn` can be clicked.
        val (_, settings) = AppHarness.openSettings()
        val dark = AppHarness.start(clickRow(settings, R.id.btnDarkMode)!!)
        AppHarness.click(dark.findViewById(R.id.btnOn))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // A new process starts with the default mode; the home screen applies the stored one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // Reopening settings must bring back night mode from storage, even though the global mode
        // was just reset.
        val (main, _) = AppHarness.openSettings()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val again = AppHarness.start(Intent(main, DarkModeActivity::class.java))
        // Checks the recreated activity's own configuration, not just the global setting.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, again.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        // The tick beside "on" shows the stored choice on the reopened screen.
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.tickOn).visibility)
        AppHarness.screenshot(again, "dark_mode")
        // With notes stored, the buttons wait three seconds after a change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        AppHarness.click(again.findViewById(R.id.btnOff))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // Lets the three-second wait after this change run out, so that it does not spill into
        // later tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    @Test
    fun languageChangeRelabelsTheScreens() {
        val (_, settings) = AppHarness.openSettings()
        // The label is in English before the change. `tearDown` sets the locale back to US
        // afterwards.
        assertEquals("Sign in", settings.findViewById<TextView>(R.id.email).text.toString())
        val lag = AppHarness.start(clickRow(settings, R.id.language)!!)
        val list = lag.findViewById<RecyclerView>(R.id.listView)
        // Only rows bound as children of the list are searched. `first` throws when no shown row
        // carries the Spanish label.
        val spanish = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.nameLanguage).text == app.getString(R.string.spanish) }
        AppHarness.click(spanish)
        AppHarness.click(lag.findViewById(R.id.btnDone))
        // Done must close the language screen.
        assertTrue(lag.isFinishing)
        val (main, relabelled) = AppHarness.openSettings()
        // The settings opened afresh must show the label in Spanish.
        assertEquals("Iniciar sesión", relabelled.findViewById<TextView>(R.id.email).text.toString())
        AppHarness.screenshot(main, "settings_es")
    }

    @Test
    fun feedbackIsHandedToTheMailApp() {
        val (main, settings) = AppHarness.openSettings()
        clickRow(settings, R.id.btnFeedBack)
        val form = dialog(main, "FeedbackFragment")!!.requireView()
        // An address with nothing after the at sign must be refused with the invalid-e-mail toast,
        // and nothing is sent.
        form.findViewById<EditText>(R.id.lbEmail).setText("ann@")
        form.findViewById<EditText>(R.id.lbContent).setText("The export button does nothing")
        AppHarness.click(form.findViewById(R.id.btnSend))
        assertEquals(main.getString(R.string.your_email_is_not_a_valid_email), ShadowToast.getTextOfLatestToast())
        form.findViewById<EditText>(R.id.lbEmail).setText("ann@mail.example")
        // Cleared so that the intent read next is the mail one.
        shadowOf(app).clearNextStartedActivities()
        AppHarness.click(form.findViewById(R.id.btnSend))
        // The mail intent is wrapped, so the actual send intent is taken from `EXTRA_INTENT`.
        val mail = AppHarness.nextStarted(2000)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        // Exactly one recipient is expected, and the typed text must be inside the body.
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("The export button does nothing"))
        assertEquals(main.getString(R.string.your_feedback_has_been_sent), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun ratingDialogTakesARating() {
        val (main, settings) = AppHarness.openSettings()
        clickRow(settings, R.id.btnRate)
        val rate = dialog(main, "DialogRateFragment")!!.requireView()
        // Sets the rating directly on the bar instead of by touch.
        rate.findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        shadowOf(app).clearNextStartedActivities()
        AppHarness.click(rate.findViewById(R.id.btnRate))
        // No Play Store here, so the in-app review fails and the app sends the user to the store page.
        assertEquals("market", AppHarness.nextStarted(5000)?.data?.scheme)
    }

    @Test
    fun forcedUpdateFromRemoteConfigShowsTheUpdateDialog() {
        // Published as `force_update_version` before the launcher starts. The splash is then
        // expected to show `UpdateAvailableDialog`.
        RemoteConfigConsole.published["force_update_version"] = "99.0.0"
        val splash = AppHarness.launcher()
        assertTrue(AppHarness.idleUntil { dialog(splash, "UpdateAvailableDialog") != null })
        AppHarness.screenshot(dialog(splash, "UpdateAvailableDialog")!!.dialog!!.window!!.decorView, "update_available")
        // "Later" must open the feedback dialog and start no activity.
        AppHarness.click(dialog(splash, "UpdateAvailableDialog")!!.requireView().findViewById(R.id.btnLater))
        assertNotNull(dialog(splash, "FeedbackFragment"))
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
