package com.teldebex.noteai.ui.settings.feedback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job

private const val FEEDBACK_EMAIL = "feedback@mail.example"
private const val AUTHORITY = "newway.good.note.ai.notepad.notebook.checklist.gpt.provider"

/**
 * Sends feedback. There is no ticket service here, so the message goes to the feedback inbox
 * through the user's mail app, with the sender, the device and the photos in it.
 */
open class FeedbackViewModel : ViewModel() {
    var job: Job? = null
    private var identify = ""

    // The address replies go to; written into the message, since the mail app sends from its own account.
    fun createIdentify(email: String) {
        identify = email
    }

    /**
     * isDone is true when a mail app could be opened with the message, false when none can take it.
     */
    fun sendFeedback(model: SMFeedbackModel, activity: Activity, device: String, isDone: (Boolean) -> Unit) {
        val uris = ArrayList<Uri>(model.photos.map { FileProvider.getUriForFile(activity, AUTHORITY, it) })
        val intent = Intent(if (uris.isEmpty()) Intent.ACTION_SEND else Intent.ACTION_SEND_MULTIPLE)
        intent.type = if (uris.isEmpty()) "text/plain" else "image/*"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(FEEDBACK_EMAIL))
        intent.putExtra(Intent.EXTRA_SUBJECT, model.projectId)
        intent.putExtra(Intent.EXTRA_TEXT, "${model.content}\n\n$identify\n$device")
        if (uris.isNotEmpty()) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            activity.startActivity(Intent.createChooser(intent, null))
            isDone.invoke(true)
        } catch (e: Exception) {
            isDone.invoke(false)
        }
    }
}
