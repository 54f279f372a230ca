/*
 * Maps each color name used by the app to a fixed int, exposed as public static final constants
 * that other code passes wherever an Android color resource ID is expected. Each int is an
 * identifier into the app's packaged resource table, not a color value, and the color or color
 * list it names is defined outside this class. All 464 values share the high 16 bits 0x7f06, and
 * their low 16 bits count up by one from 0x0000 to 0x01cf in name order, so no two fields share a
 * value. The class holds no state, has no methods and cannot be instantiated, so nothing here
 * needs to be called in any order.
 */
package com.solderia.light;

/**
 * Declared final with a private constructor as its only constructor, so it works purely as a
 * namespace for the constants below. The dollar sign is an ordinary Java identifier character, so
 * code reaches these fields through the full class name R$color.
 */
public final class R$color {
  /**
   * Each value follows the Android resource ID layout PPTTEEEE: package byte 0x7f, type byte 0x06
   * for this color table, and a 16-bit entry index. Here the index is 0x7f060000 - 0x7f060000 = 0.
   * Names are ordered by character code, so uppercase letters (F is 70) come before the underscore
   * (95), which comes before lowercase letters (97). That ordering is why this name heads the
   * list. These are constant variables, so Java copies the literal into every class that reads
   * them, and a changed value only reaches callers that are compiled again.
   */
  public static final int FFA454 = 0x7f060000;

  /**
   * The leading underscore makes this digit-and-letter name a legal identifier. It sorts after the
   * uppercase name above and before every lowercase name, which gives it entry index 1. It is a
   * separate entry from login_black_AEBED1 further down, which has index 0xfe.
   */
  public static final int _AEBED1 = 0x7f060001;

  /**
   * Lowercase names begin here at index 2 and continue to the end of the class. Each next field is
   * exactly one higher than the one before it, with no gaps and no repeats. The dark variant sorts
   * before the light one because 'd' (100) is less than 'l' (108).
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f060002;

  public static final int abc_background_cache_hint_selector_material_light = 0x7f060003;

  public static final int abc_btn_colored_borderless_text_material = 0x7f060004;

  public static final int abc_btn_colored_text_material = 0x7f060005;

  public static final int abc_color_highlight_material = 0x7f060006;

  public static final int abc_decor_view_status_guard = 0x7f060007;

  public static final int abc_decor_view_status_guard_light = 0x7f060008;

  public static final int abc_hint_foreground_material_dark = 0x7f060009;

  public static final int abc_hint_foreground_material_light = 0x7f06000a;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f06000b;

  public static final int abc_primary_text_disable_only_material_light = 0x7f06000c;

  public static final int abc_primary_text_material_dark = 0x7f06000d;

  public static final int abc_primary_text_material_light = 0x7f06000e;

  public static final int abc_search_url_text = 0x7f06000f;

  public static final int abc_search_url_text_normal = 0x7f060010;

  public static final int abc_search_url_text_pressed = 0x7f060011;

  public static final int abc_search_url_text_selected = 0x7f060012;

  public static final int abc_secondary_text_material_dark = 0x7f060013;

  public static final int abc_secondary_text_material_light = 0x7f060014;

  public static final int abc_tint_btn_checkable = 0x7f060015;

  public static final int abc_tint_default = 0x7f060016;

  public static final int abc_tint_edittext = 0x7f060017;

  public static final int abc_tint_seek_thumb = 0x7f060018;

  public static final int abc_tint_spinner = 0x7f060019;

  public static final int abc_tint_switch_track = 0x7f06001a;

  public static final int accent_material_dark = 0x7f06001b;

  public static final int accent_material_light = 0x7f06001c;

  /**
   * Ordering is case sensitive, so albumColorPrimary (index 0x1d = 29) comes before
   * albumColorPrimaryBlack and albumColorPrimaryDark. A name that is a prefix of another name
   * always sorts first, and the longer names then order by their next character: 'B' (66) before
   * 'D' (68).
   */
  public static final int albumColorPrimary = 0x7f06001d;

  public static final int albumColorPrimaryBlack = 0x7f06001e;

  public static final int albumColorPrimaryDark = 0x7f06001f;

  public static final int albumFontDark = 0x7f060020;

  public static final int albumFontHint = 0x7f060021;

  public static final int albumFontLight = 0x7f060022;

  public static final int albumIconDark = 0x7f060023;

  public static final int albumLoadingDark = 0x7f060024;

  public static final int albumPageLight = 0x7f060025;

  public static final int albumSelectorNormal = 0x7f060026;

  public static final int albumSheetBottom = 0x7f060027;

