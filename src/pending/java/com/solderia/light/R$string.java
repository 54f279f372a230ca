/*
 * Maps string-resource names to fixed int IDs, with one public static final field per name and no
 * methods or mutable state, so other code reads only the constants. The fields form a single run
 * sorted by name in ASCII order: underscore-prefixed names come first, and shorter prefixes
 * precede longer ones. The values rise by exactly one per field, from 0x7f120000 for the first
 * name to 0x7f1203f8 for the last, which gives 1017 entries. Every field shares the upper half
 * 0x7f12, and the low half equals the field's zero-based rank in the sorted list.
 */
package com.solderia.light;

/**
 * Each initializer is a constant expression, so Java treats every field as a constant variable. A
 * reference to one can serve as a switch case label, and its literal value is copied into the
 * referencing code when that code is compiled. A value changed here therefore reaches callers only
 * after they are recompiled.
 */
public final class R$string {
  /**
   * This is rank 0, so the ID equals the base value 0x7f120000. The leading underscore is required
   * because a Java identifier cannot begin with a digit. Names starting with '_' (0x5F) sort ahead
   * of every lowercase name, and '_8' sorts ahead of '_c' because digits precede letters.
   */
  public static final int _86 = 0x7f120000;

  /**
   * The underscore is needed because a bare continue is a reserved word and cannot name a field.
   * The same leading '_' places this entry in the group that sorts ahead of all lowercase names.
   */
  public static final int _continue = 0x7f120001;

  public static final int _month = 0x7f120002;

  public static final int _year = 0x7f120003;

  /**
   * The first lowercase name takes rank 4, so its ID is 0x7f120000 + 4 = 0x7f120004. The three
   * underscore-prefixed fields above it occupy ranks 1 to 3.
   */
  public static final int abc_action_bar_home_description = 0x7f120004;

  public static final int abc_action_bar_up_description = 0x7f120005;

  public static final int abc_action_menu_overflow_description = 0x7f120006;

  public static final int abc_action_mode_done = 0x7f120007;

  public static final int abc_activity_chooser_view_see_all = 0x7f120008;

  public static final int abc_activitychooserview_choose_application = 0x7f120009;

  public static final int abc_capital_off = 0x7f12000a;

  public static final int abc_capital_on = 0x7f12000b;

  public static final int abc_menu_alt_shortcut_label = 0x7f12000c;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f12000d;

  public static final int abc_menu_delete_shortcut_label = 0x7f12000e;

  public static final int abc_menu_enter_shortcut_label = 0x7f12000f;

  /**
   * Rank 16 is where the low half first needs two hex digits, 0x10. The values carry over normally
   * with no gap, because each ID is base + rank and nothing more.
   */
  public static final int abc_menu_function_shortcut_label = 0x7f120010;

  public static final int abc_menu_meta_shortcut_label = 0x7f120011;

  public static final int abc_menu_shift_shortcut_label = 0x7f120012;

  public static final int abc_menu_space_shortcut_label = 0x7f120013;

  public static final int abc_menu_sym_shortcut_label = 0x7f120014;

  public static final int abc_prepend_shortcut_label = 0x7f120015;

  public static final int abc_search_hint = 0x7f120016;

  public static final int abc_searchview_description_clear = 0x7f120017;

  public static final int abc_searchview_description_query = 0x7f120018;

  public static final int abc_searchview_description_search = 0x7f120019;

  public static final int abc_searchview_description_submit = 0x7f12001a;

  public static final int abc_searchview_description_voice = 0x7f12001b;

  public static final int abc_shareactionprovider_share_with = 0x7f12001c;

  public static final int abc_shareactionprovider_share_with_application = 0x7f12001d;

  public static final int abc_toolbar_collapse_description = 0x7f12001e;

  public static final int about_agreement = 0x7f12001f;

  public static final int about_us = 0x7f120020;

  public static final int account_info = 0x7f120021;

  public static final int activity_label_about = 0x7f120022;

  public static final int activity_label_effect_music = 0x7f120023;

  public static final int activity_label_home = 0x7f120024;

  public static final int activity_label_launch = 0x7f120025;

  public static final int activity_label_material = 0x7f120026;

  public static final int activity_label_select_music = 0x7f120027;

  public static final int activity_label_sightseeing_file = 0x7f120028;

  public static final int activity_label_web = 0x7f120029;

  /**
   * A name that is a prefix of another sorts first, so add (0x7f12002a) comes ahead of
   * add_end_failed (0x7f12002b), add_ending and the other add_* names.
   */
  public static final int add = 0x7f12002a;

  public static final int add_end_failed = 0x7f12002b;

  public static final int add_ending = 0x7f12002c;

  public static final int add_failed = 0x7f12002d;

  public static final int add_head_failed = 0x7f12002e;

  public static final int add_subtitle = 0x7f12002f;

  public static final int adjust_canvas = 0x7f120030;

  public static final int adv_function = 0x7f120031;

  public static final int ae_media_item_image = 0x7f120032;

  public static final int agree = 0x7f120033;

  public static final int agreement_tip = 0x7f120034;

  public static final int agreement_title = 0x7f120035;

  public static final int ai_none_audio = 0x7f120036;

  public static final int album = 0x7f120037;

  public static final int album_all_images = 0x7f120038;

  public static final int album_all_images_videos = 0x7f120039;

  public static final int album_all_videos = 0x7f12003a;

  public static final int album_camera_image_capture = 0x7f12003b;

  public static final int album_camera_video_capture = 0x7f12003c;

  public static final int album_cancel = 0x7f12003d;

  public static final int album_check = 0x7f12003e;

  public static final int album_check_album_little = 0x7f12003f;

  public static final int album_check_image_little = 0x7f120040;

  public static final int album_check_video_little = 0x7f120041;

  public static final int album_confirm = 0x7f120042;

  public static final int album_converting = 0x7f120043;

  public static final int album_dialog_ok = 0x7f120044;

  public static final int album_item_unavailable = 0x7f120045;

  public static final int album_loading = 0x7f120046;

  public static final int album_menu_finish = 0x7f120047;

  public static final int album_no_all = 0x7f120048;

  public static final int album_not_found_album = 0x7f120049;

  public static final int album_not_found_image = 0x7f12004a;

  public static final int album_not_found_video = 0x7f12004b;

  public static final int album_ok = 0x7f12004c;

  public static final int album_permission_camera_image_failed_hint = 0x7f12004d;

  public static final int album_permission_camera_video_failed_hint = 0x7f12004e;

  public static final int album_permission_storage_failed_hint = 0x7f12004f;

  public static final int album_take_file_unavailable = 0x7f120050;

  public static final int album_thumbnail = 0x7f120051;

  public static final int album_title = 0x7f120052;

  public static final int album_title_permission_failed = 0x7f120053;

  public static final int alert_remove_watermark = 0x7f120054;

  /**
   * '_' (0x5F) sorts below 'o' and 'p', so all_select and all_video take 0x55 and 0x56 ahead of
   * the allow_visit_* names, while allphoto (0x5d) and allvideo (0x5e) follow those. Names that
   * look alike still sit several ranks apart.
   */
  public static final int all_select = 0x7f120055;

  public static final int all_video = 0x7f120056;

  public static final int allow_visit_camera = 0x7f120057;

  public static final int allow_visit_camera_desc = 0x7f120058;

  public static final int allow_visit_record_audio = 0x7f120059;

  public static final int allow_visit_record_audio_desc = 0x7f12005a;

  public static final int allow_visit_storage = 0x7f12005b;

  public static final int allow_visit_storage_desc = 0x7f12005c;

  public static final int allphoto = 0x7f12005d;

  public static final int allvideo = 0x7f12005e;

  public static final int already_bottom = 0x7f12005f;

  public static final int already_clip = 0x7f120060;

  public static final int already_save_2_album = 0x7f120061;

  public static final int angle = 0x7f120062;

  public static final int anim_default = 0x7f120063;

  public static final int anim_none = 0x7f120064;

  public static final int app_add_subtitle = 0x7f120065;

  public static final int app_filter = 0x7f120066;

  public static final int app_filter_subtitle = 0x7f120067;

