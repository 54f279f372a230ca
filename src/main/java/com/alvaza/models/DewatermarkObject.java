package com.alvaza.models;

import com.alvaza.internal.editor.modal.AnimationEffects;
import com.alvaza.models.caption.CaptionLiteObject;
import com.alvaza.models.internal.ExtMosaic;
import com.alvaza.utils.MiscUtils;

/**
 * 去水印区域：马赛克、模糊或去水印，作用在 liteObject 的显示区域，时间线范围（秒）。
 */
public class DewatermarkObject {
    /**
     * Engine effect id of the watermark-removal effect.
     */
    private static final int EFFECT_DEWATERMARK = 65552;

    /**
     * The order is used as the style id of the edit UI.
     */
    public enum Type {
        mosaic, blur, watermark
    }

    private final Type type;
    private final CaptionLiteObject liteObject;
    private float value;
    private float timelineStart;
    private float timelineEnd;
    private transient Object bindInternalObject;

    /**
     * @param type       kind of removal
     * @param liteObject area (its show rect) the removal applies to
     * @param value      strength (mosaic cell size / blur level)
     */
    public DewatermarkObject(Type type, CaptionLiteObject liteObject, float value) {
        this.type = type;
        this.liteObject = liteObject;
        this.value = value;
    }

    public Type getType() {
        return type;
    }

    public CaptionLiteObject getLiteObject() {
        return liteObject;
    }

    public float getValue() {
        return value;
    }

    public DewatermarkObject setValue(float value) {
        this.value = value;
        return this;
    }

    public DewatermarkObject setTimelineRange(float start, float end) {
        timelineStart = start;
        timelineEnd = end;
        return this;
    }

    public float getTimelineStart() {
        return timelineStart;
    }

    public float getTimelineEnd() {
        return timelineEnd;
    }

    /**
     * The watermark-removal effect over this object's time range; null for other types.
     */
    public AnimationEffects createEffect() {
        if (type != Type.watermark) {
            return null;
        }
        return new AnimationEffects(EFFECT_DEWATERMARK, MiscUtils.s2ms(timelineStart),
                MiscUtils.s2ms(timelineEnd));
    }

    /**
     * Binds the engine object built for this area (ExtMosaic or AnimationEffects); null unbinds.
     */
    public void bindInternalObject(Object object) {
        bindInternalObject = object;
    }

    public Object getBindInternalObject() {
        return bindInternalObject;
    }

    /**
     * Releases and unbinds the bound engine object.
     */
    public void recycle() {
        Object object = bindInternalObject;
        bindInternalObject = null;
        if (object instanceof AnimationEffects) {
            ((AnimationEffects) object).release();
        } else if (object instanceof ExtMosaic) {
            ((ExtMosaic) object).release();
        }
    }

    @Override
    public DewatermarkObject clone() {
        DewatermarkObject other = new DewatermarkObject(type,
                liteObject == null ? null : liteObject.clone(), value);
        other.timelineStart = timelineStart;
        other.timelineEnd = timelineEnd;
        return other;
    }
}
