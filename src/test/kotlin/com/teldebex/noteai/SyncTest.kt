package com.teldebex.noteai

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.NoteRemoteConfig
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.sync.NoteSync
import com.teldebex.noteai.model.note.NoteId
import com.teldebex.noteai.network.FTApiLogin
import com.teldebex.noteai.network.FTRepositoryLogin
import com.teldebex.noteai.notes.Notes
import com.teldebex.noteai.ui.main.MainActivity
import com.teldebex.noteai.ui.user.signup.SignUpViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Note sync of a signed-in user, one install of the app per test (its own ANDROID_ID, its own
 * storage), all against the one server stand-in: the first install pushes, the second pulls.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class SyncTest {
    @get:Rule
    val test = TestName()
    private val email = "sync@example.com"
    private val pass = "Passw0rd1"
    private val account by lazy { FTRepositoryLogin(FTApiLogin()) }

    @Before
    fun newInstall() {
        // Read when the app starts, so set before the (lazily created) application exists.
        System.setProperty("device.androidId", "install-${test.methodName}")
        AppHarness.prepare()
        RuntimeEnvironment.getApplication()
        // What a new process starts with.
        NoteSync.allowSyncNote = false
        NoteSync.page = 0
        NoteSync.setSyncing(false)
        NoteManager.openShortCutAction = ""
        NoteManager.isShowedUpgradeUnlimited = false
        var open = false
        DataBaseManager.setUpRealm { open = it }
        assertTrue(AppHarness.idleUntil { open })
        // The notes list cache is rebuilt from the new store, as the splash does.
        DataBaseManager.getArrayNote()
    }

    @After
    fun tearDown() {
        System.clearProperty("device.androidId")
        NoteRemoteConfig.limit_sync = "20"
    }

    @Test
    fun a_notesWrittenInTheAppReachTheServerAndSoDoTheirDeletions() {
        runBlocking {
            account.register(email, pass, pass, "Sam")
            account.verify(email, AppHarness.server.lastCode(email))
        }
        signIn()
        val main = openMain()
        val kept = write(main, "Groceries", "Milk and bread")
        val dropped = write(main, "Old idea", "Sell the bike")
        sync(main)
        assertEquals(setOf(kept, dropped), serverNoteIds())
        assertTrue(DataBaseManager.findAllNote().all { it.isSync })

        // Emptying a note in the editor deletes it; the next sync sends the pending deletion.
        main.pause()
        Notes.notesTab(main.get()).onClickNote(dropped, 0)
        edit(AppHarness.follow()!!, "", "")
        sync(main)
        assertEquals(setOf(kept), serverNoteIds())
    }

    @Test
    fun b_aSecondInstallPullsTheNotesOfTheAccount() {
        assertTrue(DataBaseManager.findAllNote().isEmpty())
        signIn()
        sync(openMain())
        assertEquals(listOf("Groceries"), DataBaseManager.findAllNote().map { it.title })
    }

    @Test
    fun c_anOfflineLaunchLeavesNewNotesForTheNextSync() {
        signIn()
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setDefaultNetworkActive(false)
        val main = openMain()
        val id = write(main, "On a plane", "Offline draft")
        AppHarness.idleUntil(2000) { false }
        assertFalse(NoteSync.allowSyncNote)
        assertFalse(id in serverNoteIds())

        shadowOf(cm).setDefaultNetworkActive(true)
        sync(main)
        assertTrue(id in serverNoteIds())
    }

    @Test
    fun d_aFreeAccountSyncsNoMoreNotesThanTheRemoteLimit() {
        signInNew("free@example.com", "Kim")
        NoteRemoteConfig.limit_sync = "1"
        val main = openMain()
        write(main, "First", "Fits the free plan")
        write(main, "Second", "One too many")
        main.pause().resume()
        assertTrue(AppHarness.idleUntil { !NoteSync.allowSyncNote && NoteSync.syncing.value == false })
        assertEquals(1, serverNoteIds().size)
        // The settings tab counts the synced notes against the limit.
        assertTrue(AppHarness.idleUntil { main.get().findViewById<TextView>(R.id.lbSync).text.startsWith("1/1 ") })
    }

    @Test
    fun e_offlineNotesBeyondTheLimitSyncUpToItAndTheSyncEnds() {
        signInNew("offline@example.com", "Lee")
        NoteRemoteConfig.limit_sync = "2"
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setDefaultNetworkActive(false)
        val main = openMain()
        write(main, "Monday", "Water the plants")
        write(main, "Tuesday", "Call the bank")
        write(main, "Wednesday", "Book the train")
        assertFalse(NoteSync.allowSyncNote)

        // Back online, the sync sends two of the three notes and then ends.
        shadowOf(cm).setDefaultNetworkActive(true)
        main.pause().resume()
        assertTrue(AppHarness.idleUntil { !NoteSync.allowSyncNote && NoteSync.syncing.value == false })
        assertEquals(2, serverNoteIds().size)
    }

    /** Registers a new account with the server, confirms its e-mailed code and signs in with it. */
    private fun signInNew(email: String, name: String) {
        runBlocking {
            account.register(email, pass, pass, name)
            account.verify(email, AppHarness.server.lastCode(email))
        }
        signIn(email)
    }

    private fun signIn(email: String = this.email) {
        val viewModel = SignUpViewModel().apply { this.email = email; pass = this@SyncTest.pass }
        var result: String? = null
        viewModel.signInEmail { result = it }
        assertTrue(AppHarness.idleUntil { result != null })
        assertEquals("1", result)
    }

    private fun openMain(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup()

    /** Writes a new note through the notes list's create button and the editor; gives its id. */
    private fun write(main: ActivityController<MainActivity>, title: String, text: String): String {
        main.pause()
        AppHarness.click(main.get().findViewById(R.id.btnCreateNote))
        edit(AppHarness.follow()!!, title, text)
        main.resume()
        return DataBaseManager.findAllNote().first { it.title == title }.idNote
    }

    private fun edit(editor: Activity, title: String, text: String) {
        editor.findViewById<EditText>(R.id.editTextTitle).setText(title)
        editor.findViewById<EditText>(R.id.editTextNote).setText(text)
        (editor as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHarness.idleUntil { editor.isFinishing })
    }

    /** Resumes the notes list (which starts a sync) and waits until the sync has ended. */
    private fun sync(main: ActivityController<MainActivity>) {
        main.pause().resume()
        assertTrue(AppHarness.idleUntil {
            !NoteSync.allowSyncNote && NoteSync.syncing.value == false && DataBaseManager.findAllNote().all { it.isSync }
        })
    }

    private fun serverNoteIds(): Set<String> = runBlocking { (account.getAlListNoteId() as NoteId).data!!.toSet() }
}
