/*
 * Runs the note screen's AI requests. It locks the editors and ask-AI views, builds a prompt from
 * view-model state and sends it through viewModel.summary, then either shows a result dialog or
 * restores the UI on failure. callApiNote resets command state and applies any intent prompt
 * before handing off to callApi, while callApiSummaryVoiceNote sends speaker texts as a JSON
 * array. Every request starts a timeout through handlerDelayAPI, and finishCallAPI and
 * showErrorCallAPI cancel it with baseFragment.cancelTimer. baseFragment.resultError is set false
 * before each request and true in each callback.
 */
package com.teldebex.noteai.ui.newNote.newnote.newNoteManager

import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseFragmentNote
import com.teldebex.noteai.databinding.NewNoteFragmentBinding
import com.teldebex.noteai.dialog.DialogFinishCallApiAI
import com.teldebex.noteai.dialog.DialogFinishInterface
import com.teldebex.noteai.dialog.TypeCmdAI
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.ui.newNote.newnote.NewNoteAdapter
import com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote.NewNoteFragmentViewModel
import com.teldebex.noteai.utils.fadeVisibility
import com.teldebex.noteai.utils.hideKeyboard
import com.teldebex.noteai.utils.messageNoteAI
import com.teldebex.noteai.utils.removeHtmlTags
import com.teldebex.noteai.utils.showToast

/**
 * Holds no request state of its own; all flags and texts live in viewModel, so the helper and the
 * fragment read and write the same values.
 */
class AIRequestHelper(private val viewModel: NewNoteFragmentViewModel, private val binding: NewNoteFragmentBinding, private val activity: FragmentActivity, private val adapter: NewNoteAdapter,private val baseFragment: BaseFragmentNote) {
    /**
     * Stays null until the host sets it; dialog close and retry events are then dropped.
     */
    var listener: AIRequestHelperLister? = null
    fun callApi(typeCmd: TypeCmdAI) {
        viewModel.isSearchedAINote = true
        viewModel.isSetTextFirst = false
        viewModel.isSearching = true
        binding.editTextTitle.isEnabled = false
        binding.editTextNote.isEnabled = false
        var content = ""
        hideKeyboard(activity)
        // Reads the typed question before the next line replaces the field with the "creating"
        // text; in the other order the placeholder would be sent.
        viewModel.textQuestion = binding.viewAskAIInclude.titleAI.text.trim().toString()
        binding.viewAskAIInclude.titleAI.setText(activity.getString(R.string.creating))
        binding.viewAskAIInclude.titleAI.isCursorVisible = false
        binding.viewAskAIInclude.titleAI.isEnabled = false
        binding.viewAskAIInclude.btnSendAI.visibility = View.GONE
        binding.viewAskAIInclude.animationCreating.visibility = View.VISIBLE
        binding.viewAskAIInclude.viewStopApi.visibility = View.VISIBLE
        binding.viewBottom.root.visibility = View.GONE

        baseFragment.resultError = false
        // The timer is armed before the request. If it fires first, showErrorCallAPI restores the
        // UI while the request may still answer later.
        handlerDelayAPI()
        // With commandCallAPI "Summarize" and content " hi ", the question is Summarize: "hi".
        // Without a command, a targeted section uses textQuestion as the prefix instead; otherwise
        // only the trimmed content is sent.
        val question = if (viewModel.commandCallAPI != "") {
            viewModel.commandCallAPI+": \"" +viewModel.content.trim().toString()+"\""
        } else {
            if (viewModel.isTargetSection){viewModel.textQuestion+": \"" +viewModel.content.trim().toString()+"\""} else {viewModel.content.trim().toString()}
        }
        // Kept so a later retry can resend the same text.
        viewModel.contentTryAgain = question
        Log.e("TAG", "question=$question")

        // On success, if the command is continue-writing and an earlier answer exists, the dialog
        // gets both, e.g. "A" then "B" shows "A\nB". textGetAnswerAI then stores only "B".
        viewModel.summary(activity,messageNoteAI(question), viewModel.cropImagePath,
            data = { responseContent ->
                baseFragment.resultError = true
                viewModel.isSetTextFirst = true
                content = removeHtmlTags(responseContent).trim().toString()
                finishCallAPI(if (viewModel.commandCallAPI == activity.getString(R.string.cmd_continue_writing) && viewModel.textGetAnswerAI != "") viewModel.textGetAnswerAI+"\n" + content else content, typeCmd)
                viewModel.textGetAnswerAI = content
                if (AppPreference.isAIFirstTime == 0) {
                    // Changes only the value 0 to 1; any other value is left as it is.
                    AppPreference.isAIFirstTime = 1
                }
                viewModel.path = null
                viewModel.isScanText = false
            },
            error = { errorMessage ->
                viewModel.path = null
                viewModel.isScanText = false
                baseFragment.resultError = true
                // "2" is reported when the connection failed
                if (errorMessage == "2") {
                    // Error callbacks may arrive off the main thread, so the toast and view
                    // changes are posted to the UI thread.
                    activity.runOnUiThread {
                        val message = activity.getString(R.string.error_please_check_internet_connection_again)
                        showErrorCallAPI(message)
                    }
                } else {
                    activity.runOnUiThread {
                        showErrorCallAPI(errorMessage)
                    }
                }
                if (viewModel.cropImagePath != "") {
                    // Temporary files are cleared only when an image crop was attached. The path
                    // is then emptied so the next request sends no image.
                    baseFragment.clearTemporaryFiles()
                }
                viewModel.cropImagePath = ""
            }
        )
    }

