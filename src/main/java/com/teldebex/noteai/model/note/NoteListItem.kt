/*
 * Represents one note row in the note list and converts it for storage. convertToNoteDB copies the
 * item into a new NoteDB, getArrayListTask loads its tasks from DataBaseManager, and getDateNote
 * derives the row's date label from pin, the AppPreference sort setting and the two timestamps.
 */
package com.teldebex.noteai.model.note

import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.Audio
import com.teldebex.noteai.manager.database.model.NoteDB
import com.teldebex.noteai.manager.database.model.Task
import com.teldebex.noteai.utils.calculateDateDifference

class NoteListItem(
    var idNote: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var image: String? = null,
    var isShowedCheckbox: Boolean = false,
    var dateSaveNote: String? = null,
    var isSync: Boolean = false,
    var updated_at: String? = null,
    var pin: Int = 0,
    var photo: String? = null,
    var task: ArrayList<NoteTaskItem>? = null,
    var device_id: String? = null,
    var delete_at: String? = null,
    var audio: Audio? = null,
    var youtube_url: String = "",
    var youtube_transcript_text: String = "",
    var youtube_optimized: String = "",
    var tags: ArrayList<String> = arrayListOf(),
    var has_flashcards: Boolean = false,
    var has_quiz: Boolean = false,
    var folder: FolderItem? = null
) : NoteItemMain() {

    /**
     * Reads tasks from DataBaseManager by idNote rather than from the task field, and returns an
     * empty list when checkboxes are off. idNote must be non-null whenever isShowedCheckbox is
     * true, or the !! throws.
     */
    fun getArrayListTask(): java.util.ArrayList<Task> {
        return if (isShowedCheckbox) {
            DataBaseManager.getAllTask(idNote!!)
        } else {
            arrayListOf()
        }
    }

    /**
     * Builds a new NoteDB on each call. The task and audio fields are not written, and delete_at
     * goes into deleted_at.
     */
    fun convertToNoteDB(): NoteDB {
        val item = NoteDB()
        item.idNote = idNote.toString()
        item.title = title
        item.subTitle = subTitle
        item.image = image
        item.isShowedCheckbox = isShowedCheckbox
        item.dateSaveNote = dateSaveNote
        item.isSync = isSync
        item.updated_at = updated_at
        item.pin = pin
        item.photo = photo
        item.folder = folder?.toFolderDB()
        item.device_id = device_id
        item.deleted_at = delete_at
        item.youtube_url = this.youtube_url
        item.youtube_transcript_text = this.youtube_transcript_text
        item.youtube_optimized = this.youtube_optimized
        // Clearing first leaves the stored list holding exactly this item's tags, whatever a new
        // NoteDB starts with.
        item.tags.clear()
        item.tags.addAll(tags)
        item.has_quiz = has_quiz
        item.has_flashcards = has_flashcards
        return item
    }

    // Pinned notes get a fixed label; otherwise the preferred timestamp is used, falling back to the other one
    fun getDateNote(): String {
        // Only a pin value of exactly 1 counts as pinned; any other value falls through to the
        // timestamps.
        return if (pin == 1) {
            "Pinned"
        } else {
            // With time-modified sorting, updated_at is tried first. When both timestamps are null
            // the label is Today, so a note with pin 0 and no dates shows Today.
            if (AppPreference.isSortByTimeModified) {
                updated_at?.let {
                    calculateDateDifference {
                        // Each hyphen is stripped before the text reaches calculateDateDifference,
                        // so a value such as 12-34 is passed as 1234.
                        it.replace("-", "")
                    }
                }
                    ?: kotlin.run {
                        dateSaveNote?.let {
                            calculateDateDifference {
                                it.replace("-", "")
                            }
                        } ?: "Today"
                    }
            } else {
                dateSaveNote?.let {
                    calculateDateDifference {
                        it.replace("-", "")
                    }
                }
                    ?: kotlin.run {
                        updated_at?.let {
                            calculateDateDifference {
                                it.replace("-", "")
                            }
                        } ?: "Today"
                    }
            }
        }
    }
}
