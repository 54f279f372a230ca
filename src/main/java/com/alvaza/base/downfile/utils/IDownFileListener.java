package com.alvaza.base.downfile.utils;

/**
 * Download callbacks, on the main thread; id is the key the download was made with.
 */
public interface IDownFileListener {

    /**
     * @param progress 0..100
     */
    void onProgress(long id, int progress);

    /**
     * @param localPath the downloaded file
     */
    void Finished(long id, String localPath);

    /**
     * The download stopped without a file (for IDownListener: only when it was not a failure).
     */
    void Canceled(long id);
}
