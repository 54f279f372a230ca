/*
 * Defines a fixed table of int constants, one per name, that other code reads directly by field
 * name; there are no methods, no mutable state and no call order to respect. Every value shares
 * the upper 16 bits 0x7f09, and the low 16 bits rise by one from each field to the next, starting
 * at 0x0000 and ending at 0x068f. The fields appear in the order String.compareTo gives their
 * names: digits before uppercase letters, uppercase before the underscore, and the underscore
 * before lowercase letters. Because the low half follows that order, a field's value minus
 * 0x7f090000 is its position in the table.
 */
package com.solderia.light;

/**
 * Resource identifier class.
 */
public final class R$id {

    /**
     * The constructor is private and empty and the class is final, so no instance or subclass can
     * be made; the constants are read as R$id.name, and nothing else is needed to use them.
     */
    private R$id() {
    }

    //@formatter:off

    public static final int ALT = 0x7f090000;

    /**
     * BOTTOM_END sorts before BOTTOM_START because the first difference is 'E' against 'S'. It
     * takes 0x7f090001, one above the first entry's 0x7f090000, so its position is 1.
     */
    public static final int BOTTOM_END = 0x7f090001;

    /**
     * The lowercase field bottom is not an alias for either BOTTOM_ constant: it holds 0x7f090083,
     * position 131, while BOTTOM_START holds position 2, so comparisons must use the exact field
     * intended.
     */
    public static final int BOTTOM_START = 0x7f090002;

    /**
     * Each field is static final with a literal initializer, which makes it a compile-time
     * constant. javac copies 0x7f090003 into every class that reads R$id.CTRL, so a class compiled
     * against an older value keeps that older value until it is recompiled too.
     */
    public static final int CTRL = 0x7f090003;

    /**
     * As constant expressions these ints may appear as case labels in a switch. Such a switch
     * compiles only while its labels' values are distinct, and no two fields here share a value,
     * since each low half is one higher than the one before it.
     */
    public static final int FUNCTION = 0x7f090004;

    /**
     * LINE and the lowercase line are different Java names with different values: 0x7f090005 here,
     * position 5, against 0x7f090308, position 776. Code that compares against one will not match
     * the other.
     */
    public static final int LINE = 0x7f090005;

    /**
     * MATCH_PARENT precedes META because, after the shared "M", 'A' sorts before 'E'. The same
     * character-by-character rule fixes every position in the table.
     */
    public static final int MATCH_PARENT = 0x7f090006;

    /**
     * In decimal 0x7f090007 is 2131296263, that is 127 × 16777216 + 9 × 65536 + 7. Every value
     * here stays below 0x80000000, so each is a positive int and none turns negative when compared
     * or printed.
     */
    public static final int META = 0x7f090007;

    public static final int OVAL = 0x7f090008;

    public static final int RECTANGLE = 0x7f090009;

    public static final int RING = 0x7f09000a;

    /**
     * SHIFT sorts ahead of the three SHOW_DIVIDER_ names because 'I' comes before 'O' at the
     * fourth character.
     */
    public static final int SHIFT = 0x7f09000b;

    /**
     * The three SHOW_DIVIDER_ constants take positions 12, 13 and 14 in BEGINNING, END, MIDDLE
     * order, which is alphabetical by suffix.
     */
    public static final int SHOW_DIVIDER_BEGINNING = 0x7f09000c;

    public static final int SHOW_DIVIDER_END = 0x7f09000d;

    public static final int SHOW_DIVIDER_MIDDLE = 0x7f09000e;

    /**
     * The STYLE_ group runs from 0x7f09000f to 0x7f090012, positions 15 to 18, ordered BACKGROUND,
     * BOTTOM, NONE, TOP by their suffixes.
     */
    public static final int STYLE_BACKGROUND = 0x7f09000f;

    public static final int STYLE_BOTTOM = 0x7f090010;

    /**
     * STYLE_NONE at position 17 and the lowercase none further down, 0x7f0903db or position 987,
     * hold different values.
     */
    public static final int STYLE_NONE = 0x7f090011;

    public static final int STYLE_TOP = 0x7f090012;

    /**
     * SYM follows every STYLE_ name because its second character 'Y' comes after 'T'.
     */
    public static final int SYM = 0x7f090013;

    /**
     * TOP_END and TOP_START, positions 20 and 21, are distinct from the lowercase top at
     * 0x7f090591, position 1425.
     */
    public static final int TOP_END = 0x7f090014;

    public static final int TOP_START = 0x7f090015;

    /**
     * WRAP_CONTENT, at 0x16 or position 22, is the last name made only of uppercase letters and
     * underscores; every later name starts with a lowercase letter.
     */
    public static final int WRAP_CONTENT = 0x7f090016;

    /**
     * aboutUs opens the lowercase names at 0x17, position 23, which equals the number of uppercase
     * constants above it, from ALT at 0 to WRAP_CONTENT at 22.
     */
    public static final int aboutUs = 0x7f090017;

    /**
     * accessibility_action_clickable_span precedes the accessibility_custom_action_ series
     * because, after the common prefix, 'a' sorts before 'c'.
     */
    public static final int accessibility_action_clickable_span = 0x7f090018;

    /**
     * The accessibility_custom_action_ series is in string order, not numeric order, so the number
     * in a name is not its offset: _0 is 0x19 (25), _1 is 0x1a (26), and _10 is 0x1b (27), ahead
     * of _2.
     */
    public static final int accessibility_custom_action_0 = 0x7f090019;

    public static final int accessibility_custom_action_1 = 0x7f09001a;

    /**
     * _10 sorts right after _1 because "1" is a prefix of "10", and a string sorts after any
     * prefix of itself. _11 through _19 then follow, all before _2.
     */
    public static final int accessibility_custom_action_10 = 0x7f09001b;

    public static final int accessibility_custom_action_11 = 0x7f09001c;

    public static final int accessibility_custom_action_12 = 0x7f09001d;

    public static final int accessibility_custom_action_13 = 0x7f09001e;

    public static final int accessibility_custom_action_14 = 0x7f09001f;

    public static final int accessibility_custom_action_15 = 0x7f090020;

    public static final int accessibility_custom_action_16 = 0x7f090021;

    public static final int accessibility_custom_action_17 = 0x7f090022;

    public static final int accessibility_custom_action_18 = 0x7f090023;

    public static final int accessibility_custom_action_19 = 0x7f090024;

    /**
     * _2 lands at 0x25, position 37. The ten entries _10 to _19 sit between _1 at 26 and _2, so 26
     * + 10 + 1 gives 37.
     */
    public static final int accessibility_custom_action_2 = 0x7f090025;

    public static final int accessibility_custom_action_20 = 0x7f090026;

    public static final int accessibility_custom_action_21 = 0x7f090027;

    public static final int accessibility_custom_action_22 = 0x7f090028;

    public static final int accessibility_custom_action_23 = 0x7f090029;

    public static final int accessibility_custom_action_24 = 0x7f09002a;

    public static final int accessibility_custom_action_25 = 0x7f09002b;

    public static final int accessibility_custom_action_26 = 0x7f09002c;

    public static final int accessibility_custom_action_27 = 0x7f09002d;

    public static final int accessibility_custom_action_28 = 0x7f09002e;

    public static final int accessibility_custom_action_29 = 0x7f09002f;

    public static final int accessibility_custom_action_3 = 0x7f090030;

    /**
     * _30 and _31 follow _3 in the same way, at positions 49 and 50, before _4 at 51.
     */
    public static final int accessibility_custom_action_30 = 0x7f090031;

    public static final int accessibility_custom_action_31 = 0x7f090032;

    public static final int accessibility_custom_action_4 = 0x7f090033;

    public static final int accessibility_custom_action_5 = 0x7f090034;

    public static final int accessibility_custom_action_6 = 0x7f090035;

    public static final int accessibility_custom_action_7 = 0x7f090036;

    public static final int accessibility_custom_action_8 = 0x7f090037;

    /**
     * _9 ends the series at 0x38, position 56. Counting from _0 at 25 gives 56 − 25 + 1 = 32
     * constants, matching the suffixes 0 through 31.
     */
    public static final int accessibility_custom_action_9 = 0x7f090038;

    /**
     * accountInfo comes after every accessibility_ name because its fourth character 'o' sorts
     * after 'e'.
     */
    public static final int accountInfo = 0x7f090039;

    /**
     * action0 precedes action_bar because the digit '0' (code 48) sorts before '_' (code 95);
     * action0 takes position 58 and action_bar 59.
     */
    public static final int action0 = 0x7f09003a;

    public static final int action_bar = 0x7f09003b;

    public static final int action_bar_activity_content = 0x7f09003c;

    public static final int action_bar_container = 0x7f09003d;

    public static final int action_bar_root = 0x7f09003e;

    public static final int action_bar_spinner = 0x7f09003f;

    public static final int action_bar_subtitle = 0x7f090040;

    public static final int action_bar_title = 0x7f090041;

    public static final int action_container = 0x7f090042;

    public static final int action_context_bar = 0x7f090043;

    public static final int action_divider = 0x7f090044;

    public static final int action_image = 0x7f090045;

    public static final int action_menu_divider = 0x7f090046;

    public static final int action_menu_presenter = 0x7f090047;

    public static final int action_mode_bar = 0x7f090048;

    public static final int action_mode_bar_stub = 0x7f090049;

    public static final int action_mode_close_button = 0x7f09004a;

    public static final int action_text = 0x7f09004b;

    /**
     * actions follows action_text because '_' (95) sorts before 's' (115); action_text is position
     * 75 and actions 76.
     */
    public static final int actions = 0x7f09004c;

    public static final int activity_chooser_view_content = 0x7f09004d;

    public static final int activity_container = 0x7f09004e;

    public static final int add = 0x7f09004f;

    /**
     * addLayout and addSubtitle, positions 80 and 81, precede add_video_layout at 82 because
     * uppercase letters ('L' is 76, 'S' is 83) sort before '_' at 95.
     */
    public static final int addLayout = 0x7f090050;

    public static final int addSubtitle = 0x7f090051;

    public static final int add_video_layout = 0x7f090052;

    public static final int adjustCanvas = 0x7f090053;

    public static final int adjust_height = 0x7f090054;

    public static final int adjust_view = 0x7f090055;

    public static final int adjust_width = 0x7f090056;

    public static final int adsorption = 0x7f090057;

    public static final int agreenView = 0x7f090058;

    public static final int album_menu_camera_image = 0x7f090059;

    public static final int album_menu_camera_video = 0x7f09005a;

    public static final int album_menu_finish = 0x7f09005b;

    public static final int alertTitle = 0x7f09005c;

    public static final int all = 0x7f09005d;

    public static final int always = 0x7f09005e;

    public static final int app_bar_layout = 0x7f09005f;

    public static final int app_nav_graph = 0x7f090060;

    public static final int artname = 0x7f090061;

    public static final int aspDir = 0x7f090062;

    public static final int async = 0x7f090063;

    public static final int audio = 0x7f090064;

    public static final int authsdk_back_btn = 0x7f090065;

    public static final int authsdk_checkbox_view = 0x7f090066;

    public static final int authsdk_iv_loading = 0x7f090067;

    public static final int authsdk_login_view = 0x7f090068;

    public static final int authsdk_logorl_view = 0x7f090069;

    public static final int authsdk_nologobg_view = 0x7f09006a;

    public static final int authsdk_number_view = 0x7f09006b;

    public static final int authsdk_progressBar = 0x7f09006c;

    public static final int authsdk_protocol_view = 0x7f09006d;

    public static final int authsdk_switch_view = 0x7f09006e;

    public static final int authsdk_title_rl = 0x7f09006f;

    public static final int authsdk_title_tv = 0x7f090070;

    public static final int authsdk_title_view = 0x7f090071;

    public static final int authsdk_webview = 0x7f090072;

    public static final int auto = 0x7f090073;

    public static final int auto_listview_drag = 0x7f090074;

    public static final int automatic = 0x7f090075;

    public static final int back = 0x7f090076;

    public static final int back_tiny = 0x7f090077;

    public static final int banner_shadow = 0x7f090078;

    public static final int banner_view = 0x7f090079;

    public static final int barrier = 0x7f09007a;

    public static final int battery_level = 0x7f09007b;

    public static final int battery_time_layout = 0x7f09007c;

    public static final int beginning = 0x7f09007d;

    public static final int bg = 0x7f09007e;

    public static final int bgColorPicker = 0x7f09007f;

    public static final int bg_style = 0x7f090080;

    public static final int bit_seek_progress = 0x7f090081;

    public static final int blocking = 0x7f090082;

    public static final int bottom = 0x7f090083;

    public static final int bottom_mask = 0x7f090084;

    public static final int bottom_progress = 0x7f090085;

    public static final int bottom_seek_progress = 0x7f090086;

    public static final int brightness_progressbar = 0x7f090087;

    /**
     * btnAddMusic starts a run of names whose fourth character is uppercase. That whole run,
     * 0x7f090088 to 0x7f0900cc, precedes every btn_ name because uppercase letters sort before
     * '_'.
     */
    public static final int btnAddMusic = 0x7f090088;

    /**
     * btnAddMusic1 directly follows btnAddMusic, at 137 after 136, because a string sorts after
     * its own prefix and no other name beginning with btnAddMusic falls between them.
     */
    public static final int btnAddMusic1 = 0x7f090089;

