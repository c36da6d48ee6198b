/*
 * Collects top-level helpers for the note editor: text cleanup, Markdown and HTML rendering into
 * TextViews and EditTexts, word limits, keyboard and button-visibility changes on a
 * NewNoteFragmentBinding, and width animations. A second group builds NoteRequest objects for
 * upload from a NoteListItem or NoteDB plus its task list, encoding content and photos as JSON
 * with Gson and passing dates through DataBaseManager.normalizeDateString and then
 * convertDateFormat. The reverse path, convertToArrayNoteDB with convertNoteToNoteDB and
 * Folder.toFolderDB, turns a server Note array into NoteDB, Task, Audio and FolderDB records and
 * hands them to a callback. Model, service, theme and palette choices read AppPreference,
 * NoteManager and NoteSync on every call, so their results follow whatever those shared values
 * hold at that moment. Chat helpers convert between ChatAI, Content and Conversation in both
 * directions.
 */
package com.teldebex.noteai.utils

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.teldebex.noteai.NoteApplication
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseFragmentNote
import com.teldebex.noteai.databinding.NewNoteFragmentBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.Audio
import com.teldebex.noteai.manager.database.model.AudioSpeakerItem
import com.teldebex.noteai.manager.database.model.Content
import com.teldebex.noteai.manager.database.model.Conversation
import com.teldebex.noteai.manager.database.model.FolderDB
import com.teldebex.noteai.manager.database.model.NoteDB
import com.teldebex.noteai.manager.database.model.Task
import com.teldebex.noteai.manager.sync.NoteSync
import com.teldebex.noteai.model.Messages
import com.teldebex.noteai.model.NoteItem
import com.teldebex.noteai.model.NoteRequest
import com.teldebex.noteai.model.chatAI.ChatAI
import com.teldebex.noteai.model.history.History
import com.teldebex.noteai.model.note.Folder
import com.teldebex.noteai.model.note.Note
import com.teldebex.noteai.model.note.NoteListItem
import com.teldebex.noteai.ui.newNote.newnote.NewNoteAdapter
import com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote.NewNoteFragmentViewModel
import io.realm.RealmList
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.commonmark.node.Node
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer

// Returns the whole text as a single chunk
fun splitText(text: String?, chunkSize: Int): List<String>? {
    return if (text == null) {
        null
    } else {
        val result = ArrayList<String>()
        result.add(text)
        result
    }
}

/**
 * Encodes the receiver to UTF-8 bytes and decodes them with the same charset, so the result is a
 * new String built from those bytes; an empty receiver skips the round trip and returns an empty
 * literal.
 */
fun String.convertToUTF8(): String {
    return if (this != "") String(
        this.toByteArray(Charsets.UTF_8),
        Charsets.UTF_8
    ) else ""
}


/**
 * Strips the Markdown markers "###", "**" and "#" first, then every tag matched by the non-greedy
 * "<.*?>", so "<b>**Hi**</b>" becomes "Hi"; because "." does not match a newline, a tag split
 * across lines is left in place.
 */
fun removeHtmlTags(input: String): String {
    var result =
        input.replace("###", "").replace("**", "").replace("#", "")
    val regex = "<.*?>"
    result = result.replace(regex.toRegex(), "")
    return result
}

/**
 * Adds removal of the two non-breaking-space entities to removeHtmlTags, so an input such as
 * "<p>&nbsp;</p>" reduces to an empty string.
 */
fun checkTextWithSpaceHtml(input: String): String {
    val plainText = removeHtmlTags(input)
        .replace("&nbsp;", "")
        .replace("&#160;", "")
    return plainText
}

fun getString(resource: Int): String {
    return NoteApplication.appContext.getString(resource)
}

/**
 * Text that containsHtmlTags accepts (which includes any "**" or "###") goes through CommonMark to
 * HTML and then HtmlCompat; anything else is set as plain text unchanged.
 */
fun TextView.displayTextHtml(text: String) {
    if (text.containsHtmlTags()) {
        // Replacing each run of four spaces with entities keeps CommonMark from reading an
        // indented line as an indented code block and keeps the spacing visible in the rendered
        // text.
        val fixedText = text.replace("    ", "&nbsp;&nbsp;&nbsp;&nbsp;")
        val document: Node = Parser.builder().build().parse(fixedText)
        val htmlContent = HtmlRenderer.builder().build().render(document)
        // Paragraph tags are removed before HtmlCompat because legacy mode separates block
        // elements such as paragraphs with blank lines.
        this.text = HtmlCompat.fromHtml(removeTagP(htmlContent), HtmlCompat.FROM_HTML_MODE_LEGACY)
    } else {
        this.text = text
    }
}

/**
 * U+FFFD (replacement character) and U+FFFC (object replacement character) are dropped before
 * deciding between HTML and plain display.
 */