  public static final int albumSheetLayer = 0x7f060028;

  public static final int albumTransparent = 0x7f060029;

  /**
   * Index 0x2a = 42. The first differing character decides the order: "al" sorts before "an"
   * because 'l' (108) is less than 'n' (110), so the album group ends just before this entry.
   */
  public static final int androidx_core_ripple_material_light = 0x7f06002a;

  public static final int androidx_core_secondary_text_default_material_light = 0x7f06002b;

  public static final int app_main_bg = 0x7f06002c;

  public static final int background_floating_material_dark = 0x7f06002d;

  public static final int background_floating_material_light = 0x7f06002e;

  public static final int background_material_dark = 0x7f06002f;

  public static final int background_material_light = 0x7f060030;

  public static final int baseline_color = 0x7f060031;

  /**
   * Index 0x32 = 50. This name reads like a hex number, but it is only an identifier. Its value is
   * a resource ID like every other field here, and the name gives no color on its own.
   */
  public static final int bb16f2 = 0x7f060032;

  public static final int bg_01 = 0x7f060033;

  public static final int bg_01_color = 0x7f060034;

  public static final int bg_02 = 0x7f060035;

  public static final int bg_audio = 0x7f060036;

  public static final int bg_edit = 0x7f060037;

  public static final int bg_edit_menu = 0x7f060038;

  public static final int bg_edit_play = 0x7f060039;

  public static final int bg_export = 0x7f06003a;

  public static final int bg_gray = 0x7f06003b;

  public static final int bg_im = 0x7f06003c;

  public static final int bg_live = 0x7f06003d;

  public static final int bg_pay = 0x7f06003e;

  public static final int bg_scan = 0x7f06003f;

  public static final int bg_thumb = 0x7f060040;

  /**
   * black is index 0x41 = 65. The black_ names that follow sort by the character after the
   * underscore, and digits (48 to 57) come before letters. For example, black_01 gets 66 and
   * black_02 gets 67, ahead of black_11071A at 68.
   */
  public static final int black = 0x7f060041;

  public static final int black_01 = 0x7f060042;

  public static final int black_02 = 0x7f060043;

  public static final int black_11071A = 0x7f060044;

  public static final int black_141414 = 0x7f060045;

  public static final int black_171721 = 0x7f060046;

  public static final int black_25252A = 0x7f060047;

  public static final int black_25252B = 0x7f060048;

  public static final int black_272729 = 0x7f060049;

  public static final int black_333333 = 0x7f06004a;

  public static final int black_333339 = 0x7f06004b;

  public static final int black_392F43 = 0x7f06004c;

  public static final int black_66000000 = 0x7f06004d;

  public static final int black_6A6A6A = 0x7f06004e;

  /**
   * black_999 (0x4f) and black_999999 (0x50) are two separate entries, even though one name is a
   * prefix of the other. Swapping one for the other in calling code selects a different resource.
   * The shorter name sorts first because it runs out of characters first.
   */
  public static final int black_999 = 0x7f06004f;

  public static final int black_999999 = 0x7f060050;

  public static final int blue_00C6FF = 0x7f060051;

  /**
   * Digit order decides placement within the blue group: blue_00C6FF (0x51), then blue_01 and
   * blue_02, because at the sixth character '0' (48) is less than '1' (49). blue_2687FF and
   * blue_473EF8 follow.
   */
  public static final int blue_01 = 0x7f060052;

  public static final int blue_02 = 0x7f060053;

  public static final int blue_2687FF = 0x7f060054;

  public static final int blue_473EF8 = 0x7f060055;

  public static final int border_gray = 0x7f060056;

  public static final int border_no_checked = 0x7f060057;

  public static final int borderline_color = 0x7f060058;

  public static final int bright_foreground_disabled_material_dark = 0x7f060059;

  public static final int bright_foreground_disabled_material_light = 0x7f06005a;

  public static final int bright_foreground_inverse_material_dark = 0x7f06005b;

  public static final int bright_foreground_inverse_material_light = 0x7f06005c;

  public static final int bright_foreground_material_dark = 0x7f06005d;

  public static final int bright_foreground_material_light = 0x7f06005e;

  public static final int btn_gray = 0x7f06005f;

  public static final int button_material_dark = 0x7f060060;

  public static final int button_material_light = 0x7f060061;

  public static final int camera_list_back_color = 0x7f060062;

  public static final int cardview_dark_background = 0x7f060063;

  public static final int cardview_light_background = 0x7f060064;

  public static final int cardview_shadow_end_color = 0x7f060065;

  public static final int cardview_shadow_start_color = 0x7f060066;

