// Stand-in for the renamed Lottie model bundled with the AlvaZa engine (com.animation.core), which
// can't be had: a small reader of Lottie JSON (frame rate, size, image assets, precomps, layers
// with their in/out span and transform key frames).
package com.animation.core;

import com.animation.core.model.layer.Layer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A composition: frame rate, start frame and duration in frames, size, root layers, precomp
 * layers by asset id and image assets by id.
 */
public class AppModuleInitializer extends com.do_.do_.l_2 {
    private float startFrame;
    private float durationFrames;
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, List<Layer>> precomps = new HashMap<>();
    private final Map<String, AppModuleHolder> images = new HashMap<>();

    void init(float frameRate, float startFrame, float endFrame, int width, int height) {
        this.frameRate = frameRate > 0 ? frameRate : 30f;
        this.startFrame = startFrame;
        bounds.set(0, 0, width, height);
        setDuration(endFrame - startFrame);
    }

    List<Layer> rootLayers() {
        return layers;
    }

    Map<String, List<Layer>> precompLayers() {
        return precomps;
    }

    public float getFrameRate() {
        return frameRate;
    }

    public List<Layer> getLayers() {
        return layers;
    }

    /**
     * The layers of the precomp asset with that id, or null.
     */
    public List<Layer> getLayers(String refId) {
        return precomps.get(refId);
    }

    /**
     * The frame the composition starts at.
     */
    public float getFrameCount() {
        return startFrame;
    }

    /**
     * Length in frames.
     */
    public float getDuration() {
        return durationFrames;
    }

    public void setDuration(float frames) {
        durationFrames = frames;
        durationMs = frames / frameRate * 1000f;
    }

    public float getDurationMillis() {
        return durationMs;
    }

    /**
     * Length in whole seconds.
     */
    public int getTotalDuration() {
        return (int) (durationFrames / frameRate);
    }

    public Map<String, AppModuleHolder> getImageAssets() {
        return images;
    }
}
