/*
 * Provides an editable text field that reports its content as HTML and its selection range to a
 * listener, and toggles character styles on the selection. Every text edit calls emitHtml, which
 * converts the spans to HTML and rewrites bold runs at five relative sizes into h1 to h5 tags.
 * Span changes do not pass through onTextChanged, so setSpan and toggleBackgroundColor call
 * emitHtml themselves. setSpan looks for spans of the requested kind in the selection; it adds a
 * new default span when there are none, and otherwise removes them and keeps only the parts
 * outside the selection. defaultSpan and copySpan create fresh span objects, because setting an
 * attached span again moves it instead of adding a second copy.
 */
package com.teldebex.noteai.main.newNote.editText

import utils.ViewUtils
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.Spannable
import android.text.style.BackgroundColorSpan
import android.text.style.CharacterStyle
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.text.HtmlCompat
import com.teldebex.noteai.R
import com.teldebex.noteai.manager.NoteManager
import editor.NoteEditTextListener
import editor.SpanType

/**
 * A null context fails right here on the non-null assertion.
 */
class NoteEditText(context: Context?, attrs: AttributeSet?) : AppCompatEditText(context!!, attrs) {
    /**
     * While this is null, HTML and selection updates are silently dropped.
     */
    var listener: NoteEditTextListener? = null

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        emitHtml()
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // The raw selection range is forwarded, with nothing added, after the base class has
        // updated its state.
        listener?.onSelectionChanged(selStart, selEnd)
    }

    fun emitHtml() {
        // With no text at all, nothing is emitted, not even the empty string.
        val text: Editable = this.text ?: return
        // Empty text emits an empty string, so clearing the field also clears the listener's
        // HTML.
        if (text.toString() == "") { listener?.onHtmlChanged(""); return }
        try {
            // Each line becomes its own paragraph. The replacements match bold text at fixed
            // relative sizes, with either a comma or a dot in the size, so a 1,50em or 1.50em
            // bold run becomes h1. Any other size or format stays a span.
            var html = HtmlCompat.toHtml(text, HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
                .replace(Regex("<span style=\"font-size:1[,.]50em;\"><b>(.*?)</b></span>"), "<h1>$1</h1>")
                .replace(Regex("<span style=\"font-size:1[,.]40em;\"><b>(.*?)</b></span>"), "<h2>$1</h2>")
                .replace(Regex("<span style=\"font-size:1[,.]30em;\"><b>(.*?)</b></span>"), "<h3>$1</h3>")
                .replace(Regex("<span style=\"font-size:1[,.]20em;\"><b>(.*?)</b></span>"), "<h4>$1</h4>")
                .replace(Regex("<span style=\"font-size:1[,.]10em;\"><b>(.*?)</b></span>"), "<h5>$1</h5>")
            // On success the listener receives the whole note as HTML, not a diff.
            listener?.onHtmlChanged(html)
        } catch (e: Exception) {
            // A failed conversion is swallowed, and the listener keeps its previous HTML.
            e.localizedMessage
        }
    }

    fun setSpan(type: SpanType) {
        val text = text ?: return
        // The range is captured before any span is changed, so later steps can compare against the
        // original selection.
        val selection = selectionStart to selectionEnd
        // A bare cursor changes nothing and emits no HTML.
        if (selectionEnd == selectionStart) { return }

        fun applySpan(span: CharacterStyle) {
            // INCLUSIVE_INCLUSIVE makes text typed at either edge of the range take the style as
            // well.
            text.setSpan(span, selection.first, selection.second,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        // Underline, strikethrough and background match by class. The else branch covers bold,
        // italic, bold-italic and normal, and keeps only StyleSpans whose style equals type.style,
        // so applying italic over bold text does not find the bold span.
        val spans: Array<out CharacterStyle> = when (type) {
            SpanType.UNDERLINE -> {
                text.getSpans(selection.first, selection.second, UnderlineSpan::class.java)
            }
            SpanType.STRIKETHROUGH -> {
                text.getSpans(selection.first, selection.second, StrikethroughSpan::class.java)
            }
            SpanType.BACKGROUND_COLOR -> {
                text.getSpans(selection.first, selection.second, BackgroundColorSpan::class.java)
            }
            else -> {
                text.getSpans(selection.first, selection.second, StyleSpan::class.java)
                    .filter { it.style == type.style }
                    .toTypedArray()
            }
        }

        // Each matching span is removed and re-added only on the side outside the selection. For
        // example, a span over 0..10 with selection 4..12 returns as 0..4, with selection 0..6 it
        // returns as 6..10, and with selection 3..7 it splits into 0..3 and 7..10. A selection
        // covering the whole span leaves it removed.
        if (spans.isNotEmpty()) {
            spans.forEach {
                val spanStart = text.getSpanStart(it)
                val spanEnd = text.getSpanEnd(it)
                // The selection is read again on each pass rather than taken from the pair
                // captured above.
                val selectionStart = this.selectionStart
                val selectionEnd = this.selectionEnd
                text.removeSpan(it)
                text.setSpan(0, this.selectionStart, this.selectionEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                if (selectionStart > spanStart && selectionEnd >= spanEnd) {
                    text.setSpan(it, spanStart, selectionStart, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                } else if (selectionStart <= spanStart && selectionEnd < spanEnd) {
                    text.setSpan(it, selectionEnd, spanEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                } else if (selectionStart > spanStart && selectionEnd < spanEnd) {
                    // The two pieces need two distinct span objects. EXCLUSIVE_INCLUSIVE keeps
                    // text typed at a piece's start from taking the style.
                    copySpan(it)?.let {
                        text.setSpan(it, spanStart, selectionStart,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    }
                    copySpan(it)?.let {
                        text.setSpan(it, selectionEnd, spanEnd,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    }
                }
            }
        }
        else {
            // A reversed selection, with its end before its start, gets no new span.
            if (selection.first < selection.second) {
                applySpan(type.defaultSpan())
            }
        }
        emitHtml()
    }

    /**
     * If any background span overlaps the range, every such span is taken off whole, even beyond
     * the range, and NoteManager's stored selection is reset to 0..0. Otherwise a new background
     * span is set, but only over a non-empty range that ends within the text.
     */
    fun toggleBackgroundColor(spanStart1: Int, spanEnd1: Int) {
        val text = this.text ?: return
        val selectedText = text.toString()
        if (spanStart1 == spanEnd1) {
            return
        }

        val spans = text.getSpans(spanStart1, spanEnd1, BackgroundColorSpan::class.java)
        if (spans.isNotEmpty()) {
            for (span in spans) {
                val spanStart = text.getSpanStart(span)
                val spanEnd = text.getSpanEnd(span)
                text.removeSpan(span)
                text.setSpan(0, spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                NoteManager.selectionStart = 0

                NoteManager.selectionEnd = 0
            }
        } else {
            val selectedTextLength = text.length
            val span = SpanType.BACKGROUND_COLOR.defaultSpan()

            // For example, with 10 characters, 2..10 is applied, while 2..11 and 5..5 are skipped.
            if (spanStart1 < spanEnd1 && spanEnd1 <= selectedTextLength) {
                text.setSpan(span, spanStart1, spanEnd1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        emitHtml()
    }

    fun SpanType.defaultSpan(): CharacterStyle {
        // From Android 12 the colour comes from the theme attribute; on older versions it is the
        // fixed colour resource.
        val colorID = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {  ViewUtils.resolveColorAttr(R.attr.colorPrimary, context) }
        else {  resources.getColor(R.color.colorPrimary) }
        // A new object is created on every call, so each range gets its own span.
        return when (this) {
            SpanType.BOLD -> StyleSpan(Typeface.BOLD)
            SpanType.ITALIC -> StyleSpan(Typeface.ITALIC)
            SpanType.BOLD_ITALIC -> StyleSpan(Typeface.BOLD_ITALIC)
            SpanType.UNDERLINE -> UnderlineSpan()
            SpanType.STRIKETHROUGH -> StrikethroughSpan()
            SpanType.NORMAL -> StyleSpan(Typeface.NORMAL)
            SpanType.BACKGROUND_COLOR -> BackgroundColorSpan(colorID)
        }
    }

    fun copySpan(span: Any): CharacterStyle? {
        return when (span) {
            is StyleSpan -> StyleSpan(span.style)
            is UnderlineSpan -> UnderlineSpan()
            is StrikethroughSpan -> StrikethroughSpan()
            is BackgroundColorSpan -> BackgroundColorSpan(resources.getColor(R.color.colorPrimary))
            else -> null
        }
    }
}