    public static final int btnAlertCancel = 0x7f09008a;

    public static final int btnAmplification = 0x7f09008b;

    public static final int btnApplyAll = 0x7f09008c;

    /**
     * btnBack (0x8d, position 141), btn_Back (0xd2, 210) and btn_back (0xe3, 227) are three
     * separate constants whose names differ only in case and underscore.
     */
    public static final int btnBack = 0x7f09008d;

    public static final int btnBottomLeft = 0x7f09008e;

    public static final int btnBottomLeftForSquare = 0x7f09008f;

    public static final int btnBottomRight = 0x7f090090;

    public static final int btnBottomRightForLandscape = 0x7f090091;

    public static final int btnBottomRightForSquare = 0x7f090092;

    public static final int btnCamera = 0x7f090093;

    /**
     * btnCancel is 0x94, position 148, and btn_cancel is 0xeb, position 235; the two values are
     * unrelated.
     */
    public static final int btnCancel = 0x7f090094;

    public static final int btnCancelRecord = 0x7f090095;

    public static final int btnCancelRecord1 = 0x7f090096;

    /**
     * btnCancelRecord270 precedes btnCancelRecord90, at positions 151 and 152, because the
     * comparison goes by character, '2' before '9', and not by numeric value.
     */
    public static final int btnCancelRecord270 = 0x7f090097;

    public static final int btnCancelRecord90 = 0x7f090098;

    public static final int btnClose = 0x7f090099;

    public static final int btnConfig = 0x7f09009a;

    public static final int btnConfig1 = 0x7f09009b;

    public static final int btnConstruct = 0x7f09009c;

    public static final int btnCutoff = 0x7f09009d;

    public static final int btnDelete = 0x7f09009e;

    public static final int btnDiff = 0x7f09009f;

    public static final int btnDraft = 0x7f0900a0;

    public static final int btnExport = 0x7f0900a1;

    public static final int btnExtra = 0x7f0900a2;

    public static final int btnFlashModeCtrl = 0x7f0900a3;

    public static final int btnFlashModeCtrl1 = 0x7f0900a4;

    public static final int btnFragmentSure = 0x7f0900a5;

    public static final int btnFullScreen = 0x7f0900a6;

    public static final int btnLeft = 0x7f0900a7;

    public static final int btnMenuBlackScreen = 0x7f0900a8;

    public static final int btnMenuBlackScreen1 = 0x7f0900a9;

    public static final int btnMenuBlackScreen270 = 0x7f0900aa;

    public static final int btnMenuBlackScreen90 = 0x7f0900ab;

    public static final int btnNegative = 0x7f0900ac;

    public static final int btnPlay = 0x7f0900ad;

    public static final int btnPositive = 0x7f0900ae;

    public static final int btnRecord = 0x7f0900af;

    public static final int btnRecord1 = 0x7f0900b0;

    public static final int btnRecorder = 0x7f0900b1;

    public static final int btnRecorderDelay = 0x7f0900b2;

    public static final int btnRecorderFlash = 0x7f0900b3;

    public static final int btnRecorderFullscreen = 0x7f0900b4;

    public static final int btnRecorderMenuMore = 0x7f0900b5;

    public static final int btnRecorderMusic = 0x7f0900b6;

    public static final int btnRecorderSetting = 0x7f0900b7;

    public static final int btnRecorderSwitchCamera = 0x7f0900b8;

    public static final int btnReset = 0x7f0900b9;

    public static final int btnRight = 0x7f0900ba;

    public static final int btnRotate = 0x7f0900bb;

    public static final int btnSelectMV1 = 0x7f0900bc;

    public static final int btnSelectMV2 = 0x7f0900bd;

    public static final int btnSelectPhoto1 = 0x7f0900be;

    public static final int btnSelectPhoto2 = 0x7f0900bf;

    public static final int btnSelectRec1 = 0x7f0900c0;

    public static final int btnSelectRec2 = 0x7f0900c1;

    public static final int btnShootingRatio = 0x7f0900c2;

    public static final int btnShootingRatio1 = 0x7f0900c3;

    public static final int btnShootingRatio270 = 0x7f0900c4;

    public static final int btnShootingRatio90 = 0x7f0900c5;

    /**
     * btnSure holds 0xc6, position 198, while btn_sure holds 0x176, position 374.
     */
    public static final int btnSure = 0x7f0900c6;

    public static final int btnSwitchCamera1 = 0x7f0900c7;

    public static final int btnSwitchCamera5 = 0x7f0900c8;

    /**
     * btnWating and its three variants close the uppercase-suffix run at positions 201 to 204. 'W'
     * (87) still sorts below '_' (95), so the btn_ block comes after them.
     */
    public static final int btnWating = 0x7f0900c9;

    public static final int btnWating1 = 0x7f0900ca;

    public static final int btnWating270 = 0x7f0900cb;

    public static final int btnWating90 = 0x7f0900cc;

    /**
     * btn_16_9 opens the btn_ block at 0xcd, position 205. It comes ahead of btn_1_1 at 206
     * because '6' (54) sorts before '_' (95) at the sixth character.
     */
    public static final int btn_16_9 = 0x7f0900cd;

    public static final int btn_1_1 = 0x7f0900ce;

    public static final int btn_3_4 = 0x7f0900cf;

    public static final int btn_4_3 = 0x7f0900d0;

    /**
     * btn_9_16, at position 209, is the last btn_ name led by a digit. btn_Back at 210 follows
     * because digits sort before uppercase letters.
     */
    public static final int btn_9_16 = 0x7f0900d1;

    public static final int btn_Back = 0x7f0900d2;

    /**
     * btn_add_watermark, at 211, follows btn_Back because uppercase 'B' (66) sorts before
     * lowercase 'a' (97).
     */
    public static final int btn_add_watermark = 0x7f0900d3;

    public static final int btn_adjust = 0x7f0900d4;

    public static final int btn_adjust3 = 0x7f0900d5;

    public static final int btn_alpha = 0x7f0900d6;

    public static final int btn_anim = 0x7f0900d7;

    public static final int btn_anim_group = 0x7f0900d8;

    public static final int btn_anim_in = 0x7f0900d9;

    public static final int btn_anim_out = 0x7f0900da;

    public static final int btn_audio = 0x7f0900db;

    public static final int btn_audio_change = 0x7f0900dc;

    public static final int btn_audio_copy = 0x7f0900dd;

    public static final int btn_audio_delete = 0x7f0900de;

    public static final int btn_audio_dilute = 0x7f0900df;

    public static final int btn_audio_speed = 0x7f0900e0;

    public static final int btn_audio_split = 0x7f0900e1;

    public static final int btn_audio_volume = 0x7f0900e2;

    public static final int btn_back = 0x7f0900e3;

    public static final int btn_backRootPath = 0x7f0900e4;

    public static final int btn_back_s = 0x7f0900e5;

    public static final int btn_beauty = 0x7f0900e6;

    public static final int btn_bold = 0x7f0900e7;

    public static final int btn_brightness = 0x7f0900e8;

    public static final int btn_camera_image = 0x7f0900e9;

    public static final int btn_camera_video = 0x7f0900ea;

    public static final int btn_cancel = 0x7f0900eb;

    public static final int btn_canvas_blurry = 0x7f0900ec;

    public static final int btn_canvas_color = 0x7f0900ed;

    public static final int btn_canvas_style = 0x7f0900ee;

    public static final int btn_center = 0x7f0900ef;

    public static final int btn_center_bottom = 0x7f0900f0;

    public static final int btn_center_top = 0x7f0900f1;

    public static final int btn_close = 0x7f0900f2;

    public static final int btn_color_none = 0x7f0900f3;

    public static final int btn_continue = 0x7f0900f4;

    public static final int btn_contrast = 0x7f0900f5;

    public static final int btn_copy = 0x7f0900f6;

    public static final int btn_copy3 = 0x7f0900f7;

    public static final int btn_cover_none = 0x7f0900f8;

    public static final int btn_cover_photo = 0x7f0900f9;

    public static final int btn_cover_video = 0x7f0900fa;

    public static final int btn_crop_16_9 = 0x7f0900fb;

    public static final int btn_crop_1_1 = 0x7f0900fc;

    public static final int btn_crop_3_4 = 0x7f0900fd;

    public static final int btn_crop_4_3 = 0x7f0900fe;

    public static final int btn_crop_4_5 = 0x7f0900ff;

    /**
     * btn_crop_6_7 holds 0x7f090100, one more than btn_crop_4_5's 0x7f0900ff. The low byte wraps
     * from 0xff to 0x00 and the carry lifts the next byte to 0x01, giving position 256.
     */
    public static final int btn_crop_6_7 = 0x7f090100;

    public static final int btn_crop_9_16 = 0x7f090101;

    public static final int btn_crop_free = 0x7f090102;

    public static final int btn_crop_original = 0x7f090103;

    public static final int btn_cutout1 = 0x7f090104;

    public static final int btn_cutout2 = 0x7f090105;

    public static final int btn_delete = 0x7f090106;

    public static final int btn_delete3 = 0x7f090107;

    public static final int btn_detail = 0x7f090108;

    public static final int btn_doodle = 0x7f090109;

    /**
     * btn_edit, btn_edit3 and btn_edit_crop take 266, 267 and 268: the bare name first, then the
     * digit '3' (51), then '_' (95).
     */
    public static final int btn_edit = 0x7f09010a;

    public static final int btn_edit3 = 0x7f09010b;

    public static final int btn_edit_crop = 0x7f09010c;

    public static final int btn_edit_mirror_h = 0x7f09010d;

    public static final int btn_edit_mirror_v = 0x7f09010e;

    public static final int btn_edit_rotate = 0x7f09010f;

    public static final int btn_edit_text_music_del = 0x7f090110;

    public static final int btn_edit_text_music_del1 = 0x7f090111;

    public static final int btn_effects = 0x7f090112;

    public static final int btn_eraser = 0x7f090113;

    public static final int btn_export = 0x7f090114;

    public static final int btn_extract_music = 0x7f090115;

    public static final int btn_fade = 0x7f090116;

    public static final int btn_fade_in_out = 0x7f090117;

    public static final int btn_fast_end = 0x7f090118;

    public static final int btn_fast_start = 0x7f090119;

    public static final int btn_filter = 0x7f09011a;

    /**
     * btn_filter3 (283) sits between btn_filter (282) and btn_filter3_delete (284), each longer
     * name following its own prefix.
     */
    public static final int btn_filter3 = 0x7f09011b;

    public static final int btn_filter3_delete = 0x7f09011c;

    public static final int btn_forward_s = 0x7f09011d;

    public static final int btn_freeze = 0x7f09011e;

    public static final int btn_full = 0x7f09011f;

    public static final int btn_full_play = 0x7f090120;

    public static final int btn_hightlight = 0x7f090121;

    public static final int btn_history = 0x7f090122;

    public static final int btn_identify_lyrics = 0x7f090123;

    public static final int btn_identify_subtitles = 0x7f090124;

    public static final int btn_image = 0x7f090125;

    public static final int btn_italic = 0x7f090126;

    public static final int btn_kadian = 0x7f090127;

    public static final int btn_keyframe = 0x7f090128;

    public static final int btn_left_bottom = 0x7f090129;

    public static final int btn_left_center = 0x7f09012a;

    public static final int btn_left_top = 0x7f09012b;

    public static final int btn_local_music = 0x7f09012c;

    public static final int btn_local_voice = 0x7f09012d;

    public static final int btn_lock = 0x7f09012e;

    public static final int btn_lock_pip = 0x7f09012f;

    public static final int btn_login = 0x7f090130;

    public static final int btn_mask = 0x7f090131;

    public static final int btn_match = 0x7f090132;

    public static final int btn_more = 0x7f090133;

    public static final int btn_mosaic = 0x7f090134;

    public static final int btn_move_bottom = 0x7f090135;

    public static final int btn_move_left = 0x7f090136;

    public static final int btn_move_right = 0x7f090137;

    public static final int btn_move_top = 0x7f090138;

    public static final int btn_music = 0x7f090139;

    public static final int btn_music_del = 0x7f09013a;

    public static final int btn_music_many = 0x7f09013b;

    public static final int btn_new_adjust = 0x7f09013c;

    public static final int btn_new_filter = 0x7f09013d;

    public static final int btn_new_pip = 0x7f09013e;

    public static final int btn_new_text = 0x7f09013f;

    public static final int btn_online_service = 0x7f090140;

    public static final int btn_original = 0x7f090141;

    public static final int btn_pip_adjust = 0x7f090142;

    public static final int btn_pip_alpha = 0x7f090143;

    public static final int btn_pip_anim = 0x7f090144;

    public static final int btn_pip_beauty = 0x7f090145;

    public static final int btn_pip_copy = 0x7f090146;

    public static final int btn_pip_cutout = 0x7f090147;

    public static final int btn_pip_delete = 0x7f090148;

    public static final int btn_pip_edit = 0x7f090149;

    public static final int btn_pip_filter = 0x7f09014a;

    public static final int btn_pip_freeze = 0x7f09014b;

    public static final int btn_pip_keyframe = 0x7f09014c;

    public static final int btn_pip_level = 0x7f09014d;

    public static final int btn_pip_mask = 0x7f09014e;

