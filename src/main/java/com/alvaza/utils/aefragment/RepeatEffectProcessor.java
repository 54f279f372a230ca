/*
 * Rebuilds the first video object of groups as parts appended in timeline order: the part before
 * the effect's range, the range itself count times, then the part after.
 * SlowEffectProcessor.sourceRange gives the split points, and each SlowEffectProcessor.addPart
 * call returns the timeline position where the next part starts.
 */
package com.alvaza.utils.aefragment;

import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.MediaObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Repeat: the effect's range of the video plays several times in a row (the first parameter,
 * 2 when absent).
 */
class RepeatEffectProcessor implements TimeEffects.EffectProcessor {
    private static final int DEFAULT_COUNT = 2;

    @Override
    public List<VisualM> process(MediaObject mediaObject, float speed, List<VisualM> groups,
                                 float startSecond, float endSecond, Object... extObj) {
        VideoObject source = TimeEffects.firstVideoObject(groups);
        // A count must be a positive Number and is cut down by intValue, so 3.7 gives 3 repeats;
        // 0, a negative or a non-number keeps 2.
        int count = DEFAULT_COUNT;
        if (extObj != null && extObj.length > 0 && extObj[0] instanceof Number
                && ((Number) extObj[0]).intValue() > 0) {
            count = ((Number) extObj[0]).intValue();
        }
        int[] range = SlowEffectProcessor.sourceRange(source, startSecond, endSecond);
        // A source speed of zero or less falls back to 1, so every part plays at normal rate.
        float baseSpeed = source.getSpeed() > 0 ? source.getSpeed() : 1f;
        List<VisualM> list = new ArrayList<>();
        int timeline = SlowEffectProcessor.addPart(list, source, range[0], range[1], baseSpeed, 0);
        // Each repeat starts at the timeline position the previous addPart returned.
        for (int i = 0; i < count; i++) {
            timeline = SlowEffectProcessor.addPart(list, source, range[1], range[2], baseSpeed, timeline);
        }
        SlowEffectProcessor.addPart(list, source, range[2], range[3], baseSpeed, timeline);
        return list;
    }
}
