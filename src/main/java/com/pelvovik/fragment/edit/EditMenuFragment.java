/*
 * Drives the bottom menu of a video editor. A single fragment holds every second- and third-level
 * button row, shows at most one row at a time and forwards button taps to an OnEditMenuListener.
 * Its state is two ints, the current menu constant and the current level (1 to 4). onClickMenu
 * stores them, showMenu turns them into the visibility of the two scroll containers and the row
 * panels, and the cancel handlers walk the level back down. On view creation each row's gaps are
 * computed from the screen width and a measured button width, so onCreateView must set
 * mWidthPixels and mValue before initMenu runs. The host context supplies the scene and edit-mode
 * data through VideoHandlerListener and feeds playback positions back through
 * PreviewPositionListener.
 */
package com.pelvovik.fragment.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pelvovik.R;
import com.pelvovik.handler.edit.EditDataHandler;
import com.pelvovik.listener.OnEditMenuListener;
import com.pelvovik.listener.PreviewPositionListener;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.CollageInfo;
import com.pelvovik.model.VideoOb;
import com.pelvovik.mvp.model.SubtitleFragmentModel;
import com.pelvovik.ui.ReboundHScrollView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.base.lib.ui.ExtTextView;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;

import java.util.List;

/**
 * 编辑窗口 菜单界面
 */
public class EditMenuFragment extends BaseFragment implements View.OnClickListener, PreviewPositionListener {
    /**
     * Top icons for btn_volume_mute: setVolume uses mDrawableMute when the volume it reads is 0 or
     * below and mDrawable otherwise. initView gives both their bounds, because
     * setCompoundDrawables draws with whatever bounds a drawable already has.
     */
    private Drawable mDrawable, mDrawableMute;
    /**
     * Second-level menu ids, passed as the type argument of onClickMenu; showMenu maps each one to
     * exactly one row panel.
     */
    public static final int MENU_EDIT = 1;// 主菜单 -- 编辑
    public static final int MENU_AUDIO = 2;// 主菜单 -- 音频
    public static final int MENU_TEXT = 3;// 主菜单 -- 字幕
    public static final int MENU_PIP = 4;// 主菜单 -- 画中画
    public static final int MENU_EFFECT = 5;// 主菜单 -- 特效
    public static final int MENU_FILTER = 6;// 主菜单 -- 滤镜
    public static final int MENU_BACKGROUND = 7;// 主菜单 -- 背景
    public static final int MENU_PROPORTION = 8;// 主菜单 -- 比例
    public static final int MENU_WATERMARK = 9;// 主菜单 -- 水印
    public static final int MENU_DOODLE = 10;// 主菜单 -- 涂鸦

    /**
     * Third-level ids run from 51 to 62 and do not overlap the second-level ones (1 to 10).
     * onCancelThree maps each of them back to a second-level id. MENU_EFFECT_3, MENU_MASK_3 and
     * MENU_DOODLE_3 all show the same delete/copy panel.
     */
    public static final int MENU_SPEED_3 = 51;// 第三级菜单 -- 速度
    public static final int MENU_ANIM_3 = 52;// 第三级菜单 -- 动画
    public static final int MENU_EDIT_3 = 53;// 第三级菜单 -- 编辑
    public static final int MENU_TEXT_3 = 54;// 第三级菜单 -- 字幕
    public static final int MENU_STICKER_3 = 55;// 第三级菜单 -- 贴纸
    public static final int MENU_AUDIO_3 = 56;// 第三级菜单 -- 音频
    public static final int MENU_EFFECT_3 = 57;// 第三级菜单 -- 特效
    public static final int MENU_MASK_3 = 58;// 第三级菜单 -- 蒙版
    public static final int MENU_DOODLE_3 = 59;// 第三级菜单 -- 涂鸦
    public static final int MENU_PIP_3 = 60;// 第三级菜单 -- 画中画
    public static final int MENU_FILTER_3 = 61;// 第三级菜单 -- 滤镜
    public static final int MENU_VOLUME_3 = 62;// 第三级菜单 -- 音量

    /**
     * Lower bound for the left gap of the first button in every row. onCreateView sets it to what
     * CoreUtils.dip2px returns for 45. While it is still 0, the first gap equals the ordinary gap.
     */
    private int mValue = 0;
    /**
     * Smallest gap in pixels between buttons. It is used whenever a row's computed gap is smaller,
     * e.g. when the buttons together are wider than the screen and the formula gives a negative
     * number.
     */
    private int mPadding = 4;
    /**
     * Read once in onCreateView from CoreUtils.getMetrics(). Every spacing formula divides up
     * whatever width is left after the buttons.
     */
    private int mWidthPixels;// 屏幕宽度
    /**
     * Holds one of the MENU_ constants. The initial 0 matches none of them, so showMenu hides
     * every panel until a menu is chosen.
     */
    private int mCurrentMenu = 0;// 菜单类型
    /**
     * At 1, neither scroll container is switched. At 2, mHsvLevelTwo is shown. At 3 and 4,
     * mHsvLevelThree is shown; those two levels differ only in which cancel button is visible and
     * in where cancelling returns to.
     */
    private int mCurrentLevel = 1;// 菜单级别

    private ReboundHScrollView mHsvLevelTwo;// 二级菜单
    private ReboundHScrollView mHsvLevelThree;// 三级菜单
    /**
     * Only one of the three cancel buttons is visible at a time. onClickMenu and the cancel
     * handlers pick it by level, and onBackPressed clicks the one that matches mCurrentLevel.
     */
    private ImageView mBtnCancel2;// 取消二级菜单
    private ImageView mBtnCancel3;// 取消三级菜单
    private ImageView mBtnCancel4;// 取消四级菜单
    private ExtTextView mBtnVolumeMute;// 静音
    private ExtTextView mTvVolume;// 音量

    /**
     * Receives every user action. onMenu and onClick do nothing while it is null, apart from the
     * analytics call in onClick.
     */
    private OnEditMenuListener mListener;
    /**
     * Host context, cast in onAttach. It supplies the current scene and the EditDataHandler that
     * holds the edit mode, and it accepts this fragment's position-listener registration.
     */
    private VideoHandlerListener mHandleListener;

    /**
     * Panels of the second-level rows. showMenu hides all of them and all third-level panels
     * before making the one for mCurrentMenu visible.
     */
    private LinearLayout mLlMenuEdit;// 主菜单 -- 编辑
    private LinearLayout mLlMenuAudio;// 主菜单 -- 音频
    private LinearLayout mLlMenuText;// 主菜单 -- 字幕
    private LinearLayout mLlMenuPIP;// 主菜单 画中画
    private LinearLayout mLlMenuEffect;// 主菜单 特效
    private LinearLayout mLlMenuFilter;// 主菜单 滤镜
    private LinearLayout mLlMenuWatermark;// 主菜单 水印
    private LinearLayout mLlMenuDoodle;// 主菜单 涂鸦
    private LinearLayout mLlMenuBackground;// 主菜单 -- 背景
    private LinearLayout mLlMenuProportion;// 主菜单 -- 比例

    private LinearLayout mLlMenu3Speed;// 第三级菜单 -- 速度
    private LinearLayout mLlMenu3Anim;// 第三级菜单 -- 动画
    private LinearLayout mLlMenu3Edit;// 第三级菜单 -- 编辑
    private LinearLayout mLlMenu3Text;// 第三级菜单 -- 字幕
    private LinearLayout mLlMenu3Sticker;// 第三级菜单 -- 贴纸
    private LinearLayout mLlMenu3Audio;// 第三级菜单 --音频
    /**
     * Shared by MENU_EFFECT_3, MENU_MASK_3 and MENU_DOODLE_3. Its edit button is hidden when the
     * edit mode is 12.
     */
    private LinearLayout mLlMenu3DELAMDCOPY;// 第三级菜单 -- 删除复制
    private LinearLayout mLlMenu3PIP;// 第三级菜单 -- 画中画
    private LinearLayout mLlMenu3Filter;// 第三级菜单 -- 滤镜
    private LinearLayout mLlMenu3Volume;// 第三级菜单 -- 音量

