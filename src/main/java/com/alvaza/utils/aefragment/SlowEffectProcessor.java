package com.alvaza.utils.aefragment;

import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.MediaObject;
import com.alvaza.utils.MiscUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Slow motion: the video is cut at the effect's range and that part plays at a fraction of its
 * speed (the first parameter, 0.5 when absent).
 */
class SlowEffectProcessor implements TimeEffects.EffectProcessor {
    private static final float DEFAULT_FACTOR = 0.5f;

    @Override
    public List<VisualM> process(MediaObject mediaObject, float speed, List<VisualM> groups,
                                 float startSecond, float endSecond, Object... extObj) {
        VideoObject source = TimeEffects.firstVideoObject(groups);
        float factor = DEFAULT_FACTOR;
        if (extObj != null && extObj.length > 0 && extObj[0] instanceof Number
                && ((Number) extObj[0]).floatValue() > 0) {
            factor = ((Number) extObj[0]).floatValue();
        }
        int[] range = sourceRange(source, startSecond, endSecond);
        float baseSpeed = source.getSpeed() > 0 ? source.getSpeed() : 1f;
        List<VisualM> list = new ArrayList<>();
        int timeline = addPart(list, source, range[0], range[1], baseSpeed, 0);
        timeline = addPart(list, source, range[1], range[2], baseSpeed * factor, timeline);
        addPart(list, source, range[2], range[3], baseSpeed, timeline);
        return list;
    }

    /**
     * The source times (ms) of trim start, effect start, effect end and trim end; the effect's
     * times (s on the media's own timeline) are scaled by the source speed and clamped to the
     * trim range.
     */
    static int[] sourceRange(VideoObject source, float startSecond, float endSecond) {
        int trimStart = source.getTrimStart();
        int trimEnd = source.getTrimEnd() > trimStart ? source.getTrimEnd() : source.getDurationMs();
        float baseSpeed = source.getSpeed() > 0 ? source.getSpeed() : 1f;
        int from = trimStart + (int) (MiscUtils.s2ms(startSecond) * baseSpeed);
        int to = trimStart + (int) (MiscUtils.s2ms(endSecond) * baseSpeed);
        from = Math.max(trimStart, Math.min(trimEnd, from));
        to = Math.max(from, Math.min(trimEnd, to));
        return new int[]{trimStart, from, to, trimEnd};
    }

    /**
     * Adds a copy of the source showing from..to (source ms) at the given speed, placed at
     * timeline ms; returns where the next part starts.
     */
    static int addPart(List<VisualM> list, VideoObject source, int from, int to, float speed,
                       int timeline) {
        if (to <= from || speed <= 0) {
            return timeline;
        }
        VideoObject part = TimeEffects.cloneForEffect(source);
        part.setTrimRange(from, to);
        part.setSpeed(speed);
        int length = (int) ((to - from) / speed);
        part.setTimeline(timeline, timeline + length);
        list.add(part);
        return timeline + length;
    }
}
