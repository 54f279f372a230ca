package com.pelvovik.internal;

import android.content.Context;

import com.alvaza.VirtualVideoView;
import com.alvaza.models.MaskObject;
import com.alvaza.models.VisualCustomFilter;
import com.alvaza.utils.Log;
import com.pelvovik.R;
import com.pelvovik.model.TextIcon;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The built-in mask shapes and their mask filters on the player. Each shape's fragment shader is
 * the asset mask/&lt;name&gt;.frag, reading the MaskObject's geometry as uniforms; "none" has no
 * filter.
 */
public class MaskManager {

    private static final String TAG = "MaskManager";
    private static final String[] NAMES = {"none", "linear", "mirror", "circle", "rectangle", "heart", "star"};

    private static MaskManager sInstance;

    private final Map<String, Integer> mRegistered = new HashMap<>();

    private MaskManager() {
    }

    public static synchronized MaskManager getInstance() {
        if (sInstance == null) {
            sInstance = new MaskManager();
        }
        return sInstance;
    }

    public ArrayList<TextIcon> getList() {
        ArrayList<TextIcon> list = new ArrayList<>();
        for (String name : NAMES) {
            list.add(new TextIcon(name, R.drawable.edit_mask_icon, null));
        }
        return list;
    }

    /**
     * @return the shape at position, or the first ("none") when out of range
     */
    public String getName(int position) {
        return position >= 0 && position < NAMES.length ? NAMES[position] : NAMES[0];
    }

    /**
     * @return the position of the shape, or 0 when unknown
     */
    public int getIndex(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * @return the mask filter id of the shape, or 0 when not registered
     */
    public synchronized int getRegistered(String name) {
        Integer id = name != null ? mRegistered.get(name) : null;
        return id != null ? id : 0;
    }

    /**
     * Registers the shape's mask filter on the player and sets its id on the mask.
     */
    public synchronized void init(Context context, String name, MaskObject maskObject, VirtualVideoView player) {
        if (name == null || player == null || NAMES[0].equals(name)) {
            return;
        }
        try {
            VisualCustomFilter filter = new VisualCustomFilter();
            filter.setName(name);
            filter.setFragmentShader(readAsset(context, "mask/" + name + ".frag"));
            int id = player.registerCustomFilter(filter);
            if (id > 0) {
                mRegistered.put(name, id);
                if (maskObject != null) {
                    maskObject.setMaskId(id);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "init: " + name + ": " + e);
        }
    }

    private static String readAsset(Context context, String path) throws IOException {
        InputStream in = context.getAssets().open(path);
        try {
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                sb.write(buffer, 0, n);
            }
            return sb.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
