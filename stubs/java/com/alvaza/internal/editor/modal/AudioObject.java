// Stand-in for the native editor core's clip model (com.alvaza.internal.editor.modal), whose
// library can't be had: plain Java objects that hold the state the Java face writes; nothing
// native is reached.
package com.alvaza.internal.editor.modal;

import com.alvaza.models.MusicFilterType;

/**
 * A sound on the timeline: its span (M's start/end), the part of the source used (trim), speed,
 * volume, fades, mixing and a sound filter.
 */
public class AudioObject extends Clip {
    private String tag;
    private int type;
    private float speed = 1f;
    private int mixFactor = 100;
    private int volumeStart = 100, volumeEnd = 100;
    private int fadeIn, fadeOut;
    private int filterType;
    private FilterInfo filterInfo;
    private int trimStart, trimEnd;

    /**
     * Settings of the custom sound filter: pitch (0..1), echo and reverb.
     */
    public static class FilterInfo {
        private final float pitch;
        private final MusicFilterType.MusicReverbOption[] echo;
        private final MusicFilterType.MusicReverbOption[] reverb;

        public FilterInfo(float pitch, MusicFilterType.MusicReverbOption[] echo,
                          MusicFilterType.MusicReverbOption[] reverb) {
            this.pitch = pitch;
            this.echo = echo;
            this.reverb = reverb;
        }

        public float getPitch() {
            return pitch;
        }

        public MusicFilterType.MusicReverbOption[] getEcho() {
            return echo;
        }

        public MusicFilterType.MusicReverbOption[] getReverb() {
            return reverb;
        }
    }

    public AudioObject(String path, int duration) {
        setPath(path);
        setSourceInfo("audio/*", 0, 0, duration);
        trimEnd = duration;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        updateState.mark(1L);
    }

    public int getMixFactor() {
        return mixFactor;
    }

    public void setMixFactor(int mixFactor) {
        this.mixFactor = mixFactor;
        updateState.mark(1L);
    }

    public void setVolume(int volume) {
        setVolume(volume, volume);
    }

    /**
     * Volume (0..100) at the start and at the end of the span.
     */
    public void setVolume(int start, int end) {
        volumeStart = start;
        volumeEnd = end;
        updateState.mark(1L);
    }

    public int getVolume() {
        return volumeStart;
    }

    public int getEndVolume() {
        return volumeEnd;
    }

    public void setFadeInOut(int fadeIn, int fadeOut) {
        this.fadeIn = fadeIn;
        this.fadeOut = fadeOut;
        updateState.mark(1L);
    }

    public int getFadeIn() {
        return fadeIn;
    }

    public int getFadeOut() {
        return fadeOut;
    }

    public void setFilter(int type, FilterInfo info) {
        filterType = type;
        filterInfo = info;
        updateState.mark(1L);
    }

    public void setMusicFilter(int type, FilterInfo info) {
        setFilter(type, info);
    }

    public int getFilterType() {
        return filterType;
    }

    public FilterInfo getFilterInfo() {
        return filterInfo;
    }

    public void setTrim(int start, int end) {
        trimStart = start;
        trimEnd = end;
        setTimeStart(start);
        setTimeEnd(end);
    }

    public void setTrimRange(int start, int end) {
        setTrim(start, end);
    }

    public int getTrimStart() {
        return trimStart;
    }

    public int getTrimEnd() {
        return trimEnd;
    }

    public void setTimelineRange(int start, int end) {
        setTimeRange(start, end);
    }
}