    public static final int btn_pip_mixed = 0x7f09014f;

    public static final int btn_pip_replace = 0x7f090150;

    public static final int btn_pip_speed = 0x7f090151;

    public static final int btn_pip_split = 0x7f090152;

    public static final int btn_pip_switch = 0x7f090153;

    public static final int btn_pip_upside_down = 0x7f090154;

    public static final int btn_pip_volume = 0x7f090155;

    public static final int btn_play = 0x7f090156;

    public static final int btn_preview = 0x7f090157;

    public static final int btn_random = 0x7f090158;

    public static final int btn_reduction = 0x7f090159;

    public static final int btn_reload = 0x7f09015a;

    public static final int btn_replace = 0x7f09015b;

    public static final int btn_reset = 0x7f09015c;

    public static final int btn_revoke = 0x7f09015d;

    public static final int btn_right_bottom = 0x7f09015e;

    public static final int btn_right_center = 0x7f09015f;

    public static final int btn_right_top = 0x7f090160;

    public static final int btn_roll = 0x7f090161;

    public static final int btn_rotate = 0x7f090162;

    public static final int btn_rotate_horizontal = 0x7f090163;

    public static final int btn_rotate_vertical = 0x7f090164;

    public static final int btn_ruddy = 0x7f090165;

    public static final int btn_saturation = 0x7f090166;

    public static final int btn_scroll_prompt = 0x7f090167;

    public static final int btn_sharpen = 0x7f090168;

    public static final int btn_size = 0x7f090169;

    public static final int btn_sound_changer = 0x7f09016a;

    public static final int btn_sound_effects = 0x7f09016b;

    public static final int btn_speed = 0x7f09016c;

    public static final int btn_speed_conventional = 0x7f09016d;

    public static final int btn_speed_curve = 0x7f09016e;

    public static final int btn_split = 0x7f09016f;

    public static final int btn_sticker = 0x7f090170;

    public static final int btn_sticker_copy = 0x7f090171;

    public static final int btn_sticker_delete = 0x7f090172;

    public static final int btn_sticker_edit = 0x7f090173;

    public static final int btn_sticker_keyframe = 0x7f090174;

    public static final int btn_sticker_split = 0x7f090175;

    public static final int btn_sure = 0x7f090176;

    public static final int btn_switch_dir = 0x7f090177;

    public static final int btn_switch_pip = 0x7f090178;

    public static final int btn_temperature = 0x7f090179;

    public static final int btn_text = 0x7f09017a;

    public static final int btn_text_align = 0x7f09017b;

    public static final int btn_text_anim = 0x7f09017c;

    public static final int btn_text_color = 0x7f09017d;

    public static final int btn_text_copy = 0x7f09017e;

    public static final int btn_text_delete = 0x7f09017f;

    public static final int btn_text_flower = 0x7f090180;

    public static final int btn_text_keyframe = 0x7f090181;

    public static final int btn_text_style = 0x7f090182;

    public static final int btn_tone = 0x7f090183;

    public static final int btn_transition = 0x7f090184;

    public static final int btn_undo = 0x7f090185;

    public static final int btn_upside_down = 0x7f090186;

    public static final int btn_video = 0x7f090187;

    public static final int btn_vignette = 0x7f090188;

    public static final int btn_voice_change = 0x7f090189;

    public static final int btn_voice_volume = 0x7f09018a;

    public static final int btn_volume = 0x7f09018b;

    public static final int btn_volume_mute = 0x7f09018c;

    public static final int btn_volume_voice = 0x7f09018d;

    public static final int btn_volume_volume = 0x7f09018e;

    public static final int btn_water = 0x7f09018f;

    public static final int btn_watermark = 0x7f090190;

    public static final int btn_watermark_delete = 0x7f090191;

    public static final int btn_watermark_position = 0x7f090192;

    public static final int btn_watermark_replace = 0x7f090193;

    public static final int btn_whitening = 0x7f090194;

    /**
     * btnbeauty, at 405, comes straight after btn_whitening at 404, the last btn_ name, because
     * '_' (95) sorts below lowercase 'b' (98). That places the whole underscore block, 205 to 404,
     * between it and btnAddMusic at 136.
     */
    public static final int btnbeauty = 0x7f090195;

    public static final int btnbeauty1 = 0x7f090196;

    public static final int btncloseFilterList = 0x7f090197;

    /**
     * buttomLayout, at 408, follows btncloseFilterList at 407 because the third characters are 'n'
     * (110) and 'u' (117).
     */
    public static final int buttomLayout = 0x7f090198;

    public static final int buttonPanel = 0x7f090199;

    public static final int camare_face_beauty = 0x7f09019a;

    public static final int camare_face_filter = 0x7f09019b;

    public static final int camare_filter = 0x7f09019c;

    public static final int camare_filter_s = 0x7f09019d;

    public static final int cameraParentLayout = 0x7f09019e;

    public static final int cameraPreviewLayout = 0x7f09019f;

    public static final int cancel_action = 0x7f0901a0;

    public static final int cancel_button = 0x7f0901a1;

    public static final int canvasLayout = 0x7f0901a2;

    public static final int captureVideo = 0x7f0901a3;

    public static final int card = 0x7f0901a4;

    public static final int card_view = 0x7f0901a5;

    public static final int cbHistoryCheck = 0x7f0901a6;

    public static final int cbSelectAll = 0x7f0901a7;

    public static final int cbToningAll = 0x7f0901a8;

    public static final int cbTrim1x1 = 0x7f0901a9;

    public static final int cb_angle = 0x7f0901aa;

    public static final int cb_apply_all = 0x7f0901ab;

    public static final int cb_protocol = 0x7f0901ac;

    public static final int cb_select = 0x7f0901ad;

    public static final int cb_selectAll = 0x7f0901ae;

    public static final int cb_select_one_folder = 0x7f0901af;

    public static final int cb_size = 0x7f0901b0;

    public static final int cb_undo = 0x7f0901b1;

    public static final int center = 0x7f0901b2;

    public static final int centerCrop = 0x7f0901b3;

    public static final int centerInside = 0x7f0901b4;

    public static final int center_horizontal = 0x7f0901b5;

    public static final int center_line = 0x7f0901b6;

    public static final int center_vertical = 0x7f0901b7;

    public static final int chains = 0x7f0901b8;

    /**
     * checkBox, check_box and checkbox are three constants, 441, 442 and 443, ordered 'B' (66)
     * before '_' (95) before 'b' (98); none stands in for another.
     */
    public static final int checkBox = 0x7f0901b9;

    public static final int check_box = 0x7f0901ba;

    public static final int checkbox = 0x7f0901bb;

    public static final int checked = 0x7f0901bc;

    public static final int child_hintview = 0x7f0901bd;

    public static final int chip = 0x7f0901be;

    public static final int chip1 = 0x7f0901bf;

    public static final int chip2 = 0x7f0901c0;

    public static final int chip3 = 0x7f0901c1;

    public static final int chip_group = 0x7f0901c2;

    public static final int chronometer = 0x7f0901c3;

    public static final int circle = 0x7f0901c4;

    public static final int cl_material_title = 0x7f0901c5;

    public static final int cl_share = 0x7f0901c6;

    public static final int cl_top = 0x7f0901c7;

    public static final int clarity = 0x7f0901c8;

    public static final int clearTheCache = 0x7f0901c9;

    public static final int clearWatermark = 0x7f0901ca;

    public static final int clear_text = 0x7f0901cb;

    public static final int clip_horizontal = 0x7f0901cc;

    public static final int clip_vertical = 0x7f0901cd;

    public static final int cmv_rec_photo = 0x7f0901ce;

    public static final int collageScrollLayout = 0x7f0901cf;

    public static final int collapseActionView = 0x7f0901d0;

    public static final int color = 0x7f0901d1;

    public static final int color_bg = 0x7f0901d2;

    public static final int color_doodle = 0x7f0901d3;

    public static final int color_picker = 0x7f0901d4;

    public static final int color_view = 0x7f0901d5;

    public static final int complaintsSuggestions = 0x7f0901d6;

    public static final int confirm_button = 0x7f0901d7;

    public static final int contactService = 0x7f0901d8;

    public static final int contactUs = 0x7f0901d9;

    public static final int container = 0x7f0901da;

    public static final int content = 0x7f0901db;

    public static final int contentPanel = 0x7f0901dc;

    public static final int contentText = 0x7f0901dd;

    public static final int content_frame = 0x7f0901de;

    public static final int coordinator = 0x7f0901df;

    public static final int cover = 0x7f0901e0;

    public static final int cover_add_layout = 0x7f0901e1;

    public static final int cpb_loadFileProgress = 0x7f0901e2;

    public static final int crop_view = 0x7f0901e3;

    public static final int current = 0x7f0901e4;

    public static final int custom = 0x7f0901e5;

    public static final int customPanel = 0x7f0901e6;

    public static final int cut = 0x7f0901e7;

    public static final int cvVideoCrop = 0x7f0901e8;

    public static final int cv_color = 0x7f0901e9;

    public static final int cv_crop = 0x7f0901ea;

    public static final int cv_guide = 0x7f0901eb;

    public static final int dark = 0x7f0901ec;

    /**
     * dataBinding holds 0x7f0901ed. Subtracting the shared 0x7f090000 leaves 0x1ed, which is 1 ×
     * 256 + 14 × 16 + 13 = 493, its position in the table.
     */
    public static final int dataBinding = 0x7f0901ed;

    public static final int data_group = 0x7f0901ee;

    public static final int dataline = 0x7f0901ef;

    public static final int date_picker = 0x7f0901f0;

    public static final int date_picker_actions = 0x7f0901f1;

    public static final int dbl_view = 0x7f0901f2;

    public static final int decor_content_parent = 0x7f0901f3;

    public static final int default_activity_button = 0x7f0901f4;

    public static final int delete_history = 0x7f0901f5;

    public static final int design_bottom_sheet = 0x7f0901f6;

    public static final int design_menu_item_action_area = 0x7f0901f7;

    public static final int design_menu_item_action_area_stub = 0x7f0901f8;

    public static final int design_menu_item_text = 0x7f0901f9;

    public static final int design_navigation_view = 0x7f0901fa;

    public static final int dialog_button = 0x7f0901fb;

    public static final int dialog_view = 0x7f0901fc;

    public static final int dim_view = 0x7f0901fd;

    public static final int dimensions = 0x7f0901fe;

    /**
     * direct at 0x1ff (511) and disAgreenView at 0x200 (512) straddle a carry in the low half.
     * "dir" sorts before "dis" because 'r' comes before 's'.
     */
    public static final int direct = 0x7f0901ff;

    public static final int disAgreenView = 0x7f090200;

    public static final int disableHome = 0x7f090201;

    public static final int down_bg = 0x7f090202;

    public static final int down_item_layout = 0x7f090203;

    public static final int down_pbar = 0x7f090204;

    public static final int down_state = 0x7f090205;

    public static final int drag_media = 0x7f090206;

    public static final int drag_pip = 0x7f090207;

    public static final int drawableBottom = 0x7f090208;

    public static final int drawableLeft = 0x7f090209;

    public static final int drawableNum = 0x7f09020a;

    public static final int drawableRight = 0x7f09020b;

    public static final int drawableTop = 0x7f09020c;

    public static final int drawableVisable = 0x7f09020d;

    public static final int drawerLayout = 0x7f09020e;

    public static final int dropdown_menu = 0x7f09020f;

    public static final int duration = 0x7f090210;

    public static final int duration_image_tip = 0x7f090211;

    public static final int duration_progressbar = 0x7f090212;

    public static final int ebtnCancel = 0x7f090213;

    public static final int ebtnSure = 0x7f090214;

    public static final int edit_query = 0x7f090215;

    public static final int edit_subtitle = 0x7f090216;

    public static final int edit_text_music_name = 0x7f090217;

    public static final int edit_text_music_name1 = 0x7f090218;

    public static final int effectParent = 0x7f090219;

    public static final int effect_and_filter_view = 0x7f09021a;

    public static final int effect_recyclerView = 0x7f09021b;

    public static final int end = 0x7f09021c;

    public static final int end_padder = 0x7f09021d;

    public static final int enterAlways = 0x7f09021e;

    public static final int enterAlwaysCollapsed = 0x7f09021f;

    public static final int epvPreview = 0x7f090220;

    public static final int epvPreviewHori = 0x7f090221;

    public static final int etEditPic = 0x7f090222;

    public static final int et_img_code = 0x7f090223;

    public static final int et_phone = 0x7f090224;

    public static final int et_rename = 0x7f090225;

    public static final int et_sms_code = 0x7f090226;

    public static final int et_subtitle = 0x7f090227;

    public static final int exitUntilCollapsed = 0x7f090228;

    public static final int expand_activities_button = 0x7f090229;

    public static final int expandable_mymusic = 0x7f09022a;

    public static final int expanded_menu = 0x7f09022b;

    public static final int fade = 0x7f09022c;

    public static final int fade_in_out = 0x7f09022d;

    public static final int failed_view = 0x7f09022e;

    public static final int fake_shadow = 0x7f09022f;

    public static final int fill = 0x7f090230;

    public static final int fill_horizontal = 0x7f090231;

    public static final int fill_vertical = 0x7f090232;

    public static final int filled = 0x7f090233;

    public static final int filterLayout = 0x7f090234;

