/*
 * Edits the fade-in and fade-out lengths of a SoundInfo with two seek bars. Dragging writes the
 * new value into the SoundInfo at once; releasing refreshes the host and saves a draft with the
 * sound's mode. setSoundInfo may be called before or after the views exist, so both it and
 * initView copy the stored values onto the bars. The host must implement VideoHandlerListener, as
 * onAttach casts the context.
 */
package com.pelvovik.fragment.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvovik.R;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.SoundInfo;
import com.pelvovik.ui.ExtSeekBar2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AudioDiluteFragment extends BaseFragment {
    private VideoHandlerListener mListener;
    /**
     * Fade lengths range from 0 to 10 seconds.
     */
    private final float MAX_AUDIO_FADE = 10.0f;
    private ExtSeekBar2 mSbFadeIn;
    private ExtSeekBar2 mSbFadeOut;

    private SoundInfo mSoundInfo;

    public AudioDiluteFragment() {
    }

    public static AudioDiluteFragment newInstance() {
        AudioDiluteFragment fragment = new AudioDiluteFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (VideoHandlerListener) context;
    }

    @Override
    public int onBackPressed() {
        mListener.onSure(false);
        return -1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_audio_dilute, container, false);
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_dilute);
        initView();
        return (mRoot);
    }

    private void initView() {

        mSbFadeIn = $(R.id.sb_volume_in);
        mSbFadeOut = $(R.id.sb_volume_out);

        mSbFadeIn.setProportion(MAX_AUDIO_FADE);
        mSbFadeIn.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Skips programmatic setProgress calls, so loading values onto the bars does not
                // write them back, and ignores input while no SoundInfo is set.
                if (!fromUser || mSoundInfo == null)
                    return;
                // Progress is read as a percentage of the range, e.g. progress 30 gives 3.0 s.
                mSoundInfo.setAudioFadeIn(MAX_AUDIO_FADE * progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Refresh and draft save run only once per release and only with a SoundInfo
                // present.
                if (mSoundInfo != null) {
                    mListener.onRefresh(false);
                    mListener.getParamHandler().onSaveDraft(mSoundInfo.getMode());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });

        mSbFadeOut.setProportion(MAX_AUDIO_FADE);
        mSbFadeOut.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser || mSoundInfo == null)
                    return;
                mSoundInfo.setAudioFadeOut(MAX_AUDIO_FADE * progress / 100f);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mSoundInfo != null) {
                    mListener.onRefresh(false);
                    mListener.getParamHandler().onSaveDraft(mSoundInfo.getMode());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        // Applies a SoundInfo that was set before the views existed, e.g. a 2.5 s fade with a max
        // of 100 gives progress 25.
        if (mSoundInfo != null) {
            mSbFadeIn.setProgress((int) ((mSoundInfo.getAudioFadeIn() / MAX_AUDIO_FADE) * mSbFadeIn.getMax()));
            mSbFadeOut.setProgress((int) ((mSoundInfo.getAudioFadeOut() / MAX_AUDIO_FADE) * mSbFadeIn.getMax()));
        }

    }

    /**
     * Stores the info and updates the bars when they already exist; otherwise initView applies the
     * values later.
     */
    public void setSoundInfo(SoundInfo mSoundInfo) {
        this.mSoundInfo = mSoundInfo;
        if (mSoundInfo != null && mSbFadeIn != null) {
            mSbFadeIn.setProgress((int) ((mSoundInfo.getAudioFadeIn() / MAX_AUDIO_FADE) * mSbFadeIn.getMax()));
            mSbFadeOut.setProgress((int) ((mSoundInfo.getAudioFadeOut() / MAX_AUDIO_FADE) * mSbFadeIn.getMax()));
        }
    }
}
