/*
 * Turns project settings into timeline layers for the editor. Some methods return lists for the
 * caller to place: caption layers, blend visuals for mask captions, transition descriptors and
 * frame effects. Other methods add to an editor or sink directly: the trailer and the watermark.
 * applyMusicFilter sets one filter on a set of video and audio objects. extractFrame saves a
 * single video frame to an image file. All timeline values go from seconds to milliseconds through
 * MiscUtils.s2ms. The class holds no state.
 */
package com.alvaza.utils.aefragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.view.Gravity;

import com.alvaza.internal.editor.EditorSink;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.AnimationEffects;
import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.BlendVisualM;
import com.alvaza.internal.editor.modal.Clip;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.internal.editor.modal.T;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.EffectType;
import com.alvaza.models.MusicFilterType;
import com.alvaza.models.Scene;
import com.alvaza.models.Trailer;
import com.alvaza.models.Transition;
import com.alvaza.models.TransitionType;
import com.alvaza.models.Watermark;
import com.alvaza.models.caption.CaptionLiteObject;
import com.alvaza.models.caption.CaptionObject;
import com.alvaza.models.internal.EffectInstance;
import com.alvaza.utils.Log;
import com.alvaza.utils.MiscUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the project-wide layers of a timeline: captions, mask captions, transitions, filter
 * effects, trailer, watermark and the music filter.
 */
public class SceneUtils {
    private static final String TAG = "SceneUtils";
    /**
     * Blend type of a mask caption: the caption group masks the frame below.
     */
    private static final int BLEND_MASK = 1;

    /**
     * The scenes' durations added up (s).
     */
    public static float totalDuration(List<Scene> scenes) {
        float duration = 0;
        for (Scene scene : scenes) {
            duration += scene.getDuration();
        }
        return duration;
    }

    /**
     * Caption layers of the subtitles and of each caption's pieces. Pieces moved by an
     * animation list are built per span; mask subtitles are left to buildBlendVisuals.
     */
    public static List<SEO> buildSubtitleSeos(List<CaptionLiteObject> subtitles,
                                              EnhanceVideoEditor.Canvas outputSize,
                                              CaptionStyler captionStyler,
                                              List<CaptionObject> captions) {
        // Must come before any styling below, since styleSeos depends on the styler's output size.
        captionStyler.setOutputSize(outputSize);
        List<SEO> list = new ArrayList<>();
        if (subtitles != null) {
            for (CaptionLiteObject lite : subtitles) {
                // Only the plain subtitle list is filtered for masks. Caption pieces are styled
                // whatever their mask flag.
                if (!lite.isAppliedByMask()) {
                    list.addAll(styleLite(lite, outputSize, captionStyler));
                }
            }
        }
        if (captions != null) {
            for (CaptionObject caption : captions) {
                for (CaptionLiteObject lite : caption.getList()) {
                    list.addAll(styleLite(lite, outputSize, captionStyler));
                }
            }
        }
        return list;
    }

    private static List<SEO> styleLite(CaptionLiteObject lite, EnhanceVideoEditor.Canvas outputSize,
                                       CaptionStyler captionStyler) {
        // Animation-list pieces go through the static builder, which takes the size directly. All
        // other pieces use the styler configured above.
        return lite.isAnimTypeByAnimationList() ? CaptionStyler.buildSeos(lite, outputSize)
                : captionStyler.styleSeos(lite);
    }

    /**
     * A blend visual per mask subtitle over its span.
     */
    public static List<BlendVisualM> buildBlendVisuals(List<CaptionLiteObject> maskSubtitles,
                                                       EnhanceVideoEditor.Canvas outputSize) {
        List<BlendVisualM> list = new ArrayList<>();
        if (maskSubtitles == null) {
            return list;
        }
        for (CaptionLiteObject lite : maskSubtitles) {
            SEO seo = CaptionStyler.createSeo(lite, outputSize);
            // Each mask subtitle becomes a one-layer group wrapped as a mask blend over its own
            // timeline span.
            BlendVisualM visual = new BlendVisualM(BLEND_MASK, new MGroup(seo));
            visual.setTimelineRange(MiscUtils.s2ms(lite.getTimelineStart()),
                    MiscUtils.s2ms(lite.getTimelineEnd()));
            list.add(visual);
        }
        return list;
    }

