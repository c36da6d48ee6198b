/*
 * Exposes the account, note, audio, sync, folder, quiz and flashcard calls of an FTApiLogin as
 * suspend functions, each routed through makeApiRequestLogin inherited from SafeApiRequest. Most
 * methods hand it a lambda that calls the matching api method with the arguments unchanged. A few
 * instead pass the result of a builder such as translateRequest or pullNoteSyncRequest, and that
 * builder is called before makeApiRequestLogin is entered. Every method returns Any?, so callers
 * must work out the result type themselves. The class holds no state beyond api, and among its
 * lambdas only those of generateQuiz and generateFlashcards write shared state, by raising
 * AppPreference.totalAiRequests.
 */
package com.teldebex.noteai.network

import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.model.DeleteListNote
import com.teldebex.noteai.model.NoteRequest
import com.teldebex.noteai.model.note.CreateFolderRequest
import com.teldebex.noteai.model.note.DeleteFolderRequest
import com.teldebex.noteai.model.note.GenerateQuizRequest
import com.teldebex.noteai.model.note.UpdateFolderRequest
import com.teldebex.noteai.model.note.UpdateQuizRequest
import java.io.File

/**
 * api is a public val, so callers can reach FTApiLogin directly and bypass makeApiRequestLogin.
 */
class FTRepositoryLogin( val api: FTApiLogin) : SafeApiRequest() {

    /**
     * All four values are forwarded as given: nothing here checks that pass equals confirmPass or
     * that any value is non-null.
     */
    suspend fun register(
        email: String?,
        pass: String?,
        confirmPass: String?,
        name: String?
    ): Any? =
        makeApiRequestLogin { api.register(email, pass, confirmPass, name) }

    suspend fun verify(
        email: String?,
        code: String?
    ): Any? =
        makeApiRequestLogin { api.verify(email, code) }

    /**
     * translateRequest(json) is evaluated as an argument, so it runs immediately, before
     * makeApiRequestLogin starts.
     */
    suspend fun translate(json: String?): Any? =
        makeApiRequestLogin(translateRequest(json))

    suspend fun getInfor(): Any? =
        makeApiRequestLogin { api.getInfor() }

    /**
     * Only api.signOut is called here; this method does not clear anything in AppPreference
     * itself.
     */
    suspend fun signOut(): Any? =
        makeApiRequestLogin { api.signOut() }

    suspend fun signIn(
        email: String?,
        pass: String?
    ): Any? = makeApiRequestLogin { api.signEmail(email, pass) }

    suspend fun forgotPassSendCode(email: String?): Any? =
        makeApiRequestLogin { api.forgotPassSendCode(email) }

    suspend fun forgotPassVerify(
        email: String?,
        pass: String?
    ): Any? = makeApiRequestLogin { api.forgotPassVerify(email, pass) }

    suspend fun forgotPassCreatePass(
        key: String?,
        pass: String?,
        confirmPass: String?
    ): Any? = makeApiRequestLogin { api.forgotPassCreatePass(key, pass, confirmPass) }

    suspend fun resendCode(email: String?): Any? =
        makeApiRequestLogin {
            api.resendCode(
                email
            )
        }

    /**
     * name!! is evaluated while the argument is built, so a null name throws NullPointerException
     * here, outside makeApiRequestLogin; file may still be null.
     */
    suspend fun uploadAvatar(file: File?, name: String?): Any? =
        makeApiRequestLogin(uploadAvatarRequest(name!!, file))


    /**
     * As in uploadAvatar, a null name throws NullPointerException before makeApiRequestLogin is
     * ever called.
     */
    suspend fun upLoadName(name: String?): Any? =
        makeApiRequestLogin(upLoadNameRequest(name!!))

    suspend fun createNote(request: NoteRequest?): Any? =
        makeApiRequestLogin { api.createNote(request) }

    suspend fun updateNote(request: NoteRequest?): Any? =
        makeApiRequestLogin { api.updateNote(request) }


    suspend fun deleteNote(
        noteId: String?
    ): Any? =
        makeApiRequestLogin { api.deleteNote(noteId) }

    /**
     * page is passed unchanged with no bounds check, so 0 or a negative number reaches
     * api.getListNote as it is.
     */
    suspend fun getListNote(
        page: Int
    ): Any? = makeApiRequestLogin { api.getListNote(page) }

    suspend fun getAlListNoteId(): Any? =
        makeApiRequestLogin { api.getAllNoteId() }

    suspend fun deleteArrayNote(
        notesID: DeleteListNote?
    ): Any? = makeApiRequestLogin { api.deleteArrayNote(notesID) }

