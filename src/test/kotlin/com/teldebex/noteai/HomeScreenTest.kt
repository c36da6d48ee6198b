/*
 * Drives the app's entry points from outside it: the two widget providers, the static launcher
 * shortcuts, a text share and a notification click. setUp clears the stored shortcut action and
 * waits until the Realm database has opened, so notes saved through store are there for the widget
 * factory and the notification listener. Each click or intent is checked by taking the next
 * started activity from the Robolectric application shadow and passing it to splashAction, which
 * asserts that it targets SpnashActivity and returns its action. Starting that intent then shows
 * what the splash kept in NoteManager.openShortCutAction.
 */
package com.teldebex.noteai

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import callback.NotificationClickListener
import com.onesignal.core.internal.time.impl.Time
import com.onesignal.notifications.internal.Notification
import com.onesignal.notifications.internal.NotificationClickEvent
import com.onesignal.notifications.internal.NotificationClickResult
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.Audio
import com.teldebex.noteai.manager.database.model.NoteDB
import com.teldebex.noteai.manager.database.model.Task
import com.teldebex.noteai.ui.main.MainActivity
import com.teldebex.noteai.ui.newNote.newnote.NewNoteActivity
import com.teldebex.noteai.ui.splash.IntentShortCut
import com.teldebex.noteai.ui.splash.SpnashActivity
import com.teldebex.noteai.widget.HomMiniAppWidget
import com.teldebex.noteai.widget.HomeAppWidget
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.xmlpull.v1.XmlPullParser

