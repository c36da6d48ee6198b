package com.teldebex.noteai

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.ui.main.MainActivity
import com.teldebex.noteai.ui.user.login.LoginActivity
import com.teldebex.noteai.ui.user.signup.SignUpViewModel
import com.teldebex.noteai.ui.user.verifyOtp.VerifyOtpActivity
import `in`.aabhasjindal.otptextview.OtpTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * The Robolectric application, whose shadow records the intents that activities start.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHarness.prepare()
        // Clears the cached user and the login flag so no test inherits a signed-in state.
        NoteManager.userInfor.data = null
        NoteManager.isLogin.value = false
    }

    private fun newEmail() = "ann${System.nanoTime()}@mail.example"

    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /**
     * Matches the latest toast, so a toast left over with the same text would pass at once.
     */
    private fun toastShown(text: String) = AppHarness.idleUntil { ShadowToast.getTextOfLatestToast() == text }

    /** Clicks a view and follows the screen it opens. */
    private fun open(activity: Activity, id: Int): Activity {
        // Drops queued intents so that follow() returns the one this click starts, not an older
        // one.
        shadowOf(app).clearNextStartedActivities()
        AppHarness.click(activity.findViewById(id))
        return AppHarness.follow()!!
    }

    /** An account signed up and confirmed through the app's view model; the app is then signed in. */
    private fun account(email: String, pass: String) {
        // Fills the same fields the sign-up screen would.
        val vm = SignUpViewModel().apply { this.email = email; this.pass = pass; retypePass = pass; name = "Ann Lee" }
        var status = ""
        // register reports through a callback from background work, so the looper runs until a
        // status arrives.
        vm.register { status = it }
        AppHarness.idleUntil { status != "" }
        vm.code = AppHarness.server.lastCode(email)!!
        // Reset, so that the next wait sees only verify's status.
        status = ""
        vm.verify { status = it }
        AppHarness.idleUntil { status != "" }
        // The helper goes on only if verify reports "1".
        assertEquals("1", status)
    }

    @Test
    fun signUpConfirmsTheEmailedCodeAndLandsSignedIn() {
        val (main, settings) = AppHarness.openSettings()
        shadowOf(app).clearNextStartedActivities()
        AppHarness.click(settings.findViewById(R.id.viewLogin))
        val login = AppHarness.follow()!!
        AppHarness.screenshot(login, "login")
        val signUp = open(login, R.id.btnSignUp)
        val email = newEmail()
        type(signUp, R.id.enterName, "Ann Lee")
        type(signUp, R.id.enterEmail, "ann@mail")
        type(signUp, R.id.enterPassWord, "Secret123")
        type(signUp, R.id.enterRetypePass, "Secret123")
        AppHarness.click(signUp.findViewById(R.id.btnSignUp))
        // The short address ann@mail is refused with a toast and no new screen.
        assertEquals(signUp.getString(R.string.your_email_is_not_a_valid_email), ShadowToast.getTextOfLatestToast())
        type(signUp, R.id.enterEmail, email)
        val verify = open(signUp, R.id.btnSignUp) as VerifyOtpActivity
        AppHarness.screenshot(verify, "verify_otp")
        val countDown = verify.findViewById<TextView>(R.id.lbCountDown)
        // The countdown must tick down to 01:58 within three seconds.
        assertTrue(AppHarness.idleUntil(3000) { countDown.text.toString() == "01:58" })
        val otp = verify.findViewById<OtpTextView>(R.id.otp_view)
        val first = AppHarness.server.lastCode(email)!!
        // Picks a code that differs from the real one, e.g. 1111 when the server sent 0000.
        otp.setOTP(if (first == "0000") "1111" else "0000")
        assertTrue(toastShown("The verification code is invalid."))
        assertFalse(verify.findViewById<View>(R.id.btnResend).isEnabled) // still counting down
        verify.countTimer = 1 // the two minutes have passed
        // Resend is tapped only after the screen has cleared its timer.
        AppHarness.idleUntil(3000) { verify.timer == null }
        AppHarness.click(verify.findViewById(R.id.btnResend))
        // A resend restarts the countdown, so it soon reads 01:59.
        assertTrue(AppHarness.idleUntil { countDown.text.toString() == "01:59" })
        shadowOf(app).clearNextStartedActivities()
        // lastCode now returns the resent code, and entering it opens MainActivity with no further
        // click.
        otp.setOTP(AppHarness.server.lastCode(email)!!)
        assertEquals(MainActivity::class.java.name, AppHarness.nextStarted()?.component?.className)
        assertNotEquals("", AppPreference.token)
        // Signed in without premium, the settings tab offers cloud sync.
        assertTrue(AppHarness.idleUntil(3000) { (main as FragmentActivity).supportFragmentManager.findFragmentByTag("DialogIAPCloudSync") != null })
        // A new home screen, whose settings tab shows the account's e-mail once the user info
        // loads.
        val (_, signedIn) = AppHarness.openSettings()
        assertTrue(AppHarness.idleUntil { signedIn.findViewById<TextView>(R.id.email).text.toString() == email })
    }

    @Test
    fun forgotPasswordSetsANewOneThatLogsIn() {
        val email = newEmail()
        account(email, "Secret123")
        val login = AppHarness.start(Intent(app, LoginActivity::class.java))
        val forgot = open(login, R.id.forgotPassWord)
        // An address with no at sign is refused before any code is sent.
        type(forgot, R.id.enterEmail, "ann.mail.example")
        AppHarness.click(forgot.findViewById(R.id.btnSendCode))
        assertEquals(forgot.getString(R.string.your_email_is_not_a_valid_email), ShadowToast.getTextOfLatestToast())
        type(forgot, R.id.enterEmail, email)
        val verify = open(forgot, R.id.btnSendCode)
        shadowOf(app).clearNextStartedActivities()
        verify.findViewById<OtpTextView>(R.id.otp_view).setOTP(AppHarness.server.lastCode(email)!!)
        // The correct code opens the new-password screen.
        val newPass = AppHarness.follow()!!
        type(newPass, R.id.enterPass, "Renewed456")
        type(newPass, R.id.enterRetypePass, "Renewed456")
        val again = open(newPass, R.id.btnChangePass)
        // Changing the password leads back to the login screen.
        assertEquals(LoginActivity::class.java, again.javaClass)
        type(again, R.id.enterEmail, email)
        type(again, R.id.enterPassWord, "Secret123")
        AppHarness.click(again.findViewById(R.id.btnSignIn))
        // After the reset the server refuses the old password.
        assertTrue(toastShown("These credentials do not match our records."))
        type(again, R.id.enterPassWord, "Renewed456")
        // With the token cleared, the assertion below proves that this sign-in stored a new one.
        AppPreference.token = ""
        AppHarness.click(again.findViewById(R.id.btnSignIn))
        assertTrue(AppHarness.idleUntil { again.isFinishing })
        assertNotEquals("", AppPreference.token)
        assertEquals(true, NoteManager.isLogin.value)
    }

    @Test
    fun profileChangesNameAndAvatarThenSignsOutAfterConfirming() {
        val email = newEmail()
        account(email, "Secret123")
        val (_, settings) = AppHarness.openSettings()
        // Waits until the user info has loaded before the account row is tapped.
        AppHarness.idleUntil { NoteManager.userInfor.data != null }
        shadowOf(app).clearNextStartedActivities()
        AppHarness.click(settings.findViewById(R.id.viewLogin))
        val profile = AppHarness.follow()!!
        type(profile, R.id.editName, "Ann Smith")
        AppHarness.click(profile.findViewById(R.id.btnEdit))
        assertTrue(toastShown(profile.getString(R.string.upload_success)))
        // The saved name reaches the shared user data.
        assertEquals("Ann Smith", NoteManager.userInfor.data?.name)

        // The picker stand-in is answered with a photo from the gallery.
        val pickerIntent = run {
            // The photo button starts a picker whose intent is kept so that its result can be
            // returned to the profile.
            shadowOf(app).clearNextStartedActivities()
            AppHarness.click(profile.findViewById(R.id.btnPhoto))
            AppHarness.nextStarted()!!
        }
        val picker = AppHarness.start(pickerIntent)
        // A 40 by 40 solid-colour PNG in the cache directory serves as the chosen photo.
        val photo = File(app.cacheDir, "face.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Answers the activity the picker started with the file's URI, as a gallery would.
        shadowOf(picker).receiveResult(shadowOf(app).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertTrue(AppHarness.idleUntil { picker.isFinishing })
        // Passes the picker's result code and data back to the profile screen that started it.
        shadowOf(profile).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // Clears the earlier upload toast so that toastShown waits for a new one.
        ShadowToast.reset()
        AppHarness.click(profile.findViewById(R.id.btnEdit))
        assertTrue(toastShown(profile.getString(R.string.upload_success)))
        AppHarness.screenshot(profile, "profile")

        AppHarness.click(profile.findViewById(R.id.btnSignOut))
        // Sign-out first asks in a dialog found by its tag, and only OK signs out.
        val confirm = (profile as FragmentActivity).supportFragmentManager.findFragmentByTag("DialogConfirmSignOut") as DialogFragment
        AppHarness.click(confirm.requireView().findViewById(R.id.btnOK))
        assertTrue(AppHarness.idleUntil { profile.isFinishing })
        // Signing out clears the stored token.
        assertEquals("", AppPreference.token)
        val (_, signedOut) = AppHarness.openSettings()
        assertEquals(profile.getString(R.string.sign_in), signedOut.findViewById<TextView>(R.id.email).text.toString())
    }

    @Test
    fun googleSignInWithTheServiceResultLogsIn() {
        val login = AppHarness.start(Intent(app, LoginActivity::class.java))
        shadowOf(app).clearNextStartedActivities()
        AppHarness.click(login.findViewById(R.id.btnGoogle))
        val signIn = AppHarness.nextStarted()!!
        val email = newEmail()
        // The claims use URL-safe Base64 with no padding or line breaks, the encoding of a JWT
        // segment.
        val claims = Base64.encodeToString("{\"email\":\"$email\",\"name\":\"Gina Ray\"}".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        // The ID token's middle segment carries the claims encoded above.
        val account = GoogleSignInAccount.zaa("1071", "e30.$claims.c2ln", email, "Gina Ray", "Gina", "Ray", null, 4102444800L, "g1071", HashSet<com.google.android.gms.common.api.Scope>())
        // Delivers the account as the sign-in activity's result, under the extra key
        // googleSignInAccount.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        assertTrue(AppHarness.idleUntil { login.isFinishing })
        assertNotEquals("", AppPreference.token)
        // The e-mail from the claims becomes the signed-in user's.
        assertEquals(email, NoteManager.userInfor.data?.email)
    }
}