  public static final int checkbox_themeable_attribute_color = 0x7f060067;

  /**
   * This entry shows case-sensitive ordering: colorAccent, colorMain, colorPrimary and
   * colorPrimaryDark (0x68 to 0x6b) all come before color_274678 (0x6c), because 'A' (65), 'M'
   * (77) and 'P' (80) are all lower than '_' (95).
   */
  public static final int colorAccent = 0x7f060068;

  public static final int colorMain = 0x7f060069;

  public static final int colorPrimary = 0x7f06006a;

  public static final int colorPrimaryDark = 0x7f06006b;

  public static final int color_274678 = 0x7f06006c;

  public static final int color_drag = 0x7f06006d;

  public static final int color_live_common_message = 0x7f06006e;

  public static final int color_live_my_text_message = 0x7f06006f;

  public static final int color_theme_gray = 0x7f060070;

  public static final int color_white_808080 = 0x7f060071;

  public static final int color_white_808080_select = 0x7f060072;

  /**
   * The ten entries 0x73 to 0x7c in this group are consecutive, each one higher than the last. In
   * name order, the plain dark and light names sort before their suffixed forms, because a prefix
   * always sorts ahead of the longer names built on it.
   */
  public static final int common_google_signin_btn_text_dark = 0x7f060073;

  public static final int common_google_signin_btn_text_dark_default = 0x7f060074;

  public static final int common_google_signin_btn_text_dark_disabled = 0x7f060075;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f060076;

  public static final int common_google_signin_btn_text_dark_pressed = 0x7f060077;

  public static final int common_google_signin_btn_text_light = 0x7f060078;

  public static final int common_google_signin_btn_text_light_default = 0x7f060079;

  public static final int common_google_signin_btn_text_light_disabled = 0x7f06007a;

  public static final int common_google_signin_btn_text_light_focused = 0x7f06007b;

  public static final int common_google_signin_btn_text_light_pressed = 0x7f06007c;

  public static final int common_google_signin_btn_tint = 0x7f06007d;

  public static final int config_menu_title_bg = 0x7f06007e;

  public static final int config_titlebar_bg = 0x7f06007f;

  public static final int contents_text = 0x7f060080;

  public static final int croci = 0x7f060081;

  public static final int crop_shadow_color = 0x7f060082;

  public static final int crop_shadow_wp_color = 0x7f060083;

  public static final int crop_wp_markers = 0x7f060084;

  /**
   * The data_ entries run from 0x85 to 0x8d, nine consecutive indices in alphabetical order of
   * their suffix. A new name inserted into this range would take a slot in this sequence.
   */
  public static final int data_adjust = 0x7f060085;

  public static final int data_doodle = 0x7f060086;

  public static final int data_effect = 0x7f060087;

  public static final int data_filter = 0x7f060088;

  public static final int data_mask = 0x7f060089;

  public static final int data_music = 0x7f06008a;

  public static final int data_pip = 0x7f06008b;

  public static final int data_sticker = 0x7f06008c;

  public static final int data_text = 0x7f06008d;

  public static final int deep_gray = 0x7f06008e;

  public static final int deep_white = 0x7f06008f;

  public static final int demoLineColor = 0x7f060090;

  public static final int design_bottom_navigation_shadow_color = 0x7f060091;

  public static final int design_box_stroke_color = 0x7f060092;

  /**
   * Within the design_ range, "design_dark_default" sorts before "design_default" because at the
   * eighth character 'd' (100) is less than 'e' (101). That is why all the dark variants (0x93 to
   * 0x9f) come before the plain defaults (0xa0 to 0xac).
   */
  public static final int design_dark_default_color_background = 0x7f060093;

  public static final int design_dark_default_color_error = 0x7f060094;

  public static final int design_dark_default_color_on_background = 0x7f060095;

  public static final int design_dark_default_color_on_error = 0x7f060096;

  public static final int design_dark_default_color_on_primary = 0x7f060097;

  public static final int design_dark_default_color_on_secondary = 0x7f060098;

  public static final int design_dark_default_color_on_surface = 0x7f060099;

  public static final int design_dark_default_color_primary = 0x7f06009a;

  public static final int design_dark_default_color_primary_dark = 0x7f06009b;

  public static final int design_dark_default_color_primary_variant = 0x7f06009c;

  public static final int design_dark_default_color_secondary = 0x7f06009d;

  public static final int design_dark_default_color_secondary_variant = 0x7f06009e;

  public static final int design_dark_default_color_surface = 0x7f06009f;

  public static final int design_default_color_background = 0x7f0600a0;

  public static final int design_default_color_error = 0x7f0600a1;

