/*
 * Adjusts brightness, contrast and saturation, keeping them in mValues, one value per IDS entry in
 * -1..1. The target is one of three: a media object, a clip-mode scene's first media, or a
 * timeline adjustment item. setPIP, setFilterInfo and switchScene each choose the target and load
 * its current values through read(), which refreshes the bars. Releasing a bar turns its progress
 * into a value, and apply() writes all three values to the target as filter configs, with 0
 * meaning the filter is absent. apply keeps a media object's other filters, while an adjustment
 * item has its toning list replaced as a whole.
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
import com.pelvovik.model.FilterInfo;
import com.pelvovik.utils.IMediaParamImp;

import java.util.ArrayList;
import java.util.List;

/**
 * Brightness, contrast and saturation, each -1..1 around 0 (bar middle). The target is the
 * selected picture-in-picture (setPIP), an adjustment item of the timeline (setFilterInfo), or
 * else the current scene's media in clip mode (1); in any other mode a new adjustment item is laid
 * from the playhead for 3 s.
 */
public class ToningFragment extends BaseFragment {

    /**
     * The index order here matches both mBars and mValues.
     */
    private static final int[] IDS = {VisualFilterConfig.FILTER_BRIGHTNESS, VisualFilterConfig.FILTER_CONTRAST,
            VisualFilterConfig.FILTER_SATURATION};

    private VideoHandlerListener mListener;
    private MediaObject mMediaObject;
    private FilterInfo mFilterInfo;
    /**
     * One value per IDS entry, where 0 means neutral and is never written as a filter.
     */
    private final float[] mValues = new float[IDS.length];
    private final SeekBar[] mBars = new SeekBar[IDS.length];

    public ToningFragment() {
    }

    public static ToningFragment newInstance() {
        return new ToningFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (VideoHandlerListener) context;
    }

    public void setPIP(MediaObject mediaObject) {
        mMediaObject = mediaObject;
        // Clearing the adjustment item makes apply target this media.
        mFilterInfo = null;
        read(mediaObject.getFilterList());
    }

    public void setFilterInfo(FilterInfo filterInfo) {
        mFilterInfo = filterInfo;
        mMediaObject = null;
        read(filterInfo.getToning());
    }

    @Override
    public void switchScene() {
        super.switchScene();
        mFilterInfo = null;
        Scene scene = mListener != null ? mListener.getCurrenScene() : null;
        // The scene's first media, or null for a missing or empty scene.
        mMediaObject = scene != null && scene.getAllMedia().size() > 0 ? scene.getAllMedia().get(0) : null;
        read(mMediaObject != null ? mMediaObject.getFilterList() : null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_toning, container, false);
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_adjust);
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mBars[0] = $(R.id.sb_brightness);
        mBars[1] = $(R.id.sb_contrast);
        mBars[2] = $(R.id.sb_saturation);
        for (int i = 0; i < IDS.length; i++) {
            final int index = i;
            mBars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Playback pauses while a bar is dragged.
                    mListener.onVideoPause();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // With a bar max of 100, progress 75 gives 0.5 and progress 50 gives 0.
                    mValues[index] = (seekBar.getProgress() - 50) / 50f;
                    // The value is applied only when the bar is released, not while it moves.
                    apply();
                }
            });
        }
        updateView();
        return mRoot;
    }

    private void read(List<VisualFilterConfig> configs) {
        for (int i = 0; i < IDS.length; i++) {
            // Each value resets to 0, so a filter that is missing reads as neutral; if a filter id
            // appears twice, the last match wins.
            mValues[i] = 0;
            if (configs != null) {
                for (VisualFilterConfig config : configs) {
                    if (config.getId() == IDS[i])
                        mValues[i] = config.getDefaultValue();
                }
            }
        }
        updateView();
    }

    private ArrayList<VisualFilterConfig> toning() {
        ArrayList<VisualFilterConfig> list = new ArrayList<>();
        for (int i = 0; i < IDS.length; i++) {
            // Neutral values are left out, so moving a bar back to the middle removes that filter.
            if (mValues[i] != 0)
                list.add(new VisualFilterConfig(IDS[i]).setDefaultValue(mValues[i]));
        }
        return list;
    }

    private void apply() {
        // In clip mode with no explicit target, the current scene's media becomes the target and
        // stays it.
        if (mMediaObject == null && mFilterInfo == null && mListener.getParamHandler().getEditMode() == 1) {
            Scene scene = mListener.getCurrenScene();
            if (scene != null && scene.getAllMedia().size() > 0)
                mMediaObject = scene.getAllMedia().get(0);
        }
        if (mMediaObject != null) {
            // The media step is saved before the filter list changes.
            mListener.getParamHandler().onSaveMediaStep(getString(R.string.prompt_adjust));
            List<VisualFilterConfig> list = new ArrayList<>();
            if (mMediaObject.getFilterList() != null) {
                for (VisualFilterConfig config : mMediaObject.getFilterList()) {
                    // Filters other than toning are kept; the old toning entries are dropped and
                    // replaced by the new ones.
                    if (!isToning(config))
                        list.add(config);
                }
            }
            list.addAll(toning());
            try {
                mMediaObject.changeFilterList(list);
            } catch (InvalidArgumentException e) {
                // The error is only printed, and the refresh below still runs.
                e.printStackTrace();
            }
            mListener.onRefresh(true);
            return;
        }
        if (mFilterInfo == null) {
            // A new adjustment item starts at the playhead and is capped at 3000 ms or the theme's
            // tail, whichever comes first.
            mFilterInfo = new FilterInfo(new IMediaParamImp(), toning());
            int start = mListener.getCurrentPosition();
            mFilterInfo.setLineTime(start, Math.min(start + 3000,
                    mListener.getDuration() - mListener.getParamHandler().getThemeLast()));
            // mFilterInfo is now set, so later releases update this item instead of adding
            // another.
            mListener.getParamHandler().addFilterInfo(mFilterInfo);
        } else {
            mListener.getParamHandler().onSaveAdjustStep(35);
            mFilterInfo.setToning(toning());
        }
        mListener.onChangeEffectFilter();
    }

    private static boolean isToning(VisualFilterConfig config) {
        for (int id : IDS) {
            if (config.getId() == id)
                return true;
        }
        return false;
    }

    private void updateView() {
        for (int i = 0; i < IDS.length; i++) {
            if (mBars[i] != null)
                mBars[i].setProgress(Math.round(mValues[i] * 50 + 50));
        }
    }

    @Override
    public int onBackPressed() {
        // The targets are cleared, so a later apply with none set adds a new adjustment item
        // (outside clip mode).
        mFilterInfo = null;
        mMediaObject = null;
        mListener.onSure(true);
        return -1;
    }
}
