package com.teldebex.noteai.editor

import android.graphics.Typeface
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.widget.EditText
import com.teldebex.noteai.AppHarness
import com.teldebex.noteai.editor.Editor.page
import com.teldebex.noteai.ui.newNote.newnote.NewNoteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditorTest {
    @Before
    fun setUp() = Editor.prepare()

    private fun format(editor: NewNoteActivity, word: String, button: (NewNoteActivity) -> android.view.View) {
        val text = editor.page.binding.editTextNote
        val at = text.text.toString().indexOf(word)
        text.setSelection(at, at + word.length)
        AppHarness.click(button(editor))
    }

    private inline fun <reified T> EditText.styled(word: String, crossinline match: (T) -> Boolean = { true }): Boolean {
        val at = text.toString().indexOf(word)
        return text!!.getSpans(at, at + word.length, T::class.java).any { match(it) && text!!.getSpanStart(it) <= at }
    }

    @Test
    fun textNoteIsFormattedSavedOnLeaveAndReopened() {
        val editor = Editor.open("111")
        val b = editor.page.binding
        b.editTextTitle.setText("Shopping plan")
        b.editTextNote.setText("Buy milk and bread tomorrow. Call the bank.")
        format(editor, "milk") { it.page.binding.viewBottom.btnBold }
        format(editor, "bread") { it.page.binding.viewBottom.btnItalic }
        format(editor, "tomorrow") { it.page.binding.viewBottom.btnUnderline }
        format(editor, "Call") { it.page.binding.viewBottom.btnStrike }
        format(editor, "Buy") { it.page.binding.viewBottom.btnBold }
        format(editor, "Buy") { it.page.binding.viewBottom.btnBold }   // a second tap takes the style off again
        Editor.leave(editor)

        val saved = Editor.stored("Shopping plan")!!
        assertTrue(saved.subTitle!!.contains("<b>milk</b>"))
        assertFalse(saved.subTitle!!.contains("<b>Buy"))
        val again = Editor.open(saved.idNote)
        val note = again.page.binding.editTextNote
        assertEquals("Shopping plan", again.page.binding.editTextTitle.text.toString())
        assertEquals("Buy milk and bread tomorrow. Call the bank.", note.text.toString().trim())
        assertTrue(note.styled<StyleSpan>("milk") { it.style == Typeface.BOLD })
        assertTrue(note.styled<StyleSpan>("bread") { it.style == Typeface.ITALIC })
        assertTrue(note.styled<UnderlineSpan>("tomorrow"))
        assertTrue(note.styled<StrikethroughSpan>("Call"))
        assertFalse(note.styled<StyleSpan>("Buy"))
        Editor.shot(again.window.decorView, "editor_text_note_reopened")
    }
}
