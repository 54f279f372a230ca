package com.alvaza.utils.aefragment;

import android.content.Context;

import java.io.File;

/**
 * Where the engine's effect configs come from: an unpacked config folder, the app's assets, or
 * (neither) the built-in defaults.
 */
public class ConfigLoader {
    /**
     * Configs are read from the app's assets.
     */
    public static boolean fromAssets;
    private static File configDir;

    /**
     * Uses the configs in dir; null (or a missing folder) leaves the built-in defaults.
     */
    public static synchronized void load(Context context, File dir) {
        configDir = dir != null && dir.isDirectory() ? dir : null;
        fromAssets = false;
    }
}
