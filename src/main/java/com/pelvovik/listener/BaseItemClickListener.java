package com.pelvovik.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener of a list row that remembers the row position and drops repeated clicks.
 */
public abstract class BaseItemClickListener implements View.OnClickListener {

    /**
     * Clicks closer together than this, in milliseconds, are ignored.
     */
    private static final long MIN_CLICK_INTERVAL = 500;

    private long mLastClickTime = 0;

    protected int position;

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - mLastClickTime < MIN_CLICK_INTERVAL)
            return;
        mLastClickTime = now;
        onSingleClick(v);
    }

    protected abstract void onSingleClick(View v);
}
