package com.alvaza.models.theme;

import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.Clip;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.M;
import com.alvaza.models.BlendEffectObject;
import com.alvaza.utils.MiscUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An MV theme: the folder it was registered from (none for effects added one by one), holding
 * its AE template {@value #CONFIG_FILE} and its pictures under {@value #IMAGES_DIR}.
 */
public class MvConfig {
    static final String CONFIG_FILE = "config.json";
    static final String IMAGES_DIR = "images";
    private static final int DEFAULT_FPS = 30;
    private final String path;
    private final List<BlendEffectObject> effects = new ArrayList<>();

    public MvConfig() {
        this(null);
    }

    public MvConfig(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * The frame rate themes are played at.
     */
    public int getFps() {
        return DEFAULT_FPS;
    }

    /**
     * The theme's AE template, or null for a theme without a folder.
     */
    public String getConfigPath() {
        return path == null ? null : new File(path, CONFIG_FILE).getAbsolutePath();
    }

    /**
     * The theme's pictures, sorted by name; null when it has none.
     */
    public List<String> getImagePaths() {
        if (path == null) {
            return null;
        }
        File[] files = new File(path, IMAGES_DIR).listFiles(File::isFile);
        if (files == null || files.length == 0) {
            return null;
        }
        Arrays.sort(files);
        List<String> list = new ArrayList<>();
        for (File file : files) {
            list.add(file.getAbsolutePath());
        }
        return list;
    }

    void addEffect(BlendEffectObject effect) {
        effects.add(effect);
    }

    /**
     * The theme's clips: with withEffects, one visual per blend effect over its range, blended
     * by its parameters; sounds among them are left out with removeMusic.
     *
     * @return the clips, or null when there are none
     */
    public List<M> buildClips(boolean withEffects, boolean removeMusic) {
        List<M> clips = new ArrayList<>();
        if (withEffects) {
            for (BlendEffectObject effect : effects) {
                Clip clip = EnhanceVideoEditor.createClip(null, effect.getPath());
                if (clip instanceof ImageObject) {
                    ImageObject visual = (ImageObject) clip;
                    visual.setTimeline(MiscUtils.s2ms(effect.getTimelineStart()),
                            MiscUtils.s2ms(effect.getTimelineEnd()));
                    visual.setBlendEnabled(true);
                    visual.setBlendParameters(effect.getBlendParameters());
                    clips.add(visual);
                } else if (clip != null && !removeMusic) {
                    clip.setTimeRange(MiscUtils.s2ms(effect.getTimelineStart()),
                            MiscUtils.s2ms(effect.getTimelineEnd()));
                    clips.add(clip);
                }
            }
        }
        return clips.isEmpty() ? null : clips;
    }
}
