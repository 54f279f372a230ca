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
import com.pelvovik.R;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.SoundInfo;

/**
 * Volume (mix factor 0–100) of the selected picture-in-picture media (mode 5), of the selected
 * audio track (modes 4 and audio), or, without either, of the original sound of the clips.
 */
public class VolumeFragment extends BaseFragment {

    private VideoHandlerListener mListener;
    private int mMode;
    private MediaObject mMediaObject;
    private SoundInfo mSoundInfo;
    private SeekBar mSbVolume;

    public VolumeFragment() {
    }

    public static VolumeFragment newInstance() {
        return new VolumeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (VideoHandlerListener) context;
    }

    public void setMode(int mode, MediaObject mediaObject) {
        mMode = mode;
        mMediaObject = mediaObject;
        mSoundInfo = null;
        updateView();
    }

    public void setMode(int mode, SoundInfo soundInfo) {
        // A track's step and draft go under its own mode (32 music, 33 sound effect, 34 recording).
        mMode = soundInfo != null ? soundInfo.getMode() : mode;
        mSoundInfo = soundInfo;
        mMediaObject = null;
        updateView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_volume, container, false);
        ((TextView) $(R.id.tvTitle)).setText(R.string.volume);
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mSbVolume = $(R.id.sb_volume);
        mSbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mListener.onVideoPause();
                mListener.getParamHandler().onSaveAdjustStep(mMode);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                apply(seekBar.getProgress());
            }
        });
        updateView();
        return mRoot;
    }

    private void apply(int factor) {
        if (mMediaObject != null) {
            mMediaObject.setMixFactor(factor);
            mListener.onRefresh(true);
        } else if (mSoundInfo != null && mSoundInfo.getMusic() != null) {
            mSoundInfo.getMusic().setMixFactor(factor);
            mListener.onRefresh(false);
        } else {
            mListener.getParamHandler().setFactor(factor);
            mListener.onOriginalMixFactor();
        }
        mListener.getParamHandler().onSaveDraft(mMode);
    }

    private void updateView() {
        if (mSbVolume == null)
            return;
        if (mMediaObject != null)
            mSbVolume.setProgress(mMediaObject.getMixFactor());
        else if (mSoundInfo != null && mSoundInfo.getMusic() != null)
            mSbVolume.setProgress(mSoundInfo.getMusic().getMixFactor());
        else if (mListener != null)
            mSbVolume.setProgress(mListener.getParamHandler().getFactor());
    }

    @Override
    public int onBackPressed() {
        mListener.onSure(false);
        return -1;
    }
}
