/*
 * Wraps an engine EffectInfo as a timeline item. Its start and end are converted from seconds to
 * ms on construction, and the edited range is written back in seconds. The row is also written to
 * the EffectsTag when one is present.
 */
package com.pelvovik.model.timedata;

import android.graphics.Color;

import com.alvaza.models.EffectInfo;
import com.pelvovik.model.EffectsTag;

/**
 * A special effect on the timeline (type 6); its name and row come from its EffectsTag.
 */
public class TimeDataEffect extends TimeDataInfo {

    private static final int COLOR = Color.parseColor("#FFEF5350");

    private final EffectInfo mEffectInfo;

    public TimeDataEffect(EffectInfo effectInfo, int index) {
        // Without an EffectsTag the id falls back to the effect's key, the name to null and the
        // row to 0. Times are rounded, so 2.5 s becomes 2500 ms.
        super(tag(effectInfo) != null ? tag(effectInfo).getId() : effectInfo.getKey(), 6, tag(effectInfo) != null ? tag(effectInfo).getName() : null, COLOR, index,
                Math.round(effectInfo.getStartTime() * 1000), Math.round(effectInfo.getEndTime() * 1000),
                tag(effectInfo) != null ? tag(effectInfo).getLevel() : 0);
        mEffectInfo = effectInfo;
    }

    /**
     * Returns null when the tag is missing or of another type, and every caller checks for that.
     */
    private static EffectsTag tag(EffectInfo info) {
        return info.getTag() instanceof EffectsTag ? (EffectsTag) info.getTag() : null;
    }

    public EffectInfo getEffectInfo() {
        return mEffectInfo;
    }

    @Override
    protected void onApply(boolean overall) {
        // overall is not used: a move and a trim both just set the new range.
        mEffectInfo.setTimelineRange(getTimelineStart() / 1000f, getTimelineEnd() / 1000f);
        EffectsTag tag = tag(mEffectInfo);
        if (tag != null) {
            tag.setLevel(getLevel());
        }
    }
}