fun TextView.showHtml(text: String) {
    val newText = text.replace("\uFFFD", "")
        .replace("\uFFFC", "")
    if (newText.containsHtmlTags()) {
        val spanned = HtmlCompat.fromHtml(newText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // HtmlCompat output can end with newlines from closing block tags; trimTrailing removes
        // them while keeping the styling spans of the remaining text.
        this.text = spanned.trimTrailing()
    } else {
        this.text = newText.trim()
    }
}

/**
 * Walks back from the end while the character is at or below the space code point, which covers
 * spaces, tabs, newlines and other control characters; for "ab \n" the index stops at 2 and "ab"
 * is returned.
 */
fun CharSequence.trimTrailing(): CharSequence {
    var index = length
    while (index > 0 && this[index - 1] <= ' ') {
        index--
    }
    // When nothing was trimmed the same instance is returned; otherwise subSequence of a Spanned
    // keeps the spans that fall inside the kept range.
    return if (index < length) subSequence(0, index) else this
}

/**
 * Same cleanup and HTML test as TextView.showHtml, but no trimming is applied, so trailing
 * newlines from HtmlCompat stay in the editable text.
 */
fun EditText.showHtml(text: String) {
    val newText = text.replace("\uFFFD", "")
        .replace("\uFFFC", "")
    if (newText.containsHtmlTags()) {
        this.setText(HtmlCompat.fromHtml(newText, HtmlCompat.FROM_HTML_MODE_LEGACY))
    } else {
        this.setText(newText)
    }
}

/**
 * The Markdown markers return true before the regex runs, so "**bold**" counts as markup even with
 * no angle brackets.
 */
fun String.containsHtmlTags(): Boolean {
    if (this.contains("**") || this.contains("###")) {
        return true
    }
    // Matches "<", then any mix of double-quoted strings, single-quoted strings or characters
    // other than quotes and ">", then ">"; "1<2" has no closing bracket and gives false, while "a
    // < b > c" gives true.
    val htmlTagPattern = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>".toRegex()
    return htmlTagPattern.containsMatchIn(this)
}

/**
 * The opening pattern accepts attributes after "p", so '<p class="x">' is removed as well as a
 * bare "<p>".
 */
fun removeTagP(input: String): String {
    return input.replace("<p\\s*[^>]*>".toRegex(), "")
        .replace("</p>", "")
}

/**
 * Same pipeline as displayTextHtml but returns the HTML string instead of setting a view.
 */
fun getTextHtml(text: String): String {
    val fixedText = text.replace("    ", "&nbsp;&nbsp;&nbsp;&nbsp;")
    val document: Node = Parser.builder().build().parse(fixedText)
    val htmlContent = HtmlRenderer.builder().build().render(document)
    return removeTagP(htmlContent)
}

/**
 * NFD splits accented letters into a base letter plus combining marks, and the regex deletes the
 * marks, so "é" becomes "e".
 */
fun String.deAccent(): String {
    val nfdNormalizedString = Normalizer.normalize(this, Normalizer.Form.NFD)
    val pattern: Pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
    return pattern.matcher(nfdNormalizedString).replaceAll("")
}

/**
 * The cast requires that the Spanned returned by HtmlCompat is also a Spannable; if it is not, a
 * ClassCastException is thrown.
 */
fun convertToSpannable(textMarkDown: String): Spannable {
    Log.e("spannableText", "doc=$textMarkDown")
    val spannableText = HtmlCompat.fromHtml(textMarkDown, HtmlCompat.FROM_HTML_MODE_LEGACY)
    return spannableText as Spannable
}

/**
 * Unlike getTextHtml, this keeps paragraph tags and does not rewrite runs of four spaces, so
 * indented lines follow normal CommonMark rules.
 */
fun convertToHtml(textMarkDown: String): String {
    val parser: Parser = Parser.builder().build()
    val document: Node = parser.parse(textMarkDown)
    val htmlRenderer: HtmlRenderer = HtmlRenderer.builder().build()
    val doc = htmlRenderer.render(document)

    return doc
}

/**
 * Entities and tags are removed before the last filter; if the filter ran first, "&nbsp;" would
 * survive as "nbsp" and "<b>" as "b". The final class keeps only ASCII letters, digits, whitespace
 * and "+", so "Café <i>ok</i>!" becomes "Caf ok".
 */
fun removeSpecialCharactersAndHtml(input: String): String {
    val cleanedText = input
        .replace("&#160;", "")
        .replace("&nbsp;", "")
        .replace("\n", "")
        .replace("&#9;", "")
        .replace("<.*?>".toRegex(), "")
        .replace("[^a-zA-Z0-9\\s+]".toRegex(), "")
    return cleanedText
}

/**
 * Removes only the last closing paragraph tag: "<p>a</p><p>b</p>" becomes "<p>a</p><p>b".
 */
fun removeTagPLastIndex(input: String): String {
    var str = input
    val lastIndex = str.lastIndexOf("</p>")
    if (lastIndex != -1) {
        str = str.substring(0, lastIndex) + str.substring(lastIndex + "</p>".length)
    }
    return str
}

/**
 * Counts runs of non-whitespace after trimming, so "  a  b\nc " gives 3.
 */
fun countWord(content: String): Int {
    val trimmed = content.trim()
    // Without this early return, splitting an empty string would yield one empty element and
    // report 1 word.
    if (trimmed.isEmpty()) {
        return 0
    }
    return trimmed.split("\\s+".toRegex()).size
}

/**
 * Returns false once the word count passes the limit for the user's tier; a count equal to the
 * limit is still allowed.
 */
fun checkWord(content: String): Boolean {
    Log.e("WORD", "==${countWord(content)}")
    // When NoteManager.checkIap() is true the limit is 2100 words, otherwise 500.
    if (NoteManager.checkIap()) {
        if (countWord(content) > 2100) {
            return false
        }

    } else {
        if (countWord(content) > 500) {
            return false
        }
    }
    return true
}

/**
 * Focuses the field and moves the caret to the end right away, then asks the input method to show
 * the keyboard after 300 ms so the focus change has settled first; any exception is only printed.
 */
fun showSoftKeyboard(context: Context, editText: EditText) {
    try {
        editText.requestFocus()
        editText.setSelection(editText.text.length)
        // The delayed Runnable holds the context and the EditText until it runs.
        editText.postDelayed(
            {
                val inputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(editText, 0)

            }, 300
        )


    } catch (ex: NullPointerException) {
        ex.printStackTrace()
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}


/**
 * Exact inverse of visibleTextFormat for all eight bottom-bar buttons: hides the four style
 * buttons and the back button, and shows add-box, quiz and flash.
 */
fun hiddenTextFormat(binding: NewNoteFragmentBinding, hasAudio: Boolean) {
    binding.viewBottom.btnBold.visibility = View.GONE
    binding.viewBottom.btnItalic.visibility = View.GONE
    binding.viewBottom.btnStrike.visibility = View.GONE
    binding.viewBottom.btnUnderline.visibility = View.GONE
    binding.viewBottom.btnAddBox.visibility = View.VISIBLE
    binding.viewBottom.btnQuiz.visibility = View.VISIBLE
    binding.viewBottom.btnFlash.visibility = View.VISIBLE
    binding.viewBottom.btnBackFormat.visibility = View.GONE
}

/**
 * Shows bold, italic, strike, underline and the back button, and hides add-box, quiz and flash;
 * calling hiddenTextFormat restores the other state.
 */
fun visibleTextFormat(binding: NewNoteFragmentBinding) {
    binding.viewBottom.btnBold.visibility = View.VISIBLE
    binding.viewBottom.btnItalic.visibility = View.VISIBLE
    binding.viewBottom.btnStrike.visibility = View.VISIBLE
    binding.viewBottom.btnUnderline.visibility = View.VISIBLE
    binding.viewBottom.btnAddBox.visibility = View.GONE
    binding.viewBottom.btnBackFormat.visibility = View.VISIBLE
    binding.viewBottom.btnQuiz.visibility = View.GONE
    binding.viewBottom.btnFlash.visibility = View.GONE
}

/**
 * Returns true as soon as any task row shows real text; rows outside the adapter's task count are
 * never checked.
 */
fun checkCheckBoxNotNull(binding: NewNoteFragmentBinding, adapter: NewNoteAdapter): Boolean {
    val listSize = adapter.tasks.size
    var haveTaskNotNull = false
    var i = 0
    while (i < listSize) {
        val viewHolder =
            binding.listView.findViewHolderForAdapterPosition(i) as? NewNoteAdapter.NewNoteViewHolder
        // findViewHolderForAdapterPosition returns null for rows that are not currently bound, and
        // toString on the null chain yields the text "null", which the next line treats as empty,
        // so only visible rows can make this true.
        val contentTask = viewHolder?.binding?.title?.text?.trim().toString()
        // "add" is excluded along with empty and "null" text, so a row showing exactly that text
        // does not count as a filled task.
        if (contentTask != "" && contentTask != "add" && contentTask != "null") {
            haveTaskNotNull = true
            break
        }
        ++i
    }
    return haveTaskNotNull
}

/**
 * Returns the ask-AI bar to its idle state: send button visible, progress animation and stop
 * control hidden.
 */
fun resetStatusAI(binding: NewNoteFragmentBinding) {
    binding.viewAskAIInclude.btnSendAI.visibility = View.VISIBLE
    binding.viewAskAIInclude.animationCreating.visibility = View.GONE
    binding.viewAskAIInclude.viewStopApi.visibility = View.GONE
}

/**
 * A selection exists only when the shared start and end offsets in NoteManager differ; equal
 * offsets mean a bare caret.
 */
fun checkIsSelection(): Boolean {
    return NoteManager.selectionStart != NoteManager.selectionEnd
}

/**
 * Replaces the range start to end in the title EditText of the task row at position, if that row
 * is currently bound; a row that is not bound is only logged.
 */
fun replaceItem(
    position: Int,
    start: Int,
    end: Int,
    textReplace: String,
    adapter: NewNoteAdapter,
    binding: NewNoteFragmentBinding
) {
    if (position >= 0 && position < adapter.tasks.size) {
        binding.listView.findViewHolderForAdapterPosition(position).let {
            val viewHolder =
                it as? NewNoteAdapter.NewNoteViewHolder
            val editText = viewHolder?.binding?.title
            if (editText != null) {
                val editable: Editable? = editText.text
                // Only end is checked against the text length; callers must pass 0 <= start <=
                // end, or Editable.replace throws.
                if (editable != null && end <= editable.length) {
                    editable.replace(start, end, textReplace)
                }
            } else {
                Log.e("TAG", "replaceItem==null")
            }
        }
    }
}

/**
 * Inserts textReplace at offset end of the row's title, leaving existing text in place: with
 * "hello" and end 5, inserting " world" gives "hello world".
 */
fun insertItem(
    position: Int,
    start: Int,
    end: Int,
    textReplace: String,
    adapter: NewNoteAdapter,
    binding: NewNoteFragmentBinding
) {
    if (position >= 0 && position < adapter.tasks.size) {
        binding.listView.findViewHolderForAdapterPosition(position).let {
            val viewHolder =
                it as? NewNoteAdapter.NewNoteViewHolder
            val editText = viewHolder?.binding?.title
            if (editText != null) {
                val editable: Editable? = editText.text
                if (editable != null && end <= editable.length) {
                    editable.insert(end, textReplace)
                }
            } else {
                Log.e("TAG", "replaceItem==null")
            }
        }
    }
}

/**
 * Sets the command list height from a dp value converted by convertDpToInt and turns on the
 * vertical fading edge.
 */
fun setHeightViewCmd(height: Float, binding: NewNoteFragmentBinding, context: Context) {
    binding.viewAIInclude.listCmd.layoutParams.height = convertDpToInt(height, context)
    binding.viewAIInclude.listCmd.isVerticalFadingEdgeEnabled = true
}

/**
 * Animates the view's layout width from its current measured width to targetWidth over 250 ms; a
 * view not yet laid out has width 0, so the animation starts from 0.
 */
fun expandView(view: View, targetWidth: Int) {
    val initialWidth = view.width
    val s = "initialWidth=${initialWidth}--targetWidth=${targetWidth}"
    Log.e("expandView", s)
    val animator = ValueAnimator.ofInt(initialWidth, targetWidth)
    animator.addUpdateListener { valueAnimator ->
        val value = valueAnimator.animatedValue as Int
        val layoutParams = view.layoutParams
        layoutParams.width = value
        // Reassigning layoutParams on each frame is what makes the view lay out again with the new
        // width.
        view.layoutParams = layoutParams
    }
    animator.duration = 250
    animator.start()
}

/**
 * Same 250 ms width animation as expandView, but it also fixes the height at the value read before
 * starting.
 */
fun shrinkView(view: View, targetWidth: Int) {
    val initialWidth = view.width
    val height = view.height
    val animator = ValueAnimator.ofInt(initialWidth, targetWidth)
    animator.addUpdateListener { valueAnimator ->
        val value = valueAnimator.animatedValue as Int
        val layoutParams = view.layoutParams
        layoutParams.width = value
        // Pinning the height keeps the view at its starting height while the width changes,
        // instead of letting wrap_content content resize it.
        layoutParams.height = height
        view.layoutParams = layoutParams
    }
    animator.duration = 250
    animator.start()
}

/**
 * Wraps the prompt as a single message with role "user"; no system or earlier messages are added.
 */
fun messageNoteAI(content: String): ArrayList<Messages> {
    val messages = arrayListOf<Messages>()
    val message = Messages()
    message.role = "user"
    message.content = content
    messages.add(message)
    return messages
}

/**
 * Returns "gpt-4o" only when the preference is on and NoteManager.checkIap() is true;
 * getModelEvent and getService test the same condition, so the three results always agree.
 */
fun getModel(): String {
    return if (AppPreference.isGpt4o && NoteManager.checkIap()) {
        "gpt-4o"
    } else {
        "newwaylabs-1.0"
    }
}

/**
 * Label for the same choice as getModel.
 */
fun getModelEvent(): String {
    return if (AppPreference.isGpt4o && NoteManager.checkIap()) {
        "GPT4"
    } else {
        "AI note"
    }
}

/**
 * Service name for the same choice as getModel.
 */
fun getService(): String {
    return if (AppPreference.isGpt4o && NoteManager.checkIap()) {
        "azure"
    } else {
        "newwaylabs"
    }
}

fun String.toRequestBodyString(): RequestBody {
    // The body is sent as text/plain.
    return toRequestBody("text/plain".toMediaTypeOrNull())
}

/**
 * Copies text and the user flag into a new Content; sources are appended only when the ChatAI list
 * is not null.
 */
fun convertChatAIToContentRealm(chatAI: ChatAI): Content {
    val content = Content()
    content.content = chatAI.title
    content.isUser = chatAI.isUser
    chatAI.sources?.let { content.source.addAll(it) }
    return content
}

/**
 * Reverses the input order and makes one History per Conversation, titled with its first content
 * and subtitled with its last, so a conversation with one entry gets the same text in both.
 */
fun convertToHistory(conver: List<Conversation>): ArrayList<History> {
    val historyList = arrayListOf<History>()
    val listSorted = conver.reversed()
    listSorted.forEach {
        val history = History()
        history.id = it.conversationId
        history.date = calculateDateDifference { it.date }
        it.content.first()?.let { first -> history.title = first.content }
        it.content.last()?.let { last -> history.subtitle = last.content }
        historyList.add(history)
    }
    return historyList
}

/**
 * Builds one ChatAI per Content in stored order; sources are always initialized to a list before
 * copying, so every result has a non-null sources list, empty when the Content had none.
 */
fun convertConversationToChatAI(conver: Conversation): ArrayList<ChatAI> {
    val listChat = arrayListOf<ChatAI>()
    conver.content.forEach {
        val chatAI = ChatAI()
        chatAI.title = it.content
        chatAI.isUser = it.isUser
        val source = it.source
        if (chatAI.sources == null) {
            chatAI.sources = arrayListOf()
        }
        source.forEach { it2 ->
            chatAI.sources?.add(it2)
        }
        listChat.add(chatAI)
    }
    // This second pass only logs the copied sources and does not change the list.
    listChat.forEach {
        it.sources?.forEach { it2 ->
            Log.e("conversationId", "source=$it2")
        }
    }
    return listChat
}

/**
 * Only the content list is filled in; other Conversation fields keep the defaults of a new
 * Conversation.
 */
fun convertChatAIListToConversationRealm(chatAIList: List<ChatAI>): Conversation {
    val conversation = Conversation()
    val contentList = RealmList<Content>()
    for (chatAI in chatAIList) {
        contentList.add(convertChatAIToContentRealm(chatAI))
    }
    conversation.content = contentList

    return conversation
}

/**
 * Negative stored counts are shown as "0".
 */
fun getCurrentMessage(): String {
    return if (AppPreference.times_ai >= 0) AppPreference.times_ai.toString() else "0"
}

/**
 * Checks only the preference, not NoteManager.checkIap(), so it can return "GPT4" while getModel
 * returns the non-GPT model.
 */
fun getModelGpt(): String {
    return if (AppPreference.isGpt4o) {
        "GPT4"
    } else {
        "AI note"
    }
}

/**
 * Maps the checkbox flag to the mode name used in event names such as "message_send_" plus this
 * value.
 */
fun getNoteMode(isShowCheckBox: Boolean): String {
    return if (isShowCheckBox) {
        "task_mode"
    } else {
        "note_mode"
    }
}

/**
 * Produces a JSON array of NoteItem: in checkbox mode one item per task that has text and is not
 * the add-row placeholder, with checked as 1 or 0; otherwise a single item holding the subtitle,
 * or "[]" when the subtitle is null.
 */
private fun getContentRequest(
    tasks: ArrayList<Task>,
    subtitle: String?,
    isShowedCheckbox: Boolean
): String {
    val contentList = arrayListOf<NoteItem>()
    if (isShowedCheckbox) {
        if (tasks.size != 0) {
            tasks.forEach {
                // Blank titles and add-main-task rows are skipped, so tasks of blank, "Milk" and
                // the placeholder produce a one-element array.
                if (it.title.trim().toString() != "" && !it.isAddMainTask)
                    contentList.add(NoteItem().apply {
                        value = it.title.trim().toString()
                        checked = if (it.isChecked) 1 else 0
                    })
            }
        }
    } else {
        subtitle?.let {
            contentList.add(NoteItem().apply {
                value = it
            })
        }
    }
    val gson = Gson()
    return gson.toJson(contentList)
}

/**
 * Encodes the photo list as a JSON array of strings.
 */
private fun getPhotoRequest(
    photos: List<String>
): String {
    val gson = Gson()
    return gson.toJson(photos)
}

/**
 * Builds the upload request for a NoteListItem, filling missing dates from other values, adding
 * the stored audio id for noteId if there is one, and encoding tasks and photos as JSON.
 */
fun getNoteRequest(
    note: NoteListItem,
    tasks: ArrayList<Task>,
    background: String,
    color: String,
    noteId: String,
    photos: String?
): NoteRequest {
    Log.e("TAG", "getNoteRequest=created_at=${note.dateSaveNote}==update_at==${note.updated_at}")
    val noteRequest = NoteRequest()
    // A missing created date falls back to the update date, or to the current time when both are
    // missing; a missing update date then takes the created value, so a note with no dates gets
    // the same time in both fields.
    val dateSave =
        if (note.dateSaveNote.toString() == "null") {
            if (note.updated_at.toString() == "null") getCurrentDateTime() else note.updated_at
                ?: getCurrentDateTime()
        } else {
            note.dateSaveNote
        }
    val dateUpdate =
        if (note.updated_at.toString() == "null") dateSave?.toString() ?: getCurrentDateTime()
        else note.updated_at
    // Both dates are normalized first and then passed to convertDateFormat, which accepts the
    // dashed form unchanged and converts the compact form.
    val dateSaveNote = DataBaseManager.normalizeDateString(dateSave.toString())
    val dateUpdateNote = DataBaseManager.normalizeDateString(dateUpdate.toString())
    Log.e(
        "datesync",
        "dateSaveNote=${dateSaveNote}" + "--update=" + "${dateUpdateNote}"
    )

    noteRequest.title = note.title
    noteRequest.content = getContentRequest(tasks, note.subTitle, note.isShowedCheckbox)
    noteRequest.type = if (note.isShowedCheckbox) "checkbox" else "text"
    noteRequest.background = background
    noteRequest.color = color
    noteRequest.note_id = noteId
    noteRequest.created_at = convertDateFormat(dateSaveNote)
    noteRequest.updated_at = convertDateFormat(dateUpdateNote)
    noteRequest.pin = note.pin
    note.folder?.let { noteRequest.folder_id = it._id.toString() }
    if (note.tags.isNotEmpty()) {
        noteRequest.tags = note.tags.joinToString(",")
    }
    // YouTube fields are sent only when the URL is neither empty nor the text "null", and the
    // transcript travels with the URL.
    if (note.youtube_url != "" && note.youtube_url != "null") {
        noteRequest.youtube_url = note.youtube_url
        noteRequest.youtube_transcript_text = note.youtube_transcript_text
    }
    val audio = DataBaseManager.getAudio(noteId)
    if (audio != null) {
        Log.e("TAG", "audio_id=${audio.audioId}")
        noteRequest.audio_id = audio.audioId
    } else {
        Log.e("TAG", "audio_id=null")
    }
    noteRequest.device_id = NoteManager.device_id
    noteRequest.delete_at = note.delete_at
    if (photos != null && photos != "") {
        // Photos are stored as one string joined with "<,>", so "a<,>b" is sent as a JSON array of
        // "a" and "b".
        val array = photos.split("<,>")
        if (array.isNotEmpty()) {
            noteRequest.photos = getPhotoRequest(array)
        }
    }
    return noteRequest
}


/**
 * Same request as getNoteRequest, built from a NoteDB; dates are passed through without the
 * fallback chain, so whatever the stored values are is what gets normalized.
 */
fun getNoteRequestWithPin(
    note: NoteDB,
    tasks: ArrayList<Task>,
    background: String,
    color: String,
    noteId: String,
    photos: String?
): NoteRequest {
    val noteRequest = NoteRequest()
    noteRequest.title = note.title
    noteRequest.content = getContentRequest(tasks, note.subTitle, note.isShowedCheckbox)
    noteRequest.type = if (note.isShowedCheckbox) "checkbox" else "text"
    noteRequest.background = background
    noteRequest.color = color
    noteRequest.note_id = noteId
    noteRequest.created_at = convertDateFormat(
        DataBaseManager.normalizeDateString(note.dateSaveNote.toString())
    )
    noteRequest.updated_at = convertDateFormat(
        DataBaseManager.normalizeDateString(note.updated_at.toString())
    )
    noteRequest.pin = note.pin
    // The audio lookup uses the note's own idNote rather than the noteId argument, and audio_id is
    // set only when a record exists.
    val audio = DataBaseManager.getAudio(note.idNote)
    val audioId: Int? = audio?.audioId
    audioId?.let { noteRequest.audio_id = it }
    noteRequest.device_id = NoteManager.device_id
    noteRequest.delete_at = note.deleted_at
    note.folder?.let { noteRequest.folder_id = it._id.toString() }
    if (note.tags.isNotEmpty()) {
        noteRequest.tags = note.tags.joinToString(",")
    }
    if (note.youtube_url != "" && note.youtube_url != "null") {
        noteRequest.youtube_url = note.youtube_url
        noteRequest.youtube_transcript_text = note.youtube_transcript_text
    }
    if (photos != null && photos != "") {
        val array = photos.split("<,>")
        if (array.isNotEmpty()) {
            noteRequest.photos = getPhotoRequest(array)
        }
    }
    return noteRequest
}

/**
 * Variant for a NoteListItem whose audio id is already known: no database lookup, and no date
 * fallback.
 */
fun getNoteRequestWithAudio(
    note: NoteListItem,
    audioId: Int,
    tasks: ArrayList<Task>,
    background: String,
    color: String,
    noteId: String,
    photos: String?
): NoteRequest {
    val noteRequest = NoteRequest()
    noteRequest.title = note.title
    noteRequest.content = getContentRequest(tasks, note.subTitle, note.isShowedCheckbox)
    noteRequest.type = if (note.isShowedCheckbox) "checkbox" else "text"
    noteRequest.background = background
    noteRequest.color = color
    noteRequest.note_id = noteId
    noteRequest.created_at = convertDateFormat(
        DataBaseManager.normalizeDateString(note.dateSaveNote.toString())
    )
    noteRequest.updated_at = convertDateFormat(
        DataBaseManager.normalizeDateString(note.updated_at.toString())
    )
    noteRequest.pin = note.pin
    noteRequest.audio_id = audioId
    noteRequest.device_id = NoteManager.device_id
    noteRequest.delete_at = note.delete_at
    if (note.youtube_url != "" && note.youtube_url != "null") {
        noteRequest.youtube_url = note.youtube_url
        noteRequest.youtube_transcript_text = note.youtube_transcript_text
    }
    note.folder?.let { noteRequest.folder_id = it._id.toString() }
    if (note.tags.isNotEmpty()) {
        noteRequest.tags = note.tags.joinToString(",")
    }
    if (photos != null && photos != "") {
        val array = photos.split("<,>")
        if (array.isNotEmpty()) {
            noteRequest.photos = getPhotoRequest(array)
        }
    }
    return noteRequest
}

/**
 * Returns a string already in strict "yyyy-MM-dd HH:mm:ss" form unchanged, converts the compact
 * "yyyyMMdd HH:mm:ss" form to that layout, and returns any other input, or null, as given.
 */
fun convertDateFormat(inputDateStr: String?): String? {
    // Định dạng đầu vào mới
    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    inputFormat.isLenient = false  // Đặt lenient thành false
    if (inputDateStr == null) {
        return inputDateStr
    }

    // parse(String) only has to match a leading prefix, so text after the seconds does not cause a
    // failure and is kept in the returned string.
    return try {
        // Kiểm tra nếu chuỗi đã ở định dạng đầu vào mới, trả về luôn
        inputFormat.parse(inputDateStr)
        inputDateStr
    } catch (e: Exception) {
        // The compact parser is lenient by default, unlike the strict one above.
        try {
            // Parse chuỗi đầu vào theo định dạng đầu ra hiện tại
            val date = SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.ENGLISH).parse(inputDateStr)
            // Chuyển đổi sang định dạng đầu vào mới
            inputFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            inputDateStr // Trả về chuỗi gốc nếu có lỗi
        }
    }
}

/**
 * A stored darkthemes value of 1 or -1 always gives false; any other value follows the system
 * night mode.
 */
fun checkIsDarkMode(context: Context): Boolean {
    return AppPreference.darkthemes != 1
            && AppPreference.darkthemes != -1
            && isDarkMode(context)
}

/**
 * Masks uiMode down to its night bits and compares them with the "yes" value.
 */
fun isDarkMode(context: Context): Boolean {
    return context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

/**
 * Both palettes hold 17 entries in matching positions, so an index found in one selects the same
 * slot in the other; the lookup uses the palette for the current mode.
 */
fun getIndexColor(context: Context): Int {
    val originalColor = arrayListOf(
        "FFFFFF",
        "FFCDD2",
        "F8BBD0",
        "E1BEE7",
        "D1C4E9",
        "C5CAE9",
        "BBDEFB",
        "B3E5FC",
        "B2EBF2",
        "B2DFDB",
        "C8E6C9",
        "DCEDC8",
        "F0F4C3",
        "FFF9C4",
        "FFECB3",
        "FFE0B2",
        "FFCCBC",
    )
    val originalColorDark = arrayListOf(
        "FFFFFF",
        "A02828",
        "831951",
        "4A148C",
        "311B92",
        "1A237E",
        "0D47A1",
        "01579B",
        "006064",
        "004D40",
        "1B5E20",
        "33691E",
        "827717",
        "DC8539",
        "AF6F3E",
        "B84D13",
        "AE340F",
    )
    // NoteSync.saveColor must match an entry exactly, including case and without a leading "#"; an
    // unmatched value gives index 0.
    return if (checkIsDarkMode(context)) {
        getIndex(originalColorDark, NoteSync.saveColor)
    } else {
        getIndex(originalColor, NoteSync.saveColor)
    }
}

/**
 * Returns the index of the first exact match, so a duplicate entry can never be returned, and 0
 * both for the first entry and for no match.
 */
fun getIndex(array: ArrayList<String>, saved: String): Int {
    array.forEachIndexed { index, color ->
        if (saved == color) {
            return index
        }
    }
    return 0
}

/**
 * Background names in the two lists are aligned by index, with "none" at 0 in both.
 */
fun getIndexBackground(context: Context): Int {
    Log.e("saveImage", "image=${NoteSync.saveImage}")
    val originalImage = arrayListOf(
        "none", "bg1", "bg2", "bg3", "bg4", "bg5", "bg6", "bg7", "bg8", "bg9",
    )
    val originalImageDark = arrayListOf(
        "none", "bg1dark", "bg2dark", "bg3dark", "bg4dark", "bg5dark", "bg6dark",
        "bg7dark", "bg8dark", "bg9dark",
    )
    // In dark mode a light name such as "bg3" is not in the dark list and resolves to 0, the
    // "none" slot.
    return if (checkIsDarkMode(context)) {
        getIndex(originalImageDark, NoteSync.saveImage)
    } else {
        getIndex(originalImage, NoteSync.saveImage)
    }
}

/**
 * Converts a server Note array into local records and invokes callBack once, synchronously, with
 * notes, tasks, audio and distinct folders.
 */
fun convertToArrayNoteDB(
    server: Array<Note>,
    callBack: (ArrayList<NoteDB>, ArrayList<Task>, ArrayList<Audio>, ArrayList<FolderDB>) -> Unit
) {
    val notesList = ArrayList<NoteDB>()
    val tasksList = ArrayList<Task>()
    val audioList = ArrayList<Audio>()
    val folderMap = mutableMapOf<String, FolderDB>()
    // Local audio ids start from DataBaseManager.getNextId() and are incremented before each note,
    // with or without audio, so the first note's audio gets that value plus one.
    var audioId = DataBaseManager.getNextId()

    server.forEach { note ->
        audioId++  // Increment ID for the next note
        notesList.add(convertNoteToNoteDB(note))

        // Each content item becomes a Task; a non-blank value keeps its text and checked flag, a
        // blank value becomes an empty unchecked task, and a null value goes down the first branch
        // and is stored as the text "null".
        note.content?.forEach { item ->
            if (item.value?.trim()?.toString() != "") {
                tasksList.add(Task().apply {
                    title = item.value?.convertToUTF8().toString()
                    isChecked = item.checked == 1
                    // note_id is asserted non-null here and in convertNoteToNoteDB; a server note
                    // without an id throws a NullPointerException and stops the whole conversion.
                    idNote = note.note_id!!
                })
            } else {
                tasksList.add(Task().apply {
                    title = ""
                    isChecked = false
                    idNote = note.note_id!!
                })
            }
        }

        note.audio?.let { audio ->
            audioList.add(Audio().apply {
                this.id = audioId
                this.audioId = audio.id
                this.note_id = audio.note_id
                this.file = audio.file
                // The server duration is multiplied by 1000 before storage.
                this.duration = audio.duration * 1000
                this.isSync = true
                this.name = audio.name
                this.transcript_text = audio.transcript_text
                this.trans_speaker = audio.trans_speaker
            })
        }
        // Add folder to folderMap if not already present
        note.folder?.let { folder ->
            if (!folderMap.containsKey(folder._id)) {
                // Folders are deduplicated by _id and the first occurrence wins, so ten notes in
                // one folder yield one FolderDB.
                folderMap[folder._id] = folder.toFolderDB()
            }
        }
    }
    callBack(notesList, tasksList, audioList, ArrayList(folderMap.values))
}

/**
 * Builds a NoteDB marked as synced from a server Note, mapping the text "null" title to empty and
 * any type other than "text", including a missing type, to checkbox mode.
 */
fun convertNoteToNoteDB(note: Note): NoteDB {
    return NoteDB().apply {
        idNote = note.note_id!!
        title = if (note.title != "" && note.title != "null") note.title else ""

        // Removing dashes turns a dashed date into the compact "yyyyMMdd HH:mm:ss" layout that
        // convertDateFormat later converts back.
        dateSaveNote = note.created_at?.replace("-","")
        image = note.getImageToSaveLocal(note.color.toString(), note.background.toString())
        isShowedCheckbox = note.type != "text"
        subTitle = note.convertContentToSubtitle()
        isSync = true
        updated_at = note.updated_at?.replace("-","")
        pin = note.pin
        photo = note.convertPhotoToString()
        deleted_at = note.deleted_at
        device_id = note.device_id
        folder = note.folder?.toFolderDB()
        has_flashcards = note.has_flashcards
        has_quiz = note.has_quiz
        // Tags are copied into a RealmList only when there are any; otherwise the NoteDB keeps its
        // default tags.
        if (note.tags.size != 0) {
            val realmList = RealmList<String>()
            realmList.addAll(note.tags)
            tags = realmList
            Log.e("convertNoteToNoteDB", "idNote=${note.note_id}--tags=${note.tags.size}")
        }
        // With a non-null URL, a null transcript is stored as the text "null".
        if (note.youtube_url != null) {
            youtube_url = note.youtube_url.toString()
            youtube_transcript_text = note.youtube_transcript_text.toString()
        }
    }
}

/**
 * Copies every folder field and marks the copy as synced.
 */
fun Folder.toFolderDB(): FolderDB {
    return FolderDB().apply {
        _id = this@toFolderDB._id
        name = this@toFolderDB.name
        background_color = this@toFolderDB.background_color
        pin = this@toFolderDB.pin
        created_at = this@toFolderDB.created_at
        updated_at = this@toFolderDB.updated_at
        note_count = this@toFolderDB.note_count
        isSync = true
    }
}

/**
 * Clears the get-all-notes flag and stores the time from getLastSyncTime.
 */
fun setLastSyncTime() {
    AppPreference.getAllNote = 0
    AppPreference.lastSyncTime = getLastSyncTime()
}

fun checkAudio(context: Context) {
    val list = DataBaseManager.getAllAudio()
    if (list.isNotEmpty()) {
        val newList = list.filter { !it.isSync }
        newList.forEach {
        }
    } else {
        Log.e("Audio", "empty")
    }
}

/**
 * Takes the text after any of the listed prefixes, including URL-encoded forms, up to the first
 * "#", "&", "?" or newline, so "watch?v=XYZ&t=1" gives "XYZ"; text with no match, such as a bare
 * id, is returned unchanged.
 */
fun String.getYoutubeID(): String {
    val pattern = "(?<=watch\\?v=|/videos/|embed/|youtu.be/|/v/|/e/|shorts/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|/v%2F|/live/)[^#&?\\n]*"
    val compiledPattern = Pattern.compile(pattern)
    val matcher = compiledPattern.matcher(this)
    if (matcher.find()) {
        return matcher.group()
    }
    return this
}

/**
 * Builds a rectangle with the given fill, corner radius in pixels and stroke.
 */
fun createCustomDrawable(
    solidColor: Int,
    cornerRadius: Float,
    strokeWidth: Int,
    strokeColor: Int
): GradientDrawable {
    return GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(solidColor)
        this.cornerRadius = cornerRadius
        setStroke(strokeWidth, strokeColor)
    }
}

/**
 * Builds an oval with a stroke and no fill color set.
 */
fun drawableAvatar(strokeWidth: Int, strokeColor: Int): GradientDrawable {
    return GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setStroke(strokeWidth, strokeColor)
    }
}

