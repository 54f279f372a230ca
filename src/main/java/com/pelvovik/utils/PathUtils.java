package com.pelvovik.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * The SDK's folders, all under the folder given to SdkEntry.initialize. Before initialize every
 * folder is null.
 */
public class PathUtils {

    private static String sRootPath;

    public static void initialize(String rootPath) {
        sRootPath = rootPath;
    }

    /**
     * Gallery folder for exported videos: DCIM/&lt;name of the SDK folder&gt;.
     */
    public static String getVEDCIM() {
        if (TextUtils.isEmpty(sRootPath)) {
            return null;
        }
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        return getDir(new File(dcim, new File(sRootPath).getName()));
    }

    /**
     * Downloaded filters and effects.
     */
    public static String getRdFilterPath() {
        return getSubDir("filter");
    }

    /**
     * Downloaded subtitle styles.
     */
    public static String getRdSubPath() {
        return getSubDir("subtitle");
    }

    /**
     * Local file of a downloaded animation, named after its URL.
     */
    public static String getAnimPath(String url) {
        return getUrlFile("anim", url);
    }

    /**
     * Local file of a downloaded clip of the material library, named after its URL.
     */
    public static String getMaterialPath(String url) {
        return getUrlFile("material", url);
    }

    private static String getUrlFile(String folder, String url) {
        String dir = getSubDir(folder);
        if (dir == null || url == null) {
            return null;
        }
        String name = String.valueOf(url.hashCode());
        int dot = url.lastIndexOf('.');
        if (dot > url.lastIndexOf('/')) {
            name += url.substring(dot);
        }
        return new File(dir, name).getAbsolutePath();
    }

    /**
     * A new file name in the temp folder, e.g. temp_graffiti_1700000000000.png.
     */
    public static String getTempFileNameForSdcard(String prefix, String extension) {
        String dir = getSubDir("temp");
        if (dir == null) {
            return null;
        }
        return new File(dir, prefix + System.currentTimeMillis() + "." + extension).getAbsolutePath();
    }

    private static String getSubDir(String name) {
        if (TextUtils.isEmpty(sRootPath)) {
            return null;
        }
        return getDir(new File(sRootPath, name));
    }

    private static String getDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