/** The ways into the app from outside it: home-screen widgets, launcher shortcuts, shared text, a push. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * A getter, so each use reads the application of the running test instead of a value captured
     * when the instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHarness.prepare()
        // Cleared first, so a later assertion on openShortCutAction can only pass on a value the
        // splash stored during this test.
        NoteManager.openShortCutAction = ""
        var open = false
        // setUpRealm reports through its callback; the wait below idles until that callback sets
        // open, and the test fails if it never does.
        DataBaseManager.setUpRealm { open = it }
        assertTrue(AppHarness.idleUntil { open })
    }

    @Test
    fun widgetsListTheStoredNotesAndTheirButtonsGoThroughTheSplash() {
        // Trip is saved a day after Groceries, and the widget list asserted below shows Trip
        // first.
        val note = store(NoteDB(title = "Groceries", subTitle = "Milk and bread", dateSaveNote = "2025-01-02 10:00:00"))
        val list = store(NoteDB(title = "Trip", isShowedCheckbox = true, dateSaveNote = "2025-01-03 10:00:00"))
        // The task is tied to the checklist note by its id, so it appears as text under Trip in
        // the list.
        DataBaseManager.addTask(Task(idNote = list.idNote, title = "Pack the tent"))
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // createWidget places a widget of each provider, and getViewFor returns the view built
        // from its RemoteViews; the buttons clicked below are found in these views.
        val home = widgets.getViewFor(widgets.createWidget(HomeAppWidget::class.java, R.layout.home_app_widget))
        val mini = widgets.getViewFor(widgets.createWidget(HomMiniAppWidget::class.java, R.layout.hom_mini_app_widget))

        // The launcher fills the list from the app's RemoteViewsService, as its RemoteViewsAdapter does.
        val service = Robolectric.setupService(HomeAppWidget.WidgetRemoteViewsService::class.java)
        // onDataSetChanged has to run before count or getViewAt, so the factory has loaded the
        // notes; idling the main looper then lets any posted work finish.
        val factory = service.onGetViewFactory(Intent(app, HomeAppWidget.WidgetRemoteViewsService::class.java))
        factory.onDataSetChanged()
        shadowOf(app.mainLooper).idle()
        val listView = home.findViewById<ListView>(R.id.viewWidgetNote)
        // A plain BaseAdapter does the launcher's part: each row's RemoteViews from the factory is
        // applied into a real view under the list.
        listView.adapter = object : BaseAdapter() {
            override fun getCount() = factory.count
            override fun getItem(position: Int) = position
            override fun getItemId(position: Int) = factory.getItemId(position)
            override fun getView(position: Int, convertView: View?, parent: ViewGroup) = factory.getViewAt(position).let {
                // Reflection sets flag 2 on each row's RemoteViews, which the trailing comment
                // names as marking a collection item, before apply builds the row.
                ReflectionHelpers.callInstanceMethod<Unit>(it, "addFlags", ClassParameter.from(Int::class.javaPrimitiveType, 2)) // a collection item
                it.apply(app, parent)
            }
        }
        // The adapter is set before this screenshot, so the home widget image includes the rows.
        AppHarness.screenshot(home, "widget_home", 720, 800)
        AppHarness.screenshot(mini, "widget_mini", 720, 320)
        // texts walks depth first, so rows come in list order and texts in layout order within a
        // row; blank texts are dropped after trimming.
        assertEquals(listOf("Trip", "Pack the tent", "Groceries", "Milk and bread"), texts(listView).map { it.trim() }.filter { it.isNotEmpty() })

        // Each widget button maps to the IntentShortCut action its click must start the splash
        // with; only the mini widget has the search and ask-AI entries.
        val buttons = mapOf(home to mapOf(R.id.btnAIWidget to IntentShortCut.AI_NOTE, R.id.btnCheckListWidget to IntentShortCut.CHECKLIST,
            R.id.btnVoiceWidget to IntentShortCut.VOICE_NOTE, R.id.btnNewNoteWidget to IntentShortCut.CREATE_NOTE),
            mini to mapOf(R.id.btnAIMiniWidget to IntentShortCut.AI_NOTE, R.id.btnVoiceMiniWidget to IntentShortCut.VOICE_NOTE,
                R.id.btnNewNoteMini to IntentShortCut.CREATE_NOTE, R.id.viewMiniSearch to IntentShortCut.SEARCH_NOTE, R.id.viewAskAI to IntentShortCut.ASK_AI))
        // nextStartedActivity removes the intent it returns, so each button is checked against the
        // one intent its own click started.
        for ((widget, ids) in buttons) for ((id, action) in ids) {
            widget.findViewById<View>(id).performClick()
            assertEquals(action.value, splashAction(shadowOf(app).nextStartedActivity))
        }

        // A row goes to the splash with its note: the broadcast receiver hands the note id on, the splash keeps it
        // for the notes list. (Robolectric keeps placed widgets per AppWidgetManager instance and hands the splash's
        // explicit widget refresh to both providers, so the splash is not run on with widgets placed.)
        listView.getChildAt(1).findViewById<View>(R.id.viewNote1).performClick()
        // The row click goes through the broadcast receiver, so the looper is idled before the
        // started splash intent is read.
        shadowOf(app.mainLooper).idle()
        val open = shadowOf(app).nextStartedActivity
        // The action is the DETAIL_NOTE value, then "==", then the note id; a note with id abc
        // gives the DETAIL_NOTE value followed by ==abc.
        assertEquals(IntentShortCut.DETAIL_NOTE.value + "==" + note.idNote, splashAction(open))
        AppHarness.start(open)
        // The splash keeps the full action string, note id included.
        assertEquals(open.action, NoteManager.openShortCutAction)
    }

    @Test
    fun launcherShortcutsAndSharedTextReachTheSplashWhichKeepsTheirAction() {
        // The splash must carry android.app.shortcuts meta-data pointing at R.xml.shortcuts, the
        // resource the launcher reads static shortcuts from.
        val splash = ComponentName(app, SpnashActivity::class.java)
        assertEquals(R.xml.shortcuts, app.packageManager.getActivityInfo(splash, PackageManager.GET_META_DATA).metaData.getInt("android.app.shortcuts"))
        val shortcuts = mutableListOf<Intent>()
        val xml = app.resources.getXml(R.xml.shortcuts)
        // Only START_TAG events named intent are turned into Intents; every other tag and event is
        // skipped.
        while (xml.next() != XmlPullParser.END_DOCUMENT) if (xml.eventType == XmlPullParser.START_TAG && xml.name == "intent")
            // Attributes are read in the android namespace, so the android: prefixed names in the
            // XML resolve; each intent gets its action and an explicit target class.
            shortcuts += Intent(xml.getAttributeValue(ANDROID, "action")).setClassName(xml.getAttributeValue(ANDROID, "targetPackage"), xml.getAttributeValue(ANDROID, "targetClass"))
        // The shortcuts must be declared in exactly this order.
        assertEquals(listOf(IntentShortCut.CREATE_NOTE, IntentShortCut.AI_NOTE, IntentShortCut.VOICE_NOTE, IntentShortCut.CHECKLIST).map { it.value },
            shortcuts.map { it.action })
        // A plain-text share goes through the same resolve and start checks as the shortcuts.
        val shared = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Call Anna at five")
        for (intent in shortcuts + shared) {
            // The launcher (or the share sheet) finds the splash by the action alone.
            assertEquals(splash, app.packageManager.resolveActivity(Intent(intent).setComponent(null).setPackage(app.packageName), 0)
                ?.activityInfo?.let { ComponentName(it.packageName, it.name) })
            // After resolution, the splash is started with its component set explicitly.
            AppHarness.start(Intent(intent).setComponent(splash))
            // A share is stored as the send action, "++" and the shared text; a shortcut keeps its
            // action unchanged.
            assertEquals(if (intent === shared) "${Intent.ACTION_SEND}++Call Anna at five" else intent.action, NoteManager.openShortCutAction)
        }
    }

    @Test
    fun aTranscriptReadyPushOpensItsNote() {
        val note = store(NoteDB(title = "Lecture"))
        var saved = false
        // The audio row links audio id 42 to the note; the push below names only that audio id, so
        // the note must be found through it.
        DataBaseManager.addAudio(Audio().apply { audioId = 42; note_id = note.idNote; name = "Lecture" }) { saved = it }
        assertTrue(AppHarness.idleUntil { saved })
        // custom is put as a JSON string, not a nested object; inside it the a object carries
        // audio_id 42.
        val payload = JSONObject().put("alert", "Your transcript is ready")
            .put("custom", JSONObject().put("i", "push-1").put("a", JSONObject().put("audio_id", 42)).toString())
        // The listener is called directly with a click event built from the payload, and it must
        // start the splash with the NOTIFICATION action.
        NotificationClickListener(app).onClick(NotificationClickEvent(Notification(payload, Time()), NotificationClickResult(null, null)))
        val splash = shadowOf(app).nextStartedActivity
        assertEquals(IntentShortCut.NOTIFICATION.value, splashAction(splash))

        // With the intro marked as seen, the splash goes on to the main screen rather than into
        // the intro.
        AppPreference.isIntro = true
        AppHarness.start(splash)
        // The main screen then starts the note editor with the note's id in the noteId extra,
        // found from the audio id in the push.
        assertEquals(MainActivity::class.java.name, AppHarness.follow()?.componentName?.className)
        val editor = AppHarness.nextStarted()
        assertEquals(NewNoteActivity::class.java.name, editor?.component?.className)
        assertEquals(note.idNote, editor?.getStringExtra("noteId"))
    }

    /**
     * Saves the note, waits for the database callback and returns the same object, so callers can
     * use its idNote in expectations.
     */
    private fun store(note: NoteDB): NoteDB {
        var saved = false
        DataBaseManager.addNote(note) { saved = it }
        assertTrue(AppHarness.idleUntil { saved })
        return note
    }

    /**
     * Fails unless the intent targets the splash; a null intent fails too, because its class name
     * is then null.
     */
    private fun splashAction(intent: Intent?): String? {
        assertEquals(SpnashActivity::class.java.name, intent?.component?.className)
        return intent?.action
    }

    /**
     * Collects texts in child order, depth first; views that are neither a TextView nor a
     * ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private companion object {
        /**
         * The android resource namespace, which getAttributeValue needs to read the android:
         * attributes of the shortcuts XML.
         */
        const val ANDROID = "http://schemas.android.com/apk/res/android"
    }
}
