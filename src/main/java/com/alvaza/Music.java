/*
 * Describes one music track in an edit: its source path and intrinsic duration, trim and timeline
 * ranges in seconds, mix level, speed, fades, sound filter with pitch, echo and reverb, and
 * channel choice. Most setters store the value and, once an AudioObject has been attached through
 * setAudioObject, forward it at once, turning seconds into whole milliseconds. The timeline range
 * and channel settings are only stored. For parceling, a tag and a format version go ahead of the
 * newer fields, and the reader falls back to the untagged legacy layout when the tag is absent.
 */
package com.alvaza;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvaza.annotation.Keep;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.models.MusicFilterType;
import com.alvaza.models.MusicFilterType.MusicReverbOption;
import com.alvaza.utils.aefragment.AnimationBuilder;

import java.util.Arrays;

@Keep
public class Music implements Parcelable {
    /**
     * Values for selectChannel: 0 keeps all channels, 1 the left one and 2 the right one.
     */
    public static final int MUSIC_CHANNEL_ALL = 0;// 全声道
    public static final int MUSIC_CHANNEL_LEFT =
      1;
    public static final int MUSIC_CHANNEL_RIGHT =
      2;

    private String musicPath;
    private float mTrimStart = 0.0f;
    private float mTrimEnd = 0.0f;
    private float mLineStart = 0.0f;
    private float mLineEnd = 0.0f;
    /**
     * Mix level, 100 by default; getMixFactor prefers the attached audio object's value whenever
     * one is attached.
     */
    private int mMixFactor = 100;
    private float mSpeed = 1.0f;
    private float mFadeIn = 0.0f;
    private float mFadeOut = 0.0f;
    /** 混音前的时长 */
    private float mIntrinsicDuration = 0.0f;
    /** 音乐滤镜相关。 */
    private MusicFilterType mMusicFilterType =
      MusicFilterType.MUSIC_FILTER_NORMAL;
    /**
     * Pitch in 0..1, where 0.5 leaves it unchanged; it is only set, and clamped, when the custom
     * filter is chosen.
     */
    private float mPitch = 0.5f;// 0-0.5降调 0.5-1升调
    private int mChannelSelected;
    private int mChannelPlacement;
    private MusicReverbOption[] mEchoParam;
    private MusicReverbOption[] mReverbParam;
    /**
     * Playback object this track drives; it is transient and never written to the parcel, so
     * restored and cloned tracks start detached.
     */
    private transient AudioObject mAudioObject;
    boolean original;

    public Music() {
    }

    protected AudioObject getAudio() {
        return mAudioObject;
    }

    public int getChannelPlacement() {
        return mChannelPlacement;
    }

    public int getChannelSelected() {
        return mChannelSelected;
    }

    /**
     * Uses the trimmed span when a valid trim exists (start before end, end above 0), else the
     * whole intrinsic length, then divides by speed. Example: intrinsic 30, trim 5..15, speed 2
     * gives 10 / 2 = 5 seconds; untrimmed at speed 1 gives 30.
     */
    public float getDuration() {
        float originalDuration =mIntrinsicDuration;
        if (mTrimStart < mTrimEnd && mTrimEnd > 0.0f) {
            originalDuration = mTrimEnd - mTrimStart;
        }
        return originalDuration / mSpeed;
    }

    public MusicReverbOption[] getEchoParam() {
        return mEchoParam;
    }

    public float getFadeInTime() {
        return mFadeIn;
    }

    public float getFadeOutTime() {
        return mFadeOut;
    }

    public float getIntrinsicDuration() {
        return mIntrinsicDuration;
    }

    public int getMixFactor() {
        // The attached object's level wins over the stored field, so a level changed there is what
        // callers see.
        if (mAudioObject != null)
            return mAudioObject.getMixFactor();
        return mMixFactor;
    }