    suspend fun loginGoogle(
        token: String?
    ): Any? = makeApiRequestLogin { api.loginGoogle(token) }

    /**
     * Both note_id and files must be non-null, or NullPointerException is thrown before
     * makeApiRequestLogin runs; an empty list passes through.
     */
    suspend fun uploadPhoto(
        files: List<File>?,
        note_id: String?
    ): Any? = makeApiRequestLogin(uploadPhotoRequest(note_id!!, files!!))

    /**
     * The arguments are passed in a different order than this signature declares: path comes after
     * duration. Keep that order when editing.
     */
    suspend fun uploadChunkFileAudio(
        path: String?,
        file_name: String?,
        displayName: String?,
        duration: Int,
        ranger: String?,
        progressCallback: ((Int) -> Unit)?
    ): Any? = makeApiRequestLogin(
        uploadChunkFileAudioRequest(
            file_name!!,
            displayName!!,
            duration,
            path!!,
            ranger!!,
            progressCallback!!
        )
    )

    /**
     * deleteAudio, startTranscript and getTextTranscript all identify the recording by the same
     * Int audio id.
     */
    suspend fun deleteAudio(
        audioID: Int
    ): Any? =
        makeApiRequestLogin { api.deleteAudio(audioID) }

    /**
     * The builder takes onesignal_id first and audioID last.
     */
    suspend fun startTranscript(
        audioID: Int,
        onesignal_id: String?
    ): Any? = makeApiRequestLogin(startTranscriptRequest(onesignal_id, audioID))

    /**
     * Nothing here waits for or checks that startTranscript has run for this audioID before the
     * transcript is read.
     */
    suspend fun getTextTranscript(
        audioID: Int
    ): Any? =
        makeApiRequestLogin { api.getTranscript(audioID) }

    // ════════════════════════════════════════════════════════════
    // 🔥 SYNC
    // ════════════════════════════════════════════════════════════

    suspend fun pushNoteSync(request: NoteRequest?): Any? =
        makeApiRequestLogin { api.pushNoteSync(request) }

    /**
     * Unlike pushNoteSync, paging goes through pullNoteSyncRequest, which is called before
     * makeApiRequestLogin starts.
     */
    suspend fun pullNoteSync(page: Int): Any? =
        makeApiRequestLogin(pullNoteSyncRequest(page))

    // ════════════════════════════════════════════════════════════
    // 🔥 FOLDERS
    // ════════════════════════════════════════════════════════════

    suspend fun createFolder(request: CreateFolderRequest?): Any? =
        makeApiRequestLogin { api.createFolder(request) }

    /**
     * Folder requests are forwarded unchanged, null included, with no local validation.
     */
    suspend fun updateFolder(request: UpdateFolderRequest?): Any? =
        makeApiRequestLogin { api.updateFolder(request) }

    suspend fun deleteFolder(request: DeleteFolderRequest?): Any? =
        makeApiRequestLogin { api.deleteFolder(request) }

    // ════════════════════════════════════════════════════════════
    // QUIZ & FLASHCARDS
    // ════════════════════════════════════════════════════════════

    suspend fun generateQuiz(request: GenerateQuizRequest?): Any? =
        makeApiRequestLogin {
            // Counted each time the request actually runs
            AppPreference.totalAiRequests++
            api.generateQuiz(request)
        }

    /**
     * noteId may be null and is passed on as is.
     */
    suspend fun getQuiz(noteId: String?): Any? =
        makeApiRequestLogin { api.getQuiz(noteId) }

    suspend fun updateQuiz(request: UpdateQuizRequest?): Any? =
        makeApiRequestLogin { api.updateQuiz(request) }

    /**
     * The counter is raised before api.generateFlashcards runs, so a call that then throws is
     * still counted; the request is typed Any?, so its shape is not checked here.
     */
    suspend fun generateFlashcards(request: Any?): Any? =
        makeApiRequestLogin {
            // Counted each time the request actually runs
            AppPreference.totalAiRequests++
            api.generateFlashcards(request)
        }

    suspend fun getFlashcards(noteId: String?): Any? =
        makeApiRequestLogin { api.getFlashcards(noteId) }

    /**
     * Like deleteFlashcard and deleteQuizQuestion below, the request is Any? and forwarded without
     * any type check.
     */
    suspend fun updateFlashcards(request: Any?): Any? =
        makeApiRequestLogin { api.updateFlashcards(request) }

    suspend fun deleteFlashcard(request: Any?): Any? =
        makeApiRequestLogin { api.deleteFlashcard(request) }

    suspend fun deleteQuizQuestion(request: Any?): Any? =
        makeApiRequestLogin { api.deleteQuizQuestion(request) }
}
