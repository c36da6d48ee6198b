package com.teldebex.noteai;

public final class R {

    public static final class string {
        private string() {}

        public static final int what_topics_are_repeatedly_mentioned_across_my_recent_notes = 2131952798;
        public static final int which_action_items_from_my_latest_notes_require_my_attention = 2131952799;
        public static final int wn_bug_fix_and_performance = 2131952800;
        public static final int wn_bug_fix_desc = 2131952801;
        public static final int wn_feature_flashcard_new = 2131952802;
        public static final int wn_feature_folders_tags_new = 2131952803;
        public static final int wn_feature_quiz_new = 2131952804;
        public static final int wn_fix_bug_label = 2131952805;
        public static final int wn_latest_update_for_imemo = 2131952806;
        public static final int wn_new_label = 2131952807;
        public static final int would_you_like_to_summarize_this_content = 2131952808;
        public static final int write_a_birthday_plan_for = 2131952809;
        public static final int write_a_business_email_for_any_purposes = 2131952810;
        public static final int write_a_business_email_to = 2131952811;
        public static final int write_a_conversation_opener_for_online_dating = 2131952812;
        public static final int write_a_conversation_opener_for_online_dating_tem = 2131952813;
        public static final int write_a_job_description_that_attracts_ideal_candidates = 2131952814;
        public static final int write_a_job_description_that_attracts_ideal_candidates_for_position = 2131952815;
        public static final int write_a_marketing_plan_template_for = 2131952816;
        public static final int write_a_meeting_minutes_template = 2131952817;
        public static final int write_a_meeting_minutes_template_for = 2131952818;
        public static final int write_a_poem_about = 2131952819;
        public static final int write_a_press_release = 2131952820;
        public static final int write_a_press_release_about = 2131952821;
        public static final int write_a_professional_blog_post = 2131952822;
        public static final int write_a_professional_blog_post_about = 2131952823;
        public static final int write_a_sincere_birthday_wish_for = 2131952824;
        public static final int write_an_apology_for_my_mistake = 2131952825;
        public static final int write_an_attention_grabbing_post_on_linkedin_about = 2131952826;
        public static final int write_an_effective_cv_letter = 2131952827;
        public static final int write_an_effective_cv_letter_for_position = 2131952828;
        public static final int write_an_essay_about = 2131952829;
        public static final int write_an_essay_about_any_topic = 2131952830;
        public static final int write_customized_meal_plans_based_on_preferences = 2131952831;
        public static final int write_customized_meal_plans_to = 2131952832;
        public static final int write_facebook_posts_that_will_reach_my_audiences_about = 2131952833;
        public static final int write_facebook_posts_that_will_reach_your_audiences = 2131952834;
        public static final int write_funny_jokes_to_tell_my_friends_about = 2131952835;
        public static final int write_funny_jokes_to_tell_your_friends = 2131952836;
        public static final int write_note = 2131952837;
        public static final int write_the_perfect_event_invitation = 2131952838;
        public static final int write_the_perfect_invitation_for_an_event = 2131952839;
        public static final int write_view_generating_captions_for_viral_tiktok = 2131952840;
        public static final int write_view_generating_captions_for_viral_tiktok_about = 2131952841;
        public static final int writing_good_instagram_captions_for_my_audience_about = 2131952842;
        public static final int writing_good_instagram_captions_for_your_audience = 2131952843;
        public static final int writing_tool = 2131952844;
        public static final int xong = 2131952845;
        public static final int year = 2131952846;
        public static final int yearly = 2131952847;
        public static final int yes = 2131952848;
        public static final int yesterday = 2131952849;
        public static final int you_can_ask_me_everything = 2131952850;
        public static final int you_have = 2131952851;
        public static final int you_need_to_upgrade_pro_to_transcribe_files_longer_than_15_minutes = 2131952852;
        public static final int you_won_t_see_this_special_offer_again_are_you_sure_you_want_to_continue = 2131952853;
        public static final int your_audio_is_uploading_please_wait_until_it_is_complete = 2131952854;
        public static final int your_email_address_required = 2131952855;
        public static final int your_email_is_not_a_valid_email = 2131952856;
        public static final int your_feedback_has_been_sent = 2131952857;
        public static final int your_first_year = 2131952858;
        public static final int your_information_has_just_changed_do_you_want_to_discard_your_changes = 2131952859;
        public static final int your_photo_size_is_too_large = 2131952860;
        public static final int your_prompt_is_empty = 2131952861;
        public static final int youtube_link = 2131952862;
        public static final int youtube_summary = 2131952863;
    }

