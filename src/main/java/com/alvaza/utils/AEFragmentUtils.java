/*
 * Loads an animation fragment from an asset, a file path or a stream, parses it with
 * AnimationParser and builds an AEFragmentInfo that lists each image layer reachable through
 * nested pre-compositions, with its normalized start and end. The asynchronous load parses on
 * ThreadPoolUtils and reports through AEFragmentListener. The loadSync overloads parse on the
 * calling thread and turn parse exceptions and null results into InvalidArgumentException. When
 * custom text items are passed, parseFragment first finds the replaceable text layers and builds
 * one focus time line per layer. It then shifts all later keyframes so each text segment ends at
 * its requested time, using the static sharedLayers list to track which layer names one pass has
 * already shifted.
 */
package com.alvaza.utils;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

import com.animation.core.AppModuleHolder;
import com.animation.core.AppModuleInitializer;
import com.animation.core.AnimationParser;
import com.animation.core.Keyframe;
import com.animation.core.ShapeValue;
import com.animation.core.model.animatable.AnimatableValue;
import com.animation.core.model.animatable.AnimatedPoint;
import com.animation.core.model.layer.Layer;
import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.AECustomTextInfo;
import com.alvaza.models.AEFragmentInfo;
import com.alvaza.models.AETextFocusTimeLine;
import com.alvaza.models.internal.AEFragmentInfoImpl;
import com.alvaza.models.internal.LayerInfoImpl;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class AEFragmentUtils {

    /**
     * Layers already handled for the current text item. parseFragment creates or clears it before
     * each item, and shiftKeyframes iterates it without a null check, so it must be set before
     * shiftKeyframes runs.
     */
    private static List<Layer> sharedLayers;

    /**
     * Callback for the asynchronous load. When a listener is given, onEnd calls one of the two
     * methods, and a parse failure reports code -9.
     */
    public interface AEFragmentListener {
        void onLoadComplete(AEFragmentInfo info);

        void onLoadFailed(int errorCode, String message);
    }

    public static void load(Context context, String path,
                            final AEFragmentListener listener) throws InvalidArgumentException {
        if (path.startsWith("asset")) {
            if (context == null)
                throw new IllegalArgumentException(
                        "Asset resource need context.");
            path = path.replaceFirst("asset:///", "").replaceFirst("asset://",
                    "");
            try {
                load(context.getAssets().open(path), listener);
            } catch (IOException e) {
                throw new InvalidArgumentException(
                        "AE fragment asset resource invalid.", e);
            }
        } else {
            load(path, listener);
        }
    }

    /**
     * A missing file throws FileNotFoundException, which is an IOException, so it is rethrown as
     * InvalidArgumentException before any background work is scheduled.
     */
    public static void load(String path, final AEFragmentListener listener) throws InvalidArgumentException {
        try {
            load(new FileInputStream(path), listener);
        } catch (IOException e) {
            throw new InvalidArgumentException("AE fragment resource invalid.", e);
        }
    }

    /**
     * Parses on a pool thread with no text items and a duration of 0, so the composition keeps its
     * parsed length.
     */
    public static void load(final InputStream stream,
                            final AEFragmentListener listener) throws InvalidArgumentException {
        // Checked before scheduling, so a null stream fails synchronously instead of through the
        // listener.
        if (stream == null) {
            throw new InvalidArgumentException("null stream");
        }

        try {
            ThreadPoolUtils
                    .executeEx(new ThreadPoolUtils.ThreadPoolRunnable() {
                        // These are written in onBackground and read in onEnd; on success the
                        // error fields keep their defaults of 0 and null.
                        private int errorCode;
                        private String errorMessage;
                        AEFragmentInfo info;

                        @Override
                        public void onBackground() {
                            try {
                                // The parser or a malformed composition can throw here, so both a
                                // thrown exception and a null result map to the same code -9.
                                info = parseFragment(stream, null, 0);
                                if (info == null) {
                                    errorCode = -9;
                                    errorMessage = "Invalid AE fragment.";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                errorCode = -9;
                                errorMessage = "Invalid AE fragment.";
                            }
                        }

                        @Override
                        public void onEnd() {
                            // With a null listener the parsed result is simply dropped.
                            if (listener != null) {
                                if (info != null) {
                                    listener.onLoadComplete(info);
                                } else {
                                    listener.onLoadFailed(errorCode, errorMessage);
                                }
                            }
                        }

                    });
        } catch (Exception e) {
            // Only exceptions raised while scheduling reach this catch; parse failures go to
            // onLoadFailed instead.
            throw new InvalidArgumentException("Invalid AE frament", e);
        }
    }

    /**
     * The parameter holds a file path. Passing duration 0 with no text items leaves the parsed
     * composition duration untouched.
     */
    public static AEFragmentInfo loadSync(String stream)
            throws InvalidArgumentException {
        return loadSync(stream, null, 0);
    }

    /**
     * Returns null only when the parser yields no composition. With text items, item i is paired
     * with focus time line i, both in end-frame order, up to the shorter list. Everything after
     * the time line's start frame is then pushed by an offset so the line ends at the item's end
     * time. Afterwards the duration becomes frameRate times the larger of the latest text end time
     * and duration, when that is positive. Finally image layers are collected.
     */
    private static AEFragmentInfo parseFragment(InputStream stream, List<AECustomTextInfo> textInfos, float duration) {
        AEFragmentInfoImpl fragmentInfo = null;
        // Exceptions from the parse propagate to the loaders, which report them as an invalid
        // fragment.
        AppModuleInitializer composition = (AppModuleInitializer) AnimationParser.parse(stream, null).get();
        if (composition != null) {
            fragmentInfo = new AEFragmentInfoImpl(composition);
            List<LayerInfoImpl> layerInfos = new ArrayList<>();
            float maxTextDuration = 0;
            if (null != textInfos && textInfos.size() > 0) {
                float textTime = 0;
                List<AETextFocusTimeLine> timeLines = buildFocusTimeLines(composition);
                int count = textInfos.size();
                // Items or time lines beyond the shorter list are ignored; for example, 3 items
                // and 2 text layers process only 2.
                if (textInfos.size() >= timeLines.size()) {
                    count = timeLines.size();
                }
                for (int i = 0; i < count; i++) {
                    // Reset for each item so that every shifting pass starts with no layer names
                    // seen.
                    if (sharedLayers == null) {
                        sharedLayers = new ArrayList<>();
                    } else {
                        sharedLayers.clear();
                    }
                    AECustomTextInfo textInfo = textInfos.get(i);
                    AETextFocusTimeLine focusTimeLine = timeLines.get(i);
                    // Example: at frame rate 30, an end time of 4 s targets frame 120. With the
                    // time line ending at frame 90, offset = 120 - 90 + 1 = 31, which moves its
                    // end to frame 121. A negative offset pulls later frames earlier.
                    float offset = composition.getFrameRate() * textInfo.getEndTime() - focusTimeLine.getEndFrame() + 1;
                    float currentTime = focusTimeLine.getStartFrame();
                    for (Layer layer : composition.getLayers()) {
                        // 将当前时间之后的所有都后移
                        shiftKeyframes(layer, currentTime, offset);
                    }
                    // Time lines move by the same strictly-after rule as keyframes, so later items
                    // see frames already shifted by earlier items. Item end times therefore count
                    // from the composition start, not from the previous item.
                    for (AETextFocusTimeLine timeLine : timeLines) {
                        if (timeLine.getStartFrame() > currentTime) {
                            timeLine.setStartFrame(timeLine.getStartFrame() + offset);
                        }
                        if (timeLine.getEndFrame() > currentTime) {
                            timeLine.setEndFrame(timeLine.getEndFrame() + offset);
                        }
                    }
                    // Largest end time in seconds; it drives the composition duration below.
                    textTime = Math.max(textTime, textInfo.getEndTime());
                }
                maxTextDuration = textTime;
            }
            // Computed before setDuration, so it uses the parsed duration rather than the
            // overridden one. It stays 0 when the frame count is 0 or less.
            float preFactor = 0;
            if (composition.getFrameCount() > 0) {
                preFactor = composition.getFrameCount() / composition.getDuration();
            }
            // For example, frame rate 30 with text ending at 4 s and duration 3 gives 120. With no
            // text and duration 0 it is 0, and the parsed duration is kept.
            float compositionDuration = composition.getFrameRate() * Math.max(maxTextDuration, duration);
            if (compositionDuration > 0) {
                composition.setDuration(compositionDuration);
            }
            for (Layer layer : composition.getLayers()) {
                // The negated preFactor is the starting offset added to every in and out point
                // before clamping. A maxDuration of 0 leaves out points uncapped.
                collectImageLayers(layer, -preFactor, 0, composition.getImageAssets(), layerInfos);
            }
            fragmentInfo.setLayers(layerInfos, composition.getTotalDuration());
        }
        return fragmentInfo;
    }

    /**
     * 获取素材
     */

    private static void collectImageLayers(Layer layer, float offset, float maxDuration, Map<String, AppModuleHolder> imageMap, List<LayerInfoImpl> layerInfos) {
        // Image layers become LayerInfoImpl entries keyed by refId. A layer reused at another time
        // adds another time line to the same entry, and an identical start and end pair is
        // skipped.
        if (layer.getType() == Layer.Type.IMAGE) {
            LayerInfoImpl layerInfo = null;
            // Duration in seconds of the composition that owns this layer, stored on the entry and
            // on each of its time lines.
            float duration = layer.getComposition().getDurationMillis() / 1000f;
            float layerIn = layer.getInPoint();
            float layerOut = layer.getOutPoint();
            if (maxDuration > 0) {
                layerOut = Math.min(maxDuration, layerOut);
            }
            float in = layerIn + offset;
            float out = layerOut + offset;
            // Start is clamped into 0..1, but end is only capped at 1. For example, offset -0.1
            // with in 0.5 and out 1.2 gives start 0.4 and end 1, and an in plus offset of -0.3
            // gives start 0.
            float start = Math.max(0, Math.min(1, in));
            float end = Math.min(1, out);
            for (LayerInfoImpl info : layerInfos) {
                if (info.getRefId().equals(layer.getRefId())) {
                    layerInfo = info;
                    break;
                }
            }
            if (layerInfo != null) {
                for (AEFragmentInfo.TimeLine tl : layerInfo.getTimeLine()) {
                    LayerInfoImpl.TimeLineImpl timeLine = (LayerInfoImpl.TimeLineImpl) tl;
                    // Exact float equality means the same image over the same span is recorded
                    // once, while any other span adds a new time line.
                    if (timeLine.getStartProgress() == start && timeLine.getEndProgress() == end) {
                        return;
                    }
                }
            } else {
                layerInfo = new LayerInfoImpl(layer.getName(), layer.getRefId(), duration);
                // The aspect rectangle is set only when an image asset exists for this refId.
                AppModuleHolder image = imageMap.get(layer.getRefId());
                if (image != null) {
                    layerInfo.setAspectRatio(new RectF(0, 0, image.getWidth(), image.getHeight()));
                }
                layerInfos.add(layerInfo);
            }
            layerInfo.addTimeLine(new LayerInfoImpl.TimeLineImpl(start, end, duration));
        } else if (layer.getType() == Layer.Type.PRE_COMP) {
            // Time offsets accumulate through nested pre-compositions, so a child is placed by the
            // starting offset plus the offsets of all its pre-composition ancestors.
            offset += layer.getTimeOffset();
            if (maxDuration > 0) {
                maxDuration = Math.min(layer.getOutPoint(), maxDuration);
            }
            List<Layer> layers = layer.getComposition().getLayers(layer.getRefId());
            if (layers != null) {
                for (Layer childLayer : layers) {
                    collectImageLayers(childLayer, offset, maxDuration, imageMap, layerInfos);
                }
            }
        }
    }

    /**
     * Opens the file and parses it synchronously, closing the stream in finally whether parsing
     * succeeded or threw. A close failure is printed and does not replace the result.
     */
    public static AEFragmentInfo loadSync(String stream, List<AECustomTextInfo> textInfos, float duration) throws InvalidArgumentException {
        AEFragmentInfo fragmentInfo;

        FileInputStream in = null;
        try {
            try {
                in = new FileInputStream(stream);
                fragmentInfo = loadSync(in, textInfos, duration);
            } catch (IOException e) {
                // Only the message is kept; a missing file, for example, yields an
                // InvalidArgumentException carrying the FileNotFoundException text.
                throw new InvalidArgumentException(e.getMessage());
            }

        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return fragmentInfo;
    }

    public static AEFragmentInfo loadSync(InputStream stream)
            throws InvalidArgumentException {
        return loadSync(stream, null, 0);
    }

    public static AEFragmentInfo loadSync(InputStream stream, List<AECustomTextInfo> textInfos, float duration)
            throws InvalidArgumentException {
        AEFragmentInfo fragmentInfo;

        // Checked before parsing, so a null stream reports its own message.
        if (stream == null) {
            throw new InvalidArgumentException("null stream");
        }

        try {
            fragmentInfo = parseFragment(stream, textInfos, duration);
            // This throw is caught by the catch below and replaced with a new exception carrying
            // the same message. Callers therefore see one failure type whether parsing threw or
            // returned null.
            if (fragmentInfo == null) {
                throw new InvalidArgumentException("Invalid AE fragment.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new InvalidArgumentException("Invalid AE fragment.");
        }
        return fragmentInfo;
    }

    /**
     * Finds the replaceable text layers, keeps the first of each name and orders them by the frame
     * of their key-1 keyframe. It returns one time line per layer, running from the earliest
     * transform keyframe end after that frame to the next layer's key-1 frame. The first line
     * instead starts at its own key-1 frame, and the last ends at its own key-1 keyframe's end
     * frame.
     */
    private static List<AETextFocusTimeLine> buildFocusTimeLines(AppModuleInitializer composition) {
        List<Layer> textLayers = new ArrayList<>();
        List<AETextFocusTimeLine> timeLines = new ArrayList<>();

        for (Layer layer : composition.getLayers()) {
            List<Layer> list = findTextLayers(layer);
            textLayers.addAll(list);
        }
        // Removes later layers whose name matches an earlier one. j runs downward from the end, so
        // removing index j never shifts indices still to be visited.
        for (int i = 0; i < textLayers.size() - 1; i++) {
            for (int j = textLayers.size() - 1; j > i; j--) {
                if (textLayers.get(j).getName().equals(textLayers.get(i).getName())) {
                    textLayers.remove(j);
                }
            }
        }
        // The sort key is the start frame of the last keyframe whose key equals 1, or 0 when none
        // does. The difference is truncated to int, so frames less than one apart compare equal,
        // and the stable Collections.sort keeps such layers in their found order.
        Collections.sort(textLayers, new Comparator<Layer>() {
            @Override
            public int compare(Layer o1, Layer o2) {
                return compareEndFrames(o1, o2);
            }

            private int compareEndFrames(Layer o1, Layer o2) {
                float endFrame = 0;
                float endFrame2 = 0;
                for (Keyframe keyframe : o1.getKeyframes()) {
                    if ((float) keyframe.key == 1) {
                        endFrame = keyframe.startFrame;
                    }
                }
                for (Keyframe keyframe : o2.getKeyframes()) {
                    if ((float) keyframe.key == 1) {
                        endFrame2 = keyframe.startFrame;
                    }
                }
                return (int) (endFrame - endFrame2);
            }

        });
        // Example: with key-1 frames 30, 90 and 150, the first line runs 30 to 90. The second runs
        // from the earliest transform keyframe end after 90 (say 110) to 150. The third runs from
        // the earliest such end after 150 to the end frame of its own key-1 keyframe.
        for (int i = 0; i < textLayers.size(); i++) {
            float startTime;
            float endTime;
            Layer layer = textLayers.get(i);
            // This runs for every layer, including the first, whose value is then replaced. The
            // first layer therefore also needs a transform keyframe ending after its key-1 frame,
            // or this call throws.
            startTime = findEarliestTimeAfterEnd(layer);
            if (i == textLayers.size() - 1) {
                endTime = 0;
                for (Keyframe keyframe : layer.getKeyframes()) {
                    if ((float) keyframe.key == 1) {
                        endTime = keyframe.endFrame;
                    }
                }
            } else {
                Layer nextLayer = textLayers.get(i + 1);
                endTime = 0;
                for (Keyframe keyframe : nextLayer.getKeyframes()) {
                    if ((float) keyframe.key == 1) {
                        endTime = keyframe.startFrame;
                    }
                }
            }
            if (i == 0) {
                for (Keyframe keyframe : layer.getKeyframes()) {
                    if ((float) keyframe.key == 1) {
                        startTime = keyframe.startFrame;
                    }
                }
            }
            timeLines.add(new AETextFocusTimeLine(startTime, endTime));
        }
        return timeLines;
    }

    /**
     * Returns the smallest end frame among position, opacity, scale, rotation and path keyframes
     * that lies strictly after the start frame of the layer's last key-1 keyframe (0 when there is
     * none). If no keyframe qualifies, times stays empty and Collections.min throws
     * NoSuchElementException, which the loaders report as an invalid fragment.
     */
    private static float findEarliestTimeAfterEnd(Layer layer) {

        List<Float> times = new ArrayList<>();
        float endFrame = 0;
        for (Keyframe keyframe : layer.getKeyframes()) {
            if ((float) keyframe.key == 1) {
                endFrame = keyframe.startFrame;
            }
        }
        List<Keyframe<PointF>> keyframePosition = layer.getTransform().getPosition().getKeyframes();
        if (keyframePosition != null && keyframePosition.size() > 0) {
            for (Keyframe keyframe : keyframePosition) {
                if (keyframe.endFrame > endFrame) {
                    times.add(keyframe.endFrame);
                }
            }
        }

        List<Keyframe<Integer>> keyframeAnchor = layer.getTransform().getOpacity().getKeyframes();
        if (keyframeAnchor != null && keyframeAnchor.size() > 0) {
            for (Keyframe keyframe : keyframeAnchor) {
                if (keyframe.endFrame > endFrame) {
                    times.add(keyframe.endFrame);
                }
            }
        }

        List<Keyframe<ShapeValue>> keyframeScale = layer.getTransform().getScale() == null ? null : layer.getTransform().getScale().getKeyframes();
        if (keyframeScale != null && keyframeScale.size() > 0) {
            for (Keyframe keyframe : keyframeScale) {
                if (keyframe.endFrame > endFrame) {
                    times.add(keyframe.endFrame);
                }
            }
        }

        // Scale and rotation are null-checked here, while position, opacity and path are read
        // directly.
        if (layer.getTransform() != null && layer.getTransform().getRotation() != null) {
            List<Keyframe<Float>> keyframeRotation = layer.getTransform().getRotation().getKeyframes();
            if (keyframeRotation != null && keyframeRotation.size() > 0) {
                for (Keyframe keyframe : keyframeRotation) {
                    if (keyframe.endFrame > endFrame) {
                        times.add(keyframe.endFrame);
                    }
                }
            }
        }
        AnimatableValue<PointF, PointF> pathTransform = layer.getTransform().getPath();
        if (pathTransform instanceof AnimatedPoint) {
            for (Keyframe keyframe : ((AnimatedPoint) pathTransform).getKeyframes()) {
                if (keyframe.endFrame > endFrame) {
                    times.add(keyframe.endFrame);
                }
            }
        }
        return (float) Collections.min(times);
    }

    /**
     * Collects image layers whose name contains ReplaceableText in any letter case, such as
     * "Title_replaceabletext_1". It descends depth-first into pre-composition children and keeps
     * layers in the order found.
     */
    private static List<Layer> findTextLayers(Layer layer) {
        List<Layer> layers = new ArrayList<>();
        if (layer.getType() == Layer.Type.IMAGE && layer.getName().toLowerCase()
                .contains("ReplaceableText".toLowerCase())) {
            layers.add(layer);
        }
        if (layer.getType() == Layer.Type.PRE_COMP) {
            List<Layer> preCompLayers = layer.getComposition().getLayers(layer.getRefId());
            if (preCompLayers != null) {
                for (Layer l : preCompLayers) {
                    layers.addAll(findTextLayers(l));
                }
            }
        }
        return layers;
    }

    /**
     * Moves every start or end frame strictly after currentTime by offset, on the layer's own
     * keyframes and on its position, opacity, scale, rotation and path keyframes, then recurses
     * into pre-composition children. A keyframe starting exactly at currentTime keeps its start
     * while its later end moves, so the focused segment stretches. With currentTime 60 and offset
     * 31, 60→90 becomes 60→121 and 90→120 becomes 121→151.
     */
    private static void shiftKeyframes(Layer layer, float currentTime, float offset) {
        // A layer whose name was already handled in this pass takes its frame values from that
        // first layer instead of being offset again, so same-named layers end up with matching
        // timing.
        for (Layer sharedLayer : sharedLayers) {
            if (sharedLayer.getName().equals(layer.getName())) {
                copyKeyframes(layer, sharedLayer);
                return;
            }
        }
        // Registered before shifting, so a same-named layer met later, even inside this layer's
        // own pre-composition, copies from it.
        sharedLayers.add(layer);

        for (Keyframe keyframe : layer.getKeyframes()) {
            if (keyframe.startFrame > currentTime) {
                keyframe.startFrame = keyframe.startFrame + offset;
            }
            if (keyframe.endFrame > currentTime) {
                keyframe.endFrame = keyframe.endFrame + offset;
            }
        }

        List<Keyframe<PointF>> keyframePosition = layer.getTransform().getPosition().getKeyframes();
        for (Keyframe keyframe : keyframePosition) {
            if (keyframe.startFrame > currentTime) {
                keyframe.startFrame = keyframe.startFrame + offset;
            }
            if (keyframe.endFrame > currentTime) {
                keyframe.endFrame = keyframe.endFrame + offset;
            }
        }
        List<Keyframe<Integer>> keyframeAnchor = layer.getTransform().getOpacity().getKeyframes();
        for (Keyframe keyframe : keyframeAnchor) {
            if (keyframe.startFrame > currentTime) {
                keyframe.startFrame = keyframe.startFrame + offset;
            }
            if (keyframe.endFrame > currentTime) {
                keyframe.endFrame = keyframe.endFrame + offset;
            }
        }
        if (layer.getTransform().getScale() != null && layer.getTransform().getScale().getKeyframes() != null) {
            List<Keyframe<ShapeValue>> keyframeScale = layer.getTransform().getScale().getKeyframes();
            for (Keyframe keyframe : keyframeScale) {
                if (keyframe.startFrame > currentTime) {
                    keyframe.startFrame = keyframe.startFrame + offset;
                }
                if (keyframe.endFrame > currentTime) {
                    keyframe.endFrame = keyframe.endFrame + offset;
                }
            }
        }
        if (layer.getTransform().getRotation() != null && layer.getTransform().getRotation().getKeyframes() != null) {
            List<Keyframe<Float>> keyframeRotation = layer.getTransform().getRotation().getKeyframes();
            for (Keyframe keyframe : keyframeRotation) {
                if (keyframe.startFrame > currentTime) {
                    keyframe.startFrame = keyframe.startFrame + offset;
                }
                if (keyframe.endFrame > currentTime) {
                    keyframe.endFrame = keyframe.endFrame + offset;
                }
            }
        }
        AnimatableValue<PointF, PointF> pathTransform = layer.getTransform().getPath();
        if (pathTransform instanceof AnimatedPoint) {
            for (Keyframe keyframe : ((AnimatedPoint) pathTransform).getKeyframes()) {
                if (keyframe.startFrame > currentTime) {
                    keyframe.startFrame = keyframe.startFrame + offset;
                }
                if (keyframe.endFrame > currentTime) {
                    keyframe.endFrame = keyframe.endFrame + offset;
                }
            }
        }
        if (layer.getType() == Layer.Type.PRE_COMP) {
            List<Layer> layers = layer.getComposition().getLayers(layer.getRefId());
            if (layers != null) {
                for (Layer l : layers) {
                    shiftKeyframes(l, currentTime, offset);
                }
            }
        }
    }

    /**
     * Copies timing from source2 into source1 index by index, stopping at the shorter list of each
     * pair, so extra keyframes on source1 keep their current frames. The layer's own keyframes get
     * only startFrame, while transform keyframes get both start and end. Pre-composition children
     * are paired by position and copied recursively.
     */
    private static void copyKeyframes(Layer source1, Layer source2) {
        int count = Math.min(source1.getKeyframes().size(), source2.getKeyframes().size());
        for (int i = 0; i < count; i++) {
            source1.getKeyframes().get(i).startFrame = source2.getKeyframes().get(i).startFrame;
        }
        List<Keyframe<PointF>> keyframePosition1 = source1.getTransform().getPosition().getKeyframes();
        List<Keyframe<PointF>> keyframePosition2 = source2.getTransform().getPosition().getKeyframes();
        int size1 = Math.min(keyframePosition1.size(), keyframePosition2.size());
        for (int i = 0; i < size1; i++) {
            keyframePosition1.get(i).startFrame = keyframePosition2.get(i).startFrame;
            keyframePosition1.get(i).endFrame = keyframePosition2.get(i).endFrame;
        }
        List<Keyframe<Integer>> keyframeAnchor1 = source1.getTransform().getOpacity().getKeyframes();
        List<Keyframe<Integer>> keyframeAnchor2 = source2.getTransform().getOpacity().getKeyframes();
        int size2 = Math.min(keyframeAnchor1.size(), keyframeAnchor2.size());
        for (int i = 0; i < size2; i++) {
            keyframeAnchor1.get(i).startFrame = keyframeAnchor2.get(i).startFrame;
            keyframeAnchor1.get(i).endFrame = keyframeAnchor2.get(i).endFrame;
        }
        if (source1.getTransform().getScale() != null && source2.getTransform().getScale() != null) {
            List<Keyframe<ShapeValue>> keyframeScale1 = source1.getTransform().getScale().getKeyframes();
            List<Keyframe<ShapeValue>> keyframeScale2 = source2.getTransform().getScale().getKeyframes();
            if (keyframeScale1 != null && keyframeScale2 != null) {
                int size3 = Math.min(keyframeScale1.size(), keyframeScale2.size());
                for (int i = 0; i < size3; i++) {
                    keyframeScale1.get(i).startFrame = keyframeScale2.get(i).startFrame;
                    keyframeScale1.get(i).endFrame = keyframeScale2.get(i).endFrame;
                }
            }
        }
        if (source1.getTransform().getRotation() != null && source2.getTransform().getRotation() != null) {
            List<Keyframe<Float>> keyframeRotation1 = source1.getTransform().getRotation().getKeyframes();
            List<Keyframe<Float>> keyframeRotation2 = source2.getTransform().getRotation().getKeyframes();
            if (keyframeRotation1 != null && keyframeRotation2 != null) {
                int size4 = Math.min(keyframeRotation1.size(), keyframeRotation2.size());
                for (int i = 0; i < size4; i++) {
                    keyframeRotation1.get(i).startFrame = keyframeRotation2.get(i).startFrame;
                    keyframeRotation1.get(i).endFrame = keyframeRotation2.get(i).endFrame;
                }
            }
        }
        AnimatableValue<PointF, PointF> pathTransform1 = source1.getTransform().getPath();
        AnimatableValue<PointF, PointF> pathTransform2 = source2.getTransform().getPath();
        if (pathTransform1 instanceof AnimatedPoint && pathTransform2 instanceof AnimatedPoint) {
            int pathSize = Math.min(((AnimatedPoint) pathTransform1).getKeyframes().size(), ((AnimatedPoint) pathTransform2).getKeyframes().size());
            for (int i = 0; i < pathSize; i++) {
                ((AnimatedPoint) pathTransform1).getKeyframes().get(i).startFrame = ((AnimatedPoint) pathTransform2).getKeyframes().get(i).startFrame;
                ((AnimatedPoint) pathTransform1).getKeyframes().get(i).endFrame = ((AnimatedPoint) pathTransform2).getKeyframes().get(i).endFrame;
            }
        }
        // Recursion depends on source1's type; if either side yields no child list, the children
        // are left unchanged.
        if (source1.getType() == Layer.Type.PRE_COMP) {
            List<Layer> layers1 = source1.getComposition().getLayers(source1.getRefId());
            List<Layer> layers2 = source2.getComposition().getLayers(source2.getRefId());
            if (layers1 != null && layers2 != null) {
                int size = Math.min(layers1.size(), layers2.size());
                for (int i = 0; i < size; i++) {
                    copyKeyframes(layers1.get(i), layers2.get(i));
                }
            }
        }
    }
}