    /**
     * A transition descriptor between each scene's visual and the next one's, ending where the
     * scene ends and lasting the transition's duration (cut to the scene).
     */
    public static List<T> buildDescriptors(List<Scene> scenes, List<VisualM> sceneVisuals) {
        List<T> list = new ArrayList<>();
        // Scenes and visuals are paired by index, so only the shorter list's length is used.
        int count = Math.min(scenes.size(), sceneVisuals.size());
        // The loop runs to i + 1 < count, so the last scene never gets a descriptor: there is no
        // next visual to blend into.
        for (int i = 0; i + 1 < count; i++) {
            Transition transition = scenes.get(i).getTransition();
            // Skipped: no transition, a zero or negative duration, or the null type with no filter
            // id to stand in for it.
            if (transition == null || transition.getDuration() <= 0
                    || (transition.getType() == TransitionType.TRANSITION_NULL
                    && transition.getFilterId() <= 0)) {
                continue;
            }
            VisualM from = sceneVisuals.get(i);
            VisualM to = sceneVisuals.get(i + 1);
            // Depends on the visual's time range having been set already, because the descriptor
            // ends where the scene ends.
            int end = from.getTimeEnd();
            // Example: a 1.5 s transition on a 1 s scene ending at 4000 ms is cut to 1000 ms,
            // giving 3000..4000.
            int length = Math.min(MiscUtils.s2ms(transition.getDuration()),
                    MiscUtils.s2ms(scenes.get(i).getDuration()));
            T descriptor = new T(from, to,
                    transition.getType() == null ? 0 : transition.getType().ordinal(),
                    transition.getFilterId(), transition.getGrayAlphaPath());
            descriptor.setTimeRange(end - length, end);
            list.add(descriptor);
        }
        return list;
    }

    /**
     * A frame effect per filter effect over its range; time effects are built with the media.
     */
    public static List<AnimationEffects> buildAnimationEffects(List<EffectInstance> effects) {
        List<AnimationEffects> list = new ArrayList<>();
        if (effects == null) {
            return list;
        }
        for (EffectInstance effect : effects) {
            EffectType type = effect.getEffectType();
            // Time effects are picked by ordinal range SLOW..REVERSE inclusive. Adding a constant
            // between them in the enum makes it a time effect too.
            boolean timeEffect = type != null && type.ordinal() >= EffectType.SLOW.ordinal()
                    && type.ordinal() <= EffectType.REVERSE.ordinal();
            // A filter id of -1 means there is nothing to draw. Writing the range test as !(start
            // < end) rejects empty, inverted and NaN ranges alike.
            if (timeEffect || effect.getFilterId() == -1 || !(effect.getStart() < effect.getEnd())) {
                continue;
            }
            list.add(new AnimationEffects(effect.getFilterId(), MiscUtils.s2ms(effect.getStart()),
                    MiscUtils.s2ms(effect.getEnd())));
        }
        return list;
    }

    /**
     * The trailer after everything on the sink's timeline, for its duration.
     */
    public static void applyTrailer(EditorSink sink, Trailer trailer) {
        // The trailer is expected to be non-null. Only an image clip is accepted, and any other
        // result is logged and dropped.
        Clip clip = EnhanceVideoEditor.createClip(null, trailer.getPath());
        if (!(clip instanceof ImageObject)) {
            Log.e(TAG, "applyTrailer: can't read " + trailer.getPath());
            return;
        }
        ImageObject visual = (ImageObject) clip;
        // The trailer starts at the value getPlaybackState returns and runs for its duration.
        int start = sink.getPlaybackState();
        visual.setTimeline(start, start + MiscUtils.s2ms(trailer.getDuration()));
        sink.addClip(visual);
    }

