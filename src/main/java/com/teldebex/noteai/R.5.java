package com.teldebex.noteai;

/**
 * Generated resource identifiers.
 */
public final class R {

    public static final class mipmap {
        public static final int gift_special_offer=0x7f100000;

        public static final int ic_ai_note_shortcut=0x7f100001;

        public static final int ic_ai_note_shortcut_foreground=0x7f100002;

        public static final int ic_ai_note_shortcut_round=0x7f100003;

        public static final int ic_app=0x7f100004;

        public static final int ic_app_background=0x7f100005;

        public static final int ic_app_foreground=0x7f100006;

        public static final int ic_app_round=0x7f100007;

        public static final int ic_edit_shortcut=0x7f100008;

        public static final int ic_edit_shortcut_foreground=0x7f100009;

        public static final int ic_edit_shortcut_round=0x7f10000a;

        public static final int ic_launcher=0x7f10000b;

        public static final int ic_launcher_round=0x7f10000c;

        public static final int ic_todo_shortcut=0x7f10000d;

        public static final int ic_todo_shortcut_foreground=0x7f10000e;

        public static final int ic_todo_shortcut_round=0x7f10000f;

        public static final int ic_voice_shortcut=0x7f100010;

        public static final int ic_voice_shortcut_foreground=0x7f100011;

        public static final int ic_voice_shortcut_round=0x7f100012;

        private mipmap() {
        }
    }


    public static final class raw {
        public static final int ai_animation=0x7f120000;

        public static final int ai_animation_dark=0x7f120001;

        public static final int ai_optimizing=0x7f120002;

        public static final int ai_searching=0x7f120003;

        public static final int ani_done=0x7f120004;

        public static final int ani_error=0x7f120005;

        public static final int ani_loading=0x7f120006;

        public static final int cloud=0x7f120007;

        public static final int credentials=0x7f12000b;

        public static final int diamond_animation=0x7f12000c;

        public static final int dot_loading_tying=0x7f12000d;

        public static final int dots=0x7f12000e;

        public static final int intro1=0x7f120011;

        public static final int intro2=0x7f120012;

        public static final int intro3=0x7f120013;

        public static final int intro4=0x7f120014;

        public static final int intro5=0x7f120015;

        public static final int loading_chat=0x7f120016;

        public static final int lottie_add_note=0x7f120017;

        public static final int lottie_splash=0x7f120018;

        public static final int pencil=0x7f120019;

        public static final int splash=0x7f12001a;

        public static final int splash_ai=0x7f12001b;

        public static final int syncing=0x7f12001c;

        public static final int transcript=0x7f12001d;

        public static final int typing=0x7f12001e;

        public static final int waves_pause=0x7f12001f;

        private raw() {
        }
    }


    public static final class string {
        public static final int AINote=0x7f130000;

        public static final int NewNote=0x7f130002;

        public static final int ToDo=0x7f130003;

        public static final int VoiceNote=0x7f130004;

        public static final int _20gb_cloud_storage=0x7f130005;

        public static final int a_new_conversation_has_been_created=0x7f130006;

        public static final int add=0x7f130023;

        public static final int add_a_task_here=0x7f130024;

        public static final int add_card_manually=0x7f130025;

        public static final int add_language=0x7f130026;

        public static final int add_main_task=0x7f130027;

        public static final int add_tag=0x7f130028;

        public static final int add_tag_btn_vi=0x7f130029;

        public static final int add_to_note=0x7f13002a;

        public static final int add_to_note_done=0x7f13002b;

        public static final int add_widget=0x7f13002c;

        public static final int agree=0x7f13002d;

        public static final int ai=0x7f13002e;

        public static final int ai_chat=0x7f13002f;

        public static final int ai_editing_tool_when=0x7f130030;

        public static final int ai_features=0x7f130031;

        public static final int ai_has_optimized_your_note=0x7f130032;

        public static final int ai_is_optimizing_your_notes=0x7f130033;

        public static final int ai_optimizing=0x7f130034;

        public static final int ai_powered_writing_formatting=0x7f130035;