  public static final int app_name = 0x7f120068;

  public static final int app_pip = 0x7f120069;

  public static final int app_pip_subtitle = 0x7f12006a;

  public static final int app_sticker = 0x7f12006b;

  public static final int app_sticker_subtitle = 0x7f12006c;

  public static final int app_trans = 0x7f12006d;

  public static final int app_trans_subtitle = 0x7f12006e;

  public static final int appbar_scrolling_view_behavior = 0x7f12006f;

  public static final int at_least_chose_one_media = 0x7f120070;

  public static final int audio_all = 0x7f120071;

  public static final int audio_no = 0x7f120072;

  public static final int auth_dead_line_format = 0x7f120073;

  public static final int auth_limit_format = 0x7f120074;

  public static final int authority_management_tip = 0x7f120075;

  public static final int authsdk_app_name = 0x7f120076;

  public static final int auto_recognition_failed = 0x7f120077;

  public static final int auto_recognition_ing = 0x7f120078;

  public static final int auto_save_draft = 0x7f120079;

  public static final int auto_server_error = 0x7f12007a;

  public static final int avatar_storage_desc = 0x7f12007b;

  public static final int back = 0x7f12007c;

  public static final int back_to_home = 0x7f12007d;

  public static final int banner_adapter_null_error = 0x7f12007e;

  public static final int banner_adapter_use_error = 0x7f12007f;

  public static final int banner_url = 0x7f120080;

  public static final int before_using_pls_read_agreement = 0x7f120081;

  public static final int begin_scan = 0x7f120082;

  public static final int bg_color = 0x7f120083;

  public static final int birthday = 0x7f120084;

  public static final int blackboard_text = 0x7f120085;

  public static final int blend_colorburn = 0x7f120086;

  public static final int blend_colordodge = 0x7f120087;

  public static final int blend_darken = 0x7f120088;

  public static final int blend_hardlight = 0x7f120089;

  public static final int blend_lighten = 0x7f12008a;

  public static final int blend_linearburn = 0x7f12008b;

  public static final int blend_multiplay = 0x7f12008c;

  public static final int blend_overlay = 0x7f12008d;

  public static final int blend_screen = 0x7f12008e;

  public static final int blend_softlight = 0x7f12008f;

  public static final int bottom_sheet_behavior = 0x7f120090;

  public static final int cache_already_clear = 0x7f120091;

  /**
   * camare_* and camera_* first differ at the fourth letter, 'a' against 'e', so the two camare_
   * entries take 0x92 and 0x93 just ahead of the camera_effect_ run.
   */
  public static final int camare_filter_0 = 0x7f120092;

  public static final int camare_fu_beauty = 0x7f120093;

  /**
   * The numbered suffixes sort as text, not as numbers, so camera_effect_0 (0x94) is followed by
   * _10 through _38 (0x95 to 0xb1), and only then by _5 through _9. Offset arithmetic from this
   * field is therefore wrong: camera_effect_0 + 5 = 0x7f120099, which is camera_effect_14, not
   * camera_effect_5.
   */
  public static final int camera_effect_0 = 0x7f120094;

  public static final int camera_effect_10 = 0x7f120095;

  public static final int camera_effect_11 = 0x7f120096;

  public static final int camera_effect_12 = 0x7f120097;

  public static final int camera_effect_13 = 0x7f120098;

  public static final int camera_effect_14 = 0x7f120099;

  public static final int camera_effect_15 = 0x7f12009a;

  public static final int camera_effect_16 = 0x7f12009b;

  public static final int camera_effect_17 = 0x7f12009c;

  public static final int camera_effect_18 = 0x7f12009d;

  public static final int camera_effect_19 = 0x7f12009e;

  public static final int camera_effect_20 = 0x7f12009f;

  public static final int camera_effect_21 = 0x7f1200a0;

  public static final int camera_effect_22 = 0x7f1200a1;

  public static final int camera_effect_23 = 0x7f1200a2;

  public static final int camera_effect_24 = 0x7f1200a3;

  public static final int camera_effect_25 = 0x7f1200a4;

  public static final int camera_effect_26 = 0x7f1200a5;

  public static final int camera_effect_27 = 0x7f1200a6;

  public static final int camera_effect_28 = 0x7f1200a7;

  public static final int camera_effect_29 = 0x7f1200a8;

  public static final int camera_effect_30 = 0x7f1200a9;

  public static final int camera_effect_31 = 0x7f1200aa;

  public static final int camera_effect_32 = 0x7f1200ab;

  public static final int camera_effect_33 = 0x7f1200ac;

  public static final int camera_effect_34 = 0x7f1200ad;

  public static final int camera_effect_35 = 0x7f1200ae;

  public static final int camera_effect_36 = 0x7f1200af;

  public static final int camera_effect_37 = 0x7f1200b0;

  public static final int camera_effect_38 = 0x7f1200b1;

  /**
   * This field sits after camera_effect_38 because '5' sorts above '3'. The single-digit run _5 to
   * _9 is contiguous, 0xb2 to 0xb6, so within it camera_effect_n = 0x7f1200b2 + (n - 5). For
   * example, n = 8 gives 0x7f1200b5.
   */
  public static final int camera_effect_5 = 0x7f1200b2;

  public static final int camera_effect_6 = 0x7f1200b3;

  public static final int camera_effect_7 = 0x7f1200b4;

  public static final int camera_effect_8 = 0x7f1200b5;

  public static final int camera_effect_9 = 0x7f1200b6;

  public static final int camera_min_limit_text = 0x7f1200b7;

  public static final int camera_roll = 0x7f1200b8;

  public static final int cancel = 0x7f1200b9;

  public static final int cancel_all_changed = 0x7f1200ba;

  public static final int cancel_export = 0x7f1200bb;

  public static final int cancel_pay = 0x7f1200bc;

  public static final int canceling = 0x7f1200bd;

  public static final int caption_anim_admission = 0x7f1200be;

  public static final int caption_anim_fade_in = 0x7f1200bf;

  public static final int caption_anim_fade_in_out = 0x7f1200c0;

  public static final int caption_anim_play = 0x7f1200c1;

  public static final int caption_anim_push_bottom = 0x7f1200c2;

  public static final int caption_anim_push_left = 0x7f1200c3;

  public static final int caption_anim_push_right = 0x7f1200c4;

  public static final int caption_anim_push_top = 0x7f1200c5;

  public static final int caption_anim_scroll = 0x7f1200c6;

  public static final int caption_anim_zoom = 0x7f1200c7;

  public static final int capture_video = 0x7f1200c8;

  public static final int character_counter_content_description = 0x7f1200c9;

  public static final int character_counter_overflowed_content_description = 0x7f1200ca;

  public static final int character_counter_pattern = 0x7f1200cb;

  public static final int check_then_login = 0x7f1200cc;

  /**
   * The four tips are contiguous and in numeric order because each suffix is a single digit, so
   * checkout_tipN = 0x7f1200cd + (N - 1). For example, N = 4 gives 0x7f1200d0.
   */
  public static final int checkout_tip1 = 0x7f1200cd;

  public static final int checkout_tip2 = 0x7f1200ce;

  public static final int checkout_tip3 = 0x7f1200cf;

  public static final int checkout_tip4 = 0x7f1200d0;

  public static final int chip_text = 0x7f1200d1;

  public static final int clear_text_end_icon_content_description = 0x7f1200d2;

  public static final int clear_the_cache = 0x7f1200d3;

  public static final int click_again_exit = 0x7f1200d4;

  public static final int click_dash_line_to_edit = 0x7f1200d5;

  public static final int click_to_restart = 0x7f1200d6;

  public static final int clipvolume = 0x7f1200d7;

  public static final int close_account = 0x7f1200d8;

  public static final int close_account_url = 0x7f1200d9;

  public static final int common_google_play_services_enable_button = 0x7f1200da;

  public static final int common_google_play_services_enable_text = 0x7f1200db;

  public static final int common_google_play_services_enable_title = 0x7f1200dc;

  public static final int common_google_play_services_install_button = 0x7f1200dd;

