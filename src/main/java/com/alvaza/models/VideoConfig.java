/*
 * Holds the video side of an export setup on top of AudioConfig, forwarding most getters and
 * setters to one ExportConfiguration2 instance and clamping values on the way in. Loading the
 * class queries the platform codec list once for the AVC encoder's profile/level table;
 * setEncoderType and setEncoderProfile use it to pick an encoder profile, or reset the profile
 * through VideoConfigHelper when none fits. Aspect ratio and size are coupled: an explicit ratio
 * is kept while only a width is set, and setting both width and height clears it so the ratio is
 * derived from the size. Codec queries are guarded by API level checks and return null or false on
 * older platforms.
 */
package com.alvaza.models;

import android.annotation.SuppressLint;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import com.alvaza.AlvaZa;
import com.alvaza.internal.editor.modal.ExportConfiguration2;
import com.alvaza.utils.aefragment.VideoConfigHelper;

/**
 * 视频格式配置
 *
 */
public class VideoConfig extends AudioConfig {
    /**
     * Filled once during class loading and shared by every instance; null below API 21 or when no
     * AVC encoder is listed.
     */
    private static MediaCodecInfo.CodecProfileLevel[] profileLevels;//AVC编码器支持的profile/level

    private String videoDescription;

    /**
     * Negative means derive the ratio from width and height; zero or above is an explicit ratio.
     */
    private float aspectRatio = -1f;
    private boolean calcSquareSize = false;

    /**
     * Each instance owns one configuration object that the video getters and setters delegate to.
     */
    private ExportConfiguration2 videoConfiguration = new ExportConfiguration2();
    //编码类型
    public static final int ENCODER_TYPE_H264_AVC = 0;//h.264
    public static final int ENCODER_TYPE_H265_HEVC = 2;//h.265 一般android 5.0以上才支持h.265

    /**
     * Baseline Profile (BP)：
     * 主要应用于视频会议和无线通信。
     */
    public static final int ENCODER_PROFILE_BASELINE = 1;

    /**
     * Main Profile (MP)：
     * 用于标准清晰电视广播。
     */
    public static final int ENCODER_PROFILE_MAIN = 2;

    /**
     * High Profile (HiP)：
     * 主要用于广播和视频碟片存储（ HD-DVD 和蓝光碟片），特别是高清电视 (HDTV)
     */
    public static final int ENCODER_PROFILE_HIGH = 3;


    static {
        initProfileLevels();
    }

    private static void initProfileLevels() {
        // Below API 21 the table stays null, so findLevel finds no match and setEncoderProfile
        // falls back to a reset.
        if (Build.VERSION.SDK_INT >= 21)
            profileLevels = getProfileLevels("video/avc");
    }

    @SuppressLint("NewApi")
    private MediaCodecInfo.CodecProfileLevel findLevel(MediaCodecInfo.CodecProfileLevel[] levels, int profile) {
        MediaCodecInfo.CodecProfileLevel level = null;
        // 没有可用的编码器信息时按未找到处理
        if (levels == null) {
            return null;
        }
        // There is no break: when several entries share the profile, the last one in the array is
        // returned.
        for (MediaCodecInfo.CodecProfileLevel lev : levels) {
            if (lev.profile == profile) {
                level = lev;
            }
        }
        return level;
    }

    /**
     * 获取当前平台支持的Video Encoder的参数。
     *
     * @return 未找到对应编码器时返回null
     */
    public
    static MediaCodecInfo.VideoCapabilities getEncoderVideoCapabilities(
            String codecMimeFormat) {
        if (Build.VERSION.SDK_INT >= 21) {
            int num = MediaCodecList.getCodecCount();
            // Returns the capabilities of the first encoder in list order whose types match the
            // MIME type ignoring case; decoders are skipped.
            for (int i = 0; i < num; ++i) {
                MediaCodecInfo codeInfo = MediaCodecList.getCodecInfoAt(i);
                if (codeInfo.isEncoder()) {// 编码器
                    String[] types = codeInfo.getSupportedTypes();
                    for (String type : types) {
                        if (codecMimeFormat.equalsIgnoreCase(type)) {
                            MediaCodecInfo.CodecCapabilities c = codeInfo
                                    .getCapabilitiesForType(codecMimeFormat);
                            MediaCodecInfo.VideoCapabilities v = c
                                    .getVideoCapabilities();
                            return v;
                        }
                    }
                }
            }
        }
        return null;
    }