        public static final int ai_record_audio=0x7f130036;

        public static final int ai_suggestion=0x7f130037;

        public static final int ai_will_support_you_in_every_task_for_example_generate_text_translate_change_tone_summarize_make_shoter=0x7f130038;

        public static final int all=0x7f130039;

        public static final int all_bio_registered_on_your_device_can_be_used_for_authentication=0x7f13003a;

        public static final int all_folders=0x7f13003b;

        public static final int already_have_an_account=0x7f13003c;

        public static final int and_our=0x7f13003d;

        public static final int annual=0x7f130041;

        public static final int annual_access=0x7f130042;

        public static final int api_ai_time_out=0x7f130043;

        public static final int apologize_for_the_mistake_you_have_done=0x7f130044;

        public static final int apology=0x7f130045;

        public static final int app_name=0x7f130046;

        public static final int app_widget_description=0x7f130047;

        public static final int app_widget_description_2=0x7f130048;

        public static final int appwidget_text=0x7f13004a;

        public static final int apr=0x7f13004b;

        public static final int arabic=0x7f13004c;

        public static final int are_you_sure_you_want_to_delete_this_flashcard=0x7f13004d;

        public static final int are_you_sure_you_want_to_sign_out_from_the_application=0x7f13004e;

        public static final int ask_ai=0x7f130051;

        public static final int ask_ai_to_write_anything=0x7f130052;

        public static final int ask_ai_to_write_notes=0x7f130053;

        public static final int ask_me_anything=0x7f130054;

        public static final int audio=0x7f130056;

        public static final int audio_and_video_recordings_will_be_seamlessly_transformed_into_text=0x7f130057;

        public static final int audio_file=0x7f130058;

        public static final int audio_saved_in_directory_downloads=0x7f130059;

        public static final int audio_uploading=0x7f13005a;

        public static final int aug=0x7f13005b;

        public static final int auto_detect=0x7f13005c;

        public static final int auto_format=0x7f13005d;

        public static final int auto_format_content=0x7f13005e;

        public static final int auto_renewable=0x7f13005f;

        public static final int auto_renewable_cancel_anytime=0x7f130060;

        public static final int auto_renewable_weekly=0x7f130061;

        public static final int auto_renewable_yearly=0x7f130062;

        public static final int automatic=0x7f130063;

        public static final int b_n_n_m_v_ng_ph_n_l_n_th_trong_phi_n_n_y=0x7f130064;

        public static final int background=0x7f130065;

        public static final int banner_folder_later=0x7f130066;

        public static final int banner_folder_title=0x7f130067;

        public static final int banner_folder_try_now=0x7f130068;

        public static final int best_choice=0x7f13007c;

        public static final int best_offer=0x7f13007d;

        public static final int birthday=0x7f130080;

        public static final int birthday_plan=0x7f130081;

        public static final int blog_post=0x7f130082;

        public static final int blog_post_cmd=0x7f130083;

        public static final int brain_storm_ideas=0x7f13008a;

        public static final int brain_storm_ideas_for_any_topic=0x7f13008b;

        public static final int brain_storm_ideas_on=0x7f13008c;

        public static final int brainstorm_ideas=0x7f13008d;

        public static final int brainstorm_ideas_cmd=0x7f13008e;

        public static final int brand_generator=0x7f13008f;

        public static final int btn_cancel_vi=0x7f130090;

        public static final int btn_continue_vi=0x7f130091;

        public static final int btn_create=0x7f130092;

        public static final int btn_create_folder_empty=0x7f130093;

        public static final int business=0x7f130094;

        public static final int business_email=0x7f130095;

        public static final int button_privacy=0x7f130096;

        public static final int button_privacy_otp=0x7f130097;

        public static final int button_terms=0x7f130098;

        public static final int by_continuing_you_re_indicating_that_you_accept_our=0x7f130099;

        public static final int c_n_n_l_i=0x7f13009a;

        public static final int camera=0x7f1300a2;

        public static final int can_t_connect_to_google_play=0x7f1300a3;

        public static final int cancel=0x7f1300a4;

