package com.pelvovik.utils;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.IdRes;

import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.alvaza.models.VisualFilterConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Editor helpers: time units (the engine counts seconds, the UI milliseconds), ids for new
 * timeline items, media checks and toasts.
 */
public class Utils {

    private static final AtomicInteger sWordId = new AtomicInteger((int) (System.currentTimeMillis() % 100000) * 10);
    private static final AtomicInteger sEffectId = new AtomicInteger(1);
    private static final Random sRandom = new Random();

    @SuppressWarnings("unchecked")
    public static <T extends View> T $(View parent, @IdRes int id) {
        return (T) parent.findViewById(id);
    }

    /**
     * Seconds to milliseconds, rounded.
     */
    public static int s2ms(float s) {
        return Math.round(s * 1000);
    }

    /**
     * Milliseconds to seconds.
     */
    public static float ms2s(int ms) {
        return ms / 1000f;
    }

    public static float ms2s(long ms) {
        return ms / 1000f;
    }

    public static boolean isImage(MediaObject mediaObject) {
        return mediaObject != null && mediaObject.getMediaType() == MediaType.MEDIA_IMAGE_TYPE;
    }

    /**
     * A new id for a caption, sticker or mosaic; unique within the process.
     */
    public static int getWordId() {
        return sWordId.incrementAndGet();
    }

    /**
     * A new id for an effect on the timeline; unique within the process, and after a restored
     * draft's ids.
     */
    public static int getEffectId() {
        return sEffectId.incrementAndGet();
    }

    /**
     * A restored effect's id: the ones handed out next follow it.
     */
    public static void takeEffectId(int id) {
        sEffectId.accumulateAndGet(id, Math::max);
    }

    /**
     * A random positive id for an audio item.
     */
    public static int getRandomId() {
        return sRandom.nextInt(Integer.MAX_VALUE - 1) + 1;
    }

    public static void autoToastNomal(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Whether (x, y) lies inside the polygon (even-odd rule); false for fewer than three corners.
     */
    public static boolean isContains(List<PointF> points, float x, float y) {
        if (points == null || points.size() < 3) {
            return false;
        }
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            PointF pi = points.get(i), pj = points.get(j);
            if ((pi.y > y) != (pj.y > y)
                    && x < (pj.x - pi.x) * (y - pi.y) / (pj.y - pi.y) + pi.x) {
                inside = !inside;
            }
        }
        return inside;
    }

    /**
     * The filters the stored parameters describe: the lookup filter, if one is set. The list is
     * new, so callers may add to it.
     */
    public static List<VisualFilterConfig> getFilterList(IMediaParamImp paramImp) {
        List<VisualFilterConfig> list = new ArrayList<>();
        if (paramImp != null && paramImp.getLookupConfig() != null) {
            list.add(paramImp.getLookupConfig());
        }
        return list;
    }
}
