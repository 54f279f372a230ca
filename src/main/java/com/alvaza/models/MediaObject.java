/*
 * Models one video or image clip on an editing timeline: its source path, trim window, timeline
 * placement, size and rotation, crop and display regions or corner points, audio settings,
 * blending, filters, mask and animations. The path constructor probes the file through an editor
 * Clip, copies its id, duration, size, angle and type, and then releases the Clip. Most setters
 * only store values, but some also push the change into the bound ImageObject or the bound list.
 * Binding a single object clears the list, and adding to the list clears the single object. The
 * copy constructor, clone and moveToDraft all copy through a Parcel write-then-read round trip, so
 * writeToParcel and readFromParcel must keep the same field order.
 */
package com.alvaza.models;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.alvaza.AlvaZa;
import com.alvaza.annotation.Keep;
import com.alvaza.base.lib.utils.FileUtils;
import com.alvaza.exception.InitializeException;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.Clip;
import com.alvaza.internal.editor.modal.Editable2;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.models.internal.ExtMediaObject;
import com.alvaza.utils.MiscUtils;
import com.alvaza.utils.aefragment.AnimationBuilder;
import com.alvaza.utils.aefragment.Initializer;
import com.alvaza.utils.aefragment.MediaRefresher;
import com.alvaza.utils.aefragment.VideoUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 媒体资源对象
 */
@Keep
public class MediaObject implements Parcelable, Editable2, VisualFilterInterface {
    private static final String TAG = "MediaObject";
    /**
     * 缺省的混合参数
     *
     * @see #setMixFactor(int)
     */
    public static final int DEFAULT_MIX_FACTOR = 100;
    // for parcel
    private static final String VER_TAG = "181224mediaobj";
    /**
     * Format version written after VER_TAG; readFromParcel reads the newer fields only when the
     * stored version reaches thresholds from 2 up to 12, so adding a field needs a bump here and a
     * matching version check on the read side.
     */
    private static final int VER = 12;// for parcel
    /**
     * Set by the path constructor and by parcel reads; moveToDraft reassigns it only on the
     * returned copy.
     */
    private String mMediaPath; //媒体路径
    private AspectRatioFitMode aspectRatioFitMode = AspectRatioFitMode.KEEP_ASPECTRATIO;
    /**
     * 音频混合百分比
     *
     * @see #isIndependentMixFactor()
     */
    private int mixFactor = DEFAULT_MIX_FACTOR;//混合比 0-100 100是默认值，代表保持原始音量  50是原始后以半，以此类推
    /**
     * 是否自主设置音量
     */
    private boolean mIndependentMixFactor;
    /**
     * 选取源的开始时间
     */
    private float mTrimStart;
    /**
     * 选取源的结束时间
     */
    private float mTrimEnd;
    /**
     * 文件开始时间在时间轴中的时间
     */
    private float mTimelineFrom;
    /**
     * 文件结束时间在时间轴中的时间
     */
    private float mTimelineTo;

    /**
     * setSpeed stores any value without a range check, and getDuration divides by it, so a speed
     * of 0 gives an infinite or NaN duration.
     */
    private float mSpeed = 1.0f;//播放速度  <1代表慢放， >1代表快放

    /**
     * An all-zero rect means no display region; getDisAspectRatio then falls back to the crop rect
     * or the size.
     */
    private RectF mShowRectF = new RectF();//原视频中参与显示的矩形区域

    /**
     * Both clip setters store a new RectF rather than the caller's object, so later changes to the
     * argument do not leak in.
     */
    private RectF mClipRectF = new RectF();//原视频中 用于裁剪显示的矩形区域
    /**
     * 文件宽
     */
    private int mWidth;
    /**
     * 文件高
     */
    private int mHeight;

    /**
     * setAngle keeps this at 0, 90, 180 or 270 for inputs from -360 upward, and getAngleInternal
     * adds it to the original angle.
     */
    private int mAngle;//额外添加的角度
    private int mOriginalAngle;//原始角度
    /**
     * Kept in 0..359 by setShowAngle for inputs from -360 upward; checkIsLandRotate and getShowAsp
     * read it.
     */
    private int mShowAngle;//最终显示角度
    private FlipType mFlipType = FlipType.FLIP_TYPE_NONE;//翻转类型

    private MediaType mMediaType;
    private boolean mAudioMute;//是否静音

    /**
     * Copied from the probed Clip and carried through the parcel, so a clone keeps the same id as
     * its source.
     */
    private int mId;

    /**
     * In seconds: a video takes the Clip duration, a still image gets 3 s, and a motion image
     * shorter than 0.1 s becomes 1 s.
     */
    private float mIntrinsicDuration;

    /**
     * Only a Parcelable tag survives writeToParcel, so any other tag is null in copies and clones.
     */
    private Object mTag;

    /**
     * Clamped to 0..1 by setAlpha.
     */
    private float mAlpha = 1.0f; //透明度
    //see BlendParameters 需要在首次渲染之前设置；=>配置混合信息，可替换掉Alpha分量
    private BlendFactorType mSrcFactor = BlendFactorType.BLEND_GL_SRC_ALPHA;
    /**
     * Together with the source factor and the mode, this is stored in the parcel by ordinal and
     * rebuilt by indexing values().
     */
    private BlendFactorType mDstFactor = BlendFactorType.BLEND_GL_ONE_MINUS_SRC_ALPHA;
    private BlendEquationMode mMode = BlendEquationMode.EQUATION_GL_FUNC_ADD;

    /**
     * Stays null until setMusicFilterType is called on a video; the parcel stores null as -1.
     */
    private MusicFilterType mMusicFilterType;

    private MusicFilterType.MusicReverbOption[] mEchoParam;
    private MusicFilterType.MusicReverbOption[] mReverbParam;
    /**
     * Updated only when the custom music filter type is set, and clamped to 0..1 there.
     */
    private float mPitch = 0.5f;//如果是自定义音效 代表变调参数
    //偏移矩阵相关
    private PointF mLt;
    private PointF mRt;
    private PointF mLb;
    private PointF mRb;
    /**
     * true means the display region comes from mShowRectF; setShowPointFs clears it and
     * setShowRectF sets it again.
     */
    private boolean mShowByRectF = true;

    /**
     * Null until setEffectInfos runs; getEffectInfos always returns a fresh copy and an empty list
     * when this is null.
     */
    private ArrayList<EffectInfo> mEffectInfos = null;

    private boolean clearImageDefaultAnimation = false;

    /**
     * true only when the probed mime type is image/gif; it blocks setIntrinsicDuration and the
     * image branch of setTimelineRange.
     */
    private boolean isMotionImage = false;
    private float mAudioFadeIn = 0;
    private float mAudioFadeOut = 0;

    /**
     * Changed by enableRepeat for videos only, by the constructor for very short motion images, or
     * by a parcel read.
     */
    private boolean mEnableRepeat = false;

    private boolean mBackgroundVisiable = false;
    /**
     * Default background filter id and strength; setBackgroundFilterType accepts only the two ids
     * it checks.
     */
    private int mBackgroundFilterType = 65548;
    private float mBackgroundFilterParam = 0.1f;

    private boolean hasAudio;

    private MaskObject mMaskObject;

    /**
     * Created lazily by getFilterList or initFilterList, and replaced outright on each parcel
     * read.
     */
    private List<VisualFilterConfig> filterList;

    /**
     * 设置输出比例，用于外部绑定
     *
     * @see #bindImageObjectInternal(ImageObject, float)
     */
    private float mOutputAspectRatio = 0.0f;//输出宽高比

    private boolean mForceSWDecoder = false;

    /**
     * writeToParcel does not write either binding, so copies and clones start with no bound
     * objects.
     */
    private transient List<ImageObject> mBindedImageList;//绑定目标对象列表
    private transient ImageObject mBindedImageObject;//绑定目标对象
    /**
     * Assigned once in every constructor; the parcel constructors create it before readFromParcel,
     * because readFromParcel calls setEffectInfos and that uses it.
     */
    private final transient ExtMediaObject mInternalObj;
    private BlendParameters mBlendParameters;
    @Deprecated
    private List<AnimationObject> mAnimationObjects;
    private List<AnimationGroup> mAnimGroupList;
    /**
     * The path constructor turns this on for gif, webp and png images and for paths ending in
     * .webp.
     */
    private boolean mBlendEnabled;

