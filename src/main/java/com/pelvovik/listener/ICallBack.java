package com.pelvovik.listener;

/**
 * Base callback of the data models: reports a failed load.
 */
public interface ICallBack {

    void onFailed();
}
