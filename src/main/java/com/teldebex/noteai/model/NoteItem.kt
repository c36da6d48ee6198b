/*
 * A serializable nullable text value with an integer checked state that defaults to zero.
 */
package com.teldebex.noteai.model

import java.io.Serializable

class NoteItem(var value: String? = null,
               var checked: Int = 0): Serializable {
}
