package com.teldebex.noteai;

/*
 * Resource-id holder for the app.
 */
public final class R {

    public static final class color {
        public static final int cl_tap_flip_flash_cards = 0x7f060158;

        public static final int cl_tap_to_open_question = 0x7f060159;

        public static final int cl_text_fix_bugs = 0x7f06015a;

        public static final int cl_tint_ic_askai_suggestion = 0x7f06015b;

        public static final int cl_tint_ic_card_blue = 0x7f06015c;

        public static final int cl_title_name_folder = 0x7f06015d;

        public static final int cl_title_new = 0x7f06015e;

        public static final int cl_title_paint = 0x7f06015f;

        public static final int cl_title_pro_button = 0x7f060160;

        public static final int cl_title_redo_quiz = 0x7f060161;

        public static final int cl_title_regenerate_with_ai = 0x7f060162;

        public static final int cl_title_start_quiz = 0x7f060163;

        public static final int cl_title_tags = 0x7f060164;

        public static final int cl_title_text_unfilied = 0x7f060165;

        public static final int cl_title_version_11 = 0x7f060166;

        public static final int cl_title_what_new = 0x7f060167;

        public static final int cl_txt_ai_record_audio = 0x7f060168;

        public static final int cl_txt_ask_ai = 0x7f060169;

        public static final int cl_txt_create_note = 0x7f06016a;

        public static final int cl_txt_create_note_main = 0x7f06016b;

        public static final int cl_txt_flash_cards = 0x7f06016c;

        public static final int cl_txt_option_a = 0x7f06016d;

        public static final int cl_txt_quiz = 0x7f06016e;

        public static final int cl_view_line_all_folder = 0x7f06016f;

        public static final int color1 = 0x7f060170;

        public static final int color10 = 0x7f060171;

        public static final int color11 = 0x7f060172;

        public static final int color12 = 0x7f060173;

        public static final int color13 = 0x7f060174;

        public static final int color14 = 0x7f060175;

        public static final int color15 = 0x7f060176;

        public static final int color16 = 0x7f060177;

        public static final int color2 = 0x7f060178;

        public static final int color3 = 0x7f060179;

        public static final int color4 = 0x7f06017a;

        public static final int color5 = 0x7f06017b;

        public static final int color6 = 0x7f06017c;

        public static final int color7 = 0x7f06017d;

        public static final int color8 = 0x7f06017e;

        public static final int color9 = 0x7f06017f;

        public static final int colorRipple = 0x7f060180;

        public static final int color_add_main_task = 0x7f060181;

        public static final int color_audio_selected = 0x7f060182;

        public static final int color_audio_unSelected = 0x7f060183;

        public static final int color_audio_wave = 0x7f060184;

        public static final int color_auto_detect = 0x7f060185;

        public static final int color_bg_btn_login = 0x7f060186;

        public static final int color_bg_btn_trans = 0x7f060187;

        public static final int color_bg_chat_ai = 0x7f060188;

        public static final int color_bg_delete_history_conver = 0x7f060189;

        public static final int color_bg_edit_title_audio = 0x7f06018a;

        public static final int color_bg_feature_item = 0x7f06018b;

        public static final int color_bg_iap_linear_end = 0x7f06018c;

        public static final int color_bg_iap_linear_start = 0x7f06018d;

        public static final int color_bg_main_adapter_item = 0x7f06018e;

        public static final int color_bg_main_widget = 0x7f06018f;

        public static final int color_bg_main_widget_icon = 0x7f060190;

        public static final int color_bg_main_widget_item = 0x7f060191;

        public static final int color_bg_select_file = 0x7f060192;

        public static final int color_bg_stop_call_api = 0x7f060193;

        public static final int color_bg_trans_selected = 0x7f060194;

        public static final int color_bg_view_ai_creating = 0x7f060195;

        public static final int color_bg_view_hours = 0x7f060196;

        public static final int color_bg_view_trans_audio = 0x7f060197;

        public static final int color_btn_add_language = 0x7f060198;

        public static final int color_btn_continue_intro = 0x7f060199;

        public static final int color_btn_continue_special_offer_end = 0x7f06019a;

        public static final int color_btn_continue_special_offer_start = 0x7f06019b;

        public static final int color_btn_create_note = 0x7f06019c;

