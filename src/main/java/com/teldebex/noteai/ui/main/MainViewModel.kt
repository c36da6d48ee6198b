/*
 * Runs note and feedback requests for the main screen. deleteNote and getListNoteId each send one
 * request through repositoryLogin inside Coroutines.ioToMainThread. They then sort the result by
 * its type and turn it into a status string for the caller, and getListNoteId also refills the
 * shared NoteManager.listNoteID. isOnline reads the active network's transports.
 * sendFeedBackErrorRealm builds a report in the shared model from the stored realm error and, once
 * attachments upload, posts it through the inherited sendFeedback, clearing the stored error when
 * that succeeds.
 */
package com.teldebex.noteai.ui.main

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.model.note.NoteId
import com.teldebex.noteai.model.user.BaseResponse
import com.teldebex.noteai.model.user.Register
import com.teldebex.noteai.model.user.VerifyEmail
import com.teldebex.noteai.network.FTApiLogin
import com.teldebex.noteai.network.FTRepositoryLogin
import com.teldebex.noteai.ui.settings.feedback.FeedbackViewModel
import com.teldebex.noteai.ui.settings.feedback.SMFeedbackModel
import com.teldebex.noteai.utils.Coroutines
import com.teldebex.noteai.utils.screenSize

class MainViewModel : FeedbackViewModel() {
    private val repositoryLogin: FTRepositoryLogin = FTRepositoryLogin(FTApiLogin())
    var content: String = ""
    /**
     * Filled by sendFeedBackErrorRealm and read by postToZendesk, so it must be populated before
     * the post step runs.
     */
    var model = SMFeedbackModel()
    /**
     * An exception makes the block yield null, so status is called with "3".
     */
    fun deleteNote(noteId: String, status: (String) -> Unit) {
        // Each call assigns job, so only the most recent request stays referenced there.
        job = Coroutines.ioToMainThread({
            try {
                repositoryLogin.deleteNote(noteId)
            } catch (e: Exception) {
                if (e.localizedMessage?.contains("No address associated with hostname", true) == true) {
                }
                null
            }
        }) {
            // "1" reports success, "3" a missing response
            if (it != null) {
                // A Register or BaseResponse whose code is not 200, or whose message is empty,
                // never calls status, so callers must not wait on a reply in that case.
                if (it is Register) {
                    if (it.code == 200) {
                        if (it.message != "") {
                            status.invoke("1")
                        }
                    }
                } else if (it is BaseResponse) {
                    if (it.code == 200) {
                        if (it.message != "") {
                            status.invoke("1")
                        }
                    }
                } else if (it is VerifyEmail) {
                    // A VerifyEmail result passes its message text through as the status instead
                    // of a code.
                    status.invoke(it.message.toString())
                }
            } else {
                status.invoke("3")
            }
        }
    }


    fun getListNoteId(status: (String) -> Unit) {
        job = Coroutines.ioToMainThread({
            try {
                // The same catch rule applies here: an exception yields null and status is
                // called with "3".
                repositoryLogin.getAlListNoteId()
            } catch (e: Exception) {
                if (e.localizedMessage?.contains("No address associated with hostname", true) == true) {
                }
                null
            }
        }) {
            if (it != null) {
                if (it is Register) {
                    if (it.code == 200) {
                        if (it.message != "") {
                            status.invoke("1")
                        }
                    }
                } else if (it is NoteId) {
                    if (it.code == 200) {
                        if (it.message != "") {
                            // When data is null the shared list keeps its previous ids, yet status
                            // still reports "1".
                            val listId = it.data
                            Log.e(
                                "TAG",
                                "getListNoteId=" + listId?.size
                            )
                            listId?.let { list ->
                                NoteManager.listNoteID.clear()
                                NoteManager.listNoteID.addAll(list)
                            }
                            status.invoke("1")
                        }
                    }
                } else if (it is VerifyEmail) {
                    status.invoke(it.message.toString())
                }
            } else {
                status.invoke("3")
            }
        }
    }


    @Suppress("DEPRECATION")
    fun isOnline(context: Context): Boolean {
        val connectivityManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, activeNetwork and so capabilities are null, and the method falls
        // through to false.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (capabilities != null) {
            // Only cellular, Wi-Fi and Ethernet count as online, and any other transport returns
            // false; the first matching branch decides which tag is logged.
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                    return true
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                    return true
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                    return true
                }
            }
        }
        return false
    }

    fun sendFeedBackErrorRealm(activity: MainActivity) {
        // A missing preference becomes the text "null" through toString, so both checks together
        // require an actual stored error.
        if (AppPreference.error_realm.toString() != "" && AppPreference.error_realm.toString() != "null") {
            Log.e("FeedBack", "send")
            model.projectId = "NoteAI_Android"
            model.email = "feedback@mail.example"
            model.content = NoteManager.device_id+"--" +"realm not init--"+ AppPreference.error_realm.toString()
            createIdentify(model.email)
            // The post happens only if the attachment upload reports true; on false nothing is
            // sent and the error stays stored.
            model.uploadMultiAttachments {
                if (it) {
                    postToZendesk(activity)
                }
            }
        }else{
            Log.e("FeedBack", "not send")
        }
    }

    private fun postToZendesk(activity: MainActivity) {
        val dataDevice = activity.screenSize()
        // Screen size goes as width/height in pixels, so 1080 by 2400 becomes "1080/2400".
        val device = "${dataDevice.widthPixels}/${dataDevice.heightPixels}"
        sendFeedback(model, activity, device) { isDone ->
            if (isDone) {
                // The error is cleared only after a finished send, so a failed send leaves it
                // stored for a later call.
                AppPreference.error_realm= null
            }
        }

    }
}