    /**
     * 混合算法
     *
     * @see BlendParameters
     */
    public enum BlendFactorType {
        /**
         * writeToParcel stores the ordinal and readFromParcel indexes values(), so new constants
         * must be appended at the end to keep old parcels readable.
         */
        BLEND_GL_ZERO,
        BLEND_GL_ONE,
        BLEND_GL_SRC_ALPHA,
        BLEND_GL_ONE_MINUS_SRC_ALPHA
    }

    /**
     * @see BlendParameters
     */
    public enum BlendEquationMode {
        EQUATION_GL_FUNC_ADD
    }

    /**
     * Leaves the media type null and sizes and durations at zero; subclasses can fill them later
     * through applyMediaObjectParams.
     */
    public MediaObject() {
        mInternalObj = new ExtMediaObject(this);
    }

    /**
     * An exception is thrown if the file does not exist or is not of a known type
     *
     * @see #MediaObject(String)
     */
    public MediaObject(Context context, String mediaPath) throws InvalidArgumentException {

        Clip clip = null;
        // When the library is not yet initialized, the code first tries Initializer.init with the
        // given context, and an init failure becomes an InvalidArgumentException; the one-argument
        // constructor passes a null context here.
        if (AlvaZa.isInitialized()) {
            clip = EnhanceVideoEditor.createClip(context, mediaPath);
        } else {
            try {
                Initializer.init(context);
                clip = EnhanceVideoEditor.createClip(context, mediaPath);
            } catch (InitializeException e) {
                e.printStackTrace();
                throw new InvalidArgumentException("AlvaZa.isInitialized() is false , " + mediaPath);
            }
        }
        // The finally block releases the probed Clip on success and on every throw, because only
        // plain values are copied out of it.
        try {
            if (clip == null)
                throw new InvalidArgumentException(mediaPath + " is not image or video");
            mId = clip.getId();
            // Milliseconds to seconds, for example 4500 ms gives 4.5 s.
            mIntrinsicDuration = (float) (clip.getDurationMs()) / (float) 1000;
            mTrimStart = 0;
            mTrimEnd = mIntrinsicDuration;
            if (clip instanceof VideoObject) {
                mMediaType = MediaType.MEDIA_VIDEO_TYPE;
                hasAudio = ((VideoObject) clip).hasAudioTrack();
            } else if (clip instanceof ImageObject) {
                mMediaType = MediaType.MEDIA_IMAGE_TYPE;
                // The mime type is lowercased so the comparisons below ignore case.
                String mimeType = clip.getMimeType().toLowerCase();
                isMotionImage = "image/gif".toLowerCase().equals(mimeType);
                // Blending is enabled for formats that can carry transparency, judged by the mime
                // type or by a .webp file extension.
                setBlendEnabled(isMotionImage
                        || "image/webp".toLowerCase().equals(mimeType)
                        || "image/png".toLowerCase().equals(mimeType)
                        || mediaPath.toLowerCase().endsWith(".webp")
                );
                if (isMotionImage || mediaPath.toLowerCase().endsWith(".webp")) {
                    setClearImageDefaultAnimation(true);
                }
                // A still image gets 3 s and a trim end of 0, so getDuration falls back to the
                // intrinsic duration: 3 s at speed 1, or 1.5 s at speed 2.
                if (!isMotionImage) {
                    mIntrinsicDuration = 3.00f; //设置默认有效值
                } else {
                    // Example: a gif reporting 40 ms gives 0.04 s, which is under 0.1 s, so it
                    // loops with a 1 s duration, and its trim end of 0 makes getDuration use that
                    // 1 s.
                    if (mIntrinsicDuration < 0.1f) {//动图时长过短时，改为循环播放并使用1秒时长
                        mEnableRepeat = true;
                        mIntrinsicDuration = 1.0f;
                        mTrimEnd = 0;
                    }
                }
                if (!isMotionImage) {
                    mTrimEnd = 0;
                }
            } else {
                // Any other Clip subtype is rejected; the finally block still releases it.
                throw new InvalidArgumentException(mediaPath + " is not image or video");
            }
            mOriginalAngle = ((ImageObject) clip).getAngle();
            mWidth = ((ImageObject) clip).getWidth();
            mHeight = ((ImageObject) clip).getHeight();
        } finally {
            if (clip != null)
                clip.release();
        }

        // The path is stored only after the probe succeeded, so a throwing constructor leaves no
        // object.
        this.mMediaPath = mediaPath;

        mInternalObj = new ExtMediaObject(this);
    }

    /**
     * An exception is thrown if the file does not exist or is not of a known type
     *
     * @see #MediaObject(Context, String)
     */
    public MediaObject(String mediaPath) throws InvalidArgumentException {
        // A null context reaches Initializer.init only when the library is not yet initialized.
        this(null, mediaPath);
    }

    /**
     * Used by CREATOR to rebuild an object from a parcel.
     */
    private MediaObject(Parcel pc) {

        mInternalObj = new ExtMediaObject(this);

        readFromParcel(pc);
    }

    /**
     * Deep-copies every parcelled field through a temporary Parcel; the data position is rewound
     * to 0 so the read starts at the header, and the parcel is recycled afterwards. Bindings and a
     * non-Parcelable tag are not copied.
     */
    public MediaObject(MediaObject other) {

        mInternalObj = new ExtMediaObject(this);

        Parcel parcel = Parcel.obtain();
        other.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        readFromParcel(parcel);
        parcel.recycle();
    }

    /**
     * Sets the type, size, original angle and intrinsic duration directly; the trim range,
     * blending and other settings are left as they are.
     */
    protected final void applyMediaObjectParams(MediaType mediaType, float intrinsicDuration, int width, int height, int originalAngle) {

        this.mMediaType = mediaType;
        this.mWidth = width;
        this.mHeight = height;
        this.mOriginalAngle = originalAngle;
        this.mIntrinsicDuration = intrinsicDuration;
    }


