package com.teldebex.noteai.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.teldebex.noteai.R
import com.teldebex.noteai.ui.splash.IntentShortCut
import com.teldebex.noteai.ui.splash.SpnashActivity

/**
 * Implementation of App Widget functionality.
 */
class HomMiniAppWidget : AppWidgetProvider() {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            // Each widget id gets its own freshly built RemoteViews.
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * Every button uses request code 0 and the same activity, but the actions differ, and the
     * action counts when intents are compared, so each button keeps its own PendingIntent instead
     * of sharing one.
     */
    private fun getIntentAction(context: Context, intentAction: String): PendingIntent {
        val intent = Intent(context, SpnashActivity::class.java)
        intent.action = intentAction
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    fun updateAppWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {

        // Construct the RemoteViews object
        val views = RemoteViews(context.packageName, R.layout.hom_mini_app_widget)
        // Each button opens the splash activity with a shortcut action, and the action decides
        // which screen it opens.
        views.setOnClickPendingIntent(R.id.btnAIMiniWidget, getIntentAction(context, IntentShortCut.AI_NOTE.value))
        views.setOnClickPendingIntent(R.id.btnVoiceMiniWidget, getIntentAction(context, IntentShortCut.VOICE_NOTE.value))
        views.setOnClickPendingIntent(R.id.btnNewNoteMini, getIntentAction(context, IntentShortCut.CREATE_NOTE.value))
        views.setOnClickPendingIntent(R.id.viewMiniSearch, getIntentAction(context, IntentShortCut.SEARCH_NOTE.value))
        views.setOnClickPendingIntent(R.id.viewAskAI, getIntentAction(context, IntentShortCut.ASK_AI.value))

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
    }
}