    public static final int filter_parent_layout = 0x7f090235;

    public static final int filter_sort = 0x7f090236;

    /**
     * fitBottomStart through fitXY take 567 to 572, following the uppercase-letter order B, C, E,
     * S, T, X.
     */
    public static final int fitBottomStart = 0x7f090237;

    public static final int fitCenter = 0x7f090238;

    public static final int fitEnd = 0x7f090239;

    public static final int fitStart = 0x7f09023a;

    public static final int fitToContents = 0x7f09023b;

    public static final int fitXY = 0x7f09023c;

    public static final int fitler_fu_beauity_layout = 0x7f09023d;

    public static final int fixed = 0x7f09023e;

    public static final int flBlackScreen = 0x7f09023f;

    public static final int flParent = 0x7f090240;

    public static final int fl_avatar = 0x7f090241;

    public static final int fl_continue = 0x7f090242;

    public static final int fl_drag = 0x7f090243;

    public static final int floating = 0x7f090244;

    public static final int focusCrop = 0x7f090245;

    public static final int forever = 0x7f090246;

    public static final int fr_materials = 0x7f090247;

    public static final int fragment = 0x7f090248;

    public static final int fragmentParent = 0x7f090249;

    public static final int fragment_container_view_tag = 0x7f09024a;

    public static final int fragment_home = 0x7f09024b;

    public static final int frameSquarePreview = 0x7f09024c;

    public static final int frameThumbnailLayout = 0x7f09024d;

    public static final int fuLayout = 0x7f09024e;

    public static final int fuLayout_parent = 0x7f09024f;

    public static final int fuPoints = 0x7f090250;

    public static final int fuViewpager = 0x7f090251;

    public static final int fu_blue_1 = 0x7f090252;

    public static final int fu_blue_2 = 0x7f090253;

    public static final int fu_blue_3 = 0x7f090254;

    public static final int fu_blue_4 = 0x7f090255;

    public static final int fu_blue_5 = 0x7f090256;

    public static final int fu_blue_6 = 0x7f090257;

    public static final int fu_blue_level = 0x7f090258;

    public static final int fullscreen = 0x7f090259;

    public static final int ghost_view = 0x7f09025a;

    public static final int ghost_view_holder = 0x7f09025b;

    public static final int glTouch = 0x7f09025c;

    public static final int glide_custom_view_target_tag = 0x7f09025d;

    public static final int gone = 0x7f09025e;

    public static final int gridVideosSelector = 0x7f09025f;

    public static final int group_divider = 0x7f090260;

    public static final int groups = 0x7f090261;

    public static final int gvTTF = 0x7f090262;

    public static final int hardware = 0x7f090263;

    public static final int hdMark = 0x7f090264;

    public static final int hideable = 0x7f090265;

    public static final int home = 0x7f090266;

    public static final int homeAsUp = 0x7f090267;

    public static final int horiProgress = 0x7f090268;

    public static final int horiProgressDialog = 0x7f090269;

    public static final int horizontal = 0x7f09026a;

    /**
     * hsvMenu (0x26b, 619) and hsv_menu (0x270, 624) are distinct. The hsv names with an uppercase
     * fourth character come first, then the underscore ones.
     */
    public static final int hsvMenu = 0x7f09026b;

    public static final int hsvPlayer = 0x7f09026c;

    public static final int hsv_color = 0x7f09026d;

    public static final int hsv_level_three = 0x7f09026e;

    public static final int hsv_level_two = 0x7f09026f;

    public static final int hsv_menu = 0x7f090270;

    public static final int hsv_timeline = 0x7f090271;

    public static final int icon = 0x7f090272;

    public static final int icon_group = 0x7f090273;

    public static final int icon_only = 0x7f090274;

    public static final int ifRoom = 0x7f090275;

    public static final int image = 0x7f090276;

    public static final int imageView = 0x7f090277;

    public static final int image_view_crop = 0x7f090278;

    public static final int image_view_logo = 0x7f090279;

    public static final int immersion_fits_layout_overlap = 0x7f09027a;

    public static final int immersion_navigation_bar_view = 0x7f09027b;

    public static final int immersion_status_bar_view = 0x7f09027c;

    public static final int import_btn = 0x7f09027d;

    public static final int import_info_text = 0x7f09027e;

    public static final int import_info_tip = 0x7f09027f;

    public static final int import_progressBar = 0x7f090280;

    public static final int indicator_container = 0x7f090281;

    public static final int info = 0x7f090282;

    public static final int input_save = 0x7f090283;

    /**
     * invisible (0x284, 644) and visible (0x679, 1657) are far apart because the order depends on
     * spelling alone.
     */
    public static final int invisible = 0x7f090284;

    public static final int italic = 0x7f090285;

    public static final int itemGalleryPreview = 0x7f090286;

    public static final int item_add = 0x7f090287;

    public static final int item_border = 0x7f090288;

    public static final int item_duration = 0x7f090289;

    public static final int item_more = 0x7f09028a;

    public static final int item_root = 0x7f09028b;

    public static final int item_touch_helper_previous_elevation = 0x7f09028c;

    /**
     * ivCancel through ivWatermarkClose precede every iv_ name: ivWatermarkClose is 684 and
     * iv_album_content_button is 685.
     */
    public static final int ivCancel = 0x7f09028d;

    public static final int ivCancelExport = 0x7f09028e;

    public static final int ivChangeSize = 0x7f09028f;

    public static final int ivClear = 0x7f090290;

    public static final int ivColorDefault = 0x7f090291;

    public static final int ivExtra = 0x7f090292;

    public static final int ivInterval = 0x7f090293;

    public static final int ivItemImage = 0x7f090294;

    public static final int ivItemImage2 = 0x7f090295;

    public static final int ivItemType = 0x7f090296;

    public static final int ivMirrorLeftright = 0x7f090297;

    public static final int ivMirrorUpdown = 0x7f090298;

    public static final int ivOpenCamAnimBottom = 0x7f090299;

    public static final int ivOpenCamAnimTop = 0x7f09029a;

    public static final int ivPhotoListThumbnail = 0x7f09029b;

    public static final int ivPlayerState = 0x7f09029c;

    public static final int ivProportionLayout = 0x7f09029d;

    public static final int ivRecorderBeautify = 0x7f09029e;

    public static final int ivRecorderFilter = 0x7f09029f;

    public static final int ivRecorderMusic = 0x7f0902a0;

    public static final int ivRecorderSpeed = 0x7f0902a1;

    public static final int ivRecorderTemp = 0x7f0902a2;

    public static final int ivRotate = 0x7f0902a3;

    public static final int ivSelectBucket = 0x7f0902a4;

    public static final int ivSelectedFrame = 0x7f0902a5;

    public static final int ivSure = 0x7f0902a6;

    public static final int ivVideoBucket = 0x7f0902a7;

    public static final int ivVideoCover = 0x7f0902a8;

    public static final int ivVideoDur = 0x7f0902a9;

    public static final int ivVideoDuration = 0x7f0902aa;

    public static final int ivWatermark = 0x7f0902ab;

    public static final int ivWatermarkClose = 0x7f0902ac;

    public static final int iv_album_content_button = 0x7f0902ad;

    public static final int iv_album_content_image = 0x7f0902ae;

    public static final int iv_align_center = 0x7f0902af;

    public static final int iv_align_down = 0x7f0902b0;

    public static final int iv_align_left = 0x7f0902b1;

    public static final int iv_align_middle = 0x7f0902b2;

    public static final int iv_align_right = 0x7f0902b3;

    public static final int iv_align_up = 0x7f0902b4;

    public static final int iv_arrow = 0x7f0902b5;

    public static final int iv_avatar = 0x7f0902b6;

    public static final int iv_back = 0x7f0902b7;

    public static final int iv_banner = 0x7f0902b8;

    public static final int iv_bg = 0x7f0902b9;

    public static final int iv_brightness = 0x7f0902ba;

    public static final int iv_camera = 0x7f0902bb;

    public static final int iv_check = 0x7f0902bc;

    public static final int iv_clear = 0x7f0902bd;

    public static final int iv_close = 0x7f0902be;

    public static final int iv_continue = 0x7f0902bf;

    public static final int iv_contrast = 0x7f0902c0;

    public static final int iv_controller_root = 0x7f0902c1;

    public static final int iv_controller_rotation_left = 0x7f0902c2;

    public static final int iv_controller_rotation_right = 0x7f0902c3;

    public static final int iv_controller_scale_big = 0x7f0902c4;

    public static final int iv_controller_scale_small = 0x7f0902c5;

    public static final int iv_coupon = 0x7f0902c6;

    public static final int iv_cover = 0x7f0902c7;

    public static final int iv_crown = 0x7f0902c8;

    public static final int iv_cut = 0x7f0902c9;

    public static final int iv_delete = 0x7f0902ca;

    public static final int iv_discount = 0x7f0902cb;

    public static final int iv_factor = 0x7f0902cc;

    public static final int iv_fade = 0x7f0902cd;

    public static final int iv_finishScan = 0x7f0902ce;

    public static final int iv_gallery_preview_image = 0x7f0902cf;

    public static final int iv_guide = 0x7f0902d0;

    public static final int iv_guide_dismiss = 0x7f0902d1;

    public static final int iv_hightlight = 0x7f0902d2;

    public static final int iv_ico = 0x7f0902d3;

    public static final int iv_icon = 0x7f0902d4;

    public static final int iv_image = 0x7f0902d5;

    public static final int iv_img_code = 0x7f0902d6;

    public static final int iv_line = 0x7f0902d7;

    public static final int iv_logo = 0x7f0902d8;

    public static final int iv_mark_1 = 0x7f0902d9;

    public static final int iv_mark_2 = 0x7f0902da;

    public static final int iv_mark_3 = 0x7f0902db;

    public static final int iv_mark_mosaic = 0x7f0902dc;

    public static final int iv_mark_watermark = 0x7f0902dd;

    public static final int iv_menu = 0x7f0902de;

    public static final int iv_month_check = 0x7f0902df;

    public static final int iv_name_vip_mark = 0x7f0902e0;

    public static final int iv_new = 0x7f0902e1;

    public static final int iv_qq = 0x7f0902e2;

    public static final int iv_red_point = 0x7f0902e3;

    public static final int iv_saturation = 0x7f0902e4;

    public static final int iv_select_all = 0x7f0902e5;

    public static final int iv_select_music_state = 0x7f0902e6;

    public static final int iv_selected = 0x7f0902e7;

    public static final int iv_sharpen = 0x7f0902e8;

    public static final int iv_tab_arrow = 0x7f0902e9;

    public static final int iv_temperature = 0x7f0902ea;

    public static final int iv_thumb = 0x7f0902eb;

    public static final int iv_tone = 0x7f0902ec;

    public static final int iv_top = 0x7f0902ed;

    public static final int iv_uhd_vip = 0x7f0902ee;

    public static final int iv_vignette = 0x7f0902ef;

    public static final int iv_vip = 0x7f0902f0;

    public static final int iv_vip_mark = 0x7f0902f1;

    public static final int iv_voice = 0x7f0902f2;

    public static final int iv_watermark_vip_mark = 0x7f0902f3;

    public static final int iv_word_pad = 0x7f0902f4;

    public static final int iv_wx = 0x7f0902f5;

    public static final int iv_year_check = 0x7f0902f6;

    public static final int joinQQGroup = 0x7f0902f7;

    public static final int labeled = 0x7f0902f8;

    public static final int largeLabel = 0x7f0902f9;

    public static final int layout_bottom = 0x7f0902fa;

    public static final int layout_controller_rotation_left = 0x7f0902fb;

    public static final int layout_controller_rotation_right = 0x7f0902fc;

    public static final int layout_controller_scale_big = 0x7f0902fd;

    public static final int layout_controller_scale_small = 0x7f0902fe;

    public static final int layout_controller_title_root = 0x7f0902ff;

    public static final int layout_layer = 0x7f090300;

    public static final int layout_loading = 0x7f090301;

    public static final int layout_top = 0x7f090302;

    public static final int left = 0x7f090303;

    public static final int left_left = 0x7f090304;

    public static final int left_right = 0x7f090305;

    public static final int left_view = 0x7f090306;

    public static final int light = 0x7f090307;

    /**
     * line holds 0x308, that is 3 × 256 + 8 = 776. line1, line2 and line3 follow at 777 to 779
     * because each extends line by one digit.
     */
    public static final int line = 0x7f090308;

    public static final int line1 = 0x7f090309;

    public static final int line2 = 0x7f09030a;

    public static final int line3 = 0x7f09030b;

    public static final int line_image_code = 0x7f09030c;

    public static final int line_mobile = 0x7f09030d;

    public static final int line_nick_name = 0x7f09030e;

    public static final int line_sms_code = 0x7f09030f;

    public static final int linear = 0x7f090310;

    public static final int linear_container = 0x7f090311;

    public static final int listMode = 0x7f090312;

    public static final int list_item = 0x7f090313;

    public static final int living_bar = 0x7f090314;

    public static final int living_cameramore_bar = 0x7f090315;

    public static final int llAddMusic = 0x7f090316;

    public static final int llAddMusic1 = 0x7f090317;

    public static final int llBottomMenu = 0x7f090318;

    public static final int llBucket = 0x7f090319;

    public static final int llButtons = 0x7f09031a;

