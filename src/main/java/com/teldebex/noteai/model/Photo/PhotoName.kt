/*
 * Pairs a mutable old name with a new name, both empty by default.
 */
package com.teldebex.noteai.model.Photo

class PhotoName(
    var oldName: String = "",
    var newName: String = ""
)
