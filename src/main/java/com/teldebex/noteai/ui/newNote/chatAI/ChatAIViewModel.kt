/*
 * Runs two chat requests through the repository and reports each result to callbacks on the main
 * thread. createNewChat signs a fixed key, asks for a new chat and passes the new chat id on.
 * chatComplete signs the message text, sends it with a chat id and an optional scope id, and
 * passes the reply Messages on. Both hand their work to Coroutines.ioToMainThread, whose first
 * block calls the repository and whose second block sorts the result by type, and both register
 * the job with setJob. Any result that is not a success goes to the error callback, mostly as the
 * api_ai_time_out string.
 */
package com.teldebex.noteai.ui.newNote.chatAI

import android.content.Context
import android.util.Log

import com.teldebex.noteai.NoteApplication
import com.teldebex.noteai.R
import com.teldebex.noteai.model.BodyChatComplete
import com.teldebex.noteai.model.CreateDirectChat
import com.teldebex.noteai.model.DirectChat
import com.teldebex.noteai.model.ErrorMessage
import com.teldebex.noteai.model.Messages
import com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote.NewNoteFragmentViewModel
import com.teldebex.noteai.utils.Coroutines
import com.teldebex.noteai.utils.getString

import java.util.Locale

class ChatAIViewModel : NewNoteFragmentViewModel() {

    /**
     * The id callback runs only for a CreateDirectChat with code 200 and a non-empty id; every
     * other outcome goes to error.
     */
    fun createNewChat(callBack: ((String) -> Unit), error: ((String) -> Unit)) {
        val signature = NoteApplication.appInstance.getSignature("samplestudio")
        setJob(
            Coroutines.ioToMainThread(
                {
                    try {

                        repository.createChat(signature)
                    } catch (e: Exception) {
                        if (e.localizedMessage.orEmpty().contains(
                                "No address associated with hostname",
                                true
                            )
                        ) {

                        }
                    }

                }, {
                    // A null result yields the literal text 2, not a string resource, while an
                    // ErrorMessage or any other type yields the time-out string.
                    if (it != null) {
                        if (it is ErrorMessage) {
                            error(getString(R.string.api_ai_time_out))

                        } else if (it is CreateDirectChat) {
                            val dataResponse = it
                            Log.e(
                                "DirectChat",
                                "code=" + dataResponse.code + "-mesage=" + dataResponse.message + "--data=" + dataResponse.data._id
                            )
                            // A 200 code alone is not enough, because an empty id is still
                            // reported as the time-out error.
                            if (dataResponse.code == 200) {

                                if (dataResponse.data._id != "") {

                                    callBack(dataResponse.data._id.toString())
                                } else {
                                    error(getString(R.string.api_ai_time_out))

                                }
                            } else {
                                error(getString(R.string.api_ai_time_out))

                            }
                        } else {
                            error(getString(R.string.api_ai_time_out))
                        }
                    } else {
                        error("2")
                    }
                }
            )
        )


    }


    /**
     * Unlike createNewChat, this method reads its error strings through the passed context, which
     * is used when the result arrives on the main thread.
     */
    fun chatComplete(
        context: Context,
        chatID: String,
        messages: String,
        scopeID: String?,
        data: ((Messages) -> Unit),
        error: ((String) -> Unit)
    ) {
        // The signature is derived from the message text itself rather than from the fixed key
        // used in createNewChat.
        val signature = NoteApplication.appInstance.getSignature(messages)
        val bodyChat = BodyChatComplete(
            signature = signature,
            chatID = chatID,
            message = messages,
            model = "NoteAI",
            scope_id = scopeID,

            )

        setJob(
            Coroutines.ioToMainThread(
                {
                    try {
                        repository.chatComplete(
                            bodyChat
                        )
                    } catch (e: Exception) {

                        if (e.localizedMessage != null) {
                            if (e.localizedMessage.contains(
                                    "No address associated with hostname",
                                    true
                                )
                            ) {

                            }
                        }
                    }

                }, {
                    if (it != null) {
                        if (it is ErrorMessage) {


                            error(context.getString(R.string.api_ai_time_out))
                        } else if (it is DirectChat) {
                            val dataResponse = it
                            // A 200 reply whose content has length 0 still counts as a failure.
                            if (dataResponse.code == 200) {
                                if (dataResponse.data.content.length > 0) {

                                    data(dataResponse.data)

                                } else {
                                    error(context.getString(R.string.api_ai_time_out))
                                }

                            } else {
                                // For non-200 codes, a message that mentions policy, policies or
                                // the 5 MB limit is passed to error as sent, and every other
                                // message becomes the time-out string. For example, "File exceeds
                                // 5 MB maximum" lowercases to "file exceeds 5 mb maximum", which
                                // still matches because the check ignores case.
                                if (dataResponse.message.lowercase(Locale.ROOT)
                                        .contains("policies") ||
                                    dataResponse.message.lowercase(Locale.ROOT)
                                        .contains("policy")
                                ) {
                                    error(dataResponse.message)
                                } else if (dataResponse.message.lowercase(Locale.ROOT)
                                        .contains("exceeds 5 MB maximum", true)
                                ) {
                                    error(dataResponse.message)
                                } else {
                                    error(context.getString(R.string.api_ai_time_out))
                                }

                            }
                        } else {
                            // Reached when the result is some type other than ErrorMessage or
                            // DirectChat.
                            Log.e("DirectChat", "code=1")
                            error(context.getString(R.string.api_ai_time_out))
                        }
                    } else {
                        error("2")
                    }
                }
            )
        )


    }


}