/**
 * After a one-second delay, shows a one-time hint on the AI button while the AI-target preference
 * is still on and the note's origin id is not "333".
 */
fun tapTarGetViewAI(
    binding: NewNoteFragmentBinding,
    viewModel: NewNoteFragmentViewModel,
    activity: FragmentActivity,
    baseFragment: BaseFragmentNote
) {
    if (AppPreference.target_ai && viewModel.noteIdOrigin != "333") {
        val timeMillis: Long = 1000
        Handler(Looper.getMainLooper()).postDelayed(
            {
                // The check runs after the delay because the activity may have finished or the
                // button may have been detached while waiting.
                if (!activity.isFinishing && !activity.isDestroyed && binding.viewBottom.btnAI.isAttachedToWindow) {
                    if (baseFragment.checkBuildVersion()) {
                        baseFragment.tapTarGetView(
                            binding.viewBottom.btnAI,
                            getString(R.string.ask_ai),
                            getString(R.string.ask_ai_to_write_notes),
                            30,
                            {
                                // Tapping the hint runs the AI usage check: when the callback
                                // reports true the purchase screen opens with an event name built
                                // from the note mode, otherwise the AI panel opens and the
                                // keyboard is shown on its input field.
                                viewModel.checkTimesOfAI(binding, activity) { checkAllow ->
                                    if (checkAllow) {
                                        baseFragment.goToIAP("message_send_" + viewModel.getNoteMode())
                                    } else {
                                        viewModel.setAI(binding, viewModel.adapter, activity)
                                        showSoftKeyboard(activity, binding.viewAskAIInclude.titleAI)
                                    }
                                }
                            },
                            {
                                // On this path the preference is cleared only through the second
                                // callback given to tapTarGetView.
                                AppPreference.target_ai = false
                            }
                        )
                    } else {
                        // Negative offsets place the dropdown left by the button width and up by
                        // the navigation bar height plus 90 dp.
                        val widthBtn = binding.viewBottom.btnAI.width
                        val tabXY =
                            getNavigationBarHeight(activity.resources) + convertDpToInt(
                                50f, activity
                            ) + convertDpToInt(40f, activity)
                        activity.runOnUiThread {
                            if (!activity.isFinishing && !activity.isDestroyed && binding.viewBottom.btnAI.isAttachedToWindow) {
                                baseFragment.showDropDownBtnAI(
                                    binding.viewBottom.btnAI,
                                    -widthBtn,
                                    -tabXY
                                )
                            }
                        }
                        // In this branch the preference is cleared right after scheduling the
                        // dropdown, so the hint is offered once.
                        AppPreference.target_ai = false
                    }
                }
            },
            timeMillis
        )
    }
}

/**
 * Reads the system navigation bar height dimension; getIdentifier returns 0 when the resource is
 * absent, and the result is then 0.
 */
fun getNavigationBarHeight(resources: Resources): Int {
    var result = 0
    val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = resources.getDimensionPixelSize(resourceId)
    }
    return result
}

/**
 * Copies each speaker segment of the audio into a new AudioSpeakerItem, keeping order and every
 * field.
 */
fun convertArrayTransSpeakerToAudioTrans(item: Audio): ArrayList<AudioSpeakerItem> {
    val newList = arrayListOf<AudioSpeakerItem>()
    item.trans_speaker.apply {
        this.forEach {
            newList.add(
                AudioSpeakerItem().apply {
                    this.id = it.id
                    this.speaker = it.speaker
                    this.end = it.end
                    this.start = it.start
                    this.text = it.text
                    this.translate = it.translate
                }
            )
        }
    }
    return newList
}

/**
 * Requires start in 0 until length and end in 0 through length, but not start <= end: for length
 * 5, (0, 5) passes while (5, 5) fails.
 */
fun checkAllowReplaceText(start: Int, end: Int, length: Int): Boolean {
    return start >= 0 && end >= 0 && start < length && end <= length
}