  public static final int design_default_color_on_background = 0x7f0600a2;

  public static final int design_default_color_on_error = 0x7f0600a3;

  public static final int design_default_color_on_primary = 0x7f0600a4;

  public static final int design_default_color_on_secondary = 0x7f0600a5;

  public static final int design_default_color_on_surface = 0x7f0600a6;

  public static final int design_default_color_primary = 0x7f0600a7;

  public static final int design_default_color_primary_dark = 0x7f0600a8;

  public static final int design_default_color_primary_variant = 0x7f0600a9;

  public static final int design_default_color_secondary = 0x7f0600aa;

  public static final int design_default_color_secondary_variant = 0x7f0600ab;

  public static final int design_default_color_surface = 0x7f0600ac;

  public static final int design_error = 0x7f0600ad;

  public static final int design_fab_shadow_end_color = 0x7f0600ae;

  public static final int design_fab_shadow_mid_color = 0x7f0600af;

  public static final int design_fab_shadow_start_color = 0x7f0600b0;

  public static final int design_fab_stroke_end_inner_color = 0x7f0600b1;

  public static final int design_fab_stroke_end_outer_color = 0x7f0600b2;

  public static final int design_fab_stroke_top_inner_color = 0x7f0600b3;

  public static final int design_fab_stroke_top_outer_color = 0x7f0600b4;

  public static final int design_icon_tint = 0x7f0600b5;

  public static final int design_snackbar_background_color = 0x7f0600b6;

  public static final int dim_foreground_disabled_material_dark = 0x7f0600b7;

  public static final int dim_foreground_disabled_material_light = 0x7f0600b8;

  public static final int dim_foreground_material_dark = 0x7f0600b9;

  public static final int dim_foreground_material_light = 0x7f0600ba;

  /**
   * The durban_ names mix upper and lower case after the prefix. 'C' (67) and 'W' (87) are
   * compared by code, which puts durban_White last at 0xc4, after the C-initial names.
   */
  public static final int durban_ColorPrimary = 0x7f0600bb;

  public static final int durban_ColorPrimaryBlack = 0x7f0600bc;

  public static final int durban_ColorPrimaryDark = 0x7f0600bd;

  public static final int durban_ControllerBackground = 0x7f0600be;

  public static final int durban_CropBackground = 0x7f0600bf;

  public static final int durban_CropDimmed = 0x7f0600c0;

  public static final int durban_CropFrameLine = 0x7f0600c1;

  public static final int durban_CropGridLine = 0x7f0600c2;

  public static final int durban_CropLogo = 0x7f0600c3;

  public static final int durban_White = 0x7f0600c4;

  public static final int dynamic_main_color = 0x7f0600c5;

  public static final int e0_white = 0x7f0600c6;

  public static final int edit_menu_bg = 0x7f0600c7;

  public static final int edit_music_divider = 0x7f0600c8;

  public static final int edit_music_soundtrack_bg = 0x7f0600c9;

  public static final int edit_rightbtn_textcolor = 0x7f0600ca;

  public static final int edit_text_gray = 0x7f0600cb;

  /**
   * Index 0xcc = 204. This name sits between edit_text_gray and encode_view because its second
   * character 'e' (101) is greater than 'd' (100) in "edit" and less than 'n' (110) in "encode".
   */
  public static final int ee124f = 0x7f0600cc;

  public static final int encode_view = 0x7f0600cd;

  public static final int error_color_material_dark = 0x7f0600ce;

  public static final int error_color_material_light = 0x7f0600cf;

  public static final int ext_border = 0x7f0600d0;

  /**
   * Index 0xd1 = 209. It follows ext_border because 'f' (102) is greater than 'e' (101), and it
   * precedes foreground_material_dark because '6' (54) is less than 'o' (111).
   */
  public static final int f65f14 = 0x7f0600d1;

  public static final int foreground_material_dark = 0x7f0600d2;

  public static final int foreground_material_light = 0x7f0600d3;

  public static final int fragment_bg = 0x7f0600d4;

  public static final int fragment_titlebar_bg = 0x7f0600d5;

  public static final int friend_dy_main_color = 0x7f0600d6;

  public static final int fu_menu_text_color = 0x7f0600d7;

  public static final int glass_gall = 0x7f0600d8;

  /**
   * The numbered gray_ entries are consecutive. For example, gray_07 is 0x7f0600df, whose entry
   * index is 0xdf = 13 * 16 + 15 = 223. The zero padding in the names keeps gray_10 after gray_09,
   * since "0" and "1" compare correctly at the same position.
   */
  public static final int gray_01 = 0x7f0600d9;

