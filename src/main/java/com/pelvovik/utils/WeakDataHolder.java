package com.pelvovik.utils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Data handed between screens by key, held weakly so it does not outlive its owner.
 */
public class WeakDataHolder {

    private static WeakDataHolder sInstance;

    private final Map<String, WeakReference<Object>> mData = new HashMap<>();

    public static synchronized WeakDataHolder getInstance() {
        if (sInstance == null) {
            sInstance = new WeakDataHolder();
        }
        return sInstance;
    }

    /**
     * @return the data under key, or null when there is none or it was collected
     */
    public synchronized Object getData(String key) {
        WeakReference<Object> reference = mData.get(key);
        return reference != null ? reference.get() : null;
    }

    public synchronized void clear() {
        mData.clear();
    }
}
