/*
 * Wraps one AudioConfiguration and forwards audio parameter settings to it.
 */
package com.alvaza.models;

import com.alvaza.internal.editor.modal.AudioConfiguration;

/**
 * 音频输出配置（采样率、声道、码率），VideoConfig 的基类。
 */
public class AudioConfig {
    private final AudioConfiguration audioConfiguration = new AudioConfiguration();

    public AudioConfiguration getAudioConfiguration() {
        return audioConfiguration;
    }

    /**
     * 设置音频输出参数
     */
    public void setAudioEncodingParameters(int channels, int sampleRate, int bitrate) {
        // The arguments are reordered for set: sample rate first, then channels, then bitrate.
        audioConfiguration.set(sampleRate, channels, bitrate);
    }

    @Override
    public String toString() {
        return "AudioConfig{" + audioConfiguration.getSampleRate() + "Hz, "
                + audioConfiguration.getChannels() + "ch, " + audioConfiguration.getBitrate() + "bps}";
    }
}