  public static final int gray_02 = 0x7f0600da;

  public static final int gray_03 = 0x7f0600db;

  public static final int gray_04 = 0x7f0600dc;

  public static final int gray_05 = 0x7f0600dd;

  public static final int gray_06 = 0x7f0600de;

  public static final int gray_07 = 0x7f0600df;

  public static final int gray_08 = 0x7f0600e0;

  public static final int gray_09 = 0x7f0600e1;

  public static final int gray_10 = 0x7f0600e2;

  public static final int gray_11 = 0x7f0600e3;

  public static final int gray_12 = 0x7f0600e4;

  public static final int gray_13 = 0x7f0600e5;

  public static final int gray_14 = 0x7f0600e6;

  public static final int gray_15 = 0x7f0600e7;

  /**
   * After the two-digit gray_ names come gray_474747 (0xe8) onward. '4' (52) is greater than '1'
   * (49), so these longer names follow gray_15. Lowercase gray_6d sorts before
   * uppercase-containing gray_999999 because '6' (54) is less than '9' (57).
   */
  public static final int gray_474747 = 0x7f0600e8;

  public static final int gray_525C67 = 0x7f0600e9;

  public static final int gray_58626E = 0x7f0600ea;

  public static final int gray_6d = 0x7f0600eb;

  public static final int gray_999999 = 0x7f0600ec;

  public static final int gray_E4E6E8 = 0x7f0600ed;

  public static final int gray_F4F5F7 = 0x7f0600ee;

  public static final int gray_ededed = 0x7f0600ef;

  public static final int green = 0x7f0600f0;

  public static final int grid_listview_item_backgroup = 0x7f0600f1;

  public static final int highlighted_text_material_dark = 0x7f0600f2;

  public static final int highlighted_text_material_light = 0x7f0600f3;

  public static final int item_art_txcolor = 0x7f0600f4;

  public static final int item_duration_txcolor = 0x7f0600f5;

  public static final int light_blue = 0x7f0600f6;

  public static final int light_gray = 0x7f0600f7;

  public static final int lightgreen = 0x7f0600f8;

  public static final int linear_seekbar_color = 0x7f0600f9;

  public static final int linear_seekbar_color_translucent = 0x7f0600fa;

  public static final int login_25252A = 0x7f0600fb;

  public static final int login_black_333333 = 0x7f0600fc;

  public static final int login_black_5F758F = 0x7f0600fd;

  /**
   * login_black_AEBED1 (0xfe = 254) and the top-level _AEBED1 (index 1) are distinct entries with
   * distinct IDs. Sharing a suffix does not make two fields refer to the same resource.
   */
  public static final int login_black_AEBED1 = 0x7f0600fe;

  public static final int login_blue_00C6FF = 0x7f0600ff;

  /**
   * The entry index crosses 0xff here: login_blue_00C6FF is 0x7f0600ff and this field is
   * 0x7f060100. The carry only touches the low 16 bits, so the package byte 0x7f and type byte
   * 0x06 stay the same.
   */
  public static final int login_blue_247BF8 = 0x7f060100;

  public static final int login_gary_c8c8c8 = 0x7f060101;

  public static final int login_gray_EEEEEE = 0x7f060102;

  public static final int login_red_FF3D3D = 0x7f060103;

  public static final int main_btn_text_color_d = 0x7f060104;

  public static final int main_btn_text_color_n = 0x7f060105;

  public static final int main_btn_text_color_p = 0x7f060106;

  public static final int main_color = 0x7f060107;

  public static final int main_orange = 0x7f060108;

  public static final int mask_fragment_bg = 0x7f060109;

  public static final int material_blue_grey_800 = 0x7f06010a;

  public static final int material_blue_grey_900 = 0x7f06010b;

  public static final int material_blue_grey_950 = 0x7f06010c;

  public static final int material_deep_teal_200 = 0x7f06010d;

  public static final int material_deep_teal_500 = 0x7f06010e;

  public static final int material_grey_100 = 0x7f06010f;

  public static final int material_grey_300 = 0x7f060110;

  public static final int material_grey_50 = 0x7f060111;

  public static final int material_grey_600 = 0x7f060112;

  public static final int material_grey_800 = 0x7f060113;

  public static final int material_grey_850 = 0x7f060114;

  public static final int material_grey_900 = 0x7f060115;

  public static final int material_on_background_disabled = 0x7f060116;

  public static final int material_on_background_emphasis_high_type = 0x7f060117;

  public static final int material_on_background_emphasis_medium = 0x7f060118;

  public static final int material_on_primary_disabled = 0x7f060119;

