/*
 * Uploads the photos of one note in a single multipart form: note_id plus one part per file.
 */
package com.teldebex.noteai.network

import com.teldebex.noteai.model.user.PhotoResponse
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

suspend fun FTRepositoryLogin.uploadPhotoRequest(note_id: String, files: List<File>): Response<PhotoResponse> {
    val builder = MultipartBody.Builder()
        .setType(MultipartBody.FORM)
    builder.addFormDataPart("note_id", note_id)
    // Parts are named photos[0], photos[1] and so on, in list order; with an empty list only
    // note_id is sent.
    files.forEachIndexed { index, file ->
        builder.addFormDataPart(
            "photos[$index]",
            file.name,
            file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        )
    }

    val requestBody = builder.build()
    return api.upLoadPhoto(requestBody)
}
