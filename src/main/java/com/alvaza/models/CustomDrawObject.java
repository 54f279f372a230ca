package com.alvaza.models;

import android.graphics.Rect;

import com.alvaza.graphics.Canvas;
import com.alvaza.graphics.Paint;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.Clip;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.utils.MiscUtils;
import com.alvaza.utils.aefragment.AnimationBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Something the app draws itself over the video from timelineFrom to timelineTo (s), with media
 * shown in it; subclasses draw in {@link #draw}.
 */
public abstract class CustomDrawObject implements Cloneable {
    private final float timelineFrom;
    private final float timelineTo;
    private final List<MediaObject> mediaList;
    private transient List<MGroup> groups = new ArrayList<>();
    private transient List<AudioObject> originalAudios = new ArrayList<>();
    private transient Canvas canvas;
    private transient Rect rect;

    public CustomDrawObject(float timelineFrom, float timelineTo, List<MediaObject> mediaList) {
        this.timelineFrom = timelineFrom;
        this.timelineTo = timelineTo;
        this.mediaList = mediaList == null ? new ArrayList<>() : new ArrayList<>(mediaList);
    }

    /**
     * Draws at progress (0..1 of the span) into rect of canvas.
     */
    public abstract void draw(Canvas canvas, Rect rect, Paint paint, float progress);

    public float getTimelineFrom() {
        return timelineFrom;
    }

    public float getTimelineTo() {
        return timelineTo;
    }

    public float getDuration() {
        return timelineTo - timelineFrom;
    }

    /**
     * Builds one group per media over the span, filling the output; a video's sound goes to the
     * original audios unless muted.
     */
    public void fixMediaList(EnhanceVideoEditor.Canvas outputSize) {
        groups = new ArrayList<>();
        originalAudios = new ArrayList<>();
        Rect bounds = new Rect(0, 0, outputSize.width, outputSize.height);
        int from = MiscUtils.s2ms(timelineFrom);
        int to = MiscUtils.s2ms(timelineTo);
        for (MediaObject media : mediaList) {
            ImageObject visual;
            if (media.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                visual = new VideoObject(media.getMediaPath(),
                        MiscUtils.s2ms(media.getIntrinsicDuration()), media.getWidthInternal(),
                        media.getHeightInternal(), media.isHasAudio());
                ((VideoObject) visual).setMute(true);
                if (media.isHasAudio() && !media.isAudioMute()) {
                    Clip sound = EnhanceVideoEditor.createClip(null, media.getMediaPath(), true);
                    if (sound instanceof AudioObject) {
                        AudioObject audio = (AudioObject) sound;
                        audio.setTimelineRange(from, to);
                        audio.setMixFactor(media.getMixFactor());
                        originalAudios.add(audio);
                    }
                }
            } else {
                visual = new ImageObject(media.getMediaPath(), to - from, media.getWidthInternal(),
                        media.getHeightInternal());
            }
            AnimationBuilder.applyMediaObject(null, visual, media, false, bounds, true);
            visual.setTimeline(0, to - from);
            MGroup group = new MGroup(visual);
            group.setTimeline(from, to);
            groups.add(group);
        }
    }

    public List<MGroup> getMGroupList() {
        return groups;
    }

    public List<AudioObject> getOriginalAudios() {
        return originalAudios;
    }

    /**
     * The canvas and rect it is drawn into now; null while not drawing.
     */
    public void bindCanvasObjectInternal(Canvas canvas, Rect rect) {
        this.canvas = canvas;
        this.rect = rect;
    }

    /**
     * A copy with the same span and media, not yet built or bound; null when it can't be copied.
     */
    @Override
    public CustomDrawObject clone() {
        try {
            CustomDrawObject copy = (CustomDrawObject) super.clone();
            copy.groups = new ArrayList<>();
            copy.originalAudios = new ArrayList<>();
            copy.canvas = null;
            copy.rect = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