  public static final int common_google_play_services_install_text = 0x7f1200de;

  public static final int common_google_play_services_install_title = 0x7f1200df;

  public static final int common_google_play_services_notification_channel_name = 0x7f1200e0;

  public static final int common_google_play_services_notification_ticker = 0x7f1200e1;

  public static final int common_google_play_services_unknown_issue = 0x7f1200e2;

  public static final int common_google_play_services_unsupported_text = 0x7f1200e3;

  public static final int common_google_play_services_update_button = 0x7f1200e4;

  public static final int common_google_play_services_update_text = 0x7f1200e5;

  public static final int common_google_play_services_update_title = 0x7f1200e6;

  public static final int common_google_play_services_updating_text = 0x7f1200e7;

  public static final int common_google_play_services_wear_update_text = 0x7f1200e8;

  public static final int common_open_on_phone = 0x7f1200e9;

  public static final int common_signin_button_text = 0x7f1200ea;

  public static final int common_signin_button_text_long = 0x7f1200eb;

  public static final int company = 0x7f1200ec;

  public static final int complaints_suggestions = 0x7f1200ed;

  public static final int complaints_suggestions_url = 0x7f1200ee;

  public static final int complete = 0x7f1200ef;

  public static final int compress_size_constrain = 0x7f1200f0;

  public static final int connect_google_service_failed = 0x7f1200f1;

  public static final int contact_service = 0x7f1200f2;

  public static final int contact_us = 0x7f1200f3;

  public static final int continue_export = 0x7f1200f4;

  public static final int continue_share_2_wx_circle = 0x7f1200f5;

  public static final int copyright_2020 = 0x7f1200f6;

  public static final int count_down_second = 0x7f1200f7;

  public static final int coupon_info_format = 0x7f1200f8;

  public static final int coupon_will_end_in = 0x7f1200f9;

  public static final int cover = 0x7f1200fa;

  public static final int cover_no = 0x7f1200fb;

  public static final int cover_prompt = 0x7f1200fc;

  public static final int cover_prompt_proportion = 0x7f1200fd;

  public static final int cover_select_ablum = 0x7f1200fe;

  public static final int cover_select_video = 0x7f1200ff;

  /**
   * Rank 256 is where the low half reaches 0x100 (0x7f120100). The count from the base is 256
   * fields, all contiguous.
   */
  public static final int create = 0x7f120100;

  public static final int crop_free = 0x7f120101;

  public static final int crop_rotate = 0x7f120102;

  public static final int current_account = 0x7f120103;

  /**
   * The digit suffixes '1' and '2' (0x31, 0x32) sort below '_' (0x5F), so the order is cutout,
   * cutout1, cutout2 and then cutout_cancel, at 0x104 to 0x107.
   */
  public static final int cutout = 0x7f120104;

  public static final int cutout1 = 0x7f120105;

  public static final int cutout2 = 0x7f120106;

  public static final int cutout_cancel = 0x7f120107;

  public static final int cutout_color = 0x7f120108;

  public static final int deep_in_the_night = 0x7f120109;

  public static final int default_ttf = 0x7f12010a;

  public static final int default_web_client_id = 0x7f12010b;

  public static final int del = 0x7f12010c;

  public static final int delete = 0x7f12010d;

  public static final int delete_failed = 0x7f12010e;

  public static final int delete_format = 0x7f12010f;

  public static final int delete_success = 0x7f120110;

  public static final int desc = 0x7f120111;

  public static final int dialog_download_ing = 0x7f120112;

  public static final int dialog_tips = 0x7f120113;

  public static final int disagree = 0x7f120114;

  public static final int doller = 0x7f120115;

  public static final int download_error = 0x7f120116;

  public static final int download_failed = 0x7f120117;

  public static final int download_thread_limit_msg = 0x7f120118;

  public static final int downloaded = 0x7f120119;

  public static final int draft = 0x7f12011a;

  /**
   * Sorting is by character code, and uppercase letters come before '_'. So draftList ('L', 0x4C)
   * falls between draft (0x11a) and draft_dialog_title_release (0x11c) rather than among the
   * lowercase d-names.
   */
  public static final int draftList = 0x7f12011b;

  public static final int draft_dialog_title_release = 0x7f12011c;

  public static final int drafts = 0x7f12011d;

  public static final int drag_for_sort = 0x7f12011e;

  public static final int duration_fix_format_f = 0x7f12011f;

  public static final int duration_fix_format_int = 0x7f120120;

  public static final int durban_controller_title_rotation = 0x7f120121;

  public static final int durban_controller_title_scale = 0x7f120122;

  public static final int durban_menu_crop = 0x7f120123;

  public static final int durban_title_crop = 0x7f120124;

  public static final int edit = 0x7f120125;

  public static final int edit_audio_end = 0x7f120126;

  public static final int edit_audio_start = 0x7f120127;

  public static final int edit_hint = 0x7f120128;

  public static final int edit_menu_add_media = 0x7f120129;

  public static final int edit_menu_adjust = 0x7f12012a;

  public static final int edit_menu_alpha = 0x7f12012b;

  public static final int edit_menu_anim = 0x7f12012c;

  public static final int edit_menu_anim_group = 0x7f12012d;

  public static final int edit_menu_anim_in = 0x7f12012e;

  public static final int edit_menu_anim_out = 0x7f12012f;

  public static final int edit_menu_audio = 0x7f120130;

  public static final int edit_menu_background = 0x7f120131;

  public static final int edit_menu_beauty = 0x7f120132;

  public static final int edit_menu_canvas_blurry = 0x7f120133;

  public static final int edit_menu_canvas_color = 0x7f120134;

  public static final int edit_menu_canvas_style = 0x7f120135;

  public static final int edit_menu_copy = 0x7f120136;

  public static final int edit_menu_cover = 0x7f120137;

  public static final int edit_menu_crop = 0x7f120138;

  public static final int edit_menu_cutout = 0x7f120139;

  public static final int edit_menu_delete = 0x7f12013a;

  public static final int edit_menu_dilute = 0x7f12013b;

  public static final int edit_menu_doodle = 0x7f12013c;

  public static final int edit_menu_edit = 0x7f12013d;

  public static final int edit_menu_edit_level_2 = 0x7f12013e;

  public static final int edit_menu_effect = 0x7f12013f;

  public static final int edit_menu_ending = 0x7f120140;

  public static final int edit_menu_extract_music = 0x7f120141;

  public static final int edit_menu_filter = 0x7f120142;

  public static final int edit_menu_freeze = 0x7f120143;

  public static final int edit_menu_identify_lyrics = 0x7f120144;

  public static final int edit_menu_identify_subtitles = 0x7f120145;

  public static final int edit_menu_kadian = 0x7f120146;

  public static final int edit_menu_keyframe = 0x7f120147;

  public static final int edit_menu_level = 0x7f120148;

  public static final int edit_menu_mask = 0x7f120149;

  public static final int edit_menu_mirror_h = 0x7f12014a;

  public static final int edit_menu_mirror_v = 0x7f12014b;

  public static final int edit_menu_mixed_mode = 0x7f12014c;

  public static final int edit_menu_mosaic = 0x7f12014d;

  public static final int edit_menu_music = 0x7f12014e;

  public static final int edit_menu_mute = 0x7f12014f;

  public static final int edit_menu_new_adjust = 0x7f120150;

  public static final int edit_menu_new_filter = 0x7f120151;

  public static final int edit_menu_new_pip = 0x7f120152;

  public static final int edit_menu_new_text = 0x7f120153;

  public static final int edit_menu_picture_effects = 0x7f120154;

  public static final int edit_menu_pip = 0x7f120155;

  public static final int edit_menu_pip_switch = 0x7f120156;

  public static final int edit_menu_proportion = 0x7f120157;

  public static final int edit_menu_record = 0x7f120158;

  public static final int edit_menu_replace = 0x7f120159;

  public static final int edit_menu_rotate = 0x7f12015a;

  public static final int edit_menu_sound_effects = 0x7f12015b;

  public static final int edit_menu_speed = 0x7f12015c;

  public static final int edit_menu_speed_conventional = 0x7f12015d;

