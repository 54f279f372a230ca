package com.pelvovik.fragment.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.pelvovik.R;
import com.pelvovik.listener.VideoHandlerListener;

/**
 * Opacity of one media, 0–100 %: the selected picture-in-picture (setPIP) or the current scene's
 * media (switchScene). The change is kept as one undo step when the drag ends.
 */
public class AlphaFragment extends BaseFragment {

    private VideoHandlerListener mListener;
    private MediaObject mMediaObject;
    private boolean mIsPIP;
    private SeekBar mSbAlpha;

    public AlphaFragment() {
    }

    public static AlphaFragment newInstance() {
        return new AlphaFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (VideoHandlerListener) context;
        // The menu set the scene before the panel was first attached, when it had no listener.
        if (!mIsPIP)
            switchScene();
    }

    public void setPIP(MediaObject mediaObject) {
        mMediaObject = mediaObject;
        mIsPIP = true;
        updateView();
    }

    @Override
    public void switchScene() {
        super.switchScene();
        mIsPIP = false;
        Scene scene = mListener != null ? mListener.getCurrenScene() : null;
        mMediaObject = scene != null && scene.getAllMedia().size() > 0 ? scene.getAllMedia().get(0) : null;
        updateView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_alpha, container, false);
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_alpha);
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mSbAlpha = $(R.id.sb_alpha);
        mSbAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mMediaObject != null) {
                    mMediaObject.setAlpha(progress / 100f);
                    mListener.getEditor().refresh();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mListener.onVideoPause();
                if (mIsPIP)
                    mListener.getParamHandler().onSaveAdjustStep(5);
                else
                    mListener.getParamHandler().onSaveMediaStep(getString(R.string.prompt_adjust));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mListener.onRefresh(true);
            }
        });
        updateView();
        return mRoot;
    }

    private void updateView() {
        if (mSbAlpha != null) {
            mSbAlpha.setEnabled(mMediaObject != null);
            mSbAlpha.setProgress(mMediaObject != null ? Math.round(mMediaObject.getAlpha() * 100) : 100);
        }
    }

    @Override
    public int onBackPressed() {
        mListener.onSure(true);
        return -1;
    }
}