        public static final int cancel_anything=0x7f1300a5;

        public static final int cancel_cmd=0x7f1300a6;

        public static final int cancel_lowercase=0x7f1300a7;

        public static final int cancel_popup_create_tag=0x7f1300a8;

        public static final int cancel_voice=0x7f1300a9;

        public static final int cannot_share_this_file=0x7f1300aa;

        public static final int cards_lowercase=0x7f1300ab;

        public static final int casual=0x7f1300ac;

        public static final int change_passcode=0x7f1300ae;

        public static final int change_password=0x7f1300af;

        public static final int change_tone=0x7f1300b0;

        public static final int chat_ai=0x7f1300b4;

        public static final int checkbox=0x7f1300b5;

        public static final int checked=0x7f1300b6;

        public static final int checklist=0x7f1300b7;

        public static final int choose_file=0x7f1300b8;

        public static final int choose_one=0x7f1300b9;

        public static final int choose_photo=0x7f1300ba;

        public static final int client_id=0x7f1300bc;

        public static final int close=0x7f1300bd;

        public static final int close_restore=0x7f1300be;

        public static final int cloud_storage=0x7f1300bf;

        public static final int cloud_sync_one_time_just=0x7f1300c0;

        public static final int cloud_sync_one_time_subtitle=0x7f1300c1;

        public static final int cloud_sync_one_time_title=0x7f1300c2;

        public static final int cloud_sync_year_subtitle=0x7f1300c3;

        public static final int cloud_sync_year_subtitle_3_free=0x7f1300c4;

        public static final int cloud_sync_year_title=0x7f1300c5;

        public static final int cmd_ai_voice_note=0x7f1300c6;

        public static final int cmd_change_tone=0x7f1300c7;

        public static final int cmd_continue_writing=0x7f1300c8;

        public static final int cmd_create_tittle=0x7f1300c9;

        public static final int cmd_explain=0x7f1300ca;

        public static final int cmd_find_action=0x7f1300cb;

        public static final int cmd_grammer=0x7f1300cc;

        public static final int cmd_make_longer=0x7f1300cd;

        public static final int cmd_shorter=0x7f1300ce;

        public static final int cmd_simplify_language=0x7f1300cf;

        public static final int cmd_translate=0x7f1300d0;

        public static final int color=0x7f1300d1;

        public static final int color_end_highlight_audio_text=0x7f1300d2;

        public static final int color_start_highlight_audio_text=0x7f1300d3;

        public static final int com_google_firebase_crashlytics_mapping_file_id=0x7f1300d4;

        public static final int come_up_with_a_great_name_for_my_brand_or_product_about=0x7f1300ec;

        public static final int come_up_with_a_great_name_for_your_brand_or_product=0x7f1300ed;

        public static final int completed=0x7f130100;

        public static final int confident=0x7f130101;

        public static final int confirm=0x7f130102;

        public static final int confirm_pascode=0x7f130104;

        public static final int confirm_passcode=0x7f130105;

        public static final int content=0x7f130107;

        public static final int content_copied=0x7f130108;

        public static final int continue_iap=0x7f130109;

        public static final int continue_writing=0x7f13010a;

        public static final int conversation=0x7f13010b;

        public static final int conversation_first_question=0x7f13010c;

        public static final int convert_audio_fail=0x7f13010d;

        public static final int convert_audio_video_to_text=0x7f13010e;

        public static final int convert_media_files_to_text=0x7f13010f;

        public static final int converting_to_mp3=0x7f130110;

        public static final int copy=0x7f130111;

        public static final int craft_tweets_that_will_grab_my_readers_attention_about=0x7f130113;

        public static final int craft_tweets_that_will_grab_your_readers_attention=0x7f130114;

        public static final int create_a_catchy_slogan_for_my_business_about=0x7f130115;

        public static final int create_a_catchy_slogan_for_your_business=0x7f130116;

        public static final int create_a_note=0x7f130117;

        public static final int create_an_attention_grabbing_post_on_linkedin=0x7f130118;

        public static final int create_folder_btn_cancel=0x7f130119;

