package com.alvaza.models;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频波形：按固定间隔探测的各声道峰值（0..1）。
 */
public class AudioWavePointInfo {

    private final List<AudioWavePoint> wavePoints = new ArrayList<>();

    public AudioWavePointInfo() {
    }

    /**
     * The probes in time order.
     */
    public List<AudioWavePoint> getWavePoints() {
        return wavePoints;
    }

    /**
     * One probe: the peak of the left and right channels over its interval, 0..1.
     */
    public static class AudioWavePoint {
        private final float leftCHMaximum;
        private final float rightCHMaximum;

        public AudioWavePoint(float leftCHMaximum, float rightCHMaximum) {
            this.leftCHMaximum = leftCHMaximum;
            this.rightCHMaximum = rightCHMaximum;
        }

        public float getLeftCHMaximum() {
            return leftCHMaximum;
        }

        public float getRightCHMaximum() {
            return rightCHMaximum;
        }
    }
}
