/*
 * Maps drawable resource names to the integer ids that Android calls such as Resources.getDrawable
 * or View.setBackgroundResource take, so code can name a drawable by a Java field instead of a raw
 * number. Each field is a public static final int in the 0x7f08xxxx range, and the fields run in
 * ascending name order with strictly ascending values, so no two names share an id. The class
 * keeps no state beyond these constants and has no methods. Because the fields are compile-time
 * constants, javac copies their values into each class that reads them, so a change here reaches
 * those callers only when they are recompiled.
 */
package com.hd.loginlib;

/**
 * Final, with a private constructor as its only constructor, so it can be neither subclassed nor
 * instantiated and acts purely as a namespace; callers reach the ids only through static access
 * such as R$drawable.bg_dialog.
 */
public final class R$drawable {
  /**
   * Ids follow the Android package-type-entry layout 0xPPTTEEEE: 0x7f is the package byte, 0x08 is
   * the type byte shared by every field in this class, and 0x0007 is the entry index, 7 in
   * decimal. As a plain int this id is 2131230727, which is positive because the top byte 0x7f is
   * below 0x80.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  
  public static final int abc_action_bar_item_background_material = 0x7f080008;
  
  public static final int abc_btn_borderless_material = 0x7f080009;
  
  public static final int abc_btn_check_material = 0x7f08000a;
  
  public static final int abc_btn_check_material_anim = 0x7f08000b;
  
  /**
   * Names with numeric suffixes sort as text, not as numbers, so _000 comes before _015 and gets
   * the lower id (0x7f08000c against 0x7f08000d); the ids follow that name order.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
  
  public static final int abc_btn_colored_material = 0x7f08000e;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
  
  public static final int abc_btn_radio_material = 0x7f080010;
  
  public static final int abc_btn_radio_material_anim = 0x7f080011;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
  
  /**
   * The suffixes jump from 00001 to 00012, yet the two ids are adjacent, 0x7f080014 and
   * 0x7f080015, so a suffix says nothing about the spacing of the ids.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
  
  public static final int abc_cab_background_internal_bg = 0x7f080016;
  
  public static final int abc_cab_background_top_material = 0x7f080017;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
  
  public static final int abc_control_background_material = 0x7f080019;
  
  public static final int abc_dialog_material_background = 0x7f08001a;
  
  public static final int abc_edit_text_material = 0x7f08001b;
  
  public static final int abc_ic_ab_back_material = 0x7f08001c;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
  
  public static final int abc_ic_clear_material = 0x7f08001e;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
  
  public static final int abc_ic_go_search_api_material = 0x7f080020;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
  
  public static final int abc_ic_menu_overflow_material = 0x7f080023;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
  
  public static final int abc_ic_search_api_material = 0x7f080027;
  
  public static final int abc_ic_voice_search_api_material = 0x7f080028;
  
  public static final int abc_item_background_holo_dark = 0x7f080029;
  
  public static final int abc_item_background_holo_light = 0x7f08002a;
  
  public static final int abc_list_divider_material = 0x7f08002b;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;
  
  public static final int abc_list_focused_holo = 0x7f08002d;
  
  public static final int abc_list_longpressed_holo = 0x7f08002e;
  
  public static final int abc_list_pressed_holo_dark = 0x7f08002f;
  
  public static final int abc_list_pressed_holo_light = 0x7f080030;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;
  
  public static final int abc_list_selector_holo_dark = 0x7f080035;
  
  public static final int abc_list_selector_holo_light = 0x7f080036;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f080038;
  
  public static final int abc_ratingbar_indicator_material = 0x7f080039;
  
  public static final int abc_ratingbar_material = 0x7f08003a;
  
  public static final int abc_ratingbar_small_material = 0x7f08003b;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;
  
  public static final int abc_seekbar_thumb_material = 0x7f080041;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f080042;
  
  public static final int abc_seekbar_track_material = 0x7f080043;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;
  
  public static final int abc_spinner_textfield_background_material = 0x7f080045;
  
  public static final int abc_star_black_48dp = 0x7f080046;
  
  public static final int abc_star_half_black_48dp = 0x7f080047;
  
  public static final int abc_switch_thumb_material = 0x7f080048;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
  
  public static final int abc_tab_indicator_material = 0x7f08004a;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
  
  public static final int abc_text_cursor_material = 0x7f08004c;
  
  public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;
  
  public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;
  
  public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
  
  public static final int abc_textfield_search_material = 0x7f080054;
  
  /**
   * This is the last abc_ field, at 0x7f080055; the next field takes 0x7f080057, so entry 0x56 has
   * no field in this class. Values are therefore not contiguous, and no id can be found by adding
   * an offset to another.
   */
  public static final int abc_vector_test = 0x7f080055;
  
