package com.pelvovik.internal;

import android.content.Context;
import android.text.TextUtils;

import com.alvaza.AlvaZa;
import com.alvaza.utils.Log;
import com.pelvovik.model.TransitionInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The custom transitions registered with the engine, by file (local folder or asset path).
 */
public class TransitionManager {

    private static final String TAG = "TransitionManager";

    private static TransitionManager sInstance;

    private final Map<String, Integer> mRegistered = new HashMap<>();

    private TransitionManager() {
    }

    public static synchronized TransitionManager getInstance() {
        if (sInstance == null) {
            sInstance = new TransitionManager();
        }
        return sInstance;
    }

    /**
     * @return the filter id of the transition registered from path, or -1
     */
    public synchronized int getFilterId(String path) {
        Integer id = path != null ? mRegistered.get(path) : null;
        return id != null ? id : -1;
    }

    /**
     * Registers the transition's file (its local path once downloaded, else its url, which for
     * the built-in ones is an asset path) unless it already is, and sets the filter id on info.
     */
    public synchronized TransitionInfo fixTransition(Context context, TransitionInfo info) {
        String path = !TextUtils.isEmpty(info.getLocalPath()) ? info.getLocalPath() : info.getUrl();
        int id = getFilterId(path);
        if (id == -1 && !TextUtils.isEmpty(path)) {
            id = AlvaZa.registerCustomTransition(context, path);
            if (id > 0) {
                mRegistered.put(path, id);
            } else {
                Log.e(TAG, "fixTransition: can't register " + path);
                id = -1;
            }
        }
        info.setFilterId(id);
        return info;
    }
}
