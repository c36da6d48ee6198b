/*
 * Style choices for the note editor; BOLD, ITALIC, BOLD_ITALIC and NORMAL reuse Typeface style
 * constants as values.
 */
package com.teldebex.noteai.ui.newNote.editText

import android.graphics.Typeface

enum class NodeEditTextType(val value: Int) {
    BOLD(Typeface.BOLD),
    ITALIC(Typeface.ITALIC),
    BOLD_ITALIC(Typeface.BOLD_ITALIC),
    UNDERLINE(11),
    STRIKE_THROUGH(12),
    NORMAL(Typeface.NORMAL),
    BACKGROUND_COLOR(4)
}