    public static final int llFeatures = 0x7f09031b;

    public static final int llFitlerAndRecordLayout1 = 0x7f09031c;

    public static final int llMenuMore = 0x7f09031d;

    public static final int llPhotoBucket = 0x7f09031e;

    public static final int llRangeSeekBar = 0x7f09031f;

    public static final int llRotateMirror = 0x7f090320;

    public static final int llSettingbar = 0x7f090321;

    public static final int llTitle = 0x7f090322;

    public static final int llTransitionList = 0x7f090323;

    public static final int llVideoBucket = 0x7f090324;

    public static final int ll_Music = 0x7f090325;

    public static final int ll_album = 0x7f090326;

    public static final int ll_ali = 0x7f090327;

    public static final int ll_all_select = 0x7f090328;

    public static final int ll_anim = 0x7f090329;

    public static final int ll_arrow = 0x7f09032a;

    public static final int ll_base = 0x7f09032b;

    public static final int ll_blur = 0x7f09032c;

    public static final int ll_bold_italic = 0x7f09032d;

    public static final int ll_bottom = 0x7f09032e;

    public static final int ll_color = 0x7f09032f;

    public static final int ll_color_font = 0x7f090330;

    public static final int ll_content = 0x7f090331;

    public static final int ll_continue = 0x7f090332;

    public static final int ll_couponInfo = 0x7f090333;

    public static final int ll_cut = 0x7f090334;

    public static final int ll_data_group = 0x7f090335;

    public static final int ll_delete = 0x7f090336;

    public static final int ll_edit = 0x7f090337;

    public static final int ll_emergence = 0x7f090338;

    public static final int ll_empty = 0x7f090339;

    public static final int ll_export_without_watermark = 0x7f09033a;

    public static final int ll_filter_menu = 0x7f09033b;

    public static final int ll_flower_text = 0x7f09033c;

    public static final int ll_fps = 0x7f09033d;

    public static final int ll_full_screen = 0x7f09033e;

    public static final int ll_func = 0x7f09033f;

    public static final int ll_image_code = 0x7f090340;

    public static final int ll_input = 0x7f090341;

    public static final int ll_list = 0x7f090342;

    public static final int ll_login = 0x7f090343;

    public static final int ll_material = 0x7f090344;

    public static final int ll_menu = 0x7f090345;

    /**
     * ll_menu (837), ll_menu1 (838) and ll_menu3_anim (839) precede ll_menu_audio (850). '1' and
     * '3' sort before '_', and the eleven ll_menu3_ names fill 839 to 849.
     */
    public static final int ll_menu1 = 0x7f090346;

    public static final int ll_menu3_anim = 0x7f090347;

    public static final int ll_menu3_audio = 0x7f090348;

    public static final int ll_menu3_del_copy = 0x7f090349;

    public static final int ll_menu3_edit = 0x7f09034a;

    public static final int ll_menu3_filter = 0x7f09034b;

    public static final int ll_menu3_pip = 0x7f09034c;

    public static final int ll_menu3_speed = 0x7f09034d;

    public static final int ll_menu3_sticker = 0x7f09034e;

    public static final int ll_menu3_text = 0x7f09034f;

    public static final int ll_menu3_volume = 0x7f090350;

    public static final int ll_menu3_watermark = 0x7f090351;

    public static final int ll_menu_audio = 0x7f090352;

    public static final int ll_menu_background = 0x7f090353;

    public static final int ll_menu_doodle = 0x7f090354;

    public static final int ll_menu_edit = 0x7f090355;

    public static final int ll_menu_effect = 0x7f090356;

    public static final int ll_menu_filter = 0x7f090357;

    public static final int ll_menu_fragment = 0x7f090358;

    public static final int ll_menu_pip = 0x7f090359;

    public static final int ll_menu_proportion = 0x7f09035a;

    public static final int ll_menu_text = 0x7f09035b;

    public static final int ll_menu_watermark = 0x7f09035c;

    public static final int ll_mobile = 0x7f09035d;

    public static final int ll_mode1_lower = 0x7f09035e;

    public static final int ll_mode2_lower = 0x7f09035f;

    public static final int ll_pay_method = 0x7f090360;

    public static final int ll_pkg_month = 0x7f090361;

    public static final int ll_pkg_year = 0x7f090362;

    public static final int ll_position = 0x7f090363;

    public static final int ll_qq_group = 0x7f090364;

    public static final int ll_root = 0x7f090365;

    public static final int ll_scroll = 0x7f090366;

    public static final int ll_seekbar = 0x7f090367;

    public static final int ll_sms_code = 0x7f090368;

    public static final int ll_speed = 0x7f090369;

    public static final int ll_style = 0x7f09036a;

    public static final int ll_subtitle = 0x7f09036b;

    public static final int ll_temp = 0x7f09036c;

    public static final int ll_thumb = 0x7f09036d;

    public static final int ll_time = 0x7f09036e;

    public static final int ll_tip = 0x7f09036f;

    public static final int ll_tmp = 0x7f090370;

    public static final int ll_user_info = 0x7f090371;

    public static final int ll_voice_volume = 0x7f090372;

    public static final int ll_volume = 0x7f090373;

    public static final int ll_welcome = 0x7f090374;

    public static final int ll_wx = 0x7f090375;

    public static final int ll_zfb = 0x7f090376;

    public static final int llfiltersContainer = 0x7f090377;

    /**
     * llliving_bar270 at 888 precedes llliving_bar90 at 889, again because '2' sorts before '9'
     * character by character.
     */
    public static final int llliving_bar270 = 0x7f090378;

    public static final int llliving_bar90 = 0x7f090379;

    public static final int llmenu = 0x7f09037a;

    public static final int loading = 0x7f09037b;

    public static final int loadingFailed = 0x7f09037c;

    /**
     * loadingView (893) and loading_view (894) are adjacent but separate values.
     */
    public static final int loadingView = 0x7f09037d;

    public static final int loading_view = 0x7f09037e;

    public static final int lottie_layer_name = 0x7f09037f;

    public static final int lrliving_bar0 = 0x7f090380;

    public static final int lsb_fps = 0x7f090381;

    public static final int lsb_size = 0x7f090382;

    public static final int lvBucket = 0x7f090383;

    public static final int lvContent = 0x7f090384;

    public static final int lvFuList = 0x7f090385;

    public static final int lvItems = 0x7f090386;

    public static final int lvSelectMV1 = 0x7f090387;

    public static final int lvSelectMV2 = 0x7f090388;

    public static final int lvSelectPhoto1 = 0x7f090389;

    public static final int lvSelectPhoto2 = 0x7f09038a;

    public static final int lvSelectRec1 = 0x7f09038b;

    public static final int lvSelectRec2 = 0x7f09038c;

    public static final int lv_folderList = 0x7f09038d;

    /**
     * mRCLayout (910) and mTrimLayout (911) precede m_extRangeSeekBar (912), which precedes
     * magic_indicator (913): uppercase, then '_', then lowercase as the second character.
     */
    public static final int mRCLayout = 0x7f09038e;

    public static final int mTrimLayout = 0x7f09038f;

    public static final int m_extRangeSeekBar = 0x7f090390;

    public static final int magic_indicator = 0x7f090391;

    public static final int main = 0x7f090392;

    public static final int main_view = 0x7f090393;

    public static final int mask = 0x7f090394;

    public static final int mask_type = 0x7f090395;

    public static final int masked = 0x7f090396;

    public static final int mediaViewPager = 0x7f090397;

    public static final int media_actions = 0x7f090398;

    public static final int menu = 0x7f090399;

    public static final int menuTrim = 0x7f09039a;

    public static final int menu_action_ok = 0x7f09039b;

    public static final int menu_anim = 0x7f09039c;

    public static final int menu_background = 0x7f09039d;

    public static final int menu_bottom = 0x7f09039e;

    public static final int menu_bubble = 0x7f09039f;

    public static final int menu_doodle = 0x7f0903a0;

    public static final int menu_flower_text = 0x7f0903a1;

    public static final int menu_fragment = 0x7f0903a2;

    public static final int menu_left_1 = 0x7f0903a3;

    public static final int menu_line = 0x7f0903a4;

    public static final int menu_position = 0x7f0903a5;

    public static final int menu_right_1 = 0x7f0903a6;

    public static final int menu_sticker = 0x7f0903a7;

    public static final int menu_style = 0x7f0903a8;

    public static final int menu_text = 0x7f0903a9;

    /**
     * message holds 0x3aa, position 938. tvMessage (0x5bb, 1467) and tv_message (0x606, 1542) are
     * separate constants elsewhere in the table.
     */
    public static final int message = 0x7f0903aa;

    public static final int middle = 0x7f0903ab;

    public static final int midlle_view = 0x7f0903ac;

    public static final int midller_parent_view = 0x7f0903ad;

    public static final int mini = 0x7f0903ae;

    public static final int mixRecorderSpeed = 0x7f0903af;

    public static final int mix_titilebar_layout = 0x7f0903b0;

    public static final int month_grid = 0x7f0903b1;

    public static final int month_navigation_bar = 0x7f0903b2;

    public static final int month_navigation_fragment_toggle = 0x7f0903b3;

    public static final int month_navigation_next = 0x7f0903b4;

    public static final int month_navigation_previous = 0x7f0903b5;

    public static final int month_title = 0x7f0903b6;

    /**
     * mrangseekbar, at 951, sorts just ahead of mtrl_calendar_day_selector_frame at 952 because
     * 'r' comes before 't' as the second character.
     */
    public static final int mrangseekbar = 0x7f0903b7;

    public static final int mtrl_calendar_day_selector_frame = 0x7f0903b8;

    public static final int mtrl_calendar_days_of_week = 0x7f0903b9;

    public static final int mtrl_calendar_frame = 0x7f0903ba;

    public static final int mtrl_calendar_main_pane = 0x7f0903bb;

    public static final int mtrl_calendar_months = 0x7f0903bc;

    public static final int mtrl_calendar_selection_frame = 0x7f0903bd;

    public static final int mtrl_calendar_text_input_frame = 0x7f0903be;

    public static final int mtrl_calendar_year_selector_frame = 0x7f0903bf;

    public static final int mtrl_card_checked_layer_id = 0x7f0903c0;

    public static final int mtrl_child_content_container = 0x7f0903c1;

    public static final int mtrl_internal_children_alpha_tag = 0x7f0903c2;

    public static final int mtrl_motion_snapshot_view = 0x7f0903c3;

    public static final int mtrl_picker_fullscreen = 0x7f0903c4;

    public static final int mtrl_picker_header = 0x7f0903c5;

    public static final int mtrl_picker_header_selection_text = 0x7f0903c6;

    public static final int mtrl_picker_header_title_and_selection = 0x7f0903c7;

    public static final int mtrl_picker_header_toggle = 0x7f0903c8;

    public static final int mtrl_picker_text_input_date = 0x7f0903c9;

    public static final int mtrl_picker_text_input_range_end = 0x7f0903ca;

    public static final int mtrl_picker_text_input_range_start = 0x7f0903cb;

    public static final int mtrl_picker_title_text = 0x7f0903cc;

    public static final int multiply = 0x7f0903cd;

    public static final int musicInfo = 0x7f0903ce;

    public static final int music_down_layout = 0x7f0903cf;

    public static final int music_pbar = 0x7f0903d0;

    public static final int music_state = 0x7f0903d1;

    public static final int my_works = 0x7f0903d2;

    public static final int mymusic_item = 0x7f0903d3;

    public static final int mymusic_item_content = 0x7f0903d4;

    public static final int nav_controller_view_tag = 0x7f0903d5;

    public static final int nav_host_fragment_container = 0x7f0903d6;

    public static final int nav_view = 0x7f0903d7;

    public static final int navigation_header_container = 0x7f0903d8;

    public static final int never = 0x7f0903d9;

    public static final int noScroll = 0x7f0903da;

    public static final int none = 0x7f0903db;

    public static final int normal = 0x7f0903dc;

    public static final int normalMark = 0x7f0903dd;

    public static final int notification_background = 0x7f0903de;

    public static final int notification_main_column = 0x7f0903df;

    public static final int notification_main_column_container = 0x7f0903e0;

    /**
     * off (993), on (994) and onAttachStateChangeListener (995) run in that order because 'f'
     * precedes 'n', and on is a prefix of the longer name.
     */
    public static final int off = 0x7f0903e1;

    public static final int on = 0x7f0903e2;

    public static final int onAttachStateChangeListener = 0x7f0903e3;

    public static final int onDateChanged = 0x7f0903e4;

    public static final int outline = 0x7f0903e5;

    public static final int packed = 0x7f0903e6;

    public static final int paint_view = 0x7f0903e7;

    public static final int palace = 0x7f0903e8;

    public static final int parallax = 0x7f0903e9;

    public static final int parent = 0x7f0903ea;

    public static final int parentPanel = 0x7f0903eb;

    public static final int parent_matrix = 0x7f0903ec;

    public static final int part_add = 0x7f0903ed;

    public static final int part_delete = 0x7f0903ee;

    public static final int password_toggle = 0x7f0903ef;

    public static final int pb = 0x7f0903f0;

    public static final int pbProgress = 0x7f0903f1;

    public static final int peekHeight = 0x7f0903f2;

    public static final int percent = 0x7f0903f3;

