/*
 * Static helpers that forward analytics events to the process listener held by EditorConfig. The
 * three element helpers share one category label and the key "/", and differ only in which
 * listener method they call. The import and export helpers read file type, size in megabytes,
 * duration in seconds and dimensions through MediaMetadataRetriever before recording. Any
 * exception in those two is printed and swallowed, so that event is then not recorded.
 */
package com.solnero.lansongfunc.ls.func;

import android.media.MediaMetadataRetriever;

import java.io.File;

import app.util.EditorConfig;

public class EventReporter {

    /**
     * No try block here, so an exception thrown by the listener reaches the caller, unlike in the
     * import and export helpers.
     */
    public static void reportPageElementEvent(String pageName, String sourcePage, String eventName) {
        EditorConfig.getProcessListener().recordCustom("页面元素点击", pageName, sourcePage,
                "/", eventName);
    }

    public static void reportPageElementClick(String pageName, String sourcePage, String eventName) {
        EditorConfig.getProcessListener().recordClick("页面元素点击", pageName, sourcePage,
                "/", eventName);
    }

    public static void reportPageElementExpose(String pageName, String sourcePage, String eventName) {
        EditorConfig.getProcessListener().recordExpose("页面元素点击", pageName, sourcePage,
                "/", eventName);
    }

    public static void reportVideoExportResult(String pageName, String sourcePage, File file, TaskResult result) {
        try {
            // A successful result with a file records measured metrics; any other combination
            // takes the else branch.
            if (result == TaskResult.SUCCESS && file != null) {
                String path = file.getAbsolutePath();
                // The extension is the text after the last dot, e.g. "/a/b/clip.mp4" gives "mp4";
                // with no dot, lastIndexOf returns -1 and the whole path is used.
                String fileType = path.substring(path.lastIndexOf(".") + 1);
                // Converts bytes to megabytes by dividing by 1024 twice, e.g. 5,242,880 bytes
                // gives 5.0.
                float fileSize = file.length() / 1024.0f / 1024;
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                String duration, width, height;
                try {
                    media.setDataSource(file.getAbsolutePath());
                    duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    width = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    height = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                } finally {
                    media.release();
                }
                // Duration metadata is in milliseconds and integer division truncates, e.g.
                // "12999" gives 12 seconds. A missing value makes parseInt throw, and the outer
                // catch swallows it.
                int videoDuration = Integer.parseInt(duration) / 1000;
                int videoWidth = Integer.parseInt(width);
                int videoHeight = Integer.parseInt(height);

                EditorConfig.getProcessListener().recordVideoExport(pageName, sourcePage, fileType, fileSize,
                        videoDuration, videoWidth, videoHeight, result);
            } else {
                // A failure, a cancel or a null file still records the result, with an empty
                // format and zero metrics.
                EditorConfig.getProcessListener().recordVideoExport(pageName, sourcePage, "",
                        0.0f, 0, 0, 0, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportVideoImport(File file, boolean result) {
        try {
            // A null file throws here inside the try, so nothing is recorded for it.
            String path = file.getAbsolutePath();
            String fileType = path.substring(path.lastIndexOf(".") + 1);
            float fileSize = file.length() / 1024.0f / 1024;
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            String duration, width, height;
            try {
                media.setDataSource(file.getAbsolutePath());
                duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                width = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                height = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            } finally {
                media.release();
            }

            int videoDuration = Integer.parseInt(duration) / 1000;
            int videoWidth = Integer.parseInt(width);
            int videoHeight = Integer.parseInt(height);

            // Category and label are fixed here; the boolean maps only to SUCCESS or FAIL, never
            // CANCEL.
            EditorConfig.getProcessListener().recordVideoImport("素材导入", "视频导入", fileType,
                    fileSize, videoDuration, videoWidth, videoHeight,
                    result ? TaskResult.SUCCESS : TaskResult.FAIL);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void reportEvent(String pageName, String sourcePage, String params, String eventName) {
        EditorConfig.getProcessListener().recordEvent(pageName, sourcePage, params, eventName);
    }
}
