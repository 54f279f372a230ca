package com.alvaza.utils.aefragment;

import com.alvaza.base.lib.utils.LogUtil;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.EffectType;
import com.alvaza.models.MediaObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频时间效果
 */
public class TimeEffects {

    private static String TAG = "TimeEffectUtils";

    /**
     * Maps each effect type to its processor: SLOW, REPEAT and REVERSE are registered, and
     * registering a type again replaces its processor.
     */
    private static Map<EffectType, EffectProcessor> processors = new HashMap<>();

    static {
        register(EffectType.SLOW, new SlowEffectProcessor());
        register(EffectType.REPEAT, new RepeatEffectProcessor());
        register(EffectType.REVERSE, new ReverseEffectProcessor());
    }

    /**
     * 处理特性的逻辑接口。
     */
    public interface EffectProcessor {

        List<VisualM> process(MediaObject mediaObject, float speed, List<VisualM> groups, float startSecond, float endSecond, Object... extObj);
    }

    /**
     * groups must not be empty. The first item, or the first item of a leading MGroup, is cast to
     * VideoObject, so any other type throws ClassCastException.
     */
    static VideoObject firstVideoObject(List<VisualM> groups) {
        VisualM groupM = groups.get(0);
        if (groupM instanceof MGroup) {
            return (VideoObject) ((MGroup) groupM).getItem(0);
        } else {
            return (VideoObject) groupM;
        }
    }

    /**
     * 复制videoObject对象
     *
     * @param videoObject VideoObject
     * @return VideoObject
     */
    static VideoObject cloneForEffect(VideoObject videoObject) {
        // The copy is forced to software decoding, flagged as a duplicate and unmuted, whatever
        // the source's settings were.
        VideoObject clone = (VideoObject) videoObject.copy();
        clone.setForceSWDecoder(true);
        clone.setDuplicate(true);
        clone.setAudioMute(false);
        return clone;
    }


    private static void register(EffectType type, EffectProcessor processor) {
        processors.put(type, processor);
    }

    /**
     * Runs the processor registered for the effect's type; returns null when there is
     * none or when the effect's time range is empty.
     */
    public static List<VisualM> addEffect(MediaObject mediaObject, float speed,
                                      com.alvaza.models.internal.EffectInstance effectInstance,
                                      List<VisualM> rawTimelineItems, Object... extObj) {
        final EffectProcessor processor = processors.get(effectInstance.getType());
        // An equal start and end counts as an empty range, as does an inverted one.
        if (!(effectInstance.getStart() < effectInstance.getEnd()) || processor == null) {
            LogUtil.i(TAG, "parseEffect: null");

            return null;
        }
        if (mediaObject != null) {
            // Bound image objects are cleared so the processor starts with none attached to the
            // media.
            mediaObject.cleanBindedImageObjectInternal();
        }
        List<VisualM> parts = processor.process(mediaObject, speed, rawTimelineItems,
                effectInstance.getStart(), effectInstance.getEnd(), extObj);
        if (mediaObject != null && parts != null) {
            // The parts are bound to the media in the clip's place, and take its filters.
            for (VisualM part : parts) {
                mediaObject.addBindedImageObjectInternal((ImageObject) part, speed);
            }
            mediaObject.bindImageObjectInternal(null, speed);
        }
        return parts;
    }
}
