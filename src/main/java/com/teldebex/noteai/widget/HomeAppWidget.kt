/*
 * Shows a home-screen widget that lists notes read from the database, with shortcut buttons that
 * open the splash activity under a shortcut action. On each update the provider loads the widget
 * notes and switches between the list and an empty placeholder. It binds the list to
 * WidgetRemoteViewsService through an intent whose bundle carries the notes, and sets a broadcast
 * template so row taps reach WidgetBroadcastReceiver. The service creates a
 * WidgetRemoteViewsFactory, which reloads notes on the main looper in onDataSetChanged and makes
 * getCount wait until that load has finished. getViewAt then fills each row with a title and
 * either a subtitle or one checklist task, and adds a fill-in intent that carries the note id.
 */
package com.teldebex.noteai.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.core.text.HtmlCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY
import com.teldebex.noteai.R
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.model.note.NoteListItem
import com.teldebex.noteai.ui.splash.IntentShortCut
import com.teldebex.noteai.ui.splash.SpnashActivity
import com.teldebex.noteai.utils.getTextHtml
import java.util.concurrent.CountDownLatch

/**
 * Implementation of App Widget functionality.
 */
class HomeAppWidget : AppWidgetProvider() {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
    }

    private fun updateAppWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // Construct the RemoteViews object
        val views = RemoteViews(context.packageName, R.layout.home_app_widget)
        val data = DataBaseManager.getDataForWidget()
        // An empty result hides the list and shows the placeholder. INVISIBLE keeps the hidden
        // view's layout space, unlike GONE.
        if (data.size != 0){
            views.setViewVisibility(R.id.viewWidgetNote, VISIBLE)
            views.setViewVisibility(R.id.viewEmptyWidget, INVISIBLE)
        }else{
            views.setViewVisibility(R.id.viewWidgetNote, INVISIBLE)
            views.setViewVisibility(R.id.viewEmptyWidget, VISIBLE)
        }
        val intent = Intent(context, WidgetRemoteViewsService::class.java)
        val bundle = Bundle()
        // The list must be Serializable for this call. onGetViewFactory reads it back under the
        // same "ARRAYLIST" key inside the "BUNDLE" extra, so the keys on both sides must match.
        bundle.putSerializable("ARRAYLIST", data)
        intent.putExtra("BUNDLE", bundle)
        views.setRemoteAdapter(R.id.viewWidgetNote, intent)
        // The template is mutable so that each row's fill-in intent can merge its idNote extra and
        // action into it. With request code 0 and FLAG_UPDATE_CURRENT, every widget instance
        // shares this one PendingIntent.
        val pendingIntentTemplate =
            PendingIntent.getBroadcast(context, 0, Intent(context, WidgetBroadcastReceiver::class.java), PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        views.setPendingIntentTemplate(R.id.viewWidgetNote, pendingIntentTemplate)
        // All buttons use request code 0, so their PendingIntents differ only by action. Intent
        // equality compares the action, so each button keeps its own PendingIntent instead of
        // replacing another.
        views.setOnClickPendingIntent(R.id.btnAIWidget, getIntentAction(context, IntentShortCut.AI_NOTE.value))
        views.setOnClickPendingIntent(R.id.btnCheckListWidget, getIntentAction(context, IntentShortCut.CHECKLIST.value))
        views.setOnClickPendingIntent(R.id.btnVoiceWidget, getIntentAction(context, IntentShortCut.VOICE_NOTE.value))
        views.setOnClickPendingIntent(R.id.btnNewNoteWidget, getIntentAction(context, IntentShortCut.CREATE_NOTE.value))

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    private fun getIntentAction(context: Context, intentAction: String): PendingIntent {
        val intent = Intent(context, SpnashActivity::class.java)
        intent.action = intentAction
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    class WidgetRemoteViewsFactory(
        private val context: Context,
        var notes: ArrayList<NoteListItem>
    ) :
        RemoteViewsService.RemoteViewsFactory {
        /**
         * getCount and getViewAt read this list. It is replaced only inside the block that
         * onDataSetChanged posts.
         */
        var arrayNote: ArrayList<NoteListItem> = ArrayList()
        /**
         * Stays null until the first onDataSetChanged, so a getCount call before then returns the
         * current size without waiting.
         */
        private var latch: CountDownLatch? = null

        override fun onCreate() {
        }

        /**
         * Each call makes a fresh latch with count 1. Any getCount after it blocks until the
         * posted load below has assigned arrayNote.
         */
        override fun onDataSetChanged() {
            latch = CountDownLatch(1)
            // Database is read on the main thread; getCount waits on the latch
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post {
                var data = DataBaseManager.getDataForWidget()
                Log.e("WidgetNote", "onDataSetChanged==data=${data.size}")
                arrayNote = data
                // The count drops only after arrayNote has been assigned, so a released getCount
                // always sees the new list.
                latch?.countDown()
            }
        }


        override fun onDestroy() {
            // Empties the current list in place. A later onDataSetChanged assigns a new list
            // rather than refilling this one.
            arrayNote.clear()
        }

        override fun getCount(): Int {
            // await has no timeout. Once the count reaches zero, repeated calls return at once
            // until the next onDataSetChanged.
            latch?.await()

            Log.e("TAG", "getCount=${arrayNote.size}")
            return arrayNote.size
        }

        override fun getViewAt(position: Int): RemoteViews {
            val views = RemoteViews(context.packageName, R.layout.widget_item)
            // A position past the end gets the bare row layout, with no text and no click intent.
            if (position < arrayNote.size) {
                val note = arrayNote[position]
                setViewNote1(
                    views,
                    note,
                    R.id.title1,
                    R.id.subTitle1,
                    R.id.titleTask1,
                    R.id.viewTask1,
                    R.id.checkBox1
                )
                val extras = Intent()
                extras.putExtra("idNote", arrayNote[position].idNote)
                // The action joins the shortcut value and the id with "==", e.g. id 42 gives value
                // + "==42". The template has no action of its own, so fill-in adopts this one
                // together with the idNote extra.
                extras.setAction(IntentShortCut.DETAIL_NOTE.value + "==" + arrayNote[position].idNote)
                views.setOnClickFillInIntent(R.id.viewNote1, extras)
            }

            return views
        }

        fun setViewNote1(
            views: RemoteViews,
            noteDB: NoteListItem,
            title1: Int,
            subTitle1: Int,
            titleTask1: Int,
            viewTask1: Int,
            checkBox1: Int
        ) {
            // Checklists show one task line. Plain notes show the title and a subtitle.
            if (noteDB.isShowedCheckbox) {
                var titleNote: String? = null
                // Comparing toString() with "null" covers both a null title and the literal text
                // "null". Either case, or an empty title, falls back to a dated default title.
                if (noteDB.title
                        .toString() != "null" && noteDB.title.toString() != ""
                ) {
                    titleNote = noteDB.title?.capitalize()
                } else {
                    // The fallback date comes from updated_at when sorting by modification time,
                    // and from dateSaveNote otherwise.
                    if (AppPreference.isSortByTimeModified) {
                        titleNote = "Checklist (${
                            DataBaseManager.getDateToMMMY(
                                noteDB.updated_at.toString()
                            )
                        })"
                    } else {
                        titleNote = "Checklist (${
                            DataBaseManager.getDateToMMMY(
                                noteDB.dateSaveNote.toString()
                            )
                        })"
                    }
                }
                views.setTextViewText(title1, titleNote)
                // The row prefers the first unchecked task, skipping isAddMainTask entries. If
                // there is none, it uses the first checked task. If neither exists, the task text
                // and checkbox are left as the layout defines them.
                val taskNoCheck = noteDB.task?.filter { !it.isChecked && !it.isAddMainTask }?.getOrNull(0)
                var taskChecked = noteDB.task?.filter {it.isChecked && !it.isAddMainTask }?.getOrNull(0)
                    if (taskNoCheck != null) {
                        val compatText =
                            HtmlCompat.fromHtml(getTextHtml(taskNoCheck.title), FROM_HTML_MODE_LEGACY)
                        views.setTextViewText(titleTask1, compatText)
                        views.setImageViewResource(checkBox1, R.drawable.bg_checkbox_unselected)
                    } else if (taskChecked != null) {
                        val compatText =
                            HtmlCompat.fromHtml(getTextHtml(taskChecked!!.title), FROM_HTML_MODE_LEGACY)
                        views.setTextViewText(titleTask1, compatText)
                        views.setImageViewResource(checkBox1, R.drawable.checked_notes_3)
                    }


                // Checklist rows hide the subtitle entirely (GONE) and show the task row.
                views.setViewVisibility(subTitle1, GONE)
                views.setViewVisibility(viewTask1, VISIBLE)
            } else {
                var titleNote: String? = null
                if (noteDB.title
                        .toString() != "null" && noteDB.title.toString() != ""
                ) {
                    titleNote = noteDB.title?.capitalize()
                } else {
                    if (AppPreference.isSortByTimeModified) {
                        titleNote = "Note (${
                            DataBaseManager.getDateToMMMY(
                                noteDB.updated_at.toString()
                            )
                        })"
                    } else {
                        titleNote = "Note (${
                            DataBaseManager.getDateToMMMY(
                                noteDB.dateSaveNote.toString()
                            )
                        })"
                    }
                }

                // A null subTitle leaves txtSubtitle null, so the subtitle view is set to no text.
                val txtSubtitle =
                    noteDB.subTitle?.let { getTextHtml(it) }?.let { HtmlCompat.fromHtml(it, FROM_HTML_MODE_LEGACY) }
                views.setTextViewText(title1, titleNote)
                views.setTextViewText(subTitle1, txtSubtitle)

                views.setViewVisibility(subTitle1, VISIBLE)
                views.setViewVisibility(viewTask1, GONE)
            }
        }

        /**
         * Returning null lets the launcher use its default loading view.
         */
        override fun getLoadingView(): RemoteViews? {
            return null
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        /**
         * Ids are just positions and are declared unstable, so a row's id changes whenever the
         * list order changes.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return false
        }
    }


    class WidgetRemoteViewsService : RemoteViewsService() {
        /**
         * Holds the factory built last. If reading the bundle throws, a factory from an earlier
         * call is returned if one exists; otherwise a new, empty factory is returned.
         */
        var factory: WidgetRemoteViewsFactory? = null
        override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
            val bundleProduct = intent.getBundleExtra("BUNDLE")
            try {
                // as? checks only that the value is an ArrayList at runtime. A missing bundle or
                // key gives null, which becomes an empty list.
                val list = (bundleProduct?.getSerializable("ARRAYLIST") as? ArrayList<NoteListItem>)
                Log.e("WidgetNote", "onGetViewFactory=${list?.size}")
                this.factory = WidgetRemoteViewsFactory(applicationContext, list ?: ArrayList())
            } catch (ex: Exception) {
                ex.localizedMessage
            }
            return factory
                ?: WidgetRemoteViewsFactory(applicationContext, ArrayList())
        }
    }
}
