/*
 * Lets the user pick media and adds each one as a picture-in-picture collage starting at the
 * current playhead. The add button pauses playback and opens the picker. When the result arrives
 * in onActivityResult, each media gets a timeline range clipped to the usable end and a frame of
 * 0.25 to 0.75 on both axes, and is added with its own saved step. The host refreshes once after
 * all of them.
 */
package com.pelvovik.fragment.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.pelvovik.R;
import com.pelvovik.activity.EditActivity;
import com.pelvovik.activity.SelectMediaActivity;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.CollageInfo;
import com.pelvovik.ui.DragBorderLineView;
import com.pelvovik.utils.Utils;

import java.util.ArrayList;

/**
 * Adds picture-in-picture media: the media picked under request 609 are laid from the playhead,
 * each at half the frame's size in the middle, for its own length (pictures 3 s), clipped to the
 * end of the video. The border-line view is hidden while the panel is shown.
 */
public class CollageFragment extends BaseFragment {

    /**
     * Seconds given to still pictures, which have no length of their own.
     */
    private static final float IMAGE_DURATION = 3f;

    private VideoHandlerListener mListener;
    private DragBorderLineView mDragBorderLineView;

    public CollageFragment() {
    }

    public static CollageFragment newInstance() {
        return new CollageFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (VideoHandlerListener) context;
    }

    public void setDragBorderLineView(DragBorderLineView dragBorderLineView) {
        mDragBorderLineView = dragBorderLineView;
        // The border-line view is hidden as soon as it is handed over, and nothing in this panel
        // shows it again.
        if (mDragBorderLineView != null)
            mDragBorderLineView.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_collage, container, false);
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_pip);
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        $(R.id.btn_add_pip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onVideoPause();
                SelectMediaActivity.addMedia(mContext, 0, -1, 609);
            }
        });
        return mRoot;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 609 || resultCode != Activity.RESULT_OK || data == null)
            return;
        ArrayList<Scene> scenes = data.getParcelableArrayListExtra(EditActivity.INTENT_EXTRA_SCENE);
        if (scenes == null)
            return;
        float start = Utils.ms2s(mListener.getCurrentPosition());
        // The end of the usable timeline in seconds: the total length less the theme's tail, which
        // collages must not overlap.
        float videoEnd = Utils.ms2s(mListener.getDuration() - mListener.getParamHandler().getThemeLast());
        // A playhead at or past that end leaves no room, so nothing is added.
        if (start >= videoEnd)
            return;
        for (Scene scene : scenes) {
            for (MediaObject media : scene.getAllMedia()) {
                float duration = Utils.isImage(media) ? IMAGE_DURATION : media.getDuration();
                // With start at 4 s and videoEnd at 10 s, a picture gets 4–7 s and an 8 s video
                // gets 4–10 s.
                media.setTimelineRange(start, Math.min(videoEnd, start + duration));
                media.setShowRectF(new RectF(0.25f, 0.25f, 0.75f, 0.75f));
                // A step is saved before each media is added, so each collage added here has its
                // own step.
                mListener.getParamHandler().onSaveStep(getString(R.string.prompt_add), 5);
                mListener.getParamHandler().addCollage(new CollageInfo(media, null, null));
            }
        }
        mListener.onRefresh(true);
    }

    @Override
    public int onBackPressed() {
        mListener.onSure(true);
        return -1;
    }
}