    /**
     * 设置菜单编辑功能
     */
    private void editEnabled() {
        // Only the first media object of the current scene is read, so the scene must hold at
        // least one. An empty list makes get(0) throw IndexOutOfBoundsException.
        List<MediaObject> mediaObjects = mHandleListener.getCurrenScene().getAllMedia();
        MediaObject mediaObject = mediaObjects.get(0);
        // For an image clip the speed, volume, voice-change, reverse and freeze buttons are
        // disabled. Any other media type re-enables them, so a state left by a previous clip does
        // not carry over.
        if (mediaObject.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
            $(R.id.btn_speed).setEnabled(false);
            $(R.id.btn_volume).setEnabled(false);
            $(R.id.btn_voice_change).setEnabled(false);
            $(R.id.btn_upside_down).setEnabled(false);
            $(R.id.btn_freeze).setEnabled(false);
        } else {
            $(R.id.btn_speed).setEnabled(true);
            $(R.id.btn_volume).setEnabled(true);
            $(R.id.btn_voice_change).setEnabled(true);
            $(R.id.btn_upside_down).setEnabled(true);
            $(R.id.btn_freeze).setEnabled(true);
        }

        // The tag is cast to VideoOb; a tag of another type throws ClassCastException. btn_text is
        // enabled only when a tag exists with isExtPic equal to 1, and the four buttons below get
        // the opposite state. With no tag those four keep whatever state they had, e.g. one set by
        // editEnding.
        VideoOb video = (VideoOb) mediaObject.getTag();
        $(R.id.btn_text).setEnabled(video != null && video.isExtPic == 1);
        if (video != null) {
            $(R.id.btn_replace).setEnabled(video.isExtPic != 1);
            $(R.id.btn_filter).setEnabled(video.isExtPic != 1);
            $(R.id.btn_adjust).setEnabled(video.isExtPic != 1);
            $(R.id.btn_beauty).setEnabled(video.isExtPic != 1);
        }

    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Caches the containers, the cancel buttons and every row panel so that showMenu can
        // toggle them directly. mRoot must already be inflated when this runs.
        mHsvLevelTwo = $(R.id.hsv_level_two);
        mHsvLevelThree = $(R.id.hsv_level_three);
        mBtnCancel2 = ($(R.id.rb_cancel_2));
        mBtnCancel3 = ($(R.id.rb_cancel_3));
        mBtnCancel4 = ($(R.id.rb_cancel_4));
        mLlMenuEdit = $(R.id.ll_menu_edit);
        mLlMenuAudio = $(R.id.ll_menu_audio);
        mLlMenuText = $(R.id.ll_menu_text);
        mLlMenuPIP = $(R.id.ll_menu_pip);
        mLlMenuEffect = $(R.id.ll_menu_effect);
        mLlMenuFilter = $(R.id.ll_menu_filter);
        mLlMenuBackground = $(R.id.ll_menu_background);
        mLlMenuProportion = $(R.id.ll_menu_proportion);
        mLlMenuWatermark = $(R.id.ll_menu_watermark);
        mLlMenuDoodle = $(R.id.ll_menu_doodle);

        mLlMenu3Speed = $(R.id.ll_menu3_speed);
        mLlMenu3Anim = $(R.id.ll_menu3_anim);
        mLlMenu3Edit = $(R.id.ll_menu3_edit);
        mLlMenu3Text = $(R.id.ll_menu3_text);
        mLlMenu3Sticker = $(R.id.ll_menu3_sticker);
        mLlMenu3Audio = $(R.id.ll_menu3_audio);
        mLlMenu3DELAMDCOPY = $(R.id.ll_menu3_del_copy);
        mLlMenu3PIP = $(R.id.ll_menu3_pip);
        mLlMenu3Filter = $(R.id.ll_menu3_filter);
        mLlMenu3Volume = $(R.id.ll_menu3_volume);

        mBtnVolumeMute = $(R.id.btn_volume_mute);
        mTvVolume = $(R.id.tv_volume);
        // Each drawable is bounded to its minimum size once here. After that, setVolume only swaps
        // them with setCompoundDrawables, which relies on existing bounds.
        mDrawableMute = mContext.getResources().getDrawable(R.drawable.ic_volume_mute);
        mDrawableMute.setBounds(0, 0, mDrawableMute
                .getMinimumWidth(), mDrawableMute.getMinimumHeight());
        mDrawable = mContext.getResources().getDrawable(R.drawable.ic_volume_n);
        mDrawable.setBounds(0, 0, mDrawable
                .getMinimumWidth(), mDrawable.getMinimumHeight());

        // Only the three cancel buttons use this fragment as their click listener here. The row
        // buttons are not registered in this class; their ids are handled by the public onMenu.
        mBtnCancel2.setOnClickListener(this);
        mBtnCancel3.setOnClickListener(this);
        mBtnCancel4.setOnClickListener(this);
    }

    /**
     * 初始化菜单管理
     */
    private void initMenu() {
        // Runs each row's spacing pass once. menu3DelAndCopy starts with the three-button layout;
        // showMenu recomputes it whenever that panel is shown.
        menuEdit();
        menuAudio();
        menuText();
        menuPIP();
        menuWatermark();
        menuEffect();
        menuDoodle();
        menuFilter();
        menuBackground();
        menuProportion();

        menu3Speed();
        menu3Anim();
        menu3Edit();
        menu3Text();
        menu3Sticker();
        menu3Audio();
        menu3DelAndCopy(true);
        menu3PIP();
        menu3Filter();
        menu3Volume();
    }

    /**
     * 编辑菜单
     */
    private void menuEdit() {
        // measure(0, 0) passes an UNSPECIFIED spec of size 0 for both axes, so the button reports
        // its natural width before any layout pass. The width of btn_split is then used for every
        // button in the row.
        $(R.id.btn_split).measure(0, 0);
        int btnWidth = $(R.id.btn_split).getMeasuredWidth();
        // The width left after 18 buttons is spread over 19 gaps. With a 1080 px screen and 150 px
        // buttons this gives (1080 - 2700) / 19 = -85, so max(mPadding, -85) yields 4 px and the
        // row is wider than the screen. With 40 px buttons it gives (1080 - 720) / 19 = 18.
        int space = (mWidthPixels - btnWidth * 18) / 19;
        int padding = Math.max(mPadding, space);
        // The first button's gap is at least mValue. For example, with padding 18 and mValue 135,
        // the row starts 135 px in while the other buttons sit 18 px apart.
        int paddingLeft = Math.max(padding, mValue);
        // This row uses left padding inside each button rather than a layout margin, so each gap
        // becomes part of the button that follows it.
        $(R.id.btn_split).setPadding(paddingLeft, 0, 0, 0);
        $(R.id.btn_transition).setPadding(padding, 0, 0, 0);
        $(R.id.btn_speed).setPadding(padding, 0, 0, 0);
        $(R.id.btn_volume).setPadding(padding, 0, 0, 0);
        $(R.id.btn_anim).setPadding(padding, 0, 0, 0);
        $(R.id.btn_delete).setPadding(padding, 0, 0, 0);
        $(R.id.btn_keyframe).setPadding(padding, 0, 0, 0);
        $(R.id.btn_edit).setPadding(padding, 0, 0, 0);
        $(R.id.btn_switch_pip).setPadding(padding, 0, 0, 0);
        $(R.id.btn_replace).setPadding(padding, 0, 0, 0);
        $(R.id.btn_filter).setPadding(padding, 0, 0, 0);
        $(R.id.btn_adjust).setPadding(padding, 0, 0, 0);
        $(R.id.btn_alpha).setPadding(padding, 0, 0, 0);
        $(R.id.btn_mask).setPadding(padding, 0, 0, 0);
        $(R.id.btn_beauty).setPadding(padding, 0, 0, 0);
        $(R.id.btn_voice_change).setPadding(padding, 0, 0, 0);
        $(R.id.btn_copy).setPadding(padding, 0, 0, 0);
        $(R.id.btn_upside_down).setPadding(padding, 0, 0, 0);
        $(R.id.btn_freeze).setPadding(padding, 0, 0, 0);
        $(R.id.btn_text).setPadding(padding, 0, 0, 0);
    }