  public static final int edit_menu_speed_curve = 0x7f12015e;

  public static final int edit_menu_split = 0x7f12015f;

  public static final int edit_menu_sticker = 0x7f120160;

  public static final int edit_menu_style = 0x7f120161;

  public static final int edit_menu_switch_spindle = 0x7f120162;

  public static final int edit_menu_text = 0x7f120163;

  public static final int edit_menu_upside_down = 0x7f120164;

  public static final int edit_menu_voice_changer = 0x7f120165;

  public static final int edit_menu_volume = 0x7f120166;

  public static final int edit_menu_watermark = 0x7f120167;

  public static final int edit_menu_watermark_add = 0x7f120168;

  public static final int edit_menu_watermark_delete = 0x7f120169;

  public static final int edit_reduction = 0x7f12016a;

  public static final int edit_undo = 0x7f12016b;

  public static final int edit_user_info = 0x7f12016c;

  public static final int effcet_time = 0x7f12016d;

  public static final int effect = 0x7f12016e;

  public static final int effect_filter_revoke = 0x7f12016f;

  public static final int effect_time_repeat = 0x7f120170;

  public static final int effect_time_slow = 0x7f120171;

  public static final int emergence = 0x7f120172;

  public static final int empty = 0x7f120173;

  public static final int enter_image_code = 0x7f120174;

  public static final int error_code = 0x7f120175;

  public static final int error_copy_no = 0x7f120176;

  public static final int error_delete_only = 0x7f120177;

  public static final int error_freeze_failure = 0x7f120178;

  public static final int error_freeze_no = 0x7f120179;

  public static final int error_icon_content_description = 0x7f12017a;

  public static final int error_identify_lyrics_no = 0x7f12017b;

  public static final int error_music_none = 0x7f12017c;

  public static final int error_record_audio_retry = 0x7f12017d;

  public static final int error_scene_none = 0x7f12017e;

  public static final int error_split_no = 0x7f12017f;

  public static final int error_switch = 0x7f120180;

  public static final int exit = 0x7f120181;

  public static final int exit_black_screen = 0x7f120182;

  public static final int export = 0x7f120183;

  public static final int export_canceled = 0x7f120184;

  public static final int export_failed = 0x7f120185;

  public static final int export_failed_by_appverify = 0x7f120186;

  public static final int export_failed_no_free_space = 0x7f120187;

  public static final int export_file_size = 0x7f120188;

  public static final int export_format = 0x7f120189;

  public static final int export_fps = 0x7f12018a;

  public static final int export_fps_1 = 0x7f12018b;

  public static final int export_grade = 0x7f12018c;

  public static final int export_size = 0x7f12018d;

  public static final int export_success = 0x7f12018e;

  public static final int export_without_watermark = 0x7f12018f;

  public static final int exporting = 0x7f120190;

  public static final int exposed_dropdown_menu_content_description = 0x7f120191;

  public static final int external_storage = 0x7f120192;

  public static final int fab_transformation_scrim_behavior = 0x7f120193;

  public static final int fab_transformation_sheet_behavior = 0x7f120194;

  public static final int female = 0x7f120195;

  public static final int file_position_format = 0x7f120196;

  public static final int film_sets = 0x7f120197;

  public static final int filter = 0x7f120198;

  public static final int filter_config_brightness = 0x7f120199;

  public static final int filter_config_contrast = 0x7f12019a;

  public static final int filter_config_fade = 0x7f12019b;

  public static final int filter_config_highlight = 0x7f12019c;

  public static final int filter_config_saturation = 0x7f12019d;

  public static final int filter_config_sharpness = 0x7f12019e;

  public static final int filter_config_tone = 0x7f12019f;

  public static final int filter_config_vignette = 0x7f1201a0;

  public static final int filter_config_white_balance = 0x7f1201a1;

  public static final int fix_video = 0x7f1201a2;

  /**
   * Single-digit suffixes keep this run in numeric order, so font_n = 0x7f1201a3 + (n - 1). For
   * example, font_5 = 0x7f1201a7, and font_7 = 0x7f1201a9 ends the run.
   */
  public static final int font_1 = 0x7f1201a3;

  public static final int font_2 = 0x7f1201a4;

  public static final int font_3 = 0x7f1201a5;

  public static final int font_4 = 0x7f1201a6;

  public static final int font_5 = 0x7f1201a7;

  public static final int font_6 = 0x7f1201a8;

  public static final int font_7 = 0x7f1201a9;

  public static final int format_264 = 0x7f1201aa;

  public static final int format_265 = 0x7f1201ab;

  public static final int fu_blue = 0x7f1201ac;

  public static final int fu_color = 0x7f1201ad;

  public static final int fu_detail = 0x7f1201ae;

  public static final int fu_eye = 0x7f1201af;

  public static final int fu_ruddy = 0x7f1201b0;

  public static final int fu_thin = 0x7f1201b1;

  public static final int fu_whitening = 0x7f1201b2;

  public static final int function = 0x7f1201b3;

  public static final int function_guide = 0x7f1201b4;

  /**
   * The capitals inside this name do not affect its place, because it already differs from its
   * neighbours at the second character. It sorts by 'c' after fu_whitening and function_guide.
   */
  public static final int gcm_defaultSenderId = 0x7f1201b5;

  public static final int gender = 0x7f1201b6;

  public static final int get_coupon_now = 0x7f1201b7;

  public static final int get_product_failed = 0x7f1201b8;

  public static final int get_some_idea = 0x7f1201b9;

  public static final int go_use = 0x7f1201ba;

  public static final int good_afternoon = 0x7f1201bb;

  public static final int good_evening = 0x7f1201bc;

  public static final int good_moring = 0x7f1201bd;

  public static final int google_api_key = 0x7f1201be;

  public static final int google_app_id = 0x7f1201bf;

  public static final int google_coupon_info_format = 0x7f1201c0;

  public static final int google_crash_reporting_api_key = 0x7f1201c1;

  public static final int google_new_user_discount_format = 0x7f1201c2;

  public static final int google_origin_money_format = 0x7f1201c3;

  public static final int google_storage_bucket = 0x7f1201c4;

  public static final int has_watermark = 0x7f1201c5;

  public static final int hd_720p = 0x7f1201c6;

  public static final int hello_visitor = 0x7f1201c7;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1201c8;

  public static final int high = 0x7f1201c9;

  public static final int history_recently = 0x7f1201ca;

  public static final int history_record = 0x7f1201cb;

  public static final int histroymusic = 0x7f1201cc;

  public static final int icon_content_description = 0x7f1201cd;

  public static final int img_code_can_not_null = 0x7f1201ce;

  public static final int img_code_is_invalid = 0x7f1201cf;

  public static final int import_info = 0x7f1201d0;

  public static final int import_info_photo_only = 0x7f1201d1;

  public static final int import_info_video_only = 0x7f1201d2;

  public static final int import_video_or_image = 0x7f1201d3;

  public static final int indicator_color_error = 0x7f1201d4;

  public static final int indicator_null_error = 0x7f1201d5;

  public static final int internal_music = 0x7f1201d6;

  /**
   * Case matters in the ordering: 'D' (0x44) sorts below 'l' (0x6C), so isDrafting (0x1d7) comes
   * ahead of isloading (0x1d8).
   */
  public static final int isDrafting = 0x7f1201d7;

  public static final int isloading = 0x7f1201d8;

  public static final int item_view_role_description = 0x7f1201d9;

  public static final int join_qq_group_let_us_better = 0x7f1201da;

  public static final int kadian_num = 0x7f1201db;

  /**
   * Six single-digit suffixes, contiguous from 0x1dc to 0x1e1, so level_n = 0x7f1201dc + (n - 1).
   * For example, level_6 = 0x7f1201dc + 5 = 0x7f1201e1.
   */
  public static final int level_1 = 0x7f1201dc;

  public static final int level_2 = 0x7f1201dd;

  public static final int level_3 = 0x7f1201de;

  public static final int level_4 = 0x7f1201df;

  public static final int level_5 = 0x7f1201e0;

  public static final int level_6 = 0x7f1201e1;