        public static final int create_folder_btn_create=0x7f13011a;

        public static final int create_folder_color_label=0x7f13011b;

        public static final int create_folder_error_empty=0x7f13011c;

        public static final int create_folder_error_max_length=0x7f13011d;

        public static final int create_folder_error_special_char=0x7f13011e;

        public static final int create_folder_name_hint=0x7f13011f;

        public static final int create_folder_preview_count=0x7f130120;

        public static final int create_folder_preview_label=0x7f130121;

        public static final int create_folder_title=0x7f130122;

        public static final int create_new_flashcard=0x7f130123;

        public static final int create_new_folder=0x7f130124;

        public static final int create_note=0x7f130125;

        public static final int create_your_first_note=0x7f130126;

        public static final int created_time=0x7f130127;

        public static final int creating=0x7f130128;

        public static final int creative=0x7f130129;

        public static final int current_passcode=0x7f13012b;

        public static final int currently_only_supports_up_to_60_minutes=0x7f13012c;

        public static final int custom_content=0x7f13012d;

        public static final int customer_service=0x7f13012e;

        public static final int cv_letter=0x7f13012f;

        public static final int cv_letter_cmd=0x7f130130;

        public static final int dark_mode=0x7f130131;

        public static final int dark_theme=0x7f130132;

        public static final int day=0x7f130133;

        public static final int dec=0x7f130134;

        public static final int default_web_client_id=0x7f130137;

        public static final int delete=0x7f130138;

        public static final int delete_audio_subtitle=0x7f130139;

        public static final int delete_audio_title=0x7f13013a;

        public static final int delete_lowercase=0x7f13013b;

        public static final int delete_note=0x7f13013c;

        public static final int delete_photo=0x7f13013d;

        public static final int delete_this_conversation=0x7f13013e;

        public static final int delete_this_note=0x7f13013f;

        public static final int delete_this_photo=0x7f130140;

        public static final int delete_voice=0x7f130141;

        public static final int diet_plan=0x7f130145;

        public static final int discard_your_changes=0x7f130146;

        public static final int dismiss=0x7f130147;

        public static final int do_you_want_to_change_the_title=0x7f130148;

        public static final int do_you_want_to_keep_this_ai_version_or_return_to_the_original_version=0x7f130149;

        public static final int document_scan=0x7f13014a;

        public static final int don_t_have_an_account_yet=0x7f13014b;

        public static final int don_t_receive_code=0x7f13014c;

        public static final int don_t_show_again=0x7f13014d;

        public static final int don_t_show_this_again=0x7f13014e;

        public static final int done=0x7f13014f;

        public static final int done_voice=0x7f130150;

        public static final int download_transcript=0x7f130151;

        public static final int duplicate=0x7f130152;

        public static final int early_access_to=0x7f130153;

        public static final int early_access_to_gpt_4o=0x7f130154;

        public static final int edit=0x7f130155;

        public static final int edit_flashcard=0x7f130156;

        public static final int edit_folder=0x7f130157;

        public static final int edit_quiz=0x7f130158;

        public static final int edit_title=0x7f130159;

        public static final int email=0x7f13015a;

        public static final int email_address=0x7f13015b;

        public static final int email_address_is_empty=0x7f13015c;

        public static final int empty_content_generate_msg=0x7f13015d;

        public static final int empty_file=0x7f13015e;

        public static final int empty_folder_desc=0x7f13015f;

        public static final int empty_folder_title=0x7f130160;

        public static final int english=0x7f130161;

        public static final int enter_passcode=0x7f130162;

        public static final int enter_the_otp_sent_to=0x7f130163;

        public static final int error_please_check_internet_connection_again=0x7f13016e;

        public static final int error_sharing_file=0x7f13016f;

        public static final int essay=0x7f130171;

        public static final int excellent_completion=0x7f130172;

        public static final int exit_crop_activity=0x7f130173;

        public static final int explain_this=0x7f13017e;

        public static final int ext_0_th=0x7f130180;

        public static final int ext_3_checked_item=0x7f130181;

        public static final int ext_499_weekly=0x7f130182;