        public static final int color_btn_done = 0x7f06019d;

        public static final int color_btn_more_audio_item = 0x7f06019e;

        public static final int color_btn_save_audio = 0x7f06019f;

        public static final int color_btn_sort = 0x7f0601a0;

        public static final int color_btn_stop_api = 0x7f0601a1;

        public static final int color_button = 0x7f0601a2;

        public static final int color_chat_ai_item_ai = 0x7f0601a3;

        public static final int color_chat_ai_item_user = 0x7f0601a4;

        public static final int color_cursor_chat_ai = 0x7f0601a5;

        public static final int color_dot_chat_ai = 0x7f0601a6;

        public static final int color_handle_left = 0x7f0601a7;

        public static final int color_hrs = 0x7f0601a8;

        public static final int color_hrs_discount = 0x7f0601a9;

        public static final int color_iap_featured = 0x7f0601aa;

        public static final int color_iap_text_voice = 0x7f0601ab;

        public static final int color_ic_record = 0x7f0601ac;

        public static final int color_ic_solid_suggesst = 0x7f0601ad;

        public static final int color_ic_suggesst = 0x7f0601ae;

        public static final int color_ic_suggesst_tinr = 0x7f0601af;

        public static final int color_icon_feature_item = 0x7f0601b0;

        public static final int color_icon_floating = 0x7f0601b1;

        public static final int color_icon_setting_item = 0x7f0601b2;

        public static final int color_icon_switch_trans = 0x7f0601b3;

        public static final int color_item_audio = 0x7f0601b4;

        public static final int color_line_trans_item = 0x7f0601b5;

        public static final int color_lottie_file_empty_note = 0x7f0601b6;

        public static final int color_nav_selected = 0x7f0601b7;

        public static final int color_nav_unselected = 0x7f0601b8;

        public static final int color_notes_ic_bg_sheet = 0x7f0601b9;

        public static final int color_notes_ic_stroke_sheet = 0x7f0601ba;

        public static final int color_others_plan = 0x7f0601bb;

        public static final int color_progress_bar = 0x7f0601bc;

        public static final int color_progress_bar_center = 0x7f0601bd;

        public static final int color_progress_bar_end = 0x7f0601be;

        public static final int color_progress_bar_start = 0x7f0601bf;

        public static final int color_sale_off = 0x7f0601c0;

        public static final int color_selected_text = 0x7f0601c1;

        public static final int color_sheet_create_note_subtitle = 0x7f0601c2;

        public static final int color_sheet_create_note_title = 0x7f0601c3;

        public static final int color_solid_bg_audio_trans = 0x7f0601c4;

        public static final int color_solid_bg_trans_unselected = 0x7f0601c5;

        public static final int color_solid_bg_transcript_youtube = 0x7f0601c6;

        public static final int color_solid_ic_add_bottom_new_note = 0x7f0601c7;

        public static final int color_solid_ic_color_bottom_newnote = 0x7f0601c8;

        public static final int color_solid_simmer = 0x7f0601c9;

        public static final int color_solid_view_cmd = 0x7f0601ca;

        public static final int color_solid_view_gift = 0x7f0601cb;

        public static final int color_stroke_bg_audio_trans = 0x7f0601cc;

        public static final int color_stroke_bg_edit_text_audio = 0x7f0601cd;

        public static final int color_stroke_bg_trans_audio = 0x7f0601ce;

        public static final int color_stroke_bg_trans_selected = 0x7f0601cf;

        public static final int color_stroke_bg_trans_unselected = 0x7f0601d0;

        public static final int color_stroke_bg_view_gift = 0x7f0601d1;

        public static final int color_stroke_btn_cancel_audio = 0x7f0601d2;

        public static final int color_stroke_edit_box = 0x7f0601d3;

        public static final int color_stroke_feature_item = 0x7f0601d4;

        public static final int color_stroke_ic_color_bottom_newnote = 0x7f0601d5;

        public static final int color_stroke_main_adapter_item = 0x7f0601d6;

        public static final int color_stroke_stop_audio = 0x7f0601d7;

        public static final int color_stroke_stop_audio_container = 0x7f0601d8;

        public static final int color_stroke_view_cmd = 0x7f0601d9;

