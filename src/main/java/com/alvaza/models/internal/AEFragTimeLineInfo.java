/*
 * Places one AE fragment on a timeline as a trimmed or flexible span and drives a player to render
 * it at a given timeline time. The constructor clamps the trim times to the fragment's base
 * duration, turns them into progress fractions through setTrimProgress (which also derives
 * duration), then setTimeParams fixes the start, the duration and the endless flag. The player is
 * created lazily by initPlayer; draw, seekTo, stopPlayback and setEnabled do nothing until then,
 * while applyTrim needs it to exist. reset clears the collected groups, params and ranges,
 * restores the full trim and drops the player.
 */
package com.alvaza.models.internal;

import android.content.Context;

import com.alvaza.graphics.Canvas;
import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.models.AEFragmentInfo;
import com.alvaza.utils.aefragment.FragmentParam;
import com.alvaza.utils.aefragment.LayerRange;

import java.util.ArrayList;
import java.util.List;

public class AEFragTimeLineInfo implements TimelineItem {
    /**
     * Source of the base duration every trim fraction is relative to, and of the images folder and
     * editable layers handed to the player.
     */
    public final AEFragmentInfoImpl aeFragmentInfo;
    public final boolean enabled;
    private String tag = "AEFragTimeLineInfo";
    /**
     * Trim bounds as fractions of the base duration; actualDurationProgress is always end minus
     * start, and setTrimProgress keeps the three in step.
     */
    private float trimStartProgress = 0f;
    private float trimEndProgress = 1f;
    private float actualDurationProgress = 1f;
    private List<AudioObject> audioObjects;
    /**
     * Timeline length: derived by setTrimProgress, then overwritten by setTimeParams, which sets
     * it to 1 for an endless fragment.
     */
    private float duration;
    /**
     * Null until initPlayer and again after reset; transient, so it is never carried along with
     * the other fields.
     */
    private transient com.do_.do_.try_ player;
    private transient List<MGroup> groups;
    private List<FragmentParam> trimParams;
    private List<FragmentParam> progressParams;
    private float startTime;
    /**
     * When non-null, draw maps time through computeProgress instead of the linear trim mapping.
     */
    private AEFragmentInfo.FlexibleTimeParam flexibleTimeParam;
    private boolean muted;
    /**
     * Set by setTimeParams when the end time is NaN or infinite; draw then loops instead of
     * stopping at the trim end.
     */
    private boolean endless;
    /**
     * Set when a layer whose media needs a timeline overlaps another layer.
     */
    private boolean overlapped;
    /**
     * When set, a fragment using all scenes plays only up to the first layer without media.
     */
    public boolean partialProgress;
    private final List<LayerRange> mediaRanges = new ArrayList<>();
    private final List<LayerRange> imageRanges = new ArrayList<>();

    public AEFragTimeLineInfo(AEFragmentInfoImpl aeFragmentInfo,
                              float startTime,
                              float trimStart,
                              float trimEnd,
                              boolean enabled) {
        // A null flexible parameter means draw uses the plain trim mapping for finite fragments.
        this(aeFragmentInfo, startTime, trimStart, trimEnd, null, enabled);
    }