    public static final int permissionSetting = 0x7f0903f4;

    public static final int pfl_video = 0x7f0903f5;

    public static final int pictureCutting = 0x7f0903f6;

    public static final int pin = 0x7f0903f7;

    public static final int pitchParent = 0x7f0903f8;

    public static final int player_view = 0x7f0903f9;

    public static final int pns_nav_return = 0x7f0903fa;

    public static final int pns_nav_title = 0x7f0903fb;

    public static final int pns_optional_layer_container = 0x7f0903fc;

    public static final int pns_protocol_checkbox = 0x7f0903fd;

    public static final int pns_protocol_textview = 0x7f0903fe;

    /**
     * point at 0x3ff, position 1023, and poster at 0x400, position 1024, cross another carry in
     * which the low byte wraps and bit 10 of the value becomes set. "poi" sorts before "pos".
     */
    public static final int point = 0x7f0903ff;

    public static final int poster = 0x7f090400;

    public static final int previewFrame = 0x7f090401;

    public static final int preview_videos_title_bar = 0x7f090402;

    public static final int progress = 0x7f090403;

    /**
     * progressBar (0x404, 1028) and progress_bar (0x407, 1031) differ only by case and underscore.
     * progressView and progressViewHori sit between them.
     */
    public static final int progressBar = 0x7f090404;

    public static final int progressView = 0x7f090405;

    public static final int progressViewHori = 0x7f090406;

    public static final int progress_bar = 0x7f090407;

    public static final int progress_circular = 0x7f090408;

    public static final int progress_horizontal = 0x7f090409;

    public static final int progresslayout = 0x7f09040a;

    public static final int public_menu_cancel = 0x7f09040b;

    public static final int public_menu_sure = 0x7f09040c;

    public static final int pull_to_refresh_load_progress = 0x7f09040d;

    public static final int pull_to_refresh_loadmore_text = 0x7f09040e;

    public static final int radio = 0x7f09040f;

    public static final int rbBackgroundColor = 0x7f090410;

    public static final int rbCropFree = 0x7f090411;

    public static final int rbCropOriginal = 0x7f090412;

    public static final int rbHistoryMusic = 0x7f090413;

    public static final int rbLeftSide = 0x7f090414;

    public static final int rbLocalMusic = 0x7f090415;

    public static final int rbLocalVideo = 0x7f090416;

    public static final int rbMidSide = 0x7f090417;

    public static final int rbMyMusic = 0x7f090418;

    public static final int rbProportion169 = 0x7f090419;

    public static final int rbProportion1x1 = 0x7f09041a;

    public static final int rbProportion34 = 0x7f09041b;

    public static final int rbProportion43 = 0x7f09041c;

    public static final int rbProportion916 = 0x7f09041d;

    public static final int rbRightBottom = 0x7f09041e;

    public static final int rbRightSide = 0x7f09041f;

    public static final int rbSize_0 = 0x7f090420;

    public static final int rbSize_1 = 0x7f090421;

    public static final int rbSize_2 = 0x7f090422;

    public static final int rbSize_3 = 0x7f090423;

    /**
     * rbTTF (1060) precedes rbTextColor (1061) because the fourth characters are 'T' (84) and 'e'
     * (101).
     */
    public static final int rbTTF = 0x7f090424;

    public static final int rbTextColor = 0x7f090425;

    public static final int rb_adjust = 0x7f090426;

    public static final int rb_align = 0x7f090427;

    public static final int rb_all = 0x7f090428;

    public static final int rb_audio = 0x7f090429;

    public static final int rb_background = 0x7f09042a;

    public static final int rb_blur = 0x7f09042b;

    public static final int rb_cancel = 0x7f09042c;

    public static final int rb_cancel_2 = 0x7f09042d;

    public static final int rb_cancel_3 = 0x7f09042e;

    public static final int rb_cancel_4 = 0x7f09042f;

    public static final int rb_color = 0x7f090430;

    public static final int rb_cover = 0x7f090431;

    public static final int rb_dim = 0x7f090432;

    public static final int rb_doodle = 0x7f090433;

    public static final int rb_edit = 0x7f090434;

    public static final int rb_effect = 0x7f090435;

    public static final int rb_filter = 0x7f090436;

    public static final int rb_format_264 = 0x7f090437;

    public static final int rb_format_265 = 0x7f090438;

    public static final int rb_gallery_preview_check = 0x7f090439;

    public static final int rb_label = 0x7f09043a;

    public static final int rb_menu_crop = 0x7f09043b;

    public static final int rb_menu_doodle = 0x7f09043c;

    public static final int rb_mirror_h = 0x7f09043d;

    public static final int rb_mirror_v = 0x7f09043e;

    public static final int rb_osd = 0x7f09043f;

    public static final int rb_photo = 0x7f090440;

    public static final int rb_pip = 0x7f090441;

    public static final int rb_pixl = 0x7f090442;

    public static final int rb_position = 0x7f090443;

    public static final int rb_profile_baseline = 0x7f090444;

    public static final int rb_profile_high = 0x7f090445;

    public static final int rb_profile_main = 0x7f090446;

    public static final int rb_profile_test = 0x7f090447;

    public static final int rb_proportion = 0x7f090448;

    public static final int rb_replace = 0x7f090449;

    public static final int rb_reset = 0x7f09044a;

    public static final int rb_rotate = 0x7f09044b;

    public static final int rb_scale = 0x7f09044c;

    public static final int rb_shadow = 0x7f09044d;

    public static final int rb_sticker = 0x7f09044e;

    public static final int rb_stroke = 0x7f09044f;

    public static final int rb_style = 0x7f090450;

    public static final int rb_text = 0x7f090451;

    public static final int rb_video = 0x7f090452;

    public static final int rb_watermark = 0x7f090453;

    public static final int recordSizeRG = 0x7f090454;

    public static final int record_progress_flash_screen = 0x7f090455;

    public static final int record_progress_flash_square = 0x7f090456;

    public static final int recording_wave_left = 0x7f090457;

    public static final int recording_wave_right = 0x7f090458;

    /**
     * rectangle is 0x459, or 4 × 256 + 5 × 16 + 9 = 1113. The uppercase RECTANGLE is a different
     * constant at position 9.
     */
    public static final int rectangle = 0x7f090459;

    /**
     * recyclerView (0x45a, 1114) and recycler_view (0x45e, 1118) are separate constants.
     * recyclerViewDir, recyclerViewFilter and recyclerViewMedia fall between them.
     */
    public static final int recyclerView = 0x7f09045a;

    public static final int recyclerViewDir = 0x7f09045b;

    public static final int recyclerViewFilter = 0x7f09045c;

    public static final int recyclerViewMedia = 0x7f09045d;

    public static final int recycler_view = 0x7f09045e;

    public static final int replay_text = 0x7f09045f;

    public static final int reset_left_view = 0x7f090460;

    public static final int reset_right_view = 0x7f090461;

    public static final int restart = 0x7f090462;

    public static final int retry_btn = 0x7f090463;

    public static final int retry_layout = 0x7f090464;

    public static final int reverse = 0x7f090465;

    public static final int rgCropProportionLine = 0x7f090466;

    public static final int rgMainType = 0x7f090467;

    public static final int rgMusicGroup = 0x7f090468;

    public static final int rgTextSide = 0x7f090469;

    public static final int rg_background = 0x7f09046a;

    public static final int rg_change_mode = 0x7f09046b;

    public static final int rg_menu = 0x7f09046c;

    public static final int rg_menu_parent = 0x7f09046d;

    public static final int rg_profile = 0x7f09046e;

    /**
     * right_View, at 1136, precedes right_icon, at 1137, because uppercase 'V' (86) sorts before
     * lowercase 'i' (105).
     */
    public static final int right = 0x7f09046f;

    public static final int right_View = 0x7f090470;

    public static final int right_icon = 0x7f090471;

    public static final int right_image_text_view = 0x7f090472;

    public static final int right_image_text_view2 = 0x7f090473;

    public static final int right_right = 0x7f090474;

    public static final int right_side = 0x7f090475;

    public static final int rlAddTime = 0x7f090476;

    public static final int rlAlbumBottomBar = 0x7f090477;

    public static final int rlBottomMenu = 0x7f090478;

    public static final int rlBucketItem = 0x7f090479;

    public static final int rlFilterList = 0x7f09047a;

    public static final int rlNoVideos = 0x7f09047b;

    public static final int rlPlayLayout = 0x7f09047c;

    public static final int rlPlayer = 0x7f09047d;

    public static final int rlPreview = 0x7f09047e;

    public static final int rlPreviewHori = 0x7f09047f;

    public static final int rlPreviewLevel1 = 0x7f090480;

    public static final int rlPreview_player = 0x7f090481;

    public static final int rlPreview_playerHori = 0x7f090482;

    public static final int rlScan = 0x7f090483;

    public static final int rlSeekbarplus = 0x7f090484;

    public static final int rlSelectRecOrPhoto = 0x7f090485;

    public static final int rlSelectRecOrPhoto1 = 0x7f090486;

    public static final int rlSelectRecOrPhoto2 = 0x7f090487;

    public static final int rlTitleBar = 0x7f090488;

    public static final int rlVideoCropFramePreview = 0x7f090489;

    public static final int rl_account = 0x7f09048a;

    public static final int rl_birthday = 0x7f09048b;

    public static final int rl_bottom = 0x7f09048c;

    public static final int rl_content = 0x7f09048d;

    public static final int rl_control = 0x7f09048e;

    public static final int rl_cover = 0x7f09048f;

    public static final int rl_directory = 0x7f090490;

    public static final int rl_edit_frame = 0x7f090491;

    public static final int rl_fu_screen = 0x7f090492;

    public static final int rl_fullscreen_camera = 0x7f090493;

    public static final int rl_gender = 0x7f090494;

    public static final int rl_hd = 0x7f090495;

    public static final int rl_icon = 0x7f090496;

    public static final int rl_menu = 0x7f090497;

    public static final int rl_menu_bottom = 0x7f090498;

    public static final int rl_menu_crop = 0x7f090499;

    public static final int rl_menu_doodle = 0x7f09049a;

    public static final int rl_nickname = 0x7f09049b;

    public static final int rl_none_music = 0x7f09049c;

    public static final int rl_normal = 0x7f09049d;

    public static final int rl_num = 0x7f09049e;

    public static final int rl_original = 0x7f09049f;

    public static final int rl_phone = 0x7f0904a0;

    public static final int rl_play = 0x7f0904a1;

    public static final int rl_qq = 0x7f0904a2;

    public static final int rl_setting = 0x7f0904a3;

    public static final int rl_square_camera = 0x7f0904a4;

    public static final int rl_template_camera = 0x7f0904a5;

    public static final int rl_thumbnail = 0x7f0904a6;

    public static final int rl_timeline = 0x7f0904a7;

    public static final int rl_title = 0x7f0904a8;

    public static final int rl_uhd = 0x7f0904a9;

    public static final int rl_video = 0x7f0904aa;

    public static final int rl_volume = 0x7f0904ab;

    public static final int rl_word = 0x7f0904ac;

    public static final int root = 0x7f0904ad;

    public static final int rootView = 0x7f0904ae;

    public static final int rounded = 0x7f0904af;

    public static final int row_index_key = 0x7f0904b0;

    public static final int rrlAddMusic = 0x7f0904b1;

    public static final int rrlAddMusic1 = 0x7f0904b2;

    public static final int rrlbtnBottomLeft = 0x7f0904b3;

    public static final int rrlbtnBottomRight = 0x7f0904b4;

    public static final int rrlbtnBottomRightForLandscape = 0x7f0904b5;

    public static final int rrlbtnRecord = 0x7f0904b6;

    public static final int rrlbtnRecord1 = 0x7f0904b7;

    public static final int rrltvTimer = 0x7f0904b8;

    public static final int rrltvTimer1 = 0x7f0904b9;

    public static final int rs_speed = 0x7f0904ba;

    public static final int rvCheckedMedia = 0x7f0904bb;

    public static final int rv_anim = 0x7f0904bc;

    public static final int rv_content_list = 0x7f0904bd;

    public static final int rv_data = 0x7f0904be;

    public static final int rv_directory = 0x7f0904bf;

    public static final int rv_films_sets = 0x7f0904c0;

    public static final int rv_flower_text = 0x7f0904c1;

    public static final int rv_font = 0x7f0904c2;

    public static final int rv_freeze = 0x7f0904c3;

    public static final int rv_gadget = 0x7f0904c4;

    public static final int rv_level = 0x7f0904c5;

    public static final int rv_loading = 0x7f0904c6;

    public static final int rv_material = 0x7f0904c7;

    public static final int rv_material_type = 0x7f0904c8;

    public static final int rv_music = 0x7f0904c9;

    public static final int rv_preset = 0x7f0904ca;

    public static final int rv_share = 0x7f0904cb;

    public static final int rv_sort = 0x7f0904cc;

    public static final int rv_sort_sound = 0x7f0904cd;

    public static final int rv_sticker = 0x7f0904ce;

    public static final int rv_style = 0x7f0904cf;

    public static final int rv_template = 0x7f0904d0;

    public static final int rv_undo = 0x7f0904d1;

    public static final int save_non_transition_alpha = 0x7f0904d2;

    public static final int save_overlay_view = 0x7f0904d3;