        public static final int color_stroke_view_hours = 0x7f0601da;

        public static final int color_subtitle_gift = 0x7f0601db;

        public static final int color_text_ask_ai = 0x7f0601dc;

        public static final int color_text_hint_paste_youtube = 0x7f0601dd;

        public static final int color_text_new_folder = 0x7f0601de;

        public static final int color_time_trans = 0x7f0601df;

        public static final int color_title_btn_cancel = 0x7f0601e0;

        public static final int color_title_btn_save = 0x7f0601e1;

        public static final int color_title_cancel_anytime_special = 0x7f0601e2;

        public static final int color_title_gift = 0x7f0601e3;

        public static final int color_title_gift_discount = 0x7f0601e4;

        public static final int color_title_translate_audio = 0x7f0601e5;

        public static final int color_title_view_transcript = 0x7f0601e6;

        public static final int color_translate_item_end = 0x7f0601e7;

        public static final int color_translate_item_start = 0x7f0601e8;

        public static final int color_txt_datetime_note = 0x7f0601e9;

        public static final int color_txt_tags = 0x7f0601ea;

        public static final int color_view_bottom_new_note = 0x7f0601eb;

        public static final int color_view_title_discount = 0x7f0601ec;

        public static final int count_down_otp = 0x7f060209;

        public static final int create_folder_btn_bg = 0x7f06020a;

        public static final int create_folder_btn_text = 0x7f06020b;

        public static final int create_folder_char_count = 0x7f06020c;

        public static final int create_folder_color_1 = 0x7f06020d;

        public static final int create_folder_color_10 = 0x7f06020e;

        public static final int create_folder_color_11 = 0x7f06020f;

        public static final int create_folder_color_12 = 0x7f060210;

        public static final int create_folder_color_13 = 0x7f060211;

        public static final int create_folder_color_2 = 0x7f060212;

        public static final int create_folder_color_3 = 0x7f060213;

        public static final int create_folder_color_4 = 0x7f060214;

        public static final int create_folder_color_5 = 0x7f060215;

        public static final int create_folder_color_6 = 0x7f060216;

        public static final int create_folder_color_7 = 0x7f060217;

        public static final int create_folder_color_8 = 0x7f060218;

        public static final int create_folder_color_9 = 0x7f060219;

        public static final int create_folder_color_selected_stroke = 0x7f06021a;

        public static final int create_folder_error_text = 0x7f06021b;

        public static final int create_folder_input_bg = 0x7f06021c;

        public static final int create_folder_input_hint = 0x7f06021d;

        public static final int create_folder_input_stroke = 0x7f06021e;

        public static final int create_folder_input_text = 0x7f06021f;

        public static final int create_folder_label_text = 0x7f060220;

        public static final int create_folder_preview_bg = 0x7f060221;

        public static final int create_folder_preview_count = 0x7f060222;

        public static final int create_folder_preview_name = 0x7f060223;

        public static final int create_folder_title_text = 0x7f060224;

        public static final int dynamic_bg_main = 0x7f060252;

        public static final int dynamic_button = 0x7f060253;

        public static final int dynamic_title = 0x7f060254;

        public static final int folder_pinned_title = 0x7f060259;

        public static final int grey = 0x7f06025e;

        public static final int headed_note_item = 0x7f06025f;

        public static final int hint_edt_ai = 0x7f060262;

        public static final int hint_security = 0x7f060263;

        public static final int hint_tam_giac = 0x7f060264;

        public static final int hint_template_ai = 0x7f060265;

        public static final int hint_title_ai = 0x7f060266;

        public static final int hint_title_explain = 0x7f060267;

        public static final int history_date = 0x7f060268;

        public static final int history_subtitle = 0x7f060269;

        public static final int history_title = 0x7f06026a;

        public static final int iap_bg_text_featured_end = 0x7f06026b;

        public static final int iap_bg_text_featured_start = 0x7f06026c;

        public static final int iap_unlimited = 0x7f06026d;

        public static final int ic_ai_note_shortcut_background = 0x7f06026e;

        public static final int ic_app_background = 0x7f06026f;

        public static final int ic_edit_shortcut_background = 0x7f060270;

        public static final int ic_todo_shortcut_background = 0x7f060271;

        public static final int ic_voice_shortcut_background = 0x7f060272;

