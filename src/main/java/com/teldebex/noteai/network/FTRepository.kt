/*
 * Turns app-level request data into the multipart or form values that FTApi expects, and runs each
 * call inside makeApiRequest inherited from SafeApiRequest. Callers pass plain strings and body
 * objects, and the repository wraps them as request bodies. It attaches an image or audio file
 * when given a usable path and returns whatever makeApiRequest produces from the Retrofit
 * Response. noteChat and chatComplete also increase AppPreference.totalAiRequests before
 * contacting the server.
 */
package com.teldebex.noteai.network

import android.util.Log
import com.google.gson.Gson
import com.teldebex.noteai.NoteApplication
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.model.BodyChatComplete
import com.teldebex.noteai.model.BodyRequestV2
import com.teldebex.noteai.utils.compressImage
import com.teldebex.noteai.utils.toRequestBodyString
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class FTRepository(private val api:FTApi): SafeApiRequest() {

    suspend fun noteChat(path:String,body: BodyRequestV2) =
        makeApiRequest {
            // The counter goes up before the request is sent, so a request that later fails or
            // throws is still counted.
            AppPreference.totalAiRequests += 1
            var image: MultipartBody.Part? = null
            // An empty path and the literal text "null" both mean no image. In that case image
            // stays null and the message is sent without a file part.
            if (path != "" && path != "null") {
                // Upload image

                val file = File(path)
                Log.e("FileSize", "length=" + file.length() + " bytes")

                // Both branches send the output of compressImage with a 4,194,304-byte (4 * 1024 *
                // 1024) target, and the size check only changes which log line is written.
                if (file.length() > 4 * 1024 * 1024) {
                    val targetSize = 4 * 1024 * 1024 // 4MB target
                    var file2 = compressImage(path, targetSize.toLong(), NoteApplication.appContext)
                    Log.e("FileSize", "File1 size after resize: " + file2.length() + " bytes")


                    // The part is named "file" and uses the compressed file's name, not the name
                    // from the original path.
                    val reqBodyFile = file2.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                     image = MultipartBody.Part.createFormData("file", file2.name, reqBodyFile)
                } else {
                    val targetSize = 4 * 1024 * 1024 // 4MB target
                    var file2 = compressImage(path, targetSize.toLong(), NoteApplication.appContext)
                    Log.e("FileSize", "File2 size after resize: " + file2.length() + " bytes")

                    val reqBodyFile = file2.asRequestBody("multipart/form-data".toMediaTypeOrNull())

                     image = MultipartBody.Part.createFormData("file", file2.name, reqBodyFile)
                }


            }
            api.noteChat(
                body.signature.toRequestBodyString(),
                Gson().toJson(body.message).toRequestBodyString(),
                service = body.service.toRequestBodyString(),
                model = body.model.toRequestBodyString(),
                file = image,
                app = body.app.toRequestBodyString(),
            )
        }

    suspend fun createChat(signature: String) =
        makeApiRequest {
            api.createChat(signature.toRequestBodyString())
        }

    suspend fun youtube(link: String) =
        makeApiRequest {
            api.youtube(link)
        }

    suspend fun chatComplete(body: BodyChatComplete) =
        makeApiRequest {
            AppPreference.totalAiRequests += 1
            api.chatComplete(
                body.chatID,
                body.signature.toRequestBodyString(),
                body.message.toRequestBodyString(),
                service = body.service.toRequestBodyString(),
                model = body.model.toRequestBodyString(),
                scope_id = body.scope_id?.toRequestBodyString()
            )
        }

    suspend fun voiceToText(path: String) =
        makeApiRequest {
            var part: MultipartBody.Part? = null

            // This uses the same empty-or-"null" path rule as noteChat, and a usable path is sent
            // as an audio_file part with type audio/mpeg.
            if (path != "" && path != "null") {
                val file = File(path)
                Log.e("FileSize", "length=" + file.length() + " bytes")
                val file2 = File(path)
                val reqBodyFile = file2.asRequestBody("audio/mpeg".toMediaTypeOrNull())
                part = MultipartBody.Part.createFormData("audio_file", file2.name, reqBodyFile)

            }
            api.voiceToText(part!!)
        }

}
