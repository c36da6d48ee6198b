/*
 * Runs the note editor's AI writing assistant. It keeps the chosen command, the text to send and
 * the note's display mode in its own fields, toggles the AI, ask, command and bottom-bar views of
 * NewNoteFragmentBinding, and sends requests through FTRepository. A tool method such as translate
 * or grammer sets commandCallAPI and currentFeatureName, then setSelectionWithCheckBox and
 * setSelectionAll fix the target range, checkTimesOfAI gates on the free-use count, and
 * getViewModelContent fills content. summary posts the messages and routes the reply to a data or
 * an error callback; replaceSelection, insertBelow or clickDone apply the answer, and
 * finishCallAPI spends one free use and may ask for a title. The selection offsets live in
 * NoteManager and are reset to 0 once used, while the note itself is either one rich text field or
 * a checkbox list, switched by convertCheckBoxToHtmlText and convertTextHtmlToCheckBox.
 */
package com.teldebex.noteai.ui.newNote.newnote.newNoteManager

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.teldebex.noteai.NoteApplication
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseViewModel
import com.teldebex.noteai.databinding.NewNoteFragmentBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.model.Task
import com.teldebex.noteai.model.ApiError
import com.teldebex.noteai.model.ApiResponse
import com.teldebex.noteai.model.BodyRequestV2
import com.teldebex.noteai.model.CommandAI
import com.teldebex.noteai.model.DirectChat
import com.teldebex.noteai.model.ErrorMessage
import com.teldebex.noteai.model.Messages
import com.teldebex.noteai.model.VoiceText
import com.teldebex.noteai.network.FTApi
import com.teldebex.noteai.network.FTRepository
import com.teldebex.noteai.ui.newNote.editText.NodeEditTextType
import com.teldebex.noteai.ui.newNote.newnote.NewNoteAdapter
import com.teldebex.noteai.ui.newNote.photo.PhotoAdapter
import com.teldebex.noteai.ui.newNote.processText.CmdAdapter
import com.teldebex.noteai.utils.Coroutines
import com.teldebex.noteai.utils.GridSpacingItemDecoration
import com.teldebex.noteai.utils.WrapContentLinearLayoutManager
import com.teldebex.noteai.utils.checkAllowReplaceText
import com.teldebex.noteai.utils.checkIsSelection
import com.teldebex.noteai.utils.checkNoteAndAdapterNotEmpty
import com.teldebex.noteai.utils.containsHtmlTags
import com.teldebex.noteai.utils.getCurrentMessage
import com.teldebex.noteai.utils.getHighlightedText
import com.teldebex.noteai.utils.getNoteMode
import com.teldebex.noteai.utils.getString
import com.teldebex.noteai.utils.getTextHighLightAdapter
import com.teldebex.noteai.utils.insertItem
import com.teldebex.noteai.utils.messageNoteAI
import com.teldebex.noteai.utils.getModel
import com.teldebex.noteai.utils.getModelGpt
import com.teldebex.noteai.utils.removeHighlight
import com.teldebex.noteai.utils.removeHtmlTags
import com.teldebex.noteai.utils.removeTagP
import com.teldebex.noteai.utils.replaceItem
import com.teldebex.noteai.utils.getService
import com.teldebex.noteai.utils.setHeightViewCmd
import com.teldebex.noteai.utils.setHighLightAdapter
import com.teldebex.noteai.utils.setHighLightCheckBox
import com.teldebex.noteai.utils.showSoftKeyboard
import com.teldebex.noteai.utils.splitHtml
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer

/**
 * The repository defaults to one built on FTApi.invoke(), and a different FTRepository can be
 * passed in. The class is open, so subclasses inherit all of the shared state fields and view
 * handling below.
 */
