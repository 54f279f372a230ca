package com.pelvovik.fragment.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.pelvovik.R;

/**
 * Asks what to add to the timeline: a picture, a video or a text picture. The choice goes to the
 * listener, which opens the matching picker.
 */
public class AddMediaFragment extends BaseFragment {

    public interface OnAddMediaListener {
        void onAddImage();

        void onAddVideo();

        void onText();
    }

    private OnAddMediaListener mListener;

    public AddMediaFragment() {
    }

    public static AddMediaFragment newInstance() {
        return new AddMediaFragment();
    }

    public void setListener(OnAddMediaListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_add_media, container, false);
        $(R.id.btn_add_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onAddImage();
            }
        });
        $(R.id.btn_add_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onAddVideo();
            }
        });
        $(R.id.btn_add_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onText();
            }
        });
        return mRoot;
    }
}
