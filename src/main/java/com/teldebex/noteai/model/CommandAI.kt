/*
 * Describes AI actions in a notes editor and builds fixed menus of them. Each action is an id, a
 * label and a light/dark pair of icon names. Every builder method ignores the fields of the
 * instance it is called on and returns a new ArrayList, so any instance, including a default
 * CommandAI(), can serve as the receiver. Labels are read from string resources on each call, so
 * they follow the configuration of the Context passed in. The ids, not the labels, tell entries
 * apart.
 */
package com.teldebex.noteai.model

import android.content.Context
import com.teldebex.noteai.R
import java.io.Serializable

/**
 * id defaults to 99, a value no builder below uses. icon and iconDark hold name strings, not
 * resolved resources, and in every entry built here iconDark is icon with a _dark suffix.
 * Serializable lets instances, and the ArrayLists returned, go through Java serialization.
 */
class CommandAI(
    var id: Int = 99,
    var icon: String = "",
    var textCommand: String = "",
    var iconDark: String = "",
) : Serializable {

    /**
     * Main command menu with ids 0 through 8 in ascending order. The intro lists below repeat
     * these entries with the same id, icon and label, so editing one here leaves its copies there
     * unchanged.
     */
    fun getCmdTranslate(context: Context): ArrayList<CommandAI> {
        return arrayListOf(
            CommandAI(
                0,
                "notes_ic_btn_translate",
                context.getString(R.string.translate),
                "notes_ic_btn_translate_dark"
            ),
            CommandAI(
                1,
                "notes_ic_btn_make_shorter",
                context.getString(R.string.make_shorter_cmd),
                "notes_ic_btn_make_shorter_dark"
            ),
            CommandAI(
                2,
                "notes_ic_btn_summarize",
                context.getString(R.string.summarize),
                "notes_ic_btn_summarize_dark"
            ),
            CommandAI(
                3,
                "notes_ic_btn_spelling",
                context.getString(R.string.fix_spelling_grammar),
                "notes_ic_btn_spelling_dark",
            ),
            CommandAI(
                4,
                "notes_ic_btn_find_action",
                context.getString(R.string.find_action_items),
                "notes_ic_btn_find_action_dark",
            ),
            CommandAI(
                5,
                "notes_ic_btn_explain",
                context.getString(R.string.explain_this),
                "notes_ic_btn_explain_dark",
            ),
            CommandAI(
                6,
                "notes_ic_btn_change_tone",
                context.getString(R.string.change_tone),
                "notes_ic_btn_change_tone_dark",
            ),
            CommandAI(
                7,
                "notes_ic_btn_make_longer",
                context.getString(R.string.make_longer),
                "notes_ic_btn_make_longer_dark",
            ),
            CommandAI(
                8,
                "notes_ic_btn_simplify_language",
                context.getString(R.string.simplify_language),
                "notes_ic_btn_simplify_language_dark",
            ),
        )
    }

    /**
     * First of four intro groupings, each copying entries from the menus in this class. Across
     * getIntroFeature1 to 4 the ids are 0, 8, 7, then 3, 1, then 4, 5, then 6, 2, 11. That covers
     * all nine ids of getCmdTranslate plus continue writing (11) from getCmdReplace.
     */
    fun getIntroFeature1(context: Context): ArrayList<CommandAI> {
        return arrayListOf(
            CommandAI(
                0,
                "notes_ic_btn_translate",
                context.getString(R.string.translate),
                "notes_ic_btn_translate_dark"
            ),
            CommandAI(
                8,
                "notes_ic_btn_simplify_language",
                context.getString(R.string.simplify_language),
                "notes_ic_btn_simplify_language_dark"
            ),
            CommandAI(
                7,
                "notes_ic_btn_make_longer",
                context.getString(R.string.make_longer),
                "notes_ic_btn_make_longer_dark",
            ),
        )
    }

    /**
     * Position does not follow id order here (3 before 1), so code that needs entries sorted by id
     * cannot rely on list index.
     */
    fun getIntroFeature2(context: Context): ArrayList<CommandAI> {
        return arrayListOf(
            CommandAI(
                3,
                "notes_ic_btn_spelling",
                context.getString(R.string.fix_spelling_grammar),
                "notes_ic_btn_spelling_dark",
            ),
            CommandAI(
                1,
                "notes_ic_btn_make_shorter",
                context.getString(R.string.make_shorter_cmd),
                "notes_ic_btn_make_shorter_dark"
            ),
        )
    }

    fun getIntroFeature3(context: Context): ArrayList<CommandAI> {
        return arrayListOf(
            CommandAI(
                4,
                "notes_ic_btn_find_action",
                context.getString(R.string.find_action_items),
                "notes_ic_btn_find_action_dark",
            ),
            CommandAI(
                5,
                "notes_ic_btn_explain",
                context.getString(R.string.explain_this),
                "notes_ic_btn_explain_dark",
            ),
        )
    }

    /**
     * This is the only intro group with an id outside 0 to 8. Id 11, continue writing, matches the
     * entry in getCmdReplace.
     */
    fun getIntroFeature4(context: Context): ArrayList<CommandAI> {
        return arrayListOf(
            CommandAI(
                6,
                "notes_ic_btn_change_tone",
                context.getString(R.string.change_tone),
                "notes_ic_btn_change_tone_dark",
            ),
            CommandAI(
                2,
                "notes_ic_btn_summarize",
                context.getString(R.string.summarize),
                "notes_ic_btn_summarize_dark"
            ),
            CommandAI(
                11,
                "notes_ic_btn_continue_writing",
                context.getString(R.string.continue_writing),
                "notes_ic_btn_continue_writing_dark",
            ),
        )
    }

    /**
     * Follow-up actions with ids 9 to 12. Id 12 pairs the close icon with the cancel label. Id 11
     * is shared with getIntroFeature4.
     */
    fun getCmdReplace(context: Context): ArrayList<CommandAI> {
        return arrayListOf(
            CommandAI(
                9,
                "notes_ic_btn_replace_selection",
                context.getString(R.string.replace_selection),
                "notes_ic_btn_replace_selection_dark",
            ),
            CommandAI(
                10,
                "notes_ic_btn_insert_below",
                context.getString(R.string.insert_below),
                "notes_ic_btn_insert_below_dark",
            ),
            CommandAI(
                11,
                "notes_ic_btn_continue_writing",
                context.getString(R.string.continue_writing),
                "notes_ic_btn_continue_writing_dark",
            ),
            CommandAI(
                12,
                "notes_ic_btn_close",
                context.getString(R.string.cancel_cmd),
                "notes_ic_btn_close_dark",
            ),
        )
    }

    /**
     * Same entries as getCmdReplace without continue writing, so ids 9, 10 and 12. A handler keyed
     * by id can therefore share its cases between the two menus.
     */
    fun getCmdQuickQuestion(context: Context): ArrayList<CommandAI> {
        return arrayListOf(
            CommandAI(
                9,
                "notes_ic_btn_replace_selection",
                context.getString(R.string.replace_selection),
                "notes_ic_btn_replace_selection_dark"
            ),
            CommandAI(
                10,
                "notes_ic_btn_insert_below",
                context.getString(R.string.insert_below),
                "notes_ic_btn_insert_below_dark",
            ),
            CommandAI(
                12,
                "notes_ic_btn_close",
                context.getString(R.string.cancel_cmd),
                "notes_ic_btn_close_dark",
            ),
        )
    }

    /**
     * Ids 13 to 15. Id 15 has the same close icon and cancel label as id 12 in the two menus
     * above, so a handler switching on id sees them as different actions even though they look the
     * same.
     */
    fun getCmdTryAgain(context: Context): ArrayList<CommandAI> {
        return arrayListOf(
            CommandAI(
                13,
                "notes_ic_btn_done",
                context.getString(R.string.insert),
                "notes_ic_btn_done_dark"
            ),
            CommandAI(
                14,
                "notes_ic_btn_try_again",
                context.getString(R.string.try_again_cmd),
                "notes_ic_btn_try_again_dark",
            ),
            CommandAI(
                15,
                "notes_ic_btn_close",
                context.getString(R.string.cancel_cmd),
                "notes_ic_btn_close_dark",
            ),
        )
    }

    /**
     * Template prompts with ids 16 to 23. Ids 21, 22 and 23 all use the blog post icon pair, so
     * only their labels tell them apart, and a lookup by icon name cannot distinguish them.
     */
    fun getCmdIdeals(context: Context): ArrayList<CommandAI> {
        return arrayListOf(
            CommandAI(
                16,
                "notes_ic_btn_food_recipes",
                context.getString(R.string.food_recipes),
                "notes_ic_btn_food_recipes_dark"
            ),
            CommandAI(
                17,
                "notes_ic_btn_travel_plan",
                context.getString(R.string.travel_plan),
                "notes_ic_btn_travel_plan_dark"
            ),
            CommandAI(
                18,
                "notes_ic_btn_job_description",
                context.getString(R.string.job_description),
                "notes_ic_btn_job_description_dark"
            ),
            CommandAI(
                19,
                "notes_ic_btn_meeting",
                context.getString(R.string.meeting),
                "notes_ic_btn_meeting_dark"
            ),
            CommandAI(
                20,
                "notes_ic_btn_cv_letter",
                context.getString(R.string.cv_letter),
                "notes_ic_btn_cv_letter_dark"
            ),
            CommandAI(
                21,
                "notes_ic_btn_blog_post",
                context.getString(R.string.blog_post),
                "notes_ic_btn_blog_post_dark"
            ),
            CommandAI(
                22,
                "notes_ic_btn_blog_post",
                context.getString(R.string.brainstorm_ideas),
                "notes_ic_btn_blog_post_dark"
            ),
            CommandAI(
                23,
                "notes_ic_btn_blog_post",
                context.getString(R.string.social_media_post),
                "notes_ic_btn_blog_post_dark"
            ),
        )
    }
}