        public static final int ext_8_oct=0x7f130183;

        public static final int ext_ai_flashcard=0x7f130184;

        public static final int ext_ai_note=0x7f130185;

        public static final int ext_ai_quiz_mode=0x7f130186;

        public static final int ext_all_notes=0x7f130187;

        public static final int ext_are_you_sure_you_want=0x7f130188;

        public static final int ext_autorenewable=0x7f130189;

        public static final int ext_autorenewable_cancel_anytime=0x7f13018a;

        public static final int ext_camera=0x7f13018b;

        public static final int ext_cancel=0x7f13018c;

        public static final int ext_cn_n_li=0x7f13018d;

        public static final int ext_connecting=0x7f13018e;

        public static final int ext_continue=0x7f13018f;

        public static final int ext_create_new_tag=0x7f130190;

        public static final int ext_delete=0x7f130191;

        public static final int ext_duybv=0x7f130192;

        public static final int ext_english=0x7f130193;

        public static final int ext_enter_the_otp_sent_to=0x7f130194;

        public static final int ext_fix_spelling_amp_grammar=0x7f130195;

        public static final int ext_flashcard_ai_generator=0x7f130196;

        public static final int ext_flashcards=0x7f130197;

        public static final int ext_folders=0x7f130198;

        public static final int ext_folders_and_tags=0x7f130199;

        public static final int ext_format=0x7f13019a;

        public static final int ext_free_messages=0x7f13019b;

        public static final int ext_friend_picnic=0x7f13019c;

        public static final int ext_gallery=0x7f13019d;

        public static final int ext_generate_wellwritten_paragraphs_on_any=0x7f13019e;

        public static final int ext_getting_started=0x7f13019f;

        public static final int ext_gpt4o=0x7f1301a0;

        public static final int ext_hello_ae=0x7f1301a1;

        public static final int ext_just_99000_per_week=0x7f1301a2;

        public static final int ext_khi_to=0x7f1301a3;

        public static final int ext_kt_ai_is_optimizing=0x7f1301a4;

        public static final int ext_kt_audio_fail=0x7f1301a5;

        public static final int ext_kt_authentication_failed=0x7f1301a6;

        public static final int ext_kt_clipboard_error=0x7f1301a7;

        public static final int ext_kt_content_is_not_empty=0x7f1301a8;

        public static final int ext_kt_content_is_too_large=0x7f1301a9;

        public static final int ext_kt_copied=0x7f1301aa;

        public static final int ext_kt_error=0x7f1301ab;

        public static final int ext_kt_failed_to_launch_chrome=0x7f1301ac;

        public static final int ext_kt_failed_to_load_flashcards=0x7f1301ad;

        public static final int ext_kt_impossible_to_find_an=0x7f1301ae;

        public static final int ext_kt_language_available=0x7f1301af;

        public static final int ext_kt_language_not_supported=0x7f1301b0;

        public static final int ext_kt_missing_language_data=0x7f1301b1;

        public static final int ext_kt_network_error=0x7f1301b2;

        public static final int ext_kt_note_id_is_blank=0x7f1301b3;

        public static final int ext_kt_please_use_a_valid=0x7f1301b4;

        public static final int ext_kt_something_went_wrong=0x7f1301b5;

        public static final int ext_kt_task_cancelled=0x7f1301b6;

        public static final int ext_kt_text_to_speech_init=0x7f1301b7;

        public static final int ext_kt_the_brief_summary_is=0x7f1301b8;

        public static final int ext_kt_the_content_is_not=0x7f1301b9;

        public static final int ext_make_shorter=0x7f1301ba;

        public static final int ext_newtag=0x7f1301bb;

        public static final int ext_no_notes_yet=0x7f1301bc;

        public static final int ext_one_time_purchase_use_lifetime=0x7f1301bd;

        public static final int ext_or=0x7f1301be;

        public static final int ext_pinned=0x7f1301bf;

        public static final int ext_premium_access=0x7f1301c0;

        public static final int ext_pro=0x7f1301c1;

        public static final int ext_question_text_here=0x7f1301c2;