    public static final int sbBitrateBar = 0x7f0904d4;

    public static final int sbEditor = 0x7f0904d5;

    public static final int sbFuColorbar = 0x7f0904d6;

    public static final int sbFuEyebar = 0x7f0904d7;

    public static final int sbFuThinbar = 0x7f0904d8;

    public static final int sbStrokeWdith = 0x7f0904d9;

    public static final int sbSubtitleColorAlpha = 0x7f0904da;

    public static final int sbTransitionTime = 0x7f0904db;

    public static final int sb_alpha = 0x7f0904dc;

    public static final int sb_angle = 0x7f0904dd;

    public static final int sb_anim = 0x7f0904de;

    public static final int sb_bar = 0x7f0904df;

    public static final int sb_blur = 0x7f0904e0;

    public static final int sb_degree = 0x7f0904e1;

    public static final int sb_degree_upper = 0x7f0904e2;

    public static final int sb_factor = 0x7f0904e3;

    public static final int sb_kadian = 0x7f0904e4;

    public static final int sb_mode1_lower = 0x7f0904e5;

    public static final int sb_mode2_lower = 0x7f0904e6;

    public static final int sb_size = 0x7f0904e7;

    public static final int sb_time = 0x7f0904e8;

    public static final int sb_voice = 0x7f0904e9;

    public static final int sb_volume_in = 0x7f0904ea;

    public static final int sb_volume_out = 0x7f0904eb;

    public static final int sb_width = 0x7f0904ec;

    public static final int sbarPitch = 0x7f0904ed;

    public static final int sbarStrength = 0x7f0904ee;

    public static final int sbar_range = 0x7f0904ef;

    public static final int scale = 0x7f0904f0;

    public static final int scan_sd = 0x7f0904f1;

    public static final int screen = 0x7f0904f2;

    public static final int scroll = 0x7f0904f3;

    public static final int scrollColorPicker = 0x7f0904f4;

    public static final int scrollIndicatorDown = 0x7f0904f5;

    public static final int scrollIndicatorUp = 0x7f0904f6;

    /**
     * scrollView (0x4f7, 1271) and scroll_view (0x4f8, 1272) sit side by side, with 'V' (86)
     * sorting before '_' (95).
     */
    public static final int scrollView = 0x7f0904f7;

    public static final int scroll_view = 0x7f0904f8;

    public static final int scrollable = 0x7f0904f9;

    public static final int sdv_cover = 0x7f0904fa;

    public static final int sdv_icon = 0x7f0904fb;

    public static final int sdv_none = 0x7f0904fc;

    public static final int sdv_src = 0x7f0904fd;

    public static final int search_badge = 0x7f0904fe;

    /**
     * search_bar ends the 0x4xx range at 0x4ff, 1279, and search_button starts the next at 0x500,
     * 1280. "search_ba" sorts before "search_bu".
     */
    public static final int search_bar = 0x7f0904ff;

    public static final int search_button = 0x7f090500;

    public static final int search_close_btn = 0x7f090501;

    public static final int search_edit_frame = 0x7f090502;

    public static final int search_go_btn = 0x7f090503;

    public static final int search_mag_icon = 0x7f090504;

    public static final int search_plate = 0x7f090505;

    public static final int search_src_text = 0x7f090506;

    public static final int search_voice_btn = 0x7f090507;

    public static final int seekbar = 0x7f090508;

    public static final int select_dialog_listview = 0x7f090509;

    public static final int selected = 0x7f09050a;

    public static final int sensors_analytics_debug_mode_cancel = 0x7f09050b;

    public static final int sensors_analytics_debug_mode_message = 0x7f09050c;

    public static final int sensors_analytics_debug_mode_only = 0x7f09050d;

    public static final int sensors_analytics_debug_mode_title = 0x7f09050e;

    public static final int sensors_analytics_debug_mode_track = 0x7f09050f;

    public static final int sensors_analytics_loading = 0x7f090510;

    public static final int sensors_analytics_pairing_code = 0x7f090511;

    public static final int sensors_analytics_rotate_layout = 0x7f090512;

    public static final int sensors_analytics_tag_view_activity = 0x7f090513;

    public static final int sensors_analytics_tag_view_fragment_name = 0x7f090514;

    public static final int sensors_analytics_tag_view_fragment_name2 = 0x7f090515;

    public static final int sensors_analytics_tag_view_id = 0x7f090516;

    public static final int sensors_analytics_tag_view_ignored = 0x7f090517;

    public static final int sensors_analytics_tag_view_onclick_timestamp = 0x7f090518;

    public static final int sensors_analytics_tag_view_properties = 0x7f090519;

    public static final int sensors_analytics_tag_view_tree_observer_listeners = 0x7f09051a;

    public static final int sensors_analytics_tag_view_value = 0x7f09051b;

    public static final int sensors_analytics_tag_view_webview = 0x7f09051c;

    public static final int sensors_analytics_tag_view_webview_visual = 0x7f09051d;

    public static final int sensors_analytics_verification_code_title = 0x7f09051e;

    public static final int sensorsdata_analytics_loading_image1 = 0x7f09051f;

    public static final int sensorsdata_analytics_loading_image2 = 0x7f090520;

    public static final int sensorsdata_analytics_loading_image3 = 0x7f090521;

    public static final int sensorsdata_analytics_loading_image4 = 0x7f090522;

    public static final int setting_bg = 0x7f090523;

    public static final int share_dy = 0x7f090524;

    public static final int share_ks = 0x7f090525;

    public static final int share_more = 0x7f090526;

    public static final int share_qq = 0x7f090527;

    public static final int share_wx = 0x7f090528;

    public static final int share_wx_circle = 0x7f090529;

    public static final int shortcut = 0x7f09052a;

    public static final int show = 0x7f09052b;

    public static final int showCustom = 0x7f09052c;

    public static final int showHome = 0x7f09052d;

    public static final int showTitle = 0x7f09052e;

    public static final int show_image = 0x7f09052f;

    public static final int sign_layout = 0x7f090530;

    public static final int simpleDraweeView = 0x7f090531;

    public static final int skipCollapsed = 0x7f090532;

    public static final int slide = 0x7f090533;

    public static final int smallLabel = 0x7f090534;

    public static final int snackbar_action = 0x7f090535;

    public static final int snackbar_text = 0x7f090536;

    public static final int snap = 0x7f090537;

    public static final int snapMargins = 0x7f090538;

    public static final int software = 0x7f090539;

    public static final int songname = 0x7f09053a;

    public static final int sort_transition = 0x7f09053b;

    public static final int spacer = 0x7f09053c;

    public static final int special_effects_controller_view_tag = 0x7f09053d;

    public static final int split_action_bar = 0x7f09053e;

    public static final int split_videoview = 0x7f09053f;

    public static final int spread = 0x7f090540;

    public static final int spread_inside = 0x7f090541;

    public static final int src_atop = 0x7f090542;

    public static final int src_in = 0x7f090543;

    public static final int src_over = 0x7f090544;

    public static final int standard = 0x7f090545;

    public static final int start = 0x7f090546;

    public static final int start_layout = 0x7f090547;

    public static final int status_bar_latest_event_content = 0x7f090548;

    public static final int sticker_sort = 0x7f090549;

    public static final int strengthLayout = 0x7f09054a;

    public static final int stretch = 0x7f09054b;

    public static final int style_view = 0x7f09054c;

    public static final int submenuarrow = 0x7f09054d;

    public static final int submit_area = 0x7f09054e;

    public static final int subtitle_et = 0x7f09054f;

    public static final int subtitle_save = 0x7f090550;

    public static final int surface_container = 0x7f090551;

    public static final int svPlayer = 0x7f090552;

    public static final int sv_sticker = 0x7f090553;

    public static final int sv_subtitle = 0x7f090554;

    public static final int sv_temp = 0x7f090555;

    public static final int swipe_sound = 0x7f090556;

    public static final int system_setting = 0x7f090557;

    /**
     * tab (1368) is followed by tab0 to tab3, then tabLayout, tabMode and tabView, and then
     * tab_frame (1376): the prefix, then digits, then uppercase, then underscore.
     */
    public static final int tab = 0x7f090558;

    public static final int tab0 = 0x7f090559;

    public static final int tab1 = 0x7f09055a;

    public static final int tab2 = 0x7f09055b;

    public static final int tab3 = 0x7f09055c;

    public static final int tabLayout = 0x7f09055d;

    public static final int tabMode = 0x7f09055e;

    public static final int tabView = 0x7f09055f;

    public static final int tab_frame = 0x7f090560;

    public static final int tab_resolution = 0x7f090561;

    public static final int tag_accessibility_actions = 0x7f090562;

    public static final int tag_accessibility_clickable_spans = 0x7f090563;

    public static final int tag_accessibility_heading = 0x7f090564;

    public static final int tag_accessibility_pane_title = 0x7f090565;

    public static final int tag_screen_reader_focusable = 0x7f090566;

    public static final int tag_state_description = 0x7f090567;

    public static final int tag_transition_group = 0x7f090568;

    public static final int tag_unhandled_key_event_manager = 0x7f090569;

    public static final int tag_unhandled_key_listeners = 0x7f09056a;

    public static final int test_checkbox_android_button_tint = 0x7f09056b;

    public static final int test_checkbox_app_button_tint = 0x7f09056c;

    public static final int test_radiobutton_android_button_tint = 0x7f09056d;

    public static final int test_radiobutton_app_button_tint = 0x7f09056e;

    /**
     * text, at 1391, heads a run that shows the whole ordering rule. text2 (1392) comes first,
     * then the names from textEnd up to textWatcher (1399), then text_input_end_icon (1400), and
     * then textinput_counter (1402).
     */
    public static final int text = 0x7f09056f;

    public static final int text2 = 0x7f090570;

    public static final int textEnd = 0x7f090571;

    public static final int textSpacerNoButtons = 0x7f090572;

    public static final int textSpacerNoTitle = 0x7f090573;

    public static final int textStart = 0x7f090574;

    public static final int textView = 0x7f090575;

    public static final int textVisable = 0x7f090576;

    public static final int textWatcher = 0x7f090577;

    public static final int text_input_end_icon = 0x7f090578;

    public static final int text_input_start_icon = 0x7f090579;

    public static final int textinput_counter = 0x7f09057a;

    public static final int textinput_error = 0x7f09057b;

    public static final int textinput_helper_text = 0x7f09057c;

    public static final int textinput_placeholder = 0x7f09057d;

    public static final int textinput_prefix_text = 0x7f09057e;

    public static final int textinput_suffix_text = 0x7f09057f;

    public static final int theFrame = 0x7f090580;

    public static final int thelocation = 0x7f090581;

    public static final int third_login = 0x7f090582;

    public static final int thumbnail = 0x7f090583;

    public static final int thumbnail_view = 0x7f090584;

    public static final int time = 0x7f090585;

    public static final int timeline = 0x7f090586;

    public static final int timeline_media = 0x7f090587;

    /**
     * title (0x588, 1416), titleView (0x58b, 1419), title_view (0x58e, 1422), tvTitle (0x5c6,
     * 1478) and tv_title (0x635, 1589) are five distinct values.
     */
    public static final int title = 0x7f090588;

    public static final int titleContainer = 0x7f090589;

    public static final int titleDividerNoCustom = 0x7f09058a;

    public static final int titleView = 0x7f09058b;

    public static final int title_container = 0x7f09058c;

    public static final int title_template = 0x7f09058d;

    public static final int title_view = 0x7f09058e;

    public static final int titlebar_layout = 0x7f09058f;

    public static final int toolbar = 0x7f090590;

    public static final int top = 0x7f090591;

    public static final int topPanel = 0x7f090592;

    public static final int total = 0x7f090593;

    public static final int touch_outside = 0x7f090594;

    public static final int transition_current_scene = 0x7f090595;

    public static final int transition_item_icon = 0x7f090596;

    public static final int transition_item_text = 0x7f090597;

    public static final int transition_layout_save = 0x7f090598;

    public static final int transition_position = 0x7f090599;

    public static final int transition_scene_layoutid_cache = 0x7f09059a;

    public static final int transition_transform = 0x7f09059b;

    public static final int trim_long = 0x7f09059c;

    public static final int trim_menu_group = 0x7f09059d;

    public static final int trim_shot = 0x7f09059e;

    public static final int ttf_img = 0x7f09059f;

    public static final int ttf_pbar = 0x7f0905a0;

    public static final int ttf_state = 0x7f0905a1;

    public static final int ttf_tv = 0x7f0905a2;

    public static final int tvAddAblum = 0x7f0905a3;

    public static final int tvAddText = 0x7f0905a4;

    public static final int tvAddTime = 0x7f0905a5;

    public static final int tvAddVideo = 0x7f0905a6;

    public static final int tvBottomTitle = 0x7f0905a7;

    public static final int tvBucketItem = 0x7f0905a8;

    public static final int tvColorAlphaPercent = 0x7f0905a9;

    public static final int tvDialogItem = 0x7f0905aa;

    public static final int tvDirName = 0x7f0905ab;

    public static final int tvDirNum = 0x7f0905ac;

    public static final int tvEditorCurrentPos = 0x7f0905ad;

    public static final int tvEditorDuration = 0x7f0905ae;

    public static final int tvExportProgress = 0x7f0905af;

    public static final int tvFactorType = 0x7f0905b0;

