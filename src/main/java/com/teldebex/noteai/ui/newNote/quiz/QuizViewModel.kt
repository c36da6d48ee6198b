/*
 * Drives the quiz screen. Each public method launches a coroutine in viewModelScope that raises
 * isLoading, works with the remote repository and/or the local database, then lowers isLoading.
 * Generation turns the server reply into QuizDB and QuestionDB records, saves them locally and
 * reports through generateSuccess. Editing sends the local questions back to the server and
 * reports through updateSuccess. Deleting removes a question locally and then, if a token is
 * present, remotely, with no result reported. Exceptions are caught, so the final isLoading reset
 * still runs.
 */
package com.teldebex.noteai.ui.newNote.quiz

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.QuestionDB
import com.teldebex.noteai.manager.database.model.QuizDB
import com.teldebex.noteai.model.note.GenerateQuizRequest
import com.teldebex.noteai.model.note.GenericProcessResponse
import com.teldebex.noteai.model.note.QuizQuestion
import com.teldebex.noteai.model.note.QuizResponse
import com.teldebex.noteai.model.note.UpdateQuizRequest
import com.teldebex.noteai.network.FTApiLogin
import com.teldebex.noteai.network.FTRepositoryLogin

import kotlinx.coroutines.launch

class QuizViewModel(
    private val repository: FTRepositoryLogin = FTRepositoryLogin(FTApiLogin())): ViewModel() {

    /**
     * Posted once per generateQuiz call: false on a rejected reply or an exception, otherwise the
     * success flag passed to the saveQuiz callback.
     */
    val generateSuccess = MutableLiveData<Boolean>()
    val updateSuccess = MutableLiveData<Boolean>()

    /**
     * Shared by all three operations, so it reflects whichever call posted last.
     */
    val isLoading = MutableLiveData<Boolean>()

    /**
     * count defaults to 5 and regenerate to 0, and both are sent to the server unchanged.
     */
    fun generateQuiz(noteId: String, content: String, count: Int = 5, regenerate: Int = 0) {
        viewModelScope.launch {
            isLoading.postValue(true)
            try {
                val request =
                    GenerateQuizRequest(note_id = noteId, count = count, regenerate = regenerate, content = content)
                val response = repository.generateQuiz(request)

                // A wrong response type, a non-200 code or null data each fall through to the else
                // branch.
                if (response is QuizResponse && response.code == 200 && response.data != null) {
                    val quizDB = QuizDB().apply {
                        note_id = response.data.note_id
                        questions.addAll(response.data.questions.map { q ->
                            QuestionDB().apply {
                                id = q.id
                                question = q.question
                                options.addAll(q.options)
                                correct_index = q.correct_index
                                explanation = q.explanation
                            }
                        })
                    }
                    DataBaseManager.saveQuiz(quizDB) { success ->
                        generateSuccess.postValue(success)
                        // Free users spend one AI use per generated quiz
                        if (AppPreference.times_ai > 0 && !NoteManager.checkIap()){
                            // This runs in the save callback whether or not the save succeeded.
                            // The positive-counter check keeps it from going below zero, so 1
                            // becomes 0 and 0 stays 0.
                            AppPreference.times_ai = AppPreference.times_ai - 1
                        }
                    }
                } else {
                    generateSuccess.postValue(false)
                }
            } catch (e: Exception) {
                generateSuccess.postValue(false)
            }
            isLoading.postValue(false)
        }
    }

    fun updateQuiz(quizDB: QuizDB) {
        viewModelScope.launch {
            isLoading.postValue(true)
            try {
                val quizQuestionList = quizDB.questions.map {
                    // Options are copied into a new ArrayList, so the request does not hold the
                    // database object's list.
                    QuizQuestion(id = it.id, question = it.question, options = ArrayList(it.options), correct_index = it.correct_index, explanation = it.explanation)
                }
                val request = UpdateQuizRequest(note_id = quizDB.note_id, questions = quizQuestionList)
                val response = repository.updateQuiz(request)
                // Only a GenericProcessResponse with code 200 counts as success.
                if (response is GenericProcessResponse && response.code == 200) {
                    updateSuccess.postValue(true)
                } else {
                    updateSuccess.postValue(false)
                }
            } catch (e: Exception) {
                updateSuccess.postValue(false)
            }
            isLoading.postValue(false)
        }
    }

    fun deleteQuizQuestion(noteId: String, questionId: String) {
        viewModelScope.launch {
            isLoading.postValue(true)
            try {
                // The empty callback means the local result is ignored, and the server call goes
                // ahead either way.
                DataBaseManager.deleteQuizQuestionLocal(noteId, questionId) { }
                // The server is called only when the token's string form is non-empty. Its reply
                // and any exception are discarded without a LiveData signal.
                if (AppPreference.token.toString() != "") {
                    val request = mapOf("note_id" to noteId, "question_id" to questionId)
                    repository.deleteQuizQuestion(request)
                }
            } catch (e: Exception) {
            }
            isLoading.postValue(false)
        }
    }
}
