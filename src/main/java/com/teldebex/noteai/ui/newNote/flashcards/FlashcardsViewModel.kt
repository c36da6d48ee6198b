/*
 * Keeps one note's flashcard set in step between the local database and the server, and exposes
 * the state through LiveData. The two server fetches run in viewModelScope. A good response goes
 * through saveToLocal, which turns it into FlashcardDB and FlashcardItemDB records, saves them,
 * and then re-reads them with loadLocalData; flashcardData is written only by that re-read. Edits
 * and deletes run the other way: the local database changes first, the UI is refreshed from it,
 * and the server is called after that, with failures posted to errorMsg. isLoading wraps only the
 * two server fetches, and generateSuccess reports only on generation.
 */
package com.teldebex.noteai.ui.newNote.flashcards

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.FlashcardDB
import com.teldebex.noteai.manager.database.model.FlashcardItemDB
import com.teldebex.noteai.model.note.FlashcardData
import com.teldebex.noteai.model.note.FlashcardsResponse
import com.teldebex.noteai.model.note.GenericProcessResponse
import com.teldebex.noteai.network.FTApiLogin
import com.teldebex.noteai.network.FTRepositoryLogin
import io.realm.RealmList
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * The repository defaults to a new FTRepositoryLogin built on FTApiLogin, so a caller can pass a
 * different one in.
 */
