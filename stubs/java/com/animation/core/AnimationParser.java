// Stand-in for the renamed Lottie model bundled with the AlvaZa engine (com.animation.core), which
// can't be had: a small reader of Lottie JSON (frame rate, size, image assets, precomps, layers
// with their in/out span and transform key frames).
package com.animation.core;

import android.graphics.PointF;

import com.animation.core.model.animatable.AnimatableProperty;
import com.animation.core.model.animatable.AnimatableTransform;
import com.animation.core.model.animatable.AnimatableValue;
import com.animation.core.model.animatable.AnimatedPoint;
import com.animation.core.model.layer.Layer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a Lottie JSON composition.
 */
public class AnimationParser {

    /**
     * The composition read, or null with the reason.
     */
    public static class Result {
        private final AppModuleInitializer composition;
        private final Throwable error;

        Result(AppModuleInitializer composition, Throwable error) {
            this.composition = composition;
            this.error = error;
        }

        public AppModuleInitializer get() {
            return composition;
        }

        public Throwable getError() {
            return error;
        }
    }

    public static Result parse(InputStream stream, String cacheKey) {
        try {
            return new Result(read(new JSONObject(readAll(stream))), null);
        } catch (IOException | JSONException e) {
            return new Result(null, e);
        }
    }

    private static String readAll(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = stream.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static AppModuleInitializer read(JSONObject json) throws JSONException {
        AppModuleInitializer composition = new AppModuleInitializer();
        composition.init((float) json.optDouble("fr", 30), (float) json.optDouble("ip", 0),
                (float) json.optDouble("op", 0), json.optInt("w"), json.optInt("h"));
        JSONArray assets = json.optJSONArray("assets");
        if (assets != null) {
            for (int i = 0; i < assets.length(); i++) {
                JSONObject asset = assets.getJSONObject(i);
                String id = asset.optString("id");
                JSONArray layers = asset.optJSONArray("layers");
                if (layers != null) {
                    composition.precompLayers().put(id, readLayers(composition, layers));
                } else {
                    composition.getImageAssets().put(id, new AppModuleHolder(id, asset.optInt("w"),
                            asset.optInt("h"), asset.optString("u"), asset.optString("p")));
                }
            }
        }
        JSONArray layers = json.optJSONArray("layers");
        if (layers != null) {
            composition.rootLayers().addAll(readLayers(composition, layers));
        }
        return composition;
    }

    private static List<Layer> readLayers(AppModuleInitializer composition, JSONArray array)
            throws JSONException {
        List<Layer> layers = new ArrayList<>();
        float end = composition.getFrameCount() + composition.getDuration();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            float in = (float) json.optDouble("ip", 0);
            float out = (float) json.optDouble("op", end);
            List<Keyframe<Float>> visibility = new ArrayList<>();
            // The hidden key frame after the out point is added only when the layer ends before
            // the composition does, and it stops at the composition's end frame, whereas Lottie
            // always adds that key frame and lets it run on without end.
            if (in > 0) {
                visibility.add(new Keyframe<>(0, in, 0f));
            }
            visibility.add(new Keyframe<>(in, out, 1f));
            if (out < end) {
                visibility.add(new Keyframe<>(out, end, 0f));
            }
            layers.add(new Layer(composition, json.optString("nm"), json.optString("refId", null),
                    typeOf(json.optInt("ty", -1)), in, out, (float) json.optDouble("st", 0),
                    visibility, readTransform(json.optJSONObject("ks"))));
        }
        return layers;
    }

    private static Layer.Type typeOf(int ty) {
        switch (ty) {
            case 0:
                return Layer.Type.PRE_COMP;
            case 1:
                return Layer.Type.SOLID;
            case 2:
                return Layer.Type.IMAGE;
            case 3:
                return Layer.Type.NULL;
            case 4:
                return Layer.Type.SHAPE;
            case 5:
                return Layer.Type.TEXT;
            default:
                return Layer.Type.UNKNOWN;
        }
    }

