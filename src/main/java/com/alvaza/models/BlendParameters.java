/*
 * Each blend mode is a subclass that fixes one int id. marshall writes that id as four
 * little-endian bytes, and unmarshall checks the byte range, reads the int and calls create to
 * build the matching subclass. Two parameters are equal exactly when their ids match.
 */
package com.alvaza.models;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A blend mode for mixing a media layer over the layers under it. The engine receives the mode as
 * bytes: {@link #marshall()} writes the mode id, {@link #unmarshall} reads it back into the
 * matching subclass.
 */
public class BlendParameters {
    public static final int MODE_SCREEN = 1;
    public static final int MODE_MULTIPLY = 2;
    public static final int MODE_OVERLAY = 3;
    public static final int MODE_DARKEN = 4;
    public static final int MODE_LIGHTEN = 5;
    public static final int MODE_COLOR_BURN = 6;
    public static final int MODE_COLOR_DODGE = 7;
    public static final int MODE_LINEAR_BURN = 8;
    public static final int MODE_HARD_LIGHT = 9;
    public static final int MODE_SOFT_LIGHT = 10;

    /**
     * One int, the mode id, is the whole payload.
     */
    private static final int SIZE = 4;

    private final int mode;

    /**
     * Only subclasses and this package can construct, so every instance carries one of the ten ids
     * from 1 to 10.
     */
    protected BlendParameters(int mode) {
        this.mode = mode;
    }

    public byte[] marshall() {
        // Little-endian, so MODE_OVERLAY is written as 03 00 00 00.
        ByteBuffer buffer = ByteBuffer.allocate(SIZE).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(mode);
        return buffer.array();
    }

    /**
     * @return the parameters written by {@link #marshall()}, or null when the bytes hold none
     */
    public static BlendParameters unmarshall(byte[] data, int offset, int length) {
        // These cases return null: null data, fewer than 4 bytes, a negative offset, or a range
        // past the end. For example, data of length 6 with offset 4 and length 4 gives 8 > 6.
        if (data == null || length < SIZE || offset < 0 || offset + length > data.length) {
            return null;
        }
        // Reading starts at offset; only the first 4 bytes are read, and the rest are ignored.
        ByteBuffer buffer = ByteBuffer.wrap(data, offset, length).order(ByteOrder.LITTLE_ENDIAN);
        return create(buffer.getInt());
    }

    private static BlendParameters create(int mode) {
        // An id outside 1 to 10, including 0, yields null, so unmarshall returns null for unknown
        // modes as well as for bad ranges.
        switch (mode) {
            case MODE_SCREEN:
                return new Screen();
            case MODE_MULTIPLY:
                return new Multiply();
            case MODE_OVERLAY:
                return new Overlay();
            case MODE_DARKEN:
                return new Darken();
            case MODE_LIGHTEN:
                return new Lighten();
            case MODE_COLOR_BURN:
                return new ColorBurn();
            case MODE_COLOR_DODGE:
                return new ColorDodge();
            case MODE_LINEAR_BURN:
                return new LinearBurn();
            case MODE_HARD_LIGHT:
                return new HardLight();
            case MODE_SOFT_LIGHT:
                return new SoftLight();
            default:
                return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BlendParameters)) {
            return false;
        }
        BlendParameters that = (BlendParameters) o;
        // Only the id is compared, not the runtime class.
        return mode == that.mode;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hashes.
        return mode;
    }

    public static class Screen extends BlendParameters {
        public Screen() {
            super(MODE_SCREEN);
        }
    }

    public static class Multiply extends BlendParameters {
        public Multiply() {
            super(MODE_MULTIPLY);
        }
    }

    public static class Overlay extends BlendParameters {
        public Overlay() {
            super(MODE_OVERLAY);
        }
    }

    public static class Darken extends BlendParameters {
        public Darken() {
            super(MODE_DARKEN);
        }
    }

    public static class Lighten extends BlendParameters {
        public Lighten() {
            super(MODE_LIGHTEN);
        }
    }

    public static class ColorBurn extends BlendParameters {
        public ColorBurn() {
            super(MODE_COLOR_BURN);
        }
    }

    public static class ColorDodge extends BlendParameters {
        public ColorDodge() {
            super(MODE_COLOR_DODGE);
        }
    }

    public static class LinearBurn extends BlendParameters {
        public LinearBurn() {
            super(MODE_LINEAR_BURN);
        }
    }

    public static class HardLight extends BlendParameters {
        public HardLight() {
            super(MODE_HARD_LIGHT);
        }
    }

    public static class SoftLight extends BlendParameters {
        public SoftLight() {
            super(MODE_SOFT_LIGHT);
        }
    }
}
