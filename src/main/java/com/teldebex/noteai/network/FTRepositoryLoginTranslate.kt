/*
 * Sends a JSON string to the translation endpoint; the log shows the preference languages, but
 * only json_content is passed to the API.
 */
package com.teldebex.noteai.network

import android.util.Log
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.model.user.Translate
import retrofit2.Response

suspend fun FTRepositoryLogin.translateRequest(json: String?): Response<Translate> {
    Log.e("FTRepositoryLogin", "target=${AppPreference.language_trans}--source=${AppPreference.languageDetect}--json=${json}")
    // The first two API parameters keep their default values.
    return api.translate(json_content = json)
}
