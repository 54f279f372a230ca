// Stand-in for the native editor core's clip model, whose library can't be had.
package com.alvaza.internal.editor.modal;

/**
 * Audio format of a media file as a probe found it, or of an export.
 */
public class AudioConfiguration {
    private int sampleRate = 44100;
    private int channels = 2;
    private int bitrate = 128000;

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    public int getBitrate() {
        return bitrate;
    }

    /**
     * What a probe found.
     */
    public void set(int sampleRate, int channels, int bitrate) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bitrate = bitrate;
    }
}