    public static boolean isSupportH265() {
        if (Build.VERSION.SDK_INT >= 21) {
            String codecMimeFormat = "video/hevc";
            int num = MediaCodecList.getCodecCount();
            // True as soon as any encoder lists video/hevc.
            for (int i = 0; i < num; ++i) {
                MediaCodecInfo codeInfo = MediaCodecList.getCodecInfoAt(i);
                if (codeInfo.isEncoder()) {// 编码器
                    String[] types = codeInfo.getSupportedTypes();
                    for (String type : types) {
                        if (codecMimeFormat.equalsIgnoreCase(type)) {
                            return true;
                        }
                    }
                }
            }

        }
        return false;
    }

    private static MediaCodecInfo.CodecProfileLevel[] getProfileLevels(String codecMimeFormat) {
        if (Build.VERSION.SDK_INT >= 16) {
            int num = MediaCodecList.getCodecCount();
            // Only the first matching encoder's profile/level array is returned; entries from
            // other encoders of the same type are not merged.
            for (int i = 0; i < num; ++i) {
                MediaCodecInfo codeInfo = MediaCodecList.getCodecInfoAt(i);
                if (codeInfo.isEncoder()) {// 编码器
                    String[] types = codeInfo.getSupportedTypes();
                    for (String type : types) {
                        if (codecMimeFormat.equalsIgnoreCase(type)) {
                            MediaCodecInfo.CodecCapabilities c = codeInfo
                                    .getCapabilitiesForType(codecMimeFormat);
                            return c.profileLevels;
                        }
                    }
                }
            }
        }

        return null;
    }


    public VideoConfig() {
        // Hardware decoding follows the global force-software flag.
        videoConfiguration.setEnableHWDecoder(!AlvaZa.isForceSWDecoder());
        // Sets ratio 0 with a width of 640, leaving the size at 640x0 because a zero height skips
        // clamping.
        setAspectRatio(0f);
        // On API 21 and above this also selects the Baseline profile; below that nothing changes.
        setEncoderType(ENCODER_TYPE_H264_AVC);//默认是h264;
        // Called last, after setEncoderType has already picked a profile.
        VideoConfigHelper.resetEncoderProfile(videoConfiguration);
    }

    /**
     * @param enableHWDecoder 是否硬解
     */
    public VideoConfig(boolean enableHWDecoder) {
        // Runs the default setup first, then applies the caller's hardware decoding choice on top.
        this();
        videoConfiguration.setHWDecoderOption(enableHWDecoder);
    }


    /**
     * 是否优化网络
     */

    public boolean isOptimizeForNet() {
        return videoConfiguration.isOptimizeForNet();
    }


    /**
     * 是否启用硬编码。
     */

    public boolean isEnableHWEncoder() {
        return videoConfiguration.isEnableHWEncoder();
    }

    /**
     * 是否启用硬解码。
     */

    public boolean isEnableHWDecoder() {
        return videoConfiguration.isEnableHWDecoder();
    }

    /**
     * 获取视频比
     */

    public float getAspectRatio() {
        // With no explicit ratio and a non-positive width or height, the ratio is forced to 0 to
        // avoid dividing by a zero height; e.g. 1280x720 with ratio -1 returns 1280/720, about
        // 1.778.
        if (videoConfiguration.getWidth() > 0
                && videoConfiguration.getHeight() > 0
                || aspectRatio >= 0) {
        } else aspectRatio = 0;
        // Multiplying by 1.0f forces float division.
        return aspectRatio >= 0 ? aspectRatio : videoConfiguration
                .getWidth() * 1.0f / videoConfiguration.getHeight();
    }

    /**
     * 获取背景颜色
     */

    public int getBackgroundColor() {
        return videoConfiguration.getBackgroundColor();
    }

