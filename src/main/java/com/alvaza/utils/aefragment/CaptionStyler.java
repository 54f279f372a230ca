package com.alvaza.utils.aefragment;

import android.graphics.Rect;
import android.graphics.RectF;

import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.models.AnimationObject;
import com.alvaza.models.caption.CaptionLiteObject;
import com.alvaza.utils.MiscUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns rendered captions (an image with a show rect, 0..1 of the output, and a time range in
 * seconds) into caption layers of the output size.
 */
public class CaptionStyler {
    private EnhanceVideoEditor.Canvas outputSize = new EnhanceVideoEditor.Canvas(0, 0);

    public void setOutputSize(EnhanceVideoEditor.Canvas outputSize) {
        this.outputSize = outputSize;
    }

    /**
     * A still caption: one layer at its show rect over its whole span.
     */
    public List<SEO> styleSeos(CaptionLiteObject lite) {
        List<SEO> list = new ArrayList<>();
        list.add(createSeo(lite, outputSize));
        return list;
    }

    /**
     * A caption moved by its animation list: one layer per span between consecutive animation
     * objects (times from the caption start, s), at the span's rect; a span without a rect keeps
     * the show rect.
     */
    public static List<SEO> buildSeos(CaptionLiteObject lite, EnhanceVideoEditor.Canvas outputSize) {
        List<SEO> list = new ArrayList<>();
        List<AnimationObject> animations = lite.getAnimationList();
        if (animations == null || animations.isEmpty()) {
            list.add(createSeo(lite, outputSize));
            return list;
        }
        final float start = lite.getTimelineStart();
        final float end = lite.getTimelineEnd();
        for (int i = 0; i < animations.size(); i++) {
            AnimationObject object = animations.get(i);
            float from = start + object.getAtTime();
            float to = i + 1 < animations.size() ? start + animations.get(i + 1).getAtTime() : end;
            if (to <= from) {
                continue;
            }
            RectF rect = object.getRectPosition() != null ? object.getRectPosition()
                    : lite.getShowRectF();
            list.add(createSeo(lite.getPath(), rect, from, to, outputSize));
        }
        return list;
    }

    /**
     * A caption layer at the caption's show rect over its span.
     */
    public static SEO createSeo(CaptionLiteObject lite, EnhanceVideoEditor.Canvas outputSize) {
        return createSeo(lite.getPath(), lite.getShowRectF(), lite.getTimelineStart(),
                lite.getTimelineEnd(), outputSize);
    }

    private static SEO createSeo(String path, RectF showRect, float from, float to,
                                 EnhanceVideoEditor.Canvas outputSize) {
        SEO seo = new SEO();
        seo.setSourcePath(path);
        seo.setTimelineRange(MiscUtils.s2ms(from), MiscUtils.s2ms(to));
        RectF rect = showRect == null || showRect.isEmpty() ? new RectF(0, 0, 1, 1) : showRect;
        seo.setBounds(new Rect((int) (rect.left * outputSize.width),
                (int) (rect.top * outputSize.height), (int) (rect.right * outputSize.width),
                (int) (rect.bottom * outputSize.height)));
        return seo;
    }
}
