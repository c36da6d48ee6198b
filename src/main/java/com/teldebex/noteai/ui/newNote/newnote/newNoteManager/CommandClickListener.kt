/*
 * Turns a numeric command id from the command menu into one action on CommandAIFragmentViewModel
 * or the host. Ids 1–5, 7 and 8 run AI rewrites on the note section. Ids 9–15 drive the result
 * panel (replace, insert, continue, close, done, retry). Ids 16–20 start template notes and log
 * analytics, and 21, 22 and every other id open further writing flows. Each call hands over the
 * same binding, adapter, context and resources given at construction, so this listener lives as
 * long as that fragment binding.
 */
package com.teldebex.noteai.ui.newNote.newnote.newNoteManager

import android.content.Context
import android.content.res.Resources
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.NewNoteFragmentBinding
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.ui.newNote.newnote.NewNoteAdapter
import com.teldebex.noteai.ui.newNote.processText.CmdInterface
import com.teldebex.noteai.utils.getCurrentMessage
import com.teldebex.noteai.utils.getModelGpt
import com.teldebex.noteai.utils.getNoteMode

/**
 * callback reaches the host only for ids 0 and 6, with 1 and 2 respectively. checkIapCallBack
 * receives whatever Int the view model passes to its completion lambda in the rewrite and
 * try-again paths.
 */
class CommandClickListener(
    private val callback: (type: Int) -> Unit,
    private val viewModel: CommandAIFragmentViewModel,
    private val binding: NewNoteFragmentBinding,
    private val adapter: NewNoteAdapter,
    private val context: Context,
    private val resources: Resources,
    private val checkIapCallBack: (Int) -> Unit
) : CmdInterface {
    /**
     * The AI rewrite commands (1–5, 7, 8) set isTargetSection before running. They forward
     * the Int from the view model to checkIapCallBack.
     */
    override fun onClickItem(idCmd: Int) {
        // The else branch catches every id outside 0–22, negatives included, so an unknown id
        // opens the media post flow rather than doing nothing.
        when (idCmd) {
            // Ids 0 and 6 touch no view model state; the host decides what 1 and 2 mean.
            0 -> {
                callback(1)
            }

            1 -> { //Make shorter
                viewModel.isTargetSection = true
                viewModel.makeShorter(binding, adapter, context, resources) {
                    checkIapCallBack(it)
                }
            }

            2 -> { //Summarize
                viewModel.isTargetSection = true
                viewModel.summarize(binding, adapter, context, resources) {
                    checkIapCallBack(it)
                }
            }

            3 -> {
                //Grammar
                viewModel.isTargetSection = true
                viewModel.grammer(binding, adapter, context, resources) {
                    checkIapCallBack(it)
                }
            }

            4 -> { //Find action items
                viewModel.isTargetSection = true
                viewModel.findActionItem(binding, adapter, context, resources) {
                    checkIapCallBack(it)
                }
            }

            5 -> {
                //Explain this
                viewModel.isTargetSection = true
                viewModel.explainThis(binding, adapter, context, resources) {
                    checkIapCallBack(it)
                }
            }

            6 -> {
                callback(2)
            }

            7 -> { //Make longer
                viewModel.isTargetSection = true
                viewModel.makeLonger(binding, adapter, context, resources) {
                    checkIapCallBack(it)
                }
            }

            8 -> { // Simplify language
                viewModel.isTargetSection = true
                viewModel.simplifyLanguage(binding, adapter, context, resources) {
                    checkIapCallBack(it)
                }
            }

            // Unlike the rewrites, ids 9–13 and 15 neither set isTargetSection nor pass
            // checkIapCallBack.
            9 -> {
                // REPLACE SELECTION
                viewModel.replaceSelection(binding, adapter, "")
            }

            10 -> {
                // INSERT BELOW
                viewModel.insertBelow(binding, adapter, "")
            }

            11 -> { // CONTINUE WRITING
                viewModel.continueWriting(binding, adapter, context)
            }

            // Ids 12 and 15 make the identical clickCLose call, so both close the panel the same
            // way.
            12 -> {// CLOSE
                viewModel.clickCLose(binding, adapter)
            }

            13 -> {// DONE
                viewModel.clickDone(binding, "")
            }

            // Try again is the only panel action that forwards the view model's Int to
            // checkIapCallBack; it leaves isTargetSection as it was.
            14 -> {// TRY AGAIN
                viewModel.clickTryAgain(binding, adapter, context){
                    checkIapCallBack(it)
                }
            }

            15 -> {
                viewModel.clickCLose(binding, adapter)
            }

            // Ids 16–20 share one pattern: fetch the command text from a string resource, send it
            // through clickFoodRecipes, then log a suggestion note. Only the resource and the
            // analytics label differ, so adding a template means repeating these three steps. The
            // mode label comes from isShowedCheckBox at click time.
            16 -> { // food
                // This local idCmd shadows the Int parameter; inside this branch it holds the
                // resource text, not the numeric id.
                val idCmd = context.getString(R.string.food_recipes_cmd)
                viewModel.clickFoodRecipes(idCmd, binding)
                NoteAnalytics.createSuggestionNote(
                    getNoteMode(viewModel.isShowedCheckBox),
                    "Food recipes",
                    getModelGpt(),
                    getCurrentMessage(),
                    ""
                )
            }

            17 -> { // travel
                val idCmd = context.getString(R.string.travel_plan_cmd)
                viewModel.clickFoodRecipes(idCmd, binding)
                NoteAnalytics.createSuggestionNote(
                    getNoteMode(viewModel.isShowedCheckBox),
                    "Travel plan",
                    getModelGpt(),
                    getCurrentMessage(),
                    ""
                )
            }

            18 -> { // job
                val idCmd = context.getString(R.string.job_description_cmd)
                viewModel.clickFoodRecipes(idCmd, binding)

                NoteAnalytics.createSuggestionNote(
                    getNoteMode(viewModel.isShowedCheckBox),
                    "Job description",
                    getModelGpt(),
                    getCurrentMessage(),
                    ""
                )
            }

            19 -> { // meeting
                val idCmd = context.getString(R.string.meeting_cmd)
                viewModel.clickFoodRecipes(idCmd, binding)

                NoteAnalytics.createSuggestionNote(
                    getNoteMode(viewModel.isShowedCheckBox),
                    "Meeting",
                    getModelGpt(),
                    getCurrentMessage(),
                    ""
                )
            }

            20 -> { // CV letter
                val idCmd = context.getString(R.string.cv_letter_cmd)
                viewModel.clickFoodRecipes(idCmd, binding)

                NoteAnalytics.createSuggestionNote(
                    getNoteMode(viewModel.isShowedCheckBox),
                    "CV letter",
                    getModelGpt(),
                    getCurrentMessage(),
                    ""
                )
            }

            // Blog post and brainstorm take the context but log no analytics here, unlike the
            // templates above.
            21 -> {
                viewModel.clickBlogpost(binding, context)
            }

            22 -> {
                viewModel.clickBrainstorm(binding, context)
            }

            else -> {
                viewModel.clickMediaPost(binding, context)
            }
        }
    }

}
