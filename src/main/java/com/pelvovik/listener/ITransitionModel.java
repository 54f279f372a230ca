/*
 * Contract for a transition source. initData loads a list for a tag and path and hands it to
 * ICallBack.onSuccess. downTransition fetches one TransitionInfo and reports through
 * IDownCallBack, either success or an error code, echoing the position so the caller can update
 * that row.
 */
package com.pelvovik.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelvovik.model.TransitionInfo;

import java.util.List;

public interface ITransitionModel {

    void initData(String TAG, String transitionPath, @NonNull ICallBack callBack);
    void downTransition(Context context, int position, TransitionInfo info,  @NonNull IDownCallBack callBack);

    boolean isWebTansition();

    void onCancel();

    interface ICallBack<E>{
        void onSuccess(List<E> list);
    }

    interface IDownCallBack{
        void downSuccessed(int position, TransitionInfo info);
        void downFailed(int errorCode, int position);
    }

}