    fun callApiSummaryVoiceNote() {
        binding.viewSummary.root.visibility = View.INVISIBLE
        binding.editTextNote.visibility = View.INVISIBLE
        binding.viewSimmerSummary.root.visibility = View.VISIBLE

        // Speakers ["hi", "ok"] become the command string, then ":", then the JSON ["hi","ok"].
        val jsonArray = viewModel.audioSpeakers.map { it.text }
        val contentArrayJson = Gson().toJson(jsonArray)
        val summary = activity.getString(R.string.cmd_ai_voice_note)+":" + contentArrayJson
        viewModel.contentTryAgain =summary
        Log.e("TAG", "summary=$summary")

        baseFragment.resultError = false
        handlerDelayAPI()
        Log.e("TAG", "question=$summary")
        // Sends no image. On success, newlines in the reply become <br> for textHtml, and the
        // shimmer is swapped back for the editor in both callbacks.
        viewModel.summary(activity,messageNoteAI(summary), "",
            data = { responseContent ->
                baseFragment.resultError = true
                viewModel.isSetTextFirst = true
                viewModel.textHtml = responseContent.replace("\n", "<br>")
                viewModel.displayTranscript(responseContent, binding)
                viewModel.isChanged = true
                binding.viewSimmerSummary.root.visibility = View.GONE
                binding.editTextNote.visibility = View.VISIBLE
            },
            error = { errorMessage ->
                binding.viewSimmerSummary.root.visibility = View.GONE
                binding.editTextNote.visibility = View.VISIBLE
                baseFragment.resultError = true
                if (errorMessage == "2") {
                    activity.runOnUiThread {
                        val message = activity.getString(R.string.error_please_check_internet_connection_again)
                        showErrorCallAPI(message)
                    }
                } else {
                    activity.runOnUiThread {
                        showErrorCallAPI(errorMessage)
                    }
                }
            }
        )
    }

