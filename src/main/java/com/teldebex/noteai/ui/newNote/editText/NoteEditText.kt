/*
 * An editable text field that toggles character styles over a range and reports its content as
 * HTML to a listener. setSpan and removeHighLight look up existing spans of the requested kind in
 * their range. If any are found, the style is removed (setSpan puts back the parts outside the
 * selection); if none are found, a fresh span from convertType is attached. Text changes and
 * completed style calls end in htmlChanged, which serialises the Editable and rewrites bold
 * font-size runs into heading tags before calling listener.textChanged. Selection moves are passed
 * straight to listener.onSelectionChanged.
 */
package com.teldebex.noteai.ui.newNote.editText

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.style.BackgroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.util.Log

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.text.HtmlCompat

import com.teldebex.noteai.R
import com.teldebex.noteai.manager.NoteManager

class NoteEditText : AppCompatEditText {

    /**
     * While null, HTML updates and selection moves are dropped.
     */
    var listener: NodeEditTextInterface? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        htmlChanged()
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        listener?.onSelectionChanged(selStart, selEnd)
    }

    /**
     * Returns a new span object on each call, because one span object can only sit at one place in
     * a Spannable; NORMAL and any other unmatched type fall back to StyleSpan(Typeface.NORMAL).
     */
    private fun convertType(type: NodeEditTextType): Any =
        when (type) {
            NodeEditTextType.STRIKE_THROUGH -> StrikethroughSpan()
            NodeEditTextType.UNDERLINE -> UnderlineSpan()
            NodeEditTextType.BOLD_ITALIC -> StyleSpan(Typeface.BOLD_ITALIC)
            NodeEditTextType.ITALIC -> StyleSpan(Typeface.ITALIC)
            NodeEditTextType.BOLD -> StyleSpan(Typeface.BOLD)
            NodeEditTextType.BACKGROUND_COLOR -> BackgroundColorSpan(resources.getColor(R.color.text_highlight))
            else -> StyleSpan(Typeface.NORMAL)
        }

    /**
     * Makes a same-kind span so one removed span can be split into two pieces; a background copy
     * takes the current highlight colour, and unknown kinds give null, which makes the caller skip
     * that piece.
     */
    private fun copySpan(span: Any): Any? =
        when (span) {
            is StyleSpan -> StyleSpan(span.style)
            is UnderlineSpan -> UnderlineSpan()
            is StrikethroughSpan -> StrikethroughSpan()
            is BackgroundColorSpan -> BackgroundColorSpan(resources.getColor(R.color.text_highlight))
            else -> null
        }

    /**
     * Toggles a style over the current selection and returns early when there is no text or
     * nothing is selected.
     */
    fun setSpan(type: NodeEditTextType) {
        val text: Editable = this.text ?: return
        if (selectionEnd == selectionStart) return

        val listSpans: Array<out Any> = when (type) {
            NodeEditTextType.STRIKE_THROUGH ->
                text.getSpans(selectionStart, selectionEnd, StrikethroughSpan::class.java)
            NodeEditTextType.UNDERLINE ->
                text.getSpans(selectionStart, selectionEnd, UnderlineSpan::class.java)
            NodeEditTextType.BACKGROUND_COLOR ->
                text.getSpans(selectionStart, selectionEnd, BackgroundColorSpan::class.java)
            else -> {
                // Tìm StyleSpan có style khớp với type.value
                text.getSpans(selectionStart, selectionEnd, StyleSpan::class.java)
                    .filter { it.style == type.value }
                    .toTypedArray()
            }
        }

        // A matching span in the selection means the style is turned off; otherwise it is added.
        if (listSpans.isNotEmpty()) {
            listSpans.forEach { span ->
                val spanStart = text.getSpanStart(span)
                val spanEnd = text.getSpanEnd(span)
                val startSelect = selectionStart
                val endSelect = selectionEnd

                Log.e("TAG", "spanStart = $spanStart -- spanEnd = $spanEnd -- startSelect = $startSelect -- endSelect = $endSelect")

                text.removeSpan(span)
                text.setSpan(Typeface.NORMAL, selectionStart, selectionEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                // With a span on 2..10: selection 5..12 keeps 2..5, selection 0..6 keeps 6..10,
                // and selection 4..7 keeps 2..4 and 7..10. A selection covering the whole span,
                // such as 0..12, matches no branch, so the span stays removed.
                when {
                    startSelect > spanStart && endSelect >= spanEnd -> {
                        Log.e("TAG", "1")
                        text.setSpan(span, spanStart, startSelect, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                    startSelect <= spanStart && endSelect < spanEnd -> {
                        Log.e("TAG", "2")
                        text.setSpan(span, endSelect, spanEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                    startSelect > spanStart && endSelect < spanEnd -> {
                        Log.e("TAG", "3")
                        // Copies are needed because the original span can only hold one of the two
                        // ranges.
                        copySpan(span)?.let { text.setSpan(it, spanStart, startSelect, Spannable.SPAN_EXCLUSIVE_INCLUSIVE) }
                        copySpan(span)?.let { text.setSpan(it, endSelect, spanEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE) }
                    }
                }
            }
        } else {
            // Only a forward selection gets the new span; if selectionStart is after selectionEnd,
            // nothing is added.
            if (selectionStart < selectionEnd) {
                text.setSpan(convertType(type), selectionStart, selectionEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }

        // Span edits do not pass through onTextChanged, so the HTML is pushed here explicitly.
        htmlChanged()
    }

    /**
     * Works like setSpan on an explicit start..end range, but removes each matching span whole
     * rather than trimming it to the range.
     */
    fun removeHighLight(type: NodeEditTextType, start: Int, end: Int) {
        val text: Editable = this.text ?: return
        Log.e("TAG", "text=$text")
        if (start == end) return

        val listSpans: Array<out Any> = when (type) {
            NodeEditTextType.STRIKE_THROUGH ->
                text.getSpans(start, end, StrikethroughSpan::class.java)
            NodeEditTextType.UNDERLINE ->
                text.getSpans(start, end, UnderlineSpan::class.java)
            NodeEditTextType.BACKGROUND_COLOR ->
                text.getSpans(start, end, BackgroundColorSpan::class.java)
            else -> {
                // Tìm StyleSpan có style khớp với type.value (BOLD, ITALIC, etc.)
                text.getSpans(start, end, StyleSpan::class.java)
                    .filter { it.style == type.value }
                    .toTypedArray()
            }
        }

        if (listSpans.isNotEmpty()) {
            Log.e("listSpans", "not empty")
            listSpans.forEach { span ->
                val spanStart = text.getSpanStart(span)
                val spanEnd = text.getSpanEnd(span)

                Log.e("TAG", "spanStart = $spanStart -- spanEnd = $spanEnd -- startSelect = $start -- endSelect = $end")

                text.removeSpan(span)
                text.setSpan(Typeface.NORMAL, spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                // The shared NoteManager selection is reset only on the removal path, once for
                // each removed span.
                NoteManager.selectionStart = 0
                NoteManager.selectionEnd = 0
            }
        } else {
            Log.e("listSpans", "empty--end=$end--lenth=${text.length}")
            val span = convertType(type)
            // Đảm bảo rằng start < end và end <= text.length
            if (start < end && end <= text.length) {
                text.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }

        htmlChanged()
    }

    private fun htmlChanged() {
        val text: Editable = this.text ?: return
        // Empty text emits an empty string, so clearing the field also clears the listener's HTML.
        if (text.toString() == "") { listener?.textChanged(""); return }
        try {
            // This flag wraps each newline-separated line in its own paragraph.
            var string = HtmlCompat.toHtml(text, HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
            // Bold runs inside a relative font-size span are turned into headings, from 1,50em or
            // 1.50em as h1 down to 1,10em or 1.10em as h5.
            string = string.replace(Regex("<span style=\"font-size:1[,.]50em;\"><b>(.*?)</b></span>"), "<h1>\$1</h1>")

            string = string.replace(Regex("<span style=\"font-size:1[,.]40em;\"><b>(.*?)</b></span>"), "<h2>\$1</h2>")

            string = string.replace(Regex("<span style=\"font-size:1[,.]30em;\"><b>(.*?)</b></span>"), "<h3>\$1</h3>")

            string = string.replace(Regex("<span style=\"font-size:1[,.]20em;\"><b>(.*?)</b></span>"), "<h4>\$1</h4>")

            string = string.replace(Regex("<span style=\"font-size:1[,.]10em;\"><b>(.*?)</b></span>"), "<h5>\$1</h5>")

            listener?.textChanged(string)
        } catch (ex: Exception) {
            ex.localizedMessage
        }
    }
}
