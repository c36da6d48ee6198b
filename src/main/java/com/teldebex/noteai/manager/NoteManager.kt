/*
 * Singleton holding app-wide state that screens share: LiveData flags for purchase, login and
 * dark-mode reloads, in-memory note, photo and chat lists, text selection indices and navigation
 * flags. Helpers read AppPreference for premium and token status, pause dark-mode reloads on the
 * main looper and test the active network's transport.
 */
package com.teldebex.noteai.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.teldebex.noteai.model.chatAI.ChatAI
import com.teldebex.noteai.model.note.Note
import com.teldebex.noteai.model.user.BaseResponse
import com.teldebex.noteai.ui.newNote.newnote.TypeNote

object NoteManager {

    var isChangeIAP = MutableLiveData(false)
    var isLogin = MutableLiveData(false)
    var isBuyIap = false
    var listNote = ArrayList<Note>()
    var listNoteID = ArrayList<String>()
    var isAllowLoadDarkMode = MutableLiveData(true)
    var openShortCutAction = ""
    var photos = ArrayList<String>()
    var chatAI = ArrayList<ChatAI>()
    var device_id: String = ""
    var noteID :String ="";
    var allowShowGift = false
    var typeNoteAudio: TypeNote = TypeNote.NULL
    var folderId = ""
    var isShowedUpgradeUnlimited = false

    var selectItemAdapter = 0
    var selectionStart = 0
    var selectionEnd = 0
    /**
     * True only when a range is selected, for example start=4 and end=9; a bare caret at 5 and 5
     * gives false. Each read also logs both indices.
     */
    val isSelectionAdapter: Boolean
        get() {
            Log.e("isSelectionAdapter1", "start=$selectionStart--end=$selectionEnd")
            return selectionStart != selectionEnd
        }

    var isRouter = false
    var isOpenApp = false
    var isFinishSettingActivity = false

    var isShowPassCode = false

    // Blocks dark mode reloading for three seconds.
    fun setAllowDarkMode() {
        // The LiveData value setter must run on the main thread, and the delayed reset is posted
        // to the main looper for the same reason.
        isAllowLoadDarkMode.value = false
        // Each call posts its own reset, so calls at 0s and 2s re-enable loading at 3s, not 5s.
        Handler(Looper.getMainLooper()).postDelayed({
            isAllowLoadDarkMode.value = true
        }, 3 * 1000.toLong())
    }


    fun checkIap(): Boolean {
        return AppPreference.is_premium
    }


    fun checkSyncNote(): Boolean {
        return AppPreference.token != ""
    }

    fun checkAllowShowGift(): Boolean {
        // Premium users not yet notified of the special offer never see the gift; everyone else
        // gets the allowShowGift flag.
        if (AppPreference.is_premium && !AppPreference.special_offer_notified) {
            return false
        }
        return allowShowGift
    }

    var userInfor = BaseResponse()

    fun isOnline(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the capabilities are null, so this returns false; other
        // transports also return false.
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        if (capabilities != null) {
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                return true
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                return true
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                return true
            }
        }
        return false
    }

}