    public static final int tvFilterValue = 0x7f0905b1;

    public static final int tvInterceptBehindTime = 0x7f0905b2;

    public static final int tvInterceptFrontTime = 0x7f0905b3;

    public static final int tvItemCaption = 0x7f0905b4;

    public static final int tvItembtnSelectMVCaption1 = 0x7f0905b5;

    public static final int tvItembtnSelectMVCaption2 = 0x7f0905b6;

    public static final int tvItembtnSelectPhotoCaption1 = 0x7f0905b7;

    public static final int tvItembtnSelectPhotoCaption2 = 0x7f0905b8;

    public static final int tvItembtnSelectRecCaption1 = 0x7f0905b9;

    public static final int tvItembtnSelectRecCaption2 = 0x7f0905ba;

    public static final int tvMessage = 0x7f0905bb;

    public static final int tvNoVideos = 0x7f0905bc;

    public static final int tvOldTime = 0x7f0905bd;

    public static final int tvOtherGallery = 0x7f0905be;

    public static final int tvPhoto = 0x7f0905bf;

    public static final int tvPhotoBuckname = 0x7f0905c0;

    public static final int tvPosition = 0x7f0905c1;

    public static final int tvRemainDuration = 0x7f0905c2;

    public static final int tvResetAll = 0x7f0905c3;

    public static final int tvTimer = 0x7f0905c4;

    public static final int tvTimer1 = 0x7f0905c5;

    public static final int tvTitle = 0x7f0905c6;

    public static final int tvTransitionDuration = 0x7f0905c7;

    public static final int tvVideo = 0x7f0905c8;

    public static final int tvVideoBuckname = 0x7f0905c9;

    public static final int tvWatermarkContent = 0x7f0905ca;

    /**
     * tv_BeginScan (1483) precedes tv_agreement (1484) because uppercase 'B' sorts before
     * lowercase 'a'.
     */
    public static final int tv_BeginScan = 0x7f0905cb;

    public static final int tv_agreement = 0x7f0905cc;

    public static final int tv_album = 0x7f0905cd;

    public static final int tv_aligned = 0x7f0905ce;

    public static final int tv_alpha = 0x7f0905cf;

    public static final int tv_amount = 0x7f0905d0;

    public static final int tv_app_name = 0x7f0905d1;

    public static final int tv_app_version = 0x7f0905d2;

    public static final int tv_area_code = 0x7f0905d3;

    public static final int tv_avatar = 0x7f0905d4;

    public static final int tv_back_to_home = 0x7f0905d5;

    public static final int tv_bar_value = 0x7f0905d6;

    public static final int tv_base_title = 0x7f0905d7;

    public static final int tv_birthday = 0x7f0905d8;

    public static final int tv_bit_rate = 0x7f0905d9;

    public static final int tv_brightness = 0x7f0905da;

    public static final int tv_btn_right = 0x7f0905db;

    public static final int tv_cancel = 0x7f0905dc;

    public static final int tv_cancelScan = 0x7f0905dd;

    public static final int tv_color = 0x7f0905de;

    public static final int tv_company = 0x7f0905df;

    public static final int tv_confirm = 0x7f0905e0;

    public static final int tv_content = 0x7f0905e1;

    public static final int tv_continue = 0x7f0905e2;

    public static final int tv_controller_title_rotation = 0x7f0905e3;

    public static final int tv_controller_title_scale = 0x7f0905e4;

    public static final int tv_copy_right = 0x7f0905e5;

    public static final int tv_coupon_info = 0x7f0905e6;

    public static final int tv_coupon_title = 0x7f0905e7;

    public static final int tv_current = 0x7f0905e8;

    public static final int tv_current_amount = 0x7f0905e9;

    public static final int tv_current_time = 0x7f0905ea;

    public static final int tv_date = 0x7f0905eb;

    public static final int tv_dead_line_info = 0x7f0905ec;

    public static final int tv_delete = 0x7f0905ed;

    public static final int tv_dim_percent = 0x7f0905ee;

    public static final int tv_discount = 0x7f0905ef;

    public static final int tv_duration = 0x7f0905f0;

    public static final int tv_empty = 0x7f0905f1;

    public static final int tv_end_time = 0x7f0905f2;

    public static final int tv_female = 0x7f0905f3;

    public static final int tv_folderPathName = 0x7f0905f4;

    public static final int tv_fps = 0x7f0905f5;

    public static final int tv_frame_rate = 0x7f0905f6;

    public static final int tv_gallery_preview_title = 0x7f0905f7;

    public static final int tv_gender = 0x7f0905f8;

    public static final int tv_get_sms_code = 0x7f0905f9;

    public static final int tv_hot = 0x7f0905fa;

    public static final int tv_img_error = 0x7f0905fb;

    public static final int tv_info = 0x7f0905fc;

    public static final int tv_loading = 0x7f0905fd;

    public static final int tv_loading_error = 0x7f0905fe;

    /**
     * tv_login is 0x5ff, position 1535, and tv_logout is 0x600, position 1536. "logi" sorts before
     * "logo".
     */
    public static final int tv_login = 0x7f0905ff;

    public static final int tv_logout = 0x7f090600;

    public static final int tv_male = 0x7f090601;

    public static final int tv_material = 0x7f090602;

    public static final int tv_mediaPathName = 0x7f090603;

    public static final int tv_media_hint = 0x7f090604;

    public static final int tv_media_num = 0x7f090605;

    public static final int tv_message = 0x7f090606;

    public static final int tv_min = 0x7f090607;

    public static final int tv_mobile_error = 0x7f090608;

    public static final int tv_month_price = 0x7f090609;

    public static final int tv_month_unit = 0x7f09060a;

    public static final int tv_more = 0x7f09060b;

    public static final int tv_msg = 0x7f09060c;

    public static final int tv_music_name = 0x7f09060d;

    public static final int tv_name = 0x7f09060e;

    public static final int tv_nick_name = 0x7f09060f;

    public static final int tv_nickname = 0x7f090610;

    public static final int tv_nudge = 0x7f090611;

    public static final int tv_num = 0x7f090612;

    public static final int tv_one_key_login = 0x7f090613;

    public static final int tv_origin_amount = 0x7f090614;

    public static final int tv_original = 0x7f090615;

    public static final int tv_pay = 0x7f090616;

    public static final int tv_pay_tip = 0x7f090617;

    public static final int tv_percent = 0x7f090618;

    public static final int tv_permission = 0x7f090619;

    public static final int tv_phone_number = 0x7f09061a;

    public static final int tv_phone_title = 0x7f09061b;

    public static final int tv_position = 0x7f09061c;

    public static final int tv_progress = 0x7f09061d;

    public static final int tv_progressNum = 0x7f09061e;

    public static final int tv_prompt = 0x7f09061f;

    public static final int tv_qq_number = 0x7f090620;

    public static final int tv_qq_title = 0x7f090621;

    public static final int tv_quick_login = 0x7f090622;

    public static final int tv_reload = 0x7f090623;

    public static final int tv_resolution = 0x7f090624;

    public static final int tv_result_bit = 0x7f090625;

    public static final int tv_result_size = 0x7f090626;

    public static final int tv_result_time = 0x7f090627;

    public static final int tv_right = 0x7f090628;

    public static final int tv_rootPath = 0x7f090629;

    public static final int tv_second = 0x7f09062a;

    public static final int tv_single_fixed_time = 0x7f09062b;

    public static final int tv_size = 0x7f09062c;

    public static final int tv_sms_code_error = 0x7f09062d;

    public static final int tv_speed = 0x7f09062e;

    public static final int tv_start_time = 0x7f09062f;

    public static final int tv_step = 0x7f090630;

    public static final int tv_subtitle = 0x7f090631;

    public static final int tv_text = 0x7f090632;

    public static final int tv_tip = 0x7f090633;

    public static final int tv_tips = 0x7f090634;

    public static final int tv_title = 0x7f090635;

    public static final int tv_total_time = 0x7f090636;

    public static final int tv_try = 0x7f090637;

    public static final int tv_tutorial = 0x7f090638;

    public static final int tv_uhd_name = 0x7f090639;

    public static final int tv_uid = 0x7f09063a;

    public static final int tv_unit = 0x7f09063b;

    public static final int tv_upgrade = 0x7f09063c;

    public static final int tv_upgrade_vip = 0x7f09063d;

    public static final int tv_use = 0x7f09063e;

    public static final int tv_use_for = 0x7f09063f;

    public static final int tv_version = 0x7f090640;

    public static final int tv_video_original_size = 0x7f090641;

    public static final int tv_vip_auth = 0x7f090642;

    public static final int tv_vip_type = 0x7f090643;

    public static final int tv_volume = 0x7f090644;

    public static final int tv_welcome_0 = 0x7f090645;

    public static final int tv_welcome_1 = 0x7f090646;

    public static final int tv_welcome_2 = 0x7f090647;

    public static final int tv_year_price = 0x7f090648;

    public static final int tv_year_unit = 0x7f090649;

    public static final int tv_yk = 0x7f09064a;

    public static final int txColorPicker = 0x7f09064b;

    public static final int uhdMark = 0x7f09064c;

    public static final int unchecked = 0x7f09064d;

    public static final int uniform = 0x7f09064e;

    public static final int unlabeled = 0x7f09064f;

    public static final int up = 0x7f090650;

    public static final int useLogo = 0x7f090651;

    public static final int vertical = 0x7f090652;

    public static final int videoJoiner = 0x7f090653;

    /**
     * videoPlayer (0x654, 1620) and video_player (0x65f, 1631) are separate constants.
     */
    public static final int videoPlayer = 0x7f090654;

    public static final int videoSplitter = 0x7f090655;

    public static final int video_container = 0x7f090656;

    public static final int video_current_time = 0x7f090657;

    public static final int video_item = 0x7f090658;

    public static final int video_new_img_time_atlast = 0x7f090659;

    public static final int video_new_img_time_atlast1 = 0x7f09065a;

    public static final int video_new_relative = 0x7f09065b;

    public static final int video_new_relative1 = 0x7f09065c;

    public static final int video_new_seekbar = 0x7f09065d;

    public static final int video_new_seekbar1 = 0x7f09065e;

    public static final int video_player = 0x7f09065f;

    public static final int video_quality_wrapper_area = 0x7f090660;

    public static final int view0 = 0x7f090661;

    public static final int view1 = 0x7f090662;

    public static final int view2 = 0x7f090663;

    public static final int view3 = 0x7f090664;

    public static final int view4 = 0x7f090665;

    public static final int viewDivider = 0x7f090666;

    /**
     * viewPager (0x667, 1639), view_pager (0x66f, 1647) and viewpager (0x678, 1656) are three
     * names for three different values.
     */
    public static final int viewPager = 0x7f090667;

    public static final int view_background = 0x7f090668;

    public static final int view_divder = 0x7f090669;

    public static final int view_loading_failed = 0x7f09066a;

    public static final int view_middle = 0x7f09066b;

    public static final int view_mode_parent = 0x7f09066c;

    public static final int view_offset_helper = 0x7f09066d;

    public static final int view_overlay = 0x7f09066e;

    public static final int view_pager = 0x7f09066f;

    public static final int view_player_bottom = 0x7f090670;

    public static final int view_proportion = 0x7f090671;

    public static final int view_select = 0x7f090672;

    public static final int view_stup = 0x7f090673;

    public static final int view_tips_parent = 0x7f090674;

    public static final int view_tree_lifecycle_owner = 0x7f090675;

    public static final int view_tree_saved_state_registry_owner = 0x7f090676;

    public static final int view_tree_view_model_store_owner = 0x7f090677;

    public static final int viewpager = 0x7f090678;

    public static final int visible = 0x7f090679;

    public static final int visible_removing_fragment_view_tag = 0x7f09067a;

    public static final int volumeLayout = 0x7f09067b;

    public static final int volume_image_tip = 0x7f09067c;

    public static final int volume_progressbar = 0x7f09067d;

    public static final int vpMusicMain = 0x7f09067e;

    public static final int vp_data = 0x7f09067f;

    public static final int vtfv_fixed = 0x7f090680;

    public static final int vvMediaPlayer = 0x7f090681;

    public static final int vvPriview = 0x7f090682;

    public static final int vvp_video = 0x7f090683;

    public static final int waiting_text = 0x7f090684;

    public static final int watermarkLayout = 0x7f090685;

    public static final int webView = 0x7f090686;

    public static final int wide = 0x7f090687;

    public static final int withText = 0x7f090688;

    public static final int withinBounds = 0x7f090689;

    /**
     * wrap (0x68a, 1674) sorts directly before wrap_content (0x68b, 1675) as its prefix. The
     * uppercase WRAP_CONTENT is a separate value at position 22.
     */
    public static final int wrap = 0x7f09068a;

    public static final int wrap_content = 0x7f09068b;

    public static final int yun_artist = 0x7f09068c;

    public static final int yun_sign = 0x7f09068d;

    public static final int zero_corner_chip = 0x7f09068e;

    /**
     * zoom_view is the last entry at 0x68f, that is 6 × 256 + 8 × 16 + 15 = 1679, which is
     * 2131297935 in decimal. With positions running without gaps from ALT at 0, the table holds
     * 1680 constants.
     */
    public static final int zoom_view = 0x7f09068f;

    //@formatter:on
}
