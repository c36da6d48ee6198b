/*
 * Builds a fixed, localized catalog of writing templates, organized in two levels: named groups,
 * each holding a list of SubTemplate entries. getArrayTemplate resolves every title and
 * description through the given Context, wraps the entries into seven groups and returns those
 * groups in a set order. The method never reads the receiver's own title or sub, so a
 * default-constructed Template is enough to call it. Text is resolved at call time, so the
 * language of the returned strings follows the resources of the Context passed in. Nothing is
 * cached, and a second call returns new, independent objects.
 */
package com.teldebex.noteai.model.template

import android.content.Context
import com.teldebex.noteai.R

/**
 * A group of templates, holding a display title and the entries that belong under it. Both
 * properties are mutable vars with empty defaults, so an instance can be created bare and filled
 * or replaced later.
 */
class Template(
    var title: String = "",
    var sub: ArrayList<SubTemplate> = arrayListOf()
) {
    /**
     * Each call creates all thirty SubTemplate objects and seven groups afresh and returns a new
     * mutable ArrayList. A caller can therefore add to, remove from or reorder the result without
     * affecting any other call's result.
     */
    fun getArrayTemplate(context: Context):ArrayList<Template>{
        // This list receives the groups only at the end, after every entry and group has been
        // built. The order of the add calls, not the order of declaration, decides the final
        // sequence.
        val listTemp = arrayListOf<Template>()
        // Every entry follows the same pattern: one icon name plus three getString lookups for
        // title, description and description2. The icon is a plain string, not an R.drawable id,
        // so the compiler cannot check it against an existing resource.
        val brainStorm = SubTemplate(
            icon = "ic_brain_storm",
            title = context.getString(R.string.brain_storm_ideas),
            description = context.getString(R.string.brain_storm_ideas_for_any_topic),
            description2 = context.getString(R.string.brain_storm_ideas_on)
        )
        // blogPost, pressRelease and essay follow brainStorm into the content group below, in that
        // order.
        val blogPost = SubTemplate(
            icon = "ic_blog_post",
            title = context.getString(R.string.blog_post),
            description = context.getString(R.string.write_a_professional_blog_post),
            description2 = context.getString(R.string.write_a_professional_blog_post_about)
        )
        val pressRelease = SubTemplate(
            icon = "ic_press_release",
            title = context.getString(R.string.press_release),
            description = context.getString(R.string.write_a_press_release),
            description2 = context.getString(R.string.write_a_press_release_about)
        )
        val essay = SubTemplate(
            icon = "ic_essay",
            title = context.getString(R.string.essay),
            description = context.getString(R.string.write_an_essay_about_any_topic),
            description2 = context.getString(R.string.write_an_essay_about)
        )
        val businessEmail = SubTemplate(
            icon = "ic_email",
            title = context.getString(R.string.business_email),
            description = context.getString(R.string.write_a_business_email_for_any_purposes),
            description2 = context.getString(R.string.write_a_business_email_to)
        )
        // The icon value is a literal name string like the others and is stored exactly as
        // written.
        val meetingMinutes = SubTemplate(
            icon = "ic_mettings",
            title = context.getString(R.string.meeting_minutes),
            description = context.getString(R.string.write_a_meeting_minutes_template),
            description2 = context.getString(R.string.write_a_meeting_minutes_template_for)
        )
        val marketingPlan = SubTemplate(
            icon = "ic_marketing_plan",
            title = context.getString(R.string.marketing_plan),
            description = context.getString(R.string.provide_a_template_for_a_marketing_plan),
            description2 = context.getString(R.string.write_a_marketing_plan_template_for)
        )
        // jobPost and cvLetter are both placed in the business group, after marketingPlan and
        // before brandGenerator.
        val jobPost = SubTemplate(
            icon = "ic_job_post",
            title = context.getString(R.string.job_post),
            description = context.getString(R.string.write_a_job_description_that_attracts_ideal_candidates),
            description2 = context.getString(R.string.write_a_job_description_that_attracts_ideal_candidates_for_position)
        )
        val cvLetter = SubTemplate(
            icon = "ic_cv_letter",
            title = context.getString(R.string.cv_letter),
            description = context.getString(R.string.write_an_effective_cv_letter),
            description2 = context.getString(R.string.write_an_effective_cv_letter_for_position)
        )
        val brandGenerator = SubTemplate(
            icon = "ic_brand_gene",
            title = context.getString(R.string.brand_generator),
            description = context.getString(R.string.come_up_with_a_great_name_for_your_brand_or_product),
            description2 = context.getString(R.string.come_up_with_a_great_name_for_my_brand_or_product_about)
        )
        val slogan = SubTemplate(
            icon = "ic_slogan",
            title = context.getString(R.string.slogan),
            description = context.getString(R.string.create_a_catchy_slogan_for_your_business),
            description2 = context.getString(R.string.create_a_catchy_slogan_for_my_business_about)
        )
        val story = SubTemplate(
            icon = "ic_story",
            title = context.getString(R.string.story),
            description = context.getString(R.string.generate_a_story_from_a_given_subject),
            description2 = context.getString(R.string.generate_a_story_from_this_subject)
        )
        val lyrics = SubTemplate(
            icon = "ic_lyrics",
            title = context.getString(R.string.lyrics),
            description = context.getString(R.string.generate_lyrics_of_a_song_for_any_music_genre),
            description2 = context.getString(R.string.generate_lyrics_of_this_song)
        )
        val poem = SubTemplate(
            icon = "ic_poem",
            title = context.getString(R.string.poem),
            description = context.getString(R.string.generate_poem_in_different_styles),
            description2 = context.getString(R.string.write_a_poem_about)
        )
        // birthday and birthdayPlan are separate entries with their own icons and strings, and
        // both end up in the personal group with two other entries between them.
        val birthday = SubTemplate(
            icon = "ic_birthday",
            title = context.getString(R.string.birthday),
            description = context.getString(R.string.send_sincere_birthday_wishes_for_your_loved_ones),
            description2 = context.getString(R.string.write_a_sincere_birthday_wish_for)
        )
        val travelPlan = SubTemplate(
            icon = "ic_travel_plan",
            title = context.getString(R.string.travel_plan),
            description = context.getString(R.string.organize_a_travel_plan_to_visit_any_places),
            description2 = context.getString(R.string.organize_a_travel_plan_to_visit)
        )
        val birthdayPlan = SubTemplate(
            icon = "ic_birthday_plan",
            title = context.getString(R.string.birthday_plan),
            description = context.getString(R.string.organize_a_birthday_plan_for_your_loved_ones),
            description2 = context.getString(R.string.write_a_birthday_plan_for)
        )
        val apology = SubTemplate(
            icon = "ic_apology",
            title = context.getString(R.string.apology),
            description = context.getString(R.string.apologize_for_the_mistake_you_have_done),
            description2 = context.getString(R.string.write_an_apology_for_my_mistake)
        )
        val invitation = SubTemplate(
            icon = "ic_invivation",
            title = context.getString(R.string.invitation),
            description = context.getString(R.string.write_the_perfect_event_invitation),
            description2 = context.getString(R.string.write_the_perfect_invitation_for_an_event)
        )
        val pickUpLine = SubTemplate(
            icon = "ic_pickup_line",
            title = context.getString(R.string.pick_up_line),
            description = context.getString(R.string.write_a_conversation_opener_for_online_dating),
            description2 = context.getString(R.string.write_a_conversation_opener_for_online_dating_tem)
        )
        // Unlike every other entry, this title is a fixed literal rather than a string resource.
        // It therefore reads the same under every locale, while its two descriptions still come
        // from localized resources.
        val tweet = SubTemplate(
            icon = "ic_tweet",
            title = "Tweet",
            description = context.getString(R.string.craft_tweets_that_will_grab_your_readers_attention),
            description2 = context.getString(R.string.craft_tweets_that_will_grab_my_readers_attention_about)
        )
        val facebookPost = SubTemplate(
            icon = "ic_face",
            title = context.getString(R.string.facebook_post),
            description = context.getString(R.string.write_facebook_posts_that_will_reach_your_audiences),
            description2 = context.getString(R.string.write_facebook_posts_that_will_reach_my_audiences_about)
        )
        val linkedinPost = SubTemplate(
            icon = "ic_linked_post",
            title = context.getString(R.string.linkedin_post),
            description = context.getString(R.string.create_an_attention_grabbing_post_on_linkedin),
            description2 = context.getString(R.string.write_an_attention_grabbing_post_on_linkedin_about)
        )
        val instagramCaption = SubTemplate(
            icon = "ic_instagram",
            title = context.getString(R.string.instagram_caption),
            description = context.getString(R.string.writing_good_instagram_captions_for_your_audience),
            description2 = context.getString(R.string.writing_good_instagram_captions_for_my_audience_about)
        )
        val tiktokCaption = SubTemplate(
            icon = "ic_tiktok_caption",
            title = context.getString(R.string.tiktok_caption),
            description = context.getString(R.string.write_view_generating_captions_for_viral_tiktok),
            description2 = context.getString(R.string.write_view_generating_captions_for_viral_tiktok_about)
        )
        // recipe and dietPlan are the only two entries in the food group.
        val recipe = SubTemplate(
            icon = "ic_recipe",
            title = context.getString(R.string.recipe),
            description = context.getString(R.string.get_recipes_for_any_food_dishes),
            description2 = context.getString(R.string.get_recipes_for)
        )
        val dietPlan = SubTemplate(
            icon = "ic_diet_plan",
            title = context.getString(R.string.diet_plan),
            description = context.getString(R.string.write_customized_meal_plans_based_on_preferences),
            description2 = context.getString(R.string.write_customized_meal_plans_to)
        )
        val movie = SubTemplate(
            icon = "ic_movie",
            title = context.getString(R.string.movies_to_emoji),
            description = context.getString(R.string.turn_movie_titles_into_emojis),
            description2 = context.getString(R.string.turn_these_movie_titles_into_emojis)
        )
        val tellJoke = SubTemplate(
            icon = "ic_tell_joke",
            title = context.getString(R.string.tell_joke),
            description = context.getString(R.string.write_funny_jokes_to_tell_your_friends),
            description2 = context.getString(R.string.write_funny_jokes_to_tell_my_friends_about)
        )
        // conversation is the last entry defined and ends up as the final item of the last group,
        // forFun.
        val conversation = SubTemplate(
            icon = "ic_conversation",
            title = context.getString(R.string.conversation),
            description = context.getString(R.string.generate_a_conversation_between_your_favorite_two_characters),
            description2 = context.getString(R.string.generate_a_conversation_between_two_characters)
        )
        // Each group pairs a localized title with an arrayListOf in the order its entries will
        // appear. Creative is built first here but is placed third in the returned list, because
        // only the add calls below fix that position.
        val creative = Template(title = context.getString(R.string.creative), sub= arrayListOf(story, lyrics, poem))
        // Business is the largest group, with seven entries, and the order of this list is the
        // order of its sub.
        val business = Template(title = context.getString(R.string.business), sub= arrayListOf(businessEmail, meetingMinutes, marketingPlan,jobPost,cvLetter, brandGenerator, slogan))
        val content = Template(title = context.getString(R.string.content), sub= arrayListOf(brainStorm, blogPost, pressRelease, essay))
        // Personal holds six entries, including both birthday entries, with travelPlan between
        // them.
        val personal = Template(title = context.getString(R.string.personal), sub= arrayListOf(birthday, travelPlan, birthdayPlan, apology, invitation, pickUpLine))
        val social = Template(title = context.getString(R.string.social), sub= arrayListOf(tweet, facebookPost, linkedinPost, instagramCaption, tiktokCaption))
        val food = Template(title = context.getString(R.string.food), sub= arrayListOf(recipe, dietPlan))
        // Across the seven groups the sizes are 3, 7, 4, 6, 5, 2 and 3, which adds up to 30. Each
        // of the thirty SubTemplate values above is used in exactly one group.
        val forFun = Template(title = context.getString(R.string.for_fun), sub= arrayListOf(movie, tellJoke, conversation))

        // The final order is content, business, creative, personal, social, food, forFun. For
        // example, index 0 is content with four entries, and result[2].sub[0] is the story entry,
        // because creative is added third and story is first in its list.
        listTemp.add(content)
        listTemp.add(business)
        listTemp.add(creative)
        listTemp.add(personal)
        listTemp.add(social)
        listTemp.add(food)
        listTemp.add(forFun)
        // The returned list always contains exactly seven groups. Whether a group or entry is
        // shown is left entirely to callers, since nothing here filters by locale or other input.
        return listTemp
    }
}
