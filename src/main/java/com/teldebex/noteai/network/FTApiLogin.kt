/*
 * Declares the app's REST calls as Retrofit suspend functions. They cover account login and
 * recovery, note CRUD and sync, folders, tags, audio upload and transcription, and AI key points,
 * flashcards and quizzes. Writing FTApiLogin() runs the companion's invoke, which builds an OkHttp
 * client and a Gson-backed Retrofit proxy on Config.endPointApiLogin(). Each method then becomes
 * one HTTP request relative to that base. Most methods default their Authorization header from
 * AppPreference.token, while the registration, login, password-recovery, translation and
 * transcription calls send none.
 */
package com.teldebex.noteai.network

import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.Config
import com.teldebex.noteai.model.AudioResponse
import com.teldebex.noteai.model.DeleteListNote
import com.teldebex.noteai.model.NoteRequest
import com.teldebex.noteai.model.note.CreateFolderRequest
import com.teldebex.noteai.model.note.CreateFolderResponse
import com.teldebex.noteai.model.note.DeleteFolderRequest
import com.teldebex.noteai.model.note.FolderResponse
import com.teldebex.noteai.model.note.GenerateQuizRequest
import com.teldebex.noteai.model.note.NoteId
import com.teldebex.noteai.model.note.UpdateFolderRequest
import com.teldebex.noteai.model.note.UpdateFolderResponse
import com.teldebex.noteai.model.user.BaseResponse
import com.teldebex.noteai.model.user.BaseResponseListNote
import com.teldebex.noteai.model.user.PhotoResponse
import com.teldebex.noteai.model.user.Register
import com.teldebex.noteai.model.user.Translate
import com.teldebex.noteai.model.user.UserSignOut

import java.util.concurrent.TimeUnit

import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Every method returns a Retrofit Response, which does not throw on a non-2xx status, so callers
 * read isSuccessful and body(). Only transport failures such as timeouts come out of the suspend
 * call as exceptions.
 */
interface FTApiLogin {