        public static final int icon = 0x7f060273;

        public static final int icon_check = 0x7f060274;

        public static final int icon_check_template = 0x7f060275;

        public static final int icon_check_voice = 0x7f060276;

        public static final int icon_paster = 0x7f060277;

        public static final int icon_prompt = 0x7f060278;

        public static final int icon_replay_audio = 0x7f060279;

        public static final int icon_setting = 0x7f06027a;

        public static final int lb_continue_stop_audio = 0x7f06027b;

        public static final int lb_header_template = 0x7f06027c;

        public static final int lb_sub_finger = 0x7f06027d;

        public static final int lb_title_popular_template = 0x7f06027e;

        public static final int lb_title_template = 0x7f06027f;

        public static final int light_blue_200 = 0x7f060280;

        public static final int light_blue_50 = 0x7f060281;

        public static final int light_blue_600 = 0x7f060282;

        public static final int light_blue_900 = 0x7f060283;

        public static final int limited_sync = 0x7f060284;

        public static final int line = 0x7f060285;

        public static final int line_chat = 0x7f060286;

        public static final int line_color = 0x7f060287;

        public static final int login_bg_google = 0x7f060288;

        public static final int login_color_google = 0x7f060289;

        public static final int main_adapter = 0x7f06043d;

        public static final int main_bg_light = 0x7f06043e;

        public static final int main_color = 0x7f060441;

        public static final int main_color_login = 0x7f060442;

        public static final int main_header_dark = 0x7f060449;

        public static final int nav_item_color = 0x7f060530;

        public static final int new_iap_selected = 0x7f060531;

        public static final int new_iap_stroke_selected = 0x7f060532;

        public static final int new_iap_ver16_subTitle = 0x7f060533;

        public static final int new_iap_ver16_title = 0x7f060534;

        public static final int new_iap_ver16_title_header = 0x7f060535;

        public static final int new_iap_ver16_title_sub = 0x7f060536;

        public static final int new_intro_bg_selected_text = 0x7f060537;

        public static final int new_intro_selected_text = 0x7f060538;

        public static final int new_intro_title = 0x7f060539;

        public static final int new_intro_title_continue = 0x7f06053a;

        public static final int new_note_bottomBtn = 0x7f06053b;

        public static final int new_note_btnAI = 0x7f06053c;

        public static final int new_note_btnDoneAI = 0x7f06053d;

        public static final int new_note_pencil = 0x7f06053e;

        public static final int new_note_sheet_title = 0x7f06053f;

        public static final int new_note_subtitle = 0x7f060540;

        public static final int new_note_title = 0x7f060541;

        public static final int notes_bg_sheet_paint = 0x7f060542;

        public static final int notes_color_btn_none_color = 0x7f060543;

        public static final int notes_color_paint_ic_done = 0x7f060544;

        public static final int notes_color_pait_btn_close = 0x7f060545;

        public static final int notes_color_view_line = 0x7f060546;

        public static final int notes_color_view_lines_header = 0x7f060547;

        public static final int progress_upload_tint = 0x7f060554;

        public static final int purple_200 = 0x7f060555;

        public static final int purple_500 = 0x7f060556;

        public static final int purple_700 = 0x7f060557;

        public static final int qa_ic_item_chat_ai = 0x7f060559;

        public static final int rate_start = 0x7f06055a;

        public static final int rating_ads_empty = 0x7f06055b;

        public static final int rating_ads_fill = 0x7f06055c;

        public static final int red = 0x7f06055d;

        public static final int send_ai_arrow_select = 0x7f060566;

        public static final int send_ai_arrow_unselect = 0x7f060567;

        public static final int send_ai_selected = 0x7f060568;

        public static final int send_ai_unselected = 0x7f060569;

        public static final int setting_iap_title = 0x7f06056a;

        public static final int settings_color_bg_item_general = 0x7f06056b;

        public static final int shadow = 0x7f06056c;

        public static final int shadow_view = 0x7f06056d;

        public static final int shimmerBackground = 0x7f06056e;

        public static final int solid_circle_ic_new_iap = 0x7f06056f;

        public static final int splash = 0x7f060570;

        public static final int stroke_btn_deny = 0x7f060571;

        public static final int stroke_card = 0x7f060572;

