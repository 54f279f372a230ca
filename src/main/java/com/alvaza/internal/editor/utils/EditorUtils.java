package com.alvaza.internal.editor.utils;

import android.os.Build;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Device checks and feature switches of the editor core.
 */
public final class EditorUtils {
    /**
     * Switches turned on by the engine configuration; a switch not listed is off.
     */
    private static final Set<String> FEATURES = Collections.synchronizedSet(new HashSet<String>());

    private EditorUtils() {
    }

    /**
     * Hands the editor key to the core when it asks for it.
     */
    public interface KeyProvider {
        String getKey();
    }

    public static boolean isEnabled(String feature) {
        return feature != null && FEATURES.contains(feature);
    }

    public static boolean hasMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * A device with at least 8 cores and 256 MB of heap counts as high end (30 fps preview).
     */
    public static boolean isHighEnd() {
        return Runtime.getRuntime().availableProcessors() >= 8
                && Runtime.getRuntime().maxMemory() >= 256L * 1024 * 1024;
    }
}
