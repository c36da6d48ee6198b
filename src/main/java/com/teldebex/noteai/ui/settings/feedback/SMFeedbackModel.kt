package com.teldebex.noteai.ui.settings.feedback

import java.io.File

/**
 * One feedback message: the project it is about, the sender's e-mail, the text and the photos
 * picked for it.
 */
class SMFeedbackModel {
    var projectId: String = ""
    var email: String = ""
    var content: String = ""
    val photos: ArrayList<File> = arrayListOf()

    /**
     * There is no upload service here: the photos travel with the message itself, so this only
     * reports true.
     */
    fun uploadMultiAttachments(done: (Boolean) -> Unit) {
        done.invoke(true)
    }
}
