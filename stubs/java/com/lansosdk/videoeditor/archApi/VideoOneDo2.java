// Stand-in for the LanSong video SDK (com.lansosdk), which can't be had. It reads the input's size
// with MediaMetadataRetriever; its run renders nothing and writes a copy of the input (the crop
// rect is kept but not applied), reporting progress and completion on the main thread.
package com.lansosdk.videoeditor.archApi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lansosdk.box.OnLanSongSDKCompletedListener;
import com.lansosdk.box.OnLanSongSDKProgressListener;
import com.lansosdk.videoeditor.MediaInfo;

public class VideoOneDo2 {
    private final String inputPath;
    private final MediaInfo info;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int cropX, cropY, cropWidth, cropHeight;
    private OnLanSongSDKProgressListener progressListener;
    private OnLanSongSDKCompletedListener completedListener;
    private volatile boolean running;
    private volatile boolean cancelled;

    public VideoOneDo2(Context context, String path) throws Exception {
        this.inputPath = path;
        this.info = new MediaInfo(path);
        if (!info.prepare()) {
            throw new Exception("VideoOneDo2: cannot read video " + path);
        }
    }

    public int getVideoWidth() {
        return info.getWidth();
    }

    public int getVideoHeight() {
        return info.getHeight();
    }

    public void setCropRect(int startX, int startY, int width, int height) {
        this.cropX = startX;
        this.cropY = startY;
        this.cropWidth = width;
        this.cropHeight = height;
    }

    public void setOnVideoOneDoProgressListener(OnLanSongSDKProgressListener listener) {
        this.progressListener = listener;
    }

    public void setOnVideoOneDoCompletedListener(OnLanSongSDKCompletedListener listener) {
        this.completedListener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    public void cancel() {
        cancelled = true;
    }

    /** Runs on its own thread; a failed or cancelled run delivers no completion. */
    public boolean start() {
        if (running) return false;
        running = true;
        cancelled = false;
        final long durationUs = (long) (info.vDuration * 1_000_000L);
        new Thread(() -> {
            String outPath = LanSongFileUtil.createFileInBox("mp4");
            final int[] last = {-1};
            boolean ok = LanSongFileUtil.copyFile(inputPath, outPath, (done, total) -> {
                int percent = total > 0 ? (int) (done * 100 / total) : 100;
                if (percent != last[0] && progressListener != null) {
                    last[0] = percent;
                    long timeUs = durationUs * percent / 100;
                    mainHandler.post(() -> progressListener.onBridaTixSDKProgress(timeUs, percent));
                }
                return !cancelled;
            });
            mainHandler.post(() -> {
                running = false;
                if (ok && completedListener != null) completedListener.onBridaTixSDKCompleted(outPath);
            });
        }, "VideoOneDo2").start();
        return true;
    }
}
