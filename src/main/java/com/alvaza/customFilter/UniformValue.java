package com.alvaza.customFilter;

/**
 * One value of a shader uniform array (a float vector of 1..4 components).
 */
public class UniformValue {
    private final float[] values;

    public UniformValue(float... values) {
        this.values = values == null ? new float[0] : values.clone();
    }

    public float[] getValues() {
        return values.clone();
    }
}
