package com.pelvovik.fragment.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.utils.ToastUtil;

/**
 * Base of the editor's panels. Subclasses inflate into mRoot in onCreateView; mContext is the host
 * activity from onAttach on.
 */
public class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();
    protected View mRoot;
    protected Context mContext;
    /**
     * True from onCreate until onDestroy; async loads check it before touching the views.
     */
    protected boolean isRunning;
    /**
     * True while the panel is hidden (FragmentTransaction.hide).
     */
    protected boolean mHideFragment;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRunning = true;
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mHideFragment = hidden;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(@IdRes int id) {
        return (T) mRoot.findViewById(id);
    }

    public void onToast(String msg) {
        ToastUtil.show(mContext, msg);
    }

    public void onToast(@StringRes int resId) {
        if (mContext != null)
            onToast(mContext.getString(resId));
    }

    /**
     * Back key while the panel is shown. Panels close themselves and return -1; by default the host
     * hides the panel as on a plain confirm.
     */
    public int onBackPressed() {
        if (mContext instanceof VideoHandlerListener)
            ((VideoHandlerListener) mContext).onSure(false);
        return -1;
    }

    /**
     * Called when the current scene changes while the panel is shown; panels re-read it.
     */
    public void switchScene() {
    }
}
