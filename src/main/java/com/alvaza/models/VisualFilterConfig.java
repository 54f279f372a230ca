/*
 * Describes one filter for a media: a filter id, an optional lookup image path, a strength kept in
 * defaultValue, a feather and numbered extra params. NaN marks a strength or feather that was
 * never set, and build turns only the set values into EffectParams. isValid checks the config
 * before use. ChromaKey and SkinBeauty share the base fields and add their own. writeToParcel
 * writes a kind number first so CREATOR can rebuild the right class, and each constructor then
 * reads the base fields followed by its own.
 */
package com.alvaza.models;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.alvaza.internal.editor.modal.VisualM;

import java.io.File;

/**
 * A filter on a media: a built-in filter id with its strength (default value) and extra
 * parameters, or a lookup (LUT) image. {@link #build()} gives the effect parameters the media
 * takes with {@link #getId()}.
 */
public class VisualFilterConfig implements Parcelable {
    /**
     * Filter id of a lookup-image filter.
     */
    public static final int FILTER_LOOKUP = 0x10001;
    public static final int FILTER_CHROMA_KEY = 65560;
    public static final int FILTER_SKIN_BEAUTY = 0x10002;
    /**
     * Basic adjustments; strength (default value) -1..1 around 0, 0 leaving the picture as it is.
     */
    public static final int FILTER_BRIGHTNESS = 0x10003;
    public static final int FILTER_CONTRAST = 0x10004;
    public static final int FILTER_SATURATION = 0x10005;

    /**
     * Kind numbers written at the head of a parcel to choose the class on read; the writer and the
     * reader must agree on them.
     */
    private static final int KIND_PLAIN = 0;
    private static final int KIND_CHROMA_KEY = 1;
    private static final int KIND_SKIN_BEAUTY = 2;

    private final int id;
    private String lookupPath;
    /**
     * NaN means no strength was set, and build then creates EffectParams without a default value.
     */
    private float defaultValue = Float.NaN;
    /**
     * NaN means unset; only a set value adds a feather key in build.
     */
    private float featherX = Float.NaN;
    /**
     * Null and an empty array both add no param keys in build.
     */
    private float[] params;

    public VisualFilterConfig(int id) {
        this.id = id;
    }

    /**
     * A call with no extra arguments passes an empty array, while an explicit null array keeps
     * params null.
     */
    public VisualFilterConfig(int id, float... params) {
        this.id = id;
        // Copied so that later changes to the caller's array do not alter this filter.
        this.params = params == null ? null : params.clone();
    }

    /**
     * A lookup filter from a LUT image file.
     */
    public VisualFilterConfig(String lookupPath) {
        // The id is FILTER_LOOKUP, so isValid checks the image file; the non-null path makes build
        // add the lookupfilterpath key.
        this.id = FILTER_LOOKUP;
        this.lookupPath = lookupPath;
    }

    /**
     * Reads only the base fields. CREATOR has already consumed the kind number before them, so
     * this must run only after that read.
     */
    protected VisualFilterConfig(Parcel in) {
        id = in.readInt();
        lookupPath = in.readString();
        defaultValue = in.readFloat();
        featherX = in.readFloat();
        // createFloatArray returns null when a null array was written, so a missing params array
        // stays null after a round trip.
        params = in.createFloatArray();
    }

    public int getId() {
        return id;
    }

    public float getDefaultValue() {
        return defaultValue;
    }

