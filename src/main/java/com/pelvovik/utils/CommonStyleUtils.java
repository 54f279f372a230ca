package com.pelvovik.utils;

import android.graphics.RectF;
import android.util.Log;

import com.pelvovik.model.StyleInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Style material helpers.
 */
public class CommonStyleUtils {

    private static final String TAG = "CommonStyleUtils";

    /**
     * Where a style comes from; server materials are special.
     */
    public enum STYPE {
        special
    }

    /**
     * Reads the config of a style unzipped into dir (its config.json), if it has one.
     */
    public static void checkStyle(File dir, StyleInfo info) {
        File config = new File(dir, "config.json");
        if (config.exists()) {
            getConfig(config, info);
        }
    }

    /**
     * Fills the style from its config.json: frames ({@code frameArray: [{time, pic}]}, pictures
     * relative to the config's folder), centre, scale, angle, show rect (the frame's size and
     * place, fractions of the output), text rect, hint, text colour and the stretch / single-frame
     * flags. Keys that are absent leave the style as it is.
     */
    public static void getConfig(File config, StyleInfo info) {
        try {
            JSONObject json = new JSONObject(read(config));
            String dir = config.getParent();
            JSONArray frames = json.optJSONArray("frameArray");
            if (frames != null) {
                info.frameArray.clear();
                for (int i = 0; i < frames.length(); i++) {
                    JSONObject item = frames.getJSONObject(i);
                    StyleInfo.FrameInfo frame = new StyleInfo.FrameInfo();
                    frame.time = item.optInt("time");
                    frame.pic = new File(dir, item.optString("pic")).getAbsolutePath();
                    info.frameArray.put(frame.time, frame);
                }
            }
            JSONArray center = json.optJSONArray("centerxy");
            if (center != null && center.length() == 2) {
                info.centerxy = new float[]{(float) center.getDouble(0), (float) center.getDouble(1)};
            }
            info.disf = (float) json.optDouble("disf", info.disf);
            info.rotateAngle = (float) json.optDouble("rotateAngle", info.rotateAngle);
            info.lashen = json.optBoolean("lashen", info.lashen);
            info.onlyone = json.optBoolean("onlyone", info.onlyone);
            JSONArray showRect = json.optJSONArray("showRect");
            if (showRect != null && showRect.length() == 4) {
                info.mShowRectF = new RectF((float) showRect.getDouble(0), (float) showRect.getDouble(1),
                        (float) showRect.getDouble(2), (float) showRect.getDouble(3));
            }
            JSONArray textRect = json.optJSONArray("textRect");
            if (textRect != null && textRect.length() == 4) {
                info.setTextRectF(new RectF((float) textRect.getDouble(0), (float) textRect.getDouble(1),
                        (float) textRect.getDouble(2), (float) textRect.getDouble(3)));
            }
            if (json.has("hint")) {
                info.setHint(json.optString("hint"));
            }
            info.setTextDefaultColor(json.optInt("textColor", info.getTextDefaultColor()));
        } catch (IOException | JSONException e) {
            Log.e(TAG, "getConfig: " + config + ": " + e.getMessage());
        }
    }

    private static String read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            int n;
            while (offset < data.length && (n = in.read(data, offset, data.length - offset)) > 0) {
                offset += n;
            }
            return new String(data, 0, offset, "UTF-8");
        } finally {
            in.close();
        }
    }
}