  public static final int material_on_primary_emphasis_high_type = 0x7f06011a;

  public static final int material_on_primary_emphasis_medium = 0x7f06011b;

  public static final int material_on_surface_disabled = 0x7f06011c;

  public static final int material_on_surface_emphasis_high_type = 0x7f06011d;

  public static final int material_on_surface_emphasis_medium = 0x7f06011e;

  public static final int material_on_surface_stroke = 0x7f06011f;

  public static final int material_slider_active_tick_marks_color = 0x7f060120;

  public static final int material_slider_active_track_color = 0x7f060121;

  public static final int material_slider_halo_color = 0x7f060122;

  public static final int material_slider_inactive_tick_marks_color = 0x7f060123;

  public static final int material_slider_inactive_track_color = 0x7f060124;

  public static final int material_slider_thumb_color = 0x7f060125;

  public static final int message_text_hint = 0x7f060126;

  public static final int mt_dot_normal_color = 0x7f060127;

  public static final int mt_dot_select_color = 0x7f060128;

  /**
   * mt_point_buy_original_color (0x129) sorts before the mtrl_ group because '_' (95) is less than
   * 'r' (114) at the third character. That is why every mtrl_ entry follows from 0x12a onward.
   */
  public static final int mt_point_buy_original_color = 0x7f060129;

  public static final int mtrl_bottom_nav_colored_item_tint = 0x7f06012a;

  public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f06012b;

  public static final int mtrl_bottom_nav_item_tint = 0x7f06012c;

  public static final int mtrl_bottom_nav_ripple_color = 0x7f06012d;

  public static final int mtrl_btn_bg_color_selector = 0x7f06012e;

  public static final int mtrl_btn_ripple_color = 0x7f06012f;

  public static final int mtrl_btn_stroke_color_selector = 0x7f060130;

  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f060131;

  public static final int mtrl_btn_text_btn_ripple_color = 0x7f060132;

  public static final int mtrl_btn_text_color_disabled = 0x7f060133;

  public static final int mtrl_btn_text_color_selector = 0x7f060134;

  public static final int mtrl_btn_transparent_bg_color = 0x7f060135;

  public static final int mtrl_calendar_item_stroke_color = 0x7f060136;

  public static final int mtrl_calendar_selected_range = 0x7f060137;

  public static final int mtrl_card_view_foreground = 0x7f060138;

  public static final int mtrl_card_view_ripple = 0x7f060139;

  public static final int mtrl_chip_background_color = 0x7f06013a;

  public static final int mtrl_chip_close_icon_tint = 0x7f06013b;

  public static final int mtrl_chip_ripple_color = 0x7f06013c;

  public static final int mtrl_chip_surface_color = 0x7f06013d;

  public static final int mtrl_chip_text_color = 0x7f06013e;

  public static final int mtrl_choice_chip_background_color = 0x7f06013f;

  public static final int mtrl_choice_chip_ripple_color = 0x7f060140;

  public static final int mtrl_choice_chip_text_color = 0x7f060141;

  public static final int mtrl_error = 0x7f060142;

  public static final int mtrl_fab_bg_color_selector = 0x7f060143;

  public static final int mtrl_fab_icon_text_color_selector = 0x7f060144;

  public static final int mtrl_fab_ripple_color = 0x7f060145;

  public static final int mtrl_filled_background_color = 0x7f060146;

  public static final int mtrl_filled_icon_tint = 0x7f060147;

  public static final int mtrl_filled_stroke_color = 0x7f060148;

  public static final int mtrl_indicator_text_color = 0x7f060149;

  public static final int mtrl_navigation_item_background_color = 0x7f06014a;

  public static final int mtrl_navigation_item_icon_tint = 0x7f06014b;

  public static final int mtrl_navigation_item_text_color = 0x7f06014c;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f06014d;

  public static final int mtrl_outlined_icon_tint = 0x7f06014e;

  public static final int mtrl_outlined_stroke_color = 0x7f06014f;

  public static final int mtrl_popupmenu_overlay_color = 0x7f060150;

  public static final int mtrl_scrim_color = 0x7f060151;

  public static final int mtrl_tabs_colored_ripple_color = 0x7f060152;

  public static final int mtrl_tabs_icon_color_selector = 0x7f060153;

  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060154;

  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060155;

  public static final int mtrl_tabs_ripple_color = 0x7f060156;

  public static final int mtrl_text_btn_text_color_selector = 0x7f060157;

  public static final int mtrl_textinput_default_box_stroke_color = 0x7f060158;

  public static final int mtrl_textinput_disabled_color = 0x7f060159;

  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f06015a;

