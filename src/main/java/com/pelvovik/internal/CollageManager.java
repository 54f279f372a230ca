package com.pelvovik.internal;

import com.pelvovik.model.CollageInfo;

import java.util.LinkedHashMap;

/**
 * The picture-in-picture layers that are live in the editor, by id, in insertion order (later
 * layers draw on top). Split and copy update a layer here before its new part is inserted.
 */
public class CollageManager {

    private static final LinkedHashMap<Integer, CollageInfo> sCollages = new LinkedHashMap<>();

    public static synchronized void insertCollage(CollageInfo info) {
        if (info != null) {
            sCollages.put(info.getId(), info);
        }
    }

    /**
     * Replaces the stored layer with the same id; an unknown layer is inserted.
     */
    public static synchronized void udpate(CollageInfo info) {
        insertCollage(info);
    }

    public static synchronized void remove(CollageInfo info) {
        if (info != null) {
            sCollages.remove(info.getId());
        }
    }

}
