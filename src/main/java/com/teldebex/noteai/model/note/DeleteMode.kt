/*
 * Each constant's value string matches one of the mode strings listed for
 * DeleteFolderRequest.mode.
 */
package com.teldebex.noteai.model.note

enum class DeleteMode(val value: String) {
    MOVE_TO_UNFILED("move_to_unfiled"),
    DELETE_NOTES("delete_notes")
}
