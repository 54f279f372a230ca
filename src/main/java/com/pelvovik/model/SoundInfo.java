package com.pelvovik.model;

import com.alvaza.Music;
import com.alvaza.VirtualVideo;

import java.util.ArrayList;

/**
 * One audio track of the timeline: music (mode 32), a sound effect (33) or a recording (34). Times
 * are ms: start/end on the timeline, trimStart/trimEnd in the file. The engine Music is made from
 * the path and kept in step with every change.
 */
public class SoundInfo {

    private int id;
    private String name;
    private String path;
    private int mode;
    private int serialNumber;
    private int start;
    private int end;
    private int trimStart;
    private int trimEnd;
    private float speed = 1f;
    private float audioFadeIn;
    private float audioFadeOut;
    private ArrayList<Float> wavePoints;
    private Music music;

    public SoundInfo() {
    }

    public SoundInfo(SoundInfo info) {
        id = info.id;
        name = info.name;
        path = info.path;
        mode = info.mode;
        serialNumber = info.serialNumber;
        start = info.start;
        end = info.end;
        trimStart = info.trimStart;
        trimEnd = info.trimEnd;
        speed = info.speed;
        audioFadeIn = info.audioFadeIn;
        audioFadeOut = info.audioFadeOut;
        if (info.wavePoints != null) {
            wavePoints = new ArrayList<>(info.wavePoints);
        }
        if (info.music != null) {
            music = info.music.clone();
        }
    }

    /**
     * A recording: the whole file, placed where it was recorded.
     */
    public SoundInfo(AudioInfo info) {
        id = info.hashCode();
        start = info.getStart();
        end = info.getEnd();
        trimStart = 0;
        trimEnd = info.getEnd() - info.getStart();
        setPath(info.getPath());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    /**
     * A new path makes a new engine Music.
     */
    public void setPath(String path) {
        this.path = path;
        music = path != null ? VirtualVideo.createMusic(path) : null;
        apply();
    }

    public Music getMusic() {
        return music;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
        apply();
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
        apply();
    }

    public int getTrimStart() {
        return trimStart;
    }

    public void setTrimStart(int trimStart) {
        this.trimStart = trimStart;
        apply();
    }

    public int getTrimEnd() {
        return trimEnd;
    }

    public void setTrimEnd(int trimEnd) {
        this.trimEnd = trimEnd;
        apply();
    }

    /**
     * Places the track at start..end (ms) and cuts the file to the same length from trimStart.
     */
    public void setTrimTime(int start, int end) {
        this.start = start;
        this.end = end;
        trimEnd = trimStart + (int) ((end - start) * speed);
        apply();
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        apply();
    }

    /**
     * Applies a new speed: the track lasts its trimmed length divided by the speed from its start;
     * one that starts before maxEnd (ms) ends no later than it, where the trim is cut to what fits.
     */
    public void updateSpeed(float speed, int maxEnd) {
        this.speed = speed;
        end = start + Math.round((trimEnd - trimStart) / speed);
        if (start < maxEnd && end > maxEnd) {
            end = maxEnd;
            trimEnd = Math.min(trimEnd, trimStart + Math.round((end - start) * speed));
        }
        apply();
    }

    /**
     * @return fade-in, s
     */
    public float getAudioFadeIn() {
        return audioFadeIn;
    }

    public void setAudioFadeIn(float audioFadeIn) {
        this.audioFadeIn = audioFadeIn;
        apply();
    }

    /**
     * @return fade-out, s
     */
    public float getAudioFadeOut() {
        return audioFadeOut;
    }

    public void setAudioFadeOut(float audioFadeOut) {
        this.audioFadeOut = audioFadeOut;
        apply();
    }

    public ArrayList<Float> getWavePoints() {
        return wavePoints;
    }

    public void setWavePoints(ArrayList<Float> wavePoints) {
        this.wavePoints = wavePoints;
    }

    /**
     * Moves the track along the timeline by ms.
     */
    public void offset(int ms) {
        start += ms;
        end += ms;
        apply();
    }

    /**
     * Moves the track along the timeline by s seconds.
     */
    public void offset(float s) {
        offset(Math.round(s * 1000));
    }

    private void apply() {
        if (music == null) {
            return;
        }
        music.setTimelineRange(start / 1000f, end / 1000f);
        if (trimEnd > trimStart) {
            music.setTimeRange(trimStart / 1000f, trimEnd / 1000f);
        }
        music.setSpeed(speed);
        music.setFadeInOut(audioFadeIn, audioFadeOut);
    }
}
