/*
 * Runs two note requests through the login repository and reports each outcome to the caller as a
 * string code through a status callback. Each request is wrapped by Coroutines.ioToMainThread and
 * registered with setJob: the first lambda calls the repository and turns any exception into null,
 * and the second lambda inspects the result type. A null result reports "3", a Register,
 * BaseResponse or NoteId with code 200 and a non-empty message reports "1", and a VerifyEmail
 * reports its own message. Helpers at the end decide whether the dark status bar style applies.
 */
package com.teldebex.noteai.ui.summary

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import com.teldebex.noteai.base.BaseViewModel
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.model.note.NoteId
import com.teldebex.noteai.model.user.BaseResponse
import com.teldebex.noteai.model.user.Register
import com.teldebex.noteai.model.user.VerifyEmail
import com.teldebex.noteai.network.FTApiLogin
import com.teldebex.noteai.network.FTRepositoryLogin
import com.teldebex.noteai.utils.Coroutines

class SummaryViewModel : BaseViewModel() {

    private val repositoryLogin = FTRepositoryLogin(FTApiLogin.invoke())

    var content: String = ""

    fun deleteNote(noteId: String,status: (String) -> Unit) {
        setJob(Coroutines.ioToMainThread({
            try {
                repositoryLogin.deleteNote(noteId)
            } catch (e: Exception) {
                if(e.localizedMessage?.contains("No address associated with hostname", ignoreCase = true) == true) {
                }
                // Returning null here is what makes the handler below report "3".
                null
            }
        }, {
            // A response with another code or an empty message, or of any type not checked here,
            // produces no status call at all.
            if(it != null) {
                if(it is Register){
                    if(it.code == 200 && it.message != ""){
                        status("1")
                    }
                } else if(it is BaseResponse){
                    var response = it
                    if(response.code == 200 && response.message != ""){
                        status("1")
                    }
                } else if(it is VerifyEmail) {
                    // If message is null, toString() yields the text "null" rather than skipping
                    // the callback.
                    status(it.message.toString())
                }
            } else {
                status("3")
            }
        }))
    }

    fun getListNoteId(status: (String) -> Unit) {
        setJob(Coroutines.ioToMainThread({
            try {
                Log.e("TAG", "getListNoteId")
                repositoryLogin.getAlListNoteId()
            } catch (e: Exception) {
                if(e.localizedMessage?.contains("No address associated with hostname", ignoreCase = true) == true) {
                }
                null
            }
        }, {
            if(it != null) {
                if(it is Register){
                    if(it.code == 200 && it.message != ""){
                        status("1")
                    }
                } else if(it is NoteId){
                    var idNote = it
                    if(idNote.code == 200 && idNote.message != ""){
                        Log.e("TAG", "getListNoteId=" + idNote?.data?.size.toString())
                        // The shared NoteManager.listNoteID is replaced only when data is present;
                        // with null data the old list stays, yet status still reports "1".
                        if(idNote.data != null) {
                            NoteManager.listNoteID.clear()
                            NoteManager.listNoteID.addAll(idNote.data!!)
                        }
                        status("1")
                    }
                } else if(it is VerifyEmail) {
                    status(it.message.toString())
                }
            } else {
                status("3")
            }
        }))
    }

    fun checkIsDarkMode(context: Context): Boolean {
        // Same condition the activities use for the status bar: false whenever darkthemes is 1 or
        // -1, otherwise it follows the system night mode.
        return (AppPreference.darkthemes != 1 && AppPreference.darkthemes != -1 && isDarkMode(context))
    }
    fun isDarkMode(context: Context): Boolean {
        // Masks uiMode down to its night bits, so only an explicit night-yes configuration counts;
        // night-no and undefined both give false.
        return (context.getResources().getConfiguration().uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

}
