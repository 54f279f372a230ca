// Stand-in for the AlvaZa native video engine, which can't be had: holds the engine's set-up
// state in plain Java and never calls native code. The set-up flag is shared with
// EnhanceVideoEditor.isInitialized().
package com.alvaza;

import android.content.Context;

import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.models.MVInfo;
import com.alvaza.models.theme.MvConfig;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class AlvaZa {

    private static volatile boolean initialized;
    private static Context appContext;
    private static boolean forceSWDecoder;
    private static final Map<Integer, MvConfig> MV_MAP = new HashMap<>();
    private static final Map<String, Integer> TRANSITIONS = new HashMap<>();

    private AlvaZa() {
    }

    /**
     * Marks the engine as set up; called by the engine's initialisers.
     */
    public static synchronized void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
        }
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Context getContext() {
        return appContext;
    }

    public static boolean isForceSWDecoder() {
        return forceSWDecoder;
    }

    public static void setForceSWDecoder(boolean force) {
        forceSWDecoder = force;
    }

    /**
     * Longest side, in pixels, that AE template images are loaded at.
     */
    public static int getAEImageSizeLimit() {
        return 960;
    }

    public static float getGlobalFilterFeatherX() {
        return 0f;
    }

    /**
     * Registers an unpacked MV folder; its id is derived from the path.
     *
     * @return the registered MV, or null when the folder does not exist
     * @throws IOException where the engine cannot read the MV's files (this stand-in reads none)
     */
    public static MVInfo registerMV(String path) throws IOException {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        int id = path.hashCode() & 0x7fffffff;
        synchronized (MV_MAP) {
            MV_MAP.put(id, new MvConfig(path));
        }
        return new MVInfo(id, 0f, 0f);
    }

    public static MvConfig getCurrentMV(int id) {
        synchronized (MV_MAP) {
            return MV_MAP.get(id);
        }
    }

    /**
     * Registers a custom transition from its file (a local path or an asset:/// path); a path
     * keeps the id it was first given.
     *
     * @return its filter id (1 or more), or -1 when the file does not exist
     */
    public static int registerCustomTransition(Context context, String path) {
        if (!EnhanceVideoEditor.fileExists(path)) {
            return -1;
        }
        synchronized (TRANSITIONS) {
            Integer id = TRANSITIONS.get(path);
            if (id == null) {
                id = TRANSITIONS.size() + 1;
                TRANSITIONS.put(path, id);
            }
            return id;
        }
    }
}
