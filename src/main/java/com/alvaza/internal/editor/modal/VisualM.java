/*
 * Keeps an on-screen media item's editing state in a native property store, addressed by small
 * integer slots through native_setData, native_getLong and native_setArrayData, plus a few Java
 * fields. Flags, type, rotation, bounds and animation are each written straight to their slot.
 * Layer data (layer, startTime and center) is re-encoded into slot 205 each time the region or the
 * animation changes, because the interpolator moves the center against the source and output
 * rects. Effects are appended into a MessageBuilder blob in slot 201 while effectIds tracks their
 * ids, and commitEffects copies the first id into the low half of slot 4 before preparation. A
 * missing source file is swapped for a fallback path and sets fromFallback, after which type
 * changes are ignored and bounds are cleared.
 */
package com.alvaza.internal.editor.modal;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;

import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.utils.EditorLog;
import com.alvaza.internal.editor.utils.EditorUtils;
import com.alvaza.internal.editor.utils.MessageBuilder;
import com.alvaza.models.BlendParameters;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 录入到项目中实体素材
 */
public abstract class VisualM extends Clip implements Editable2,
        Transformable {
    /**
     * Default type; setType mirrors it into property 1 and writeToParcel saves it.
     */
    private int type = 1;

    /**
     * Starts with no group and no path, mosaic and mask on, layer data centered at (0.5, 0.5),
     * property slots 2 to 5 zeroed and a default filter strength.
     */
    public VisualM() {
        setGroup(null);
        // A null path never triggers the fallback check in setPath, so fromFallback stays false
        // and setType below still takes effect.
        setPath(null);

        // Turns mosaic on without marking updateState, since nothing has been sent yet.
        setFlag64(true, false);
        setType(getType());

        // The interpolator is still null here, so the center is written untransformed with layer 0
        // and startTime 0.
        writeLayerData(0, 0, new PointF(0.5f, 0.5f), false);
        setFlag1(false);
        setProperty(2, 0L);
        setProperty(3, 0L);
        setProperty(4, 0L);//滤镜ID
        setProperty(5, 0L);

        // Must come before setFilterStrength, which writes nothing unless the mask flag is set.
        setFlag256(true);
        // Stores type 0x1000B with strength 45 (0.45 × 100) in the upper 32 bits of property 4.
        setFilterStrength(0x1000B, 0.45f);
    }

    /**
     * Only the type is pushed again. layer, center and effectIds keep their defaults, and a later
     * layer rewrite turns the null center into (0.5, 0.5).
     */
    public VisualM(Clip mp) {
        super(mp);
        setType(getType());
    }

    /**
     * Easing is chosen in order: the explicit value, then the interpolator's easing, then LINER.
     * Slot 13 packs easing in the high 32 bits and animation in the low bits. ZOOM_IN (2) with
     * DECELERATE (3) gives (3 << 32) | 2 = 0x300000002. The interpolator field must be set before
     * rewriteLayerData, which uses it to move the center. A null interpolator clears the field but
     * leaves slot 203 as it was.
     */
    private void applyAnimation(AnimationType animationType,
                                EasingType easingType, Interpolator interpolator) {
        if (easingType == null && interpolator != null)
            easingType = interpolator.getEasingType();
        if (easingType == null)
            easingType = EasingType.LINER;
        long flag = (((long) easingType.ordinal()) << 32)
                | animationType.ordinal();
        native_setData(13, flag);

        if (interpolator != null)
            native_setData(203, interpolator.serialize());

        this.interpolator = interpolator;
        updateState.mark(1L);

        this.rewriteLayerData();
    }

    /**
     * Stores timeS as layer and timeE (named width) as startTime. The stored center is a copy of
     * the caller's point and stays untransformed. Only the written copy goes through the
     * interpolator, so each rewrite starts again from the raw point instead of applying the shift
     * twice. Slot 205 receives layer, width, x and y in that order.
     */
    private void writeLayerData(int layer, int width,
                                PointF center, boolean update) {
        if (center == null)
            center = new PointF(0.5f, 0.5f);
        else
            center = new PointF(center.x, center.y);

        PointF finalCenter = center;
        // The interpolator maps the center against the current source and output rects, so every
        // change to those rects needs a rewrite.
        if (interpolator != null) {
            finalCenter = new PointF(center.x, center.y);
            interpolator.applyTo(finalCenter, getSourceRect(),
                    getOutputRect());
        }

        this.layer = layer;
        this.startTime = width;
        this.center = center;

        MessageBuilder mb = MessageBuilder.obtain();
        mb.write(layer);
        mb.write(width);
        mb.write(finalCenter.x);
        mb.write(finalCenter.y);
        native_setData(205, mb.toByteArray());
        mb.recycle();

        if (update) {
            updateState
                    .mark(1L);
        }
    }

    /**
     * When isAddEffect is true, slot 201 is emptied and applyEffect also clears effectIds, so the
     * chain restarts with this id. When it is false, the existing bytes are copied first and the
     * new entry goes after them. The finally block writes the builder back to slot 201 even if
     * applyEffect throws.
     */
    private int writeEffect(int id, VisualM.EffectParams params,
                            boolean isAddEffect) {
        MessageBuilder mb = MessageBuilder.obtain();

        try {
            if (isAddEffect) {
                native_setData(201, null);
            } else {
                byte[] buffer = native_getByteArray(201);
                if (buffer != null && buffer.length > 0) {
                    mb.write(buffer, 0, buffer.length);
                }
            }

            return applyEffect(id, params, mb, isAddEffect, false);
        } finally {
            native_setData(201, mb.toByteArray());
            mb.recycle();
        }
    }

    /**
     * Toggles the mosaic bit only when its state differs. updateState is marked whenever update is
     * true, whether or not the bit changed.
     */
    private VisualM setFlag64(boolean flag64,
                                     boolean update) {
        if (isFlag64() != flag64) {
            if (flag64)
                setFlag(FLAG_MOSAIC);
            else
                clearFlag(FLAG_MOSAIC);
        }
        if (update)
            updateState.mark(1L);
        return this;
    }

    public VisualM setFlag16384(boolean flag) {
        if (flag)
            setFlag(FLAG_SHADOW);
        else
            clearFlag(FLAG_SHADOW);
        return this;
    }

    public void setFlag32768(boolean flag) {
        if (flag)
            setFlag(FLAG_BALL_GROWTH);
        else
            clearFlag(FLAG_BALL_GROWTH);
    }

    /**
     * Public form; it always marks updateState.
     */
    public VisualM setFlag64(boolean mosaic) {
        return setFlag64(mosaic, true);
    }

    public boolean isFlag64() {
        return hasFlag(FLAG_MOSAIC);
    }

    public void setFlag128(boolean blur) {
        if (blur)
            setFlag(FLAG_BLUR);
        else
            clearFlag(FLAG_BLUR);
    }

    public void setFlag256(boolean mask) {
        if (mask) {
            setFlag(FLAG_MASK);
        } else {
            clearFlag(FLAG_MASK);
        }
    }

    /**
     * Does not mark updateState. Use the two-argument form when the change must be picked up.
     */
    public void setFlag512(boolean modified) {
        setFlag512(modified, false);
    }

    public void setFlag512(boolean modified,
                                   boolean update) {
        if (modified)
            setFlag(FLAG_MODIFIED);
        else
            clearFlag(FLAG_MODIFIED);
        if (update)
            updateState.mark(1L);
    }

    public void setFlag1(boolean flag) {
        if (flag)
            setFlag(FLAG_EDITABLE);
        else
            clearFlag(FLAG_EDITABLE);
    }

    /**
     * Only types 0x1000B and 0x1000C accept a strength, and only while the mask flag is set;
     * otherwise nothing is written and false is returned. A strength of 0.5 gives ((long) 50 <<
     * 32) | 0x1000B in property 4. NaN falls back to 0.45.
     */
    public boolean setFilterStrength(int id, float strength) {
        boolean filterStrength = false;
        if (hasFlag(FLAG_MASK) && (id == 0x1000B
                || id == 0x1000C)) { // 支持强度的特效类型
            float s = Float.isNaN(strength) ? .45f : strength;
            // 低32位表示类型,高32位表示强度.
            setProperty(4,
                    (((long) (s * 100)) << 32) | id);
            native_setData(4, (native_getLong(4) & 0xFFFFFFFF00000000L)
                    | getLowBits());
            filterStrength = true;
        }
        return filterStrength;
    }

    public boolean isEnabledFlag() {
        return hasFlag(FLAG_EDITABLE);
    }

    /**
     * Uses the bounds rect from slot 16 when it is non-empty, otherwise the rotation-aware width
     * and height. A 1920×1080 item rotated 90 gives 1080 / 1920 = 0.5625. A zero height gives
     * Infinity or NaN through float division, not an exception.
     */
    public float getAspectRatio() {
        Rect region = getRatioRect();
        if (region.isEmpty()) {
            return (float) getWidth() / getHeight();
        } else {
            return region.width() / (float) region.height();
        }
    }

    /**
     * 不受格式要求的宽高比
     */
    @Override
    public float getDisAspectRatio(float mRootRatio) {
        // Only type 0 with a non-empty source rect uses the crop's own ratio; every other case
        // defers to getAspectRatio.
        Rect sourceRect = getSourceRect();
        if (getType() == 0 && !sourceRect.isEmpty()) {
            return sourceRect.width() / (float) sourceRect
                    .height();
        } else {
            return getAspectRatio();
        }
    }

    /**
     * Passes the same time as both layer and width to writeLayerData.
     */
    public void setCenter(int time, PointF center) {
        setCenter(time, time, center);
    }

    public void resetCenter(int time) {
        setCenter(time, new PointF(0.5f, 0.5f));
    }

    public void setCenter(int timeS, int timeE, PointF center) {
        writeLayerData(timeS, timeE, center, true);
    }

    public void setCenter(int timeS, int timeE) {
        setCenter(timeS, timeE, new PointF(0.5f, 0.5f));
    }

    /**
     * Sets flag bit 2048, then writes the offset into slot 0 as 4 little-endian bytes (16 becomes
     * 10 00 00 00). Slot 1 is written only for a non-empty buffer, so a null or empty buffer
     * leaves its previous payload in place.
     */
    protected void setData(int offset, byte[] buffer) {
        setFlag(2048L);
        ByteBuffer header = ByteBuffer.allocate(4);
        ((Buffer) header.order(ByteOrder.LITTLE_ENDIAN)).rewind();
        header.putInt(offset);
        native_setData(0, header.array());
        if (buffer != null && buffer.length > 0) {
            native_setData(1, buffer);
        }
    }

    public int getType() {
        return type;
    }

    /**
     * Ignored once fromFallback is set, so the type chosen for the fallback file survives later
     * calls, including the one in readFromParcel.
     */
    public void setType(int type) {
        if (!fromFallback) {
            this.type = type;
            setProperty(1, type);
        }
    }

    /**
     * Fallback items skip region changes unless the applyOutputRectangle option is enabled. The
     * layer data is rewritten because the interpolated center depends on the new rects.
     */
    @Override
    public void setRegion(Rect inputRegion,
                               Rect outputRegion) {
        if (!fromFallback || EditorUtils
                .isEnabled("applyOutputRectangle")) {
            super.setRegion(inputRegion, outputRegion);
            updateState.mark(1L);
            rewriteLayerData();
        }
    }

    @Deprecated
    public void setRegion(Rect inputRegion, Rect outputRegion,
                          int width, int height) {
        setRegion(inputRegion, outputRegion);
    }

    /**
     * Re-encodes the stored layer, startTime and center without marking updateState.
     */
    private void rewriteLayerData() {
        writeLayerData(layer, startTime, center, false);
    }

    /**
     * Effects are committed first so that slot 4 holds the final first id before the layer data is
     * refreshed.
     */
    @Override
    public void onPrepare(int start, int end, EnhanceVideoEditor editor) {
        commitEffects();
        rewriteLayerData();
    }

    /**
     * The read order must mirror writeToParcel: the superclass state, then the type int, then the
     * center value.
     */
    @Override
    protected void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        setType(source.readInt());
        center = (PointF) source.readValue(PointF.class.getClassLoader());
    }

    protected String getSourcePath() {
        return getStringProperty(1);
    }

    void setDescriptor(Descriptor d) {
        native_setData(11, d.encode());
    }

    void setExtraDescriptor(Descriptor d) {
        native_setData(12, d.encode());
    }

    int getDescriptorId() {
        return native_getInteger(11);
    }

    /**
     * Reads slot 12, which setExtraDescriptor writes.
     */
    int getStyle() {
        return native_getInteger(12);
    }

    /**
     * Low 32 bits of slot 4, where commitEffects places the first effect id.
     */
    protected int getLowBits() {
        return (int) (native_getLong(4) & 0xFFFFFFFFL);
    }

    public void setAnimation(AnimationType animationType) {
        setAnimation(animationType, EasingType.LINER);
    }

    public void setAnimation(AnimationType animationType,
                             EasingType easingType) {
        applyAnimation(animationType, easingType, null);
    }

    public void setAnimation(AnimationType animationType,
                             Interpolator interpolator) {
        applyAnimation(animationType, null, interpolator);
    }

    /**
     * Masks slot 13 to its low 16 bits, which drops the easing stored in the high half. Unknown
     * ordinals map to STATIC.
     */
    public AnimationType getAnimation() {
        return AnimationType.valueOf(native_getInteger(13)
                & 0xFFFF);
    }

    /**
     * Clears array slots 5 and 6 and returns true only when both removals report a non-negative
     * result. setTimeRange calls it so that old entries do not stay in front of the new ones.
     */
    public boolean hasTimeRange() {
        // 两项都要移除, 不可短路
        boolean removedRange = native_removeArrayData(5) >= 0;
        boolean removedTrick = native_removeArrayData(6) >= 0;
        return removedRange && removedTrick;
    }

    /**
     * A trickMode of -1 leaves slot 6 empty after the clear.
     */
    public void setTimeRange(TimeRange val) {
        hasTimeRange();
        applyTimeRange(val, -1, 0);
    }

    public void setTimeRange(int timeS, int timeE) {
        setTimeStart(timeS);
        setTimeEnd(timeE);
    }

    /**
     * Appends four entries to slot 5: count, start, end and duration. A null range appends four
     * zeros. Nothing is cleared here, so replacing a range needs hasTimeRange first. trickMode 2
     * with interval 500 writes (500 << 32) | 2 into slot 6.
     */
    public void applyTimeRange(TimeRange val, int trickMode,
                               int trickInterval) {
        long item = 0;
        if (val != null) {
            native_setArrayData(5, -1, val.getCount());
            native_setArrayData(5, -1, val.getStart());
            native_setArrayData(5, -1, val.getEnd());

            item = val.getDuration();
        } else {
            native_setArrayData(5, -1, 0);
            native_setArrayData(5, -1, 0);
            native_setArrayData(5, -1, 0);
        }
        native_setArrayData(5, -1, item);

        // 低32位为trickMode , 高32位表示trickInterval
        if (trickMode >= 0)
            native_setArrayData(6, -1,
                    trickMode | (((long) trickInterval) << 32));

        updateState.mark(1L);
    }

    public VisualM setEffect(int id, EffectParams params) {
        return setEffect(id, params, false);
    }

    /**
     * The editable flag forces id 0. When append is true, the chain restarts and the returned id
     * is put at the front of effectIds. With splitting, id 600 leaves effectIds as [0, 600].
     */
    public VisualM setEffect(int id, VisualM.EffectParams params,
                                     boolean append) {
        if (isEnabledFlag())
            id = 0;

        int fallbackId = writeEffect(id, params, append);

        if (append) {
            effectIds.add(0, fallbackId);
        }

        return this;
    }

    /**
     * A null params becomes an empty EffectParams in applyEffect, with no default value because -1
     * is below zero.
     */
    public void applyEffectById(int id) {
        addEffect(id, null);
    }

    /**
     * Restarts the chain with this effect and then commits, so any earlier effects in slot 201 are
     * dropped.
     */
    public void addEffect(int id, EffectParams params) {
        setEffect(id, params, true);
        commitEffects();
    }

    /**
     * Runs only when array slot 5 holds a time range. If no blob exists yet, a placeholder effect
     * is written. If a blob exists and the last tracked id is not the placeholder, one is
     * appended; the append argument there is always false because effectIds is non-empty. Finally
     * the low half of slot 4 gets the first id, or 0 when there is none, and the high half is
     * kept.
     */
    public VisualM commitEffects() {
        if (native_getArrayDataSize(5) > 0) {
            byte[] buffer = native_getByteArray(201);

            if (buffer != null) {
                if (effectIds.size() > 0) {
                    int lastId = effectIds.get(effectIds.size() - 1);
                    if (lastId != PLACEHOLDER_EFFECT_ID) {
                        setEffect(PLACEHOLDER_EFFECT_ID,
                                null,
                                effectIds.size() == 0);
                    }
                }
            } else {
                setEffect(PLACEHOLDER_EFFECT_ID, null, effectIds.size() == 0);
            }
        }

        native_setData(4, (native_getLong(4) & 0xFFFFFFFF00000000L)
                | (effectIds.size() > 0 ? effectIds.get(0) : 0L));

        return this;
    }

    /**
     * Compares by reference, so passing the same instance again writes nothing. A null value
     * clears slot 204.
     */
    public VisualM setBlendParameters(BlendParameters params) {
        final boolean reset = params != blendParameters;
        if (reset) {
            this.blendParameters = params;
            if (params == null) {
                native_setData(204, null);
            } else {
                native_setData(204, params.marshall());
            }
            updateState.mark(1L);
        }
        return this;
    }

    /**
     * Stores the group's native handle at index 0 of array slot 2, or 0 when there is no group.
     */
    protected VisualM setGroup(MGroup group) {
        this.group = group;

        native_setArrayData(2, 0, group == null ? 0
                : group.m_lNativeHandle);
        return this;
    }

    public MGroup getGroup() {
        return group;
    }

    @Override
    public void release() {
        // Detaches from the group before the superclass release runs.
        MGroup group = this.group;
        if (group != null) {
            group.remove(this);
        }
        super.release();
    }

    public int getLayer() {
        return layer;
    }

    /**
     * Slot 16 holds the input bounds that setBounds writes. The output and source rects below come
     * from slots 15 and 14.
     */
    public Rect getBoundsRect() {
        return decodeRect(native_getLong(16));
    }

    protected Rect getRatioRect() {
        return getBoundsRect();
    }

    public Rect getOutputRect() {
        return decodeRect(native_getLong(15));
    }

    public Rect getSourceRect() {
        return decodeRect(native_getLong(14));
    }

    public void setValues(int first, int second, int third) {
        super.setValues(first, second, third, true);
    }

    @Override
    public int getWidth() {
        // Rotation is stored in steps of 90, so a remainder of 90 or -90 swaps the base width and
        // height.
        if (getRotation() % 180 == 0) {
            return getBaseWidth();
        } else {
            return getBaseHeight();
        }
    }

    @Override
    public int getHeight() {
        if (getRotation() % 180 == 0) {
            return getBaseHeight();
        } else {
            return getBaseWidth();
        }
    }

    public int getBaseWidth() {
        return super.getWidth();
    }

    public int getBaseHeight() {
        return super.getHeight();
    }

    /**
     * Goes through the two-argument setBounds with no output rect, while the one-argument
     * setBounds goes through setRegion instead.
     */
    public void setCrop(Rect region) {
        setBounds(region, null);
    }

    public void setBounds(Rect region) {
        setRegion(region, null);
    }

    /**
     * Fallback items always get both rects cleared. A null rect is written as 0. When an animation
     * other than STATIC is set and no usable output rect is given, the input rect is copied, so
     * ZOOM_IN with input (0,0,100,100) writes that rect to both slots 16 and 17. Layer data is not
     * rewritten here.
     */
    public void setBounds(Rect inputRect,
                          Rect outputRect) {
        if (fromFallback) {
            inputRect = null;
            outputRect = null;
        }

        native_setData(16, inputRect != null ? encodeRect(inputRect)
                : 0); // Region
        // 有动画且未指定输出区域时, 以输入区域作为输出区域
        if (getAnimation().ordinal() > AnimationType.STATIC.ordinal()
                && inputRect != null && !inputRect.isEmpty()
                && (outputRect == null || outputRect.isEmpty())) {
            outputRect = new Rect(inputRect);
        }
        native_setData(17, outputRect != null ? encodeRect(
                outputRect) : 0);

        updateState.mark(1L);
    }

    public void setBounds(RectF inputRegion) {
        setRegion(inputRegion, null);
    }

    /**
     * Unlike the Rect overload, this has no fallback check and does not rewrite the layer data.
     */
    @Override
    public void setRegion(RectF inputRegion,
                               RectF outputRegion) {
        super.setRegion(inputRegion, outputRegion);
        updateState.mark(1L);
    }

    @Deprecated
    public void setRegion(RectF inputRegion, RectF outputRegion,
                          int width, int height) {
        setRegion(inputRegion, outputRegion);
    }

    public int getRotation() {
        return native_getInteger(20);
    }

    /**
     * Integer division truncates toward zero: 135 becomes 90, -135 becomes -90 and 89 becomes 0.
     * The upper 32 bits of slot 20 are kept.
     */
    public void setRotation(int val) {
        int roationVal = val / 90 * 90;

        native_setData(20,
                (native_getLong(20) & 0xFFFFFFFF00000000L)
                        | (roationVal & 0xFFFFFFFFL));
        updateState.mark(1L);
    }

    public int getIndex() {
        return native_getInteger(21);
    }

    public void setIndex(int index) {
        native_setData(21, index);
        updateState.mark(1L);
    }

    /**
     * Stores the path as the string of property 1, which getSourcePath reads back.
     */
    public void setSourcePath(String filePath) {
        setProperty(1, 0L, filePath);
    }

    /**
     * Falls back only when the path is non-null, does not start with "main" (case-insensitive),
     * does not exist, and the fallback file does exist. The time span then comes from the
     * fallback's media info, the type becomes 1 unless the source type is 5, and the crop is
     * cleared. setType must run before fromFallback is set, because it ignores calls after that.
     */
    @Override
    protected void setPath(String filePath) {
        boolean reset = filePath != null
                && !filePath.toLowerCase().startsWith("main");
        reset = reset && !EnhanceVideoEditor.fileExists(filePath);
        // 素材不存在时换成备用素材
        reset = reset
                && EnhanceVideoEditor
                .fileExists(EnhanceVideoEditor.getFallbackPath());
        if (reset) {
            ExportConfiguration2 info = new ExportConfiguration2();
            EnhanceVideoEditor.getMediaInfo(
                    EnhanceVideoEditor.getFallbackPath(), info, null);

            setTimeStart(info.getTimeStart());
            setTimeEnd(info.getTimeEnd());

            int type = getSourceType();

            if (type != 5) {
                type = 1;
                setType(type);
            }

            EditorLog.log("AlvaZa(MediaObject)", "Media path "
                    + filePath + " not exists.");
            setCrop(null);

            fromFallback = true;
            filePath = EnhanceVideoEditor.getFallbackPath();
        }
        super.setPath(filePath);
    }

    /**
     * Read by applyEffect only when a chain is restarted with an id above 512.
     */
    public VisualM setSplitEnabled(boolean split) {
        splitEnabled = split;
        return this;
    }

    /**
     * On a restart with splitting off, or with an id of 512 or less, the id is returned without
     * being written. Otherwise the id is written after clamping negatives to 0, though resultId
     * keeps the original value. For ids above 512, removeBasicValues replaces the map on the
     * passed object, so the caller's params lose those keys.
     */
    protected int applyEffect(int id, EffectParams params,
                              MessageBuilder mb, boolean reset, boolean isDefaultShared) {
        int resultId;
        writeId:
        {
            if (reset) {
                effectIds.clear();

                // 首个特效的id不写入数据, 由属性4的低32位保存
                if (!splitEnabled || id <= 512) {
                    resultId = id;
                    break writeId;
                }
                // With splitting on, an id above 512 becomes two entries. A nested id-0 entry
                // carries only the basic adjustments and no strings, and becomes the unwritten
                // first effect. This id is then written inline, and setEffect puts the returned 0
                // at the front of effectIds.
                EffectParams fParams = null;
                if (params != null) {
                    fParams = params.copy();
                    fParams.keepBasicValues();
                }

                // The nested id-0 call restarts the chain and writes only the kept basic values,
                // ahead of the inline entry below.
                applyEffect(0, fParams, mb, true, false);

                resultId = 0;
            } else {
                resultId = id;
            }

            if (id < 0)
                id = 0;

            mb.write(id);
            effectIds.add(id);
        }

        // A missing params still writes a full header and an empty value list, so every entry has
        // the same layout.
        if (params == null)
            params = new VisualM.EffectParams();

        if (id > 512)
            params.removeBasicValues();

        params.writeTo(mb);

        // 预设的锐化值写入当前新增的滤镜中
        if (id < 512 && !isDefaultShared
                && params.getFloat("sharpen") > 0) {
            applyEffect(0x10013, new EffectParams(params.getFloat("sharpen")),
                    mb, false, true);
        }
        return resultId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(type);
        dest.writeValue(center);
    }

    /**
     * Property 2 places highByte in bits 8–15 and lowByte in bits 0–7, with bit 32 set. highByte 3
     * and lowByte 7 give 0x100000307. Property 3 holds the encoded region.
     */
    public void setSource(String filePath, int highByte, int lowByte,
                          Rect region) {
        setProperty(1, 0L, filePath);
        setProperty(2, ((highByte << 8) & 0xff00) | 0x100000000L
                | (lowByte & 0xff));
        setProperty(3, encodeRect(region));
    }

    /**
     * The typed subclasses let getFloat tell float pairs apart with instanceof.
     */
    private static class PointPair extends ValuePair<Point> {

        PointPair(Point start, Point end, EasingType easingType) {
            super(start, end, easingType);
        }

    }

    private static class PointFPair extends ValuePair<PointF> {

        PointFPair(PointF start, PointF end, EasingType easingType) {
            super(start, end, easingType);
        }

    }

    private static class RectFPair extends ValuePair<RectF> {

        RectFPair(RectF start, RectF end, EasingType easingType) {
            super(start, end, easingType);
        }

    }

    private static class RectPair extends ValuePair<Rect> {

        RectPair(Rect start, Rect end, EasingType easingType) {
            super(start, end, easingType);
        }

    }

    private static class IntPair extends ValuePair<Integer> {

        IntPair(int start, int end, EasingType easingType) {
            super(start, end, easingType);
        }

    }

    private static class FloatPair extends ValuePair<Float> {

        FloatPair(float start, float end, EasingType easingType) {
            super(start, end, easingType);
        }

    }

    /**
     * writeTo writes start, end, then the easing ordinal. A null easing is written as 0, the same
     * as LINER.
     */
    private static class ValuePair<T> {
        private EasingType easingType;
        private T start;
        private T end;

        ValuePair(T start, T end, EasingType easingType) {
            this.easingType = easingType;
            this.start = start;
            this.end = end;
        }

        public T getFirst() {
            return start;
        }

        public void writeTo(MessageBuilder mb) {
            mb.write(start);
            mb.write(end);
            mb.write(easingType == null ? 0
                    : easingType.ordinal());
        }

    }

    /**
     * The id commitEffects appends at the end of the chain.
     */
    final private static int PLACEHOLDER_EFFECT_ID = 0x10014;
    private Interpolator interpolator = null;
    private int layer;
    private int startTime;
    private PointF center;
    protected boolean fromFallback;
    private BlendParameters blendParameters = null;
    /**
     * Ids in chain order. Index 0 goes into the low half of slot 4, so setEffect inserts a
     * restarted chain's id at the front.
     */
    private List<Integer> effectIds = new ArrayList<>();
    private MGroup group;
    private boolean splitEnabled = true;

    /**
     * Bit values passed to setFlag and clearFlag. setData uses bit 2048 directly.
     */
    final private static long FLAG_MODIFIED = 512;
    final private static long FLAG_MOSAIC = 64;
    final private static long FLAG_BLUR = 128;
    final private static long FLAG_MASK = 256;
    final private static long FLAG_EDITABLE = 1;
    final private static long FLAG_SHADOW = 16384;
    final private static long FLAG_BALL_GROWTH = 0x8000;

    /**
     * 动画插值类型
     */
    public enum EasingType {
        /**
         * Ordinals are stored in slot 13 and in ValuePair, so reordering the constants changes the
         * meaning of stored data.
         */
        LINER, ACCELERATE_DECELERATE, ACCELERATE, DECELERATE, CYCLE;

        /**
         * 获取Easing
         */
        public static VisualM.EasingType valueOf(int ordinal) {
            // Out-of-range ordinals fall back to LINER rather than throwing.
            if (ordinal < 0 || ordinal >= values().length)
                return LINER;

            return values()[ordinal];
        }
    }

    /**
     * 动画类型
     */
    public enum AnimationType {
        /**
         * STATIC must stay ordinal 0, since setBounds treats any higher ordinal as animated.
         */
        STATIC, MOVE, ZOOM_IN, ZOOM_OUT, FADE_IN, FADE_OUT, EXPAND, SCROLL, SHAKE, STRETCH, CUSTOM;

        public static VisualM.AnimationType valueOf(int ordinal) {
            if (ordinal < 0 || ordinal >= values().length)
                return STATIC;

            return values()[ordinal];
        }
    }

    /**
     * 特效参数
     */
    public static final class EffectParams {
        private int flags;
        private int width;
        private int height;
        private HashMap<String, VisualM.ValuePair<?>> values = new HashMap<String, VisualM.ValuePair<?>>();
        private HashMap<String, String> strings = new HashMap<String, String>();
        private int style;

        public EffectParams() {
            this(-1.0f);
        }

        public EffectParams(float value) {
            this(value, value, EasingType.LINER);
        }

        /**
         * A negative or NaN from adds no default entry.
         */
        public EffectParams(float from, float to,
                            VisualM.EasingType easingType) {
            if (from >= 0)
                setDefault(from, to, easingType);
        }

        /**
         * Stores a "default" int pair; the width and height fields are set only by setSize.
         */
        public EffectParams(int width) {
            this(width, width);
        }

        public EffectParams(int width, int height) {
            setValue("default", width, height);
        }

        public EffectParams(RectF region) {
            setValue("default", region);
        }

        /**
         * putAll copies references, so the copy shares its pair objects with the source.
         */
        public EffectParams(VisualM.EffectParams params) {
            this();
            values.putAll(params.values);
            strings.putAll(params.strings);

            width = params.width;
            height = params.height;
            flags = params.flags;
            style = params.style;
        }

        /**
         * Returns the start value of a float pair. A missing key or a non-float pair gives
         * negative infinity.
         */
        private float getFloat(String key) {
            if (values.containsKey(key) && values.get(key) instanceof VisualM.FloatPair) {
                return ((VisualM.FloatPair) values.get(key)).getFirst();
            }
            return Float.NEGATIVE_INFINITY;
        }

        /**
         * Checks keys in a fixed priority order and returns null when none is present.
         */
        private String getShaderPath() {
            String key = "acvfitlerpath";
            if (!strings.containsKey(key)) {
                key = "lookupfilterpath";
            }
            if (!strings.containsKey(key)) {
                key = "path_resource";
            }
            if (!strings.containsKey(key)) {
                key = "stringshader";
                if (!strings.containsKey(key)) {
                    return null;
                }
            }
            return strings.get(key);
        }

        public VisualM.EffectParams setDefault(float from) {
            return setDefault(from, from, EasingType.LINER);
        }

        public VisualM.EffectParams setDefault(float from, float to,
                                                       VisualM.EasingType easingType) {
            return setValue("default", from, to, easingType);
        }

        public VisualM.EffectParams setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The span (ms, on the clip's timeline) the effect applies in.
         */
        public VisualM.EffectParams setTimeRange(int start, int end) {
            return setValue("timerange", start, end);
        }

        public VisualM.EffectParams setValue(String key, float value) {
            return setValue(key, value, value, EasingType.LINER);
        }

        public VisualM.EffectParams setValue(String key, float from, float to) {
            return setValue(key, from, to, EasingType.LINER);
        }

        public VisualM.EffectParams setValue(String key, float from, float to,
                                                     VisualM.EasingType easingType) {
            // A NaN from drops the call entirely, and a NaN to takes the value of from.
            if (!Float.isNaN(from)) {
                if (Float.isNaN(to)) {
                    to = from;
                }
                values.put(key, new VisualM.FloatPair(from, to, easingType));
            }
            return this;
        }

        public VisualM.EffectParams setValue(String key, int value) {
            return setValue(key, value, value, EasingType.LINER);
        }

        public VisualM.EffectParams setValue(String key, int from, int to) {
            return setValue(key, from, to, EasingType.LINER);
        }

        public VisualM.EffectParams setValue(String key, int from, int to,
                                                     VisualM.EasingType easingType) {
            values.put(key, new VisualM.IntPair(from, to, easingType));
            return this;
        }

        /**
         * The end point is null, and ValuePair writes it as such.
         */
        public VisualM.EffectParams setValue(String key, Point value) {
            return setValue(key, value, null, EasingType.LINER);
        }

        public VisualM.EffectParams setValue(String key, Point from, Point to,
                                                     VisualM.EasingType easingType) {
            values.put(key, new VisualM.PointPair(from, to, easingType));
            return this;
        }

        public VisualM.EffectParams setValue(String key, PointF value) {
            return setValue(key, value, null, EasingType.LINER);
        }

        public VisualM.EffectParams setValue(String key, PointF from,
                                                     PointF to, VisualM.EasingType easingType) {
            values.put(key, new VisualM.PointFPair(from, to,
                    easingType));
            return this;
        }

        public VisualM.EffectParams setValue(String key, Rect value) {
            return setValue(key, value, null, EasingType.LINER);
        }

        public VisualM.EffectParams setValue(String key, Rect from,
                                                     Rect to, VisualM.EasingType easingType) {
            values.put(key, new VisualM.RectPair(from, to,
                    easingType));
            return this;
        }

        public VisualM.EffectParams setValue(String key, RectF value) {
            return setValue(key, value, null, EasingType.LINER);
        }

        public VisualM.EffectParams setValue(String key, RectF from,
                                                     RectF to, VisualM.EasingType easingType) {
            values.put(key, new VisualM.RectFPair(from, to,
                    easingType));
            return this;
        }

        /**
         * Of all strings, writeTo sends only the one that getShaderPath selects.
         */
        public VisualM.EffectParams setValue(String name, String value) {
            strings.put(name, value);
            return this;
        }

        VisualM.EffectParams copy() {
            return new VisualM.EffectParams(this);
        }

        /**
         * 只保留基调中的参数
         */
        void keepBasicValues() {
            // Strings are also cleared, so the nested basic entry serializes a null shader path.
            final HashMap<String, VisualM.ValuePair<?>> map = new HashMap<String, VisualM.ValuePair<?>>();
            for (String key : values.keySet()) {
                if (key.equals("brightness") || key.equals("contrast")
                        || key.equals("exposure") || key.equals("saturation")
                        || key.equals("whiteblance") || key.equals("sharpen")
                        || key.equals("feather"))
                    map.put(key, values.get(key));
            }
            values = map;

            strings.clear();
        }

        /**
         * 移除基调中的滤镜参数
         */
        void removeBasicValues() {
            // Keeps the complement of keepBasicValues and leaves strings untouched, so both key
            // lists must stay identical.
            final HashMap<String, VisualM.ValuePair<?>> map = new HashMap<String, VisualM.ValuePair<?>>();
            for (String key : values.keySet()) {
                if (!key.equals("brightness") && !key.equals("contrast")
                        && !key.equals("exposure") && !key.equals("saturation")
                        && !key.equals("whiteblance") && !key.equals("sharpen")
                        && !key.equals("feather"))
                    map.put(key, values.get(key));
            }
            values = map;
        }

        public void setStyle(final int style) {
            this.style = style;
        }

        /**
         * Layout is flags, style, width, height, an entry count, key and pair for each entry, then
         * the shader path. HashMap iteration order is unspecified, so readers must match entries
         * by key. A null pair is written as a null key with a zero float pair, so the count still
         * holds.
         */
        public void writeTo(MessageBuilder mb) {
            mb.write(flags);
            mb.write(style);
            mb.write(width);
            mb.write(height);

            int size = values.size();
            mb.write(size);
            for (String key : values.keySet()) {
                VisualM.ValuePair<?> value = values.get(key);
                if (value != null) {
                    mb.write(key);
                    value.writeTo(mb);
                } else {
                    mb.write((String) null);
                    new FloatPair(0, 0, EasingType.LINER).writeTo(mb);
                }
            }

            mb.write(getShaderPath());
        }

    }

}
