// Stand-in for the LanSong video SDK (com.lansosdk), which can't be had: the SDK's work folder and
// file copy; only the members this app calls.
package com.lansosdk.videoeditor.archApi;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LanSongFileUtil {
    private static File baseDir;

    /** Called by LanSoEditor.initSDK: the work folder goes under the app's cache. */
    public static synchronized void setContext(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) dir = context.getCacheDir();
        baseDir = new File(dir, "lansongBox");
    }

    /** The SDK's work folder; created on demand. */
    public static synchronized String getPath() {
        if (baseDir == null) baseDir = new File(System.getProperty("java.io.tmpdir"), "lansongBox");
        if (!baseDir.exists()) baseDir.mkdirs();
        return baseDir.getAbsolutePath() + "/";
    }

    /** A new file name in the work folder, e.g. ".../lansongBox/1700000000000.mp4". */
    public static String createFileInBox(String suffix) {
        String dot = suffix.startsWith(".") ? "" : ".";
        File file;
        long name = System.currentTimeMillis();
        do {
            file = new File(getPath() + name++ + dot + suffix);
        } while (file.exists());
        return file.getAbsolutePath();
    }

    public interface CopyProgress {
        /** Returns false to stop the copy. */
        boolean onCopied(long done, long total);
    }

    /** Copies in to out; false if stopped or failed (out is then removed). */
    public static boolean copyFile(String in, String out, CopyProgress progress) {
        File src = new File(in);
        long total = src.length();
        long done = 0;
        boolean ok = false;
        try (InputStream is = new FileInputStream(src); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            ok = true;
            while ((n = is.read(buffer)) > 0) {
                os.write(buffer, 0, n);
                done += n;
                if (progress != null && !progress.onCopied(done, total)) {
                    ok = false;
                    break;
                }
            }
        } catch (IOException e) {
            ok = false;
        }
        if (!ok) new File(out).delete();
        return ok;
    }
}