    public MusicFilterType getMusicFilter() {
        return mMusicFilterType;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public float getPitch() {
        return mPitch;
    }

    public MusicReverbOption[] getReverbParam() {
        return mReverbParam;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public float getTimelineEnd() {
        return mLineEnd;
    }

    public float getTimelineStart() {
        return mLineStart;
    }

    public float getTrimEnd() {
        return mTrimEnd;
    }

    public float getTrimStart() {
        return mTrimStart;
    }

    public Music selectChannel(int channelSelected) {
        mChannelSelected = channelSelected;
        return this;
    }

    /**
     * Values already stored are not pushed here; only setters called after attaching reach the
     * object.
     */
    void setAudioObject(AudioObject audioObject) {
        mAudioObject = audioObject;
    }

    public Music setChannelPlacement(int channelPlacement) {
        mChannelPlacement = channelPlacement;
        return this;
    }

    /**
     * 是否循环；未裁剪时将裁剪结束时间设为原始时长.
     *
     * @param enableRepeat 是否循环
     */
    public void setEnableRepeat(boolean enableRepeat) {
        // Only enabling does anything, and only while no trim is set (start and end both 0). The
        // end then becomes the intrinsic length, so getDuration sees an explicit full-length trim.
        // Disabling leaves the trim as it is.
        if (enableRepeat) {
            if (mTrimStart == mTrimEnd && 0 == mTrimStart) {
                mTrimEnd = mIntrinsicDuration;
            }
        }
    }

    /**
     * 设置淡入淡出时间
     *
     * @param fadeInTime  淡入时间 seconds
     * @param fadeOutTime 淡出时间 seconds
     */
    public void setFadeInOut(float fadeInTime, float fadeOutTime) {
        mFadeIn = fadeInTime;
        mFadeOut = fadeOutTime;
        // Seconds become whole milliseconds by truncation, e.g. 1.25 s gives 1250 ms.
        if (mAudioObject != null)
            mAudioObject.setFadeInOut((int) (fadeInTime * 1000),
              (int) (fadeOutTime * 1000));
    }

    /**
     * 设置音的混音系数
     */
    public void setMixFactor(int mixFactor) {
        mMixFactor = mixFactor;
        if (mAudioObject != null)
            mAudioObject.setMixFactor(mixFactor);
    }

    /**
     * 设置音效
     */
    public Music setMusicFilter(MusicFilterType musicFilter) {
        return setMusicFilter(musicFilter, 0.0f);
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (mAudioObject != null)
            mAudioObject.setSpeed(speed);
    }

    /**
     * 设置音乐裁剪时间
     *
     * @param t0 起始时间 seconds
     * @param t1 结束时间
     */
    public void setTimeRange(float t0, float t1) {
        mTrimStart = t0;
        mTrimEnd = t1;
        // Same truncating conversion as the fades: 2.5..10.0 s becomes 2500..10000 ms.
        if (mAudioObject != null)
            mAudioObject.setTimeRange((int) (t0 * 1000),
              (int) (t1 * 1000));
    }

    /**
     * 设置音乐在时间线上的位置
     *
     * @param t0 开始时间
     * @param t1 结束时间
     */
    public void setTimelineRange(float t0, float t1) {
        // Only stored; unlike the trim range, this is not forwarded to the audio object.
        mLineStart = t0;
        mLineEnd = t1;
    }

    @Override
    public String toString() {
        return "Music{" +
                "musicPath='" + musicPath + '\'' +
                ", mTrimStart=" + mTrimStart +
                ", mTrimEnd=" + mTrimEnd +
                ", mLineStart=" + mLineStart +
                ", mLineEnd=" + mLineEnd +
                ", mMixFactor=" + mMixFactor +
                ", mSpeed=" + mSpeed +
                ", mFadeIn=" + mFadeIn +
                ", mFadeOut=" + mFadeOut +
                ", mIntrinsicDuration=" + mIntrinsicDuration +
                '}';
    }

    Music(String path, float duration) {
        mIntrinsicDuration = duration;
        musicPath = path;
    }

    Music(String path) {
        // The media duration is divided by 1000 to give seconds, the unit the trim and timeline
        // fields use.
        this(path, EnhanceVideoEditor.getMediaDuration(path, null, null) / 1000f);
    }

    /**
     * Written first in every parcel so the reader can tell tagged data from the older untagged
     * layout.
     */
    private final static String VER_TAG = "190514Music";

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 版本信息：
     * <pre>
     * 1：新增音乐滤镜音调
     * 2：新增变调变声
     * 3：新增左右声道
     * </pre>
     */
    private static final int PARCEL_VER = 3;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must mirror Music(Parcel): fields added in later versions come first, newest
        // first, and the legacy block follows in its fixed order.
        dest.writeString(VER_TAG);
        dest.writeInt(PARCEL_VER);
        dest.writeInt(mChannelSelected);
        dest.writeInt(mChannelPlacement);
        dest.writeParcelableArray(mEchoParam, flags);
        dest.writeParcelableArray(mReverbParam, flags);
        dest.writeFloat(mPitch);
        dest.writeString(musicPath);
        dest.writeFloat(mTrimStart);
        dest.writeFloat(mTrimEnd);
        dest.writeFloat(mLineStart);
        dest.writeFloat(mLineEnd);
        dest.writeInt(mMixFactor);
        dest.writeFloat(mSpeed);
        dest.writeFloat(mFadeIn);
        dest.writeFloat(mFadeOut);
        dest.writeFloat(mIntrinsicDuration);
        // -1 stands for a null filter, and the reader maps it back to null.
        dest.writeInt(null == mMusicFilterType ? -1 : mMusicFilterType
          .ordinal());
    }

    @Override
    public Music clone() {
        // The copy reads the media duration again from the path instead of copying
        // mIntrinsicDuration. It shares the echo and reverb arrays rather than copying them, and
        // has no audio object attached.
        Music json = new Music(musicPath);
        json.mTrimStart = mTrimStart;
        json.mTrimEnd = mTrimEnd;
        json.mLineStart = mLineStart;
        json.mLineEnd = mLineEnd;
        json.mMixFactor = mMixFactor;
        json.mSpeed = mSpeed;
        json.mFadeIn = mFadeIn;
        json.mFadeOut = mFadeOut;
        json.mMusicFilterType = mMusicFilterType;
        json.mPitch = mPitch;
        json.mEchoParam = mEchoParam;
        json.mReverbParam = mReverbParam;
        json.mChannelSelected = mChannelSelected;
        json.mChannelPlacement = mChannelPlacement;
        return json;
    }

    /**
     * 设置音效
     *
     * @param musicFilter 音效
     * @param pitch       只对自定义音效有用,0-0.5降调 0.5-1升调
     */
    public Music setMusicFilter(MusicFilterType musicFilter, float pitch) {
        return setMusicFilter(musicFilter, pitch, null, null);
    }

    /**
     * 设置音效
     *
     * @param musicFilter 音效
     * @param pitch       只对自定义音效有用,0-0.5降调 0.5-1升调
     * @param echoParam   回声参数
     * @param reverbParam 混响参数
     */
    public Music setMusicFilter(MusicFilterType musicFilter, float pitch,
                                MusicReverbOption[] echoParam,
                                MusicReverbOption[] reverbParam) {
        // A null filter falls back to the normal one.
        mMusicFilterType = null == musicFilter ? MusicFilterType.MUSIC_FILTER_NORMAL
                : musicFilter;
        AudioObject.FilterInfo filterInfo = null;
        // Only the custom filter takes pitch, echo and reverb. For any other filter the earlier
        // values stay stored and the audio object gets a null FilterInfo.
        if (mMusicFilterType == MusicFilterType.MUSIC_FILTER_CUSTOM) {
            // Clamped to 0..1: 1.3 becomes 1.0 and -0.2 becomes 0.0.
            mPitch = Math.min(1.0f, Math.max(0.0f, pitch));
            mEchoParam = echoParam;
            mReverbParam = reverbParam;
            filterInfo = AnimationBuilder.build(mPitch, mEchoParam,
                    mReverbParam);
        }
        if (mAudioObject != null)
            mAudioObject.setMusicFilter(mMusicFilterType.ordinal(),
                    filterInfo);
        return this;
    }

    protected Music(Parcel in) {
        // Remembered so that reading the tag can be undone when the data carries no tag.
        int pos = in.dataPosition();
        if (VER_TAG.equals(in.readString())) {
            int ver = in.readInt();
            // The checks run newest first to match the write order; a version-2 parcel has no
            // channel ints and starts with the echo array.
            if (ver >= 3) {// 左右声道
                mChannelSelected = in.readInt();
                mChannelPlacement = in.readInt();
            }
            if (ver >= 2) {// 增加两个音频效果类
                Parcelable[] array = in.readParcelableArray(
                        MusicReverbOption.class.getClassLoader());
                if (null != array)
                    mEchoParam = Arrays.copyOf(array, array.length, MusicReverbOption[].class);
                array = in.readParcelableArray(
                        MusicReverbOption.class.getClassLoader());
                if (null != array)
                    mReverbParam = Arrays.copyOf(array, array.length, MusicReverbOption[].class);
            }
            if (ver >= 1) {
                mPitch = in.readFloat();
            }
        } else {// 以前的版本
            // Rewinds so the legacy fields are read from the start, leaving pitch, channels and
            // effects at their defaults.
            in.setDataPosition(pos);
        }
        musicPath = in.readString();
        mTrimStart = in.readFloat();
        mTrimEnd = in.readFloat();
        mLineStart = in.readFloat();
        mLineEnd = in.readFloat();
        mMixFactor = in.readInt();
        mSpeed = in.readFloat();
        mFadeIn = in.readFloat();
        mFadeOut = in.readFloat();
        mIntrinsicDuration = in.readFloat();
        int mp = in.readInt();
        // -1 restores a null filter; any other value is taken as an ordinal of MusicFilterType.
        mMusicFilterType = -1 == mp ? null : MusicFilterType.values()[mp];
    }

    public static final Creator<Music> CREATOR = new Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel in) {
            return new Music(in);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };
}
