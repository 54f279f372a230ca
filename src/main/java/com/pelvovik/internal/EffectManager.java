package com.pelvovik.internal;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alvaza.VirtualVideoView;
import com.alvaza.customFilter.TextureResource;
import com.alvaza.models.VisualCustomFilter;
import com.alvaza.utils.Log;
import com.pelvovik.model.EffectFilterInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The special effects registered on the player, by package url. An effect package, once unzipped
 * into its local folder, holds config.json:
 * {"name", "fragShader": file, "vertShader": file (optional), "duration": s, "color": "#AARRGGBB",
 * "textures": [{"name", "path": file}]}; a freeze-frame effect also gets the frame picture as the
 * texture "frame".
 */
public class EffectManager {

    private static final String TAG = "EffectManager";
    private static final String CONFIG = "config.json";
    private static final String FRAME_TEXTURE = "frame";

    private static EffectManager sInstance;

    private final Map<String, Integer> mRegistered = new HashMap<>();
    private final SparseArray<EffectFilterInfo> mInfos = new SparseArray<>();
    private final List<EffectFilterInfo> mFilterList = new ArrayList<>();

    private EffectManager() {
    }

    public static synchronized EffectManager getInstance() {
        if (sInstance == null) {
            sInstance = new EffectManager();
        }
        return sInstance;
    }

    /**
     * @return the core filter id of the effect with this package url, or 0 when not registered
     */
    public synchronized int getRegistered(String file) {
        Integer id = file != null ? mRegistered.get(file) : null;
        return id != null ? id : 0;
    }

    /**
     * @return the info registered under this core filter id, or null
     */
    public synchronized EffectFilterInfo getRegisterFilterInfo(int coreFilterId) {
        return mInfos.get(coreFilterId);
    }

    /**
     * Registers the downloaded effect on the player; its core filter id, colour and duration are
     * set on info.
     *
     * @param thumbBitmapPath the frame picture of a freeze-frame effect, or null
     * @return true when the effect is registered
     */
    public synchronized boolean init(Context context, EffectFilterInfo info, VirtualVideoView player, String thumbBitmapPath) {
        if (info == null || player == null || TextUtils.isEmpty(info.getLocalPath())) {
            return false;
        }
        File dir = new File(info.getLocalPath());
        try {
            JSONObject config = new JSONObject(read(new File(dir, CONFIG)));
            VisualCustomFilter filter = new VisualCustomFilter();
            filter.setName(config.optString("name", info.getName()));
            filter.setFragmentShader(read(new File(dir, config.getString("fragShader"))));
            String vert = config.optString("vertShader");
            if (!TextUtils.isEmpty(vert)) {
                filter.setVertexShader(read(new File(dir, vert)));
            }
            float duration = (float) config.optDouble("duration", 0);
            filter.setDuration(duration);
            List<TextureResource> textures = new ArrayList<>();
            JSONArray array = config.optJSONArray("textures");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    textures.add(new TextureResource(item.getString("name"),
                            new File(dir, item.getString("path")).getAbsolutePath()));
                }
            }
            if (!TextUtils.isEmpty(thumbBitmapPath)) {
                textures.add(new TextureResource(FRAME_TEXTURE, thumbBitmapPath));
            }
            if (!textures.isEmpty()) {
                filter.setTextureResources(textures.toArray(new TextureResource[0]));
            }
            int id = player.registerCustomFilter(filter);
            if (id <= 0) {
                return false;
            }
            info.setCoreFilterId(id);
            info.setDuration(duration);
            String color = config.optString("color");
            if (!TextUtils.isEmpty(color)) {
                info.setColor(Color.parseColor(color));
            }
            mInfos.put(id, info);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "init: " + info.getLocalPath() + ": " + e);
            return false;
        }
    }

    public synchronized void add(String file, int coreFilterId) {
        if (file != null && coreFilterId != 0) {
            mRegistered.put(file, coreFilterId);
        }
    }

    /**
     * The effects the panel lists now.
     */
    public synchronized void setFilterList(List<EffectFilterInfo> list) {
        mFilterList.clear();
        if (list != null) {
            mFilterList.addAll(list);
        }
    }

    public synchronized List<EffectFilterInfo> getFilterList() {
        return new ArrayList<>(mFilterList);
    }

    private static String read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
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