    /**
     * 判断，当前最终显示角度是否接近90或270度；
     *
     * @return true,显示角度接近90或270度,否则false;
     */
    public boolean checkIsLandRotate() {
        // Returns true for show angles in 45..135 or 225..315; for example 100 and 300 give true,
        // while 0 and 200 give false.
        int showAngle = (getShowAngle() % 360);
        if (Math.abs(showAngle - 90) > 45) {
            showAngle = (showAngle - 270);
            if (Math.abs(showAngle) > 45) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取显示的宽高比，最终显示的
     *
     * @return 源宽高比，显示角度接近90或270度时取倒数
     */

    public float getShowAsp() {
        // Example: a 1920x1080 source with a show angle of 90 gives 1.778 inverted, about 0.5625.
        float asp = this.getSrcAsp();
        return checkIsLandRotate() ? 1 / asp : asp;
    }


    /**
     * 获取源文件(视频、图片)最终的宽高比；
     *
     * @return 返回原始宽高比，已经包括rotate参数；
     */
    public float getSrcAsp() {
        // Uses the angle-aware getters, so a 1920x1080 file with an original angle of 90 gives
        // 1080/1920 = 0.5625; a height of 0 gives an infinite or NaN result.
        return (float) this.getWidth() / this.getHeight();
    }

    /**
     * 获取显示宽高比，依次参考showRect、clipRect与宽高
     *
     * @param asp 无法计算时返回的缺省值
     * @return 保留两位小数的宽高比
     */
    @Override
    public float getDisAspectRatio(float asp) {
        // The show rect is skipped when it is empty or equals the unit square, where width and
        // height are both 1; for example 0,0,0.5,1 gives 0.5, while 0,0,1,1 falls through to the
        // crop rect.
        if (!mShowRectF.isEmpty() && (mShowRectF.width() != mShowRectF.height() || mShowRectF.width() != 1.0f)) {
            asp = mShowRectF.width() / mShowRectF.height();
        } else if (!mClipRectF.isEmpty()) {
            asp = mClipRectF.width() / mClipRectF.height();
        } else if (getWidth() != 0 && getHeight() != 0) {
            // The user angle is checked on top of getWidth and getHeight, which already account
            // for the original angle; for example 1920x1080 at a user angle of 90 gives 0.5625,
            // rounded to 0.56.
            if (getAngle() % 180 != 0) {
                asp = (float) getHeight() / getWidth();
            } else {
                asp = (float) getWidth() / getHeight();
            }
        }
        return VideoUtils.roundFloat(asp, 2);
    }

    /**
     * 获取播放时长
     *
     * @return result
     */
    public float getDuration() {
        // Example: trim 2..8 at speed 2 gives 3 s; a span of exactly 0, or NaN, falls back to the
        // intrinsic duration, and a negative span passes through unchanged.
        float trimed = mTrimEnd - mTrimStart;
        if (Float.isNaN(trimed) || trimed == 0f)
            trimed = getIntrinsicDuration();
        return trimed / mSpeed;
    }

    /**
     * 获取渲染时长
     *
     * @return 时间线中的时长，保留三位小数
     * @see #getDuration()
     */
    public float getLineDuration() {
        // Rounds half up to three decimals, so a span of 1.23456 s returns 1.235.
        float retV = mTimelineTo - mTimelineFrom;
        BigDecimal bigDecimal = new BigDecimal(retV);
        return bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 获取时间线中开始时间
     *
     * @return 此媒体对象在时间线中的开始时间(/s)
     */
    public float getTimelineFrom() {
        return mTimelineFrom;
    }

    /**
     * 获取时间线中结束时间
     *
     * @return 此媒体对象在时间线中的结束时间(/s)
     */
    public float getTimelineTo() {
        return mTimelineTo;
    }

    /**
     * 设置在时间线中的范围
     *
     * @param timelineFrom 开始时间(/s)
     * @param timelineTo   结束时间(/s)
     * @return this
     */
    public MediaObject setTimelineRange(float timelineFrom, float timelineTo) {
        // The range is always stored, and spans that are 0 or negative change nothing else.
        this.mTimelineFrom = timelineFrom;
        this.mTimelineTo = timelineTo;
        float duration = timelineTo - timelineFrom;
        // A still image stretches its intrinsic duration to the span and resets its trim window,
        // while a motion image stays unchanged.
        if (mMediaType == MediaType.MEDIA_IMAGE_TYPE) {
            if (!isMotionImage() && duration > 0) {
                setIntrinsicDuration(duration);
            }
        } else if (mMediaType == MediaType.MEDIA_VIDEO_TYPE && duration > 0) {
            // A video extends its trim end from its trim start, capped at the file length, and
            // speed is not taken into account; for example intrinsic 10, trim start 4 and span 8
            // give a trim end of 10.
            mTrimEnd = Math.min(getIntrinsicDuration(), mTrimStart + duration);
        }
        return this;
    }

    /**
     * 设置裁剪范围，不超过固有时长
     *
     * @param start 开始时间(/s)
     * @param end   结束时间(/s)
     * @return this
     */
    public MediaObject setTimeRange(float start, float end) {
        // Both ends are capped at the intrinsic duration but not ordered or bounded below; for
        // example intrinsic 5 with 2..9 stores 2..5.
        mTrimStart = Math.min(getIntrinsicDuration(), start);
        mTrimEnd = Math.min(getIntrinsicDuration(), end);
        return this;
    }

    /**
     * 获取裁剪开始
     *
     * @return 开始时间(/s)
     */
    public float getTrimStart() {
        return mTrimStart;
    }

    /**
     * 获取裁剪结束
     *
     * @return 结束时间(/s)
     */
    public float getTrimEnd() {
        return mTrimEnd;
    }

    public void enableRepeat(boolean enable) {
        // Ignored for images; a motion image loops only when the constructor enabled it.
        if (getMediaType() == MediaType.MEDIA_VIDEO_TYPE)
            mEnableRepeat = enable;
    }


    /**
     * 获取媒体类型
     *
     * @return VIDEO_TYPE|IMAGE_TYPE
     * @see MediaType
     */
    public MediaType getMediaType() {
        return mMediaType;
    }

    /**
     * 是否有音频
     *
     * @return true, 有音频；否则false;
     */
    public boolean isHasAudio() {
        return hasAudio;
    }

    /**
     * 获取路径
     *
     * @return result path
     */
    public String getMediaPath() {
        return mMediaPath;
    }

    /**
     * @return 返回用户设置的旋转角度；
     * {@link #getOriginalAngle()} 返回媒体的原始角度；
     * {@link #getShowAngle()} 返回最终呈现的角度；
     */
    public int getAngle() {
        return mAngle;
    }

    /**
     * 获取最终角度
     *
     * @return 用户角度 + 原始角度
     */
    public int getAngleInternal() {
        // The sum is not normalized, so 270 plus 90 gives 360.
        return mAngle + mOriginalAngle;
    }

    /**
     * 获取最终角度值
     *
     * @return 返回 {@link #getShowAngle()}
     */
    public int getShowAngle() {
        return mShowAngle;
    }

    /**
     * 音量比例
     *
     * @return value
     */
    public int getMixFactor() {
        return mixFactor;
    }

    /**
     * 获取裁剪区域，使用时需要注意和{@link #getShowRectF()}的区别
     *
     * @return 返回裁剪区域的拷贝
     * @see #getShowRectF()
     * @see #setShowRectF(RectF)
     * @see #setClipRectF(RectF)
     */
    public RectF getClipRectF() {
        // Returns a copy, so callers cannot change the stored crop rect.
        return new RectF(mClipRectF);
    }

    /**
     * 获取取整后的裁剪区域
     *
     * @return 裁剪区域
     * @see #getClipRectF()
     */
    public Rect getClipRect() {
        Rect rect = new Rect();
        // Each edge rounds to the nearest integer.
        mClipRectF.round(rect);
        return rect;
    }

    /**
     * 进行裁剪,左上，右下定义的一个矩形，用于对原始文件进行截取；
     *
     * @param rect e
     * @return result
     * @see #getShowRectF()
     */
    public MediaObject setClipRectF(RectF rect) {
        mClipRectF = new RectF(rect);
        return this;
    }

    /**
     * 设置文件裁剪框
     *
     * @param rect 裁剪框,左上角顶点为原点；
     * @see #setClipRectF(RectF)
     */
    public MediaObject setClipRect(Rect rect) {
        mClipRectF = new RectF(rect);
        return this;
    }

    /**
     * 获取透明度
     *
     * @return result
     */
    public float getAlpha() {
        return mAlpha;
    }

    /**
     * 透明度,1f为默认透明度
     *
     * @param alpha 范围为0-1.0f
     * @return result
     */
    public MediaObject setAlpha(float alpha) {
        // Clamped to 0..1, for example 1.5 becomes 1 and -0.2 becomes 0; the animation is then
        // reapplied to the single bound object, or otherwise to each listed one, and each is
        // marked changed.
        mAlpha = Math.min(1, Math.max(0, alpha));

        if (mBindedImageObject != null) {
            AnimationBuilder.apply(this, mBindedImageObject);
            mBindedImageObject.setChanged(true);
        } else if (mBindedImageList != null) {
            final int size = mBindedImageList.size();
            for (int i = 0; i < size; i++) {
                ImageObject imgObj = mBindedImageList.get(i);
                AnimationBuilder.apply(this, imgObj);
                imgObj.setChanged(true);
            }
        }
        return this;
    }


    /**
     * 获取背景滤镜类型
     *
     * @return 背景设置;
     */
    public int getBackgroundFilterType() {
        return mBackgroundFilterType;
    }

    public float getBackgroundFilterParam() {
        return mBackgroundFilterParam;
    }

    /**
     * 是否支持背景显示
     *
     * @return true,支持背景显示，否则false;
     * @see #setBackgroundVisiable(boolean)
     */
    public boolean isBackgroundVisiable() {
        return mBackgroundVisiable;
    }

    /**
     * 设置是否开启 背景显示区域
     *
     * @param backgroundVisiable true,开启背景显示，否则false;
     * @return this
     * @see #setBackgroundFilterType(int)
     * @see #setBackgroundFilterType(int, float)
     */
    public MediaObject setBackgroundVisiable(boolean backgroundVisiable) {
        this.mBackgroundVisiable = backgroundVisiable;
        return this;
    }

    /**
     * 设置背景显示状态
     * <ul>
     * <li>该方法 依赖{@link #setBackgroundVisiable(boolean)}</li>
     * </ul>
     *
     * @return result
     * @see #setBackgroundVisiable(boolean)
     */
    public MediaObject setBackgroundFilterType(@FilterType.PresetFilterType int backgroundFilterType) {
        // NaN means no strength is given, and the stored parameter then becomes NaN.
        return setBackgroundFilterType(backgroundFilterType, Float.NaN);
    }

    /**
     * 设置背景显示状态
     * <ul>
     * <li>该方法 依赖{@link #setBackgroundVisiable(boolean)}</li>
     * </ul>
     *
     * @param backgroundFilterType  目前支持 {@link FilterType#FILTER_ID_GAUSSIAN_BLUR}与{@link FilterType#FILTER_ID_DARK}
     * @param backgroundFilterParam [0.f-1.0f]，NaN表示不指定
     * @return result
     * @see #setBackgroundVisiable(boolean)
     */
    public MediaObject setBackgroundFilterType(@FilterType.PresetFilterType int backgroundFilterType, float backgroundFilterParam) {
        // Only these two ids are accepted; any other id is logged and leaves both type and
        // parameter unchanged.
        if (backgroundFilterType == 65548
                || backgroundFilterType == 65547) {
            mBackgroundFilterType = backgroundFilterType;
            if (!Float.isNaN(backgroundFilterParam)) {
                // A given strength is clamped to 0..1, for example 1.4 becomes 1.0.
                mBackgroundFilterParam = Math.min(1.0f, Math.max(backgroundFilterParam, 0.0f));
            } else {
                mBackgroundFilterParam = Float.NaN;
            }
        } else {
            Log.e(TAG, "setBackgroundFilterType failed,only support FILTER_ID_GAUSSIAN_BLUR / FILTER_ID_DARK");
        }
        return this;
    }

    /**
     * 设置显示的四个顶点，设置后不再使用showRectF显示
     *
     * @param lt t
     * @param rt r
     * @param lb l
     * @param rb r
     * @return this
     */
    public MediaObject setShowPointFs(PointF lt, PointF rt, PointF lb, PointF rb) {

        // The PointF references are stored, not copied, so later changes by the caller to these
        // objects show up here and in parcels.
        mLt = lt;
        mRt = rt;
        mLb = lb;
        mRb = rb;

        // Switches display to point mode until setShowRectF is called.
        mShowByRectF = false;

        return this;
    }

    /**
     * 获取显示的四个顶点，未设置的顶点不修改
     *
     * @param outLt leftTop
     * @param outRt rightTop
     * @param outLb leftBott
     * @param outRb rightBot
     * @return this
     */
    public MediaObject getShowPointFs(PointF outLt, PointF outRt, PointF outLb, PointF outRb) {

        // Out points stay untouched when the matching corner was never set, so caller defaults
        // survive; an out point must be non-null when its corner is set.
        if (mLt != null) {
            outLt.set(mLt);
        }

        if (mRt != null) {
            outRt.set(mRt);
        }

        if (mLb != null) {
            outLb.set(mLb);
        }

        if (mRb != null) {
            outRb.set(mRb);
        }
        return this;
    }

    /**
     * @see #getShowRectF()
     */
    public boolean isShowByRectF() {
        return mShowByRectF;
    }

    /**
     * 在原图中的显示范围
     *
     * @return 返回一个copy
     * @see #getClipRectF()
     */
    public RectF getShowRectF() {
        return new RectF(mShowRectF);
    }

    public RectF getCoreShowRectF() {
        // The result comes from ExtMediaObject, not from mShowRectF.
        return mInternalObj.getNormRect();
    }

    /**
     * 设置在原图中的显示范围，左上右下；
     * 与 {@link #setShowPointFs(PointF, PointF, PointF, PointF)}互补
     * <ul>
     * <li>传入null或空rect时，显示区域被清空</li>
     * </ul>
     *
     * @param rect result
     * @return obj
     * @see #setClipRectF(RectF)
     * @see #getShowRectF()
     */
    public MediaObject setShowRectF(RectF rect) {
        // Null or empty input clears the region to all zeros, which getDisAspectRatio treats as
        // unset.
        if (null != rect && !rect.isEmpty()) {
            mShowRectF.set(rect);
        } else {
            mShowRectF.set(0, 0, 0, 0);
        }
        // Any call, even a clearing one, leaves point mode.
        mShowByRectF = true;
        return this;
    }

    /**
     * 获取媒体对象的Tag
     *
     * @return obj
     * @see #setTag(Object)
     */
    public Object getTag() {
        return mTag;
    }


    /**
     * 你可通过此属性传递你的对象，方便在需要时进行读取
     *
     * @param tag result;
     * @see #getTag()
     */
    public void setTag(Object tag) {
        mTag = tag;
    }

    /**
     * 设置是否进行静音处理，如果true，则静音
     *
     * @param mute true,静音；
     * @return obj
     */
    public MediaObject setAudioMute(boolean mute) {
        mAudioMute = mute;
        return this;
    }

    /**
     * 当前是否静音
     * <ul>
     * <li>初始化为false</li>
     * <li>true时,表示当前媒体对象静音</li>
     * </ul>
     *
     * @return true,静音；否则，原音；
     */
    public boolean isAudioMute() {
        return mAudioMute;
    }

    /**
     * 设置旋转角度
     *
     * @param angle 旋转角度,仅支持90的倍数
     */
    @Deprecated
    public MediaObject setAngle(int angle) {
        // Only multiples of 90 are taken and anything else is ignored; for example -90 becomes 270
        // and 450 becomes 90, while 45 leaves the angle as it was.
        if (angle % 90 == 0) { //只支持90的倍数
            if (angle < 0) {
                angle += 360;
            }
            mAngle = angle % 360;
        }
        return this;
    }

    /**
     * 设置显示角度
     *
     * @param angle e
     * @return obj
     */
    public MediaObject setShowAngle(int angle) {
        // Any angle from -360 upward maps into 0..359, for example -90 gives 270 and 400 gives 40;
        // multiples of 90 are not required.
        mShowAngle = (angle + 360) % 360;
        return this;
    }


    /**
     * 设置翻转类型
     *
     * @param flipType e
     * @return 设置翻转；
     * @see FlipType
     */
    public MediaObject setFlipType(FlipType flipType) {
        mFlipType = flipType;
        return this;
    }

    /**
     * 获取翻转类型
     *
     * @return 翻转类型
     */
    public FlipType getFlipType() {
        return mFlipType;
    }

    /**
     * 设置混合百分比
     * 取值范围[0-100],
     * <ul>
     * <li>100为原始音量</li>
     * <li>50则表示原始音量的一半</li>
     * <li>建议默认采用100，可根据需要调节音量</li>
     * </ul>
     *
     * @param factor 百分比
     * @return obj
     */
    public MediaObject setMixFactor(int factor) {
        // Not clamped; the value is forwarded to the single bound object and to each listed
        // object, but only to those that are VideoObject instances.
        mixFactor = factor;
        if ((mBindedImageObject != null) && mBindedImageObject instanceof VideoObject) {
            ((VideoObject) mBindedImageObject).setMixFactor(factor);
        }
        if ((mBindedImageList != null) && (mBindedImageList.size() > 0)) {
            for (ImageObject b : mBindedImageList) {
                if (b != null && b instanceof VideoObject) {
                    ((VideoObject) b).setMixFactor(factor);
                }
            }
        }
        return this;
    }

    /**
     * 是否自定义音频混合百分比
     *
     * @return true,独立音频百分比；否则false.
     * @see #setIndependentMixFactor(boolean)
     */
    public boolean isIndependentMixFactor() {
        return mIndependentMixFactor;
    }

    /**
     * 是否独自设置音频百分比
     *
     * @param enable true， 独立设置；
     * @return obj
     */
    public MediaObject setIndependentMixFactor(boolean enable) {
        this.mIndependentMixFactor = enable;
        return this;
    }

    /**
     * 获取原始角度
     *
     * @return value;
     */
    public int getOriginalAngle() {
        return mOriginalAngle;
    }


    /**
     * 是否循环播放
     *
     * @return true ,循环，否则false;
     */
    public boolean isEnableRepeat() {
        return mEnableRepeat;
    }

    /**
     * 强制使用软件解码
     */
    public boolean isForceSWDecoder() {
        // The global setting wins, so a per-object false cannot turn software decoding off.
        if (AlvaZa.isForceSWDecoder()) {//全局优先
            return true;
        }
        return mForceSWDecoder;
    }

    /**
     * 当前媒体软解码设置 False 用硬件解码 True 用软件解码
     *
     * @param softDecoder result
     */
    public MediaObject setForceSWDecoder(boolean softDecoder) {
        this.mForceSWDecoder = softDecoder;
        return this;
    }

    /**
     * 设置是否标记有音频
     *
     * @param hasAudio result
     */
    public MediaObject setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
        return this;
    }

    /**
     * 设置播放速度，默认为1;
     *
     * @param speed 播放速度
     * @return obj
     * <ul>
     * <li>小于1，则代表慢放</li>
     * <li>大于1，则代表快进</li>
     * <li>速度与时长成反比</li>
     * </ul>
     */
    public MediaObject setSpeed(float speed) {
        mSpeed = speed;
        return this;
    }

    /**
     * 默认为1f
     *
     * @return 播放速度
     */
    public float getSpeed() {
        return mSpeed;
    }

    /**
     * The own list instance is kept or created, then emptied, and updateEffects receives the
     * incoming list, that emptied list and the single bound object; readFromParcel clears its
     * temporary list after this call, so the argument must not be kept.
     */
    public void setEffectInfos(ArrayList<EffectInfo> mEffectInfos) {
        if (this.mEffectInfos == null) {
            this.mEffectInfos = new ArrayList<>();
        } else {
            this.mEffectInfos.clear();
        }
        mInternalObj.updateEffects(mEffectInfos, this.mEffectInfos, mBindedImageObject);
    }

    /**
     * 获取特效列表的拷贝
     *
     * @return result
     */
    public ArrayList<EffectInfo> getEffectInfos() {
        // A shallow copy; the EffectInfo elements are shared.
        ArrayList<EffectInfo> ret = new ArrayList<>();

        if (mEffectInfos != null) {
            ret.addAll(mEffectInfos);
        }
        return ret;
    }

    /**
     * {@link #setClearImageDefaultAnimation(boolean)}
     *
     * @return true, 去掉动画，否则false;
     */
    public boolean isClearImageDefaultAnimation() {
        return clearImageDefaultAnimation;
    }

    /**
     * 默认情况下，图片会有一个动画，该设置可关闭.
     *
     * @param clearImageDefaultAnimation true,关闭默认动画
     */
    public void setClearImageDefaultAnimation(boolean clearImageDefaultAnimation) {
        this.clearImageDefaultAnimation = clearImageDefaultAnimation;
    }

    /**
     * 是否是gif
     *
     * @return true,动图；否则false;
     */
    public boolean isMotionImage() {
        return isMotionImage;
    }

    /**
     * 此素材的淡入效果，单位（s）
     *
     * @param audioFadeIn s
     */
    public void setAudioFadeIn(float audioFadeIn) {
        // Both fades are converted from seconds to milliseconds and sent together, and only a
        // single bound VideoObject is updated, not the bound list.
        mAudioFadeIn = audioFadeIn;
        if (mBindedImageObject instanceof VideoObject) {
            VideoObject obj = ((VideoObject) mBindedImageObject);
            obj.setAudioFade(MiscUtils.s2ms(mAudioFadeIn), MiscUtils.s2ms(mAudioFadeOut));
            mBindedImageObject.setChanged(true);
        }
    }

    /**
     * 此素材的淡出效果，单位（s）
     *
     * @param audioFadeOut e
     */
    public void setAudioFadeOut(float audioFadeOut) {
        // Same push as the fade-in setter, so a changed fade-out also resends the current fade-in.
        mAudioFadeOut = audioFadeOut;
        if (mBindedImageObject instanceof VideoObject) {
            VideoObject obj = ((VideoObject) mBindedImageObject);
            obj.setAudioFade(MiscUtils.s2ms(mAudioFadeIn), MiscUtils.s2ms(mAudioFadeOut));
            mBindedImageObject.setChanged(true);
        }
    }

    public float getAudioFadeIn() {
        return mAudioFadeIn;
    }

    public float getAudioFadeOut() {
        return mAudioFadeOut;
    }

    /**
     * 设置音效
     * <ul>
     * <li>只能对视频，进行设置</li>
     * <li>只有自定义模式，设置变调与混响参数才会起作用</li>
     * </ul>
     *
     * @param type  type
     * @param pitch pitch
     */
    public void setMusicFilterType(MusicFilterType type, float pitch) {
        // Echo and reverb are passed as null, which a custom type stores as it is.
        setMusicFilterType(type, pitch, null, null);
    }

    /**
     * @see #setMusicFilterType(MusicFilterType, float)
     */
    public void setMusicFilterType(MusicFilterType type) {
        // A pitch of 0 only matters when the type is custom.
        setMusicFilterType(type, 0);
    }


    /**
     * 设置音效配置列表
     */
    public void setMusicFilterType(MusicFilterType type, float pitch, final MusicFilterType.MusicReverbOption[] echo, final MusicFilterType.MusicReverbOption[] reverb) {
        // Non-video objects ignore the call completely, including the type.
        if (getMediaType() != MediaType.MEDIA_VIDEO_TYPE)
            return;
        this.mMusicFilterType = type;

        boolean isCustom = this.mMusicFilterType == MusicFilterType.MUSIC_FILTER_CUSTOM;

        // Only the custom type stores pitch, echo and reverb; other types keep the earlier values,
        // which are still parcelled.
        if (isCustom) {
            //回音与混响
            this.mPitch = Math.min(1, Math.max(0, pitch));
            mEchoParam = echo;
            mReverbParam = reverb;
        }
        if (mBindedImageObject != null) {
            // A null type is sent as the normal filter's ordinal.
            final int orignalParam = (mMusicFilterType != null) ? mMusicFilterType.ordinal() :
                    MusicFilterType.MUSIC_FILTER_NORMAL.ordinal();

            // The effect string is built only for the custom type; the update goes only to the
            // single bound object, not to the bound list.
            final String effect = isCustom ? AnimationBuilder.buildEffectParams(mPitch,
                    mEchoParam, mReverbParam) : null;
            ((VideoObject) mBindedImageObject).setMusicFilter(orignalParam, effect);
        }
    }


    /**
     * 获取音效应用
     */
    public MusicFilterType getMusicFilterType() {
        return mMusicFilterType;
    }

    /**
     * 返回音效变调参数值区间[0-1]
     *
     * @see #setMusicFilterType(MusicFilterType, float, MusicFilterType.MusicReverbOption[], MusicFilterType.MusicReverbOption[])
     */
    public float getPitch() {
        return mPitch;
    }

    /**
     * 获取音效回音配置
     *
     * @return res
     */
    public MusicFilterType.MusicReverbOption[] getEchoParam() {
        return mEchoParam;
    }

    /**
     * 获取混响
     *
     * @return res
     */
    public MusicFilterType.MusicReverbOption[] getReverbParam() {
        return mReverbParam;
    }

    /**
     * 获取现有滤镜列表
     */
    @Override
    public List<VisualFilterConfig> getFilterList() {
        // Never returns null; the list is created empty on first use.
        if (filterList == null) {
            initFilterList();
        }
        return filterList;
    }

    /**
     * 获取宽度，原始角度为90或270时宽高互换
     *
     * @see #getOriginalAngle()
     * @see #getShowRectF()
     */
    public int getWidth() {

        // A remainder of 90 or -90 swaps the dimensions, so a 1920x1080 file with an original
        // angle of 90 reports 1080 wide.
        if (mOriginalAngle % 180 != 0) {//只要是90,270
            return mHeight;
        }
        return mWidth;
    }

    /**
     * 获取原始宽，不考虑角度
     * {@link #getShowRectF()} 原始图像的 显示范围
     *
     * @return 原始图像宽度
     */
    public int getWidthInternal() {
        return mWidth;
    }

    /**
     * 获取高度，原始角度为90或270时宽高互换
     *
     * @return 高度
     * @see #getShowRectF()
     */
    public int getHeight() {

        if (mOriginalAngle % 180 != 0) {//只要是90,270
            return mWidth;
        }

        return mHeight;
    }

    /**
     * 不考虑角度
     *
     * @return 原始图像高度
     */
    public int getHeightInternal() {
        return mHeight;
    }

    /**
     * @return 获取此媒体对象的 唯一ID
     */
    public int getId() {

        return mId;
    }

    public ExtMediaObject getInternalObj() {
        return mInternalObj;
    }

    /**
     * 获取媒体文件的固有时长
     *
     * @return 素材的固有时长
     * @see #getTrimEnd()
     * @see #getTrimStart()
     */
    public float getIntrinsicDuration() {
        // In seconds, before any trim or speed is applied.
        return mIntrinsicDuration;
    }

    /**
     * 设置固有时长，仅对非动图的图片有效，同时重置裁剪范围
     *
     * @param intrinsicDuration 时长(/s)
     * @return this
     */
    public MediaObject setIntrinsicDuration(float intrinsicDuration) {
        // Only still images accept a new duration, and the trim is reset to 0..duration; for
        // example setting 5 gives getDuration 5 s at speed 1.
        if (mMediaType == MediaType.MEDIA_IMAGE_TYPE && !isMotionImage()) {
            this.mIntrinsicDuration = intrinsicDuration;
            mTrimStart = 0;
            mTrimEnd = intrinsicDuration;
        }
        return this;
    }

    /**
     * 混合参数
     * <ul>
     * <li>实际效果：Final = (Obj1 * SrcFactor) mMode (OBJ2 * DstFactor)</li>
     * <li>其中Final为OBJ1与OBJ2的合成结果。</li>
     * </ul>
     *
     * @return parameters
     */
    public BlendFactorType getBlendSrcFactor() {
        return mSrcFactor;
    }

    /**
     * 混合参数
     * <ul>
     * <li>实际效果：Final = (Obj1 * SrcFactor) mMode (OBJ2 * DstFactor)</li>
     * <li>其中Final为OBJ1与OBJ2的合成结果。</li>
     * </ul>
     *
     * @return 获取目的地的混合信息
     */
    public BlendFactorType getBlendDstFactor() {
        return mDstFactor;
    }

    /**
     * @return 获取混合模式
     */
    public BlendEquationMode getBlendMode() {
        return mMode;
    }

    /**
     * 设置混合信息，混合模式为{@link BlendEquationMode#EQUATION_GL_FUNC_ADD}
     *
     * @return true
     * @see #setBlendParameters(BlendFactorType, BlendFactorType, BlendEquationMode)
     */
    public boolean setBlendParameters(BlendFactorType srcFactor, BlendFactorType dstFactor) {

        return setBlendParameters(srcFactor, dstFactor, BlendEquationMode.EQUATION_GL_FUNC_ADD);
    }

    /**
     * 设置混合信息，为null的参数保持不变
     *
     * @return true
     * @see #setBlendParameters(BlendFactorType, BlendFactorType)
     */
    public boolean setBlendParameters(BlendFactorType srcFactor, BlendFactorType dstFactor, BlendEquationMode mode) {

        // Null arguments keep the current values, and the method always returns true.
        if (srcFactor != null)
            mSrcFactor = srcFactor;
        if (dstFactor != null)
            mDstFactor = dstFactor;
        if (mode != null)
            mMode = mode;

        return true;
    }


    /**
     * 根据外部绑定的图片对象，进行参数设置
     *
     * @param obj               e
     * @param outputAspectRatio 比例；
     * @see #addBindedImageObjectInternal(ImageObject, float)
     */

    public void bindImageObjectInternal(final ImageObject obj, final float outputAspectRatio) {
        // The ratio is rounded to two decimals, for example 1.7777 gives 1.78; a non-null object
        // drops the list binding, while a null object keeps the list and filters are still
        // reapplied.
        mBindedImageObject = obj;
        mOutputAspectRatio = VideoUtils.roundFloat(outputAspectRatio, 2);
        if (null != mBindedImageObject) { //绑定单个对象时清除绑定列表
            clearBindList();
        }
        applyFilterChangedForInternalObject();
    }

    /**
     * 清除已绑定的对象
     *
     * @see #bindImageObjectInternal(ImageObject, float)
     */
    public void cleanBindedImageObjectInternal() {
        // Clears both bindings and the ratio; later setter calls then only change this object.
        clearBindList();
        mBindedImageObject = null;
        mOutputAspectRatio = 0.0f;
    }

    /**
     * 获取最终输出，外部的比例；
     *
     * @return 绑定比例 e
     */
    public float getOutputAspectRatio() {
        return mOutputAspectRatio;
    }

    /**
     * 根据实际渲染内容 生成最终的滤镜
     */
    private void applyFilterChangedForInternalObject() {
        // Merges the single binding and the list into one list, so applyFilters gets every bound
        // object together with the output ratio.
        List<ImageObject> bindedImageList = new ArrayList<>();
        if (mBindedImageObject != null) {
            bindedImageList.add(mBindedImageObject);
        }
        if (mBindedImageList != null) {
            bindedImageList.addAll(mBindedImageList);
        }
        VideoUtils.applyFilters(this, mOutputAspectRatio, bindedImageList);
    }

    /**
     * 混合模式设置
     *
     * @param enable result
     */
    public void setBlendEnabled(boolean enable) {
        mBlendEnabled = enable;
    }

    /**
     * 判断混合
     * 详情参考{@link #setBlendEnabled(boolean)}
     *
     * @return true,混合已使能；否则false;
     */
    public boolean isBlendEnabled() {
        return mBlendEnabled;
    }

    /**
     * 设置混合参数信息
     *
     * @see #getBlendParameters()
     */
    public MediaObject setBlendParameters(BlendParameters parameters) {
        mBlendParameters = parameters;
        return this;
    }

    /**
     * 获取混合参数信息
     *
     * @return null, 如果未设置；
     * @see #setBlendParameters(BlendParameters)
     */
    public BlendParameters getBlendParameters() {
        // Returns whatever was set, possibly null.
        if (mBlendParameters == null) {
            return null;
        }
        return mBlendParameters;
    }

    /**
     * 设置遮罩
     *
     * @param maskObject 遮罩
     * @return this
     */
    public MediaObject setMaskObject(MaskObject maskObject) {
        this.mMaskObject = maskObject;
        // A mask change reapplies filters to every bound object.
        applyFilterChangedForInternalObject();
        return this;
    }

    /**
     * 获取遮罩
     *
     * @return 遮罩
     */
    public MaskObject getMaskObject() {
        return mMaskObject;
    }

    /**
     * 添加动画组，无效的动画组被忽略
     *
     * @param group e
     * @return this
     * @see #setAnimationList(List)
     */
    public MediaObject addAnimationGroup(AnimationGroup group) {
        // The list is created even when the group is null or invalid and is then left unchanged.
        if (mAnimGroupList == null) {
            mAnimGroupList = new ArrayList<>();
        }
        if (group != null && group.isValid()) {
            mAnimGroupList.add(group);
        }
        return this;
    }

    /**
     * 动画列表设置
     *
     * @param list e 类型为{@link com.alvaza.models.AnimationObject}
     * @return this
     * @see #addAnimationGroup(AnimationGroup)
     */
    public MediaObject setAnimationList(List<AnimationObject> list) {

        // clearAnimationGroup ensures the list exists before the add; the given list becomes one
        // group and isValid is not checked here.
        clearAnimationGroup();

        if (list != null && list.size() > 0) {
            mAnimGroupList.add(new AnimationGroup(list));
        }
        return this;
    }

    /**
     * 重置动画列表
     *
     * @see #setAnimationList(List)
     */
    public MediaObject clearAnimationGroup() {
        if (mAnimGroupList == null) {
            mAnimGroupList = new ArrayList<>();
        } else {
            mAnimGroupList.clear();
        }
        return this;
    }

    /**
     * 获取动画组列表
     *
     * @return list
     */
    public List<AnimationGroup> getAnimGroupList() {
        return mAnimGroupList;
    }

    /**
     * 设置剪切模式，默认{@link AspectRatioFitMode#KEEP_ASPECTRATIO}
     *
     * @param fitMode e
     */
    public void setAspectRatioFitMode(AspectRatioFitMode fitMode) {
        this.aspectRatioFitMode = fitMode;
    }

    /**
     * 获取剪切模式
     *
     * @return 剪切模式
     */
    public AspectRatioFitMode getAspectRatioFitMode() {
        return aspectRatioFitMode;
    }


    /**
     * 当属性发生变化，或者用户期望刷新，则执行该方法；
     */
    public void refresh() {
        // MediaRefresher gets this object and both bindings.
        MediaRefresher.refresh(this, mBindedImageObject, mBindedImageList);
    }


    @Override
    public String toString() {
        // Includes the bindings, which are not part of the parcel state.
        return "MediaObject{" +
                "hash='" + hashCode() + '\'' +
                ", mMediaPath='" + mMediaPath + '\'' +
                ", aspectRatioFitMode=" + aspectRatioFitMode +
                ", mAngle=" + mAngle +
                ", mOriginalAngle=" + mOriginalAngle +
                ", mShowAngle=" + mShowAngle +
                ", mFlipType=" + mFlipType +
                ", mShowRectF=" + mShowRectF +
                ", mClipRectF=" + mClipRectF +
                ", mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                ", mId=" + mId +
                ", mShowByRectF=" + mShowByRectF +
                ", getWidth()=" + getWidth() +
                ", getHeight()=" + getHeight() +
                ", mBindedImageObject=" + mBindedImageObject +
                ", mBindedImageList=" + mBindedImageList +
                '}';
    }

    /**
     * 添加一个绑定{@link ImageObject}，并清除单个绑定对象
     *
     * @param imgObj       绑定对象
     * @param mAspectRatio 输出比例
     */
    public void addBindedImageObjectInternal(final ImageObject imgObj, final float mAspectRatio) {
        // Null is ignored; each add overwrites the output ratio, rounded to two decimals, drops
        // the single binding and allows duplicates, and it does not reapply filters the way
        // bindImageObjectInternal does.
        if (imgObj != null) {
            if (mBindedImageList == null) {
                mBindedImageList = new ArrayList<>();
            }
            mBindedImageList.add(imgObj);
            this.mOutputAspectRatio = VideoUtils.roundFloat(mAspectRatio, 2);
            mBindedImageObject = null;
        }
    }

    /**
     * The list is emptied and then dropped, so code that checks for null sees no list binding.
     */
    private void clearBindList() {
        if (mBindedImageList != null) {
            mBindedImageList.clear();
            mBindedImageList = null;
        }
    }

    /**
     * Creates or empties the list, so each changeFilter variant replaces every existing filter
     * instead of appending to it.
     */
    private void initFilterList() {
        if (this.filterList == null) {
            filterList = new ArrayList<>();
        } else {
            filterList.clear();
        }
    }

    @Override
    public void changeFilter(VisualFilterConfig visualFilterConfig) throws InvalidArgumentException {
        // A null config leaves the filter list empty, and filters are still reapplied.
        initFilterList();
        if (visualFilterConfig != null)
            filterList.add(visualFilterConfig);
        applyFilterChangedForInternalObject();
    }

    @Override
    public void changeFilter(int filterName, float... params) throws InvalidArgumentException {
        initFilterList();
        // The filter id and its parameters are wrapped in a new config and become the only entry.
        filterList.add(new VisualFilterConfig(filterName, params));
        applyFilterChangedForInternalObject();
    }

    @Override
    public void changeFilterList(List<VisualFilterConfig> list) throws InvalidArgumentException {
        // Null entries are skipped, so a null or all-null list clears every filter.
        initFilterList();
        if (list != null) {
            final int length = list.size();
            for (int i = 0; i < length; i++) {
                VisualFilterConfig config = list.get(i);
                if (config != null) {
                    filterList.add(config);
                }
            }
        }
        applyFilterChangedForInternalObject();
    }

    /**
     * 定值比例进行裁剪
     *
     * @param originWidth  原宽
     * @param originHeight 原高
     * @param aspectRatio  比例
     * @param inOutRect    结果
     */
    public static void getClipSrcRect(int originWidth, int originHeight, float aspectRatio, Rect inOutRect) {
        // Delegates to Clip.computeSrcRect, which writes into inOutRect.
        Clip.computeSrcRect(originWidth, originHeight, aspectRatio, inOutRect);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The header lets readFromParcel tell this layout from the untagged older one.
        dest.writeString(VER_TAG);
        dest.writeInt(VER);

        // ruler: new 写在前面， 后面向后逼加；

        /*混合参数*/
        dest.writeInt(mBlendEnabled ? 1 : 0);
        // Ordinals only; readFromParcel turns them back into constants by indexing values().
        dest.writeInt(mSrcFactor.ordinal());//请将枚举定到最后，否则要处理兼容；
        dest.writeInt(mDstFactor.ordinal());
        dest.writeInt(mMode.ordinal());

        // Unset blend parameters are written as a null array, which the reader gets back from
        // createByteArray as null.
        byte[] params = null;
        if (mBlendParameters != null) {
            params = mBlendParameters.marshall();
        }
        dest.writeByteArray(params);

        /*显示的角度*/
        dest.writeInt(mShowAngle);

        dest.writeFloat(mAudioFadeIn);
        dest.writeFloat(mAudioFadeOut);

        dest.writeByte(isMotionImage ? (byte) (1) : (byte) (0));

        dest.writeParcelableArray(mEchoParam, flags);
        dest.writeParcelableArray(mReverbParam, flags);

        dest.writeFloat(mPitch);
        dest.writeByte(mEnableRepeat ? (byte) (1) : (byte) (0));

        dest.writeByte(clearImageDefaultAnimation ? (byte) (1) : (byte) (0));
        // -1 stands for a null music filter type, and so it does for the fit mode, flip and media
        // type fields below.
        dest.writeInt(mMusicFilterType == null ? -1 : mMusicFilterType.ordinal());

        // The last field of the tagged section; the reader reads it for every tagged version.
        dest.writeTypedList(mEffectInfos);

        // The older section starts here, and the reader reads these fields whether or not the
        // header was present.
        dest.writeString(mMediaPath);
        dest.writeFloat(mTrimStart);
        dest.writeFloat(mTrimEnd);
        dest.writeByte(hasAudio ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mixFactor);
        dest.writeFloat(this.mSpeed);

        dest.writeInt(this.aspectRatioFitMode == null ? -1 : this.aspectRatioFitMode.ordinal());

        dest.writeInt(this.mAngle);
        dest.writeInt(this.mOriginalAngle);
        dest.writeInt(this.mFlipType == null ? -1 : this.mFlipType.ordinal());

        dest.writeParcelable(this.mShowRectF, flags);
        dest.writeParcelable(this.mClipRectF, flags);

        dest.writeInt(this.mWidth);
        dest.writeInt(this.mHeight);

        dest.writeInt(this.mMediaType == null ? -1 : this.mMediaType.ordinal());
        dest.writeByte(mAudioMute ? (byte) 1 : (byte) 0);

        dest.writeInt(mId);

        dest.writeFloat(this.mIntrinsicDuration);

        dest.writeFloat(mTimelineFrom);
        dest.writeFloat(mTimelineTo);
        dest.writeFloat(mAlpha);
        // getFilterList never returns null, so a list is always written; readers at version 12 or
        // higher read it with readList.
        dest.writeList(getFilterList()); // 滤镜

        dest.writeTypedList(mAnimationObjects);

        // A tag that is not Parcelable is written as null.
        if (mTag instanceof Parcelable) {
            dest.writeParcelable((Parcelable) mTag, flags);
        } else {
            dest.writeParcelable(null, flags);
        }
        dest.writeParcelable(mMaskObject, flags);


        dest.writeParcelable(mLt, flags);

        dest.writeParcelable(mRt, flags);
        dest.writeParcelable(mLb, flags);
        dest.writeParcelable(mRb, flags);

        dest.writeByte(mShowByRectF ? (byte) 1 : (byte) 0);
        dest.writeByte(mBackgroundVisiable ? (byte) 1 : (byte) 0);
        dest.writeInt(mBackgroundFilterType);
        dest.writeFloat(mBackgroundFilterParam);

        // The animation groups are written last and read last.
        dest.writeTypedList(mAnimGroupList);


    }

    protected void readFromParcel(Parcel in) {
        // Saved so that an untagged parcel can be rewound and its first string reread as the media
        // path.
        final int firstPos = in.dataPosition();
        final String tag = in.readString();
        int ver = 0;
        // The version blocks run from newest to oldest, matching the writer's order; for example a
        // version 9 parcel skips blending and blend parameters and starts at the show angle.
        if (VER_TAG.equals(tag)) {
            ver = in.readInt();
            if (ver >= 11) {
                mBlendEnabled = in.readInt() == 1;
                // Ordinals index values() directly, so an unknown ordinal makes the read fail.
                mSrcFactor = BlendFactorType.values()[in.readInt()];
                mDstFactor = BlendFactorType.values()[in.readInt()];
                mMode = BlendEquationMode.values()[in.readInt()];
            }

            if (ver >= 10) {
                // A null array leaves any existing blend parameters in place.
                byte[] bytes = in.createByteArray();
                if (bytes != null) {
                    mBlendParameters = BlendParameters.unmarshall(bytes, 0, bytes.length);
                }
            }

            if (ver >= 9) {
                mShowAngle = in.readInt();
            }
            if (ver >= 8) {
                mAudioFadeIn = in.readFloat();
                mAudioFadeOut = in.readFloat();
            }

            if (ver >= 7) {
                isMotionImage = in.readByte() == 1;
            }

            if (ver >= 6) {
                final Parcelable[] list1 = in.readParcelableArray(
                        MusicFilterType.MusicReverbOption.class.getClassLoader());

                if (list1 != null) {
                    // Arrays.copyOf turns the Parcelable[] into the typed option array; a null
                    // array leaves the field unchanged.
                    mEchoParam = Arrays.copyOf(list1, list1.length, MusicFilterType.MusicReverbOption[].class);
                }
                final Parcelable[] list2 = in.readParcelableArray(
                        MusicFilterType.MusicReverbOption.class.getClassLoader());

                if (list2 != null) {
                    mReverbParam = Arrays.copyOf(list2, list2.length, MusicFilterType.MusicReverbOption[].class);
                }
            }

            if (ver >= 5) {
                mPitch = in.readFloat();
            }

            if (ver >= 4) {
                mEnableRepeat = in.readByte() == 1;
            }

            if (ver >= 3) {
                clearImageDefaultAnimation = in.readByte() == 1;
            }

            if (ver >= 2) {
                int index = in.readInt();
                mMusicFilterType = index == -1 ? null : MusicFilterType.values()[index];
            }

            // The effects go through setEffectInfos, and the temporary list is cleared right
            // afterwards, so it must not be kept.
            final ArrayList<EffectInfo> temp = in.createTypedArrayList(EffectInfo.CREATOR);
            if (temp != null) {
                setEffectInfos(temp);
                temp.clear();
            }

        } else {
            // No header means the older layout, so the read position is rewound to reread that
            // string as the media path.
            mEffectInfos = null;
            in.setDataPosition(firstPos);
        }

        this.mMediaPath = in.readString();
        this.mTrimStart = in.readFloat();
        this.mTrimEnd = in.readFloat();
        this.hasAudio = in.readByte() != 0;
        this.mixFactor = in.readInt();
        this.mSpeed = in.readFloat();

        int tmpAspectRatioFitMode = in.readInt();
        // Applied through the setter; -1 gives a null fit mode.
        this.setAspectRatioFitMode(tmpAspectRatioFitMode == -1 ? null : AspectRatioFitMode.values()[tmpAspectRatioFitMode]);

        this.mAngle = in.readInt();
        this.mOriginalAngle = in.readInt();


        int tmpFlipType = in.readInt();
        this.mFlipType = tmpFlipType == -1 ? null : FlipType.values()[tmpFlipType];

        this.mShowRectF = in.readParcelable(RectF.class.getClassLoader());
        this.mClipRectF = in.readParcelable(RectF.class.getClassLoader());

        this.mWidth = in.readInt();
        this.mHeight = in.readInt();


        int tmpMediaType = in.readInt();
        this.mMediaType = tmpMediaType == -1 ? null : MediaType.values()[tmpMediaType];
        this.mAudioMute = in.readByte() != 0;

        this.mId = in.readInt();
        this.mIntrinsicDuration = in.readFloat();

        this.mTimelineFrom = in.readFloat();
        this.mTimelineTo = in.readFloat();
        this.mAlpha = in.readFloat();
        // Version 12 or higher matches writeList; older parcels hold a typed list of filter
        // configs.
        if (ver >= 12) {
            this.filterList = new ArrayList<>();
            in.readList(filterList, VisualFilterConfig.class.getClassLoader());
        } else {
            this.filterList = in.createTypedArrayList(VisualFilterConfig.CREATOR);
        }


        this.mAnimationObjects = in.createTypedArrayList(AnimationObject.CREATOR);

        // Read with this class's loader, matching a Parcelable tag or the null written for others.
        this.mTag = in.readParcelable(this.getClass().getClassLoader());

        this.mMaskObject = in.readParcelable(MaskObject.class.getClassLoader());

        this.mLt = in.readParcelable(PointF.class.getClassLoader());
        this.mRt = in.readParcelable(PointF.class.getClassLoader());
        this.mLb = in.readParcelable(PointF.class.getClassLoader());
        this.mRb = in.readParcelable(PointF.class.getClassLoader());

        this.mShowByRectF = in.readByte() != 0;
        this.mBackgroundVisiable = in.readByte() != 0;
        this.mBackgroundFilterType = in.readInt();
        this.mBackgroundFilterParam = in.readFloat();
        this.mAnimGroupList = in.createTypedArrayList(AnimationGroup.CREATOR);

    }

    /**
     * Rebuilds objects through the private parcel constructor.
     */
    public static final Creator<MediaObject> CREATOR = new Creator<MediaObject>() {
        @Override
        public MediaObject createFromParcel(Parcel source) {
            return new MediaObject(source);
        }

        @Override
        public MediaObject[] newArray(int size) {
            return new MediaObject[size];
        }
    };

    /**
     * 将媒体文件复制到草稿箱文件夹，用于草稿箱的处理
     *
     * @param path 草稿箱路径
     * @return 新的对象；如果草稿箱路径不存在，则返回空
     */
    public MediaObject moveToDraft(final String path) {
        // Returns null when the draft folder does not exist; the substring check on the path
        // decides whether the file is already there.
        if (FileUtils.isExist(path)) {
            if (!mMediaPath.contains(path)) {
                File inputFile = new File(mMediaPath);
                // The copy keeps the file name inside the draft folder, for example /a/b.mp4 into
                // /d becomes /d/b.mp4; the copy runs synchronously before the clone is made.
                File outputFile = new File(path, inputFile.getName());
                FileUtils.syncCopyFile(inputFile, outputFile, null);
                MediaObject obj = clone();
                obj.mMediaPath = outputFile.getAbsolutePath();
                return obj;
            } else
                return clone();
        }
        return null;
    }

    @Override
    public MediaObject clone() {

        // Goes through the parcel-based copy constructor, so the clone has no bindings and no
        // non-Parcelable tag.
        return new MediaObject(this);
    }
}