  public static final int album_abc_spinner_white = 0x7f080057;
  
  public static final int album_ic_add_photo_white = 0x7f080058;
  
  public static final int album_ic_back_white = 0x7f080059;
  
  public static final int album_ic_done_white = 0x7f08005a;
  
  public static final int album_ic_eye_white = 0x7f08005b;
  
  public static final int album_ic_image_camera_white = 0x7f08005c;
  
  public static final int album_ic_video_camera_white = 0x7f08005d;
  
  public static final int album_tag_video_white = 0x7f08005e;
  
  /**
   * The authsdk_ group starts at 0x7f080065, seven entries past album_tag_video_white at
   * 0x7f08005e. It then runs without gaps to 0x7f08006c: eight fields on eight consecutive ids.
   */
  public static final int authsdk_bg_loading_dialog = 0x7f080065;
  
  public static final int authsdk_checkbox_checked_bg = 0x7f080066;
  
  public static final int authsdk_checkbox_uncheck_bg = 0x7f080067;
  
  public static final int authsdk_dialog_login_btn_bg = 0x7f080068;
  
  public static final int authsdk_dialog_shape_corner = 0x7f080069;
  
  public static final int authsdk_load_dot_white = 0x7f08006a;
  
  public static final int authsdk_return_bg = 0x7f08006b;
  
  public static final int authsdk_waiting_icon = 0x7f08006c;
  
  public static final int avd_hide_password = 0x7f08006e;
  
  public static final int avd_show_password = 0x7f08006f;
  
  /**
   * The bg_ names are widely spaced, with entry bytes 0x70, 0x74, 0x78, 0x7d, 0x8c, 0xa0 and 0xa4,
   * so fields that are neighbours in this list are not neighbouring ids.
   */
  public static final int bg_avatar = 0x7f080070;
  
  public static final int bg_btn_exvip = 0x7f080074;
  
  public static final int bg_checkout_tip = 0x7f080078;
  
  public static final int bg_dialog = 0x7f08007d;
  
  public static final int bg_nickname_edittext = 0x7f08008c;
  
  public static final int bg_vip_button = 0x7f0800a0;
  
  public static final int bg_white_top_16 = 0x7f0800a4;
  
  /**
   * The four btn_checkbox_ fields hold the consecutive ids 0x7f0800c3 to 0x7f0800c6. The four
   * btn_radio_ fields hold 0x7f0800cf to 0x7f0800d2, and the eight entries between the two runs
   * have no field here.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0800c3;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800c4;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800c5;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800c6;
  
  public static final int btn_radio_off_mtrl = 0x7f0800cf;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800d0;
  
  public static final int btn_radio_on_mtrl = 0x7f0800d1;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800d2;
  
  /**
   * The common_ fields run without gaps from 0x7f080121 to 0x7f080133, which is nineteen ids for
   * nineteen names in strict name order.
   */
  public static final int common_full_open_on_phone = 0x7f080121;
  
  public static final int common_google_signin_btn_icon_dark = 0x7f080122;
  
  public static final int common_google_signin_btn_icon_dark_focused = 0x7f080123;
  
  public static final int common_google_signin_btn_icon_dark_normal = 0x7f080124;
  
  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080125;
  
  public static final int common_google_signin_btn_icon_disabled = 0x7f080126;
  
  public static final int common_google_signin_btn_icon_light = 0x7f080127;
  
  public static final int common_google_signin_btn_icon_light_focused = 0x7f080128;
  
  public static final int common_google_signin_btn_icon_light_normal = 0x7f080129;
  
  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f08012a;
  
  public static final int common_google_signin_btn_text_dark = 0x7f08012b;
  
  public static final int common_google_signin_btn_text_dark_focused = 0x7f08012c;
  
  public static final int common_google_signin_btn_text_dark_normal = 0x7f08012d;
  
  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08012e;
  
  public static final int common_google_signin_btn_text_disabled = 0x7f08012f;
  
  public static final int common_google_signin_btn_text_light = 0x7f080130;
  
  public static final int common_google_signin_btn_text_light_focused = 0x7f080131;
  
  public static final int common_google_signin_btn_text_light_normal = 0x7f080132;
  
  public static final int common_google_signin_btn_text_light_normal_background = 0x7f080133;
  