    /**
     * Cancels the timeout, restores the editors and bottom bar, then shows the result dialog whose
     * buttons act on content.
     */
    fun finishCallAPI(content: String, typeCmd: TypeCmdAI) {
        Log.e("TAG", "finishCallAPI=$typeCmd")
        viewModel.isShowDialogFinishCallApi = true
        baseFragment.cancelTimer()
        binding.viewAskAIInclude.root.visibility = View.GONE
        binding.editTextNote.visibility =View.VISIBLE
        binding.editTextTitle.visibility =View.VISIBLE
        binding.viewBottom.root.visibility = View.VISIBLE
        DialogFinishCallApiAI().also { dialog ->
            dialog.content = content
            dialog.typeCmd = typeCmd
            dialog.showDialog(activity.supportFragmentManager)
            dialog.listener = object : DialogFinishInterface{
                override fun onFinish() {
                    listener?.onFinishDialog()
                }
                override fun onClickCmd(idCmd: Int) {
                    // 9 replaces the selection and 10 inserts below; 11 continues writing; 13
                    // finishes with content; 14 retries; 12 and 15 both close.
                    when (idCmd) {
                        9 -> {viewModel.replaceSelection(binding, adapter, content)}
                        10 -> {viewModel.insertBelow(binding, adapter, content)}
                        11 -> {viewModel.continueWriting(binding,adapter,activity)}
                        12->{viewModel.clickCLose(binding,adapter)}
                        13->{
                            viewModel.clickDone(binding,content)
                        }
                        // The retry start point comes from clickTryAgain and is passed on to the
                        // host to start the next request.
                        14->{viewModel.clickTryAgain(binding,adapter,activity) { startPoint ->
                            listener?.cmdRetryCallBack(startPoint)
                        }  }
                        15->{viewModel.clickCLose(binding,adapter)  }
                    }
                }

            }
        }
        // The last argument is true only when viewModel.path is null. callApi clears path only
        // after this call returns.
        viewModel.finishCallAPI(content, binding,activity,if (viewModel.path!=null) false else true)
    }
    /**
     * Shared by the timeout and by both request error paths; it undoes the locking done in callApi
     * so the user can edit and send again.
     */
    fun showErrorCallAPI(error: String) {
        baseFragment.cancelTimer()
        activity.runOnUiThread {
            showToast(error,activity)
        }
        viewModel.isSearching = false
        binding.editTextTitle.isEnabled = true
        binding.editTextNote.isEnabled = true
        binding.viewAskAIInclude.titleAI.isCursorVisible= true
        binding.viewAskAIInclude.titleAI.isEnabled = true
        binding.viewAskAIInclude.animationCreating.visibility = View.GONE
        binding.viewAskAIInclude.viewStopApi.visibility = View.GONE
        binding.viewAskAIInclude.btnSendAI.visibility = View.VISIBLE
        binding.viewBottom.root.visibility = View.VISIBLE
        // In checklist mode the list is faded in and the add-task button hidden; otherwise the
        // plain note editor is shown.
        if (viewModel.isShowedCheckBox) {
            binding.listView.fadeVisibility(View.VISIBLE, 200)
            binding.btnAddMainTask.fadeVisibility(View.GONE, 200)
        }else {
            binding.editTextNote.visibility =View.VISIBLE
        }
        viewModel.hiddenViewAI(binding,viewModel.adapter,2)

    }
    /**
     * The timeout turns into the same error flow as a failed request, with the time-out message.
     */
    private fun handlerDelayAPI() {
        baseFragment.runTimer {
            val message = activity.getString(R.string.api_ai_time_out)
            showErrorCallAPI(message)
        }
    }
    /**
     * Clears the target-section flag, the previous answer and any command, so callApi sends only
     * the note content.
     */
    fun callApiNote(typeCmd: TypeCmdAI) {
        Log.e("TAG", "callApiAINote")
        viewModel.isTargetSection = false
        viewModel.textGetAnswerAI = ""
        binding.viewBottom.viewBottom.visibility = View.INVISIBLE
        binding.viewAIInclude.viewLine.visibility =View.GONE
        binding.viewAIInclude.viewAI.visibility = View.VISIBLE
        binding.viewAskAIInclude.viewAskAI.visibility = View.VISIBLE
        binding.viewAskAIInclude.btnSendAI.setBackgroundResource(R.drawable.bg_btn_send_ai_unselected)
        binding.viewAskAIInclude.btnSendAI.visibility =View.GONE
        binding.viewAskAIInclude.animationCreating.visibility = View.VISIBLE
        binding.viewAskAIInclude.viewStopApi.visibility = View.VISIBLE
        binding.viewAIInclude.viewCmd.fadeVisibility(View.GONE, 500)
        viewModel.commandCallAPI = ""
        // An intent prompt replaces the content and the retry text only when noteIdOrigin is
        // "333"; otherwise the current content is used.
        val prompt = activity.intent.getStringExtra("prompt") ?: ""
        if (prompt != "" && viewModel.noteIdOrigin == "333") {
            viewModel.content = prompt
            viewModel.contentTryAgain =prompt
        }
        callApi(typeCmd)

    }
}