open class CommandAIFragmentViewModel(val repository: FTRepository = FTRepository(FTApi.invoke())) :
    BaseViewModel() {
    var isShowDialogFinishCallApi = false
    /**
     * Set to true by clickDone, clickTryAgain, clickCLose, replaceSelection, insertBelow,
     * setCheckBox and addACheckBox, each of which changes the note or closes the AI panel.
     */
    var isEdit = false
    var hasAudio = false
    /**
     * Prompt prefix of the chosen writing tool. An empty value means a free question, and
     * getViewModelContent then reads the ask field or the highlighted text instead of the whole
     * note.
     */
    var commandCallAPI = ""
    /**
     * Analytics name of the running tool. summary reads it, falls back to chat_ai when it is
     * empty, and clears it at once, so every request starts unset unless a tool method set it
     * again.
     */
    var currentFeatureName = ""
    /**
     * Set to true when a tool or continueWriting starts, and back to false in finishCallAPI.
     */
    var isSearching = false

    /**
     * Fallback question that getViewModelContent sends when the ask field is blank and nothing is
     * selected.
     */
    var textQuestion = ""
    /**
     * Earlier AI answer. When isTargetSection is true and this is not empty, getViewModelContent
     * sends it in place of the note text, so a follow-up tool can work on the last answer.
     */
    var textGetAnswerAI = ""
    /**
     * Text chosen by getViewModelContent as the body of the next request.
     */
    var content = ""
    /**
     * isSetTextFirst is reset to false and textFirst to textNote each time the note text is
     * replaced or the panel closes.
     */
    var isSetTextFirst = false
    var adapterCmd: CmdAdapter? = null
    var adapterPhoto: PhotoAdapter? = null
    /**
     * True when the request targets a selection or the last answer: translate, changTone and
     * setSelectionHightLight with a selection set it. continueWriting and setSelectionHightLight
     * without a selection clear it.
     */
    var isTargetSection = false
    /**
     * True while the note is shown as a checkbox list in listView rather than in editTextNote.
     * Almost every method branches on it, and the conversion methods below are what flip it.
     */
    var isShowedCheckBox = false
    /**
     * Task count recorded before an answer appends list items. removeNewItemAI cuts the list back
     * to this size, and finishCallAPI resets it to 0 in text mode when nothing is selected.
     */
    var countTasks = 0
    /**
     * Text captured from editTextNote between the NoteManager offsets. hiddenViewAI clears it.
     */
    var highLightText = ""
    /**
     * HTML of the note as last shown by displayTextHtml. convertTextHtmlToCheckBox splits this
     * value, not the editor's current text, into list items.
     */
    var textHtml = ""
    var textFirst = ""
    /**
     * HTML built from the checkbox titles by convertCheckBoxToHtmlText. The checkbox method clears
     * it.
     */
    var textNote = ""
    var contentTryAgain = ""
    /**
     * In this class only checkTimesOfAI sets it, and only to true, when no purchase exists and no
     * free uses remain.
     */
    var isShowIAP = false


    /**
     * Sends messages on an IO coroutine and delivers the outcome on the main thread. data receives
     * the non-empty content of a DirectChat with code 200; error receives a user-facing text in
     * every other case. path goes to repository.noteChat. An empty or "null" path is treated as a
     * text request and any other value as a photo request, which changes how policy and size
     * errors are worded. Each outcome also logs NoteAnalytics.aiResultDone with the elapsed
     * milliseconds and a status.
     */
    fun summary(
        context: Context,
        messages: MutableList<Messages>,
        path: String,
        data: (d: String) -> Unit,
        error:((String)->Unit)
    ) {
        // The signature covers the Gson JSON of messages as the list stands here, and
        // BodyRequestV2 carries that same list next to it.
        val signature = NoteApplication.appInstance.getSignature(Gson().toJson(messages))
        val body = BodyRequestV2(signature, getModel(), messages, "NoteAI", getService())
        // Taken before the job starts, so the elapsed time includes the network call and the
        // switch back to the main thread.
        val startLoadingTime = System.currentTimeMillis()
        // The name is copied before the field is cleared, so the callback still reports it. For
        // example, after translate this is "translate", while the title request that finishCallAPI
        // sends afterwards is reported as "chat_ai".
        val feature = if (currentFeatureName.isEmpty()) "chat_ai" else currentFeatureName
        currentFeatureName = ""
        Log.e("TAG", "currentFeature=$feature")
        // setJob receives the coroutine job so that BaseViewModel can manage it alongside its
        // other work.
        setJob(
            Coroutines.ioToMainThread(
                work = {
                    try {
                        // An exception from noteChat is caught here and not rethrown, so the
                        // result callback runs with whatever value this block yields rather than
                        // receiving the exception.
                        repository.noteChat(
                            path = path,
                            body = body
                        )
                    } catch (e: Exception) {
                        if (e.localizedMessage?.contains("No address associated with hostname", true) == true) {
                        }
                    }
                }
            ) {
                // For example, with a start at 1000 ms and a callback at 3400 ms, 2400 ms is
                // reported.
                val endLoadingTime = System.currentTimeMillis()
                val elapsedTimeMillis = endLoadingTime - startLoadingTime
                if (it != null) {
                    // The message of an ErrorMessage is itself expected to be the JSON of an
                    // ApiResponse. Destructuring takes its code and message and ignores the third
                    // part.
                    if(it is ErrorMessage){
                        val (code, message, _) = try {
                            Gson().fromJson(
                                it.message,
                                ApiResponse::class.java
                            )
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                            val apiError = ApiError("", "")
                            ApiResponse(0, context.getString(R.string.api_ai_time_out), apiError)
                        }
                        Log.e("DirectChat", "code=2=" + message)
                        // For a text request, a message with "policies", "policy" or "maximum" is
                        // shown exactly as the server wrote it. Anything else becomes the timeout
                        // text. Because "policies" also contains "policy", the first match always
                        // wins.
                        if (path == "" || path == "null") {
                            if (message.lowercase().contains("policies")) {
                                NoteAnalytics.aiResultDone(feature,elapsedTimeMillis,"failed",message)
                                error.invoke(message)
                            } else if (message.lowercase().contains("policy")) {
                                NoteAnalytics.aiResultDone(feature,elapsedTimeMillis,"failed",message)
                                error.invoke(message)
                            } else if (message.lowercase().contains("maximum")) {
                                NoteAnalytics.aiResultDone(feature,elapsedTimeMillis,"failed",message)
                                error.invoke(message)
                            }else {
                                NoteAnalytics.aiResultDone(feature,elapsedTimeMillis,"failed","timeout")
                                error.invoke(
                                    context.getString(R.string.api_ai_time_out)
                                )
                            }
                        } else {
                            if (message.lowercase().contains("policies")) {
                                NoteAnalytics.aiResultDone(feature,elapsedTimeMillis,"failed","photo_size_large")
                                error.invoke(getString(R.string.your_photo_size_is_too_large))
                            } else if (message.lowercase().contains("policy")) {
                                NoteAnalytics.aiResultDone(feature,elapsedTimeMillis,"failed","photo_size_large")
                                error.invoke(getString(R.string.your_photo_size_is_too_large))
                            } else if (message.lowercase().contains("maximum")) {
                                NoteAnalytics.aiResultDone(feature,elapsedTimeMillis,"failed","photo_size_large")
                                error.invoke(getString(R.string.your_photo_size_is_too_large))
                            } else {
                                NoteAnalytics.aiResultDone(feature,elapsedTimeMillis,"failed",message)
                                error.invoke(
                                    context.getString(R.string.api_ai_time_out)
                                )
                            }
                        }
                    }
                    else if (it is DirectChat) {
                        Log.e("DirectChat", "code=" + it.code + "-mesage=" + it.message+"--data="+it.data.content)
                        // A code of 200 with empty content still counts as a failure and is logged
                        // as empty_content.
                        if (it.code == 200){
                            if(it.data.content.isNotEmpty()){
                                NoteAnalytics.aiResultDone(feature,elapsedTimeMillis,"success")
                                data(it.data.content)
                            }else{
                                NoteAnalytics.aiResultDone(feature,elapsedTimeMillis,"failed","empty_content")
                                error.invoke(context.getString(R.string.api_ai_time_out))
                            }
                        }else{
                            // For a code other than 200, a policy or "exceeds 5 MB maximum"
                            // message passes through to the user as written. Any other message is
                            // logged but shown as the timeout text.
                            if (it.message.lowercase().contains("policies")) {
                                NoteAnalytics.aiResultDone(feature,elapsedTimeMillis,"failed",it.message)
                                error.invoke(it.message)
                            } else if (it.message.lowercase().contains("policy")) {
                                NoteAnalytics.aiResultDone(feature,elapsedTimeMillis,"failed",it.message)
                                error.invoke(it.message)
                            } else if (it.message.lowercase().contains("exceeds 5 MB maximum", true)) {
                                NoteAnalytics.aiResultDone(feature,elapsedTimeMillis,"failed",it.message)
                                error.invoke(it.message)
                            } else {
                                NoteAnalytics.aiResultDone(feature,elapsedTimeMillis,"failed",it.message)
                                error.invoke(
                                    context.getString(R.string.api_ai_time_out)
                                )
                            }
                        }

                    }else{
                        Log.e("DirectChat", "code=1")
                        NoteAnalytics.aiResultDone(feature,elapsedTimeMillis,"failed","unknown")
                        error.invoke(
                            context.getString(R.string.api_ai_time_out)
                        )
                    }

                } else {
                    // A null result hands error the literal "2" rather than a localized text, as
                    // voiceToText also does.
                    NoteAnalytics.aiResultDone(feature,elapsedTimeMillis,"failed","null_response")
                    error.invoke("2")
                }
            }
        )
    }

    /**
     * Binds the command list. CmdAdapter is created once and kept across calls, but every call
     * installs a fresh CommandClickListener tied to this view model, the given views and both
     * callbacks. The method also attaches a vertical WrapContentLinearLayoutManager and loads the
     * translate command set, so calling it again with a new binding rebinds the same adapter to
     * the new RecyclerView.
     */
    fun setAdapterCmd(
        binding: NewNoteFragmentBinding, adapter: NewNoteAdapter,
        context: Context, resources: Resources,
        callback: ((Int) -> Unit),
        checkIapCallBack: ((Int) -> Unit)
    ) {
        if (adapterCmd == null) {
            adapterCmd = CmdAdapter()
        }
        adapterCmd?.listener =
            CommandClickListener(
                callback, this,
                binding,
                adapter,
                context,
                resources,
                checkIapCallBack
            )
        binding.viewAIInclude.listCmd.layoutManager = WrapContentLinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL, false
        )
        binding.viewAIInclude.listCmd.adapter = adapterCmd
        adapterCmd?.changeCmd(CommandAI().getCmdTranslate(context))
    }

    /**
     * Builds the change-tone prompt: the cmd_change_tone text, then the tone saved in
     * AppPreference, then " tone".
     */
    fun getStringChangTone(): String {
        return getString(R.string.cmd_change_tone) + AppPreference.tone + " tone"
    }

    /**
     * Starts a translation of the selection or the whole note. It marks the target as a section
     * and builds the prompt with the language saved in AppPreference, then hands over to
     * setSelectionWithCheckBox. The callback gets 1 when the paywall is needed and 2 once content
     * is ready to send.
     */
    fun translate(
        binding: NewNoteFragmentBinding, adapter: NewNoteAdapter,
        context: Context, resources: Resources,
        callback: (Int) -> Unit
    ) {
        isTargetSection = true
        isSearching = true
        // The trailing space keeps the prompt prefix apart from whatever text follows it.
        commandCallAPI =
            getString(R.string.cmd_translate) + " " + AppPreference.language_trans + " "
        currentFeatureName = "translate"
        setSelectionWithCheckBox(binding, adapter, context) {
            callback(it)
        }
        NoteAnalytics.writingToolSelect("translate")
    }

    /**
     * Follows the same flow as translate with the shorter prompt, but leaves isTargetSection as it
     * is, so the target depends on the current selection state.
     */
    fun makeShorter(
        binding: NewNoteFragmentBinding, adapter: NewNoteAdapter,
        context: Context, resources: Resources,
        callback: (Int) -> Unit
    ) {
        isSearching = true
        commandCallAPI = getString(R.string.cmd_shorter)
        currentFeatureName = "make_shorter"
        setSelectionWithCheckBox(binding, adapter, context) {
            callback(it)
        }
        NoteAnalytics.writingToolSelect("make_shorter")
    }

    /**
     * Uses the R.string.ai prompt with the summarize feature name and otherwise follows the shared
     * tool flow through setSelectionWithCheckBox.
     */
    fun summarize(
        binding: NewNoteFragmentBinding, adapter: NewNoteAdapter,
        context: Context, resources: Resources,
        callback: (Int) -> Unit
    ) {
        isSearching = true
        commandCallAPI = getString(R.string.ai)
        currentFeatureName = "summarize"
        setSelectionWithCheckBox(binding, adapter, context) {
            callback(it)
        }
        NoteAnalytics.writingToolSelect("summarize")
    }

    /**
     * Sets only the searching flag, the R.string.ai prompt and the media_transcribe feature name.
     * Unlike the other tools, it neither resolves a selection, checks the free-use count, calls
     * the callback nor logs writingToolSelect.
     */
    fun summaryVoiceNote(
        binding: NewNoteFragmentBinding, adapter: NewNoteAdapter,
        context: Context, resources: Resources,
        callback: (Int) -> Unit
    ) {
        isSearching = true
        commandCallAPI = getString(R.string.ai)
        currentFeatureName = "media_transcribe"
    }

    /**
     * Asks for the note to be auto-formatted using the shared tool flow, with the result reported
     * through callback as 1 or 2.
     */
    fun autoFormat(
        binding: NewNoteFragmentBinding, adapter: NewNoteAdapter,
        context: Context, resources: Resources,
        callback: (Int) -> Unit
    ) {
        isSearching = true
        commandCallAPI = getString(R.string.auto_format_content)
        currentFeatureName = "auto_format"
        setSelectionWithCheckBox(binding, adapter, context) {
            callback(it)
        }
        NoteAnalytics.writingToolSelect("auto_format")
    }

    /**
     * Spelling and grammar check, following the same flow as the other tools.
     */
    fun grammer(
        binding: NewNoteFragmentBinding, adapter: NewNoteAdapter,
        context: Context, resources: Resources,
        callback: (Int) -> Unit
    ) {
        isSearching = true
        commandCallAPI = getString(R.string.cmd_grammer)
        currentFeatureName = "spelling_grammar"
        setSelectionWithCheckBox(binding, adapter, context) {
            callback(it)
        }
        NoteAnalytics.writingToolSelect("spelling_grammar")
    }

    /**
     * Key-point extraction, following the same flow as the other tools.
     */
    fun keyPointExtract(
        binding: NewNoteFragmentBinding, adapter: NewNoteAdapter,
        context: Context, resources: Resources,
        callback: (Int) -> Unit
    ) {
        isSearching = true
        commandCallAPI = getString(R.string.key_point)
        currentFeatureName = "generate_key_points"
        setSelectionWithCheckBox(binding, adapter, context) {
            callback(it)
        }
        NoteAnalytics.writingToolSelect("generate_key_points")
    }
    /**
     * Finds action items, following the same flow as the other tools.
     */
    fun findActionItem(
        binding: NewNoteFragmentBinding, adapter: NewNoteAdapter,
        context: Context, resources: Resources,
        callback: (Int) -> Unit
    ) {
        isSearching = true
        commandCallAPI = getString(R.string.cmd_find_action)
        currentFeatureName = "find_action_items"
        setSelectionWithCheckBox(binding, adapter, context) {
            callback(it)
        }
        NoteAnalytics.writingToolSelect("find_action_items")
    }
    /**
     * Explains the target text, following the same flow as the other tools.
     */
    fun explainThis(
        binding: NewNoteFragmentBinding, adapter: NewNoteAdapter,
        context: Context, resources: Resources,
        callback: (Int) -> Unit
    ) {
        isSearching = true
        commandCallAPI = getString(R.string.cmd_explain)
        currentFeatureName = "explain_this"
        setSelectionWithCheckBox(binding, adapter, context) {
            callback(it)
        }
        NoteAnalytics.writingToolSelect("explain_this")
    }

    /**
     * Like translate, this marks the target as a section before resolving it. The prompt includes
     * the saved tone.
     */
    fun changTone(
        binding: NewNoteFragmentBinding, adapter: NewNoteAdapter,
        context: Context, resources: Resources,
        callback: (Int) -> Unit
    ) {
        isSearching = true
        isTargetSection = true
        commandCallAPI = getStringChangTone()
        currentFeatureName = "change_tone"
        setSelectionWithCheckBox(binding, adapter, context) {
            callback(it)
        }
        NoteAnalytics.writingToolSelect("change_tone")
        // Logs the chosen tone, with a null tone logged as an empty string.
        NoteAnalytics.chooseToneAction(AppPreference.tone ?: "")
    }

    /**
     * Asks for longer text, following the same flow as the other tools.
     */
    fun makeLonger(
        binding: NewNoteFragmentBinding, adapter: NewNoteAdapter,
        context: Context, resources: Resources,
        callback: (Int) -> Unit
    ) {
        isSearching = true
        commandCallAPI = getString(R.string.cmd_make_longer)
        currentFeatureName = "make_longer"
        setSelectionWithCheckBox(binding, adapter, context) {
            callback(it)
        }
        NoteAnalytics.writingToolSelect("make_longer")
    }

    /**
     * Simplifies the language, following the same flow as the other tools.
     */
    fun simplifyLanguage(
        binding: NewNoteFragmentBinding, adapter: NewNoteAdapter,
        context: Context, resources: Resources,
        callback: (Int) -> Unit
    ) {
        isSearching = true
        commandCallAPI = getString(R.string.cmd_simplify_language)
        currentFeatureName = "simplify_language"
        setSelectionWithCheckBox(binding, adapter, context) {
            callback(it)
        }
        NoteAnalytics.writingToolSelect("simplify_language")
    }

    /**
     * Resets the panel for a new free question once an answer is on screen. The action is logged
     * against the previous feature, or chat_ai when there was none.
     */
    fun continueWriting(
        binding: NewNoteFragmentBinding, adapter: NewNoteAdapter,
        context: Context
    ) {
        // The feature name is read here before the next lines overwrite it.
        NoteAnalytics.aiResultAction("continue_writing",if (currentFeatureName.isEmpty()) "chat_ai" else currentFeatureName)
        isSearching = true
        isTargetSection = false
        // An empty command makes getViewModelContent take the ask field rather than the note, and
        // isTargetSection false skips the earlier answer.
        commandCallAPI = ""
        currentFeatureName = "continue_writing"
        removeHighlightWhenContinueWringting(binding, adapter)
        binding.viewAskAIInclude.root.visibility = View.VISIBLE
        binding.viewAIInclude.viewLine.visibility = View.GONE
        binding.viewAIInclude.viewGetAnswerAI.visibility = View.GONE
        // A note with text or list content gets the 185-high panel with translate commands. An
        // empty note gets the 225-high panel with idea commands, the same choice setAI makes.
        if (binding.editTextNote.text.toString().trim() != ""
            || checkNoteAndAdapterNotEmpty(adapter, binding)
        ) {
            setHeightViewCmd(185f, binding, context)
            adapterCmd?.changeCmd(CommandAI().getCmdTranslate(context))
        } else {
            setHeightViewCmd(225f, binding, context)

            adapterCmd?.changeCmd(
                CommandAI().getCmdIdeals(context)
            )
        }
        binding.viewAIInclude.viewCmd.visibility = View.VISIBLE
        binding.viewAIInclude.listCmd.visibility = View.VISIBLE
        binding.viewAskAIInclude.titleAI.setText("")
        binding.viewAskAIInclude.titleAI.requestFocus()
        binding.viewAskAIInclude.animationCreating.visibility = View.GONE
        binding.viewAskAIInclude.btnSendAI.setImageResource(R.drawable.arrow_upward)
    }

    /**
     * Appends the trimmed answer to the end of the note and closes the panel. An empty note gets
     * the answer through setText instead.
     */
    fun clickDone(binding: NewNoteFragmentBinding, textAI: String) {
        isEdit = true
        val content = binding.editTextNote.text.toString()
        val newText = textAI.trim()
        Log.e("TAG", "newText=$newText")
        // insert on editableText keeps the existing text and its spans in place, whereas setText
        // would replace them.
        if (content.isNotEmpty()) {
            binding.editTextNote.editableText.insert(binding.editTextNote.length(), newText)
        } else {
            binding.editTextNote.setText(newText)
        }
        // Moves the cursor past the inserted answer. The length falls back to 0 when text is null.
        binding.editTextNote.setSelection(binding.editTextNote.text?.length ?: 0)
        closeViewAI(binding)
    }

    /**
     * Re-runs the last request. The callback gets 1 when the paywall is needed, or 3 after the ask
     * view is put into its busy state.
     */
    fun clickTryAgain(
        binding: NewNoteFragmentBinding, adapter: NewNoteAdapter,
        context: Context, callback: (Int) -> Unit
    ) {
        isEdit = true
        // The busy state shows the creating text in a disabled field without a cursor, shows the
        // animation and stop button, and hides the send button, bottom bar and command list.
        checkTimesOfAI(binding, context) { showIAP ->
            if (showIAP) {
                callback(1)
            } else {
                binding.viewAskAIInclude.root.visibility = View.VISIBLE
                binding.viewAskAIInclude.titleAI.setText(context.getString(R.string.creating))
                binding.viewAskAIInclude.titleAI.isCursorVisible = false
                binding.viewAskAIInclude.titleAI.isEnabled = false
                binding.viewAskAIInclude.btnSendAI.visibility = View.GONE
                binding.viewAskAIInclude.animationCreating.visibility = View.VISIBLE
                binding.viewAskAIInclude.viewStopApi.visibility = View.VISIBLE
                binding.viewBottom.root.visibility = View.GONE
                binding.viewAIInclude.viewCmd.visibility = View.GONE
                // In checkbox mode, the items appended by the previous answer are removed so the
                // new answer does not stack on top of them.
                if (isShowedCheckBox) {
                    removeNewItemAI(adapter)
                }
                callback(3)
            }
        }

    }

    /**
     * Marks the note as edited and closes the AI panels through cancelAPI.
     */
    fun clickCLose(binding: NewNoteFragmentBinding, adapter: NewNoteAdapter) {
        isEdit = true
        cancelAPI(binding, adapter)
    }

    /**
     * Closes the AI panels without applying an answer and shows the bottom bar again.
     */
    fun cancelAPI(binding: NewNoteFragmentBinding, adapter: NewNoteAdapter) {
        if (isShowedCheckBox) {
            if (NoteManager.isSelectionAdapter) {
                Log.e(
                    "highLight",
                    "remove=position==${NoteManager.selectItemAdapter}==start=${NoteManager.selectionStart}==end=${NoteManager.selectionEnd}"
                )
                // In checkbox mode with a selected item, setHighLightAdapter is called for that
                // item. Then, 200 ms later, every item is re-enabled and the list refreshed on
                // listView's next frame.
                setHighLightAdapter(
                    NoteManager.selectItemAdapter,
                    adapter, binding
                )
                Handler(Looper.getMainLooper()).postDelayed({
                    adapter.setEnabledAll(true)
                    binding.listView.post {
                        adapter.notifyDataSetChanged()
                    }
                }, 200)
            }
            binding.viewAIInclude.viewCmd.visibility = View.INVISIBLE
            binding.viewAskAIInclude.viewAskAI.visibility = View.INVISIBLE
            binding.viewAIInclude.viewAI.visibility = View.INVISIBLE
            binding.viewBottom.viewBottom.visibility = View.VISIBLE
        } else {
            Log.e("TAG", "cancel")
            removeHighlight(binding.editTextNote)
            NoteManager.selectionStart = 0
            NoteManager.selectionEnd = 0
            binding.viewAIInclude.viewCmd.visibility = View.INVISIBLE
            binding.viewAIInclude.viewAI.visibility = View.INVISIBLE
            binding.viewAskAIInclude.viewAskAI.visibility = View.INVISIBLE
            binding.viewBottom.viewBottom.visibility = View.VISIBLE
        }
    }

    /**
     * Chooses between the header and the plain background for the preview box.
     */
    fun setMarkForBoxPreview(viewBG: Int, viewHeader: Int, binding: NewNoteFragmentBinding) {
        // A header whose background is a ColorDrawable with a non-zero color, or a visible
        // background image, hides viewBG and forces the header visible. Otherwise both take the
        // values passed in. For example, a transparent header (color 0) with no image uses
        // viewHeader and viewBG exactly as given. A background that is not a ColorDrawable counts
        // as 0.
        if ((binding.viewHeader.background as? ColorDrawable)?.color
                ?: 0 != 0 || binding.bgImage.visibility == View.VISIBLE
        ) {
            // A header that is already GONE stays GONE on both branches.
            if (binding.viewHeader.visibility != View.GONE)
                binding.viewHeader.visibility = View.VISIBLE
            binding.viewBG.visibility = View.GONE
        } else {
            if (binding.viewHeader.visibility != View.GONE)
                binding.viewHeader.visibility = viewHeader
            binding.viewBG.visibility = viewBG
        }
        Log.e("TAG", "setMarkForBoxPreview")
    }

    //NewNote
    fun clickBrainstorm(binding: NewNoteFragmentBinding, context: Context) {
        // Puts the brainstorm prompt into the ask field and logs the suggestion with the note
        // mode, model and current message.
        val text = context.getString(R.string.brainstorm_ideas_cmd)
        chooseIdeas(text, binding)
        NoteAnalytics.createSuggestionNote(
            getNoteMode(isShowedCheckBox),
            "Brainstorm ideas",
            getModelGpt(), getCurrentMessage(),""
        )
    }

    /**
     * Uses prompt text supplied by the caller and, unlike the other suggestion shortcuts, logs
     * nothing.
     */
    fun clickFoodRecipes(text: String, binding: NewNoteFragmentBinding) {
        chooseIdeas(text, binding)
    }

    /**
     * Blog-post suggestion, handled the same way as clickBrainstorm.
     */
    fun clickBlogpost(binding: NewNoteFragmentBinding, context: Context) {
        val text = context.getString(R.string.blog_post_cmd)
        chooseIdeas(text, binding)
        NoteAnalytics.createSuggestionNote(
            getNoteMode(isShowedCheckBox),
            "Blog post",
            getModelGpt(), getCurrentMessage(),""
        )
    }

    /**
     * Social-media-post suggestion, handled the same way as clickBrainstorm.
     */
    fun clickMediaPost(binding: NewNoteFragmentBinding, context: Context) {
        val text = context.getString(R.string.social_media_post_cmd)
        chooseIdeas(text, binding)
        NoteAnalytics.createSuggestionNote(
            getNoteMode(isShowedCheckBox),
            "Social media post",
            getModelGpt(), getCurrentMessage(),""
        )
    }

    /**
     * Loads a prompt into the ask field for the user to edit before sending, and hides the command
     * list.
     */
    fun chooseIdeas(text: String, binding: NewNoteFragmentBinding) {
        binding.viewAskAIInclude.titleAI.setText(text)
        binding.viewAskAIInclude.titleAI.requestFocus()
        // The cursor goes to the end of the prompt so that typing extends it.
        binding.viewAskAIInclude.titleAI.setSelection(binding.viewAskAIInclude.titleAI.text.length)
        binding.viewAIInclude.viewCmd.visibility = View.GONE
    }

     /**
      * Drops every task from index countTasks to the end, which are the items added after
      * countTasks was recorded.
      */
     fun removeNewItemAI(adapter:NewNoteAdapter){
        // For example, countTasks 3 with 5 tasks clears indices 3 and 4. Nothing happens when
        // countTasks is 0 or the list is not longer than countTasks.
        if (adapter.tasks.isNotEmpty() && countTasks != 0 && adapter.tasks.size > countTasks) {
            // Clearing the subList view removes those items from adapter.tasks itself.
            adapter.tasks.subList(countTasks, adapter.tasks.size).clear()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Decides which text goes to the AI and stores it in content, reading the NoteManager range,
     * the command and the display mode.
     */
    fun getViewModelContent(binding: NewNoteFragmentBinding, adapter: NewNoteAdapter,context: Context) {
        Log.e(
            "getViewModelContent",
            "position=${NoteManager.selectItemAdapter}==start==${NoteManager.selectionStart}==end=${NoteManager.selectionEnd}"
        )
        // When the request targets a section and an earlier answer exists, that answer is sent
        // again. This is how tools such as translate act on the last result.
        if (isTargetSection && textGetAnswerAI != "") {
            content = textGetAnswerAI
        } else {
            // In checkbox mode, a selected item contributes its highlighted text. Without one, the
            // list is first flattened into editTextNote, after which a tool takes the whole note
            // and a free question takes the ask field.
            if (isShowedCheckBox) {
                if (NoteManager.isSelectionAdapter) {
                    content = getTextHighLightAdapter(
                        NoteManager.selectItemAdapter, adapter, binding
                    )
                } else {
                    // Flattening sets isShowedCheckBox to false, so the note stays in text mode
                    // from here on.
                    convertCheckBoxToHtmlText(binding, adapter)
                    isSetTextFirst = false
                    textFirst = textNote
                    if (commandCallAPI != "") {
                        content = binding.editTextNote.text.toString()
                    } else {
                        content = binding.viewAskAIInclude.titleAI.text.toString().trim()
                    }
                }
            } else {
                // In text mode the checks run in this order. A selection with a tool gives
                // highLightText. A tool with no selection gives the whole note. A selection with
                // no tool also gives highLightText. Otherwise the ask field is used, or
                // textQuestion when the field is blank.
                if (checkIsSelection() && commandCallAPI != "") {
                    content = highLightText
                } else if (commandCallAPI != "" && !checkIsSelection()) {
                    content = binding.editTextNote.text.toString()
                } else if (checkIsSelection()) {
                    content = highLightText
                } else {
                    // For example, a blank ask field with textQuestion "Plan trip" sends "Plan
                    // trip".
                    content = if (binding.viewAskAIInclude.titleAI.text.toString().trim() != "") {
                        binding.viewAskAIInclude.titleAI.text.toString().trim()
                    } else {
                        textQuestion
                    }
                }
            }
        }
    }

    /**
     * In checkbox mode with no selected item, the list is flattened into editTextNote first, so
     * the tool sees the note as one text. That flattening also clears isShowedCheckBox, which
     * sends setSelectionAll down its text-mode branch. Either way the method continues with
     * setSelectionAll and forwards its 1 or 2 to callback.
     */
    private fun setSelectionWithCheckBox(
        binding: NewNoteFragmentBinding,
        adapter: NewNoteAdapter,
        context: Context,
        callback: (Int) -> Unit
    ) {
        if (isShowedCheckBox) {
            Log.e("setSelectionWithCheckBox", "selectionStart=${NoteManager.selectionStart}")
            Log.e("setSelectionWithCheckBox", "selectionEnd=${NoteManager.selectionEnd}")
            Log.e("setSelectionWithCheckBox", "selectItem=${NoteManager.selectItemAdapter}")
            if (!NoteManager.isSelectionAdapter) {
                Log.e("setSelectionWithCheckBox", "isSelectionAdapter${NoteManager.selectionStart}")
                convertCheckBoxToHtmlText(binding, adapter)
                isSetTextFirst = false
                textFirst = textNote
            }
            setSelectionAll(binding, adapter, context) {
                callback(it)
            }
        } else {
            setSelectionAll(binding, adapter, context) {
                callback(it)
            }
        }
    }

    /**
     * In text mode with no selection, the whole note becomes the target: the range is set from 0
     * to editTextNote.length(), the background highlight is removed over it, and highLightText
     * takes the full text. For example, a 40-character note gets selectionStart 0 and selectionEnd
     * 40. The free-use count is then checked. A result of 1 means the paywall is needed. Otherwise
     * the AI and ask views are shown with the send button hidden, content is computed and 2 is
     * reported.
     */
    private fun setSelectionAll(
        binding: NewNoteFragmentBinding,
        adapter: NewNoteAdapter,
        context: Context,
        callback: (Int) -> Unit
    ) {
        if (!isShowedCheckBox) {
            Log.e(
                "TAG",
                "setSelectionAll=${NoteManager.selectionStart}--${NoteManager.selectionEnd}"
            )
            // An existing selection is left as it is, so a tool acts only on the highlighted part.
            if (!checkIsSelection()) {
                NoteManager.selectionStart = 0
                NoteManager.selectionEnd = binding.editTextNote.length()
                binding.editTextNote.removeHighLight(
                    NodeEditTextType.BACKGROUND_COLOR,
                    NoteManager.selectionStart, NoteManager.selectionEnd
                )
                highLightText = getHighlightedText(
                    binding.editTextNote,
                    NoteManager.selectionStart, NoteManager.selectionEnd
                )
            }
        }
        // getViewModelContent runs only after the range above is set, because it reads
        // highLightText and the NoteManager offsets.
        checkTimesOfAI(binding, context) { showIAP ->
            if (showIAP) {
                callback(1)
            } else {
                binding.viewAskAIInclude.btnSendAI.setImageResource(R.drawable.arrow_upward)
                binding.viewAskAIInclude.btnSendAI.visibility = View.GONE
                binding.viewAIInclude.viewCmd.visibility = View.GONE
                binding.viewAIInclude.viewAI.visibility = View.VISIBLE
                binding.viewAskAIInclude.viewAskAI.visibility = View.VISIBLE
                binding.switchAI.root.visibility = View.VISIBLE
                getViewModelContent(binding, adapter, context)
                callback(2)
            }
        }
    }

    /**
     * Replaces the stored range with the trimmed answer and hides the AI views. In checkbox mode
     * this happens only when an item is selected.
     */
    fun replaceSelection(binding: NewNoteFragmentBinding, adapter: NewNoteAdapter, textAI: String) {
        isEdit = true
        NoteAnalytics.aiResultAction("replace",if (currentFeatureName.isEmpty()) "chat_ai" else currentFeatureName)
        if (isShowedCheckBox) {
            if (NoteManager.isSelectionAdapter) {
                val start = NoteManager.selectionStart
                val end = NoteManager.selectionEnd
                val position = NoteManager.selectItemAdapter
                setHighLightAdapter(NoteManager.selectItemAdapter, adapter, binding)
                // The selected item's title length is used for the range check, or 0 when the
                // position lies past the end of the list.
                val len = if (position < adapter.tasks.size) {
                    adapter.tasks[position].title.length
                } else {
                    0
                }
                // replaceItem runs only if checkAllowReplaceText accepts the start, end and
                // length. Otherwise the answer is dropped, but the views still close.
                if (checkAllowReplaceText(start, end, len)) {
                    replaceItem(
                        position,
                        start,
                        end,
                        textAI.trim(), adapter, binding
                    )
                }
                binding.viewBottom.viewBottom.visibility = View.VISIBLE
                binding.viewAIInclude.viewAI.visibility = View.GONE
                binding.viewAskAIInclude.viewAskAI.visibility = View.GONE
                binding.viewAIInclude.viewCmd.visibility = View.GONE
                binding.viewAIInclude.listCmd.visibility = View.GONE
            }
        } else {
            // The offsets are copied into locals before NoteManager is reset to 0, because the
            // replace below needs the old range.
            isSetTextFirst = false
            textFirst = textNote
            val content = binding.editTextNote.editableText
            val start = NoteManager.selectionStart
            val end = NoteManager.selectionEnd
            Log.e("TAG", "start=$start")
            Log.e("TAG", "end=$end")
            Log.e("TAG", "len=${binding.editTextNote.length()}")
            removeHighlight(binding.editTextNote)
            NoteManager.selectionStart = 0
            NoteManager.selectionEnd = 0
            Log.e("replaceSelection", "replaceSelection=$textAI")
            // For example, start 5 and end 12 in a 30-character note replace characters 5 through
            // 11 with the answer.
            if (checkAllowReplaceText(start, end, binding.editTextNote.length())) {
                content.replace(start, end, textAI.trim())
            }
            binding.viewBottom.viewBottom.visibility = View.VISIBLE
            binding.viewAIInclude.viewAI.visibility = View.GONE
            binding.viewAskAIInclude.viewAskAI.visibility = View.GONE
            binding.viewAIInclude.viewCmd.visibility = View.GONE
            binding.viewAIInclude.listCmd.visibility = View.GONE
        }
    }

    /**
     * Inserts the answer on a new line after the stored range instead of replacing it. Unlike
     * replaceSelection, the answer is not trimmed.
     */
    fun insertBelow(binding: NewNoteFragmentBinding, adapter: NewNoteAdapter, textAI: String) {
        isEdit = true
        NoteAnalytics.aiResultAction("insert_below",if (currentFeatureName.isEmpty()) "chat_ai" else currentFeatureName)
        if (isShowedCheckBox) {
            if (NoteManager.isSelectionAdapter) {
                val start = NoteManager.selectionStart
                val end = NoteManager.selectionEnd
                val position = NoteManager.selectItemAdapter
                setHighLightAdapter(NoteManager.selectItemAdapter, adapter, binding)
                val len = if (NoteManager.selectItemAdapter < adapter.tasks.size) {
                    adapter.tasks[NoteManager.selectItemAdapter].title.length
                } else {
                    0
                }
                if (checkAllowReplaceText(
                        NoteManager.selectionStart,
                        NoteManager.selectionEnd,
                        len
                    )
                ) {
                    // The leading newline places the answer below the selected part of the item.
                    insertItem(
                        position,
                        start,
                        end,
                        "\n" + textAI, adapter, binding
                    )
                }
                goneViewWhenSetTextAI(binding)
            }
        } else {
            // As in replaceSelection, the offsets are copied before the NoteManager range is
            // reset.
            isSetTextFirst = false
            textFirst = textNote
            val content = binding.editTextNote.editableText
            val start = NoteManager.selectionStart
            val end = NoteManager.selectionEnd
            removeHighlight(binding.editTextNote)
            NoteManager.selectionStart = 0
            NoteManager.selectionEnd = 0
            if (checkAllowReplaceText(start, end, binding.editTextNote.length())) {
                // The answer goes in at end, so for a selection 0..10 the text becomes the
                // original first 10 characters, a newline, the answer and then the rest.
                content.insert(end, "\n" + textAI)
            }
            goneViewWhenSetTextAI(binding)
        }
    }

    /**
     * Clears the highlight in either mode and resets the NoteManager range to 0 before a new free
     * question.
     */
    fun removeHighlightWhenContinueWringting(
        binding: NewNoteFragmentBinding,
        adapter: NewNoteAdapter
    ) {
        if (isShowedCheckBox) {
            setHighLightAdapter(NoteManager.selectItemAdapter, adapter, binding)
            NoteManager.selectionStart = 0
            NoteManager.selectionEnd = 0
        } else {
            removeHighlight(binding.editTextNote)
            NoteManager.selectionStart = 0
            NoteManager.selectionEnd = 0
        }
    }

    /**
     * Hides the AI panels and the command list with GONE and shows the bottom bar again.
     */
    fun goneViewWhenSetTextAI(binding: NewNoteFragmentBinding) {
        binding.viewBottom.viewBottom.visibility = View.VISIBLE
        binding.viewAskAIInclude.viewAskAI.visibility = View.GONE
        binding.viewAIInclude.viewAI.visibility = View.GONE
        binding.viewAIInclude.viewCmd.visibility = View.GONE
        binding.viewAIInclude.listCmd.visibility = View.GONE
    }

    /**
     * Re-enables every list item and redraws the whole list.
     */
    fun reloadItemAdapter(adapter: NewNoteAdapter) {
            adapter.setEnabledAll(true)
            adapter.notifyDataSetChanged()
    }

    /**
     * Closes the AI panels without changing the note, after syncing textFirst with textNote.
     */
    fun closeViewAI(binding: NewNoteFragmentBinding) {
        Log.e("TAG", "closeViewAI")
        isSetTextFirst = false
        textFirst = textNote
        // INVISIBLE, unlike GONE, keeps the views' layout space.
        binding.viewAIInclude.viewCmd.visibility = View.INVISIBLE
        binding.viewAIInclude.viewAI.visibility = View.INVISIBLE
        binding.viewAskAIInclude.viewAskAI.visibility = View.INVISIBLE
        binding.viewBottom.viewBottom.visibility = View.VISIBLE
    }

    /**
     * Updates the ask-field hint and tells the caller whether the paywall is needed.
     */
    fun checkTimesOfAI(
        binding: NewNoteFragmentBinding,
        context: Context,
        showIAP: ((Boolean) -> Unit)
    ) {
        if (NoteManager.checkIap()) {
            binding.viewBottom.imvDiamondSummary.visibility = View.GONE
            binding.viewAskAIInclude.titleAI.hint =
                context.getString(R.string.ask_ai_to_write_anything)
        } else {
            // A stored -2 is shown as 0 in the hint, which is built from you_have, the count and
            // free_questions.
            var times_ai = AppPreference.times_ai
            times_ai = if (times_ai == -2) 0 else times_ai
            binding.viewAskAIInclude.titleAI.hint =
                context.getString(R.string.you_have) + " " + times_ai + " " + context.getString(R.string.free_questions)
        }
        // false means the request may proceed: the user has a purchase or a count above 0. For
        // example, a count of 3 gives false, while 0 or -2 gives true and sets isShowIAP.
        if (NoteManager.checkIap() || AppPreference.times_ai > 0) {
            showIAP.invoke(false)
        } else {
            isShowIAP = true
            showIAP.invoke(true)
        }
    }

    /**
     * Closes every AI panel and the summary view, restores the bottom bar and clears
     * highLightText. The num argument is only logged.
     */
    fun hiddenViewAI(binding: NewNoteFragmentBinding, adapter: NewNoteAdapter, num: Int) {
        Log.e("hidden", "view--$num")
        highLightText = ""
        if (isShowedCheckBox) {
            if (NoteManager.isSelectionAdapter) {
                Log.e("hightLight", "un")
                setHighLightAdapter(NoteManager.selectItemAdapter, adapter, binding)
            }
        } else {
            // In text mode the background highlight is removed and the range reset only when a
            // selection exists.
            if (checkIsSelection()) {
                binding.editTextNote.removeHighLight(
                    NodeEditTextType.BACKGROUND_COLOR,
                    NoteManager.selectionStart, NoteManager.selectionEnd
                )
                NoteManager.selectionStart = 0
                NoteManager.selectionEnd = 0
            }
        }
        binding.viewAIInclude.viewCmd.visibility = View.INVISIBLE
        binding.viewAIInclude.viewAI.visibility = View.INVISIBLE
        binding.viewAskAIInclude.viewAskAI.visibility = View.INVISIBLE
        binding.viewBottom.root.visibility = View.VISIBLE
        binding.viewBottom.viewBottom.visibility = View.VISIBLE
        binding.viewSummary.root.visibility = View.GONE
    }

    /**
     * Toggles the display mode. A list is flattened into text and viewBelowEditTextNote shown;
     * text is split into a list and that view hidden. Each branch flips isShowedCheckBox through
     * the called method.
     */
    fun setCheckBox(binding: NewNoteFragmentBinding, adapter: NewNoteAdapter, context: Context) {
        if (isShowedCheckBox) {
            convertCheckBoxToHtmlText(binding, adapter)
            binding.viewBelowEditTextNote.visibility = View.VISIBLE
        } else {
            convertTextHtmlToCheckBox(binding, adapter)
            binding.viewBelowEditTextNote.visibility = View.GONE
        }
        isEdit = true
    }

    /**
     * Joins the non-blank titles of real tasks, skipping the add-main-task row, into one HTML
     * string. It then clears the list, stores the string in textNote and shows it in editTextNote.
     */
    fun convertCheckBoxToHtmlText(binding: NewNoteFragmentBinding, adapter: NewNoteAdapter) {
        isShowedCheckBox = false
        binding.listView.visibility = View.GONE
        binding.btnAddMainTask.visibility = View.GONE
        var textNote = ""
        if (adapter.tasks.isNotEmpty()) {
            for (task in adapter.tasks.withIndex()) {
                if (task.value.title.isNotBlank() && !task.value.isAddMainTask) {
                    // The test is on list position. The first title keeps its opening markup and
                    // loses only "</p>", while each later title is run through removeTagP and
                    // preceded by "<br>". If task 0 is blank it is skipped, and the string then
                    // begins with "<br>".
                    if (task.index == 0) {
                        textNote += task.value.title.replace("</p>", "")
                    } else if (task.index == (adapter.tasks.size) - 1) {

                        textNote += "<br>${removeTagP(task.value.title)}"
                    } else {
                        textNote += "<br>${removeTagP(task.value.title)}"
                    }
                }
            }
            // The list is emptied only after all titles have been read.
            adapter.tasks.clear()
            adapter.notifyDataSetChanged()
        }
        // The qualified name is needed because the local textNote shadows the property.
        this@CommandAIFragmentViewModel.textNote = textNote
        displayTextHtml(textNote, binding)
        binding.editTextNote.visibility = View.VISIBLE
    }

    /**
     * Flattens the list the same way as convertCheckBoxToHtmlText, then shows it followed by
     * textOptimized. textHtmlOrigin is not read.
     */
    fun addContentTranscriptYoutubeToCheckBox(binding: NewNoteFragmentBinding, adapter: NewNoteAdapter, textHtmlOrigin: String, textOptimized: String) {
        isShowedCheckBox = false
        binding.listView.visibility = View.GONE
        binding.btnAddMainTask.visibility = View.GONE
        var textNote = ""
        if (adapter.tasks.isNotEmpty()) {
            for (task in adapter.tasks.withIndex()) {
                if (task.value.title.isNotBlank() && !task.value.isAddMainTask) {
                    if (task.index == 0) {
                        textNote += task.value.title.replace("</p>", "")
                    } else if (task.index == (adapter.tasks.size) - 1) {

                        textNote += "<br>${removeTagP(task.value.title)}"
                    } else {
                        textNote += "<br>${removeTagP(task.value.title)}"
                    }
                }
            }
            adapter.tasks.clear()
            adapter.notifyDataSetChanged()
        }
        Log.e("TAG", "textNote=$textNote")
        this@CommandAIFragmentViewModel.textNote = textNote
        // Every "</p>" is removed from the flattened text before appending, so only the final one
        // remains. For example, "<p>A" with "T" is shown as "<p>A<br>T</p>".
        displayTextHtml(textNote.replace("</p>", "") + "<br>" + textOptimized + "</p>", binding)
        binding.editTextNote.visibility = View.VISIBLE
    }

    /**
     * Switches to list mode by splitting textHtml through splitHtml, then clears editTextNote.
     */
    private fun convertTextHtmlToCheckBox(binding: NewNoteFragmentBinding, adapter: NewNoteAdapter) {
        isShowedCheckBox = true
        binding.editTextNote.visibility = View.GONE
        binding.listView.visibility = View.VISIBLE
        // An empty split result still yields one blank checkbox, so the list always has at least
        // one row.
        splitHtml(textHtml, adapter) {
            if (it.isNotEmpty()) {
                adapter.setData(it)
            } else {
                addACheckBox("", adapter)
            }
        }
        // The editor is cleared after the split because splitHtml reads textHtml, not the editor.
        binding.editTextNote.setText("")
    }

    /**
     * Appends an unchecked task with the given title through setDataChange and marks the note as
     * edited.
     */
    fun addACheckBox(text: String, adapter: NewNoteAdapter) {
        val lastItem = Task()
        lastItem.isChecked = false
        lastItem.title = text
        adapter.setDataChange(lastItem)
        isEdit = true
    }

    /**
     * Creates PhotoAdapter once, lays out the photo list as a 3-column grid with
     * GridSpacingItemDecoration, and routes item events to callback through PhotoCallbackAdapter.
     */
    fun initPhotoAdapter(context: Context, binding: NewNoteFragmentBinding,callback: (List<String>,Int)->Unit) {
        if (adapterPhoto == null) {
            adapterPhoto = PhotoAdapter()
        }
        binding.listPhoto.layoutManager = GridLayoutManager(context, 3)
        binding.listPhoto.adapter = adapterPhoto
        binding.listPhoto.addItemDecoration(GridSpacingItemDecoration(3, 5, true, 0))
        adapterPhoto?.listener = PhotoCallbackAdapter(callback)
    }
    /**
     * Forces list mode. Besides the work of convertTextHtmlToCheckBox, it hides the add-task
     * button, makes the editor INVISIBLE and clears textNote.
     */
    fun checkbox(binding: NewNoteFragmentBinding, adapter: NewNoteAdapter) {
        isShowedCheckBox = true
        convertTextHtmlToCheckBox(binding, adapter)
        binding.listView.visibility = View.VISIBLE
        binding.btnAddMainTask.visibility = View.GONE
        binding.editTextNote.visibility = View.INVISIBLE
        binding.editTextNote.setText("")
        textNote = ""
    }

    /**
     * Shows text in the editor and records it in textHtml. Text without tags is stored and shown
     * as it is.
     */
    fun displayTextHtml(text: String, binding: NewNoteFragmentBinding) {
        if (text.containsHtmlTags()) {
            // Runs of four spaces become four non-breaking spaces. CommonMark would otherwise read
            // a line indented by four spaces as a code block, so "<p>A    B" becomes
            // "<p>A&nbsp;&nbsp;&nbsp;&nbsp;B".
            val content = text.replace("    ", "&nbsp;&nbsp;&nbsp;&nbsp;")
            // The text is parsed as CommonMark and rendered back to HTML. By default HtmlRenderer
            // passes embedded raw HTML through, so existing tags survive while Markdown syntax is
            // converted.
            val parser = Parser.builder().build()
            val document = parser.parse(content)
            val renderer = HtmlRenderer.builder().build()
            textHtml = renderer.render(document)
            binding.editTextNote.setText(HtmlCompat.fromHtml(textHtml, HtmlCompat.FROM_HTML_MODE_LEGACY))
        } else {
            textHtml = text
            binding.editTextNote.setText(text)
        }

    }

    /**
     * Renders the text as HTML in the editor without updating textHtml, so a later switch to list
     * mode does not include it.
     */
    fun displayTranscript(text: String, binding: NewNoteFragmentBinding) {
        binding.editTextNote.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY))
    }

    /**
     * Restores the editor after a request finishes: it re-enables the fields and the ask input,
     * clears isSearching and spends one free use. When the note has no title and is in text mode,
     * it also asks the AI for one.
     */
    fun finishCallAPI(
        content: String,
        binding: NewNoteFragmentBinding,
        context: Context,
        isShowCmd: Boolean
    ) {
        binding.editTextTitle.isEnabled = true
        binding.editTextNote.isEnabled = true
        Log.e("TAG", "finishCallAPI=content=$content")
        // countTasks is kept when in list mode or when a selection exists, so removeNewItemAI can
        // still trim the appended items.
        if (!isShowedCheckBox&&!checkIsSelection()) {
            this@CommandAIFragmentViewModel.countTasks = 0
        }
        isSearching = false
        binding.viewAskAIInclude.titleAI.isCursorVisible = true
        binding.viewAskAIInclude.titleAI.isEnabled = true
        // The count drops only while it is above 0. For example, 3 becomes 2, while 0 or -2 stays
        // as it is.
        if (AppPreference.times_ai > 0) {
            AppPreference.times_ai = AppPreference.times_ai-1
        }

        // A title is requested only when the trimmed title is empty and the note is in text mode.
        // The request goes through summary with an empty path, which treats it as a text request.
        if (binding.editTextTitle.text?.trim().toString() == "" && !isShowedCheckBox) {
            val question =
                getString(R.string.cmd_create_tittle) + ": " + content
            Log.e("TAG", "question=$question")
            // The error callback is empty, so a failed title request leaves the title blank.
            summary(context
                ,messageNoteAI(question),"",{it->
                    binding.editTextNote.isEnabled =false
                    // HTML tags are stripped from the answer before it is set as the title.
                    val content = removeHtmlTags(it)
                    binding.editTextTitle.setText(content)
                    // The note editor stays disabled for 500 ms after the title is set.
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.editTextNote.isEnabled =true
                    },500)
                },{_->

                })
        } else {
            Log.e("TAG", "title not auton")
        }
    }

    /**
     * Opens the ask panel. It first records the current selection as the target through
     * setSelectionHightLight, then shows the AI and ask views with an empty, focused field and a
     * visible send button, and hides the stop button and the bottom bar.
     */
    fun setAI(
        binding: NewNoteFragmentBinding,
        adapter: NewNoteAdapter,
        context: Context
    ) {
        Log.e("setAI", "setAI")
        setSelectionHightLight(binding, adapter, context)
        binding.viewBottom.viewBottom.visibility = View.INVISIBLE
        binding.viewAIInclude.viewLine.visibility = View.GONE
        binding.viewAIInclude.viewGetAnswerAI.visibility = View.GONE
        binding.viewAIInclude.viewAI.visibility = View.VISIBLE
        binding.viewAskAIInclude.viewAskAI.visibility = View.VISIBLE
        binding.viewAskAIInclude.titleAI.setText("")
        binding.viewAskAIInclude.titleAI.requestFocus()
        binding.viewAskAIInclude.titleAI.setSelection(binding.viewAskAIInclude.titleAI.text.length)
        binding.viewAskAIInclude.animationCreating.visibility = View.GONE
        binding.viewAskAIInclude.btnSendAI.setImageResource(R.drawable.arrow_upward)
        binding.viewAskAIInclude.viewStopApi.visibility = View.GONE
        binding.viewAskAIInclude.btnSendAI.visibility = View.VISIBLE
        // The same panel-size and command-set choice as in continueWriting.
        if (binding.editTextNote.text.toString().trim() != ""
            || checkNoteAndAdapterNotEmpty(adapter, binding)
        ) {
            setHeightViewCmd(185f, binding, context)
            adapterCmd?.changeCmd(CommandAI().getCmdTranslate(context))
        } else {
            setHeightViewCmd(225f, binding, context)
            adapterCmd?.changeCmd(
                CommandAI().getCmdIdeals(context)
            )
        }
        binding.viewAIInclude.viewCmd.visibility = View.VISIBLE
        binding.viewAIInclude.listCmd.visibility = View.VISIBLE
        binding.viewAskAIInclude.btnSendAI.setImageResource(R.drawable.arrow_upward)
    }

    /**
     * Records what the next request targets. In list mode it applies setHighLightCheckBox; if an
     * item is also selected, it sets isTargetSection, calls setHighLightAdapter on that item and
     * shows the keyboard for the ask field after 400 ms.
     */
    fun setSelectionHightLight(
        binding: NewNoteFragmentBinding,
        adapter: NewNoteAdapter,
        context: Context
    ) {
        if (isShowedCheckBox) {
            setHighLightCheckBox(adapter, binding)
            if (NoteManager.isSelectionAdapter) {
                Log.e("setAI", "isSelectionAdapter")
                isTargetSection = true
                setHighLightAdapter(NoteManager.selectItemAdapter, adapter, binding)
                Handler(Looper.getMainLooper()).postDelayed({
                    showSoftKeyboard(context, binding.viewAskAIInclude.titleAI)
                }, 400)
            } else {
                isTargetSection = false
            }
        } else {
            // In text mode the editor's live selection is copied into NoteManager, so later steps
            // use these offsets rather than the cursor.
            NoteManager.selectionStart =
                binding.editTextNote.selectionStart
            NoteManager.selectionEnd = binding.editTextNote.selectionEnd
            if (checkIsSelection()) {
                isTargetSection = true
                highLightText = ""
                highLightText = getHighlightedText(
                    binding.editTextNote,
                    NoteManager.selectionStart, NoteManager.selectionEnd
                )
                // The selected range gets a background-color span, and its text is kept in
                // highLightText.
                binding.editTextNote
                    .setSpan(NodeEditTextType.BACKGROUND_COLOR)
            } else {
                isTargetSection = false
            }
        }
    }

    /**
     * Clears the ask field. Without a purchase it spends one free use if any remain and shows the
     * new count in the hint, with -2 shown as 0; for example, 1 becomes 0. With a purchase the
     * given hint is shown.
     */
    fun checkTimeApi(hint: String, binding: NewNoteFragmentBinding, context: Context) {
        binding.viewAskAIInclude.titleAI.setText("")
        if (!NoteManager.checkIap()) {
            // A count of 0 or below stays unchanged.
            if (AppPreference.times_ai > 0) {
                AppPreference.times_ai = AppPreference.times_ai-1
            }
            var times_ai = AppPreference.times_ai
            times_ai = if (times_ai == -2) 0 else times_ai
            binding.viewAskAIInclude.titleAI.hint =
                context.getString(R.string.you_have)+" "+times_ai+" "+context.getString(R.string.free_questions)
        } else {
            binding.viewAskAIInclude.titleAI.hint = hint
        }
    }

    /**
     * Converts the audio at path to text using the same coroutine pattern as summary, but without
     * analytics. data receives the text of a VoiceText result.
     */
    fun voiceToText(
        context: Context,
        path: String,
        data: (d: String) -> Unit,
        error:((String)->Unit)
    ) {
        setJob(
            Coroutines.ioToMainThread(
                work = {
                    try {
                        repository.voiceToText(
                            path = path,
                        )
                    } catch (e: Exception) {
                        if (e.localizedMessage?.contains("No address associated with hostname", true) == true) {
                        }
                    }
                }
            ) {
                if (it != null) {
                    // An ErrorMessage's text reaches error unchanged.
                    if(it is ErrorMessage){
                        Log.e("ErrorMessage", "code==" + it.message)
                        error.invoke(it.message)
                    }
                    else if (it is VoiceText) {
                        Log.e("VoiceText", "code==" + it.data.text)
                        data(it.data.text)
                    } else {
                        Log.e("DirectChat", "code=1")
                        error.invoke("413 Request Entity Too Large")
                    }

                } else {
                    // A null result gives error the string "2", matching summary.
                    error.invoke("2")
                }
            }
        )
    }
}