    /**
     * 获取关键帧间隔
     */

    public int getKeyFrameTime() {
        return videoConfiguration.getKeyFrameTime();
    }


    /**
     * Returns the live configuration object; changes made through it bypass the clamping done by
     * this class's setters.
     */
    public ExportConfiguration2 getVideoConfiguration() {
        return videoConfiguration;
    }

    /**
     * 获得视频输出描述
     */

    public String getVideoDescription() {
        return videoDescription;
    }

    /**
     * 获取视频码率
     */

    public int getVideoEncodingBitRate() {
        return videoConfiguration.getBitRate();
    }

    /**
     * 获取帧率
     */

    public int getVideoFrameRate() {
        return videoConfiguration.getFrameRate();
    }

    /**
     * 获取视频高
     */

    public int getVideoHeight() {
        return videoConfiguration.getHeight();
    }

    /**
     * 获取视频宽
     */

    public int getVideoWidth() {
        return videoConfiguration.getWidth();
    }

    /**
     * 是否计算方形大小.
     *
     * @param isSquare 是否计算方形大小
     */
    @Deprecated
    public VideoConfig setCalcSquareSize(boolean isSquare) {
        // Only stored here and read back by isCalcSquareSize.
        this.calcSquareSize = isSquare;
        return this;
    }

    /**
     * 获取是否计算方形大小
     *
     * @see #setCalcSquareSize(boolean)
     */

    public boolean isCalcSquareSize() {
        return calcSquareSize;
    }

    /**
     * 启用硬编码
     */

    public VideoConfig enableHWEncoder(boolean enableHWEncoder) {
        videoConfiguration.setEnableHWEncoder(enableHWEncoder);
        return this;
    }

    /**
     * 启用硬解码
     */

    public VideoConfig enableHWDecoder(boolean enableHWDecoder) {
        videoConfiguration.setEnableHWDecoder(enableHWDecoder);
        return this;
    }

    /**
     * 设置视频比
     */

    public VideoConfig setAspectRatio(float aspectRatio) {
        // Delegates with a default width of 640.
        return setAspectRatio(640, aspectRatio);
    }


    /**
     * 设置视频比
     *
     * @param width    视频宽
     * @param ratioXY: W/H
     */

    public VideoConfig setAspectRatio(int width, float ratioXY) {
        {
            // A negative ratio is ignored and leaves both ratio and size unchanged.
            if (ratioXY >= 0) {
                aspectRatio = ratioXY;
                // The width is raised to at least 176 and the height passed as 0, so setVideoSize
                // stores it without the 3840 cap and keeps the ratio; e.g. (100, 1.5f) stores
                // 176x0 with ratio 1.5.
                setVideoSize(Math.max(width, 176), 0);
            }
        }
        return this;
    }

    /**
     * 设置背景颜色
     */

    public void setBackgroundColor(int backgroundcolor) {
        videoConfiguration.setBackgroundColor(backgroundcolor);
    }

    /**
     * 优化网络
     */

    public VideoConfig setOptimizeForNet(boolean optimizeForNet) {
        videoConfiguration.setOptimizeForNet(optimizeForNet);
        return this;
    }

    /**
     * 设置视频描述
     */

