package com.teldebex.noteai

import com.google.gson.Gson
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.model.AudioResponse
import com.teldebex.noteai.model.BodyChatComplete
import com.teldebex.noteai.model.BodyRequestV2
import com.teldebex.noteai.model.CreateDirectChat
import com.teldebex.noteai.model.DeleteListNote
import com.teldebex.noteai.model.DirectChat
import com.teldebex.noteai.model.ErrorMessage
import com.teldebex.noteai.model.Messages
import com.teldebex.noteai.model.NoteRequest
import com.teldebex.noteai.model.YoutubeResponse
import com.teldebex.noteai.model.note.CreateFolderRequest
import com.teldebex.noteai.model.note.CreateFolderResponse
import com.teldebex.noteai.model.note.DeleteFolderRequest
import com.teldebex.noteai.model.note.FlashcardsResponse
import com.teldebex.noteai.model.note.GenerateQuizRequest
import com.teldebex.noteai.model.note.NoteId
import com.teldebex.noteai.model.note.QuizResponse
import com.teldebex.noteai.model.note.UpdateQuizRequest
import com.teldebex.noteai.model.user.BaseResponse
import com.teldebex.noteai.model.user.BaseResponseListNote
import com.teldebex.noteai.model.user.PhotoResponse
import com.teldebex.noteai.model.user.Translate
import com.teldebex.noteai.model.user.VerifyEmail
import com.teldebex.noteai.network.FTApi
import com.teldebex.noteai.network.FTApiLogin
import com.teldebex.noteai.network.FTRepository
import com.teldebex.noteai.network.FTRepositoryLogin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Each group of the server stand-in's endpoints, called through the app's own repositories. */
@RunWith(RobolectricTestRunner::class)
class ServerTest {
    private val account by lazy { FTRepositoryLogin(FTApiLogin()) }
    private val ai by lazy { FTRepository(FTApi()) }
    private val pass = "Passw0rd1"

    @Before
    fun setUp() = AppHarness.prepare()

    @Test
    fun accountsFollowTheRulesFromSignUpToSignOut() = runBlocking {
        val email = "ann@example.com"
        assertEquals("The email must be a valid email address.", (account.register("ann", pass, pass, "Ann") as VerifyEmail).message)
        AppHarness.signIn(email)
        account.upLoadName("Ann Lee")
        assertEquals("Ann Lee", (account.getInfor() as BaseResponse).data?.name)
        assertEquals("These credentials do not match our records.", (account.signIn(email, "Wrong1234") as VerifyEmail).message)

        account.forgotPassSendCode(email)
        val key = (account.forgotPassVerify(email, AppHarness.server.lastCode(email)) as BaseResponse).data?.key
        account.forgotPassCreatePass(key, "Newpass99", "Newpass99")
        assertTrue((account.signIn(email, "Newpass99") as BaseResponse).data?.token!!.isNotEmpty())
        account.signOut()
        assertEquals("Unauthenticated.", (account.getInfor() as VerifyEmail).message)
    }

    @Test
    fun notesFoldersAndPhotosSyncPerAccount() = runBlocking {
        AppHarness.signIn("notes@example.com")
        NoteManager.device_id = "device-a"
        val folder = (account.createFolder(CreateFolderRequest("Work", "#FFCDD2", 0)) as CreateFolderResponse).data
        val photo = File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val url = (account.uploadPhoto(listOf(photo), "null") as PhotoResponse).data!!.photos!!.single()
        account.pushNoteSync(NoteRequest(title = "Plan", type = "text", content = """[{"value":"Call Bo","checked":0}]""", note_id = "n1",
            photos = """["$url"]""", device_id = "device-a", folder_id = folder._id, created_at = "2025-01-02 10:00:00"))

        AppPreference.getAllNote = 1
        val pulled = (account.pullNoteSync(1) as BaseResponseListNote).data!!.single()
        assertEquals(listOf("Plan", "Call Bo", "Work", url), listOf(pulled.title, pulled.content!![0].value, pulled.folder?.name, pulled.photos!![0]))
        account.deleteArrayNote(DeleteListNote(listOf("n1")))
        assertEquals(emptyList<String>(), (account.getAlListNoteId() as NoteId).data)
        assertEquals("The mode must be move_to_unfiled or delete_notes.", (account.deleteFolder(DeleteFolderRequest(folder._id, "keep")) as VerifyEmail).message)
    }

