// Stand-in for the native editor core's clip model (com.alvaza.internal.editor.modal), whose
// library can't be had: plain Java objects that hold the state the Java face writes; nothing
// native is reached.
package com.alvaza.internal.editor.modal;

/**
 * A visual that blends a group of layers (for example a mosaic or blur region) into the frame
 * below it through a filter.
 */
public class BlendVisualM extends VisualM {
    private final int blendType;
    private MGroup group;
    private int filterId;
    private EffectParams filterParams;

    public BlendVisualM(int blendType, MGroup group) {
        this.blendType = blendType;
        this.group = group;
    }

    public int getBlendType() {
        return blendType;
    }

    public MGroup getBlendGroup() {
        return group;
    }

    public void setTimelineRange(int start, int end) {
        setTimelineSpan(start, end);
    }

    public void setFilter(int id, EffectParams params) {
        filterId = id;
        filterParams = params;
        setEffect(id, params, true);
        commitEffects();
    }

    public int getFilterId() {
        return filterId;
    }

    public EffectParams getFilterParams() {
        return filterParams;
    }

    @Override
    public void release() {
        if (group != null) {
            group.release();
            group = null;
        }
        super.release();
    }
}
