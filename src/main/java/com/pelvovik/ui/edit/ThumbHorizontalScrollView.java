package com.pelvovik.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.pelvovik.utils.EditValueUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll view of the editor timeline. Its children take every touch until one of them calls
 * setIntercept(true) during a gesture; the flag is cleared on the next touch down. Scroll changes
 * are reported in ms of timeline (THUMB_WIDTH px per ITEM_TIME s).
 */
public class ThumbHorizontalScrollView extends HorizontalScrollView {

    private boolean mIntercept = false;
    /**
     * True while the scroll comes from appScrollTo(x, false); listeners are not told about it.
     */
    private boolean mAppScroll = false;
    private int mTrimLeft = 0;
    private final List<OnScrollListener> mListeners = new ArrayList<>();

    public ThumbHorizontalScrollView(Context context) {
        super(context);
    }

    public ThumbHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThumbHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addScrollListener(OnScrollListener listener) {
        if (!mListeners.contains(listener))
            mListeners.add(listener);
    }

    public void removeScrollListener(OnScrollListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Lets this view take over the current gesture from its children.
     */
    public void setIntercept(boolean intercept) {
        mIntercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mIntercept = false;
            // Lets the base class record the down position for the later take-over.
            super.onInterceptTouchEvent(ev);
            return false;
        }
        return mIntercept && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            for (OnScrollListener listener : mListeners)
                listener.onScrollBegin();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            for (OnScrollListener listener : mListeners)
                listener.onScrollEnd(getProgress());
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Scrolls the timeline from code. With notify false the listeners are not told, so a scroll
     * that follows playback does not seek back.
     */
    public void appScrollTo(int x, boolean notify) {
        mAppScroll = !notify;
        scrollTo(x, 0);
        mAppScroll = false;
    }

    /**
     * Extra room in px left of the content while a clip's left edge is dragged past its start.
     */
    public void setTrimLeft(float trimLeft) {
        int left = (int) trimLeft;
        if (getChildCount() > 0) {
            int padding = getChildAt(0).getPaddingLeft() - mTrimLeft + left;
            getChildAt(0).setPadding(padding, getChildAt(0).getPaddingTop(),
                    getChildAt(0).getPaddingRight(), getChildAt(0).getPaddingBottom());
        }
        mTrimLeft = left;
    }

    /**
     * Timeline position in ms under the scroll position.
     */
    public int getProgress() {
        return (int) ((getScrollX() - mTrimLeft) * EditValueUtils.ITEM_TIME * 1000 / EditValueUtils.THUMB_WIDTH);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mAppScroll)
            return;
        for (OnScrollListener listener : mListeners)
            listener.onScrollProgress(getProgress());
    }

    public interface OnScrollListener {

        void onScrollBegin();

        /**
         * Timeline position in ms while the user scrolls.
         */
        void onScrollProgress(int progress);

        void onScrollEnd(int progress);
    }
}
