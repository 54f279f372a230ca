package com.pelvovik.mvp.model;

import android.os.Handler;
import android.os.Looper;

import com.pelvovik.listener.ICallBack;

/**
 * Base of the data models: keeps the caller's callback and a main-looper handler the results are
 * posted through.
 */
public class BaseModel {

    protected ICallBack mCallBack;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected boolean isRecycled = false;

    public BaseModel(ICallBack callBack) {
        mCallBack = callBack;
    }
}