    private static AnimatableTransform readTransform(JSONObject ks) throws JSONException {
        JSONObject p = ks == null ? null : ks.optJSONObject("p");
        List<Keyframe<float[]>> position = readKeyframes(p);
        AnimatableValue<PointF, PointF> path = null;
        if (isPath(p)) {
            path = new AnimatedPoint(toPoints(readKeyframes(p)));
        }
        List<Keyframe<Integer>> opacity = new ArrayList<>();
        for (Keyframe<float[]> k : readKeyframes(ks == null ? null : ks.optJSONObject("o"))) {
            opacity.add(new Keyframe<>(k.startFrame, k.endFrame, (int) first(k.key)));
        }
        List<Keyframe<ShapeValue>> scale = new ArrayList<>();
        for (Keyframe<float[]> k : readKeyframes(ks == null ? null : ks.optJSONObject("s"))) {
            scale.add(new Keyframe<>(k.startFrame, k.endFrame, new ShapeValue(first(k.key),
                    k.key.length > 1 ? k.key[1] : first(k.key))));
        }
        List<Keyframe<Float>> rotation = new ArrayList<>();
        for (Keyframe<float[]> k : readKeyframes(ks == null ? null : ks.optJSONObject("r"))) {
            rotation.add(new Keyframe<>(k.startFrame, k.endFrame, first(k.key)));
        }
        return new AnimatableTransform(new AnimatableProperty<>(toPoints(position)),
                new AnimatableProperty<>(opacity), new AnimatableProperty<>(scale),
                new AnimatableProperty<>(rotation), path);
    }

    private static float first(float[] values) {
        return values.length > 0 ? values[0] : 0f;
    }

    private static List<Keyframe<PointF>> toPoints(List<Keyframe<float[]>> list) {
        List<Keyframe<PointF>> points = new ArrayList<>();
        for (Keyframe<float[]> k : list) {
            points.add(new Keyframe<>(k.startFrame, k.endFrame,
                    new PointF(first(k.key), k.key.length > 1 ? k.key[1] : 0f)));
        }
        return points;
    }

    /**
     * An animated position with spatial tangents moves along a path.
     */
    private static boolean isPath(JSONObject property) {
        if (property == null || property.optInt("a") != 1) {
            return false;
        }
        JSONArray k = property.optJSONArray("k");
        return k != null && k.length() > 0 && k.optJSONObject(0) != null
                && k.optJSONObject(0).has("to");
    }

    /**
     * Key frames of an animated property (a = 1): each lasts until the next one's time; a
     * property with one value has none.
     */
    private static List<Keyframe<float[]>> readKeyframes(JSONObject property) throws JSONException {
        List<Keyframe<float[]>> list = new ArrayList<>();
        // A property that is not animated yields no key frames here, whereas Lottie keeps its
        // single value as one static key frame.
        if (property == null || property.optInt("a") != 1) {
            return list;
        }
        JSONArray k = property.optJSONArray("k");
        if (k == null) {
            return list;
        }
        for (int i = 0; i < k.length(); i++) {
            JSONObject frame = k.optJSONObject(i);
            if (frame == null) {
                continue;
            }
            float start = (float) frame.optDouble("t", 0);
            JSONObject next = i + 1 < k.length() ? k.optJSONObject(i + 1) : null;
            float end = next != null ? (float) next.optDouble("t", start) : start;
            // Only the start value "s" is kept, so each key frame holds one value over its whole
            // span, whereas Lottie also reads the end value, the hold flag and the easing tangents
            // and interpolates between key frames.
            list.add(new Keyframe<>(start, end, values(frame.opt("s"))));
        }
        return list;
    }

    private static float[] values(Object value) throws JSONException {
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            float[] values = new float[array.length()];
            for (int i = 0; i < values.length; i++) {
                values[i] = (float) array.optDouble(i, 0);
            }
            return values;
        }
        if (value instanceof Number) {
            return new float[]{((Number) value).floatValue()};
        }
        return new float[0];
    }
}
