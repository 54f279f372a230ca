/*
 * Holds one filtered region over a timeline span from lineFrom to lineTo, wrapping the passed SEO
 * in an MGroup and building a BlendVisualM filter over that group. The SEO runs in local time from
 * 0, while the blend visual is placed at the absolute span. release frees the group, the SEO and
 * the blend visual.
 */
package com.alvaza.models.internal;

import com.alvaza.internal.editor.modal.BlendVisualM;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.models.DewatermarkObject;
import com.alvaza.models.VisualFilterConfig;

public class ExtMosaic {
    private transient SEO captionSeo;
    private transient MGroup group;
    private int lineFrom;
    private int lineTo;
    /**
     * Default filter strength, passed to the filter config as its default value.
     */
    private float value = 0.5f;
    private DewatermarkObject.Type type;
    private BlendVisualM blendVisual;

    private ExtMosaic() {
    }

    public SEO getCaptionSeo() {
        return captionSeo;
    }

    public void release() {
        if (group != null) {
            group.recycle();
            group = null;
        }
        // captionSeo is not nulled, so a second release call releases it again.
        if (captionSeo != null) {
            captionSeo.release();
        }
        if (blendVisual != null) {
            blendVisual.release();
            blendVisual = null;
        }
    }

    public ExtMosaic(SEO captionSeo, int lineFrom, int lineTo, DewatermarkObject.Type type, float value) {
        this.captionSeo = captionSeo;
        // captionSeo must be non-null; example: lineFrom 1000 and lineTo 3000 give it the local
        // range 0..2000.
        this.captionSeo.setTimelineRange(0, lineTo - lineFrom);
        this.group = new MGroup(this.captionSeo);
        this.lineFrom = lineFrom;
        this.lineTo = lineTo;
        this.value = value;
        this.type = type;
    }

    public BlendVisualM createBlendVisual() {
        // The blur type selects one filter id, and every other type selects the second.
        final VisualFilterConfig vfc = new VisualFilterConfig(type == DewatermarkObject.Type.blur ?
                65548 : 65554);
        vfc.setDefaultValue(value);
        // Each call builds and stores a new BlendVisualM on the same group, so release only
        // reaches the latest one.
        blendVisual = new BlendVisualM(4, group);
        blendVisual.setTimelineRange(lineFrom, lineTo);
        blendVisual.setFilter(vfc.getId(), vfc.build());
        return blendVisual;
    }

    public BlendVisualM getBlendVisual() {
        return blendVisual;
    }

    @Override
    public String toString() {
        return "ExtMosaic{" +
                "hash=" + hashCode() +
                ", mMGroup=" + group +
                ", lineFrom=" + lineFrom +
                ", lineTo=" + lineTo +
                ", value=" + value +
                '}';
    }
}
