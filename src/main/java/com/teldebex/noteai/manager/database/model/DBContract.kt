/*
 * Holds the table and column name strings for a NOTE table and a TASK table, kept in UserEntry's
 * companion object so callers reach them without creating an instance.
 */
package com.teldebex.noteai.manager.database.model

import android.provider.BaseColumns

object DBContract {
    class UserEntry : BaseColumns {
        companion object {
            const val TABLE_NOTE = "NOTE"
            const val TABLE_TASK = "TASK"
            val COLUMN_NOTE_ID = "idNote"
            val COLUMN_NOTE_TITLE = "title"
            val COLUMN_NOTE_SUB_TITLE = "sub_title"
            val COLUMN_NOTE_IMAGE = "image"
            val COLUMN_NOTE_CHECKBOX = "isShowedCheckbox"
            val COLUMN_NOTE_DATE = "dateSaveNote"

            val COLUMN_TASK_ID = "idTask"
            val COLUMN_TASK_NOTE_ID = "id_task_note"
            val COLUMN_TASK_CHECKED = "isChecked"
            /**
             * This holds the same string as COLUMN_NOTE_TITLE, so a query joining both tables must
             * qualify it with the table name.
             */
            val COLUMN_TASK_TITLE = "title"

        }
    }
}
