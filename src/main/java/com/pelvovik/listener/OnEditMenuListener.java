package com.pelvovik.listener;

import com.pelvovik.model.CollageInfo;

/**
 * Actions raised by the edit menus. Every method except getCurrentCollage is a void action with no
 * result.
 */
public interface OnEditMenuListener {

    //退出二级菜单
    void onCancel();

    void onCancelThree();

    void onCancelFour();

    //画中画
    void onNewPIP();

    //贴纸
    void onNewSticker();

    //调色
    void onNewAdjust();

    //特效
    void onNewEffect();

    //涂鸦
    void onNewDoodle();

    //滤镜
    void onNewFilter();

    //转场
    void onTransition();

    //文字
    void onNewText();

    //混合模式
    void onMixedMode();

    //美颜
    void onBeauty();

    //抠图
    void onCutout();

    //比例
    void onProportion(float ratio);

    /**
     * onSwitchPIP and onSwitchSpindle take no arguments, so the implementer must already know the
     * current selection.
     */
    void onSwitchPIP();

    void onSwitchSpindle();

    //裁剪
    void onCrop();

    //旋转
    void onRotate();

    //画布样式
    void onCanvasStyle();

    //画布模糊
    void onCanvasBlurry();

    //背景颜色
    void onCanvasColor();

    void onText();

    void onSoundEffects();

    void onAudioDilute();

    void onEdit();

    void onTextStyle();

    void onTextAlign();

    void onTextColor();

    /**
     * 文字动画
     */
    void onTextAnim(boolean isIn);

    /**
     * 配音
     */
    void onMusic();

    /**
     * 变声
     */
    void onVoiceChanger();

    /**
     * 音量
     */
    void onVolume();

    /**
     * 识别字幕
     */
    void onIdentifySubtitles();

    /**
     * 花字
     */
    void onTextFlower();

    /**
     * 入场动画
     */
    void onInAnim();

    /**
     * 出场动画
     */
    void onOutAnim();

    /**
     * 组合动画
     */
    void onGroupAnim();

    // 关键帧
    void onKeyframe();

    // 马赛克
    void onMosaic();

    // 遮罩
    void onMask();

    /**
     * 删除
     */
    void onDelete();

    /**
     * 加水印
     */
    void onAddWatermark();

    /**
     * 删除全部水印
     */
    void onDeleteWatermark();

    /**
     * 复制
     */
    void onCopy();

    /**
     * 分割
     */
    void onSplit();

    /**
     * 变速
     */
    void onSpeedConventional();

    //调节
    void onAdjust();

    //滤镜
    void onFilter();

    //曲线变速
    void onSpeedCurve();

    //音频分离
    void onExtractMusic();

    // 识别歌词
    void onIdentifyLyrics();

    //多音轨
    void onMusicMany();

    //替换
    void onReplace();

    //音频
    void onAudio();

    //卡点
    void onKadian();

    //层级
    void onLevel();

    /**
     * The only query in this interface; the menu reads the current collage through it instead of
     * being handed one.
     */
    CollageInfo getCurrentCollage();

    // 透明度
    void onAlpha();

    // 静音
    void onMute();

    // 水平翻转
    void onMirrorH();

    // 垂直翻转
    void onMirrorV();

    // 倒放
    void onUpsideDown();

    // 冻结
    void onFreeze();

}
