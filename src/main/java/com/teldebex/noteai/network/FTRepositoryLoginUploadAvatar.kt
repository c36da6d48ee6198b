/*
 * Uploads an avatar as a multipart part named avatar, sending the name alongside it as a separate
 * text/plain body.
 */
package com.teldebex.noteai.network

import com.teldebex.noteai.model.user.Register
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

suspend fun FTRepositoryLogin.uploadAvatarRequest(name: String, file: File?): Response<Register> {
    val name1 = name.toRequestBody("text/plain".toMediaTypeOrNull())
    val requestFile = file?.asRequestBody("multipart/form-data".toMediaTypeOrNull())
    // The file must be non-null: with null, requestFile is null and !! throws NullPointerException
    // before any request.
    val body = MultipartBody.Part.createFormData("avatar", file?.name, requestFile!!)
    return api.upLoadAvatar(body, name1)
}
