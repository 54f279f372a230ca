// Stand-in for the native editor core's clip model (com.alvaza.internal.editor.modal), whose
// library can't be had: plain Java objects that hold the state the Java face writes; nothing
// native is reached.
package com.alvaza.internal.editor.modal;

import android.graphics.Rect;

/**
 * A picture on the timeline: an image file, or a solid colour when built without a path. Its
 * timeline span is where it shows (M's start/end); its trim range is the part of the source used.
 */
public class ImageObject extends VisualM {
    private int color;
    private int angle;
    private int alignment;
    private int mark;
    private float speed = 1f;
    private float alpha = 1f;
    private int flip;
    private boolean repeat, backgroundVisible, blendEnabled, blendSrcOne, bound, changed, dirty,
            enabled = true, featherEnabled, inverted, maskEnabled, maskSeparate;
    private final Rect clipRect = new Rect();
    private final Rect showRect = new Rect();

    /**
     * A solid colour lasting duration ms.
     */
    public ImageObject(int duration) {
        setSourceInfo("color/solid", 0, 0, duration);
        setTimelineSpan(0, duration);
    }

    public ImageObject(String path, int duration, int width, int height) {
        setSourcePath(path);
        setPath(path);
        setSourceInfo(mimeOf(path), width, height, duration);
        setTimelineSpan(0, duration);
    }

    static String mimeOf(String path) {
        if (path == null) {
            return "";
        }
        String lower = path.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".gif")) return "image/gif";
        if (lower.endsWith(".webp")) return "image/webp";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".bmp")) return "image/bmp";
        return "image/*";
    }

    public ImageObject setColor(int color) {
        this.color = color;
        updateState.mark(1L);
        return this;
    }

    public int getColor() {
        return color;
    }

    public String getSource() {
        return getPath();
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
        setRotation(angle);
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public int getMark() {
        return mark;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        updateState.mark(1L);
    }

    public float getSpeed() {
        return speed;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public void setBackgroundVisible(boolean visible) {
        backgroundVisible = visible;
    }

    public boolean isBackgroundVisible() {
        return backgroundVisible;
    }

    public void setBlendEnabled(boolean enabled) {
        blendEnabled = enabled;
    }

    public boolean isBlendEnabled() {
        return blendEnabled;
    }

    public void setBlendSrcOne(boolean srcOne) {
        blendSrcOne = srcOne;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public boolean isBound() {
        return bound;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
        if (changed) {
            updateState.mark(1L);
        }
    }

    public boolean isChanged() {
        return changed;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
        if (dirty) {
            updateState.mark(1L);
        }
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setFeatherEnabled(boolean enabled) {
        featherEnabled = enabled;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public boolean isInverted() {
        return inverted;
    }

    public void setMaskFlags(boolean enabled, boolean separate) {
        maskEnabled = enabled;
        maskSeparate = separate;
    }

    public boolean isMaskEnabled() {
        return maskEnabled;
    }

    /**
     * The source part shown (clip) and where it goes in the output (show).
     */
    public void setClipRect(Rect clip, Rect show) {
        clipRect.set(clip == null ? new Rect() : clip);
        showRect.set(show == null ? new Rect() : show);
        setBounds(clip, show);
    }

    public void setRects(Rect clip, Rect show) {
        setClipRect(clip, show);
    }

    public Rect getClipRect() {
        return new Rect(clipRect);
    }

    public Rect getShowRect() {
        return new Rect(showRect);
    }

    public void setAnimationType(AnimationType type) {
        setAnimation(type);
    }

    public void setType(AnimationType type) {
        setAnimation(type);
    }

    public void setTimeline(int start, int end) {
        setTimelineSpan(start, end);
    }

    public void setTimelineRange(int start, int end) {
        setTimelineSpan(start, end);
    }

    public int getTimelineStart() {
        return getStartTime();
    }

    public int getTimelineEnd() {
        return getEndTime();
    }

    public void setTrimRange(int start, int end) {
        setTimeStart(start);
        setTimeEnd(end);
    }

    public void setTrim(int start, int end) {
        setTrimRange(start, end);
    }

    public int getTrimStart() {
        return getTimeStart();
    }

    public int getTrimEnd() {
        return getTimeEnd();
    }

    /**
     * Filters go in order; reset starts a new list with this one.
     */
    public void addFilter(int id, EffectParams params, boolean reset) {
        setEffect(id, params, reset);
    }

    public void applyFilter(int id, EffectParams params, boolean reset) {
        setEffect(id, params, reset);
    }

    public void commitFilters() {
        commitEffects();
    }

    public void commit() {
        commitEffects();
        changed = false;
        updateState.mark(1L);
    }

    /**
     * Opacity 0..1.
     */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
        updateState.mark(1L);
    }

    public float getAlpha() {
        return alpha;
    }

    /**
     * Mirroring: 0 none, 1 horizontal, 2 vertical.
     */
    public void setFlip(int flip) {
        this.flip = flip;
        updateState.mark(1L);
    }

    public int getFlip() {
        return flip;
    }
}