        public static final int stroke_item_chat_user = 0x7f060573;

        public static final int stroke_mini_widget_btn = 0x7f060574;

        public static final int stroke_note_item = 0x7f060575;

        public static final int stroke_search_conversation_end = 0x7f060576;

        public static final int stroke_search_conversation_start = 0x7f060577;

        public static final int stroke_send_ai_unselect = 0x7f060578;

        public static final int stroke_view_ai_optimizing = 0x7f060579;

        public static final int subtitle_ai_optimited = 0x7f06057a;

        public static final int subtitle_hint_login = 0x7f06057b;

        public static final int subtitle_note_item = 0x7f06057c;

        public static final int subtitle_text = 0x7f06057d;

        public static final int subtitle_text_empty = 0x7f06057e;

        public static final int summary_btn_summary = 0x7f060580;

        public static final int summary_hint_title = 0x7f060581;

        public static final int switch_ai_bg = 0x7f060584;

        public static final int switch_ai_bg_stroke = 0x7f060585;

        public static final int switch_ai_icon = 0x7f060586;

        public static final int switch_track_tine_on = 0x7f06058d;

        public static final int switch_track_tint_off = 0x7f06058e;

        public static final int tag_selected_text = 0x7f06058f;

        public static final int teal_200 = 0x7f060590;

        public static final int teal_700 = 0x7f060591;

        public static final int termsOfUse = 0x7f060592;

        public static final int text_checkboxes = 0x7f060593;

        public static final int text_color_btn_rating = 0x7f060595;

        public static final int text_floating = 0x7f060596;

        public static final int text_highlight = 0x7f060597;

        public static final int text_hint = 0x7f060598;

        public static final int text_hint_search = 0x7f060599;

        public static final int text_intro = 0x7f06059a;

        public static final int text_sort = 0x7f06059b;

        public static final int text_tag_chip_selector = 0x7f06059c;

        public static final int tint_ic_suggestion = 0x7f06059d;

        public static final int tint_icon_circle_new_iap = 0x7f06059e;

        public static final int tint_icon_play_sheet = 0x7f06059f;

        public static final int title_btn_allow_optimized = 0x7f0605a0;

        public static final int title_btn_create_note = 0x7f0605a1;

        public static final int title_btn_deny_optimized = 0x7f0605a2;

        public static final int title_chat = 0x7f0605a3;

        public static final int title_color_all_folder = 0x7f0605a5;

        public static final int title_featured_new_iap = 0x7f0605a7;

        public static final int title_gray_new_iap = 0x7f0605a8;

        public static final int title_header = 0x7f0605a9;

        public static final int title_iap = 0x7f0605aa;

        public static final int title_later = 0x7f0605ab;

        public static final int title_login = 0x7f0605ac;

        public static final int title_no_account = 0x7f0605ad;

        public static final int title_note_item = 0x7f0605ae;

        public static final int title_save_iap = 0x7f0605af;

        public static final int title_search = 0x7f0605b0;

        public static final int title_template_selected = 0x7f0605b1;

        public static final int title_template_unselected = 0x7f0605b2;

        public static final int title_text = 0x7f0605b3;

        public static final int title_text_empty = 0x7f0605b4;

        public static final int unlimited_sync = 0x7f0605d2;

        public static final int upgrade_subtitle = 0x7f0605d3;

        public static final int upload_sheet_subtitle = 0x7f0605d4;

        public static final int upload_sheet_title = 0x7f0605d5;

        public static final int upload_title_select_file = 0x7f0605d6;

        public static final int view_dismis_sheet = 0x7f0605d7;

        public static final int view_half_circle_image = 0x7f0605d8;

        public static final int view_record_horizontal = 0x7f0605d9;

        public static final int voice_note_sheet_subtitle = 0x7f0605da;

        public static final int voice_note_sheet_title_header = 0x7f0605db;

        public static final int voice_note_solid = 0x7f0605dc;

        public static final int wave_bg = 0x7f0605de;

        public static final int wave_color = 0x7f0605df;

        public static final int wave_color_play_audio = 0x7f0605e0;

        public static final int wave_line_timer = 0x7f0605e1;

        public static final int wave_text_timer = 0x7f0605e2;

        public static final int white = 0x7f0605e3;