  public static final int livecamera_record_switch_filter_failed = 0x7f1201e2;

  public static final int load_http_failed = 0x7f1201e3;

  public static final int loading = 0x7f1201e4;

  public static final int loading_failed_pls_check_network = 0x7f1201e5;

  public static final int local = 0x7f1201e6;

  public static final int local_music = 0x7f1201e7;

  public static final int local_music_none = 0x7f1201e8;

  public static final int local_video = 0x7f1201e9;

  public static final int local_voice_music = 0x7f1201ea;

  public static final int localmusic = 0x7f1201eb;

  public static final int locking = 0x7f1201ec;

  public static final int locking_angle = 0x7f1201ed;

  public static final int locking_angle_prompt = 0x7f1201ee;

  public static final int locking_size = 0x7f1201ef;

  public static final int locking_size_prompt = 0x7f1201f0;

  public static final int log_out = 0x7f1201f1;

  public static final int login_agreements = 0x7f1201f2;

  public static final int login_get_sms_code = 0x7f1201f3;

  public static final int login_info_error = 0x7f1201f4;

  public static final int login_local_number_one_key_login = 0x7f1201f5;

  public static final int login_login = 0x7f1201f6;

  public static final int login_login_failed = 0x7f1201f7;

  public static final int login_login_success = 0x7f1201f8;

  public static final int login_now = 0x7f1201f9;

  public static final int login_qq_not_installed = 0x7f1201fa;

  public static final int login_sms_code_already_send = 0x7f1201fb;

  public static final int login_sms_code_hint = 0x7f1201fc;

  public static final int login_wx_not_installed = 0x7f1201fd;

  public static final int logining = 0x7f1201fe;

  public static final int long_click_drag_sort = 0x7f1201ff;

  /**
   * Rank 512 is where the low half reaches 0x200.
   */
  public static final int long_s = 0x7f120200;

  /**
   * Text order again puts lookup10 right after lookup1, so lookup1 + 1 = 0x7f120202 is lookup10,
   * not lookup2. Only lookup2 through lookup9 follow numeric order, as lookup2 + (n - 2), running
   * 0x203 to 0x20a.
   */
  public static final int lookup1 = 0x7f120201;

  public static final int lookup10 = 0x7f120202;

  public static final int lookup2 = 0x7f120203;

  public static final int lookup3 = 0x7f120204;

  public static final int lookup4 = 0x7f120205;

  public static final int lookup5 = 0x7f120206;

  public static final int lookup6 = 0x7f120207;

  public static final int lookup7 = 0x7f120208;

  public static final int lookup8 = 0x7f120209;

  public static final int lookup9 = 0x7f12020a;

  public static final int lots_of_material = 0x7f12020b;

  public static final int low = 0x7f12020c;

  public static final int m_short_mv = 0x7f12020d;

  public static final int m_short_mv_no_line = 0x7f12020e;

  public static final int male = 0x7f12020f;

  public static final int management = 0x7f120210;

  public static final int mask_circle = 0x7f120211;

  public static final int mask_line = 0x7f120212;

  public static final int mask_love = 0x7f120213;

  public static final int mask_parallel = 0x7f120214;

  public static final int mask_rectangle = 0x7f120215;

  public static final int mask_star = 0x7f120216;

  public static final int material = 0x7f120217;

  public static final int material_center = 0x7f120218;

  public static final int material_library = 0x7f120219;

  public static final int material_slider_range_end = 0x7f12021a;

  public static final int material_slider_range_start = 0x7f12021b;

  public static final int media = 0x7f12021c;

  public static final int media_select = 0x7f12021d;

  public static final int media_time_count_format = 0x7f12021e;

  public static final int media_un_exceed_num = 0x7f12021f;

  public static final int min = 0x7f120220;

  public static final int mirror_hor = 0x7f120221;

  public static final int mirror_ver = 0x7f120222;

  public static final int modify_avatar = 0x7f120223;

  public static final int modify_nickname = 0x7f120224;

  public static final int money_format = 0x7f120225;

  public static final int more = 0x7f120226;

  public static final int moth_vip = 0x7f120227;

  public static final int mtrl_badge_numberless_content_description = 0x7f120228;

  public static final int mtrl_chip_close_icon_content_description = 0x7f120229;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f12022a;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f12022b;

  /**
   * The mtrl_picker_* entries sort only among themselves and take 0x22c to 0x24a with no other
   * names between them. Their position depends only on the mtrl_ prefix ranking after moth_vip and
   * before music_*.
   */
  public static final int mtrl_picker_a11y_next_month = 0x7f12022c;

  public static final int mtrl_picker_a11y_prev_month = 0x7f12022d;

  public static final int mtrl_picker_announce_current_selection = 0x7f12022e;

  public static final int mtrl_picker_cancel = 0x7f12022f;

  public static final int mtrl_picker_confirm = 0x7f120230;

  public static final int mtrl_picker_date_header_selected = 0x7f120231;

  public static final int mtrl_picker_date_header_title = 0x7f120232;

  public static final int mtrl_picker_date_header_unselected = 0x7f120233;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f120234;

  public static final int mtrl_picker_invalid_format = 0x7f120235;

  public static final int mtrl_picker_invalid_format_example = 0x7f120236;

  public static final int mtrl_picker_invalid_format_use = 0x7f120237;

  public static final int mtrl_picker_invalid_range = 0x7f120238;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f120239;

  public static final int mtrl_picker_out_of_range = 0x7f12023a;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f12023b;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f12023c;

  public static final int mtrl_picker_range_header_selected = 0x7f12023d;

  public static final int mtrl_picker_range_header_title = 0x7f12023e;

  public static final int mtrl_picker_range_header_unselected = 0x7f12023f;

  public static final int mtrl_picker_save = 0x7f120240;

  public static final int mtrl_picker_text_input_date_hint = 0x7f120241;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f120242;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f120243;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f120244;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f120245;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f120246;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f120247;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f120248;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f120249;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f12024a;

  public static final int music_effect_pitch_title = 0x7f12024b;

  public static final int music_history_delete = 0x7f12024c;

  public static final int music_yun = 0x7f12024d;

  public static final int my_works = 0x7f12024e;

  public static final int mymusic = 0x7f12024f;

  public static final int nav_app_bar_navigate_up_description = 0x7f120250;

  public static final int nav_app_bar_open_drawer_description = 0x7f120251;

  public static final int need_break = 0x7f120252;

  public static final int need_store_permission = 0x7f120253;

  public static final int new_user_discount_format = 0x7f120254;

  public static final int next_step = 0x7f120255;

  public static final int nickname = 0x7f120256;

  public static final int nickname_format_error = 0x7f120257;

  public static final int nickname_hint = 0x7f120258;

  public static final int no = 0x7f120259;

  public static final int no_add_transition = 0x7f12025a;

  public static final int no_draft = 0x7f12025b;

  public static final int no_dy = 0x7f12025c;

  public static final int no_ks = 0x7f12025d;

  public static final int no_media = 0x7f12025e;

  public static final int no_more_data = 0x7f12025f;

  public static final int no_qq = 0x7f120260;

  public static final int no_url = 0x7f120261;

  public static final int no_watermark = 0x7f120262;

  public static final int no_works = 0x7f120263;

  public static final int no_wx = 0x7f120264;

  public static final int none = 0x7f120265;

  public static final int normal_480p = 0x7f120266;

  public static final int not_support_cup_arch = 0x7f120267;

  public static final int notification_error_ssl_cert_invalid = 0x7f120268;

  public static final int once_un_exceed_num = 0x7f120269;

  public static final int online_service_consult = 0x7f12026a;

  public static final int only_for_nonmember = 0x7f12026b;

  public static final int open_vip_get_more = 0x7f12026c;

  public static final int origin_money_format = 0x7f12026d;

  public static final int original = 0x7f12026e;

  public static final int osd_rb_blur = 0x7f12026f;

  public static final int osd_rb_osd = 0x7f120270;

  public static final int osd_rb_pixl = 0x7f120271;

  public static final int other_login = 0x7f120272;

  public static final int other_photo = 0x7f120273;

  public static final int other_video = 0x7f120274;

