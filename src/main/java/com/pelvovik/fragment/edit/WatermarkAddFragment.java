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
import com.pelvovik.utils.Utils;

import java.util.ArrayList;

/**
 * The user's own watermark: a picture picked under request 600 (614 replaces it) shown over the
 * whole video in the top-right corner at a fifth of the frame's width.
 */
public class WatermarkAddFragment extends BaseFragment {

    private VideoHandlerListener mListener;

    public WatermarkAddFragment() {
    }

    public static WatermarkAddFragment newInstance() {
        return new WatermarkAddFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (VideoHandlerListener) context;
    }

    /**
     * Shows the panel for the watermark the work has now.
     */
    public void init() {
        updateView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_watermark_add, container, false);
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_watermark_add);
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        $(R.id.btn_pick_watermark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onVideoPause();
                SelectMediaActivity.addMedia(mContext, 2, -1,
                        mListener.getParamHandler().getWatermark() == null ? 600 : 614);
            }
        });
        $(R.id.btn_delete_watermark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollageInfo watermark = mListener.getParamHandler().getWatermark();
                if (watermark != null) {
                    mListener.getParamHandler().onSaveStep(getString(R.string.prompt_delete), 10);
                    mListener.getParamHandler().setWatermark(null);
                    mListener.onRefresh(true);
                    updateView();
                }
            }
        });
        updateView();
        return mRoot;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode != 600 && requestCode != 614) || resultCode != Activity.RESULT_OK || data == null)
            return;
        ArrayList<Scene> scenes = data.getParcelableArrayListExtra(EditActivity.INTENT_EXTRA_SCENE);
        if (scenes == null || scenes.size() == 0 || scenes.get(0).getAllMedia().size() == 0)
            return;
        MediaObject media = scenes.get(0).getAllMedia().get(0);
        // Shares of the frame's width and height: the picture keeps its proportions in the frame's
        // pixels (width / height of the preview).
        float width = 0.2f;
        float height = media.getWidth() > 0 ? width * media.getHeight() / media.getWidth() * mListener.getEditor().getPreviewAspectRatio() : width;
        media.setShowRectF(new RectF(0.95f - width, 0.05f, 0.95f, 0.05f + height));
        media.setTimelineRange(0, Utils.ms2s(mListener.getDuration()));
        mListener.getParamHandler().onSaveStep(getString(requestCode == 600 ? R.string.prompt_add : R.string.prompt_adjust), 10);
        mListener.getParamHandler().setWatermark(new CollageInfo(media, null, null));
        mListener.onRefresh(true);
        updateView();
    }

    private void updateView() {
        if (mRoot != null && mListener != null)
            $(R.id.btn_delete_watermark).setVisibility(
                    mListener.getParamHandler().getWatermark() != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public int onBackPressed() {
        mListener.getParamHandler().setEditMode(0);
        mListener.onSure(false);
        return -1;
    }
}
