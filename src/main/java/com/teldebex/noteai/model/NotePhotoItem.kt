/*
 * A serializable name and url pair, both nullable and null by default.
 */
package com.teldebex.noteai.model

import java.io.Serializable

class NotePhotoItem(var name: String? = null,
                    var url: String? = null): Serializable {
}
