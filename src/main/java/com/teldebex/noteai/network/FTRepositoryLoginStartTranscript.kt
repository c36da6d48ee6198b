package com.teldebex.noteai.network

import android.util.Log
import com.teldebex.noteai.model.AudioResponse
import retrofit2.Response

suspend fun FTRepositoryLogin.startTranscriptRequest(onesignal_id: String?, audioID: Int): Response<AudioResponse> {
    // Only onesignal_id is logged here, and audioID does not appear in the log.
    Log.e("TAG", "startTranscript=onesignal_id=${onesignal_id}")
    // The second API parameter keeps its default value.
    return api.startTranscript(audioID, onesignalId = onesignal_id)
}
