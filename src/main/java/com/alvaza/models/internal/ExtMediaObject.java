/*
 * Wraps a MediaObject with editor-side state: a scene rectangle, a normalized rectangle, a group,
 * animation effects and a timeline range (lineFrom to lineTo) that effects are mapped onto.
 * setLines stores the range and rebuilds one EffectInstance per effect info of the media object.
 * updateEffects instead rebuilds the instances from a given list, collects the infos it keeps into
 * the caller's list and then applies filters to an ImageObject. isPlainVideo decides whether the
 * media is a video with no edits applied. With the no-argument constructor the media object is
 * null, and both rebuild paths then skip building instances.
 */
package com.alvaza.models.internal;

import android.graphics.Rect;
import android.graphics.RectF;

import com.alvaza.internal.editor.modal.AnimationEffects;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.models.AspectRatioFitMode;
import com.alvaza.models.EffectInfo;
import com.alvaza.models.EffectType;
import com.alvaza.models.FlipType;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.alvaza.models.VisualFilterConfig;
import com.alvaza.utils.aefragment.VideoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扩展的MediaObject,添加动画效果，分组
 *
 */

public final class ExtMediaObject {

    /**
     * Null only when the object is built with the no-argument constructor.
     */
    private final MediaObject mediaObject;

    private List<AnimationEffects> animationEffects;

    // 要切换的场景大小
    private Rect sceneRect = new Rect();

    /**
     * Timeline range of this media; effect times are offset by lineFrom and, when lineTo is
     * positive, clipped to lineTo.
     */
    private float lineFrom, lineTo;

    /**
     * Defaults to the full unit square, 0 to 1 on both axes.
     */
    private RectF normRect = new RectF(0, 0, 1, 1);

    private boolean enabled = false;

    /**
     * Marked transient, so Java serialization leaves the group out.
     */
    private transient MGroup group;

    /**
     * Maps each effect info to the instance built from it; both rebuild paths replace entries key
     * by key.
     */
    private Map<EffectInfo, EffectInstance> effectInstances = new HashMap<>();

    public ExtMediaObject(final MediaObject meidaObject) {
        this.mediaObject = meidaObject;
    }

    /**
     * Effects whose type ordinal lies from SLOW to REVERSE keep their own start and end times. All
     * others are shifted onto the line range by createEffectInstance. An effect whose shifted
     * range is empty gets no instance and is removed from the media object's own effect list.
     */
    private void rebuildEffects() {
        ArrayList<EffectInfo> effectInfos = mediaObject.getEffectInfos();
        if (null != effectInfos) {
            for (int i = 0; i < effectInfos.size(); i++) {
                final EffectInfo ei = effectInfos.get(i);
                // Drops any old instance for this info first, so an info that yields no instance
                // leaves no stale entry behind.
                this.effectInstances.remove(ei);
                final EffectType et = ei.getEffectType();
                EffectInstance effectInstance;
                if (et.ordinal() >= EffectType.SLOW.ordinal() &&
                        et.ordinal() <= EffectType.REVERSE.ordinal()) {
                    effectInstance = new EffectInstance(null, -1, et, ei.getStartTime(),
                            ei.getEndTime());
                } else
                    effectInstance = createEffectInstance(ei);
                if (null != effectInstance) {
                    this.effectInstances.put(ei, effectInstance);
                } else
                    this.mediaObject.getEffectInfos().remove(ei);
            }
        }
    }

    /**
     * 清空特效
     */
    private void clearEffects() {
        // Recreates the map if it is null, otherwise empties it in place.
        if (null == this.effectInstances)
            this.effectInstances = new HashMap<EffectInfo, EffectInstance>();
        else
            this.effectInstances.clear();
    }

    public List<AnimationEffects> getAnimationEffects() {
        return animationEffects;
    }

    public void setSceneRect(Rect sceneRect) {
        // Copied so that later changes to the caller's Rect don't move the scene.
        this.sceneRect = new Rect(sceneRect);
    }

    /**
     * True only for a video at mix factor 100 that is unmuted and has no effects, flip, non-empty
     * clip rect, speed change, duration differing from the intrinsic one, rotation, fit mode other
     * than keep-aspect, or animation groups. A filter counts only when it is valid, so one filter
     * whose isValid is false still passes. Two or more filters of any kind fail.
     */
    public boolean isPlainVideo() {

        final MediaObject mo = this.mediaObject;
        if (mo.getMediaType() != MediaType.MEDIA_VIDEO_TYPE)
            return false;
        if (mo.getMixFactor() != 100)
            return false;
        if (mo.isAudioMute())
            return false;

        final ArrayList<EffectInfo> effectInfos = mo.getEffectInfos();
        if (effectInfos != null && effectInfos.size() != 0) {
            return false;
        }
        final FlipType flipType = mo.getFlipType();
        if (flipType != null && flipType != FlipType.FLIP_TYPE_NONE) {
            return false;
        }
        final RectF clipRectF = mo.getClipRectF();
        if (clipRectF != null && !clipRectF.isEmpty()) {
            return false;
        }

        if (mo.getSpeed() != 1.0f) {
            return false;
        }
        if (mo.getDuration() != mo.getIntrinsicDuration()) {
            return false;
        }

        if (mo.getAngle() != 0) {
            return false;
        }

        final AspectRatioFitMode aspectRatioFitMode = mo.getAspectRatioFitMode();
        if (aspectRatioFitMode != null) {
            if (aspectRatioFitMode != AspectRatioFitMode.KEEP_ASPECTRATIO)
                return false;
        }

        if (mo.getAnimGroupList() != null) {
            if (mo.getAnimGroupList().size() != 0)
                return false;
        }

        List<VisualFilterConfig> filterList = mo.getFilterList();
        if (filterList != null && filterList.size() != 0) {
            if (filterList != null && filterList.size() == 1) {
                final VisualFilterConfig visualFilterConfig = filterList.get(0);
                if (visualFilterConfig.isValid()) {
                    return false;
                }
            }
            if (filterList != null && filterList.size() > 1)
                return false;
        }
        return true;
    }