  /**
   * The six design_ fields occupy 0x7f080149 through 0x7f08014e, one id each and in name order.
   */
  public static final int design_bottom_navigation_item_background = 0x7f080149;
  
  public static final int design_fab_background = 0x7f08014a;
  
  public static final int design_ic_visibility = 0x7f08014b;
  
  public static final int design_ic_visibility_off = 0x7f08014c;
  
  public static final int design_password_eye = 0x7f08014d;
  
  public static final int design_snackbar_background = 0x7f08014e;
  
  /**
   * The seven durban_ fields hold 0x7f08015a through 0x7f080160. The last name has a different
   * shape but still takes the next id, because ordering is by the full name text and "vector"
   * sorts after "ic".
   */
  public static final int durban_ic_back_white = 0x7f08015a;
  
  public static final int durban_ic_done_white = 0x7f08015b;
  
  public static final int durban_ic_rotation_90_left_white = 0x7f08015c;
  
  public static final int durban_ic_rotation_90_right_white = 0x7f08015d;
  
  public static final int durban_ic_scale_in_white = 0x7f08015e;
  
  public static final int durban_ic_scale_out_white = 0x7f08015f;
  
  public static final int durban_vector_ic_crop_logo = 0x7f080160;
  
  /**
   * The entry index jumps from 0x160 for the last durban_ field to 0x1a2 here, a step of 0x42 or
   * 66, and the two googleg_ fields then take 0x1a2 and 0x1a3.
   */
  public static final int googleg_disabled_color_18 = 0x7f0801a2;
  
  public static final int googleg_standard_color_18 = 0x7f0801a3;
  
  /**
   * The ic_mtrl_ fields use entries 0x22d to 0x230, ic_pick follows at 0x236, and the two
   * ic_privacy_ fields take 0x246 and 0x247. Each step keeps name order even where the entry
   * numbers skip.
   */
  public static final int ic_mtrl_checked_circle = 0x7f08022d;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f08022e;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f08022f;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f080230;
  
  public static final int ic_pick = 0x7f080236;
  
  public static final int ic_privacy_check_box = 0x7f080246;
  
  public static final int ic_privacy_tip_bg = 0x7f080247;
  
  /**
   * The jz_ block is the longest unbroken run in this class: 46 fields on 0x7f0802ad through
   * 0x7f0802da, each taking the next id.
   */
  public static final int jz_add_volume = 0x7f0802ad;
  
  public static final int jz_back_normal = 0x7f0802ae;
  
  public static final int jz_back_pressed = 0x7f0802af;
  
  public static final int jz_back_tiny_normal = 0x7f0802b0;
  
  public static final int jz_back_tiny_pressed = 0x7f0802b1;
  
  public static final int jz_backward_icon = 0x7f0802b2;
  
  /**
   * The battery fields show the text ordering plainly. level_100 is 0x7f0802b4 and level_30 is
   * 0x7f0802b5, because "100" sorts before "30" character by character. A loop over these ids in
   * value order therefore does not visit the levels in numeric order.
   */
  public static final int jz_battery_level_10 = 0x7f0802b3;
  
  public static final int jz_battery_level_100 = 0x7f0802b4;
  
  public static final int jz_battery_level_30 = 0x7f0802b5;
  
  public static final int jz_battery_level_50 = 0x7f0802b6;
  
  public static final int jz_battery_level_70 = 0x7f0802b7;
  
  public static final int jz_battery_level_90 = 0x7f0802b8;
  
  public static final int jz_bottom_bg = 0x7f0802b9;
  
  public static final int jz_bottom_progress = 0x7f0802ba;
  
  public static final int jz_bottom_seek_poster = 0x7f0802bb;
  
  public static final int jz_bottom_seek_progress = 0x7f0802bc;
  
  public static final int jz_brightness_video = 0x7f0802bd;
  
  public static final int jz_clarity_popwindow_bg = 0x7f0802be;
  
  public static final int jz_click_back_selector = 0x7f0802bf;
  
  public static final int jz_click_back_tiny_selector = 0x7f0802c0;
  
  public static final int jz_click_pause_selector = 0x7f0802c1;
  
  public static final int jz_click_play_selector = 0x7f0802c2;
  
  public static final int jz_click_replay_selector = 0x7f0802c3;
  
  public static final int jz_click_share_selector = 0x7f0802c4;
  
  public static final int jz_close_volume = 0x7f0802c5;
  
  public static final int jz_dialog_progress = 0x7f0802c6;
  
  public static final int jz_dialog_progress_bg = 0x7f0802c7;
  
