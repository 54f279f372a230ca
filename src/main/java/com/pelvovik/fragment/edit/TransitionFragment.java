/*
 * Sets the transition between the current scene and the next one. setMax gives the longest
 * duration the scenes allow and the current transition, onCreateView builds one label per TYPES
 * entry plus a duration bar, and each tap or bar release calls apply. apply builds a list with one
 * transition per scene, copying each scene's own transition except at the current index, and
 * passes it to the host's onTransition. updateView highlights the chosen type and moves the bar to
 * the current duration.
 */
package com.pelvovik.fragment.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alvaza.models.Scene;
import com.alvaza.models.Transition;
import com.alvaza.models.TransitionType;
import com.pelvovik.R;
import com.pelvovik.listener.VideoHandlerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The transition after the current scene: none or one of the built-in kinds, lasting from 0.1 s
 * up to the most the two scenes allow (setMax). The choice replaces that scene's transition and
 * keeps every other one.
 */
public class TransitionFragment extends BaseFragment {

    /**
     * Keys for the URLs stored by newInstance.
     */
    private static final String ARG_TRANSITION_URL = "transition_url";
    private static final String ARG_TYPE_URL = "type_url";
    /**
     * The duration, in seconds, at the bar's left end; it is also the floor for mMax.
     */
    private static final float MIN_DURATION = 0.1f;
    private static final float DEFAULT_DURATION = 1f;
    /**
     * Parallel to NAMES: label i is built for TYPES[i], and updateView depends on child i matching
     * TYPES[i].
     */
    private static final TransitionType[] TYPES = {TransitionType.TRANSITION_NULL,
            TransitionType.TRANSITION_BLINK_BLACK, TransitionType.TRANSITION_BLINK_WHITE,
            TransitionType.TRANSITION_OVERLAP};
    private static final int[] NAMES = {R.string.edit_transition_none, R.string.edit_transition_black,
            R.string.edit_transition_white, R.string.edit_transition_overlap};

    private VideoHandlerListener mListener;
    /**
     * Longest duration in seconds, at the bar's right end.
     */
    private float mMax = DEFAULT_DURATION;
    private TransitionType mType = TransitionType.TRANSITION_NULL;
    private float mDuration = DEFAULT_DURATION;
    private LinearLayout mLlTransitions;
    private SeekBar mSbDuration;

    public TransitionFragment() {
    }

    public static TransitionFragment newInstance(String transitionUrl, String typeUrl) {
        TransitionFragment fragment = new TransitionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TRANSITION_URL, transitionUrl);
        bundle.putString(ARG_TYPE_URL, typeUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (VideoHandlerListener) context;
    }

    /**
     * @param max        the longest transition the two scenes allow, s
     * @param transition the scene's transition now, or null
     */
    public void setMax(float max, Transition transition) {
        // A limit shorter than the floor is raised to it, so 0.05 becomes 0.1.
        mMax = Math.max(MIN_DURATION, max);
        if (transition != null && transition.getType() != null) {
            mType = transition.getType();
            // A stored duration of 0 or less falls back to 1 s, and the result is then capped, so
            // with max 0.6 it becomes 0.6.
            mDuration = Math.min(mMax, transition.getDuration() > 0 ? transition.getDuration() : DEFAULT_DURATION);
        } else {
            mType = TransitionType.TRANSITION_NULL;
            mDuration = Math.min(mMax, DEFAULT_DURATION);
        }
        updateView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_transition, container, false);
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_transition);
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mLlTransitions = $(R.id.ll_transitions);
        // 12 dp turned into pixels.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < TYPES.length; i++) {
            TextView item = new TextView(mContext);
            item.setText(NAMES[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, 0, padding, 0);
            final TransitionType type = TYPES[i];
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap applies at once; choosing none removes the transition.
                    mType = type;
                    apply();
                }
            });
            mLlTransitions.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mSbDuration = $(R.id.sb_duration);
        mSbDuration.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mListener.onVideoPause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // With a bar max of 100, mMax 2.1 and progress 50, the duration is 0.1 + 2.0 * 0.5
                // = 1.1 s.
                mDuration = MIN_DURATION + (mMax - MIN_DURATION) * seekBar.getProgress() / seekBar.getMax();
                // With no type chosen only the duration is kept, and it is used when a type is
                // tapped later.
                if (mType != TransitionType.TRANSITION_NULL)
                    apply();
            }
        });
        updateView();
        return mRoot;
    }

    private void apply() {
        int index = mListener.getCurrentIndex();
        List<Scene> scenes = mListener.getSceneList();
        // The last scene has no following scene, so the index must be below size - 1.
        if (scenes == null || index < 0 || index >= scenes.size() - 1)
            return;
        ArrayList<Transition> transitions = new ArrayList<>();
        for (int i = 0; i < scenes.size(); i++) {
            if (i == index) {
                // None is stored as null, not as a TRANSITION_NULL object.
                transitions.add(mType == TransitionType.TRANSITION_NULL ? null
                        : new Transition(mType).setDuration(mDuration));
            } else {
                transitions.add(scenes.get(i).getTransition());
            }
        }
        mListener.onTransition(transitions);
        updateView();
    }

    private void updateView() {
        if (mLlTransitions == null)
            return;
        for (int i = 0; i < mLlTransitions.getChildCount(); i++) {
            TextView item = (TextView) mLlTransitions.getChildAt(i);
            item.setTextColor(ContextCompat.getColor(mContext, TYPES[i] == mType ? R.color.main_orange : R.color.white));
        }
        // The inverse mapping: 1.1 s with mMax 2.1 gives 50 out of 100. The 0.001 floor avoids
        // dividing by zero when mMax equals MIN_DURATION.
        mSbDuration.setProgress(Math.round((mDuration - MIN_DURATION) / Math.max(0.001f, mMax - MIN_DURATION)
                * mSbDuration.getMax()));
    }

    @Override
    public int onBackPressed() {
        // The type and duration are left as they are; the next setMax replaces them.
        mListener.onSure(false);
        return -1;
    }
}