    public MGroup getGroup() {
        return group;
    }

    public List<EffectInstance> getEffectInstances() {
        // Returns null rather than an empty list when no instances exist, so callers must check
        // for it. Entries with null values are skipped.
        if (null != this.effectInstances && this.effectInstances.size() > 0) {
            final List<EffectInstance> eis = new ArrayList<>();
            for (Map.Entry<EffectInfo, EffectInstance> item : this.effectInstances
                    .entrySet()) {
                if (item == null)
                    continue;
                final EffectInstance value = item.getValue();
                if (null == value)
                    continue;
                eis.add(value);
            }
            return eis;
        }
        return null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ExtMediaObject() {
        this.mediaObject = null;
    }

    public RectF getNormRect() {
        return normRect;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return "ExtMediaObject{" +
                "mSceneRect=" + sceneRect +
                ", nLineFromForVirtual=" + lineFrom +
                ", nLineToForVirtaul=" + lineTo +
                '}';
    }

    public Rect getSceneRect() {
        return sceneRect;
    }

    public void setGroup(MGroup group) {
        this.group = group;
    }

    public void setAnimationEffects(List<AnimationEffects> list) {
        animationEffects = list;
    }

    public void setNormRect(RectF vRect) {
        // Copied so that later changes to the caller's RectF don't affect this object.
        this.normRect = new RectF(vRect);
    }

    /**
     * Rebuilds effects against the new range, so the media object's effect infos must already be
     * in place for any instances to exist.
     */
    public void setLines(float fromLine, float toLine) {
        this.lineFrom = fromLine;
        this.lineTo = toLine;
        if (null != this.mediaObject) {
            rebuildEffects();
        }
    }

    /**
     * Maps an effect's start and end onto the line range. With lineFrom 2, lineTo 5 and times 1 to
     * 4, the instance covers 3 to 5, since 6 is clipped to 5. A start of 4 gives 6 to 5, an empty
     * range, so null is returned. A lineTo of 0 or less turns clipping off.
     */
    private EffectInstance createEffectInstance(EffectInfo ei, Object... params) {

        float startTs = ei.getStartTime();
        float endTs = ei.getEndTime();

        float vLineFrom = this.lineFrom + startTs;
        float vLineTo = this.lineFrom + endTs;
        if (this.lineTo > 0) {
            vLineTo = Math.min(this.lineTo, vLineTo);
        }
        return vLineFrom < vLineTo ? new EffectInstance(ei.getFilterConfig(), ei.getFilterId(), ei.getEffectType(), vLineFrom,
                vLineTo, params) : null;

    }

    /**
     * Clears all instances, then walks effectInfos. Entries with a filter id other than -1 go only
     * into v0Effects and get no instance. Types from SLOW to REVERSE get an instance with their
     * raw times. Other types get a shifted instance and are kept only when its range is non-empty.
     * v0Effects must be non-null whenever any entry is kept.
     */
    public void updateEffects(ArrayList<EffectInfo> effectInfos,
                              ArrayList<EffectInfo> v0Effects, ImageObject imo) {
        clearEffects();
        if (null != effectInfos && null != this.mediaObject) {
            final int effectSize = effectInfos.size();
            if (effectSize > 0) {

                EffectInstance vEffectInstance;
                for (int i = 0; i < effectSize; i++) {
                    final EffectInfo ei = effectInfos.get(i);
                    if (null == ei)
                        continue;
                    if (-1 != ei.getFilterId()) {
                        v0Effects.add(ei);
                        continue;
                    }
                    if (null != ei.getEffectType()) {
                        final EffectType et = ei.getEffectType();
                        if (et.ordinal() >= EffectType.SLOW.ordinal() &&
                                et.ordinal() <= EffectType.REVERSE.ordinal()) {
                            v0Effects.add(ei);
                            vEffectInstance = new EffectInstance(null, -1, et, ei.getStartTime(),
                                    ei.getEndTime());
                            this.effectInstances.put(ei, vEffectInstance);
                        } else {
                            vEffectInstance = createEffectInstance(ei);
                            if (null != vEffectInstance) {
                                v0Effects.add(ei);
                                this.effectInstances.put(ei, vEffectInstance);
                            }
                        }
                    }

                }

                // Runs whenever at least one info was given, even if none of them produced an
                // instance.
                VideoUtils.applyFilters(this.mediaObject,this.mediaObject.getOutputAspectRatio(), Collections.singletonList(imo));
                return;
            }
        }
        // Reached when there are no infos or no media object; the image object then gets mark 0
        // instead of being filtered.
        if (imo != null)
            imo.setMark(0);

    }
}
