/*
 * Wraps two FTRepository chat calls for the conversation screen: one opens a new chat and returns
 * its id, and the other sends a message to a chat and returns the reply. Each method builds a
 * signature through NoteApplication, runs the repository call inside Coroutines.ioToMainThread and
 * registers that job with setJob. The first block's value is either a response object or Unit
 * after an exception, and it is handed to the second block. The second block sorts that value by
 * type and code, and each of its branches calls exactly one of the two callbacks.
 */
package com.teldebex.noteai.ui.conversation

import android.content.Context
import android.util.Log
import com.teldebex.noteai.NoteApplication
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseViewModel
import com.teldebex.noteai.model.BodyChatComplete
import com.teldebex.noteai.model.CreateDirectChat
import com.teldebex.noteai.model.DirectChat
import com.teldebex.noteai.model.ErrorMessage
import com.teldebex.noteai.model.Messages
import com.teldebex.noteai.network.FTApi
import com.teldebex.noteai.network.FTRepository
import com.teldebex.noteai.utils.Coroutines
import com.teldebex.noteai.utils.getString

/**
 * A different FTRepository can be passed in place of the default one, which is built on a new
 * FTApi.
 */
class ConversationViewModel(
    val repository: FTRepository = FTRepository(FTApi())
) : BaseViewModel() {
    /**
     * callBack receives the new chat id, and error receives either the timeout text or "2" when
     * the request produced null.
     */
    fun createNewChat(
        callBack: (String) -> Unit,
        error: (String) -> Unit
    ) {
        // Unlike chatComplete, this signature is computed from a fixed string rather than from
        // request data.
        val signature = NoteApplication.appInstance.getSignature("acmeworks")
        setJob(
            Coroutines.ioToMainThread(
                {
                    try {
                        repository.createChat(signature)
                    } catch (e: Exception) {
                        // Failed requests yield Unit, which the callback reports as a timeout
                        val message: String = e.localizedMessage ?: ""
                        // With no localized message the text is empty, so the hostname check fails
                        // and the plain Unit below is returned.
                        if (message.contains(
                                "No address associated with hostname",
                                ignoreCase = true
                            )
                        ) {
                            return@ioToMainThread Unit
                        }
                        Unit
                    }
                },
                {
                    // A null result goes to error with "2" instead of the timeout text.
                    if (it != null) {
                        if (it is ErrorMessage) {
                            error(getString(R.string.api_ai_time_out))
                        } else if (it is CreateDirectChat) {
                            Log.e(
                                "DirectChat",
                                "code=${it.code}-mesage=${it.message}--data=${it.data._id}"
                            )
                            // Only code 200 with a non-empty id succeeds; for example, code 200
                            // with _id "" and code 500 both report the timeout string.
                            if (it.code == 200) {
                                if (it.data._id != "")
                                    callBack(it.data._id.toString())
                                else error(getString(R.string.api_ai_time_out))
                            } else error(getString(R.string.api_ai_time_out))
                        } else error(getString(R.string.api_ai_time_out))
                    } else error("2")
                }
            )
        )
    }


    /**
     * Sends messages to chatID, optionally within scopeID, and passes the reply's Messages to
     * data; failures reach error as the timeout text, a server message or "2".
     */
    fun chatComplete(
        context: Context,
        chatID: String,
        messages: String,
        scopeID: String?,
        data: (Messages) -> Unit,
        error: (String) -> Unit
    ) {
        // The signature is derived from the message text, so it differs for each request.
        val signature = NoteApplication.appInstance.getSignature(messages)
        val complete = BodyChatComplete(
            signature,
            chatID,
            messages,
            model = "NoteAI",
            scope_id = scopeID
        )
        setJob(
            Coroutines.ioToMainThread(
                {
                    try {
                        repository.chatComplete(complete)
                    } catch (e: Exception) {
                        // Failed requests yield Unit, which the callback reports as a timeout
                        e.localizedMessage?.let {
                            if (it.contains(
                                    "No address associated with hostname",
                                    ignoreCase = true
                                )
                            ) {
                                return@ioToMainThread Unit
                            }
                        }
                        Unit
                    }
                },
                {
                    if (it != null) {
                        if (it is ErrorMessage) {
                            error(context.getString(R.string.api_ai_time_out))
                        } else if (it is DirectChat) {
                            if (it.code == 200) {
                                // A 200 reply with empty content still counts as a failure.
                                if (it.data.content.isNotEmpty())
                                    data(it.data)
                                else error(context.getString(R.string.api_ai_time_out))
                            } else {
                                // Non-200 replies show the server message only for policy or
                                // size-limit wording; for example, code 400 with "Blocked by
                                // content Policy" lowercases to contain "policy" and reaches error
                                // verbatim, while any other text becomes the timeout string.
                                if(it.message.lowercase().contains("policies",false)
                                    || it.message.lowercase().contains("policy",false)){
                                    error(it.message)
                                }else if(it.message.lowercase().contains("exceeds 5 mb maximum",false)){
                                    error(it.message)
                                }else{
                                    error(context.getString(R.string.api_ai_time_out))
                                }
                            }
                        } else {
                            // Any response type other than ErrorMessage or DirectChat is logged
                            // and reported as a timeout.
                            Log.e("DirectChat", "code=1")
                            error(context.getString(R.string.api_ai_time_out))
                        }
                    } else error("2")
                }
            )
        )
    }
}
