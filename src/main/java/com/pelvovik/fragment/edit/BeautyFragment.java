/*
 * Drives a skin-smoothing slider for one media object, chosen either by setPIPObject or, through
 * switchScene, as the first media of the host's current scene. Both setters and onCreateView
 * funnel into updateView, which reads the strength back from the media's filter list, so it does
 * not matter whether the view or the target comes first. A drag pauses playback and saves a step
 * when it starts. The filter is rewritten only on release, in apply, after which the host
 * refreshes.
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

import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.alvaza.models.VisualFilterConfig;
import com.pelvovik.R;
import com.pelvovik.listener.VideoHandlerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Skin smoothing of one media, 0–100: the selected picture-in-picture (setPIPObject) or the
 * current scene's media (switchScene). 0 removes the filter; other filters of the media stay.
 */
public class BeautyFragment extends BaseFragment {

    private VideoHandlerListener mListener;
    private MediaObject mMediaObject;
    private boolean mIsPIP;
    private SeekBar mSbBeauty;

    public BeautyFragment() {
    }

    public static BeautyFragment newInstance() {
        return new BeautyFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails unless the host activity implements VideoHandlerListener.
        mListener = (VideoHandlerListener) context;
        // The menu set the scene before the panel was first attached, when it had no listener.
        if (!mIsPIP)
            switchScene();
    }

    public void setPIPObject(MediaObject mediaObject) {
        mMediaObject = mediaObject;
        mIsPIP = true;
        updateView();
    }

    @Override
    public void switchScene() {
        super.switchScene();
        mIsPIP = false;
        Scene scene = mListener != null ? mListener.getCurrenScene() : null;
        // Only the first media of the scene is edited. An empty or missing scene leaves
        // mMediaObject null, which disables the slider.
        mMediaObject = scene != null && scene.getAllMedia().size() > 0 ? scene.getAllMedia().get(0) : null;
        updateView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_beauty, container, false);
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_beauty);
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mSbBeauty = $(R.id.sb_beauty);
        mSbBeauty.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pausing and saving on touch-down gives one step per drag, holding the state from
                // before the change. A picture-in-picture target is saved through
                // onSaveAdjustStep, a scene media through onSaveMediaStep.
                mListener.onVideoPause();
                if (mIsPIP)
                    mListener.getParamHandler().onSaveAdjustStep(5);
                else
                    mListener.getParamHandler().onSaveMediaStep(getString(R.string.prompt_adjust));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress 35 becomes strength 0.35. Intermediate positions are never applied,
                // because onProgressChanged does nothing.
                apply(seekBar.getProgress() / 100f);
            }
        });
        updateView();
        return mRoot;
    }

    private void apply(float value) {
        if (mMediaObject == null)
            return;
        List<VisualFilterConfig> list = new ArrayList<>();
        // The new list keeps every non-SkinBeauty filter in its order and drops all existing
        // SkinBeauty entries, so repeated drags never stack two; value 0 leaves the media with
        // none.
        List<VisualFilterConfig> old = mMediaObject.getFilterList();
        if (old != null) {
            for (VisualFilterConfig config : old) {
                if (!(config instanceof VisualFilterConfig.SkinBeauty))
                    list.add(config);
            }
        }
        if (value > 0)
            list.add(new VisualFilterConfig.SkinBeauty().setDefaultValue(value));
        try {
            // A rejected list is only logged, and the refresh below still runs.
            mMediaObject.changeFilterList(list);
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
        mListener.onRefresh(true);
    }

    private void updateView() {
        // Before onCreateView this returns early, but a target set then still shows, because
        // onCreateView calls updateView again.
        if (mSbBeauty == null)
            return;
        mSbBeauty.setEnabled(mMediaObject != null);
        int progress = 0;
        if (mMediaObject != null && mMediaObject.getFilterList() != null) {
            for (VisualFilterConfig config : mMediaObject.getFilterList()) {
                // If several SkinBeauty entries exist, the last one wins; 0.354 rounds to 35.
                if (config instanceof VisualFilterConfig.SkinBeauty)
                    progress = Math.round(config.getDefaultValue() * 100);
            }
        }
        mSbBeauty.setProgress(progress);
    }

    @Override
    public int onBackPressed() {
        mListener.onSure(true);
        return -1;
    }
}