    public static final class style {
        private style() {}

        public static final int AppBottomSheetDialogTheme = 2132017163;
        public static final int AppModalStyle = 2132017164;
        public static final int CircleImageView = 2132017460;
        public static final int CustomProgress = 2132017461;
        public static final int CustomTextViewStyle = 2132017462;
        public static final int DialogAnimation = 2132017463;
        public static final int DialogCorners = 2132017464;
        public static final int FullScreenDialog = 2132017465;
        public static final int MaterialAlertDialog_App_Sub_Text = 2132017466;
        public static final int MaterialAlertDialog_App_Title_Text = 2132017467;
        public static final int MaterialAlertDialog_rounded = 2132017488;
        public static final int MyButton = 2132017503;
        public static final int MyDialog = 2132017504;
        public static final int NewNote = 2132017505;
        public static final int NoActiveIndicator = 2132017506;
        public static final int NoBackgroundBottomNavigation = 2132017507;
        public static final int PopupMenu = 2132017522;
        public static final int PopupMenuStyle = 2132017523;
        public static final int RatingBar = 2132017556;
        public static final int RoundedCornersImageView = 2132017557;
        public static final int ShapeAppearanceOverlayExtended = 2132017637;
        public static final int SmoothCheckBoxStyle = 2132017638;
        public static final int SplashTheme = 2132017639;
        public static final int ThemeDynamicColor = 2132017893;
        public static final int ThemeOverlay_App_MaterialAlertDialog = 2132017894;
        public static final int ThemeOverlay_App_Switch = 2132017895;
        public static final int ThemeSetting = 2132018010;
        public static final int Theme_Main = 2132017797;
        public static final int Theme_MaterialButton = 2132017828;
        public static final int Theme_NewIAP = 2132017876;
        public static final int Theme_NoteAI = 2132017877;
        public static final int Theme_NoteAI_AppBarOverlay = 2132017878;
        public static final int Theme_NoteAI_AppWidgetContainer = 2132017879;
        public static final int Theme_NoteAI_AppWidgetContainerParent = 2132017880;
        public static final int Theme_NoteAI_NoActionBar = 2132017881;
        public static final int Theme_NoteAI_PopupOverlay = 2132017882;
        public static final int Theme_Search = 2132017884;
        public static final int Theme_Setting = 2132017885;
        public static final int Theme_Splash = 2132017886;
        public static final int Theme_TextInputEditText_Border = 2132017890;
        public static final int Theme_TextInputLayout_Border = 2132017891;
        public static final int TransparentTheme = 2132018011;
        public static final int Widget_App_ButtonNegative = 2132018012;
        public static final int Widget_App_ButtonPositive = 2132018013;
        public static final int Widget_App_Switch = 2132018014;
        public static final int Widget_MyApp_BottomNavWithShadow = 2132018398;
        public static final int Widget_NoteAI_AppWidget_Container = 2132018399;
        public static final int Widget_NoteAI_AppWidget_InnerView = 2132018400;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] AppWidgetAttrs = {2130968640, 2130968641, 2130968642};

        public static final int AppWidgetAttrs_appWidgetInnerRadius = 0;
        public static final int AppWidgetAttrs_appWidgetPadding = 1;
        public static final int AppWidgetAttrs_appWidgetRadius = 2;
        public static final int[] ImageCropView = {2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969653, 2130969761, 2130969762};

        public static final int ImageCropView_gridInnerColor = 0;
        public static final int ImageCropView_gridInnerStroke = 1;
        public static final int ImageCropView_gridLeftRightMargin = 2;
        public static final int ImageCropView_gridOuterColor = 3;
        public static final int ImageCropView_gridOuterStroke = 4;
        public static final int ImageCropView_gridTopBottomMargin = 5;
        public static final int ImageCropView_outsideLayerColor = 6;
        public static final int ImageCropView_setInnerGridMode = 7;
        public static final int ImageCropView_setOuterGridMode = 8;
        public static final int[] ShimmerFrameLayout = {2130969775, 2130969776, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969784, 2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790, 2130969791, 2130969792, 2130969793, 2130969794, 2130969795};

