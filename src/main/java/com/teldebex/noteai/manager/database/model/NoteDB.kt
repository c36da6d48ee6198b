/*
 * Stores a note as a Realm object and turns it into the NoteListItem shape used elsewhere. Both
 * converters copy the same fields, but only the widget variant also fills the task list, which
 * goes through getArrayListTask and so may query DataBaseManager. getDateNote picks the label for
 * a note from its pin, the sort preference and the two date strings.
 */
package com.teldebex.noteai.manager.database.model

import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.model.note.NoteListItem
import com.teldebex.noteai.model.note.NoteTaskItem
import com.teldebex.noteai.utils.calculateDateDifference

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.ArrayList

import org.bson.types.ObjectId

/**
 * The primary key defaults to a fresh ObjectId hex string, so a note built without an id still
 * gets a unique one; folder links to a FolderDB record.
 */
open class NoteDB(
    @PrimaryKey
    var idNote: String = ObjectId().toHexString(),
    var title: String? = null,
    var subTitle: String? = null,
    var image: String? = null,
    var isShowedCheckbox: Boolean = false,
    var dateSaveNote: String? = null,
    var isSync: Boolean = false,
    var updated_at: String? = null,
    var pin: Int = 0,
    var photo: String? = null,
    var device_id: String? = null,
    var deleted_at: String? = null,
    var youtube_url: String = "",
    var youtube_transcript_text: String = "",
    var youtube_optimized: String = "",
    var folder: FolderDB? = null,
    var tags: RealmList<String> = RealmList(),
    var has_flashcards: Boolean = false,
    var has_quiz: Boolean = false
) : RealmObject() {

    /**
     * Copies the stored fields into a new NoteListItem but leaves task alone, so no task query
     * runs; deleted_at goes into delete_at, and the folder is converted only when one is set.
     */
    fun convertToNoteItem(): NoteListItem {
        return NoteListItem().apply {
            this.idNote = this@NoteDB.idNote
            this.dateSaveNote = this@NoteDB.dateSaveNote
            this.photo = this@NoteDB.photo
            this.image = this@NoteDB.image
            this.pin = this@NoteDB.pin
            this.title = this@NoteDB.title
            this.subTitle = this@NoteDB.subTitle
            this.isShowedCheckbox = this@NoteDB.isShowedCheckbox
            this.isSync = this@NoteDB.isSync
            this.updated_at = this@NoteDB.updated_at
            this.device_id = this@NoteDB.device_id
            this.delete_at = this@NoteDB.deleted_at
            this.youtube_url = this@NoteDB.youtube_url
            this.youtube_transcript_text = this@NoteDB.youtube_transcript_text
            this.youtube_optimized = this@NoteDB.youtube_optimized
            this.folder = this@NoteDB.folder?.toFolderItem()
            // Clearing first means the item ends up holding exactly this note's tags, whatever the
            // new item's list started with.
            this.tags.clear()
            this.tags.addAll(this@NoteDB.tags)
            this.has_quiz = this@NoteDB.has_quiz
            this.has_flashcards = this@NoteDB.has_flashcards
        }
    }


    /**
     * Same copy as convertToNoteItem plus task, which costs a database read whenever
     * isShowedCheckbox is true.
     */
    fun convertToNoteItemWithWidget(): NoteListItem {
        return NoteListItem().apply {
            this.idNote = this@NoteDB.idNote
            this.dateSaveNote = this@NoteDB.dateSaveNote
            this.photo = this@NoteDB.photo
            this.image = this@NoteDB.image
            this.pin = this@NoteDB.pin
            this.title = this@NoteDB.title
            this.subTitle = this@NoteDB.subTitle
            this.isShowedCheckbox = this@NoteDB.isShowedCheckbox
            this.isSync = this@NoteDB.isSync
            this.updated_at = this@NoteDB.updated_at
            this.task = this@NoteDB.convertTaskToNoteTaskItem()
            this.delete_at = this@NoteDB.deleted_at
            this.device_id = this@NoteDB.device_id
            this.youtube_url = this@NoteDB.youtube_url
            this.youtube_transcript_text = this@NoteDB.youtube_transcript_text
            this.youtube_optimized = this@NoteDB.youtube_optimized
            this.folder = this@NoteDB.folder?.toFolderItem()
            this.tags.clear()
            this.tags.addAll(this@NoteDB.tags)
            this.has_quiz = this@NoteDB.has_quiz
            this.has_flashcards = this@NoteDB.has_flashcards
        }
    }


    /**
     * Builds NoteTaskItem copies of the note's tasks field by field; the list is empty when
     * checkboxes are off or no task is found.
     */
    fun convertTaskToNoteTaskItem(): ArrayList<NoteTaskItem> {
        val colection = arrayListOf<NoteTaskItem>()
        getArrayListTask().forEach { convert ->
            val noteTaskItem = NoteTaskItem().apply {
                this.idTask = convert.idTask
                this.idNote = convert.idNote
                this.title = convert.title
                this.isAddMainTask = convert.isAddMainTask
                this.isChecked = convert.isChecked
            }
            colection.add(noteTaskItem)
        }
        return colection
    }

    fun getArrayListTask(): ArrayList<Task> {
        // Only notes in checkbox mode look up tasks by idNote; other notes get a new empty list
        // without any query.
        return if (this.isShowedCheckbox) {
            DataBaseManager.getAllTask(idNote).ifEmpty {
                arrayListOf()
            }
        } else {
            arrayListOf()
        }
    }

    // Pinned notes first; otherwise the preferred date, falling back to the other one, then "Today".
    fun getDateNote(): String {
        // A pin value of 1 wins over both dates and the sort preference, so a pinned note with
        // both dates set still shows "Pinned".
        return if (pin == 1) {
            "Pinned"
        } else if (AppPreference.isSortByTimeModified) {
            // The fallback is a lambda invoked on the spot, so the second date is read only when
            // updated_at is null; with both dates null the label is "Today". Each "-" is stripped
            // before the string goes to calculateDateDifference.
            updated_at?.let { calculateDateDifference { it.replace("-", "") } } ?: {
                dateSaveNote?.let { calculateDateDifference { it.replace("-", "") } } ?: "Today"
            }()
        } else {
            // Mirror of the branch above, with dateSaveNote tried first.
            dateSaveNote?.let { calculateDateDifference { it.replace("-", "") } } ?: {
                updated_at?.let { calculateDateDifference { it.replace("-", "") } } ?: "Today"
            }()
        }
    }
}
