package com.alvaza.base.lib.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * File helpers of the engine layer.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Progress of a copy. Returning true from {@link #onProgress} stops the copy.
     */
    public interface IExport2 {
        void onError();

        boolean onProgress(int current, int total);
    }

    public static boolean isExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isExist(File file) {
        return file != null && file.exists();
    }

    /**
     * Creates the file (or folder) and its parent folders.
     */
    public static File buildFile(File file, boolean isDirectory) {
        return buildFile(file.getAbsolutePath(), isDirectory);
    }

    public static File buildFile(String path, boolean isDirectory) {
        File file = new File(path);
        if (isDirectory) {
            file.mkdirs();
        } else {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
        }
        return file;
    }

    /**
     * Deletes a file or a folder with everything in it.
     */
    public static void deleteAll(String path) {
        if (!TextUtils.isEmpty(path)) {
            deleteAll(new File(path));
        }
    }

    public static void deleteAll(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteAll(child);
                }
            }
        }
        file.delete();
    }

    /**
     * Unzips the archive into dstDir.
     *
     * @return the folder unzipped into
     * @throws IOException when the archive cannot be read or a file cannot be written
     */
    public static String unzip(String zipPath, String dstDir) throws IOException {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zipPath);
            File dst = new File(dstDir);
            dst.mkdirs();
            String dstCanonical = dst.getCanonicalPath();
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(dst, entry.getName());
                String targetCanonical = target.getCanonicalPath();
                if (!targetCanonical.equals(dstCanonical)
                        && !targetCanonical.startsWith(dstCanonical + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                buildFile(target.getAbsolutePath(), false);
                InputStream in = zipFile.getInputStream(entry);
                OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
                try {
                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                    in.close();
                }
            }
            return dst.getAbsolutePath();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Copies on the calling thread; progress goes to the listener (which may be null).
     *
     * @return true when the whole file was copied
     */
    public static boolean syncCopyFile(File src, File dst, IExport2 listener) {
        if (src == null || !src.exists() || dst == null) {
            if (listener != null) {
                listener.onError();
            }
            return false;
        }
        buildFile(dst.getAbsolutePath(), false);
        long total = src.length();
        long done = 0;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[64 * 1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
                done += len;
                if (listener != null && done < total
                        && listener.onProgress((int) (done * 100 / total), 100)) {
                    return false;
                }
            }
            out.flush();
            if (listener != null) {
                listener.onProgress(100, 100);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError();
            }
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Copies on a worker thread; the listener is called on the main thread.
     */
    public static void AsyncCopyFile(final File src, final File dst, final IExport2 listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                syncCopyFile(src, dst, listener == null ? null : new IExport2() {
                    private final AtomicBoolean stopped = new AtomicBoolean(false);

                    @Override
                    public void onError() {
                        handler.post(listener::onError);
                    }

                    @Override
                    public boolean onProgress(final int current, final int total) {
                        handler.post(() -> {
                            if (!stopped.get() && listener.onProgress(current, total)) {
                                stopped.set(true);
                            }
                        });
                        return stopped.get();
                    }
                });
            }
        });
    }
}
