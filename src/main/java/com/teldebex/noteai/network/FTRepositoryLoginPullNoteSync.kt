/*
 * Fetches one page of note changes since the stored last sync time, sending the device id, that
 * time as text and the page number.
 */
package com.teldebex.noteai.network

import android.util.Log
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.model.user.BaseResponseListNote
import retrofit2.Response

suspend fun FTRepositoryLogin.pullNoteSyncRequest(page: Int): Response<BaseResponseListNote> {
    Log.e("TAG", "pullNoteSync=${AppPreference.lastSyncTime}--page=$page")
    return api.pullNoteSync(NoteManager.device_id, "${AppPreference.lastSyncTime}", page)
}