    /**
     * 音频菜单
     */
    private void menuAudio() {
        $(R.id.btn_music_many).measure(0, 0);
        int btnWidth = $(R.id.btn_music_many).getMeasuredWidth();
        // Same formula with 5 widths and 6 gaps: a 1080 px screen with 150 px buttons gives (1080
        // - 750) / 6 = 55 px.
        int space = (mWidthPixels - btnWidth * 5) / 6;
        int padding = Math.max(mPadding, space);
        int paddingLeft = Math.max(padding, mValue);

        // The margin is set on the existing params object and written back with setLayoutParams,
        // which requests a new layout. The cast requires the button's parent to be a LinearLayout;
        // otherwise it throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_music_many).getLayoutParams();
        layoutParams.setMargins(paddingLeft, 0, 0, 0);
        $(R.id.btn_music_many).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_sound_effects).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_sound_effects).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_kadian).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_kadian).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_audio).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_audio).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_voice_volume).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_voice_volume).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_extract_music).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_extract_music).setLayoutParams(layoutParams);
    }

    /**
     * 字幕菜单
     */
    private void menuText() {
        $(R.id.btn_sticker).measure(0, 0);
        int btnWidth = $(R.id.btn_sticker).getMeasuredWidth();
        // Four widths and five gaps. btn_sticker is the button measured, but btn_new_text takes
        // the leading gap.
        int space = (mWidthPixels - btnWidth * 4) / 5;
        int padding = Math.max(mPadding, space);
        int paddingLeft = Math.max(padding, mValue);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_new_text).getLayoutParams();
        layoutParams.setMargins(paddingLeft, 0, 0, 0);
        $(R.id.btn_new_text).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_identify_subtitles).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_identify_subtitles).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_identify_lyrics).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_identify_lyrics).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_sticker).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_sticker).setLayoutParams(layoutParams);
    }

    /**
     * 画中画菜单
     */
    private void menuPIP() {
        $(R.id.btn_new_pip).measure(0, 0);
        int btnWidth = $(R.id.btn_new_pip).getMeasuredWidth();
        // With a single button, half of the remaining width goes to its left margin. For example,
        // (1080 - 200) / 2 = 440 px, which centres a 200 px button on a 1080 px screen; the margin
        // is raised to mValue if it is smaller.
        int space = (mWidthPixels - btnWidth * 1) / 2;
        int padding = Math.max(mPadding, space);
        padding = Math.max(padding, mValue);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_new_pip).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_new_pip).setLayoutParams(layoutParams);
    }

    /**
     * 特效菜单
     */
    private void menuEffect() {
        $(R.id.btn_effects).measure(0, 0);
        int btnWidth = $(R.id.btn_effects).getMeasuredWidth();
        // Same one-button centring as menuPIP, applied to btn_effects.
        int space = (mWidthPixels - btnWidth * 1) / 2;
        int padding = Math.max(mPadding, space);
        padding = Math.max(padding, mValue);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_effects).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_effects).setLayoutParams(layoutParams);
    }

    /**
     * 涂鸦菜单
     */
    private void menuDoodle() {
        $(R.id.btn_doodle).measure(0, 0);
        int btnWidth = $(R.id.btn_doodle).getMeasuredWidth();
        // Same one-button centring as menuPIP, applied to btn_doodle.
        int space = (mWidthPixels - btnWidth * 1) / 2;
        int padding = Math.max(mPadding, space);
        padding = Math.max(padding, mValue);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_doodle).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_doodle).setLayoutParams(layoutParams);
    }

    /**
     * 滤镜菜单
     */
    private void menuFilter() {
        $(R.id.btn_new_filter).measure(0, 0);
        int btnWidth = $(R.id.btn_new_filter).getMeasuredWidth();
        // Two widths and three gaps. For example, (1080 - 600) / 3 = 160 px before and between 300
        // px buttons.
        int space = (mWidthPixels - btnWidth * 2) / 3;
        int padding = Math.max(mPadding, space);
        int paddingLeft = Math.max(padding, mValue);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_new_filter).getLayoutParams();
        layoutParams.setMargins(paddingLeft, 0, 0, 0);
        $(R.id.btn_new_filter).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_new_adjust).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_new_adjust).setLayoutParams(layoutParams);
    }

    /**
     * 水印菜单
     */
    private void menuWatermark() {
        $(R.id.btn_add_watermark).measure(0, 0);
        int btnWidth = $(R.id.btn_add_watermark).getMeasuredWidth();
        // Three widths and four gaps. btn_add_watermark sits in a LinearLayout, while the next two
        // buttons are cast differently below.
        int space = (mWidthPixels - btnWidth * 3) / 4;
        int padding = Math.max(mPadding, space);
        int paddingLeft = Math.max(padding, mValue);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_add_watermark).getLayoutParams();
        layoutParams.setMargins(paddingLeft, 0, 0, 0);
        $(R.id.btn_add_watermark).setLayoutParams(layoutParams);
        // btn_mosaic and btn_watermark have RelativeLayout.LayoutParams, so they are cast to that
        // type. Setting the left margin works the same way as for the LinearLayout children.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) $(R.id.btn_mosaic).getLayoutParams();
        layoutParams1.setMargins(padding, 0, 0, 0);
        $(R.id.btn_mosaic).setLayoutParams(layoutParams1);
        layoutParams1 = (RelativeLayout.LayoutParams) $(R.id.btn_watermark).getLayoutParams();
        layoutParams1.setMargins(padding, 0, 0, 0);
        $(R.id.btn_watermark).setLayoutParams(layoutParams1);
    }

    /**
     * 背景菜单
     */
    private void menuBackground() {
        $(R.id.btn_canvas_color).measure(0, 0);
        int btnWidth = $(R.id.btn_canvas_color).getMeasuredWidth();
        // Three widths and four gaps, measured on btn_canvas_color: 1080 px with 200 px buttons
        // gives (1080 - 600) / 4 = 120 px.
        int space = (mWidthPixels - btnWidth * 3) / 4;
        int padding = Math.max(mPadding, space);
        int paddingLeft = Math.max(padding, mValue);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_canvas_color).getLayoutParams();
        layoutParams.setMargins(paddingLeft, 0, 0, 0);
        $(R.id.btn_canvas_color).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_canvas_style).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_canvas_style).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_canvas_blurry).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_canvas_blurry).setLayoutParams(layoutParams);
    }

    /**
     * 比例菜单
     */
    private void menuProportion() {
        // This row does not measure a view. Each button is taken to be the width CoreUtils.dip2px
        // returns for 56, with six buttons and seven gaps. rl_original takes the leading gap;
        // onClickProportion treats rl_original, btn_original and tv_original as one choice.
        int btnWidth = CoreUtils.dip2px(getContext(), 56);
        int space = (mWidthPixels - btnWidth * 6) / 7;
        int padding = Math.max(mPadding, space);
        int paddingLeft = Math.max(padding, mValue);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) $(R.id.rl_original).getLayoutParams();
        layoutParams.setMargins(paddingLeft, 0, 0, 0);
        $(R.id.rl_original).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_9_16).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_9_16).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_3_4).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_3_4).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_1_1).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_1_1).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_4_3).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_4_3).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_16_9).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_16_9).setLayoutParams(layoutParams);
    }

    /**
     * 第三级菜单 -- 速度
     */
    private void menu3Speed() {
        $(R.id.btn_speed_conventional).measure(0, 0);
        int btnWidth = $(R.id.btn_speed_conventional).getMeasuredWidth();
        // Two widths and three gaps, measured on btn_speed_conventional, which also takes the
        // leading gap.
        int space = (mWidthPixels - btnWidth * 2) / 3;
        int padding = Math.max(mPadding, space);
        int paddingLeft = Math.max(padding, mValue);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_speed_conventional).getLayoutParams();
        layoutParams.setMargins(paddingLeft, 0, 0, 0);
        $(R.id.btn_speed_conventional).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_speed_curve).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_speed_curve).setLayoutParams(layoutParams);
    }

    /**
     * 第三级菜单 -- 动画
     */
    private void menu3Anim() {
        $(R.id.btn_anim_in).measure(0, 0);
        int btnWidth = $(R.id.btn_anim_in).getMeasuredWidth();
        // Three widths and four gaps, measured on btn_anim_in, which starts the row.
        int space = (mWidthPixels - btnWidth * 3) / 4;
        int padding = Math.max(mPadding, space);
        int paddingLeft = Math.max(padding, mValue);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_anim_in).getLayoutParams();
        layoutParams.setMargins(paddingLeft, 0, 0, 0);
        $(R.id.btn_anim_in).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_anim_out).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_anim_out).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_anim_group).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_anim_group).setLayoutParams(layoutParams);
    }

    /**
     * 第三级菜单 -- 编辑
     */
    private void menu3Edit() {
        $(R.id.btn_edit_mirror_h).measure(0, 0);
        int btnWidth = $(R.id.btn_edit_mirror_h).getMeasuredWidth();
        // Four widths and five gaps. btn_edit_mirror_h is measured, but btn_edit_rotate takes the
        // leading gap.
        int space = (mWidthPixels - btnWidth * 4) / 5;
        int padding = Math.max(mPadding, space);
        int paddingLeft = Math.max(padding, mValue);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_edit_rotate).getLayoutParams();
        layoutParams.setMargins(paddingLeft, 0, 0, 0);
        $(R.id.btn_edit_rotate).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_edit_mirror_h).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_edit_mirror_h).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_edit_mirror_v).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_edit_mirror_v).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_edit_crop).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_edit_crop).setLayoutParams(layoutParams);
    }

    /**
     * 第三级菜单 -- 字幕
     */
    private void menu3Text() {
        $(R.id.btn_text_keyframe).measure(0, 0);
        int btnWidth = $(R.id.btn_text_keyframe).getMeasuredWidth();
        // Seven widths and eight gaps enter the formula. btn_text_keyframe gets the leading gap
        // and every following button gets padding.
        int space = (mWidthPixels - btnWidth * 7) / 8;
        int padding = Math.max(mPadding, space);
        int paddingLeft = Math.max(padding, mValue);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_text_keyframe).getLayoutParams();
        layoutParams.setMargins(paddingLeft, 0, 0, 0);
        $(R.id.btn_text_keyframe).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_text_copy).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_text_copy).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_text_style).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_text_style).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_text_color).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_text_color).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_text_flower).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_text_flower).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_text_align).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_text_align).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_text_delete).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_text_delete).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_text_anim).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_text_anim).setLayoutParams(layoutParams);
    }

    /**
     * 第三级菜单 -- 贴纸
     */
    private void menu3Sticker() {
        $(R.id.btn_sticker_edit).measure(0, 0);
        int btnWidth = $(R.id.btn_sticker_edit).getMeasuredWidth();
        // Four widths and five gaps, measured on btn_sticker_edit, which starts the row.
        int space = (mWidthPixels - btnWidth * 4) / 5;
        int padding = Math.max(mPadding, space);
        int paddingLeft = Math.max(padding, mValue);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_sticker_edit).getLayoutParams();
        layoutParams.setMargins(paddingLeft, 0, 0, 0);
        $(R.id.btn_sticker_edit).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_sticker_keyframe).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_sticker_keyframe).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_sticker_copy).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_sticker_copy).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_sticker_delete).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_sticker_delete).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_sticker_split).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_sticker_split).setLayoutParams(layoutParams);
    }

    /**
     * 第三级菜单 -- 音频
     */
    private void menu3Audio() {
        $(R.id.btn_audio_volume).measure(0, 0);
        int btnWidth = $(R.id.btn_audio_volume).getMeasuredWidth();
        // Seven widths and eight gaps, measured on btn_audio_volume. btn_audio_change is laid out
        // here even though soundChanger can hide it later, and the gaps are not recomputed when
        // that happens.
        int space = (mWidthPixels - btnWidth * 7) / 8;
        int padding = Math.max(mPadding, space);
        int paddingLeft = Math.max(padding, mValue);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_audio_volume).getLayoutParams();
        layoutParams.setMargins(paddingLeft, 0, 0, 0);
        $(R.id.btn_audio_volume).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_audio_dilute).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_audio_dilute).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_audio_split).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_audio_split).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_audio_delete).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_audio_delete).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_audio_change).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_audio_change).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_audio_speed).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_audio_speed).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_audio_copy).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_audio_copy).setLayoutParams(layoutParams);
    }

    /**
     * 第三级菜单 --  删除复制
     *
     * @param type true 显示编辑按钮
     */
    private void menu3DelAndCopy(boolean type) {
        // size counts the buttons actually shown: 3 with the edit button, 2 without. With 1080 px
        // and 150 px buttons this gives (1080 - 450) / 4 = 157 px for three buttons and (1080 -
        // 300) / 3 = 260 px for two.
        int size = 2;
        if (type)
            size = 3;
        $(R.id.btn_edit3).measure(0, 0);
        int btnWidth = $(R.id.btn_edit3).getMeasuredWidth();
        int space = (mWidthPixels - btnWidth * size) / (size + 1);
        int padding = Math.max(mPadding, space);
        int paddingLeft = Math.max(padding, mValue);

        LinearLayout.LayoutParams layoutParams;
        // The first visible button gets paddingLeft: edit when it is shown, copy otherwise. In the
        // three-button case copy falls back to the ordinary gap. Delete always follows with the
        // ordinary gap.
        if (type) {
            layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_edit3).getLayoutParams();
            layoutParams.setMargins(paddingLeft, 0, 0, 0);
            $(R.id.btn_edit3).setLayoutParams(layoutParams);
            layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_copy3).getLayoutParams();
            layoutParams.setMargins(padding, 0, 0, 0);
            $(R.id.btn_copy3).setLayoutParams(layoutParams);
        } else {
            layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_copy3).getLayoutParams();
            layoutParams.setMargins(paddingLeft, 0, 0, 0);
            $(R.id.btn_copy3).setLayoutParams(layoutParams);

        }

        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_delete3).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_delete3).setLayoutParams(layoutParams);
    }

    /**
     * 第三级菜单 -- 画中画
     */
    private void menu3PIP() {
        $(R.id.btn_pip_split).measure(0, 0);
        int btnWidth = $(R.id.btn_pip_split).getMeasuredWidth();
        // Nineteen widths and twenty gaps, applied as padding inside each button as in menuEdit.
        // With 150 px buttons on a 1080 px screen the gap is negative, so every gap becomes
        // mPadding (4 px).
        int space = (mWidthPixels - btnWidth * 19) / 20;
        int padding = Math.max(mPadding, space);
        int paddingLeft = Math.max(padding, mValue);

        $(R.id.btn_pip_split).setPadding(paddingLeft, 0, 0, 0);
        $(R.id.btn_pip_speed).setPadding(padding, 0, 0, 0);
        $(R.id.btn_pip_keyframe).setPadding(padding, 0, 0, 0);
        $(R.id.btn_pip_volume).setPadding(padding, 0, 0, 0);
        $(R.id.btn_pip_mixed).setPadding(padding, 0, 0, 0);
        $(R.id.btn_pip_cutout).setPadding(padding, 0, 0, 0);
        $(R.id.btn_pip_mask).setPadding(padding, 0, 0, 0);
        $(R.id.btn_pip_delete).setPadding(padding, 0, 0, 0);
        $(R.id.btn_pip_anim).setPadding(padding, 0, 0, 0);
        $(R.id.btn_pip_level).setPadding(padding, 0, 0, 0);
        $(R.id.btn_pip_edit).setPadding(padding, 0, 0, 0);
        $(R.id.btn_pip_switch).setPadding(padding, 0, 0, 0);
        $(R.id.btn_pip_replace).setPadding(padding, 0, 0, 0);
        $(R.id.btn_pip_filter).setPadding(padding, 0, 0, 0);
        $(R.id.btn_pip_adjust).setPadding(padding, 0, 0, 0);
        $(R.id.btn_pip_alpha).setPadding(padding, 0, 0, 0);
        $(R.id.btn_pip_beauty).setPadding(padding, 0, 0, 0);
        $(R.id.btn_pip_copy).setPadding(padding, 0, 0, 0);
        $(R.id.btn_pip_upside_down).setPadding(padding, 0, 0, 0);
        $(R.id.btn_pip_freeze).setPadding(padding, 0, 0, 0);
    }

    /**
     * 第三级菜单 -- 滤镜
     */
    private void menu3Filter() {
        $(R.id.btn_filter3_delete).measure(0, 0);
        int btnWidth = $(R.id.btn_filter3_delete).getMeasuredWidth();
        // btn_filter3 and btn_adjust3 both get the leading gap because editFilterThree shows only
        // one of them at a time. Whichever is visible starts the row, and btn_filter3_delete
        // follows with the ordinary gap.
        int space = (mWidthPixels - btnWidth * 2) / 3;
        int padding = Math.max(mPadding, space);
        int paddingLeft = Math.max(padding, mValue);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_filter3).getLayoutParams();
        layoutParams.setMargins(paddingLeft, 0, 0, 0);
        $(R.id.btn_filter3).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_adjust3).getLayoutParams();
        layoutParams.setMargins(paddingLeft, 0, 0, 0);
        $(R.id.btn_adjust3).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_filter3_delete).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_filter3_delete).setLayoutParams(layoutParams);
    }

    /**
     * 第三级菜单 ---  音量
     */
    private void menu3Volume() {
        $(R.id.btn_volume_volume).measure(0, 0);
        int btnWidth = $(R.id.btn_volume_volume).getMeasuredWidth();
        // Three widths and four gaps, measured on btn_volume_volume. rl_volume and btn_volume_mute
        // both get paddingLeft, and btn_volume_voice gets the ordinary gap.
        int space = (mWidthPixels - btnWidth * 3) / 4;
        int padding = Math.max(mPadding, space);
        int paddingLeft = Math.max(padding, mValue);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) $(R.id.rl_volume).getLayoutParams();
        layoutParams.setMargins(paddingLeft, 0, 0, 0);
        $(R.id.rl_volume).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_volume_mute).getLayoutParams();
        layoutParams.setMargins(paddingLeft, 0, 0, 0);
        $(R.id.btn_volume_mute).setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) $(R.id.btn_volume_voice).getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        $(R.id.btn_volume_voice).setLayoutParams(layoutParams);
    }

    /**
     * 一级菜单点击事件
     *
     * @param type    MENU
     * @param current 菜单级别 CURRENT
     */
    public void onClickMenu(int type, int current) {
        // The state is stored before the null check, so a call made before onCreateView is not
        // lost: onCreateView replays onClickMenu(mCurrentMenu, mCurrentLevel) once the views
        // exist.
        mCurrentMenu = type;
        mCurrentLevel = current;

        // mLlMenuEdit stays null until initView runs, so it marks whether the views exist yet.
        if (mLlMenuEdit == null)
            return;

        showMenu();

        // Level 3 shows cancel 3 and level 4 shows cancel 4. Any other level, including 1 or an
        // out-of-range value, shows cancel 2.
        if (current == 3) {
            mBtnCancel2.setVisibility(View.GONE);
            mBtnCancel3.setVisibility(View.VISIBLE);
            mBtnCancel4.setVisibility(View.GONE);
        } else if (current == 4) {
            mBtnCancel2.setVisibility(View.GONE);
            mBtnCancel3.setVisibility(View.GONE);
            mBtnCancel4.setVisibility(View.VISIBLE);
        } else {
            mBtnCancel2.setVisibility(View.VISIBLE);
            mBtnCancel3.setVisibility(View.GONE);
            mBtnCancel4.setVisibility(View.GONE);
        }
    }

    /**
     * 单独点击菜单，显示为二级菜单
     *
     * @param menu 菜单ID
     */
    public void onClickMenu(int menu) {
        // Shortcut for a second-level row: onClickMenu(MENU_AUDIO) is the same as
        // onClickMenu(MENU_AUDIO, 2).
        onClickMenu(menu, 2);
    }

    /**
     * 按当前菜单类型和级别显示菜单
     */
    private void showMenu() {
        // At level 1, or any value other than 2 to 4, both containers keep their current
        // visibility. Levels 3 and 4 share mHsvLevelThree.
        if (mCurrentLevel == 2) {
            mHsvLevelTwo.setVisibility(View.VISIBLE);
            mHsvLevelThree.setVisibility(View.GONE);
        } else if (mCurrentLevel == 3) {
            mHsvLevelTwo.setVisibility(View.GONE);
            mHsvLevelThree.setVisibility(View.VISIBLE);
        } else if (mCurrentLevel == 4) {
            mHsvLevelTwo.setVisibility(View.GONE);
            mHsvLevelThree.setVisibility(View.VISIBLE);
        }
        // Every panel is hidden first so the previous row never stays visible beside the new one.
        // A mCurrentMenu that matches no branch below leaves all panels hidden.
        mLlMenuEdit.setVisibility(View.GONE);
        mLlMenuAudio.setVisibility(View.GONE);
        mLlMenuText.setVisibility(View.GONE);
        mLlMenuPIP.setVisibility(View.GONE);
        mLlMenuEffect.setVisibility(View.GONE);
        mLlMenuFilter.setVisibility(View.GONE);
        mLlMenuBackground.setVisibility(View.GONE);
        mLlMenuProportion.setVisibility(View.GONE);
        mLlMenuWatermark.setVisibility(View.GONE);
        mLlMenuDoodle.setVisibility(View.GONE);
        mLlMenu3Speed.setVisibility(View.GONE);
        mLlMenu3Anim.setVisibility(View.GONE);
        mLlMenu3Edit.setVisibility(View.GONE);
        mLlMenu3Text.setVisibility(View.GONE);
        mLlMenu3Sticker.setVisibility(View.GONE);
        mLlMenu3Audio.setVisibility(View.GONE);
        mLlMenu3DELAMDCOPY.setVisibility(View.GONE);
        mLlMenu3PIP.setVisibility(View.GONE);
        mLlMenu3Filter.setVisibility(View.GONE);
        mLlMenu3Volume.setVisibility(View.GONE);
        if (mCurrentMenu == MENU_EDIT) {// 主菜单 -- 编辑
            // Enabled states are recomputed every time the edit row is shown, which reads the
            // scene's first media object (see editEnabled).
            editEnabled();
            mLlMenuEdit.setVisibility(View.VISIBLE);
        } else if (mCurrentMenu == MENU_AUDIO) {// 主菜单 -- 音频
            mLlMenuAudio.setVisibility(View.VISIBLE);
        } else {
            // Reached for every menu except edit and audio, including the initial 0.
            // mHandleListener must therefore be set by onAttach before those menus are shown.
            EditDataHandler editDataHandler = mHandleListener.getParamHandler();
            if (mCurrentMenu == MENU_TEXT) {// 主菜单 -- 字幕
                // The two AI buttons are enabled only when SubtitleFragmentModel.isVoiceEnable()
                // is true and the handler does not hide AI identification; each then follows its
                // own flag. Otherwise both are disabled.
                if (SubtitleFragmentModel.isVoiceEnable() && !editDataHandler.isHideAIIdentify()) {
                    $(R.id.btn_identify_subtitles).setEnabled(editDataHandler.isShowAISubtitle());
                    $(R.id.btn_identify_lyrics).setEnabled(editDataHandler.isShowAILyrics());
                } else {
                    $(R.id.btn_identify_subtitles).setEnabled(false);
                    $(R.id.btn_identify_lyrics).setEnabled(false);
                }
                mLlMenuText.setVisibility(View.VISIBLE);
            } else if (mCurrentMenu == MENU_PIP) {// 主菜单 -- 画中画
                mLlMenuPIP.setVisibility(View.VISIBLE);
            } else if (mCurrentMenu == MENU_EFFECT) {// 主菜单 -- 特效
                mLlMenuEffect.setVisibility(View.VISIBLE);
            } else if (mCurrentMenu == MENU_FILTER) {// 主菜单 -- 滤镜
                mLlMenuFilter.setVisibility(View.VISIBLE);
            } else if (mCurrentMenu == MENU_BACKGROUND) {// 主菜单 -- 背景
                mLlMenuBackground.setVisibility(View.VISIBLE);
            } else if (mCurrentMenu == MENU_PROPORTION) {// 主菜单 -- 比例
                mLlMenuProportion.setVisibility(View.VISIBLE);
            } else if (mCurrentMenu == MENU_WATERMARK) {// 主菜单 -- 水印
                mLlMenuWatermark.setVisibility(View.VISIBLE);
            } else if (mCurrentMenu == MENU_DOODLE) {// 主菜单 -- 涂鸦
                mLlMenuDoodle.setVisibility(View.VISIBLE);
            } else if (mCurrentMenu == MENU_SPEED_3) {// 第三级菜单 -- 速度
                mLlMenu3Speed.setVisibility(View.VISIBLE);
            } else if (mCurrentMenu == MENU_ANIM_3) {// 第三级菜单 -- 动画
                mLlMenu3Anim.setVisibility(View.VISIBLE);
            } else if (mCurrentMenu == MENU_EDIT_3) {// 第三级菜单 -- 编辑
                mLlMenu3Edit.setVisibility(View.VISIBLE);
            } else if (mCurrentMenu == MENU_TEXT_3) {// 第三级菜单 -- 字幕
                mLlMenu3Text.setVisibility(View.VISIBLE);
            } else if (mCurrentMenu == MENU_STICKER_3) {// 第三级菜单 -- 贴纸
                mLlMenu3Sticker.setVisibility(View.VISIBLE);
            } else if (mCurrentMenu == MENU_AUDIO_3) {// 第三级菜单 -- 音频
                mLlMenu3Audio.setVisibility(View.VISIBLE);
            } else if (mCurrentMenu == MENU_EFFECT_3 || mCurrentMenu == MENU_MASK_3 || mCurrentMenu == MENU_DOODLE_3) {// 第三级菜单 --  删除复制
                mLlMenu3DELAMDCOPY.setVisibility(View.VISIBLE);
                int mode = editDataHandler.getEditMode();
                if (mode == 12) {
                    menu3DelAndCopy(false);
                    $(R.id.btn_edit3).setVisibility(View.GONE);
                } else {
                    menu3DelAndCopy(true);
                    $(R.id.btn_edit3).setVisibility(View.VISIBLE);
                }
            } else if (mCurrentMenu == MENU_PIP_3) {// 第三级菜单 -- 画中画
                mLlMenu3PIP.setVisibility(View.VISIBLE);
            } else if (mCurrentMenu == MENU_FILTER_3) {// 第三级菜单 -- 滤镜
                mLlMenu3Filter.setVisibility(View.VISIBLE);
            } else if (mCurrentMenu == MENU_VOLUME_3) {// 第三级菜单 -- 音量
                mLlMenu3Volume.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 第三级菜单 动画 点击事件
     */
    private void onClickAnim(int menu) {
        // Each onClick helper compares the id only against its own buttons and ignores all others,
        // which lets onMenu pass any id to all of them.
        if (menu == R.id.btn_anim_in) {// 入场动画
            mListener.onInAnim();
        } else if (menu == R.id.btn_anim_out) {// 退场动画
            mListener.onOutAnim();
        } else if (menu == R.id.btn_anim_group) {// 组合动画
            mListener.onGroupAnim();
        }
    }

    /**
     * 音频菜单 点击事件
     */
    private void onClickAudio(int menu) {
        if (menu == R.id.btn_music) {// 音乐
            mListener.onMusic();
        } else if (menu == R.id.btn_sound_effects) {// 音效
            mListener.onSoundEffects();
        } else if (menu == R.id.btn_voice_volume) {// 音量
            mListener.onVolume();
        } else if (menu == R.id.btn_music_many) {// 多轨音乐
            mListener.onMusicMany();
        } else if (menu == R.id.btn_kadian) {// 卡点
            mListener.onKadian();
        } else if (menu == R.id.btn_extract_music) {// 提取音乐
            mListener.onExtractMusic();
        } else if (menu == R.id.btn_sound_changer) {// 变声
            mListener.onVoiceChanger();
        } else if (menu == R.id.btn_audio) {// 音频
            mListener.onAudio();
        } else if (menu == R.id.btn_audio_volume) {// 音量
            // btn_audio_volume and btn_voice_volume both end in onVolume. btn_audio_change and
            // btn_sound_changer both end in onVoiceChanger.
            mListener.onVolume();
        } else if (menu == R.id.btn_audio_dilute) {// 渐变
            mListener.onAudioDilute();
        } else if (menu == R.id.btn_audio_split) {// 分割
            mListener.onSplit();
        } else if (menu == R.id.btn_audio_delete) {// 删除
            mListener.onDelete();
        } else if (menu == R.id.btn_audio_change) {// 变声
            mListener.onVoiceChanger();
        } else if (menu == R.id.btn_audio_speed) {// 变速
            mListener.onSpeedConventional();
        } else if (menu == R.id.btn_audio_copy) {// 复制
            mListener.onCopy();
        }
    }

    /**
     * 二级菜单 点击事件
     */
    private void onClickText(int menu) {
        if (menu == R.id.btn_new_text) {// 新建字幕
            mListener.onNewText();
        } else if (menu == R.id.btn_identify_subtitles) {// 识别字幕
            mListener.onIdentifySubtitles();
        } else if (menu == R.id.btn_identify_lyrics) {// 识别歌词
            mListener.onIdentifyLyrics();
        } else if (menu == R.id.btn_sticker) {// 贴纸
            // btn_sticker sits in the subtitle row but calls onNewSticker.
            mListener.onNewSticker();
        }
    }

    /**
     * 二级菜单 点击事件
     */
    private void onClickPIP(int menu) {
        if (menu == R.id.btn_new_pip) {// 新建画中画
            mListener.onNewPIP();
        }
    }

    /**
     * 二级菜单 点击事件
     */
    private void onClickWatermark(int menu) {
        if (menu == R.id.btn_add_watermark) {// 添加水印
            mListener.onAddWatermark();
        } else if (menu == R.id.btn_mosaic) {// 马赛克
            mListener.onMosaic();
        } else if (menu == R.id.btn_watermark) {// 删除水印
            mListener.onDeleteWatermark();
        }
    }

    /**
     * 二级菜单 点击事件
     */
    private void onClickEffect(int menu) {
        if (menu == R.id.btn_effects) {// 特效
            mListener.onNewEffect();
        }
    }

    /**
     * 二级菜单 点击事件
     */
    private void onClickDoodle(int menu) {
        if (menu == R.id.btn_doodle) {// 涂鸦
            mListener.onNewDoodle();
        }
    }

    /**
     * 二级菜单 点击事件
     */
    private void onClickFilter(int menu) {
        if (menu == R.id.btn_new_filter) {// 新建滤镜
            mListener.onNewFilter();
        } else if (menu == R.id.btn_new_adjust) {// 新建调节
            mListener.onNewAdjust();
        }
    }

    /**
     * 第三级菜单 音量 点击事件
     */
    private void onClickVolume(int menu) {
        if (menu == R.id.btn_volume_volume) {// 音量
            mListener.onVolume();
        } else if (menu == R.id.btn_volume_mute) {// 静音
            // setVolume then re-reads the mix factor so the icon and number follow whatever onMute
            // changed.
            mListener.onMute();
            setVolume();
        } else if (menu == R.id.btn_volume_voice) {// 变声
            mListener.onVoiceChanger();
        }
    }

    /**
     * 第三级菜单 速度 点击事件
     */
    private void onClickSpeed(int menu) {
        if (menu == R.id.btn_speed_conventional) {// 常规变速
            mListener.onSpeedConventional();
        } else if (menu == R.id.btn_speed_curve) {// 曲线变速
            mListener.onSpeedCurve();
        }
    }

    /**
     * 二级菜单 点击事件
     */
    private void onClickEdit(int menu) {
        if (menu == R.id.btn_split) {// 分割
            mListener.onSplit();
        } else if (menu == R.id.btn_transition) {// 转场
            mListener.onTransition();
        } else if (menu == R.id.btn_speed) {// 变速
            mListener.onSpeedConventional();
        } else if (menu == R.id.btn_volume) {// 音量
            // Volume opens a nested row instead of calling the listener. ++mCurrentLevel moves one
            // level deeper, e.g. from 2 to 3 when starting from the edit row, and setVolume fills
            // in the mute icon and value for the clip.
            mCurrentMenu = MENU_VOLUME_3;
            onClickMenu(MENU_VOLUME_3, ++mCurrentLevel);
            setVolume();
        } else if (menu == R.id.btn_anim) {// 动画
            // btn_anim calls onInAnim directly. Within this class the MENU_ANIM_3 row is opened
            // only from onClickPIPThree.
            mListener.onInAnim();
        } else if (menu == R.id.btn_delete) {// 删除
            mListener.onDelete();
        } else if (menu == R.id.btn_keyframe) {// 关键帧
            mListener.onKeyframe();
        } else if (menu == R.id.btn_edit) {// 编辑
            // Edit opens the third-level edit row in the same way, without calling the listener.
            mCurrentMenu = MENU_EDIT_3;
            onClickMenu(MENU_EDIT_3, ++mCurrentLevel);
        } else if (menu == R.id.btn_switch_pip) {// 切换画中画
            mListener.onSwitchPIP();
        } else if (menu == R.id.btn_replace) {// 替换
            mListener.onReplace();
        } else if (menu == R.id.btn_filter) {// 滤镜
            mListener.onFilter();
        } else if (menu == R.id.btn_adjust) {// 调节
            mListener.onAdjust();
        } else if (menu == R.id.btn_mask) {// 蒙版
            mListener.onMask();
        } else if (menu == R.id.btn_alpha) {// 融合
            mListener.onAlpha();
        } else if (menu == R.id.btn_beauty) {// 美颜
            mListener.onBeauty();
        } else if (menu == R.id.btn_voice_change) {// 变声
            mListener.onVoiceChanger();
        } else if (menu == R.id.btn_copy) {// 复制
            mListener.onCopy();
        } else if (menu == R.id.btn_text) {// 文字
            mListener.onText();
        } else if (menu == R.id.btn_upside_down) {// 倒放
            mListener.onUpsideDown();
        } else if (menu == R.id.btn_freeze) {// 定格
            mListener.onFreeze();
        }
    }

    /**
     * 第三级菜单 点击事件
     */
    private void onClickEditThree(int menu) {
        if (menu == R.id.btn_edit_rotate) {// 旋转
            mListener.onRotate();
        } else if (menu == R.id.btn_edit_mirror_h) {// 水平翻转
            mListener.onMirrorH();
        } else if (menu == R.id.btn_edit_mirror_v) {// 垂直翻转
            mListener.onMirrorV();
        } else if (menu == R.id.btn_edit_crop) {// 裁剪
            mListener.onCrop();
        }
    }

    /**
     * 第三级菜单 点击事件
     */
    private void onClickTextThree(int menu) {
        if (menu == R.id.btn_text_copy) {// 复制
            mListener.onCopy();
        } else if (menu == R.id.btn_text_keyframe) {// 关键帧
            mListener.onKeyframe();
        } else if (menu == R.id.btn_text_style) {// 样式
            mListener.onTextStyle();
        } else if (menu == R.id.btn_text_color) {// 颜色
            mListener.onTextColor();
        } else if (menu == R.id.btn_text_flower) {// 花字
            mListener.onTextFlower();
        } else if (menu == R.id.btn_text_align) {// 对齐方式
            mListener.onTextAlign();
        } else if (menu == R.id.btn_text_delete) {// 删除
            mListener.onDelete();
        } else if (menu == R.id.btn_text_anim) {// 动画
            mListener.onTextAnim(true);
        }
    }

    /**
     * 第三级菜单 点击事件
     */
    private void onClickStickerThree(int menu) {
        if (menu == R.id.btn_sticker_split) {// 分割
            mListener.onSplit();
        } else if (menu == R.id.btn_sticker_copy) {// 复制
            mListener.onCopy();
        } else if (menu == R.id.btn_sticker_delete) {// 删除
            mListener.onDelete();
        } else if (menu == R.id.btn_sticker_edit) {// 编辑
            mListener.onEdit();
        } else if (menu == R.id.btn_sticker_keyframe) {// 关键帧
            mListener.onKeyframe();
        }
    }

    /**
     * 第三级菜单 点击事件
     */
    private void onClickDelAndCopy(int menu) {
        if (menu == R.id.btn_copy3) {// 复制
            mListener.onCopy();
        } else if (menu == R.id.btn_delete3) {// 删除
            mListener.onDelete();
        } else if (menu == R.id.btn_edit3) {// 编辑
            // btn_edit3 is visible only outside edit mode 12 (see showMenu).
            mListener.onEdit();
        }
    }

    /**
     * 第三级菜单 点击事件
     */
    private void onClickPIPThree(int menu) {
        if (menu == R.id.btn_pip_split) {// 分割
            mListener.onSplit();
        } else if (menu == R.id.btn_pip_speed) {// 速度
            mListener.onSpeedConventional();
        } else if (menu == R.id.btn_pip_keyframe) {// 关键帧
            mListener.onKeyframe();
        } else if (menu == R.id.btn_pip_volume) {// 音量
            // Starting from the PIP row at level 3, these nested rows go to level 4. Cancel 4 then
            // appears, and onCancelFour returns to MENU_PIP_3. Volume also refreshes the display
            // through setVolume.
            mCurrentMenu = MENU_VOLUME_3;
            onClickMenu(MENU_VOLUME_3, ++mCurrentLevel);
            setVolume();
        } else if (menu == R.id.btn_pip_mixed) {// 混合
            mListener.onMixedMode();
        } else if (menu == R.id.btn_pip_cutout) {// 抠图
            mListener.onCutout();
        } else if (menu == R.id.btn_pip_mask) {// 蒙版
            mListener.onMask();
        } else if (menu == R.id.btn_pip_delete) {// 删除
            mListener.onDelete();
        } else if (menu == R.id.btn_pip_anim) {// 动画
            mCurrentMenu = MENU_ANIM_3;
            onClickMenu(MENU_ANIM_3, ++mCurrentLevel);
        } else if (menu == R.id.btn_pip_level) {// 层级
            mListener.onLevel();
        } else if (menu == R.id.btn_pip_edit) {// 编辑
            mCurrentMenu = MENU_EDIT_3;
            onClickMenu(MENU_EDIT_3, ++mCurrentLevel);
        } else if (menu == R.id.btn_pip_switch) {// 切换
            // Calls onSwitchSpindle, whereas btn_switch_pip in the edit row calls onSwitchPIP.
            mListener.onSwitchSpindle();
        } else if (menu == R.id.btn_pip_replace) {// 替换
            mListener.onReplace();
        } else if (menu == R.id.btn_pip_filter) {// 滤镜
            mListener.onFilter();
        } else if (menu == R.id.btn_pip_adjust) {// 调节
            mListener.onAdjust();
        } else if (menu == R.id.btn_pip_alpha) {// 融合
            mListener.onAlpha();
        } else if (menu == R.id.btn_pip_beauty) {// 美颜
            mListener.onBeauty();
        } else if (menu == R.id.btn_pip_copy) {// 复制
            mListener.onCopy();
        } else if (menu == R.id.btn_pip_upside_down) {// 倒放
            mListener.onUpsideDown();
        } else if (menu == R.id.btn_pip_freeze) {// 定格
            mListener.onFreeze();
        }
    }

    /**
     * 比例菜单 点击事件
     */
    private void onClickProportion(int menu) {
        // The selection is cleared only for a proportion id, so taps in other rows leave the
        // highlighted ratio untouched.
        if (menu == R.id.rl_original || menu == R.id.btn_original || menu == R.id.tv_original
                || menu == R.id.btn_9_16 || menu == R.id.btn_3_4 || menu == R.id.btn_1_1
                || menu == R.id.btn_4_3 || menu == R.id.btn_16_9)
            setSelectProportion();
        // -1 marks an id that is not a proportion button. The original choice uses 0 and the
        // others use the width-to-height ratio, e.g. 16f / 9 ≈ 1.778 and 9f / 16 = 0.5625. The
        // listener is called only when asp has been set.
        float asp = -1;
        if (menu == R.id.rl_original || menu == R.id.btn_original || menu == R.id.tv_original) {// 原始
            asp = 0;
            // The original choice highlights both btn_original and tv_original.
            $(R.id.btn_original).setSelected(true);
            $(R.id.tv_original).setSelected(true);

        } else if (menu == R.id.btn_9_16) {// 9:16
            asp = 9f / 16;
            $(R.id.btn_9_16).setSelected(true);

        } else if (menu == R.id.btn_3_4) {// 3:4
            asp = 3f / 4;
            $(R.id.btn_3_4).setSelected(true);

        } else if (menu == R.id.btn_1_1) {// 1:1
            asp = 1f;
            $(R.id.btn_1_1).setSelected(true);

        } else if (menu == R.id.btn_4_3) {// 4:3
            asp = 4f / 3;
            $(R.id.btn_4_3).setSelected(true);

        } else if (menu == R.id.btn_16_9) {// 16:9
            asp = 16f / 9;
            $(R.id.btn_16_9).setSelected(true);

        }
        if (asp != -1) {
            mListener.onProportion(asp);

        }

    }

    /**
     * 选择比例取消
     */
    private void setSelectProportion() {
        // Clears all seven selectable views, so only the view the caller selects afterwards
        // appears selected.
        $(R.id.btn_original).setSelected(false);
        $(R.id.tv_original).setSelected(false);
        $(R.id.btn_9_16).setSelected(false);
        $(R.id.btn_3_4).setSelected(false);
        $(R.id.btn_1_1).setSelected(false);
        $(R.id.btn_4_3).setSelected(false);
        $(R.id.btn_16_9).setSelected(false);
    }

    /**
     * 菜单点击事件
     */
    public void onMenu(int menu) {
        // Returns without a listener because every handler below calls mListener without checking
        // it.
        if (mListener == null)
            return;
        // Every handler receives the same id and ignores ids it does not own. An id listed in two
        // handlers would trigger both, in the order written here.
        onClickVolume(menu);
        onClickEdit(menu);
        onClickAudio(menu);
        onClickText(menu);
        onClickPIP(menu);
        onClickWatermark(menu);
        onClickEffect(menu);

        onClickDelAndCopy(menu);
        onClickDoodle(menu);
        onClickFilter(menu);
        onClickProportion(menu);
        onClickBackground(menu);

        onClickSpeed(menu);
        onClickAnim(menu);
        onClickEditThree(menu);
        onClickTextThree(menu);
        onClickStickerThree(menu);
        onClickPIPThree(menu);
        onFilterThree(menu);
    }

    /**
     * 背景菜单 点击事件
     */
    private void onClickBackground(int menu) {
        if (menu == R.id.btn_canvas_color) {// 色彩
            mListener.onCanvasColor();
        } else if (menu == R.id.btn_canvas_style) {// 图片
            mListener.onCanvasStyle();
        } else if (menu == R.id.btn_canvas_blurry) {// 模糊
            mListener.onCanvasBlurry();
        }
    }

    /**
     * 第三级菜单 点击事件
     */
    private void onFilterThree(int menu) {
        // Only one of btn_filter3 and btn_adjust3 is visible at a time (editFilterThree), and both
        // share btn_filter3_delete.
        if (menu == R.id.btn_filter3) {// 滤镜
            mListener.onFilter();
        } else if (menu == R.id.btn_adjust3) {// 调节
            mListener.onAdjust();
        } else if (menu == R.id.btn_filter3_delete) {// 删除
            mListener.onDelete();
        }
    }

    /**
     * 设置点击事件
     *
     * @param view 点击控件
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The analytics call runs on both exits, including when no listener is set.
        if (mListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int id = view.getId();

        // Cancelling the second level drops to level 1 and hides its own button, but showMenu is
        // not called. The panels keep their current visibility and the listener's onCancel decides
        // what follows.
        if (id == R.id.rb_cancel_2) {// 取消 二级菜单
            mCurrentLevel = 1;
            mBtnCancel2.setVisibility(View.GONE);
            mListener.onCancel();
        } else if (id == R.id.rb_cancel_3) {// 取消 三级菜单
            // Local state is reset before the listener is told. When onCancelThree runs on the
            // listener, mCurrentLevel is already 2 and the parent row is visible; the same order
            // is used for cancel 4.
            onCancelThree();
            mListener.onCancelThree();
        } else if (id == R.id.rb_cancel_4) {// 取消 四级菜单
            onCancelFour();
            mListener.onCancelFour();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 取消三级菜单，返回对应的二级菜单
     */
    public void onCancelThree() {
        // Unlike onCancelFour, this method is public, so code outside the fragment can also return
        // to the second level; mListener is not notified from here.
        mCurrentLevel = 2;
        mBtnCancel2.setVisibility(View.VISIBLE);
        mBtnCancel3.setVisibility(View.GONE);

        // Maps each third-level menu back to the row it belongs to: speed, anim, edit and volume
        // go to MENU_EDIT, mask goes to MENU_WATERMARK, PIP to MENU_PIP, and so on. A value not
        // listed stays as it is, and showMenu shows whatever matches it.
        if (mCurrentMenu == MENU_SPEED_3 || mCurrentMenu == MENU_ANIM_3 || mCurrentMenu == MENU_EDIT_3 ||
                mCurrentMenu == MENU_VOLUME_3) {
            mCurrentMenu = MENU_EDIT;
        } else if (mCurrentMenu == MENU_AUDIO_3) {
            mCurrentMenu = MENU_AUDIO;
        } else if (mCurrentMenu == MENU_TEXT_3 || mCurrentMenu == MENU_STICKER_3) {
            mCurrentMenu = MENU_TEXT;
        } else if (mCurrentMenu == MENU_EFFECT_3) {
            mCurrentMenu = MENU_EFFECT;
        } else if (mCurrentMenu == MENU_MASK_3) {
            mCurrentMenu = MENU_WATERMARK;
        } else if (mCurrentMenu == MENU_DOODLE_3) {
            mCurrentMenu = MENU_DOODLE;
        } else if (mCurrentMenu == MENU_PIP_3) {
            mCurrentMenu = MENU_PIP;
        } else if (mCurrentMenu == MENU_FILTER_3) {
            mCurrentMenu = MENU_FILTER;
        }
        showMenu();
    }

    /**
     * 取消四级菜单，返回画中画菜单
     */
    private void onCancelFour() {
        // Level 4 is reached from the PIP row. Speed, anim, edit and volume therefore return to
        // MENU_PIP_3 at level 3, cancel 3 reappears and cancel 2 is left untouched.
        mCurrentLevel = 3;
        mBtnCancel3.setVisibility(View.VISIBLE);
        mBtnCancel4.setVisibility(View.GONE);

        if (mCurrentMenu == MENU_SPEED_3 || mCurrentMenu == MENU_ANIM_3 || mCurrentMenu == MENU_EDIT_3 ||
                mCurrentMenu == MENU_VOLUME_3) {
            mCurrentMenu = MENU_PIP_3;
        }
        showMenu();
    }

    /**
     * 设置声音大小
     */
    public void setVolume() {
        // Returns early until initView has created the views and onAttach has set the host.
        if (mBtnVolumeMute == null || mTvVolume == null || mHandleListener == null)
            return;
        // The default of 100 applies to any mode other than 1 and 5, and to mode 5 when no collage
        // is selected. Mode 1 reads the scene's first media object, so the scene must not be
        // empty. Mode 5 reads the collage through mListener, so setListener must have been called.
        int mode = mHandleListener.getParamHandler().getEditMode();
        int volume = 100;
        if (mode == 1) {// 主轴片段
            List<MediaObject> mediaObjects = mHandleListener.getCurrenScene().getAllMedia();
            MediaObject mediaObject = mediaObjects.get(0);
            volume = mediaObject.getMixFactor();
        } else if (mode == 5) {// 画中画
            CollageInfo collage = mListener.getCurrentCollage();
            if (collage != null) {
                volume = collage.getMediaObject().getMixFactor();
            }
        }
        // A mix factor of 0 or below shows the mute icon. For example, 0 shows the mute icon and
        // "0", while 80 shows the normal icon and "80".
        if (volume <= 0) {
            mBtnVolumeMute.setCompoundDrawables(null, mDrawableMute, null, null);
        } else {
            mBtnVolumeMute.setCompoundDrawables(null, mDrawable, null, null);
        }
        mTvVolume.setText(String.valueOf(volume));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement VideoHandlerListener; any other context throws
        // ClassCastException here.
        mHandleListener = (VideoHandlerListener) context;
    }

    /**
     * 返回键操作,不处理返回-1为false其它为true
     */
    @Override
    public int onBackPressed() {
        // Passes the cancel button for the current level to onClick, so Back behaves exactly like
        // tapping that button, including the analytics call and the listener callbacks. Level 1
        // does nothing, and the method returns -1 in every case.
        if (mCurrentLevel == 2) {// 二级菜单
            onClick(mBtnCancel2);
        } else if (mCurrentLevel == 3) {//三级菜单
            onClick(mBtnCancel3);
        } else if (mCurrentLevel == 4) {//四级菜单
            onClick(mBtnCancel4);
        }
        return -1;
    }

    /**
     * 设置点击事件
     */
    public void setListener(OnEditMenuListener listener) {
        // onMenu and onClick ignore all input until this has been called with a non-null listener.
        mListener = listener;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The order matters. mValue and mWidthPixels feed every spacing formula in initMenu, and
        // initView must fill the fields before either of them is used. The final onClickMenu
        // replays a menu requested before the view existed, or otherwise applies the defaults 0
        // and 1, which hide every panel.
        mRoot = inflater.inflate(R.layout.fragment_menu_edit, container, false);
        mValue = CoreUtils.dip2px(getContext(), 45);
        mWidthPixels = CoreUtils.getMetrics().widthPixels;
        initView();
        initMenu();
        onClickMenu(mCurrentMenu, mCurrentLevel);
        // Registers for preview positions so that onGetPosition can update btn_pip_level;
        // onDestroy removes the registration.
        if (mHandleListener != null)
            mHandleListener.registerPositionListener(this);
        return mRoot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made in onCreateView so the host stops calling onGetPosition.
        if (mHandleListener != null)
            mHandleListener.unregisterPositionListener(this);
    }

    @Override
    public void onGetPosition(int position) {
        if (null == mHandleListener)
            return;
        EditDataHandler editDataHandler = mHandleListener.getParamHandler();
        int mode = editDataHandler.getEditMode();
        // Acts only in edit mode 5 with a selected collage. btn_pip_level is enabled when the
        // position lies strictly inside the collage's start and end. For example, with start 1000
        // and end 5000, position 3000 enables it while 1000 or 5000 disables it. Other modes leave
        // the button unchanged.
        if (mode == 5) {// 画中画
            CollageInfo collage = mListener.getCurrentCollage();
            if (collage != null) {
                if (collage.getStart() < position && collage.getEnd() > position) {
                    $(R.id.btn_pip_level).setEnabled(true);
                } else {
                    $(R.id.btn_pip_level).setEnabled(false);
                }
            }
        }
    }

    public void soundChanger(boolean visibility) {
        // Shows or hides btn_audio_change in the third-level audio row. The gaps set by menu3Audio
        // are not recomputed.
        $(R.id.btn_audio_change).setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置画面比例
     */
    public void setAsp(float asp) {
        setSelectProportion();
        // The float comparison is exact, so only values equal to these quotients match, such as
        // those produced by onClickProportion. For example, 1.7777778f equals 16f / 9 but 1.77f
        // does not. Anything else, including 0 and -1, highlights the original choice.
        if (asp == 9f / 16) {
            $(R.id.btn_9_16).setSelected(true);
        } else if (asp == 3f / 4) {
            $(R.id.btn_3_4).setSelected(true);
        } else if (asp == 1f) {
            $(R.id.btn_1_1).setSelected(true);
        } else if (asp == 4f / 3) {
            $(R.id.btn_4_3).setSelected(true);
        } else if (asp == 16f / 9) {
            $(R.id.btn_16_9).setSelected(true);
        } else {
            $(R.id.btn_original).setSelected(true);
            $(R.id.tv_original).setSelected(true);
        }
    }

    /**
     * 隐藏AI识别
     */
    public void hideAIIdentify() {
        // Disables both AI buttons. showMenu recomputes their state the next time the subtitle row
        // is shown.
        $(R.id.btn_identify_subtitles).setEnabled(false);
        $(R.id.btn_identify_lyrics).setEnabled(false);
    }

    /**
     * 编辑滤镜条目
     *
     * @param isFilter 是否为滤镜
     */
    public void editFilterThree(boolean isFilter) {
        // Makes the third-level filter row show either the filter button or the adjust button,
        // never both. This is why menu3Filter gives both of them the leading gap.
        $(R.id.btn_filter3).setVisibility(isFilter ? View.VISIBLE : View.GONE);
        $(R.id.btn_adjust3).setVisibility(isFilter ? View.GONE : View.VISIBLE);
    }

    /**
     * With true, disables 17 edit-row buttons; delete, keyframe and mask stay enabled. With false,
     * it re-enables them all, and a later editEnabled can disable some of them again.
     */
    public void editEnding(boolean is) {
        $(R.id.btn_split).setEnabled(!is);
        $(R.id.btn_transition).setEnabled(!is);
        $(R.id.btn_speed).setEnabled(!is);
        $(R.id.btn_volume).setEnabled(!is);
        $(R.id.btn_anim).setEnabled(!is);
        $(R.id.btn_edit).setEnabled(!is);
        $(R.id.btn_switch_pip).setEnabled(!is);
        $(R.id.btn_replace).setEnabled(!is);
        $(R.id.btn_filter).setEnabled(!is);
        $(R.id.btn_adjust).setEnabled(!is);
        $(R.id.btn_alpha).setEnabled(!is);
        $(R.id.btn_beauty).setEnabled(!is);
        $(R.id.btn_voice_change).setEnabled(!is);
        $(R.id.btn_copy).setEnabled(!is);
        $(R.id.btn_upside_down).setEnabled(!is);
        $(R.id.btn_freeze).setEnabled(!is);
        $(R.id.btn_text).setEnabled(!is);
    }

    // 画中画菜单可用状态
    public void editPIPEnabled(CollageInfo collageInfo) {
        // A null collage is ignored and leaves all states unchanged. For an image collage, speed,
        // volume, freeze and reverse are disabled; for any other media type they are re-enabled,
        // matching what editEnabled does for the main row.
        if (collageInfo == null)
            return;
        MediaObject mediaObject = collageInfo.getMediaObject();
        if (mediaObject.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
            $(R.id.btn_pip_speed).setEnabled(false);
            $(R.id.btn_pip_volume).setEnabled(false);
            $(R.id.btn_pip_freeze).setEnabled(false);
            $(R.id.btn_pip_upside_down).setEnabled(false);
        } else {
            $(R.id.btn_pip_speed).setEnabled(true);
            $(R.id.btn_pip_volume).setEnabled(true);
            $(R.id.btn_pip_freeze).setEnabled(true);
            $(R.id.btn_pip_upside_down).setEnabled(true);
        }
    }

    @Override
    public void switchScene() {
        super.switchScene();
        // After a scene switch in mode 1, the edit row's enabled states and the volume display are
        // rebuilt from the new scene's first media object. Other modes leave both unchanged.
        int mode = mHandleListener.getParamHandler().getEditMode();
        if (mode == 1) {// 主轴片段
            editEnabled();
            setVolume();
        }
    }
}