    /**
     * The filter strength, 0..1.
     */
    public VisualFilterConfig setDefaultValue(float defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    /**
     * The filter's own edge feather, NaN when unset (the global feather may then apply).
     */
    public float getFeatherX() {
        return featherX;
    }

    /**
     * A lookup filter needs its image file; others need a non-negative id.
     */
    public boolean isValid() {
        if (id == FILTER_LOOKUP) {
            // A lookup filter is valid only when its path is set and the file exists at the time
            // of the check; for example, a deleted LUT file makes it invalid.
            return lookupPath != null && new File(lookupPath).exists();
        }
        // Any other id passes as long as it is not negative.
        return id >= 0;
    }

    public VisualM.EffectParams build() {
        // Example: strength 0.8 with params {0.3, 0.7}, no path and no feather gives a default
        // value of 0.8 plus param0=0.3 and param1=0.7.
        VisualM.EffectParams effectParams = Float.isNaN(defaultValue)
                ? new VisualM.EffectParams() : new VisualM.EffectParams(defaultValue);
        if (lookupPath != null) {
            effectParams.setValue("lookupfilterpath", lookupPath);
        }
        if (!Float.isNaN(featherX)) {
            effectParams.setValue("feather", featherX);
        }
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                effectParams.setValue("param" + i, params[i]);
            }
        }
        return effectParams;
    }

    /**
     * Each subclass overrides this. writeToParcel writes it first, so it decides which class
     * CREATOR builds.
     */
    int kind() {
        return KIND_PLAIN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // kind() is virtual, so a ChromaKey writing through this method still starts with
        // KIND_CHROMA_KEY.
        dest.writeInt(kind());
        dest.writeInt(id);
        dest.writeString(lookupPath);
        dest.writeFloat(defaultValue);
        dest.writeFloat(featherX);
        dest.writeFloatArray(params);
    }

    public static final Creator<VisualFilterConfig> CREATOR = new Creator<VisualFilterConfig>() {
        @Override
        public VisualFilterConfig createFromParcel(Parcel in) {
            // Dispatches on the kind number written first; an unknown number falls back to a plain
            // config.
            switch (in.readInt()) {
                case KIND_CHROMA_KEY:
                    return new ChromaKey(in);
                case KIND_SKIN_BEAUTY:
                    return new SkinBeauty(in);
                default:
                    return new VisualFilterConfig(in);
            }
        }

        @Override
        public VisualFilterConfig[] newArray(int size) {
            return new VisualFilterConfig[size];
        }
    };

    /**
     * Keys out one colour (green screen). Mode and the lower/upper thresholds (0..1) set how far
     * from the colour a pixel is still cut out.
     */
    public static class ChromaKey extends VisualFilterConfig {
        private final int color;
        /**
         * Mode defaults to 1 and the thresholds to 0.2 and 0.4 when the caller does not set them.
         */
        private int mode = 1;
        private float thresholdLower = 0.2f;
        private float thresholdUpper = 0.4f;

        public ChromaKey(int color) {
            super(FILTER_CHROMA_KEY);
            this.color = color;
        }

        /**
         * Reads the base fields through super first, matching writeToParcel, which appends the
         * chroma fields after them.
         */
        ChromaKey(Parcel in) {
            super(in);
            color = in.readInt();
            mode = in.readInt();
            thresholdLower = in.readFloat();
            thresholdUpper = in.readFloat();
        }

        public int getColor() {
            return color;
        }

        public int getMode() {
            return mode;
        }

        public ChromaKey setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public float getThresholdLower() {
            return thresholdLower;
        }

        public ChromaKey setThresholdLower(float thresholdLower) {
            this.thresholdLower = thresholdLower;
            return this;
        }

        public float getThresholdUpper() {
            return thresholdUpper;
        }

        public ChromaKey setThresholdUpper(float thresholdUpper) {
            this.thresholdUpper = thresholdUpper;
            return this;
        }

        @Override
        public VisualM.EffectParams build() {
            // Colour channels are sent as fractions from 0 to 1: red 255, green 128, blue 0 gives
            // red 1.0, green about 0.502 and blue 0.
            return super.build()
                    .setValue("mode", mode)
                    .setValue("red", Color.red(color) / 255f)
                    .setValue("green", Color.green(color) / 255f)
                    .setValue("blue", Color.blue(color) / 255f)
                    .setValue("thresholdLower", thresholdLower)
                    .setValue("thresholdUpper", thresholdUpper);
        }

        @Override
        int kind() {
            return KIND_CHROMA_KEY;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(color);
            dest.writeInt(mode);
            dest.writeFloat(thresholdLower);
            dest.writeFloat(thresholdUpper);
        }
    }

    /**
     * Skin smoothing; the default value is its strength.
     */
    public static class SkinBeauty extends VisualFilterConfig {
        /**
         * Has no fields of its own, so in a parcel only the kind number tells it apart from a
         * plain config.
         */
        public SkinBeauty() {
            super(FILTER_SKIN_BEAUTY);
        }

        SkinBeauty(Parcel in) {
            super(in);
        }

        @Override
        int kind() {
            return KIND_SKIN_BEAUTY;
        }
    }
}