  public static final int jz_enlarge = 0x7f0802c8;
  
  public static final int jz_forward_icon = 0x7f0802c9;
  
  public static final int jz_loading = 0x7f0802ca;
  
  public static final int jz_loading_bg = 0x7f0802cb;
  
  public static final int jz_pause_normal = 0x7f0802cc;
  
  public static final int jz_pause_pressed = 0x7f0802cd;
  
  public static final int jz_play_normal = 0x7f0802ce;
  
  public static final int jz_play_pressed = 0x7f0802cf;
  
  public static final int jz_restart_normal = 0x7f0802d0;
  
  public static final int jz_restart_pressed = 0x7f0802d1;
  
  public static final int jz_retry = 0x7f0802d2;
  
  public static final int jz_seek_poster_normal = 0x7f0802d3;
  
  public static final int jz_seek_poster_pressed = 0x7f0802d4;
  
  public static final int jz_share_normal = 0x7f0802d5;
  
  public static final int jz_share_pressed = 0x7f0802d6;
  
  public static final int jz_shrink = 0x7f0802d7;
  
  public static final int jz_title_bg = 0x7f0802d8;
  
  public static final int jz_volume_icon = 0x7f0802d9;
  
  public static final int jz_volume_progress_bg = 0x7f0802da;
  
  /**
   * This is the only field whose name starts with loginlib_. Its entry index is 0x2e7, which is
   * 743 in decimal.
   */
  public static final int loginlib_btn_login = 0x7f0802e7;
  
  /**
   * The seven material_ fields take 0x7f080300 through 0x7f080306, and the nine mtrl_ fields after
   * them take 0x7f080319 through 0x7f080321, each run without gaps.
   */
  public static final int material_ic_calendar_black_24dp = 0x7f080300;
  
  public static final int material_ic_clear_black_24dp = 0x7f080301;
  
  public static final int material_ic_edit_black_24dp = 0x7f080302;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080303;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080304;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080305;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080306;
  
  public static final int mtrl_dialog_background = 0x7f080319;
  
  public static final int mtrl_dropdown_arrow = 0x7f08031a;
  
  public static final int mtrl_ic_arrow_drop_down = 0x7f08031b;
  
  public static final int mtrl_ic_arrow_drop_up = 0x7f08031c;
  
  public static final int mtrl_ic_cancel = 0x7f08031d;
  
  public static final int mtrl_ic_error = 0x7f08031e;
  
  public static final int mtrl_popupmenu_background = 0x7f08031f;
  
  public static final int mtrl_popupmenu_background_dark = 0x7f080320;
  
  public static final int mtrl_tabs_default_indicator = 0x7f080321;
  
  /**
   * navigation_empty_icon stands alone at 0x7f08034e, between the mtrl_ run ending at 0x321 and
   * the notification run starting at 0x354.
   */
  public static final int navigation_empty_icon = 0x7f08034e;
  
  /**
   * The notification_ and notify_ fields form one run of twelve consecutive ids, 0x7f080354
   * through 0x7f08035f. "notify_" sorts after "notification_" because 'y' follows 'i' at the first
   * differing character.
   */
  public static final int notification_action_background = 0x7f080354;
  
  public static final int notification_bg = 0x7f080355;
  
  public static final int notification_bg_low = 0x7f080356;
  
  public static final int notification_bg_low_normal = 0x7f080357;
  
  public static final int notification_bg_low_pressed = 0x7f080358;
  
  public static final int notification_bg_normal = 0x7f080359;
  
  public static final int notification_bg_normal_pressed = 0x7f08035a;
  
  public static final int notification_icon_background = 0x7f08035b;
  
  public static final int notification_template_icon_bg = 0x7f08035c;
  
  public static final int notification_template_icon_low_bg = 0x7f08035d;
  
  public static final int notification_tile_bg = 0x7f08035e;
  
  public static final int notify_panel_notification_icon_bg = 0x7f08035f;
  
  /**
   * test_custom_background at 0x7f080424 and the two tooltip_ fields at 0x436 and 0x437 hold the
   * highest entries here, so every id in this class lies between 0x7f080007 and 0x7f080437.
   */
  public static final int test_custom_background = 0x7f080424;
  
  public static final int tooltip_frame_dark = 0x7f080436;
  
  public static final int tooltip_frame_light = 0x7f080437;
  
  /**
   * Private and empty. Because every member is static, an instance would carry nothing, and this
   * constructor keeps code outside the class from creating one.
   */
  private R$drawable() {}
}
