/*
 * Rebuilds the first video object of groups as three parts appended in timeline order: the part
 * before the effect's range, the range, then the part after. SlowEffectProcessor.sourceRange gives
 * the split points, and each addPart call returns where the next part starts on the timeline.
 */
package com.alvaza.utils.aefragment;

import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.MediaObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reverse: the effect's range of the video plays backwards (at the negated speed); the parts
 * before and after it play forwards.
 */
class ReverseEffectProcessor implements TimeEffects.EffectProcessor {

    @Override
    public List<VisualM> process(MediaObject mediaObject, float speed, List<VisualM> groups,
                                 float startSecond, float endSecond, Object... extObj) {
        VideoObject source = TimeEffects.firstVideoObject(groups);
        int[] range = SlowEffectProcessor.sourceRange(source, startSecond, endSecond);
        float baseSpeed = source.getSpeed() > 0 ? source.getSpeed() : 1f;
        List<VisualM> list = new ArrayList<>();
        int timeline = SlowEffectProcessor.addPart(list, source, range[0], range[1], baseSpeed, 0);
        int reversed = SlowEffectProcessor.addPart(list, source, range[1], range[2], baseSpeed, timeline);
        // The speed is negated only when the range's addPart moved the timeline past its start,
        // and the last appended entry is taken as the range's part; a base speed of 1.5 becomes
        // -1.5.
        if (reversed > timeline) {
            ((VideoObject) list.get(list.size() - 1)).setSpeed(-baseSpeed);
        }
        // The after part starts where the reversed range ended.
        SlowEffectProcessor.addPart(list, source, range[2], range[3], baseSpeed, reversed);
        return list;
    }
}
