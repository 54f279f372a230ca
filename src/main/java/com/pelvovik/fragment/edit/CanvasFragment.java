/*
 * Edits what lies behind the scene's media in three modes, and setMode switches between them by
 * showing just one control: a row of colour swatches, a picture-picker button or a blur slider. A
 * colour goes to the param handler and to every scene at once. A picture or a blur changes only
 * the scene held in mScene, which onAttach and switchScene fetch from the host. Each change saves
 * a media step first, records the blur strength in the scene's ExtSceneParam tag (-1 for none) so
 * updateView can restore the slider, and then asks the host to refresh.
 */
package com.pelvovik.fragment.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.FilterType;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.pelvovik.R;
import com.pelvovik.activity.EditActivity;
import com.pelvovik.activity.SelectMediaActivity;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.ExtSceneParam;

import java.util.ArrayList;

/**
 * The canvas behind the current scene's media. Mode 0: a colour for every scene. Mode 1: a
 * picture picked under request 602 behind the current scene. Mode 2: the scene's own media,
 * blurred 0–100 (0 = off), behind it; the strength is kept in the scene's ExtSceneParam tag.
 */
public class CanvasFragment extends BaseFragment {

    /**
     * Nine swatches, added in this order to ll_colors by onCreateView.
     */
    private static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.parseColor("#FF7F7F7F"),
            Color.parseColor("#FFE53935"), Color.parseColor("#FFFB8C00"), Color.parseColor("#FFFDD835"),
            Color.parseColor("#FF43A047"), Color.parseColor("#FF1E88E5"), Color.parseColor("#FF8E24AA")};

    private VideoHandlerListener mListener;
    private int mMode;
    private Scene mScene;

    public CanvasFragment() {
    }

    public static CanvasFragment newInstance() {
        return new CanvasFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (VideoHandlerListener) context;
        // This may be null. onBlur and onActivityResult then do nothing until switchScene supplies
        // a scene.
        mScene = mListener.getCurrenScene();
    }

    /**
     * @param mode 0 colour, 1 picture, 2 blur
     */
    public void setMode(int mode) {
        mMode = mode;
        updateView();
    }

    @Override
    public void switchScene() {
        super.switchScene();
        mScene = mListener != null ? mListener.getCurrenScene() : null;
        updateView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_canvas, container, false);
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_canvas);
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        LinearLayout llColors = $(R.id.ll_colors);
        // Swatches are 36 dp squares. At density 3 that is 108 px, with a 27 px left margin and 13
        // px above and below, since the division is by integers.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        int margin = size / 4;
        // color is final, so each click listener captures its own swatch's value.
        for (final int color : COLORS) {
            View item = new View(mContext);
            item.setBackgroundColor(color);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onColor(color);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, margin / 2, 0, margin / 2);
            llColors.addView(item, lp);
        }
        $(R.id.btn_pick_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectMediaActivity.addMedia(mContext, 2, -1, 602);
            }
        });
        ((SeekBar) $(R.id.sb_blur)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mListener.onVideoPause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Applied on release only; progress 60 gives 0.6.
                onBlur(seekBar.getProgress() / 100f);
            }
        });
        updateView();
        return mRoot;
    }

    private void onColor(int color) {
        mListener.getParamHandler().onSaveMediaStep(getString(R.string.prompt_adjust));
        mListener.getParamHandler().setBgColor(color);
        // A colour replaces the background of every scene, including scenes with a picture or a
        // blurred background. It sets each blur tag to -1, so the slider later reads 0.
        for (Scene scene : mListener.getSceneList()) {
            scene.setBackground(color);
            setBlur(scene, -1);
        }
        mListener.onRefresh(true);
    }

    private void onBlur(float blur) {
        if (mScene == null || mScene.getAllMedia().size() == 0)
            return;
        mListener.getParamHandler().onSaveMediaStep(getString(R.string.prompt_adjust));
        // Progress 0 turns blur off by restoring the colour last stored in the param handler.
        if (blur <= 0) {
            mScene.setBackground(mListener.getParamHandler().getBgColor());
            setBlur(mScene, -1);
        } else {
            MediaObject main = mScene.getAllMedia().get(0);
            // The background is built from the scene's first media, with the Gaussian blur filter
            // set to the chosen strength, so the scene shows its own content, blurred, behind
            // itself.
            MediaObject background = new MediaObject(main);
            background.setBackgroundFilterType(FilterType.FILTER_ID_GAUSSIAN_BLUR, blur);
            mScene.setBackground(background);
            setBlur(mScene, blur);
        }
        mListener.onRefresh(true);
    }

    private static void setBlur(Scene scene, float blur) {
        Object tag = scene.getTag();
        // Any other object already in the tag is replaced by a fresh ExtSceneParam. An existing
        // ExtSceneParam is updated in place, so its other values stay.
        ExtSceneParam param = tag instanceof ExtSceneParam ? (ExtSceneParam) tag : new ExtSceneParam();
        param.setBgBlur(blur);
        scene.setTag(param);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests, cancellations and a missing scene are all ignored.
        if (requestCode != 602 || resultCode != Activity.RESULT_OK || data == null || mScene == null)
            return;
        ArrayList<Scene> scenes = data.getParcelableArrayListExtra(EditActivity.INTENT_EXTRA_SCENE);
        if (scenes == null || scenes.size() == 0 || scenes.get(0).getAllMedia().size() == 0)
            return;
        try {
            // Only the path of the first picked media is used. If the constructor throws, nothing
            // is saved or changed, because the step is saved after it.
            MediaObject picture = new MediaObject(scenes.get(0).getAllMedia().get(0).getMediaPath());
            mListener.getParamHandler().onSaveMediaStep(getString(R.string.prompt_adjust));
            mScene.setBackground(picture);
            // -1 marks the scene as not blurred, so switching to blur mode shows 0.
            setBlur(mScene, -1);
            mListener.onRefresh(true);
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
    }

    private void updateView() {
        if (mRoot == null)
            return;
        $(R.id.ll_colors).setVisibility(mMode == 0 ? View.VISIBLE : View.GONE);
        $(R.id.btn_pick_image).setVisibility(mMode == 1 ? View.VISIBLE : View.GONE);
        SeekBar sbBlur = $(R.id.sb_blur);
        sbBlur.setVisibility(mMode == 2 ? View.VISIBLE : View.GONE);
        // -1, or any value of 0 or below, shows as 0; 0.42 shows as 42.
        float blur = -1;
        if (mScene != null && mScene.getTag() instanceof ExtSceneParam)
            blur = ((ExtSceneParam) mScene.getTag()).getBgBlur();
        sbBlur.setProgress(blur > 0 ? Math.round(blur * 100) : 0);
    }

    @Override
    public int onBackPressed() {
        mListener.onSure(true);
        return -1;
    }
}
