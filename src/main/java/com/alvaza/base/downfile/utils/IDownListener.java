package com.alvaza.base.downfile.utils;

/**
 * Download callbacks that tell failures apart from cancels.
 */
public interface IDownListener extends IDownFileListener {

    /**
     * @param status -1 when the network failed, else the HTTP status of the answer
     */
    void onFailed(long id, int status);
}
