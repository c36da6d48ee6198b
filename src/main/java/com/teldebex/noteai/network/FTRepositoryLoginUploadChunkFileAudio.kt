/*
 * Builds a multipart form with the file name, display name, duration and the audio file at path.
 * It wraps the form in ProgressRequestBody so write progress reaches progressCallback, then posts
 * it with ranger as the content range.
 */
package com.teldebex.noteai.network

import android.util.Log
import com.teldebex.noteai.model.AudioResponse
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

suspend fun FTRepositoryLogin.uploadChunkFileAudioRequest(
    file_name: String,
    displayName: String,
    duration: Int,
    path: String,
    ranger: String,
    progressCallback: (Int) -> Unit
): Response<AudioResponse> {
    Log.e("FileSize", "file_name=${file_name}")
    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
    builder.addFormDataPart("filename", file_name)
    builder.addFormDataPart("name", displayName)
    // Duration is sent as decimal text, so 90 becomes "90".
    builder.addFormDataPart("duration", "${duration}")

    // The file is read when OkHttp writes the body, not here, and the part's length comes from the
    // file on disk.
    val file = File(path)
    builder.addFormDataPart(
        "file",
        file_name,
        file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
    )

    val requestBody = builder.build()
    // The percentages come from ProgressRequestBody and arrive on the thread that writes the
    // request.
    val body = ProgressRequestBody(requestBody) { progress ->
        progressCallback(progress)
    }

    // The second API parameter keeps its default value.
    return api.uploadChunkFileAudio(body, contentRange = ranger)
}