        public static final int ext_save_30=0x7f1301c3;

        public static final int ext_save_80=0x7f1301c4;

        public static final int ext_session_complete=0x7f1301c5;

        public static final int ext_so_everyone_can_ask_chatbot=0x7f1301c6;

        public static final int ext_speaker1=0x7f1301c7;

        public static final int ext_str_9440=0x7f1301c8;

        public static final int ext_summarize=0x7f1301c9;

        public static final int ext_summary=0x7f1301ca;

        public static final int ext_swipe_left=0x7f1301cb;

        public static final int ext_swipe_right=0x7f1301cc;

        public static final int ext_tap_lt=0x7f1301cd;

        public static final int ext_tap_to_reveal_answer=0x7f1301ce;

        public static final int ext_text_to_summarize=0x7f1301cf;

        public static final int ext_thi_gian=0x7f1301d0;

        public static final int ext_thm_card_th_cng=0x7f1301d1;

        public static final int ext_thuc=0x7f1301d2;

        public static final int ext_time_left_230100=0x7f1301d3;

        public static final int ext_today=0x7f1301d4;

        public static final int ext_translate=0x7f1301d5;

        public static final int ext_unfiled=0x7f1301d6;

        public static final int ext_update_available=0x7f1301d7;

        public static final int ext_upgrade=0x7f1301d8;

        public static final int ext_upgrade_premium=0x7f1301d9;

        public static final int ext_version_1100=0x7f1301da;

        public static final int ext_weekly=0x7f1301db;

        public static final int ext_weekly_1=0x7f1301dc;

        public static final int ext_what_is_artificial_intelligence=0x7f1301dd;

        public static final int ext_whats_new=0x7f1301de;

        public static final int ext_why_are_you_so_sad=0x7f1301df;

        public static final int ext_write_a_paragraph=0x7f1301e0;

        public static final int ext_xong=0x7f1301e1;

        public static final int ext_yearly=0x7f1301e2;

        public static final int ext_you_are_welcome=0x7f1301e3;

        public static final int ext_you_have=0x7f1301e4;

        public static final int extract_text_from_any_image=0x7f1301e5;

        public static final int facebook_app_id=0x7f1301ea;

        public static final int facebook_client_token=0x7f1301eb;

        public static final int facebook_post=0x7f1301ec;

        public static final int fc_answer=0x7f1301f0;

        public static final int fc_done=0x7f1301f1;

        public static final int fc_flashcard_index=0x7f1301f2;

        public static final int fc_flashcard_ready_desc=0x7f1301f3;

        public static final int fc_flashcard_subtitle=0x7f1301f4;

        public static final int fc_flashcards_ready=0x7f1301f5;

        public static final int fc_minutes=0x7f1301f6;

        public static final int fc_question=0x7f1301f7;

        public static final int fc_seconds=0x7f1301f8;

        public static final int fc_time=0x7f1301f9;

        public static final int feb=0x7f1301fb;

        public static final int feedback=0x7f1301fc;

        public static final int file_does_not_exist=0x7f1301fd;

        public static final int file_is_too_short_10s=0x7f1301fe;

        public static final int file_name=0x7f1301ff;

        public static final int file_size_too_large=0x7f130200;

        public static final int file_too_long=0x7f130201;

        public static final int filter_by_folders=0x7f130202;

        public static final int find_action_items=0x7f130203;

        public static final int firebase_database_url=0x7f13020e;

        public static final int first_fragment_label=0x7f13020f;

        public static final int first_year_price=0x7f130210;

        public static final int fix=0x7f130211;

        public static final int fix_spelling_grammar=0x7f130212;

        public static final int flash_cards=0x7f130213;

        public static final int fld_create_new_folder=0x7f130214;

        public static final int fld_delete_all_notes_btn=0x7f130215;

        public static final int fld_delete_folder_title=0x7f130216;

        public static final int fld_delete_folder_title_param=0x7f130217;

        public static final int fld_delete_folder_x_notes_msg=0x7f130218;

        public static final int fld_delete_folder_x_notes_msg_param=0x7f130219;
    }

}