    @Test
    fun audioIsUploadedInChunksTranscribedAndTranslated() = runBlocking {
        AppHarness.signIn("audio@example.com")
        val speech = javaClass.getResourceAsStream("/speech.ogg")!!.readBytes()
        val half = speech.size / 2
        val parts = listOf(speech.copyOfRange(0, half), speech.copyOfRange(half, speech.size)).map { bytes ->
            File.createTempFile("chunk", ".ogg").apply { writeBytes(bytes) }.path
        }
        account.uploadChunkFileAudio(parts[0], "speech.ogg", "Call", 3, "bytes 0-${half - 1}/${speech.size}") {}
        val uploaded = account.uploadChunkFileAudio(parts[1], "speech.ogg", "Call", 3, "bytes $half-${speech.size}/${speech.size}") {} as AudioResponse
        assertEquals(100, uploaded.data.percentage_done)
        account.startTranscript(uploaded.data.audio_id, "push-id")
        val transcript = (account.getTextTranscript(uploaded.data.audio_id) as AudioResponse).data
        assertTrue(transcript.trans_speaker.isNotEmpty() && transcript.transcript_text.isNotBlank())

        AppPreference.languageDetect = "English"
        AppPreference.language_trans = "Spanish"
        assertEquals("Hola", (account.translate("""[{"text":"Hello"}]""") as Translate).data.single().text)
        AppPreference.language_trans = "Klingon"
        assertEquals("Translation into Klingon is not available.", (account.translate("""[{"text":"Hello"}]""") as VerifyEmail).message)
    }

    @Test
    fun aiRequestsSignedByTheNativeLibraryAreAnsweredFromTheirOwnText() = runBlocking {
        val app = NoteApplication.appInstance
        val chat = (ai.createChat(app.getSignature("samplestudio")) as CreateDirectChat).data._id!!
        val question = "What should I pack for the camping trip?"
        val answer = (ai.chatComplete(BodyChatComplete(app.getSignature(question), chat, question)) as DirectChat).data.content
        assertTrue(answer, answer.contains("camping"))
        val messages = listOf(Messages("user", "Make it shorter: \"I really think we should basically leave very early.\""))
        val shorter = (ai.noteChat("", BodyRequestV2(app.getSignature(Gson().toJson(messages)), "gpt-4o", messages)) as DirectChat).data.content
        assertEquals("We should leave early.", shorter)
        assertTrue((ai.youtube("https://youtu.be/dQw4w9WgXcQ") as YoutubeResponse).data.output.contains("dQw4w9WgXcQ"))

        // A request signed over other text than it carries is refused.
        val forged = ai.chatComplete(BodyChatComplete(app.getSignature("something else"), chat, question))
        assertTrue((forged as ErrorMessage).message.contains("The request signature is invalid."))
    }

    @Test
    fun quizzesAreBuiltFromTheNoteAndKeptPerNote() = runBlocking {
        AppHarness.signIn("quiz@example.com")
        val quiz = (account.generateQuiz(GenerateQuizRequest("q1", 2, 0, TEXT)) as QuizResponse).data!!
        assertEquals(2, quiz.questions.size)
        quiz.questions.forEach { assertTrue(TEXT.contains(it.options[it.correct_index], ignoreCase = true)) }
        account.updateQuiz(UpdateQuizRequest("q1", quiz.questions))
        account.deleteQuizQuestion(mapOf("note_id" to "q1", "question_id" to quiz.questions[0].id))
        assertEquals(listOf(quiz.questions[1].id), (account.getQuiz("q1") as QuizResponse).data!!.questions.map { it.id })
        assertEquals("No quiz for this note.", (account.getQuiz("q2") as VerifyEmail).message)
    }

    @Test
    fun flashcardsAreBuiltFromTheNoteAndEditable() = runBlocking {
        AppHarness.signIn("cards@example.com")
        val cards = (account.generateFlashcards(mapOf("note_id" to "f1", "content" to TEXT, "regenerate" to 0)) as FlashcardsResponse).data!!.cards
        assertEquals("What is the Nile?", cards[0].question)
        account.updateFlashcards(mapOf("note_id" to "f1", "cards" to listOf(mapOf("id" to cards[0].id, "question" to "Longest river?", "answer" to "The Nile"))))
        account.deleteFlashcard(mapOf("note_id" to "f1", "card_id" to cards[1].id))
        val kept = (account.getFlashcards("f1") as FlashcardsResponse).data!!.cards
        assertEquals(listOf("Longest river?") + cards.drop(2).map { it.question }, kept.map { it.question })
        val blank = account.updateFlashcards(mapOf("note_id" to "f1", "cards" to listOf(mapOf("question" to "Empty?", "answer" to ""))))
        assertEquals("Each card needs a question and an answer.", (blank as VerifyEmail).message)
    }

    private companion object {
        const val TEXT = "The Nile is the longest river in Africa. Photosynthesis turns sunlight into chemical energy in plants. " +
            "Mount Everest stands in the Himalaya mountain range."
    }
}