    public void setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
    }

    /**
     * 设置码率
     */

    public VideoConfig setVideoEncodingBitRate(int videoEncodingBitRate) {
        // Capped at 15,000,000; smaller values, including negative ones, pass through.
        videoConfiguration.setBitRate(Math.min(15000000, videoEncodingBitRate));
        return this;
    }

    /**
     * 设置帧率
     */

    public VideoConfig setVideoFrameRate(int videoFrameRate) {
        // Capped at 60 with no lower bound.
        videoConfiguration.setFrameRate(Math.min(60, videoFrameRate));
        return this;
    }

    /**
     * 设置关键帧间隔
     */

    public VideoConfig setKeyFrameTime(int keyFrameTime) {
        videoConfiguration.setKeyFrameTime(keyFrameTime);
        return this;
    }


    /**
     * 编码器的profile,主要用于H264的编码。
     *
     * @param profileLevel 参见：{
     *                     {@link #ENCODER_PROFILE_BASELINE}
     *                     {@link #ENCODER_PROFILE_MAIN}
     *                     {@link #ENCODER_PROFILE_HIGH}
     *                     }
     */
    public void setEncoderProfile(int profileLevel) {
        // Below API 16 the call does nothing.
        if (Build.VERSION.SDK_INT >= 16) {
            int profileLev = profileLevel;
            // profile first holds the encoder type and is then reused for the codec profile
            // constant.
            int profile = videoConfiguration.getEncoderType();
            if (profile == ENCODER_TYPE_H264_AVC) {
                // Any value other than MAIN or HIGH, including out-of-range ones, maps to
                // Baseline.
                if (profileLev == ENCODER_PROFILE_MAIN) {
                    profile = MediaCodecInfo.CodecProfileLevel.AVCProfileMain;
                } else if (profileLev == ENCODER_PROFILE_HIGH) {
                    profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
                } else {
                    profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
                }
                // Uses the level the AVC encoder reports for that profile; with no table or no
                // match both values drop to 0.
                MediaCodecInfo.CodecProfileLevel codecProfile = findLevel(profileLevels, profile);
                if (codecProfile == null) {
                    profile = profileLev = 0;
                } else
                    profileLev = codecProfile.level;
            } else {
                // Every encoder type other than AVC takes the reset path.
                profileLev = profile = 0;
            }
            // A zero in either value means no usable pair, so the helper's default profile is
            // restored instead.
            if (profile == 0 || profileLev == 0) {
                VideoConfigHelper.resetEncoderProfile(videoConfiguration);
            } else {
                videoConfiguration.setProfileLevel(profile, profileLev);
            }
        }
    }


    /**
     * 设置编码类型
     *
     * @param type 参見：{@link #ENCODER_TYPE_H264_AVC}{ {@link #ENCODER_TYPE_H265_HEVC}
     * @return 返回是否设置成功
     */
    public boolean setEncoderType(int type) {
        // Below API 21, or for a type outside 0 to 2, nothing changes and false is returned.
        if (Build.VERSION.SDK_INT >= 21 && type >= ENCODER_TYPE_H264_AVC && type <= ENCODER_TYPE_H265_HEVC) {
            // HEVC requested without a matching encoder falls back to AVC, and the method still
            // returns true.
            if (type == ENCODER_TYPE_H265_HEVC && !isSupportH265()) {
                type = ENCODER_TYPE_H264_AVC;
            }
            videoConfiguration.setEncoderType(type);
            // Each type then gets its default profile: Baseline for AVC and Main for HEVC, which
            // setEncoderProfile turns into a reset because only AVC is looked up.
            if (type == ENCODER_TYPE_H264_AVC) {
                setEncoderProfile(ENCODER_PROFILE_BASELINE);
            } else if (type == ENCODER_TYPE_H265_HEVC)
                setEncoderProfile(ENCODER_PROFILE_MAIN);
            return true;
        }
        return false;
    }


    /**
     * 设置视频大小
     */
    public VideoConfig setVideoSize(int videoWidth, int videoHeight) {
        // Both sides are clamped only when both are positive; e.g. 100x5000 becomes 176x3840.
        if (videoWidth > 0 && videoHeight > 0) {
            videoWidth = Math.max(176, videoWidth);
            videoHeight = Math.max(176, videoHeight);
            videoWidth = Math.min(3840, videoWidth);
            videoHeight = Math.min(3840, videoHeight);
            videoConfiguration.setSize(videoWidth, videoHeight);
            // Clears the explicit ratio so getAspectRatio derives it from the new size.
            aspectRatio = -1f;
        } else {
            // Zero or negative sizes are stored unclamped and leave the ratio alone.
            videoConfiguration.setSize(videoWidth, videoHeight);
        }
        return this;
    }


    @Override
    public String toString() {
        // Combines the base description with the ratio, the export configuration and the audio
        // configuration.
        return super.toString() + " video:" + aspectRatio + " vc:"
                + videoConfiguration + " ,audio:" + getAudioConfiguration();
    }

}
