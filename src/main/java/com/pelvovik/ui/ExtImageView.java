package com.pelvovik.ui;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image button that ignores a tap within the repeat interval of the tap before.
 */
public class ExtImageView extends AppCompatImageView {
    private int mRepeatClickIntervalTime;
    private long mLastClickTime;

    public ExtImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param intervalTime ms
     */
    public void setRepeatClickIntervalTime(int intervalTime) {
        mRepeatClickIntervalTime = intervalTime;
    }

    @Override
    public boolean performClick() {
        long now = SystemClock.elapsedRealtime();
        if (mLastClickTime != 0 && now - mLastClickTime < mRepeatClickIntervalTime) {
            return false;
        }
        mLastClickTime = now;
        return super.performClick();
    }
}
