package com.pelvovik.handler.edit;

import android.content.Context;
import android.view.View;

import com.pelvovik.model.UndoInfo;

import java.util.ArrayList;

/**
 * Undo and redo stacks of the editor. The last view undoes the newest step, the next view redoes
 * the newest undone one; each view is enabled only while its stack has a step.
 */
public class EditUndoHandler {

    /**
     * Steps kept at most; the oldest is dropped beyond it.
     */
    private static final int MAX_STEP = 50;

    private Context mContext;
    private View mLastView;
    private View mNextView;
    private OnUndoListener mListener;
    private ArrayList<UndoInfo> mUndoList = new ArrayList<>();
    private ArrayList<UndoInfo> mReductionList = new ArrayList<>();

    public EditUndoHandler(Context context, View lastView, View nextView, OnUndoListener listener) {
        mContext = context;
        mLastView = lastView;
        mNextView = nextView;
        mListener = listener;
        mLastView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUndo();
            }
        });
        mNextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReduction();
            }
        });
        freshView();
    }

    /**
     * Records a new step. A new step makes the undone ones unreachable, so the redo stack is
     * cleared.
     */
    public void addUndo(int mode, String prompt, ArrayList list) {
        mUndoList.add(new UndoInfo(mode, prompt, list));
        if (mUndoList.size() > MAX_STEP)
            mUndoList.remove(0);
        mReductionList.clear();
        freshView();
    }

    /**
     * Drops the newest step without applying it.
     */
    public void deleteUndo() {
        if (mUndoList.size() > 0)
            mUndoList.remove(mUndoList.size() - 1);
        freshView();
    }

    private void onUndo() {
        if (mUndoList.isEmpty() || !mListener.isCanUndo())
            return;
        UndoInfo info = mUndoList.remove(mUndoList.size() - 1);
        UndoInfo current = mListener.onUndoReduction(true, info, false);
        if (current != null)
            mReductionList.add(current);
        freshView();
    }

    private void onReduction() {
        if (mReductionList.isEmpty() || !mListener.isCanUndo())
            return;
        UndoInfo info = mReductionList.remove(mReductionList.size() - 1);
        UndoInfo current = mListener.onUndoReduction(false, info, false);
        if (current != null)
            mUndoList.add(current);
        freshView();
    }

    private void freshView() {
        mLastView.setEnabled(!mUndoList.isEmpty());
        mNextView.setEnabled(!mReductionList.isEmpty());
    }

    public interface OnUndoListener {

        /**
         * Puts the step's data back without refreshing the preview and returns the state it
         * replaced.
         */
        UndoInfo getUndoReduction(UndoInfo undoInfo);

        /**
         * False while a panel is open; undo and redo wait until it closes.
         */
        boolean isCanUndo();

        /**
         * Puts the step's data back, refreshes the preview and returns the state it replaced, which
         * becomes the opposite step.
         */
        UndoInfo onUndoReduction(boolean isUndo, UndoInfo undoInfo, boolean seek);
    }
}