    /**
     * The watermark image over its time range (to the end when its end is 0): at its show rect,
     * else at its natural size placed by its gravity and adjustments.
     */
    public static void applyWatermark(Watermark watermark, EnhanceVideoEditor editor,
                                      EnhanceVideoEditor.Canvas outputSize, List<Scene> scenes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the width and height, without decoding pixels. An unreadable file leaves
        // outWidth and outHeight at zero or below, which the next check catches.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(watermark.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            Log.e(TAG, "applyWatermark: can't read " + watermark.getPath());
            return;
        }
        // Example: start 2 s, end 0, and scenes totalling 10 s give 2000..10000 ms, so the image
        // length is 8000 ms.
        int end = watermark.getEndTime() > 0 ? MiscUtils.s2ms(watermark.getEndTime())
                : MiscUtils.s2ms(totalDuration(scenes));
        int start = MiscUtils.s2ms(watermark.getStartTime());
        ImageObject visual = new ImageObject(watermark.getPath(), end - start, options.outWidth,
                options.outHeight);
        Rect show = new Rect();
        RectF rect = watermark.getShowRect();
        if (rect != null && !rect.isEmpty()) {
            // The show rect holds fractions of the output. On 1280x720, a rect of (0.1, 0.1, 0.3,
            // 0.2) becomes (128, 72, 384, 144).
            show.set((int) (rect.left * outputSize.width), (int) (rect.top * outputSize.height),
                    (int) (rect.right * outputSize.width), (int) (rect.bottom * outputSize.height));
        } else {
            Rect container = new Rect(0, 0, outputSize.width, outputSize.height);
            // The image is placed at its own size, limited to the output, inside the full frame.
            // The gravity decides the placement, and the adjustments are fractions of the output
            // size.
            Gravity.apply(watermark.getGravity(), Math.min(options.outWidth, outputSize.width),
                    Math.min(options.outHeight, outputSize.height), container,
                    (int) (watermark.getXAdj() * outputSize.width),
                    (int) (watermark.getYAdj() * outputSize.height), show);
        }
        // The whole image is the source, and it is drawn into the computed show rect.
        visual.setClipRect(new Rect(0, 0, options.outWidth, options.outHeight), show);
        visual.setTimeline(start, end);
        editor.addClip(visual);
    }

    /**
     * The music filter on the videos' and the original sounds: the custom type carries its
     * intensity, echo and reverb.
     */
    public static void applyMusicFilter(List<VideoObject> videoObjects,
                                        List<AudioObject> originalAudios, String description,
                                        MusicFilterType type, float intensity,
                                        MusicFilterType.MusicReverbOption[] filterOption,
                                        MusicFilterType.MusicReverbOption[] karaoke) {
        // A null type falls back to the normal filter.
        if (type == null) {
            type = MusicFilterType.MUSIC_FILTER_NORMAL;
        }
        // Only the custom type builds filter info from intensity, echo and reverb. Other types
        // pass null and rely on the type ordinal alone.
        AudioObject.FilterInfo info = type == MusicFilterType.MUSIC_FILTER_CUSTOM
                ? AnimationBuilder.build(intensity, filterOption, karaoke) : null;
        Log.i(TAG, "applyMusicFilter: " + description + " " + type);
        // Each video and each original audio gets the same type and info. Both lists must be
        // non-null.
        for (VideoObject videoObject : videoObjects) {
            videoObject.setFilter(type.ordinal(), info);
        }
        for (AudioObject audioObject : originalAudios) {
            audioObject.setFilter(type.ordinal(), info);
        }
    }

    /**
     * Saves the video's frame at ms, scaled to width x height (a size of 0 keeps the frame's),
     * as PNG when savePath ends with .png, else JPEG.
     */
    public static boolean extractFrame(String videoPath, String savePath, float ms, int width,
                                       int height) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame;
        try {
            retriever.setDataSource(videoPath);
            // getFrameAtTime takes microseconds, hence ms * 1000. OPTION_CLOSEST picks the nearest
            // frame, not only a sync frame.
            frame = retriever.getFrameAtTime((long) (ms * 1000),
                    MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (RuntimeException e) {
            Log.e(TAG, "extractFrame: " + e);
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (frame == null) {
            return false;
        }
        // Scaling happens only when both sizes are positive. Otherwise the frame keeps its own
        // size.
        if (width > 0 && height > 0) {
            frame = Bitmap.createScaledBitmap(frame, width, height, true);
        }
        File file = new File(savePath);
        // Parent folders are created first so the stream can open. A bare file name has no parent.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The extension test ignores case, so .PNG also gives PNG. The quality value 90
            // applies to JPEG, while PNG is lossless. The result is whatever compress reports.
            return frame.compress(savePath.toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e(TAG, "extractFrame: " + e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
