/*
 * Moves clip cuts onto the beats of the background music. The button pauses playback and runs
 * alignToBeats. That method finds beat times in the first usable music track's wave points, then
 * shortens or lengthens every clip but the last so it ends on the nearest reachable beat. If beats
 * were found, the host's onKadian is called; otherwise a toast is shown. Each clip's start is the
 * previous clip's new end, so every change carries forward through the list.
 */
package com.pelvovik.fragment.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.pelvovik.R;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.SoundInfo;
import com.pelvovik.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Beat panel: marking beats cuts the clips on the beats of the music, and the host's onKadian
 * rebuilds the preview and shows the music tracks.
 */
public class KadianFragment extends BaseFragment {

    /**
     * The minimum gap between two beats in ms, and also the shortest clip a beat cut may produce.
     */
    private static final int MIN_BEAT = 300;

    private VideoHandlerListener mListener;

    public KadianFragment() {
    }

    public static KadianFragment newInstance() {
        return new KadianFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (VideoHandlerListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_kadian, container, false);
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_kadian);
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        $(R.id.btn_kadian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onVideoPause();
                if (!alignToBeats()) {
                    onToast(R.string.edit_kadian_none);
                    return;
                }
                mListener.onKadian();
            }
        });
        return mRoot;
    }

    /**
     * The beats are the peaks of the first music track's wave (a probe every 50 ms of the file),
     * at least MIN_BEAT apart. Every clip but the last is then cut to end on the beat nearest its
     * end, as far as its media reaches.
     *
     * @return false when the music has no beat, and nothing changed
     */
    private boolean alignToBeats() {
        List<Integer> beats = new ArrayList<>();
        for (SoundInfo music : mListener.getParamHandler().getMusicInfoList()) {
            ArrayList<Float> wave = music.getWavePoints();
            // Tracks with fewer than three points are skipped, since a peak needs a neighbour on
            // each side. The break below limits detection to the first track that passes this
            // check.
            if (wave == null || wave.size() < 3)
                continue;
            float mean = 0;
            for (float value : wave)
                mean += value / wave.size();
            int last = -MIN_BEAT;
            for (int i = 1; i < wave.size() - 1; i++) {
                // Timeline time of probe i. With start 1000 ms and trimStart 500 ms, probe 10
                // falls at 1000 ms and is rejected for not being after start; probe 20 falls at
                // 1500 ms.
                int at = music.getStart() + i * 50 - music.getTrimStart();
                float value = wave.get(i);
                // A beat must lie above the mean and be a local maximum. Using >= on the left and
                // > on the right picks the last sample of a flat top.
                if (at > music.getStart() && at < music.getEnd() && at - last >= MIN_BEAT && value > mean
                        && value >= wave.get(i - 1) && value > wave.get(i + 1)) {
                    beats.add(at);
                    last = at;
                }
            }
            break;
        }
        if (beats.isEmpty())
            return false;
        mListener.getParamHandler().onSaveMediaStep(getString(R.string.edit_menu_kadian));
        List<Scene> scenes = mListener.getSceneList();
        int start = 0;
        for (int i = 0; i < scenes.size() - 1; i++) {
            MediaObject media = scenes.get(i).getAllMedia().get(0);
            boolean image = Utils.isImage(media);
            // How far the clip can run, in seconds: unlimited for a picture, otherwise the source
            // left after trimStart divided by the speed.
            float max = image ? Float.MAX_VALUE : (media.getIntrinsicDuration() - media.getTrimStart()) / media.getSpeed();
            int end = start + Utils.s2ms(scenes.get(i).getDuration());
            int best = -1;
            for (int beat : beats) {
                // Among beats at least MIN_BEAT after the clip's start and within reach, the one
                // nearest the clip's current end wins. With end at 2000 and beats at 1800 and
                // 2300, the cut goes to 1800.
                if (beat - start >= MIN_BEAT && Utils.ms2s(beat - start) <= max
                        && (best < 0 || Math.abs(beat - end) < Math.abs(best - end)))
                    best = beat;
            }
            if (best >= 0) {
                if (image)
                    media.setIntrinsicDuration(Utils.ms2s(best - start));
                else
                    media.setTimeRange(media.getTrimStart(), media.getTrimStart() + Utils.ms2s(best - start) * media.getSpeed());
                // Without a suitable beat the clip keeps its length, and the next clip starts at
                // the old end.
                end = best;
            }
            start = end;
        }
        return true;
    }

    @Override
    public int onBackPressed() {
        mListener.onSure(false);
        return -1;
    }
}