class FlashcardsViewModel(
    private val repository: FTRepositoryLogin = FTRepositoryLogin(FTApiLogin())
) : ViewModel() {
    private val _flashcardData = MutableLiveData<FlashcardDB?>()
    val flashcardData: MutableLiveData<FlashcardDB?> get() = _flashcardData
    
    private val _isLoading = MutableLiveData(false)
    val isLoading: MutableLiveData<Boolean> get() = _isLoading

    private val _errorMsg = MutableLiveData<String?>()
    val errorMsg: MutableLiveData<String?> get() = _errorMsg

    private val _generateSuccess = MutableLiveData<Boolean>()
    val generateSuccess: MutableLiveData<Boolean> get() = _generateSuccess

    /**
     * Reads synchronously but publishes with postValue, so the save and delete callbacks can call
     * it from any thread; observers get the value later on the main thread.
     */
    fun loadLocalData(noteId: String) {
        val db = DataBaseManager.getFlashcardByNoteId(noteId)
        _flashcardData.postValue(db)
    }

    fun generateFlashcards(noteId: String, content: String, regenerate: Int) {
        // Set before the coroutine starts so observers see loading at once; the finally block
        // clears it on every path, exceptions included.
        _isLoading.postValue(true)
        viewModelScope.launch {
            try {
                val params = mapOf(
                    "note_id" to noteId,
                    "content" to content,
                    "regenerate" to regenerate
                )
                val response = repository.generateFlashcards(params)
                // Success needs both a FlashcardsResponse and code 200; any other response type,
                // or a code such as 500, goes to the else branch.
                if (response is FlashcardsResponse && response.code == 200) {
                    response.data?.let { data ->
                        saveToLocal(data)
                        _generateSuccess.postValue(true)

                        // The AI usage counter drops only after generation returns data, only
                        // while it is positive, and only when NoteManager.checkIap() returns
                        // false; for example 3 becomes 2, and 0 stays 0.
                        if (AppPreference.times_ai > 0 && !NoteManager.checkIap()) {
                            AppPreference.times_ai -= 1
                        }
                    } ?: run {
                        // A 200 response with no data still counts as a failed generation.
                        _errorMsg.postValue("Data is null")
                        _generateSuccess.postValue(false)
                    }
                } else {
                    _errorMsg.postValue("Error: Response code not 200")
                    _generateSuccess.postValue(false)
                }
            } catch (e: Exception) {
                _errorMsg.postValue(e.message)
                _generateSuccess.postValue(false)
            } finally {
                _isLoading.postValue(false)
            }
        }
    }

    /**
     * Handles the response the same way as generateFlashcards, but never touches generateSuccess
     * or the AI counter.
     */
    fun syncDataWithServer(noteId: String) {
        _isLoading.postValue(true)
        viewModelScope.launch {
            try {
                val response = repository.getFlashcards(noteId)
                if (response is FlashcardsResponse && response.code == 200) {
                    response.data?.let { data ->
                        saveToLocal(data)
                    } ?: run {
                        _errorMsg.postValue("Data is null")
                    }
                } else {
                    _errorMsg.postValue("Error: Response code not 200")
                }
            } catch (e: Exception) {
                _errorMsg.postValue(e.message)
            } finally {
                _isLoading.postValue(false)
            }
        }
    }

    /**
     * Builds a fresh record from the response, so the saved cards and weak_cards are exactly the
     * server's lists; an empty list in the response gives an empty RealmList.
     */
    private fun saveToLocal(resData: FlashcardData) {
        val db = FlashcardDB().apply {
            note_id = resData.note_id

            cards = RealmList<FlashcardItemDB>().apply {
                addAll(resData.cards.map {
                    FlashcardItemDB().apply {
                        id = it.id
                        question = it.question
                        answer = it.answer
                    }
                })
            }

            weak_cards = RealmList<FlashcardItemDB>().apply {
                addAll(resData.weak_cards.map {
                    FlashcardItemDB().apply {
                        id = it.id
                        question = it.question
                        answer = it.answer
                    }
                })
            }
        }
        // On success the display is reloaded using the note_id from the response, not from the
        // original request.
        DataBaseManager.saveFlashcard(db) { success ->
            if (success) {
                loadLocalData(resData.note_id)
            } else {
                _errorMsg.postValue("Failed to save local db")
            }
        }
    }

    fun deleteFlashcardItem(noteId: String, cardId: String) {
        DataBaseManager.deleteFlashcardItem(noteId, cardId) { success ->
            if (success) {
                // The local delete comes first. The server call runs afterwards, and its failure
                // is reported through errorMsg, so the card stays gone locally either way.
                loadLocalData(noteId)

                viewModelScope.launch {
                    try {
                        val params = mapOf(
                            "note_id" to noteId,
                            "card_id" to cardId
                        )
                        val res = repository.deleteFlashcard(params)
                        // Only a GenericProcessResponse with code 200 counts as success; unlike
                        // the fetches, this call does not set isLoading.
                        if (res !is GenericProcessResponse || res.code != 200) _errorMsg.postValue("Failed to delete card on server")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        _errorMsg.postValue(e.message)
                    }
                }

            } else {
                _errorMsg.postValue("Failed to delete card from local db")
            }
        }
    }

    fun addOrUpdateFlashcard(noteId: String, existingCard: FlashcardItemDB?, question: String, answer: String) {
        Log.d("FlashcardsViewModel", "addOrUpdateFlashcard: noteId=$noteId, existingCardId=${existingCard?.id}, question=$question")
        // Starts from whatever is on display; if nothing has loaded yet, it starts from a new
        // empty record for noteId.
        val currentData = _flashcardData.value ?: FlashcardDB().apply { note_id = noteId }
        
        // Use copyFromRealm to get a mutable copy for local updates
        val mutableData = if (currentData.isManaged) {
            // A managed Realm object can only be changed inside a write transaction, so it is
            // detached into a plain copy before its cards list is edited.
            DataBaseManager.realm.copyFromRealm(currentData)
        } else {
            currentData
        }

        // An edited card keeps its id; a new card gets a random UUID, which is also sent to the
        // server so both sides use the same id.
        val targetId = existingCard?.id ?: UUID.randomUUID().toString()
        
        if (existingCard != null) {
            // Only cards is searched, not weak_cards; if no match is found nothing changes, but
            // the save and the server sync still run.
            val cardToUpdate = mutableData.cards.find { it.id == targetId }
            cardToUpdate?.apply {
                this.question = question
                this.answer = answer
            }
        } else {
            val newCard = FlashcardItemDB().apply {
                this.id = targetId
                this.question = question
                this.answer = answer
            }
            mutableData.cards.add(newCard)
        }

        // The whole record is written, and the display then reloads from the database, not from
        // mutableData.
        DataBaseManager.saveFlashcard(mutableData) { success ->
            if (success) {
                Log.d("FlashcardsViewModel", "Local DB save success for cardId: $targetId")
                // Reload from local DB to refresh UI
                loadLocalData(noteId)
                
                // Sync with server
                viewModelScope.launch {
                    try {
                        val cardMap = mapOf(
                            "id" to targetId,
                            "question" to question,
                            "answer" to answer
                        )
                        
                        // The server gets only the one added or edited card in the cards list, not
                        // the full set.
                        val params = mapOf(
                            "note_id" to noteId,
                            "cards" to listOf(cardMap)
                        )
                        Log.d("FlashcardsViewModel", "Syncing with server: $params")
                        // A failed response is reported through errorMsg. The local save has already
                        // succeeded, and it is not rolled back on error.
                        val res = repository.updateFlashcards(params)
                        // Unlike the delete call, this expects a FlashcardsResponse with code 200.
                        if (res !is FlashcardsResponse || res.code != 200) _errorMsg.postValue("Failed to sync flashcard with server")
                    } catch (e: Exception) {
                        Log.e("FlashcardsViewModel", "Server sync ERROR", e)
                        _errorMsg.postValue(e.message)
                        e.printStackTrace()
                    }
                }
            } else {
                Log.e("FlashcardsViewModel", "Local DB save FAILED")
                _errorMsg.postValue("Failed to save flashcard to local db")
            }
        }
    }
}