  public static final int mtrl_textinput_focused_box_stroke_color = 0x7f06015b;

  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f06015c;

  public static final int not_found_text_color = 0x7f06015d;

  public static final int notification_action_color_filter = 0x7f06015e;

  public static final int notification_icon_bg_color = 0x7f06015f;

  public static final int notification_material_background_media_default_color = 0x7f060160;

  public static final int orange_01 = 0x7f060161;

  public static final int orientation_text_translucent = 0x7f060162;

  /**
   * Index 0x163 = 355. The pink_ entry sits before pns_action_bar_background because 'i' (105) is
   * less than 'n' (110) at the second character.
   */
  public static final int pink_D983FF = 0x7f060163;

  public static final int pns_action_bar_background = 0x7f060164;

  public static final int possible_result_points = 0x7f060165;

  public static final int prd_detail_text_red_bg = 0x7f060166;

  public static final int primary_dark_material_dark = 0x7f060167;

  public static final int primary_dark_material_light = 0x7f060168;

  public static final int primary_material_dark = 0x7f060169;

  public static final int primary_material_light = 0x7f06016a;

  public static final int primary_text_default_material_dark = 0x7f06016b;

  public static final int primary_text_default_material_light = 0x7f06016c;

  public static final int primary_text_disabled_material_dark = 0x7f06016d;

  public static final int primary_text_disabled_material_light = 0x7f06016e;

  public static final int progress_between = 0x7f06016f;

  public static final int progress_n = 0x7f060170;

  public static final int progress_progress = 0x7f060171;

  public static final int public_background_color = 0x7f060172;

  public static final int public_menu_back_color = 0x7f060173;

  /**
   * pur_C377FE (0x174) and purple_C377FE (0x175) have the same suffix but are two separate
   * entries. pur_ sorts first because '_' (95) is less than 'p' (112) at the fourth character.
   */
  public static final int pur_C377FE = 0x7f060174;

  public static final int purple_C377FE = 0x7f060175;

  public static final int radiobutton_themeable_attribute_color = 0x7f060176;

  public static final int rb_order_bg = 0x7f060177;

  public static final int rdveuisdk_main_bg_color = 0x7f060178;

  public static final int record_menu_txtcolor_n = 0x7f060179;

  public static final int record_type_textcolor_p = 0x7f06017a;

  /**
   * red is 0x17b. The red_ names follow it, and digits come before letters after the underscore:
   * red_01 and red_02, then red_FF3D3D and red_FF6666, then red_balance_01 and the rest, since
   * uppercase 'F' (70) is less than lowercase 'b' (98).
   */
  public static final int red = 0x7f06017b;

  public static final int red_01 = 0x7f06017c;

  public static final int red_02 = 0x7f06017d;

  public static final int red_FF3D3D = 0x7f06017e;

  public static final int red_FF6666 = 0x7f06017f;

  public static final int red_balance_01 = 0x7f060180;

  public static final int red_balance_01_color = 0x7f060181;

  public static final int red_balance_02 = 0x7f060182;

  public static final int red_balance_02_color = 0x7f060183;

  public static final int red_qr_code = 0x7f060184;

  public static final int region_bar_bg = 0x7f060185;

  public static final int region_shopping_bg = 0x7f060186;

  public static final int region_topbar_bg = 0x7f060187;

  public static final int result_minor_text = 0x7f060188;

  public static final int result_points = 0x7f060189;

  public static final int result_text = 0x7f06018a;

  public static final int result_view = 0x7f06018b;

  public static final int ripple_material_dark = 0x7f06018c;

  public static final int ripple_material_light = 0x7f06018d;

  public static final int ruler_background_color = 0x7f06018e;

  public static final int ruler_text_color = 0x7f06018f;

  public static final int scan_music_dialog_color = 0x7f060190;

  public static final int scroll_color_border = 0x7f060191;

  /**
   * The sdk_ names order as 27262C (0x192), 808080 (0x193), then white (0x194). Digits '2' (50)
   * and '8' (56) both come before 'w' (119).
   */
  public static final int sdk_27262C = 0x7f060192;

  public static final int sdk_808080 = 0x7f060193;

  public static final int sdk_white = 0x7f060194;

  public static final int secondary_text_default_material_dark = 0x7f060195;

  public static final int secondary_text_default_material_light = 0x7f060196;

  public static final int secondary_text_disabled_material_dark = 0x7f060197;

  public static final int secondary_text_disabled_material_light = 0x7f060198;

  public static final int select_media_rb = 0x7f060199;

  public static final int select_title_bg = 0x7f06019a;

  public static final int special_bg = 0x7f06019b;