        public static final int white_f8 = 0x7f0605e4;

        public static final int widget_main_item = 0x7f0605e5;

        private color() {
        }
    }

    public static final class dimen {
        public static final int bg_icon_feature = 0x7f07005c;

        public static final int btn_close_width = 0x7f070063;

        public static final int btn_continue_cornerRadius = 0x7f070064;

        public static final int btn_continue_margin_bottom = 0x7f070065;

        public static final int dimen_1dp = 0x7f0700b5;

        public static final int dimen_2dp = 0x7f0700b6;

        public static final int fab_margin = 0x7f0700b9;

        public static final int height_home_widget = 0x7f0700be;

        public static final int iap_btn_continue_margin_bottom = 0x7f0700c6;

        public static final int iap_margin_bottom = 0x7f0700c7;

        public static final int iap_margin_bottom_view_continue = 0x7f0700c8;

        public static final int image_tick = 0x7f0700c9;

        public static final int image_tick_one_sub = 0x7f0700ca;

        public static final int intro_btn_continue_margin_bottom = 0x7f0700cb;

        public static final int intro_feature_margin_top = 0x7f0700cc;

        public static final int intro_lb_subtitle_margin_bottom = 0x7f0700cd;

        public static final int intro_new_intro_header_margin_bottom = 0x7f0700ce;

        public static final int intro_selected_text_margin_bottom = 0x7f0700cf;

        public static final int lb_header_content = 0x7f0700d3;

        public static final int lb_sub_content = 0x7f0700d4;

        public static final int lb_sub_template = 0x7f0700d5;

        public static final int lb_title_content = 0x7f0700d6;

        public static final int lb_title_template = 0x7f0700d7;

        public static final int login_margin_bottom = 0x7f0700d8;

        public static final int margin_bottom_dots = 0x7f07025d;

        public static final int margin_bottom_viewTexts = 0x7f07025e;

        public static final int margin_bottom_view_privacy = 0x7f07025f;

        public static final int margin_horizontal_iap_one_sub = 0x7f070260;

        public static final int margin_top_btn_close = 0x7f070261;

        public static final int margin_top_btn_close_iap = 0x7f070262;

        public static final int margin_top_title_intro = 0x7f070263;

        public static final int margin_top_with_text_premium = 0x7f070264;

        public static final int margin_vertical_lottie_intro = 0x7f070265;

        public static final int max_height = 0x7f07028b;

        public static final int new_iap_title_header = 0x7f070352;

        public static final int padding_btn_copy_chat = 0x7f070362;

        public static final int padding_iap_feature_icon = 0x7f070363;

        public static final int padding_start = 0x7f070364;

        public static final int padding_top_intro = 0x7f070365;

        public static final int padding_top_view_container = 0x7f070366;

        public static final int save_iap = 0x7f07036f;

        public static final int source_item_top = 0x7f070370;

        public static final int sub_subTitle = 0x7f070378;

        public static final int sub_title = 0x7f070379;

        public static final int subtitle_month = 0x7f07037b;

        public static final int subtitle_one_time = 0x7f07037c;

        public static final int text_of_tick = 0x7f070384;

        public static final int text_of_tick_one_sub = 0x7f070385;

        public static final int text_premium = 0x7f070386;

        public static final int text_premium_one_sub = 0x7f070387;

        public static final int text_privacy = 0x7f070388;

        public static final int text_unlock = 0x7f070389;

        public static final int title_btn_continue = 0x7f07038a;

        public static final int title_one_time = 0x7f07038b;

        public static final int view_container_margin = 0x7f0703aa;

        public static final int view_margin_bottom_privacy = 0x7f0703ab;

        public static final int view_margin_bottom_sub = 0x7f0703ac;

        public static final int view_margin_title_header = 0x7f0703ad;

        public static final int view_margin_top_ads = 0x7f0703ae;

        public static final int view_margin_view_texts = 0x7f0703af;

        public static final int view_one_time_height = 0x7f0703b0;

        public static final int view_one_time_width = 0x7f0703b1;

        public static final int view_source_margin_top = 0x7f0703b2;

        public static final int widget_btn_width = 0x7f0703b3;

        public static final int widget_margin = 0x7f0703b4;

        private dimen() {
        }
    }

}
