/*
 * Handles taps on widget rows. It reads the tapped note's id and starts the splash activity with
 * the detail-note action. NEW_TASK is needed because the start comes from a receiver context.
 */
package com.teldebex.noteai.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.teldebex.noteai.ui.splash.IntentShortCut
import com.teldebex.noteai.ui.splash.SpnashActivity

class WidgetBroadcastReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val idNote = intent?.getStringExtra("idNote")
        if (idNote != "" && idNote != "null"){
            val intents = Intent(context, SpnashActivity::class.java)
            intents.setAction(IntentShortCut.DETAIL_NOTE.value + "==" + idNote)
            intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intents)
        }

    }
}
