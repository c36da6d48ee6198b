/*
 * Declares the Retrofit endpoints for creating a chat, sending chat messages with an optional
 * image, form-encoded completions, video summaries and voice transcription, and builds the client
 * that serves them. Callers get an implementation through the companion invoke, so FTApi() returns
 * a proxy bound to Config.apiChat(), with Gson decoding each response body. Every method is a
 * suspend function that returns a Retrofit Response, so a non-2xx status comes back as a Response
 * rather than as an exception. Several parameters have defaults, so callers pass only the values
 * that change.
 */
package com.teldebex.noteai.network

import android.util.Log
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.Config
import com.teldebex.noteai.manager.NoteRemoteConfig
import com.teldebex.noteai.model.CreateDirectChat
import com.teldebex.noteai.model.DirectChat
import com.teldebex.noteai.model.TextCompletions
import com.teldebex.noteai.model.VoiceText
import com.teldebex.noteai.model.YoutubeResponse
import com.teldebex.noteai.utils.toRequestBodyString
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import java.util.concurrent.TimeUnit

interface FTApi {

    /**
     * The signature goes as a multipart part. When the caller leaves out service and model, they
     * fall back to fixed default strings, which is how FTRepository.createChat calls it.
     */
    @POST("/api/v1.0/direct/chat")
    @Multipart
    suspend fun createChat(
        @Part("signature") signature: RequestBody,
        @Part("service") service: RequestBody = "samplevendor".toRequestBodyString(),
        @Part("model") model: RequestBody = "samplevendor-1.0".toRequestBodyString()
    ): Response<CreateDirectChat>

    /**
     * The unnamed file part takes a prebuilt MultipartBody.Part. When it is null, Retrofit leaves
     * it out of the request, so a message without an image is still a valid call.
     */
    @POST("/api/v1.0/direct/message")
    @Multipart
    suspend fun noteChat(
        @Part("signature") signature: RequestBody,
        @Part("message") message: RequestBody,
        @Part("version_app") version: RequestBody = "11.0.0".toRequestBodyString(),
        @Part("service") service: RequestBody,
        @Part("model") model: RequestBody,
        @Part  file: MultipartBody.Part?,
        @Part("app") app: RequestBody ,
    ): Response<DirectChat>

    /**
     * The default for ver_api is read from NoteRemoteConfig each time the method is called, so a
     * changed remote value applies to the next request without rebuilding the client.
     */
    @POST("/api/{ver_api}/chat/completions")
    @FormUrlEncoded
    suspend fun completionsV2(
        @Path("ver_api") ver_api: String = NoteRemoteConfig.api_ver,
        @Field("timestamp") timestamp: String,
        @Field("signature") signature: String,
        @Field("model") model: String,
        @Field("max_tokens") maxTokens: String,
        @Field("messages") messages: String,
        @Field("os") os: String,
        @Field("vip") vip: String,
        @Field("app") app: String,
        @Field("version_app") version: String = "11.0.0",
    ): Response<TextCompletions>

    /**
     * This path has no leading slash, unlike the others, so Retrofit resolves it against the base
     * URL's path. With a base ending in /v/, this call keeps /v/ while the others resolve from the
     * host root and drop it.
     */
    @POST("api/v1.0/direct/summarizeYoutubeVideo")
    @FormUrlEncoded
    suspend fun youtube(
        @Field("link") link: String
    ): Response<YoutubeResponse>

    /**
     * scope_id is nullable and is left out of the body when null, while app and version_app fall
     * back to their default strings.
     */
    @POST("/api/v1.0/direct/chat/{chatID}/completions")
    @Multipart
    suspend fun chatComplete(
        @Path("chatID") chatID: String,
        @Part("signature") signature: RequestBody,
        @Part("message") message: RequestBody,
        @Part("version_app")  version_app: RequestBody = "11.0.0".toRequestBodyString(),
        @Part("service") service: RequestBody,
        @Part("model") model: RequestBody,
        @Part("app")  app: RequestBody = "NoteAI".toRequestBodyString(),
        @Part("scope_id") scope_id: RequestBody?,
    ) :Response<DirectChat>

    /**
     * The Authorization default reads AppPreference.token at each call, so a token saved after the
     * client was built is still sent.
     */
    @POST("/api/v1.0/direct/voiceToText")
    @Multipart
    suspend fun voiceToText(
        @Part  audio_file: MultipartBody.Part,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}"
    ): Response<VoiceText>

    companion object {
        // Builds a fresh OkHttp client and Retrofit instance on every call, and nothing is cached
        // here.
        operator fun invoke(): FTApi {
            val client = OkHttpClient.Builder().apply {
                // callTimeout limits the whole call from start to finish, while the other three
                // limit the connect, read and write steps. All four are 150 seconds.
                this.callTimeout(150, TimeUnit.SECONDS)
                this.connectTimeout(150, TimeUnit.SECONDS)
                this.readTimeout(150, TimeUnit.SECONDS)
                this.writeTimeout(150, TimeUnit.SECONDS)
            }.addInterceptor(HttpLoggingInterceptor().apply {
                // Level NONE makes this interceptor log nothing.
                this.level = HttpLoggingInterceptor.Level.NONE
            }).build()
            val api = Config.endPointApi()
            Log.e("api",api)
            val retrofit =  Retrofit.Builder()
                .client(client)
                .baseUrl(Config.apiChat())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(FTApi::class.java)
            return retrofit
        }
    }

}
