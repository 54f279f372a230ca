/*
 * Static helpers for the editing SDK. Start-up opens the "coreData" preference store and
 * initialises CoreKeys, then either unpacks and loads a configuration zip or marks configuration
 * as coming from assets. Other helpers record timestamps in that store, render a View to a PNG
 * watermark, and fit sizes for draw regions and encoder output. The rest probe a media file into a
 * VideoConfig and attach filters, timed effects and masks to ImageObjects. The preferences field
 * is the only shared state, set only by initialize, so record and isRecorded do nothing or answer
 * false until initialize has run.
 */
package com.alvaza.utils.aefragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaCodecInfo;
import android.os.Build;
import android.os.Environment;
import android.util.Range;
import android.view.View;

import com.alvaza.AlvaZa;
import com.alvaza.VirtualVideo;
import com.alvaza.base.lib.utils.FileUtils;
import com.alvaza.base.lib.utils.LogUtil;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.AudioConfiguration;
import com.alvaza.internal.editor.modal.ExportConfiguration2;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.internal.editor.utils.EditorUtils;
import com.alvaza.models.AspectRatioFitMode;
import com.alvaza.models.EffectInfo;
import com.alvaza.models.MaskObject;
import com.alvaza.models.MediaObject;
import com.alvaza.models.VideoConfig;
import com.alvaza.models.VisualFilterConfig;
import com.alvaza.utils.Log;
import com.alvaza.utils.MiscUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class VideoUtils {
    /**
     * Null until initialize runs; record and isRecorded check for that rather than failing.
     */
    private static SharedPreferences preferences;
    /**
     * Asks CoreKeys for the editor key on every getKey call instead of caching it, so holders of
     * this provider see whatever key CoreKeys returns at that moment.
     */
    private static EditorUtils.KeyProvider editorCallback = new EditorUtils.KeyProvider() {

        @Override
        public String getKey() {
            return CoreKeys.getEditorKey();
        }
    };

    public static void markWatermarkAndSub() {
        CoreKeys.mark("watermark_");
        CoreKeys.mark("sub_");
    }

    /**
     * A null key leaves keyFile null for CoreKeys.init. When assets is false, the zip is unpacked
     * into the CoreKeys config directory and loaded from there; a missing zip or an IOException in
     * the try block falls back to ConfigLoader.load with a null directory. When assets is true
     * nothing is loaded here; only the fromAssets flag is set.
     */
    public static void initialize(final Context context, final String key, final File cfgDirZipFile,
                                  boolean assets) throws IllegalAccessException {
        File keyFile = null;
        if (key != null) {
            keyFile = new File(key);
        }

        preferences = context.getSharedPreferences("coreData", Context.MODE_PRIVATE);
        // CoreKeys is initialised before its config directory is read below.
        CoreKeys.init(context, keyFile);

        if (!assets) {
            if (cfgDirZipFile != null && cfgDirZipFile.exists()) {
                try {
                    unzip(cfgDirZipFile, CoreKeys.getConfigDir());
                    ConfigLoader.load(context, CoreKeys.getConfigDir());
                } catch (IOException e) {
                    ConfigLoader.load(context, null);
                }
            } else {
                ConfigLoader.load(context, null);
            }
        } else {
            ConfigLoader.fromAssets = true;
        }


    }

    public static String getPrimaryKey() {
        return CoreKeys.getPrimaryKey();
    }

    public static String getOfKey() {
        return CoreKeys.getOfKey();
    }

    public static String getSecondaryKey() {
        return CoreKeys.getSecondaryKey();
    }

    public static EditorUtils.KeyProvider getEditorCallback() {
        return editorCallback;
    }

    /**
     * The stored time defaults to 0 when the key is absent, so an unrecorded key only matches
     * timestamps of 0 or less; before initialize this is always false.
     */
    public static boolean isRecorded(String key, final long timestamp) {
        return (preferences != null) && (timestamp <= preferences.getLong(key, 0));
    }

    /**
     * Stores the current wall-clock time in milliseconds, which isRecorded later compares against;
     * commit writes synchronously and its result is ignored.
     */
    public static void record(String key) {
        if (preferences != null) {
            final SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.putLong(key, System.currentTimeMillis());
                editor.commit();
            }
        }
    }

    public static void saveWatermark(View v, String outPath) {
        // A measure spec of 0 is UNSPECIFIED with size 0, so the view takes its natural size, and
        // the layout that follows applies it so captureView reads that width and height.
        v.measure(0, 0);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        // This call sits outside the try, so a view that measures to zero width or height makes
        // Bitmap.createBitmap throw to the caller instead of being caught.
        Bitmap bitmap = captureView(v);
        try {
            // Every failure inside this block, including unmounted external storage, is only
            // printed; callers get no signal that the file was not written.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                //创建一个File对象，用于目标文件
                File file = new File(outPath);
                //创建输出流
                FileOutputStream outStream = new FileOutputStream(file);
                //写入一个bitmap到指定文件
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                //刷新输出流
                outStream.flush();
                //关闭输出流
                outStream.close();
            } else {
                throw new Exception("水印文件创建失败!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        v.destroyDrawingCache();
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size, so the view must already
     * have been measured and laid out.
     */
    private static Bitmap captureView(View view) {
        final int width = view.getWidth();
        final int height = view.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        view.layout(0, 0, width, height);
        view.draw(canvas);

        return bitmap;
    }

    /**
     * Sets drawRegion at the origin to the largest rectangle with the media's aspect ratio that
     * fits the limit box; a null region is ignored. Example: 1920x1080 media in a 1000x1000 box
     * gives ratio 1.78 against 1.0, so the region becomes 1000x562.
     */
    public static void fitInside(int mediaWidth, int mediaHeight, Rect drawRegion,
                                 int limitRectWidth, int limitRectHeight) {
        if (drawRegion != null) {
            float mediaAspectRatio = (mediaWidth + 0.0F) / (mediaHeight + 0.0F);
            float limitAspectRatio = (limitRectWidth + 0.0F) / (limitRectHeight + 0.0F);

            if (mediaAspectRatio > limitAspectRatio) {
                drawRegion.set(0, 0, limitRectWidth, (int) (limitRectWidth / mediaAspectRatio));
            } else {
                drawRegion.set(0, 0, (int) (limitRectHeight * mediaAspectRatio), limitRectHeight);
            }
        }
    }


    /**
     * Scales the larger side down to the limit while keeping the aspect ratio; sizes already
     * within the limit are copied unchanged, and a null dstSize is ignored.
     */
    public static void fitWithLimit(int width, int height, Rect dstSize, int limit) {
        if (dstSize == null) {
            return;
        }
        // The limit is clamped to 176..3840, so 100 behaves as 176 and 8000 as 3840.
        limit = Math.max(176, Math.min(3840, limit));
        // Example: 1920x1080 with limit 1280 gives scale 0.667, so the width becomes 1280 and the
        // height 720, both passed through MiscUtils.alignValue with step 2.
        if (width > limit || height > limit) {
            float scale = limit / (Math.max(width, height) + 0.0F);
            int preferredWidth;
            int preferredHeight;
            if (width < height) {
                preferredWidth = (int) (width * scale);
                preferredHeight = limit;
            } else {
                preferredHeight = (int) (scale * height);
                preferredWidth = limit;
            }
            dstSize.set(0, 0, MiscUtils.alignValue(preferredWidth, 2), MiscUtils.alignValue(preferredHeight, 2));
        } else {
            dstSize.set(0, 0, width, height);
        }
    }


    /**
     * NaN is returned as is because BigDecimal cannot represent it.
     */
    public static float roundFloat(float value, int area) {
        if (!Float.isNaN(value)) {
            BigDecimal decimal = new BigDecimal((double) value);
            // Rounding mode 3 is BigDecimal.ROUND_FLOOR, so values are cut toward negative
            // infinity: 1.779 becomes 1.77 and -1.771 becomes -1.78.
            return decimal.setScale(area, 3).floatValue();
        } else {
            return value;
        }
    }

    /**
     * Fills videoConfig from EnhanceVideoEditor.probe and returns its result: a positive result is
     * a duration in milliseconds and comes back in seconds, so 12500 becomes 12.5, while zero or a
     * negative code is returned unchanged. The probe writes a description into the one-element
     * info array, which is copied into the config.
     */
    public static float prepareVideoConfig(String path, VideoConfig videoConfig, boolean defaultOW) {
        String[] info = new String[1];
        ExportConfiguration2 configuration2 = null;
        AudioConfiguration audioConfiguration = null;
        if (videoConfig != null) {
            configuration2 = videoConfig.getVideoConfiguration();
            // Audio settings are only probed when defaultOW is set; a config without an audio
            // configuration gets a fresh one for the probe to fill.
            if (defaultOW) {
                audioConfiguration = videoConfig.getAudioConfiguration();

                if (audioConfiguration == null) {
                    audioConfiguration = new AudioConfiguration();
                }
            }
        }
        int errorCode;
        errorCode = EnhanceVideoEditor.probe(path, configuration2, audioConfiguration, info, defaultOW);
        if (videoConfig != null) {
            videoConfig.setVideoDescription(info[0]);
        }

        // audioConfiguration can only be non-null when videoConfig was non-null, so this
        // dereference never reaches a null config.
        if (defaultOW && audioConfiguration != null) {
            videoConfig.setAudioEncodingParameters(audioConfiguration.getChannels(),
                    audioConfiguration.getSampleRate(), audioConfiguration.getBitrate());
        }
        float time = 0;
        // 正值为毫秒时长，转换为秒；否则原样返回错误码
        if (errorCode > 0) {
            time = errorCode / 1000.0f;
        } else
            time = errorCode;
        return time;
    }

    /**
     * For each non-null image object, adds the media object's filters in order, then its effects,
     * then its mask, and commits; a null list or media object makes this a no-op.
     */
    public static void applyFilters(MediaObject mediaObject, float ratio, List<ImageObject> visualItems) {
        if (visualItems == null || mediaObject == null) {
            return;
        }
        for (ImageObject imageObject : visualItems) {
            if (imageObject == null) {
                continue;
            }
            // The ratio is rounded down to two decimals before it is compared with the media's
            // display ratio below.
            ratio = roundFloat(ratio, 2);

            // Only the first filter added to each image object passes true; since the filter list
            // below always holds at least one entry, effects and masks always pass false.
            boolean useBottomBloom = true;
            List<VisualFilterConfig> filterConfigs = mediaObject.getFilterList();
            // A media object without filters still gets one default filter with id 0; this list is
            // local and is not stored back on the media object.
            if (filterConfigs == null || filterConfigs.size() == 0) {
                filterConfigs = new ArrayList<VisualFilterConfig>();
                VisualFilterConfig defaultFilter = new VisualFilterConfig(0);
                filterConfigs.add(defaultFilter);
            }
            for (int i = 0; i < filterConfigs.size(); i++) {
                VisualFilterConfig filterItem = filterConfigs.get(i);
                VisualM.EffectParams effectParams = filterItem.build();
                // Feathering is only considered for the first filter, and only when the background
                // is visible and the fit mode keeps the aspect ratio.
                if (i == 0 && mediaObject.isBackgroundVisiable() && mediaObject.getAspectRatioFitMode() != null && mediaObject.getAspectRatioFitMode() == AspectRatioFitMode.KEEP_ASPECTRATIO) {
                    if (ratio >= 0.7) {
                        // Example: ratio 1.78 and a media display ratio of 1.0 give 1.05 < 1.78,
                        // so the global feather value is set and blending and feathering are
                        // switched on; a filter with its own feather value keeps it.
                        if ((roundFloat(mediaObject.getDisAspectRatio(0), 2) + 0.05f) < ratio) {
                            if (Float.isNaN(filterItem.getFeatherX()) && !Float.isNaN(AlvaZa.getGlobalFilterFeatherX())) {
                                effectParams.setValue("feather", AlvaZa.getGlobalFilterFeatherX());
                                mediaObject.setBlendEnabled(true);
                                imageObject.setFeatherEnabled(true);
                            }
                        }
                    }
                }
                imageObject.addFilter(filterItem.getId(), effectParams, useBottomBloom);
                useBottomBloom = false;
            }

            ArrayList<EffectInfo> efectInfos = mediaObject.getEffectInfos();
            if (efectInfos != null) {
                int size = efectInfos.size();
                for (int i = 0; i < size; i++) {
                    EffectInfo effectInfo = efectInfos.get(i);
                    // Effects with filter id -1 are skipped.
                    if (effectInfo.getFilterId() != -1) {
                        // A start-before-end range with a positive end is converted from seconds
                        // to milliseconds via MiscUtils.s2ms and limits the effect to that span;
                        // any other range adds the effect with no time range.
                        if (effectInfo.getStartTime() < effectInfo.getEndTime() && effectInfo.getEndTime() > 0) {
                            imageObject.addFilter(effectInfo.getFilterId(), new VisualM.EffectParams().setTimeRange(MiscUtils.s2ms(effectInfo.getStartTime()), MiscUtils.s2ms(effectInfo.getEndTime())), useBottomBloom);
                        } else {
                            imageObject.addFilter(effectInfo.getFilterId(), new VisualM.EffectParams(), useBottomBloom);
                        }
                        useBottomBloom = false;
                    }
                }
            }

            MaskObject maskObject = mediaObject.getMaskObject();
            // A mask id of 0 or less means no mask. A mask goes after all filters and effects,
            // turns on blending, sets both mask flags and forces non-inverted mode.
            if (maskObject != null && maskObject.getMaskId() > 0) {
                mediaObject.setBlendEnabled(true);
                imageObject.addFilter(maskObject.getMaskId(), maskObject.build(), useBottomBloom);
                imageObject.setMaskFlags(true, true);
                imageObject.setInverted(false);
            }
            // commit runs once per image object, after all its filters are added.
            imageObject.commit();
        }
    }

    /**
     * Extracts each entry of srcFile under dstDir, creating directories and files through
     * FileUtils.buildFile; the finally block closes the streams and the zip even when an entry
     * fails.
     */
    private static void unzip(File srcFile, File dstDir) throws IOException {
        BufferedOutputStream outStream = null;
        ZipFile zipFile = null;
        InputStream in = null;
        try {

            // Without a destination, the zip's path minus its last extension is used, so cfg.zip
            // unpacks into a sibling cfg directory.
            if (dstDir == null) {
                String zipName = srcFile.getAbsolutePath();
                zipName = zipName.substring(0, zipName.lastIndexOf("."));
                dstDir = new File(zipName);
            }
            zipFile = new ZipFile(srcFile);
            Enumeration<?> entries = zipFile.entries();
            if (entries == null) {
                return;
            }
            // Entries are skipped with a log message when their name contains "../" or their
            // canonical path does not start with this canonical destination path.
            final String dstDirCanonicalPath = dstDir.getCanonicalPath();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                String zipName = zipEntry.getName();

                File file = new File(dstDir, zipName);

                // 跳过可能写到目标目录之外的条目
                if (zipName.contains("../")) {
                    Log.e("AlvaZa", "unzip:  SecurityException  zipName: " + zipName);
                    continue;
                }
                final String canonicalPath = file.getCanonicalPath();
                if (!canonicalPath.startsWith(dstDirCanonicalPath)) {
                    Log.e("AlvaZa",
                            "unzip:  SecurityException : " + file.getAbsolutePath() + " canonicalPath:" + canonicalPath + " dstDirCanonicalPath:" + dstDirCanonicalPath);
                    continue;
                }
                if (zipEntry.isDirectory()) {
                    FileUtils.buildFile(file, true);
                } else {
                    File targetFile = FileUtils.buildFile(file, false);
                    in = zipFile.getInputStream(zipEntry);
                    // 大小一致时视为已解压，跳过写入
                    if (in.available() != targetFile.length()) {
                        outStream = new BufferedOutputStream(new FileOutputStream(targetFile));
                        // Copies in 8196-byte chunks until read returns -1 at end of stream.
                        byte[] buffer = new byte[8196];
                        int readLen = 0;
                        while ((readLen = in.read(buffer, 0, buffer.length)) >= 0) {
                            outStream.write(buffer, 0, readLen);
                        }
                        outStream.flush();
                        outStream.close();
                    }
                    in.close();
                }
            }

        } finally {
            if (in != null) {
                in.close();
            }

            if (outStream != null) {
                outStream.close();
            }

            if (zipFile != null) {
                zipFile.close();
            }
        }


    }


    /**
     * Any code at or above RESULT_SUCCESS, the listed negative codes and WHAT_EXPORT_CANCEL count
     * as success; every other code counts as failure.
     */
    public static boolean isSuccessCode(int resultCode) {
        return resultCode >= VirtualVideo.RESULT_SUCCESS
                || resultCode == -2
                || resultCode == -401
                || resultCode == -4
                || resultCode == -9
                || resultCode == -7
                || resultCode == -10
                || resultCode == -11
                || resultCode == VirtualVideo.WHAT_EXPORT_CANCEL;
    }

    /**
     * Fits size in place to the video/avc encoder's limits while keeping its aspect ratio,
     * aligning the width through MiscUtils.alignValue with 16 when autoAlign is set, otherwise 2.
     */
    public static void fixOutputSize(VirtualVideo.Size size, boolean autoAlign) {
        int limitWildth = 1920, limitHeight = 1080;
        MediaCodecInfo.VideoCapabilities videoCapabilities = VideoConfig.getEncoderVideoCapabilities("video/avc");
        // The 1920x1080 defaults stay before Lollipop or when no video/avc capabilities are
        // reported; otherwise the encoder's upper width and height, each capped at 3840, replace
        // them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && videoCapabilities != null) {
            Range<Integer> videoWidthRange = videoCapabilities.getSupportedWidths();
            Range<Integer> videoHeightRange = videoCapabilities.getSupportedHeights();
            LogUtil.i("AlvaZa", "fixOutputSize: " + autoAlign + " getSupported:" + videoWidthRange + "*" + videoHeightRange);
            try {
                //最大不超过4K
                limitWildth = Math.min(3840, videoWidthRange.getUpper());
                limitHeight = Math.min(3840, videoHeightRange.getUpper());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int maxEdge = Math.max(size.width, size.height);
        float factor = (float) size.width / size.height;
        int limitMaxEdge = maxEdge;
        int width, height;

        // Landscape: the width is capped first and the height follows from the ratio; if that
        // height is still too tall, the height is capped and the width recomputed. Example:
        // 3840x2160 with limits 1920x1080 gives 1920x1080. Only the width is aligned and
        // re-capped; the height keeps its computed value.
        if (factor > 1.0f) {
            width = limitMaxEdge = Math.min(limitMaxEdge, limitWildth);
            int preferredHeight = (int) (width / factor);
            if (preferredHeight > limitHeight) {
                height = limitHeight;
                width = (int) (height * factor);
            } else
                height = preferredHeight;
            width = Math.min(limitWildth, MiscUtils.alignValue(width, autoAlign ? 16 : 2));
        } else if (factor == 1.0f) {
            // Square sizes are aligned first and then capped to the smaller of the two limits, so
            // they stay square.
            limitMaxEdge = Math.min(MiscUtils.alignValue(limitMaxEdge, autoAlign ? 16 : 2), Math.min(limitWildth, limitHeight));

            width = limitMaxEdge;
            height = limitMaxEdge;
        } else {
            // Portrait mirrors the landscape case with the height capped first; with the default
            // limits a 1080x1920 input becomes 607 wide before alignment and 1080 high.
            height = limitMaxEdge = Math.min(limitMaxEdge, limitHeight);
            int preferredWidth = (int) (height * factor);
            if (preferredWidth > limitWildth) {
                width = limitWildth;
                height = (int) (width / factor);
            } else
                width = preferredWidth;
            width = Math.min(limitWildth, MiscUtils.alignValue(width, autoAlign ? 16 : 2));

        }

        size.set(width, height);
        LogUtil.i("AlvaZa", "fixOutputSize: limit: " + autoAlign + " >" + limitWildth + "*" + limitHeight + " outputSize:" + size);
    }

    /**
     * Because of type erasure nothing is checked here; a wrong type only fails with
     * ClassCastException where the caller uses the result as T.
     */
    public static <T> T cast(Object o) {
        return (T) o;
    }
}