    @Override
    public float getDuration() {
        return duration;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * Expects the lists built in the constructor; setTrimProgress(0, 1) brings duration back to
     * the full base duration.
     */
    public void reset() {
        this.groups.clear();
        this.trimParams.clear();
        this.progressParams.clear();
        this.mediaRanges.clear();
        this.imageRanges.clear();
        setTrimProgress(0f, 1f);
        // After w is called the reference is dropped, so the next initPlayer builds a fresh
        // player.
        if (player != null) {
            player.w();
            player = null;
        }
    }

    public float getBaseDuration() {
        return aeFragmentInfo.getDuration();
    }

    public AEFragmentInfoImpl getAeFragmentInfoImpl() {
        return aeFragmentInfo;
    }

    public void stopPlayback() {
        if (player != null) {
            player.g();
        }
    }

    public com.do_.do_.try_ getPlayer() {
        return player;
    }

    public List<FragmentParam> getTrimParams() {
        return trimParams;
    }

    public void clearGroupsAndAudio() {
        this.groups.clear();
        this.audioObjects.clear();
        muted = false;
    }

    public AEFragmentInfo getAEFragmentInfo() {
        return aeFragmentInfo;
    }

    @Override
    public float getEndTime() {
        return startTime + getDuration();
    }

    @Override
    public float getStartTime() {
        return startTime;
    }

    public void applyTrim() {
        // Dereferences player without a null check, so initPlayer must have run first.
        player.m(this.trimParams, this.progressParams, aeFragmentInfo);
    }

    public List<FragmentParam> getProgressParams() {
        return progressParams;
    }

    public List<AudioObject> getAudioObjects() {
        return audioObjects;
    }

    public List<MGroup> getGroups() {
        return groups;
    }

    /**
     * Layers filled per frame from media or files, sorted by start time.
     */
    public List<LayerRange> getMediaRanges() {
        return mediaRanges;
    }

    /**
     * Static layers filled once for the whole fragment.
     */
    public List<LayerRange> getImageRanges() {
        return imageRanges;
    }

    public void setOverlapped(boolean overlapped) {
        this.overlapped = overlapped;
    }


    @Override
    public String toString() {
        return "AEFragTimeLineInfo{" +
                "hash=" + hashCode() +
                ", mStartTime=" + startTime +
                ", mTrimStartProgress=" + trimStartProgress +
                ", mTrimEndProgress=" + trimEndProgress +
                ", mActualDurationProgress=" + actualDurationProgress +
                ", mDuration=" + duration +
                '}';
    }

    public AEFragTimeLineInfo(AEFragmentInfoImpl aeFragmentInfo,
                              float startTime,
                              float trimStart,
                              float trimEnd,
                              AEFragmentInfo.FlexibleTimeParam flexibleTimeParam,
                              boolean enabled) {
        this.enabled = enabled;
        this.aeFragmentInfo = aeFragmentInfo;
        this.startTime = startTime;
        this.groups = new ArrayList<>();
        this.trimParams = new ArrayList<>();
        this.progressParams = new ArrayList<>();
        this.audioObjects = new ArrayList<>();
        // A trimEnd of 0 or less means no trim: the whole base duration is used.
        if (trimEnd > 0) {
            // Example: base 10, trimStart 2, trimEnd 12 clamp to 2 and 10, giving progress 0.2 to
            // 1.0 and duration 8.
            trimStart = Math.max(0, Math.min(trimStart, getBaseDuration()));
            trimEnd = Math.max(0, Math.min(trimEnd, getBaseDuration()));

            setTrimProgress(trimStart / getBaseDuration(), trimEnd / getBaseDuration());
        } else {
            duration = getBaseDuration();
            setTrimProgress(0f, 1f);
        }

        // Passes startTime + duration so setTimeParams recomputes the same length and clears
        // endless; if that sum is 0 or less (start 0 with an empty trim), duration falls back to
        // the base duration.
        setTimeParams(startTime, startTime + duration, flexibleTimeParam);
    }


    public void addGroup(MGroup group) {
        groups.add(group);
    }


    public void setEnabled(boolean isMute) {
        if (player != null) {
            player.D(isMute);
        }
    }

    public void addAudioObject(AudioObject audioObject) {
        this.audioObjects.add(audioObject);
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * @param startTime        开始时间
     * @param endTime          结束时间
     * @param flexibleTimeParam 可变参数
     */
    protected void setTimeParams(float startTime, float endTime,
                                 AEFragmentInfo.FlexibleTimeParam flexibleTimeParam) {
        this.flexibleTimeParam = flexibleTimeParam;
        if (!Float.isNaN(startTime) && startTime >= 0) {
            this.startTime = startTime;
        }
        if (Float.isNaN(endTime) || Float.isInfinite(endTime)) {
            duration = 1;
            endless = true;
        } else {
            endless = false;
            if (endTime > 0) {
                duration = endTime - this.startTime;
            } else {
                duration = getBaseDuration();
            }

        }
    }

    @Override
    public void draw(Canvas canvas, float timeUs) {
        if (player != null) {
            float progress;
            if (endless) {
                if (null != flexibleTimeParam) {
                    progress = computeProgress(flexibleTimeParam, getBaseDuration(),
                            Float.POSITIVE_INFINITY, timeUs);
                } else {
                    // Endless without a flexible parameter loops over the base duration: base 4
                    // and timeUs 9 give 1 / 4 = 0.25.
                    float baseDuration = getBaseDuration();
                    progress = (timeUs % baseDuration) / baseDuration;
                }
            } else {
                if (null != flexibleTimeParam) {
                    // Here timeUs is scaled by the duration to get an absolute time inside the
                    // span.
                    progress = computeProgress(flexibleTimeParam, getBaseDuration(), getDuration(),
                            timeUs * getDuration());
                } else {
                    // timeUs acts as a 0..1 fraction of the span: trim 0.2..0.8 with timeUs 0.5
                    // gives 0.2 + 0.5 * 0.6 = 0.5, and timeUs 1.2 gives 0.92, capped at 0.8.
                    progress = Math.min(trimStartProgress + timeUs * actualDurationProgress,
                            trimEndProgress);
                }
            }

            player.x(progress);
            player.j(canvas);
        }
    }

    public void initPlayer(Context context, boolean ignoreAudio) {
        // The player is built only once; later calls keep it and ignore a different ignoreAudio.
        if (player == null) {
            player = new com.do_.do_.try_(context);
            player.n(ignoreAudio);
            player.k(aeFragmentInfo);
            player.l(aeFragmentInfo.getImagesFolder());
            player.o(aeFragmentInfo.getEditableLayers());
        }
    }

    public void seekTo(float seconds) {
        if (player != null) {
            // Seconds are multiplied by 1000 before reaching the player.
            player.h(seconds * 1000);
        }
    }


    /**
     * Takes the fractions as given; the constructor clamps before calling. Example: 0.25 and 0.75
     * over a base of 8 give 0.5 and a duration of 4. Returns this for chaining.
     */
    public AEFragTimeLineInfo setTrimProgress(float trimStartProgress, float trimEndProgress) {
        this.trimStartProgress = trimStartProgress;
        this.trimEndProgress = trimEndProgress;
        actualDurationProgress = trimEndProgress - trimStartProgress;
        duration = actualDurationProgress * aeFragmentInfo.getDuration();
        return this;
    }

    /**
     * Splits the fragment into a fixed start, a looping middle and a fixed end. With endless
     * callers the timeline duration is infinite, so the fixed-end branch is never reached for
     * finite times.
     */
    public static float computeProgress(AEFragmentInfo.FlexibleTimeParam flexibleTimeParam, float totalDuration, float timelineDuration,
                                        float ms) {

        float progress;
        // The negated comparison also sends NaN times to the looping branch; times before
        // timelineDuration - fixedEnd loop.
        if (Float.isInfinite(ms) || !(ms >= timelineDuration - flexibleTimeParam.getFixedEnd())) {
            // Example: total 10, fixedStart 2, fixedEnd 3 gives a looping middle of 5.
            float len = totalDuration - flexibleTimeParam.getFixedStart() - flexibleTimeParam.getFixedEnd();
            // With the start visible, the middle loop is offset by fixedStart so the intro plays
            // once: ms 9 becomes 7, 7 % 5 = 2, back to 4, progress 0.4; ms 1 becomes -1, skips the
            // modulo and returns to 1, progress 0.1.
            if (flexibleTimeParam.isFixedStartVisibility()) {
                ms -= flexibleTimeParam.getFixedStart();
            }
            if (ms >= 0) {
                ms = ms % len;
            }
            if (flexibleTimeParam.isFixedStartVisibility()) {
                ms += flexibleTimeParam.getFixedStart();
            }
            progress = ms / totalDuration;
        } else {
            // The tail maps onto the last fixedEnd of the fragment: timeline 20, ms 18 gives (18 -
            // 17 + 7) / 10 = 0.8.
            progress = (ms - (timelineDuration - flexibleTimeParam.getFixedEnd()) + (
                    totalDuration - flexibleTimeParam.getFixedEnd())) / totalDuration;
        }
        return progress;
    }


}
