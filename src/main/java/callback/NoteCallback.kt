package callback

import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.ui.newNote.newnote.TypeNote

/**
 * Answers DataBaseManager.addNote; source 17 is the voice dictation screen. A stored note marks the
 * data modified and is announced as inserted, so the notes list adds it.
 */
class NoteCallback(private val source: Int) : (Boolean) -> Unit {
    override fun invoke(isAdded: Boolean) {
        if (isAdded && source == 17) {
            AppPreference.isDataModified = true
            DataBaseManager.statusNote.value = Pair(TypeNote.INSERT, 0)
        }
    }
}