    @POST("api/note/create")
    suspend fun createNote(
        @Body data: NoteRequest?,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}",
    ): Response<Register>
    /**
     * Both language fields default to values held in AppPreference. Retrofit leaves a form field
     * out of the encoded body when its value is null, so a null json_content is omitted rather
     * than sent empty.
     */
    @POST("api/translate")
    @FormUrlEncoded
    suspend fun translate(
        @Field("source_language") source_language: String = AppPreference.languageDetect,
        @Field("target_language") target_language: String = AppPreference.language_trans.toString(),
        @Field("json_content") json_content: String?,
    ): Response<Translate>
    /**
     * The caller sends one raw chunk per call and states its position in Content-Range. In the
     * standard HTTP form, bytes 0-1023/4096 marks the first 1024 bytes of a 4096-byte file.
     */
    @POST("api/audio/upload-chunk-file")
    suspend fun uploadChunkFileAudio(
        @Body photo: RequestBody,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}",
        @Header("Content-Range") contentRange: String,
    ): Response<AudioResponse>

    @GET("api/user/info")
    suspend fun getInfor(
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}",
    ): Response<BaseResponse>

    @GET("api/note/all/id")
    suspend fun getAllNoteId(
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}",
    ): Response<NoteId>

    /**
     * Sends the four fields as an application/x-www-form-urlencoded body with no Authorization
     * header.
     */
    @FormUrlEncoded
    @POST("api/user/register")
    suspend fun register(
        @Field("email") email: String?,
        @Field("password") password: String?,
        @Field("password_confirmation") password_confirmation: String?,
        @Field("name") name: String?,
    ): Response<Register>

    /**
     * Pairs with register through the same email, submitting the code that resendCode can issue
     * again.
     */
    @FormUrlEncoded
    @POST("api/user/register/verify")
    suspend fun verify(
        @Field("email") email: String?,
        @Field("verification_code") verification_code: String?,
    ): Response<BaseResponse>

    @FormUrlEncoded
    @POST("api/user/register/resend")
    suspend fun resendCode(
        @Field("email") email: String?,
    ): Response<Register>

    @POST("api/user/logout")
    suspend fun signOut(
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}",
    ): Response<UserSignOut>

    /**
     * Unlike its neighbours, this call has no default token, so every caller must pass the
     * complete Authorization value itself.
     */
    @GET("api/note/folders")
    suspend fun getFolders(
        @Header("Authorization") token: String,
    ): Response<FolderResponse>

    /**
     * Reads from the same path that pushNoteSync writes to, differing only in HTTP method. Paging
     * goes through page, and get_all defaults to AppPreference.getAllNote on each call.
     */
    @GET("api/sync-note")
    suspend fun pullNoteSync(
        @Query("device_id") device_id: String,
        @Query("last_sync_time") last_sync_time: String,
        @Query("page") page: Int,
        @Query("get_all") get_all: Int = AppPreference.getAllNote,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}",
    ): Response<BaseResponseListNote>

    /**
     * The NoteRequest is serialized by Gson into a JSON body for the POST side of api/sync-note.
     */
    @POST("api/sync-note")
    suspend fun pushNoteSync(
        @Body data: NoteRequest?,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}",
    ): Response<Register>

    @POST("api/note/update")
    suspend fun updateNote(
        @Body data: NoteRequest?,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}",
    ): Response<Register>

    /**
     * Shares api/note/delete with deleteNote: this one sends a JSON list of notes, the other a
     * single form-encoded note_id.
     */
    @POST("api/note/delete")
    suspend fun deleteArrayNote(
        @Body data: DeleteListNote?,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}",
    ): Response<Register>

    @FormUrlEncoded
    @POST("api/note/delete")
    suspend fun deleteNote(
        @Field("note_id") noteId: String?,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}",
    ): Response<Register>

    /**
     * Exchanges a Google access token for the app's own login response without any existing bearer
     * token.
     */
    @FormUrlEncoded
    @POST("api/user/login_google")
    suspend fun loginGoogle(
        @Field("access_token") access_token: String?,
    ): Response<BaseResponse>

    /**
     * Fetches one page of notes per call, so callers loop on page to collect more.
     */
    @GET("api/note/list")
    suspend fun getListNote(
        @Query("page") page: Int,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}"
    ): Response<BaseResponseListNote>

    /**
     * Sends name as a multipart text part on the same update_info path that upLoadAvatar uses when
     * a picture is included.
     */
    @Multipart
    @POST("api/user/update_info")
    suspend fun upLoadName(
        @Part("name") name: RequestBody,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}"
    ): Response<Register>

    companion object {

        // Each call builds a new OkHttpClient and proxy, so only callers that keep the returned
        // instance share its connection pool.
        operator fun invoke(): FTApiLogin {
            val builder = OkHttpClient.Builder()
            // callTimeout limits the whole call from start to finish, while the other three limits
            // apply to each phase separately. A slow upload can therefore still fail at 150
            // seconds in total even if no single read or write stalls that long.
            builder.callTimeout(150, TimeUnit.SECONDS)
            builder.connectTimeout(150, TimeUnit.SECONDS)
            builder.readTimeout(150, TimeUnit.SECONDS)
            builder.writeTimeout(150, TimeUnit.SECONDS)
            val logger = HttpLoggingInterceptor()
            // With level NONE the interceptor forwards each request and writes no log; raising the
            // level is the only change needed to see traffic.
            logger.level = HttpLoggingInterceptor.Level.NONE
            builder.addInterceptor(logger)

            val client = builder.build()

            return Retrofit.Builder()
                .client(client)
                .baseUrl(Config.endPointApiLogin())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(FTApiLogin::class.java)
        }
    }
    /**
     * Looks up transcript state by audio_id without an Authorization header.
     */
    @GET("api/audio/transcript")
    suspend fun getTranscript(
        @Query("audio_id") id: Int
    ): Response<AudioResponse>

    /**
     * type defaults to multi_speaker and os to Android. A null onesignalId leaves that field out
     * of the form body.
     */
    @FormUrlEncoded
    @POST("api/audio/transcriptV2")
    suspend fun startTranscript(
        @Field("audio_id") id: Int,
        @Field("type") type: String = "multi_speaker",
        @Field("onesignal_id") onesignalId: String?,
        @Field("os") os: String = "Android"
    ): Response<AudioResponse>

    @FormUrlEncoded
    @POST("api/audio/delete")
    suspend fun deleteAudio(
        @Field("audio_id") id: Int
    ): Response<BaseResponse>

    /**
     * The file travels as a MultipartBody.Part that carries its own part name, while note_id and
     * filename go as named text parts beside it.
     */
    @POST("api/audio/upload")
    @Multipart
    suspend fun uploadAudio(
        @Part audio: MultipartBody.Part,
        @Part("note_id") noteId: RequestBody,
        @Part("filename") filename: RequestBody,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}"
    ): Response<AudioResponse>

    /**
     * Same endpoint as upLoadName, with the image added as a file part next to the name.
     */
    @POST("api/user/update_info")
    @Multipart
    suspend fun upLoadAvatar(
        @Part avatar: MultipartBody.Part,
        @Part("name") name: RequestBody,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}"
    ): Response<Register>
    /**
     * The RequestBody is sent unchanged, so its content type and any multipart layout are fixed by
     * whoever builds it.
     */
    @POST("api/note/upload_images")
    suspend fun upLoadPhoto(
        @Body photo: RequestBody,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}"
    ): Response<PhotoResponse>
    /**
     * Email login, returning the same BaseResponse shape as loginGoogle and verify.
     */
    @FormUrlEncoded
    @POST("api/user/login_email")
    suspend fun signEmail(
        @Field("email") email: String?,
        @Field("password") password: String?,
    ): Response<BaseResponse>
    /**
     * First step of password recovery; forgotPassVerify then checks the emailed code.
     */
    @FormUrlEncoded
    @POST("api/user/forgot_password/send_code")
    suspend fun forgotPassSendCode(
        @Field("email") email: String?
    ): Response<Register>
    @FormUrlEncoded
    @POST("api/user/forgot_password/verify")
    suspend fun forgotPassVerify(
        @Field("email") email: String?,
        @Field("verification_code") verification_code: String?
    ): Response<BaseResponse>
    /**
     * The last step identifies the request by key rather than by email, alongside the new password
     * and its confirmation.
     */
    @FormUrlEncoded
    @POST("api/user/forgot_password/new_password")
    suspend fun forgotPassCreatePass(
        @Field("key") key: String?,
        @Field("password") password: String?,
        @Field("password_confirmation") password_confirmation: String?
    ): Response<Register>
    /**
     * note_id is a String query here, unlike the Int audio_id used by the audio calls.
     */
    @GET("api/note/ai/key-points")
    suspend fun getKeyPoints(
        @Query("note_id") noteId: String,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}"
    ): Response<com.teldebex.noteai.model.note.KeyPointsResponse>

    /**
     * A body typed Any is serialized by Gson from the runtime object, so any shape the caller
     * builds is sent as JSON.
     */
    @POST("api/note/ai/key-points/generate")
    suspend fun generateKeyPoints(
        @Body requestBody: Any,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}"
    ): Response<com.teldebex.noteai.model.note.GenericProcessResponse>

    /**
     * The delete and report calls share GenericProcessResponse as their reply type.
     */
    @POST("api/note/ai/flashcards/delete-card")
    suspend fun deleteFlashcard(
        @Body requestBody: Any?,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}"
    ): Response<com.teldebex.noteai.model.note.GenericProcessResponse>
    @POST("api/note/ai/flashcards/session-report")
    suspend fun flashcardSessionReport(
        @Body requestBody: Any,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}"
    ): Response<com.teldebex.noteai.model.note.GenericProcessResponse>
    @POST("api/note/ai/flashcards/update")
    suspend fun updateFlashcards(
        @Body requestBody: Any?,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}"
    ): Response<com.teldebex.noteai.model.note.FlashcardsResponse>
    /**
     * Retrofit omits a query parameter whose value is null, so a null noteId sends no note_id at
     * all.
     */
    @GET("api/note/ai/quiz")
    suspend fun getQuiz(
        @Query("note_id") noteId: String?,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}"
    ): Response<com.teldebex.noteai.model.note.QuizResponse>

    /**
     * Takes a typed GenerateQuizRequest, unlike the generate calls for key points and flashcards,
     * which accept Any.
     */
    @POST("api/note/ai/quiz/generate")
    suspend fun generateQuiz(
        @Body requestBody: GenerateQuizRequest?,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}"
    ): Response<com.teldebex.noteai.model.note.QuizResponse>

    @POST("api/note/ai/quiz/delete-question")
    suspend fun deleteQuizQuestion(
        @Body requestBody: Any?,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}"
    ): Response<com.teldebex.noteai.model.note.GenericProcessResponse>

    @POST("api/note/ai/quiz/submit-answer")
    suspend fun submitQuizAnswer(
        @Body requestBody: Any,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}"
    ): Response<com.teldebex.noteai.model.note.GenericProcessResponse>

    @POST("api/note/ai/quiz/update")
    suspend fun updateQuiz(
        @Body requestBody: com.teldebex.noteai.model.note.UpdateQuizRequest?,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}"
    ): Response<com.teldebex.noteai.model.note.GenericProcessResponse>

    @GET("api/note/ai/flashcards")
    suspend fun getFlashcards(
        @Query("note_id") noteId: String?,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}"
    ): Response<com.teldebex.noteai.model.note.FlashcardsResponse>

    @POST("api/note/ai/flashcards/generate")
    suspend fun generateFlashcards(
        @Body requestBody: Any?,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}"
    ): Response<com.teldebex.noteai.model.note.FlashcardsResponse>

    /**
     * Returns every tag for the token's account in a single request, with no paging.
     */
    @GET("api/note/tags")
    suspend fun getTags(
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}"
    ): Response<com.teldebex.noteai.model.note.TagsResponse>

    @POST("api/note/tag/create")
    suspend fun createTag(
        @Body requestBody: Any,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}"
    ): Response<com.teldebex.noteai.model.note.GenericProcessResponse>

    @POST("api/note/tag/delete")
    suspend fun deleteTag(
        @Body requestBody: Any,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}"
    ): Response<com.teldebex.noteai.model.note.GenericProcessResponse>

    @POST("api/note/tag/assign")
    suspend fun assignTagsToNote(
        @Body requestBody: Any,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}"
    ): Response<com.teldebex.noteai.model.note.GenericProcessResponse>

    /**
     * The three folder calls each use their own request and response types, except delete, which
     * replies with GenericProcessResponse.
     */
    @POST("api/note/folder/create")
    suspend fun createFolder(
        @Body requestBody: CreateFolderRequest?,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}"
    ): Response<CreateFolderResponse>

    @POST("api/note/folder/update")
    suspend fun updateFolder(
        @Body requestBody: UpdateFolderRequest?,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}"
    ): Response<UpdateFolderResponse>

    @POST("api/note/folder/delete")
    suspend fun deleteFolder(
        @Body requestBody: DeleteFolderRequest?,
        @Header("Authorization") token: String = "Bearer ${AppPreference.token}"
    ): Response<com.teldebex.noteai.model.note.GenericProcessResponse>
}
