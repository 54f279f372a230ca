package com.alvaza.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Voice filters; the order is packed into native flags.
 */
public enum MusicFilterType {
    MUSIC_FILTER_NORMAL,
    MUSIC_FILTER_BOY,
    MUSIC_FILTER_GIRL,
    MUSIC_FILTER_MONSTER,
    MUSIC_FILTER_CARTOON,
    MUSIC_FILTER_ECHO,
    MUSIC_FILTER_REVERB,
    MUSIC_FILTER_CUSTOM;

    /**
     * @return the filter at ordinal value, or MUSIC_FILTER_NORMAL when out of range
     */
    public static MusicFilterType valueOf(int value) {
        MusicFilterType[] all = values();
        return value >= 0 && value < all.length ? all[value] : MUSIC_FILTER_NORMAL;
    }

    /**
     * One echo or reverb stage: delay (s) and decay of the repeated signal.
     */
    public static class MusicReverbOption implements Parcelable {
        public float delay;
        public float decay;

        public MusicReverbOption(float delay, float decay) {
            this.delay = delay;
            this.decay = decay;
        }

        protected MusicReverbOption(Parcel in) {
            delay = in.readFloat();
            decay = in.readFloat();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(delay);
            dest.writeFloat(decay);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MusicReverbOption> CREATOR = new Creator<MusicReverbOption>() {
            @Override
            public MusicReverbOption createFromParcel(Parcel in) {
                return new MusicReverbOption(in);
            }

            @Override
            public MusicReverbOption[] newArray(int size) {
                return new MusicReverbOption[size];
            }
        };
    }
}
