package com.alvaza.utils.aefragment;

import com.alvaza.Music;
import com.alvaza.internal.editor.modal.AnimationEffects;
import com.alvaza.models.BlendEffectObject;
import com.alvaza.models.CustomDrawObject;
import com.alvaza.models.DewatermarkObject;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.alvaza.models.Trailer;
import com.alvaza.models.VisualFilterConfig;
import com.alvaza.models.WatermarkBuilder;
import com.alvaza.models.caption.CaptionLiteObject;
import com.alvaza.models.caption.CaptionObject;
import com.alvaza.models.internal.AEFragTimeLineInfo;
import com.alvaza.models.internal.EffectInstance;

import java.util.List;

/**
 * Finds when an export would only reproduce a source file, so the file can be copied instead
 * of encoded.
 */
public class ExportConfigBuilder {
    private static final float RATIO_TOLERANCE = 0.01f;

    /**
     * The one media of the project when nothing is added to it (no MV, music, watermark,
     * trailer, captions, effects, fragments or custom draws), it is an untouched video without
     * filters or background, the export keeps its whole length, and the output has its aspect
     * ratio (ratio 0: any) and width (0: any); null otherwise.
     */
    public static MediaObject buildExportObject(float aspectRatio, int videoWidth, int mvId,
                                                boolean multiFilter, List<Music> musics,
                                                WatermarkBuilder watermarkBuilder, Trailer trailer,
                                                List<Scene> scenes, int exportDurationMs,
                                                List<CaptionLiteObject> subtitles,
                                                List<CaptionLiteObject> maskSubtitles,
                                                List<CaptionObject> captions,
                                                List<DewatermarkObject> dewatermarks,
                                                List<BlendEffectObject> mvEffects,
                                                List<AnimationEffects> animationEffects,
                                                List<EffectInstance> effects,
                                                List<AEFragTimeLineInfo> aeFragments,
                                                List<CustomDrawObject> customDraws) {
        if (mvId != 0 || watermarkBuilder != null || trailer != null || exportDurationMs > 0
                || !isEmpty(musics) || !isEmpty(subtitles) || !isEmpty(maskSubtitles)
                || !isEmpty(captions) || !isEmpty(dewatermarks) || !isEmpty(mvEffects)
                || !isEmpty(animationEffects) || !isEmpty(effects) || !isEmpty(aeFragments)
                || !isEmpty(customDraws) || scenes == null || scenes.size() != 1) {
            return null;
        }
        Scene scene = scenes.get(0);
        if (scene.getAllMedia().size() != 1 || scene.getBackground() != null) {
            return null;
        }
        MediaObject media = scene.getAllMedia().get(0);
        if (!media.getInternalObj().isPlainVideo() || !hasNoFilter(media.getFilterList())) {
            return null;
        }
        if (aspectRatio > 0 && media.getHeight() > 0 && Math.abs(
                aspectRatio - 1.0f * media.getWidth() / media.getHeight()) > RATIO_TOLERANCE) {
            return null;
        }
        if (videoWidth > 0 && videoWidth != media.getWidth()) {
            return null;
        }
        return media;
    }

    private static boolean hasNoFilter(List<VisualFilterConfig> filters) {
        return filters == null || filters.isEmpty()
                || (filters.size() == 1 && filters.get(0).getId() == 0);
    }

    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
