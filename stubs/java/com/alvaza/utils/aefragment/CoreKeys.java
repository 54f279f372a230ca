// Stand-in for the AlvaZa engine's key store, which can't be had: it holds no keys (every key
// reads as null, so licence checks stay refused) and only keeps the config folder and the marks.
package com.alvaza.utils.aefragment;

import android.content.Context;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public final class CoreKeys {
    private static File configDir;
    private static final Set<String> MARKS = new HashSet<>();

    private CoreKeys() {
    }

    /**
     * Sets up the config folder under the app's files; the key file is not read.
     */
    public static synchronized void init(Context context, File keyFile) {
        configDir = new File(context.getFilesDir(), "alvaza_config");
        if (!configDir.isDirectory()) {
            configDir.mkdirs();
        }
    }

    public static synchronized File getConfigDir() {
        return configDir;
    }

    public static synchronized void mark(String prefix) {
        MARKS.add(prefix);
    }

    public static synchronized boolean isMarked(String prefix) {
        return MARKS.contains(prefix);
    }

    public static String getEditorKey() {
        return null;
    }

    public static String getPrimaryKey() {
        return null;
    }

    public static String getSecondaryKey() {
        return null;
    }

    public static String getOfKey() {
        return null;
    }
}
