/*
 * Detects the soft keyboard on each global layout pass by comparing the root view's height with
 * the visible window frame. When the keyboard opens, it shows the word-edit panel, hides the
 * bottom view and moves the scroll view up above the keyboard. When the keyboard closes, it
 * reverses this and puts the scroll view back at the stored default Y. mInputOpenEd records the
 * state last applied, so the move and onShow happen once per opening rather than on every pass.
 * resetUI forces the closed layout without waiting for a layout pass.
 */
package com.pelvovik.listener;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.pelvovik.R;

public class OnSubGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private Rect mRootRect = new Rect();
    private Rect mRectVisible = new Rect();
    private View mLlWordEdit;
    private View mRoot;
    private View mScrollToView;
    private View mSureBtn;
    private boolean mHideWordEditer = true;
    private KeyboardListener mListener;
    private int mEditParentHeight;
    private int mMenuBarHeight;
    private boolean mInputOpenEd;
    private int mDefaultY = 0;
    private int mCurrentY = 0;
    private boolean mIsNoSetY = false;

    /**
     * The default Y is the root height minus the scroll view height, which places the scroll view
     * at the root's bottom. Both views must already be measured, since unmeasured views report
     * height 0; setDefaultY can supply the value later.
     */
    public OnSubGlobalLayoutListener(@NonNull View root, @NonNull View scrollToView, @NonNull View llWordEdit, View bottom) {
        mRoot = root;
        mScrollToView = scrollToView;
        mRoot.getGlobalVisibleRect(mRootRect);
        mLlWordEdit = llWordEdit;
        mInputOpenEd = false;
        mEditParentHeight = root.getResources().getDimensionPixelSize(R.dimen.input_edit_parent_height);
        mMenuBarHeight = root.getResources().getDimensionPixelSize(R.dimen.input_edit_parent_height);
        mDefaultY = mRoot.getHeight() - scrollToView.getHeight();
        mSureBtn = bottom;
    }

    public int getCurrentY() {
        return mCurrentY;
    }

    public int getDefaultY() {
        return mDefaultY;
    }

    public boolean isShowInput() {
        return mInputOpenEd;
    }

    @Override
    public void onGlobalLayout() {
        mRoot.getWindowVisibleDisplayFrame(mRectVisible);
        int screenHeight = mRoot.getRootView().getHeight();
        int heightDifference = screenHeight - mRectVisible.height();
        // A gap of more than 200 pixels between the full root view and the visible frame counts as
        // the keyboard being open; any smaller gap counts as closed.
        if (heightDifference > 200) {
            //键盘显示
            mLlWordEdit.setVisibility(View.VISIBLE);
            int[] location = new int[2];
            mLlWordEdit.getLocationInWindow(location);
            // Example: screen 2000 and visible frame 1200 give a difference of 800; with both
            // dimension heights at 100 the target is 2000 - 800 - 100 - 100 = 1000, which leaves
            // 200 pixels above the keyboard top for the panel.
            mCurrentY = screenHeight - heightDifference - mEditParentHeight - mMenuBarHeight;
            if (mSureBtn != null) {
                mSureBtn.setVisibility(View.GONE);
            }
            // The move and onShow run only while the panel's window Y lies below the target and no
            // opening has been recorded yet, so later passes with the keyboard still up change
            // nothing.
            if (mScrollToView != null && location[1] > mCurrentY && !mInputOpenEd) {
                mInputOpenEd = true;
                if (!mIsNoSetY) {
                    mScrollToView.setY(mCurrentY);
                }
                if (mListener != null) {
                    mListener.onShow();
                }
            }
        } else {
            //键盘隐藏
            if (mSureBtn != null) {
                mSureBtn.setVisibility(View.VISIBLE);
            }
            // onHide fires on every layout pass while the keyboard is judged closed, not only when
            // it changes from open to closed.
            if (mListener != null) {
                mListener.onHide();
            }
            if (mHideWordEditer) {
                mLlWordEdit.setVisibility(View.GONE);
            }
            // The stored Y is restored, and the open flag cleared, only when an opening was
            // recorded and Y changes are allowed.
            if (mScrollToView != null && mInputOpenEd && !mIsNoSetY) {
                mScrollToView.setY(mDefaultY);
                mInputOpenEd = false;
            }
        }
    }

    public void resetUI() {
        // Skipped while the default Y is 0 or less, which happens when the views were unmeasured
        // at construction and setDefaultY was never called. Unlike onGlobalLayout, this path never
        // calls the listener.
        if (mDefaultY > 0) {
            //键盘隐藏
            if (mSureBtn != null) {
                mSureBtn.setVisibility(View.VISIBLE);
            }
            if (mHideWordEditer) {
                mLlWordEdit.setVisibility(View.GONE);
            }
            if (mScrollToView != null && !mIsNoSetY) {
                mScrollToView.setY(mDefaultY);
                mInputOpenEd = false;
            }
        }
    }

    public void setDefaultY(int defaultY) {
        mDefaultY = defaultY;
    }

    public void setEditHeight(int value) {
        mEditParentHeight = value;
    }

    /**
     * When false, the word-edit panel stays visible after the keyboard closes.
     */
    public void setHideWordEditer(boolean value) {
        mHideWordEditer = value;
    }

    public void setListener(KeyboardListener listener) {
        mListener = listener;
    }

    /**
     * When true, keyboard detection still changes visibility, but setY is never called on the
     * scroll view.
     */
    public void setNoSetY(boolean value) {
        mIsNoSetY = value;
    }
}