  public static final int status_text = 0x7f06019c;

  public static final int step_popup = 0x7f06019d;

  public static final int sub_menu_bgcolor = 0x7f06019e;

  public static final int sub_menu_bgcolor_transparent = 0x7f06019f;

  public static final int switch_thumb_disabled_material_dark = 0x7f0601a0;

  public static final int switch_thumb_disabled_material_light = 0x7f0601a1;

  public static final int switch_thumb_material_dark = 0x7f0601a2;

  public static final int switch_thumb_material_light = 0x7f0601a3;

  public static final int switch_thumb_normal_material_dark = 0x7f0601a4;

  public static final int switch_thumb_normal_material_light = 0x7f0601a5;

  public static final int tab_material_item = 0x7f0601a6;

  /**
   * Index 0x1a7 = 423. This and the next entry are ordinary constants like the rest. Their IDs are
   * as valid as any other field's, whatever the prefix suggests.
   */
  public static final int test_mtrl_calendar_day = 0x7f0601a7;

  public static final int test_mtrl_calendar_day_selected = 0x7f0601a8;

  public static final int text_color = 0x7f0601a9;

  public static final int text_color_export_button = 0x7f0601aa;

  public static final int text_color_gender = 0x7f0601ab;

  public static final int text_color_get_sms_code = 0x7f0601ac;

  public static final int text_color_item_content = 0x7f0601ad;

  public static final int text_color_pkg_btn = 0x7f0601ae;

  public static final int text_color_watermark_mark = 0x7f0601af;

  public static final int text_enabled = 0x7f0601b0;

  public static final int text_p = 0x7f0601b1;

  public static final int tooltip_background_dark = 0x7f0601b2;

  public static final int tooltip_background_light = 0x7f0601b3;

  /**
   * The transparent group shows digits sorting before the underscore: transparent (0x1b4),
   * transparent20_white, transparent_black, transparent_black20, transparent_black80 and
   * transparent_black95, then transparent_black_20 (0x1ba), because '2', '8' and '9' are all below
   * '_' (95).
   */
  public static final int transparent = 0x7f0601b4;

  public static final int transparent20_white = 0x7f0601b5;

  public static final int transparent_black = 0x7f0601b6;

  public static final int transparent_black20 = 0x7f0601b7;

  public static final int transparent_black80 = 0x7f0601b8;

  public static final int transparent_black95 = 0x7f0601b9;

  public static final int transparent_black_20 = 0x7f0601ba;

  public static final int transparent_black_80 = 0x7f0601bb;

  public static final int transparent_black_90 = 0x7f0601bc;

  public static final int transparent_orange = 0x7f0601bd;

  public static final int transparent_white = 0x7f0601be;

  public static final int transparent_white_50 = 0x7f0601bf;

  public static final int trim_point_color = 0x7f0601c0;

  public static final int viewfinder_laser = 0x7f0601c1;

  public static final int viewfinder_mask = 0x7f0601c2;

  public static final int wave_point = 0x7f0601c3;

  /**
   * white is 0x7f0601c4. Splitting that value gives package 0x7f, type 0x06 and entry 0x01c4 =
   * 452. In decimal it is 2131100100, a positive int because the high byte 0x7f is below 0x80.
   */
  public static final int white = 0x7f0601c4;

  public static final int white_01 = 0x7f0601c5;

  public static final int white_02 = 0x7f0601c6;

  /**
   * white_CCFFFFFF and white_E0FFFFFF hold IDs 0x1c7 and 0x1c8. Like every name here, the
   * hex-looking suffix is only part of the identifier, and the int is a resource index, not an
   * ARGB color.
   */
  public static final int white_CCFFFFFF = 0x7f0601c7;

  public static final int white_E0FFFFFF = 0x7f0601c8;

  public static final int white_alpha_70 = 0x7f0601c9;

  public static final int white_divider = 0x7f0601ca;

  public static final int white_half_transparent = 0x7f0601cb;

  public static final int yellow = 0x7f0601cc;

  public static final int yellow_02 = 0x7f0601cd;

  public static final int yellow_FFB276 = 0x7f0601ce;

  /**
   * This is the last entry: index 0x1cf = 463, giving 464 constants. The full value range runs
   * from 2131099648 (0x7f060000) to 2131100111 (0x7f0601cf). None of them is zero or negative, so
   * any int outside that range cannot be one of these IDs.
   */
  public static final int yellow_FFE090 = 0x7f0601cf;

  /**
   * The only constructor is private and the class is final, so code outside this class can neither
   * instantiate nor subclass it. The fields are always read through the class name.
   */
  private R$color() {}
}