        public static final int ShimmerFrameLayout_shimmer_auto_start = 0;
        public static final int ShimmerFrameLayout_shimmer_base_alpha = 1;
        public static final int ShimmerFrameLayout_shimmer_base_color = 2;
        public static final int ShimmerFrameLayout_shimmer_clip_to_children = 3;
        public static final int ShimmerFrameLayout_shimmer_colored = 4;
        public static final int ShimmerFrameLayout_shimmer_direction = 5;
        public static final int ShimmerFrameLayout_shimmer_dropoff = 6;
        public static final int ShimmerFrameLayout_shimmer_duration = 7;
        public static final int ShimmerFrameLayout_shimmer_fixed_height = 8;
        public static final int ShimmerFrameLayout_shimmer_fixed_width = 9;
        public static final int ShimmerFrameLayout_shimmer_height_ratio = 10;
        public static final int ShimmerFrameLayout_shimmer_highlight_alpha = 11;
        public static final int ShimmerFrameLayout_shimmer_highlight_color = 12;
        public static final int ShimmerFrameLayout_shimmer_intensity = 13;
        public static final int ShimmerFrameLayout_shimmer_repeat_count = 14;
        public static final int ShimmerFrameLayout_shimmer_repeat_delay = 15;
        public static final int ShimmerFrameLayout_shimmer_repeat_mode = 16;
        public static final int ShimmerFrameLayout_shimmer_shape = 17;
        public static final int ShimmerFrameLayout_shimmer_start_delay = 18;
        public static final int ShimmerFrameLayout_shimmer_tilt = 19;
        public static final int ShimmerFrameLayout_shimmer_width_ratio = 20;
        public static final int[] SmoothCheckBox = {2130968923, 2130968924, 2130968925, 2130968926, 2130969110, 2130969868};

        public static final int SmoothCheckBox_color_checked = 0;
        public static final int SmoothCheckBox_color_tick = 1;
        public static final int SmoothCheckBox_color_unchecked = 2;
        public static final int SmoothCheckBox_color_unchecked_stroke = 3;
        public static final int SmoothCheckBox_duration = 4;
        public static final int SmoothCheckBox_stroke_width = 5;
        public static final int[] SwipeRevealLayout = {2130969090, 2130969185, 2130969562, 2130969574};

        public static final int SwipeRevealLayout_dragEdge = 0;
        public static final int SwipeRevealLayout_flingVelocity = 1;
        public static final int SwipeRevealLayout_minDistRequestDisallowParent = 2;
        public static final int SwipeRevealLayout_mode = 3;
        public static final int[] WaveformSeekBar = {2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130970130, 2130970131, 2130970132, 2130970133, 2130970134, 2130970135, 2130970136, 2130970137, 2130970138, 2130970139, 2130970140, 2130970141, 2130970142, 2130970143};

        public static final int WaveformSeekBar_marker_color = 0;
        public static final int WaveformSeekBar_marker_text_color = 1;
        public static final int WaveformSeekBar_marker_text_padding = 2;
        public static final int WaveformSeekBar_marker_text_size = 3;
        public static final int WaveformSeekBar_marker_width = 4;
        public static final int WaveformSeekBar_wave_background_color = 5;
        public static final int WaveformSeekBar_wave_corner_radius = 6;
        public static final int WaveformSeekBar_wave_gap = 7;
        public static final int WaveformSeekBar_wave_gravity = 8;
        public static final int WaveformSeekBar_wave_max_progress = 9;
        public static final int WaveformSeekBar_wave_min_height = 10;
        public static final int WaveformSeekBar_wave_padding_Bottom = 11;
        public static final int WaveformSeekBar_wave_padding_left = 12;
        public static final int WaveformSeekBar_wave_padding_right = 13;
        public static final int WaveformSeekBar_wave_padding_top = 14;
        public static final int WaveformSeekBar_wave_progress = 15;
        public static final int WaveformSeekBar_wave_progress_color = 16;
        public static final int WaveformSeekBar_wave_visible_progress = 17;
        public static final int WaveformSeekBar_wave_width = 18;
    }

    public static final class transition {
        private transition() {}

        public static final int shared_trans = 2132148224;
        public static final int trans_anim = 2132148225;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 2132213762;
        public static final int data_extraction_rules = 2132213765;
        public static final int file_paths = 2132213766;
        public static final int hom_mini_app_widget_info = 2132213768;
        public static final int home_app_widget_info = 2132213769;
        public static final int note_default_config = 2132213773;
        public static final int shortcuts = 2132213774;
    }
}