  public static final int p_select_dir = 0x7f120275;

  public static final int password_toggle_content_description = 0x7f120276;

  public static final int path_password_eye = 0x7f120277;

  public static final int path_password_eye_mask_strike_through = 0x7f120278;

  public static final int path_password_eye_mask_visible = 0x7f120279;

  public static final int path_password_strike_through = 0x7f12027a;

  public static final int pay_failed = 0x7f12027b;

  public static final int pay_name = 0x7f12027c;

  public static final int pay_success = 0x7f12027d;

  public static final int pay_with_coupon = 0x7f12027e;

  public static final int paying = 0x7f12027f;

  public static final int permission_album_error = 0x7f120280;

  public static final int permission_audio_error = 0x7f120281;

  public static final int permission_audio_error_p_allow = 0x7f120282;

  public static final int permission_camera_error = 0x7f120283;

  public static final int permission_camera_error_p_allow = 0x7f120284;

  public static final int permission_external_storage_error = 0x7f120285;

  public static final int permissions = 0x7f120286;

  public static final int permissions_cancel = 0x7f120287;

  public static final int permissions_confirm = 0x7f120288;

  public static final int permissions_setting = 0x7f120289;

  public static final int phone_number_can_not_null = 0x7f12028a;

  public static final int photo_not_found = 0x7f12028b;

  public static final int photo_save_fail = 0x7f12028c;

  public static final int photo_save_success = 0x7f12028d;

  public static final int pic_cutting = 0x7f12028e;

  public static final int please_check_network = 0x7f12028f;

  public static final int please_open_wifi = 0x7f120290;

  public static final int pls_choice_video = 0x7f120291;

  public static final int pls_input_phone_number = 0x7f120292;

  public static final int pls_input_right_img_code = 0x7f120293;

  public static final int pls_input_right_number = 0x7f120294;

  public static final int pls_input_right_sms_code = 0x7f120295;

  public static final int position = 0x7f120296;

  public static final int preview_crop = 0x7f120297;

  public static final int preview_error = 0x7f120298;

  public static final int preview_rotate = 0x7f120299;

  public static final int preview_text = 0x7f12029a;

  public static final int preview_trim = 0x7f12029b;

  public static final int privacy_agreement = 0x7f12029c;

  public static final int privacy_agreement_url = 0x7f12029d;

  public static final int priview_title = 0x7f12029e;

  public static final int profile_base = 0x7f12029f;

  public static final int profile_hight = 0x7f1202a0;

  public static final int profile_main = 0x7f1202a1;

  public static final int profile_month_vip = 0x7f1202a2;

  public static final int profile_year_vip = 0x7f1202a3;

  public static final int project_id = 0x7f1202a4;

  public static final int promise_1 = 0x7f1202a5;

  public static final int promise_2 = 0x7f1202a6;

  public static final int prompt_add = 0x7f1202a7;

  public static final int prompt_adjust = 0x7f1202a8;

  public static final int prompt_adjust_alpha = 0x7f1202a9;

  public static final int prompt_adjust_beauty = 0x7f1202aa;

  public static final int prompt_adjust_canvas = 0x7f1202ab;

  public static final int prompt_adjust_filter = 0x7f1202ac;

  public static final int prompt_adjust_mask = 0x7f1202ad;

  public static final int prompt_adjust_pitch = 0x7f1202ae;

  public static final int prompt_adjust_show = 0x7f1202af;

  public static final int prompt_adjust_sound_effect = 0x7f1202b0;

  public static final int prompt_adjust_speed = 0x7f1202b1;

  public static final int prompt_adjust_toning = 0x7f1202b2;

  public static final int prompt_adjust_volume = 0x7f1202b3;

  public static final int prompt_canvas = 0x7f1202b4;

  public static final int prompt_cover = 0x7f1202b5;

  public static final int prompt_cover_failed = 0x7f1202b6;

  public static final int prompt_delete = 0x7f1202b7;

  public static final int prompt_kadian = 0x7f1202b8;

  public static final int prompt_long_sub = 0x7f1202b9;

  public static final int prompt_pip_more = 0x7f1202ba;

  public static final int prompt_swap = 0x7f1202bb;

  public static final int prompt_switch_pip = 0x7f1202bc;

  public static final int prompt_switch_spindle = 0x7f1202bd;

  public static final int prompt_zoom = 0x7f1202be;

  /**
   * Because '6' (0x36) sorts below 'x' (0x78), proportion_16x9 (0x2bf) comes ahead of
   * proportion_1x1 (0x2c0), followed by 3x4, 4x3, 9x16 and finally ori. The entries are therefore
   * not in the order of the ratios they name.
   */
  public static final int proportion_16x9 = 0x7f1202bf;

  public static final int proportion_1x1 = 0x7f1202c0;

  public static final int proportion_3x4 = 0x7f1202c1;

  public static final int proportion_4x3 = 0x7f1202c2;

  public static final int proportion_9x16 = 0x7f1202c3;

  public static final int proportion_ori = 0x7f1202c4;

  public static final int qq_group = 0x7f1202c5;

  public static final int qq_service = 0x7f1202c6;

  public static final int quit_edit = 0x7f1202c7;

  public static final int r_u_sure_delete_this_video = 0x7f1202c8;

  public static final int r_u_sure_delete_this_video_format = 0x7f1202c9;

  public static final int receive_medias = 0x7f1202ca;

  public static final int recent_projects = 0x7f1202cb;

  public static final int record_audio_permission_desc = 0x7f1202cc;

  public static final int record_audio_too_short_retry = 0x7f1202cd;

  public static final int record_bitrate = 0x7f1202ce;

  public static final int record_default_time = 0x7f1202cf;

  public static final int record_no_external_storage = 0x7f1202d0;

  public static final int record_permission_desc = 0x7f1202d1;

  public static final int record_size = 0x7f1202d2;

  public static final int recorder_countdown = 0x7f1202d3;

  public static final int recorder_flash = 0x7f1202d4;

  public static final int recorder_full_screen = 0x7f1202d5;

  public static final int recorder_switch_camera = 0x7f1202d6;

  public static final int reload = 0x7f1202d7;

  public static final int reload_exit_message = 0x7f1202d8;

  public static final int reload_exit_tips = 0x7f1202d9;

  public static final int renew_vip = 0x7f1202da;

  public static final int replace = 0x7f1202db;

  public static final int replay = 0x7f1202dc;

  public static final int reset = 0x7f1202dd;

  public static final int reverse = 0x7f1202de;

  public static final int reverse_cancel = 0x7f1202df;

  public static final int reversing = 0x7f1202e0;

  public static final int right = 0x7f1202e1;

  public static final int rm_watermark = 0x7f1202e2;

  public static final int rmb = 0x7f1202e3;

  public static final int rookie_tutorial = 0x7f1202e4;

  public static final int save = 0x7f1202e5;

  public static final int save_to_album = 0x7f1202e6;

  public static final int scan_media = 0x7f1202e7;

  /**
   * The prefix rule places the unsuffixed name first, then the _0 variant. The same pattern
   * repeats for the video pair at 0x2ea and 0x2eb.
   */
  public static final int scan_music_file_end_num = 0x7f1202e8;

  public static final int scan_music_file_end_num_0 = 0x7f1202e9;

  public static final int scan_video_file_end_num = 0x7f1202ea;

  public static final int scan_video_file_end_num_0 = 0x7f1202eb;

  public static final int sd_not_enough_record = 0x7f1202ec;

  public static final int sd_umount = 0x7f1202ed;

  public static final int sdk_all = 0x7f1202ee;

  public static final int sdk_all_image = 0x7f1202ef;

  public static final int sdk_all_video = 0x7f1202f0;

  public static final int sdk_back_100ms = 0x7f1202f1;

  public static final int sdk_canvas_background = 0x7f1202f2;

  public static final int sdk_canvas_color = 0x7f1202f3;

  public static final int sdk_canvas_dim = 0x7f1202f4;

  public static final int sdk_canvas_proportion = 0x7f1202f5;

  public static final int sdk_canvas_style = 0x7f1202f6;

