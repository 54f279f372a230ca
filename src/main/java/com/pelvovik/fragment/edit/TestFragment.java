/*
 * Shows a screen titled with the sound-effects string and reports closing to the host activity
 * through VideoHandlerListener. onAttach stores the host as the listener, so the confirm button
 * and onBackPressed can both call onSure(false) on it later.
 */
package com.pelvovik.fragment.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvovik.R;
import com.pelvovik.listener.VideoHandlerListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

@Deprecated
public class TestFragment extends BaseFragment {
    private VideoHandlerListener mListener;

    public TestFragment() {
    }

    public static TestFragment newInstance() {
        return new TestFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement VideoHandlerListener, or this cast throws
        // ClassCastException when the fragment attaches.
        mListener = (VideoHandlerListener) context;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_alpha, container, false);
        $(R.id.btnSure).setOnClickListener(v -> {
            onSure();
            // The click is reported to analytics only after onSure has run.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_sound_effects);
        return mRoot;
    }

    private void onSure() {
        mListener.onSure(false);
    }

    @Override
    public int onBackPressed() {
        // Back press ends the screen the same way as the confirm button, passing false to the
        // host.
        mListener.onSure(false);
        return -1;
    }

    @Override
    public void switchScene() {

    }
}
