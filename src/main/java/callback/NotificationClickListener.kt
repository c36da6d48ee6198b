package callback

import android.content.Context
import android.content.Intent
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import com.teldebex.noteai.ui.splash.IntentShortCut
import com.teldebex.noteai.ui.splash.SpnashActivity

/**
 * A tapped push (a transcript is ready) opens the app through the splash with the NOTIFICATION
 * action and the push's audio_id, so the main screen opens that note.
 */
class NotificationClickListener(private val context: Context) : INotificationClickListener {
    override fun onClick(event: INotificationClickEvent) {
        val audioId = event.notification.additionalData?.optInt("audio_id", 0) ?: 0
        val intent = Intent(context, SpnashActivity::class.java).apply {
            action = IntentShortCut.NOTIFICATION.value
            putExtra("audio_id", audioId)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