  public static final int sdk_click_too_quick = 0x7f1202f7;

  public static final int sdk_compress_setting = 0x7f1202f8;

  public static final int sdk_compress_size = 0x7f1202f9;

  public static final int sdk_dim_percent = 0x7f1202fa;

  public static final int sdk_drag_scale = 0x7f1202fb;

  public static final int sdk_export = 0x7f1202fc;

  public static final int sdk_export_fail = 0x7f1202fd;

  public static final int sdk_exporting = 0x7f1202fe;

  public static final int sdk_extra = 0x7f1202ff;

  /**
   * Rank 768 is where the low half reaches 0x300. sdk_back_100ms (0x2f1) sits 15 ranks earlier
   * because 'b' sorts below 'c' through 'e'.
   */
  public static final int sdk_forward_100ms = 0x7f120300;

  public static final int sdk_image = 0x7f120301;

  public static final int sdk_intercept_tip = 0x7f120302;

  public static final int sdk_invalid_asset = 0x7f120303;

  public static final int sdk_keep_ends = 0x7f120304;

  public static final int sdk_loading = 0x7f120305;

  public static final int sdk_loading_progress = 0x7f120306;

  public static final int sdk_match = 0x7f120307;

  public static final int sdk_none = 0x7f120308;

  public static final int sdk_original = 0x7f120309;

  public static final int sdk_page_adjust_canvas = 0x7f12030a;

  public static final int sdk_page_extra_audio = 0x7f12030b;

  public static final int sdk_page_video_compress = 0x7f12030c;

  public static final int sdk_page_video_crop = 0x7f12030d;

  public static final int sdk_page_video_intercept = 0x7f12030e;

  public static final int sdk_proportion_free = 0x7f12030f;

  public static final int sdk_proportion_original = 0x7f120310;

  public static final int sdk_rotate = 0x7f120311;

  public static final int sdk_rotate_horizontal = 0x7f120312;

  public static final int sdk_rotate_vertical = 0x7f120313;

  public static final int sdk_select_media = 0x7f120314;

  public static final int sdk_short_asset = 0x7f120315;

  public static final int sdk_stay_middle = 0x7f120316;

  public static final int sdk_stay_time = 0x7f120317;

  public static final int sdk_video = 0x7f120318;

  public static final int sdk_video_bit_tate = 0x7f120319;

  public static final int sdk_video_frame_rate = 0x7f12031a;

  public static final int sdk_video_original_size = 0x7f12031b;

  public static final int sdk_video_resolution = 0x7f12031c;

  public static final int search_menu_title = 0x7f12031d;

  public static final int sec = 0x7f12031e;

  public static final int secrecy = 0x7f12031f;

  public static final int select_ae_enable_repeatlimit = 0x7f120320;

  public static final int select_ae_media_limit = 0x7f120321;

  public static final int select_ae_media_no_pic_limit = 0x7f120322;

  public static final int select_ae_picture_limit = 0x7f120323;

  public static final int select_ae_video_limit = 0x7f120324;

  public static final int select_camera_photo = 0x7f120325;

  public static final int select_camera_video = 0x7f120326;

  public static final int select_media_at_least_limit = 0x7f120327;

  public static final int select_media_hint = 0x7f120328;

  public static final int select_media_limit = 0x7f120329;

  public static final int select_media_title_all = 0x7f12032a;

  public static final int select_media_title_photo = 0x7f12032b;

  public static final int select_media_title_video = 0x7f12032c;

  public static final int select_medias = 0x7f12032d;

  public static final int select_the_exported_resolution = 0x7f12032e;

  public static final int select_video_limit = 0x7f12032f;

  public static final int service_agreement = 0x7f120330;

  public static final int service_agreement_url = 0x7f120331;

  public static final int service_number = 0x7f120332;

  public static final int set_to_all = 0x7f120333;

  public static final int setting = 0x7f120334;

  public static final int share = 0x7f120335;

  public static final int share_dy = 0x7f120336;

  public static final int share_ks = 0x7f120337;

  public static final int share_more = 0x7f120338;

  public static final int share_qq = 0x7f120339;

  public static final int share_wx = 0x7f12033a;

  public static final int share_wx_circle = 0x7f12033b;

  public static final int shoot_speed = 0x7f12033c;

  public static final int show_style_item_flash_black = 0x7f12033d;

  public static final int show_style_item_flash_white = 0x7f12033e;

  public static final int show_style_item_recovery = 0x7f12033f;

  public static final int show_style_item_to_down = 0x7f120340;

  public static final int show_style_item_to_left = 0x7f120341;

  public static final int show_style_item_to_right = 0x7f120342;

  public static final int show_style_item_to_up = 0x7f120343;

  public static final int sms_code_can_not_null = 0x7f120344;

  public static final int sms_code_login = 0x7f120345;

  /**
   * The shorter name is a prefix of somethingNotExitsMsg, so it sorts first at 0x346 and the
   * longer name takes 0x347. Uppercase 'N' does not affect placement against speed_show, because
   * the names already differ at the second letter.
   */
  public static final int somethingNotExits = 0x7f120346;

  public static final int somethingNotExitsMsg = 0x7f120347;

  public static final int speed_show = 0x7f120348;

  public static final int splice_music = 0x7f120349;

  public static final int split_and_order = 0x7f12034a;

  public static final int split_and_order_subtitle = 0x7f12034b;

  public static final int status_bar_notification_info_overflow = 0x7f12034c;

  public static final int sticker = 0x7f12034d;

  public static final int sticker_max = 0x7f12034e;

  public static final int storage_permission_desc = 0x7f12034f;

  public static final int strength = 0x7f120350;

  public static final int sub_hint = 0x7f120351;

  public static final int sub_menu_anim = 0x7f120352;

  public static final int sub_menu_bubble = 0x7f120353;

  public static final int sub_menu_color = 0x7f120354;

  public static final int sub_menu_flower_word = 0x7f120355;

  public static final int sub_menu_font = 0x7f120356;

  public static final int sub_menu_input = 0x7f120357;

  public static final int sub_menu_location = 0x7f120358;

  public static final int sub_menu_style = 0x7f120359;

  public static final int subtitle = 0x7f12035a;

  public static final int subtitle_align = 0x7f12035b;

  public static final int subtitle_aligned = 0x7f12035c;

  public static final int subtitle_alpha = 0x7f12035d;

  public static final int subtitle_color = 0x7f12035e;

  public static final int subtitle_font_style = 0x7f12035f;

  public static final int subtitle_label = 0x7f120360;

  public static final int subtitle_nudge = 0x7f120361;

  public static final int subtitle_seekbar_stroke = 0x7f120362;

  public static final int subtitle_size = 0x7f120363;

  public static final int subtitle_stroke = 0x7f120364;

  public static final int subtitle_text = 0x7f120365;

  public static final int subtitle_thin = 0x7f120366;

  public static final int subtitle_wide = 0x7f120367;

  public static final int super_hd = 0x7f120368;

  public static final int sure = 0x7f120369;

  public static final int sure_delete = 0x7f12036a;

  public static final int sure_export = 0x7f12036b;

  public static final int surprise = 0x7f12036c;

  public static final int sys_setting = 0x7f12036d;

  public static final int temp = 0x7f12036e;

  public static final int text_sticker = 0x7f12036f;

  public static final int text_style_bold = 0x7f120370;

  public static final int text_style_italic = 0x7f120371;

  public static final int text_style_shadow = 0x7f120372;

  public static final int thank_for_support = 0x7f120373;

  public static final int third_login_can_not_edit_avatar = 0x7f120374;

  public static final int third_login_can_not_edit_nickname = 0x7f120375;

  public static final int this_is_album_video = 0x7f120376;

  public static final int time_to_unlock_coupon = 0x7f120377;

  public static final int timeout = 0x7f120378;

  public static final int tips_not_wifi = 0x7f120379;

  public static final int tips_not_wifi_cancel = 0x7f12037a;

  public static final int tips_not_wifi_confirm = 0x7f12037b;

  public static final int toning_all = 0x7f12037c;

  public static final int toning_diff = 0x7f12037d;

  public static final int toning_diff_msg = 0x7f12037e;

