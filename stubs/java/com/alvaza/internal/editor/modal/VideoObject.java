// Stand-in for the native editor core's clip model (com.alvaza.internal.editor.modal), whose
// library can't be had: plain Java objects that hold the state the Java face writes; nothing
// native is reached.
package com.alvaza.internal.editor.modal;

/**
 * A video on the timeline with its sound settings.
 */
public class VideoObject extends ImageObject {
    private final boolean hasAudio;
    private int mixFactor = 100;
    private int mixFactorMode;
    private int mixMode;
    private int independentMix;
    private boolean audioMute, mute, duplicate, fitDuration, forceSWDecoder;
    private int fadeIn, fadeOut, audioFadeIn, audioFadeOut;
    private int musicFilter;
    private String musicFilterParams;
    private AudioObject.FilterInfo filterInfo;

    public VideoObject(String path, int duration, int width, int height, boolean hasAudio) {
        super(path, duration, width, height);
        this.hasAudio = hasAudio;
        setSourceInfo(mimeOf(path), width, height, duration);
    }

    static String mimeOf(String path) {
        return path != null && path.toLowerCase().endsWith(".webm") ? "video/webm" : "video/mp4";
    }

    /**
     * A copy on its own: same source, ranges, place, turn, mirror, opacity and sound settings, a new
     * id.
     */
    public VideoObject copy() {
        VideoObject copy = new VideoObject(getPath(), getDurationMs(), getBaseWidth(), getBaseHeight(),
                hasAudio);
        copy.setTrimRange(getTrimStart(), getTrimEnd());
        copy.setTimelineSpan(getStartTime(), getEndTime());
        copy.setSpeed(getSpeed());
        copy.setAngle(getAngle());
        copy.setClipRect(getClipRect(), getShowRect());
        copy.setAlpha(getAlpha());
        copy.setFlip(getFlip());
        copy.mixFactor = mixFactor;
        copy.mixFactorMode = mixFactorMode;
        copy.mixMode = mixMode;
        copy.independentMix = independentMix;
        copy.audioMute = audioMute;
        copy.mute = mute;
        copy.forceSWDecoder = forceSWDecoder;
        copy.fadeIn = fadeIn;
        copy.fadeOut = fadeOut;
        copy.audioFadeIn = audioFadeIn;
        copy.audioFadeOut = audioFadeOut;
        copy.musicFilter = musicFilter;
        copy.musicFilterParams = musicFilterParams;
        copy.filterInfo = filterInfo;
        return copy;
    }

    /**
     * The key the timeline finds this video by: its source path.
     */
    public String getKey() {
        return getPath();
    }

    public boolean hasAudioTrack() {
        return hasAudio;
    }

    public int getSourceDuration() {
        return getDurationMs();
    }

    /**
     * How much of the source the trim range leaves out, in ms.
     */
    public int getTrimmedLength() {
        int end = getTrimEnd() > getTrimStart() ? getTrimEnd() : getDurationMs();
        return Math.max(0, getDurationMs() - (end - getTrimStart()));
    }

    public int getMixFactor() {
        return mixFactor;
    }

    public void setMixFactor(int mixFactor) {
        this.mixFactor = mixFactor;
        updateState.mark(1L);
    }

    public void setMixFactorMode(int mode) {
        mixFactorMode = mode;
    }

    public void setMixMode(int mode) {
        mixMode = mode;
    }

    public void setIndependentMix(int mode) {
        independentMix = mode;
    }

    public void setAudioMute(boolean mute) {
        audioMute = mute;
        updateState.mark(1L);
    }

    public boolean isAudioMute() {
        return audioMute || mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setDuplicate(boolean duplicate) {
        this.duplicate = duplicate;
    }

    public boolean isDuplicate() {
        return duplicate;
    }

    public void setFitDuration(boolean fit) {
        fitDuration = fit;
    }

    public boolean isFitDuration() {
        return fitDuration;
    }

    public void setForceSWDecoder(boolean force) {
        forceSWDecoder = force;
    }

    public void setForceSwDecoder(boolean force) {
        setForceSWDecoder(force);
    }

    public boolean isForceSWDecoder() {
        return forceSWDecoder;
    }

    public void setFade(int in, int out) {
        fadeIn = in;
        fadeOut = out;
    }

    public void setAudioFade(int in, int out) {
        audioFadeIn = in;
        audioFadeOut = out;
    }

    public void setFilter(int type, AudioObject.FilterInfo info) {
        musicFilter = type;
        filterInfo = info;
        updateState.mark(1L);
    }

    public void setMusicFilter(int type, String params) {
        musicFilter = type;
        musicFilterParams = params;
        updateState.mark(1L);
    }

    public int getMusicFilter() {
        return musicFilter;
    }
}
