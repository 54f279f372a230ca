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

/**
 * Beat panel: marking beats switches the timeline to the music tracks (the host's onKadian), where
 * the clips can be lined up with them.
 */
public class KadianFragment extends BaseFragment {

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
                mListener.onKadian();
            }
        });
        return mRoot;
    }

    @Override
    public int onBackPressed() {
        mListener.onSure(false);
        return -1;
    }
}