  public static final int toning_reset = 0x7f12037f;

  public static final int transition = 0x7f120380;

  public static final int transition_anyway = 0x7f120381;

  public static final int transition_apply_to_all = 0x7f120382;

  public static final int transition_base_circle = 0x7f120383;

  public static final int transition_base_circle_crop = 0x7f120384;

  public static final int transition_base_circle_open = 0x7f120385;

  public static final int transition_base_heart = 0x7f120386;

  public static final int transition_base_pinwheel = 0x7f120387;

  public static final int transition_base_polar_function = 0x7f120388;

  public static final int transition_base_wipedown = 0x7f120389;

  public static final int transition_base_wipeleft = 0x7f12038a;

  public static final int transition_base_wiperadial = 0x7f12038b;

  public static final int transition_base_wiperight = 0x7f12038c;

  public static final int transition_base_wipeup = 0x7f12038d;

  /**
   * transition_default_duration sorts between transition_base_* and transition_effects_* because
   * 'd' falls between 'b' and 'e'. The transition_* group as a whole runs contiguously from 0x380
   * to 0x3bf.
   */
  public static final int transition_default_duration = 0x7f12038e;

  public static final int transition_effects_bowtieh = 0x7f12038f;

  public static final int transition_effects_bowtiev = 0x7f120390;

  public static final int transition_effects_burn = 0x7f120391;

  public static final int transition_effects_colorphase = 0x7f120392;

  public static final int transition_effects_colourdistance = 0x7f120393;

  public static final int transition_effects_crosswarp = 0x7f120394;

  public static final int transition_effects_crosszoom = 0x7f120395;

  public static final int transition_effects_cube = 0x7f120396;

  public static final int transition_effects_directwarp = 0x7f120397;

  public static final int transition_effects_directwipe = 0x7f120398;

  public static final int transition_effects_displa = 0x7f120399;

  public static final int transition_effects_doomscreen = 0x7f12039a;

  public static final int transition_effects_dreamy = 0x7f12039b;

  public static final int transition_effects_dreamyzoom = 0x7f12039c;

  public static final int transition_effects_fadegray = 0x7f12039d;

  public static final int transition_effects_flyeye = 0x7f12039e;

  public static final int transition_effects_glitch = 0x7f12039f;

  public static final int transition_effects_glitchdisplace = 0x7f1203a0;

  public static final int transition_effects_gridflip = 0x7f1203a1;

  public static final int transition_effects_linearblur = 0x7f1203a2;

  public static final int transition_effects_luminancemelt = 0x7f1203a3;

  public static final int transition_effects_morph = 0x7f1203a4;

  public static final int transition_effects_mosaic = 0x7f1203a5;

  public static final int transition_effects_pagecurl = 0x7f1203a6;

  public static final int transition_effects_perlin = 0x7f1203a7;

  public static final int transition_effects_pixelize = 0x7f1203a8;

  public static final int transition_effects_randomsquares = 0x7f1203a9;

  public static final int transition_effects_rotatescale = 0x7f1203aa;

  public static final int transition_effects_scrawler = 0x7f1203ab;

  public static final int transition_effects_simplezoom = 0x7f1203ac;

  public static final int transition_effects_squareswire = 0x7f1203ad;

  public static final int transition_effects_stereoviewer = 0x7f1203ae;

  public static final int transition_effects_swap = 0x7f1203af;

  public static final int transition_effects_wind = 0x7f1203b0;

  public static final int transition_effects_windowslice = 0x7f1203b1;

  public static final int transition_effects_zoomincircles = 0x7f1203b2;

  public static final int transition_move_down = 0x7f1203b3;

  public static final int transition_move_left = 0x7f1203b4;

  public static final int transition_move_right = 0x7f1203b5;

  public static final int transition_move_up = 0x7f1203b6;

  public static final int transition_radial = 0x7f1203b7;

  public static final int transition_random = 0x7f1203b8;

  public static final int transition_scroll_down = 0x7f1203b9;

  public static final int transition_scroll_left = 0x7f1203ba;

  public static final int transition_scroll_right = 0x7f1203bb;

  public static final int transition_scroll_up = 0x7f1203bc;

  public static final int transition_type_base = 0x7f1203bd;

  public static final int transition_type_chachu = 0x7f1203be;

  public static final int transition_type_mirror = 0x7f1203bf;

  public static final int trim_construct = 0x7f1203c0;

  public static final int trim_cut_off = 0x7f1203c1;

  public static final int trim_video_area = 0x7f1203c2;

  public static final int trim_video_delete = 0x7f1203c3;

  public static final int trim_video_prompt = 0x7f1203c4;

  public static final int try_edit = 0x7f1203c5;

  public static final int tutorial = 0x7f1203c6;

  public static final int tutorial_category = 0x7f1203c7;

  public static final int tutorial_cover_url = 0x7f1203c8;

  public static final int tutorial_load_failed_tip = 0x7f1203c9;

  public static final int tutorial_url = 0x7f1203ca;

  public static final int uhd = 0x7f1203cb;

  public static final int un_allow_video_photo = 0x7f1203cc;

  public static final int unicorn_title = 0x7f1203cd;

  public static final int unknown_mistake = 0x7f1203ce;

  /**
   * The names first differ at the fifth letter, 'n' against 'o', so unknown_mistake (0x3ce)
   * precedes this entry (0x3cf).
   */
  public static final int unkonw_err = 0x7f1203cf;

  public static final int unlock_all = 0x7f1203d0;

  public static final int unsupport_video_o_photo = 0x7f1203d1;

  public static final int up_load_more = 0x7f1203d2;

  public static final int update_vip_info = 0x7f1203d3;

  public static final int upgrade_membership_exclusive = 0x7f1203d4;

  public static final int upgrade_now = 0x7f1203d5;

  public static final int upgrade_rm_watermark = 0x7f1203d6;

  public static final int upgrade_vip = 0x7f1203d7;

  public static final int upgrade_vip_member = 0x7f1203d8;

  public static final int use_for_free = 0x7f1203d9;

  public static final int use_to_buy_moth_vip = 0x7f1203da;

  public static final int use_to_buy_year_vip = 0x7f1203db;

  public static final int ve_other = 0x7f1203dc;

  public static final int video_duration_too_short_to_transition = 0x7f1203dd;

  public static final int video_joiner = 0x7f1203de;

  public static final int video_loading_failed = 0x7f1203df;

  public static final int video_no_audio = 0x7f1203e0;

  public static final int video_not_found = 0x7f1203e1;

  public static final int video_save_failed = 0x7f1203e2;

  public static final int video_save_success = 0x7f1203e3;

  public static final int video_segmentation = 0x7f1203e4;

  public static final int video_tailoring = 0x7f1203e5;

  public static final int vip_dead_line = 0x7f1203e6;

  public static final int vip_renew_tip = 0x7f1203e7;

  public static final int volume = 0x7f1203e8;

  public static final int volume_in = 0x7f1203e9;

  public static final int volume_out = 0x7f1203ea;

  public static final int wait = 0x7f1203eb;

  public static final int waterless_export = 0x7f1203ec;

  public static final int watermark_by_default = 0x7f1203ed;

  public static final int we_promise = 0x7f1203ee;

  public static final int web_page_load_failed = 0x7f1203ef;

  public static final int welcome = 0x7f1203f0;

  public static final int welcome_format = 0x7f1203f1;

  public static final int works = 0x7f1203f2;

  public static final int wx_circle_limit = 0x7f1203f3;

  public static final int wx_pay = 0x7f1203f4;

  public static final int year_vip = 0x7f1203f5;

  public static final int yes = 0x7f1203f6;

  public static final int yunmusic_sign = 0x7f1203f7;

  /**
   * The last entry has rank 1016, so 0x7f120000 + 0x3f8 = 0x7f1203f8, and 1017 fields in all hold
   * every value from the base through this one with no gaps.
   */
  public static final int zfb_pay = 0x7f1203f8;

  /**
   * With a private constructor and a final class, no instance or subclass can be made, so the
   * static constant fields are the only way this type is used.
   */
  private R$string() {}
}
