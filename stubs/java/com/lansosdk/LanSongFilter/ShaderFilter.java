// Stand-in for the LanSong video SDK's GL filter (com.lansosdk.LanSongFilter), which can't be had:
// it keeps the shader sources and the uniform values set on it; nothing is compiled or drawn.
package com.lansosdk.LanSongFilter;

import android.util.SparseArray;

public class ShaderFilter {
    private final String vertexShader;
    private final String fragmentShader;
    private final SparseArray<Float> floats = new SparseArray<>();
    private int program;

    public ShaderFilter() {
        this(null, null);
    }

    public ShaderFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public void onInit() {
        onInit(0);
    }

    /**
     * program: the GL program built from the shaders; 0 here, as nothing is compiled.
     */
    public void onInit(int program) {
        this.program = program;
    }

    public String getFragmentShader() {
        return fragmentShader;
    }

    public int getProgram() {
        return program;
    }

    public void onOutputSizeChanged(int width, int height) {
    }

    /**
     * A location of -1 (no such uniform) is ignored, as GL does.
     */
    public void setFloat(int location, float value) {
        if (location != -1) {
            floats.put(location, value);
        }
    }
}
