/*
 * Wraps the display name as a text/plain request body and sends it to the name upload endpoint,
 * returning the raw Retrofit response.
 */
package com.teldebex.noteai.network

import com.teldebex.noteai.model.user.Register
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

suspend fun FTRepositoryLogin.upLoadNameRequest(name: String): Response<Register> {
    val nameBody = name.toRequestBody("text/plain".toMediaTypeOrNull())
    return api.upLoadName(nameBody)
}
