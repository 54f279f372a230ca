/*
 * Lets the user draw on a shared PaintView over the video. On confirm it saves the drawing to a
 * temporary PNG and adds it as a graffiti item that starts at the playhead and lasts up to three
 * seconds. The PaintView comes from setPaintView or, failing that, from the host's paint_view.
 * initView wires undo, opacity, stroke width and colour controls to it, and init clears and
 * enables it each time the panel is shown. The host supplies the position, duration, editor and
 * parameter store, and onSure tells it whether something was added.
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

import com.pelvovik.R;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.GraffitiInfo;
import com.pelvovik.ui.ColorDragScrollView;
import com.pelvovik.ui.ColorPicker;
import com.pelvovik.ui.PaintView;
import com.pelvovik.utils.PathUtils;

public class DoodleFragment extends BaseFragment {

    /**
     * Stroke width maps linearly to seek bar progress 0..100. For example, progress 40 gives width
     * 10.
     */
    private final float MAX_STROKE_WIDTH = 25f;
    private PaintView mPaintView;
    private TextView mTvAlpha;
    private GraffitiInfo mGraffitiInfo;
    private VideoHandlerListener mListener;
    private ColorDragScrollView mColorScrollView;

    /**
     * An empty canvas is hidden and the panel closes with false. If the host refuses an item at
     * the playhead, the method returns with the canvas still shown and drawable.
     */
    private void addDoodle() {
        if (mPaintView.isEmpty()) {
            mPaintView.setVisibility(View.GONE);
            mListener.onSure(false);
            return;
        }
        int currentPosition = mListener.getCurrentPosition();
        if(!mListener.isCanAdd(currentPosition))
            return;
        int maxDuration = mListener.getDuration();
        maxDuration -= mListener.getParamHandler().getThemeLast();
        // This is the end time, 3000 ms after the playhead, capped at the total length minus the
        // theme tail. For example, position 5000, length 7000 and theme 1000 give min(8000, 6000)
        // = 6000.
        int duration = Math.min(currentPosition + 3000, maxDuration);
        mGraffitiInfo = new GraffitiInfo(currentPosition, duration);

        String path = PathUtils.getTempFileNameForSdcard("temp_graffiti_", "png");
        // The image must be saved before clear, or the file would be blank.
        mPaintView.save(path);
        mPaintView.setCanDraw(false);
        mPaintView.setVisibility(View.GONE);
        mPaintView.clear();

        // The path and end time are set before createObject, which builds the object from them.
        mGraffitiInfo.setTimelineTo(duration);
        mGraffitiInfo.setPath(path);
        mGraffitiInfo.createObject();

        // The item is sent to the editor and also recorded in the parameter store.
        mListener.getEditorVideo().updateSubtitleObject(mGraffitiInfo.getLiteObject());
        mListener.getParamHandler().addGraffiti(mGraffitiInfo);
        mListener.onSure(true);
    }

    private void init() {
        mPaintView.clear();
        mPaintView.setVisibility(View.VISIBLE);
        mPaintView.setCanDraw(true);
    }

    private void initView() {
        $(R.id.ivColorDefault).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPaintView.revoke();
            }
        });

        mTvAlpha = (TextView) $(R.id.tvColorAlphaPercent);
        SeekBar seekBar = (SeekBar) $(R.id.sbSubtitleColorAlpha);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setAlpha(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Progress is set and then applied directly, so the label and opacity start at 10.
        seekBar.setProgress(10);
        setAlpha(10);

        SeekBar sbStrokeWidth = (SeekBar) $(R.id.sbStrokeWdith);
        // The bar starts at the view's current width. For example, width 5 gives progress 20.
        sbStrokeWidth.setProgress((int) (mPaintView.getStrokeWidth() * 100 / MAX_STROKE_WIDTH));
        sbStrokeWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mPaintView != null)
                    mPaintView.setStrokeWidth((int) (progress * MAX_STROKE_WIDTH / 100));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mColorScrollView = (ColorDragScrollView) $(R.id.scrollColorPicker);

        mColorScrollView.setColorChangedListener(new ColorPicker.IColorListener() {
            @Override
            public void getColor(int color, int position) {
                mPaintView.setPaintColor(color);
            }
        });
        mPaintView.setPaintColor(mColorScrollView.getColor());
    }

    public static DoodleFragment newInstance() {
        return new DoodleFragment();
    }

    /**
     * Progress is transparency, so 0 gives alpha 1.0 and 100 gives alpha 0. Nothing changes until
     * both views exist.
     */
    private void setAlpha(int progress) {
        String text = progress + "%";
        if (mTvAlpha != null && mPaintView != null) {
            mTvAlpha.setText(text);
            mPaintView.setAlpha(1.0f - (progress / 100.0f));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (VideoHandlerListener) context;
    }

    @Override
    public int onBackPressed() {
        // Without a host listener, closing saves nothing.
        if (mListener != null)
            addDoodle();
        return -1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_doodle, container, false);
        // A panel the system recreates gets no setPaintView; it draws on the same shared view.
        if (mPaintView == null)
            mPaintView = (PaintView) getActivity().findViewById(R.id.paint_view);

        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_doodle);
        initView();
        init();
        return mRoot;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the panel is shown it starts with a fresh, empty, drawable canvas.
        if (!hidden) {
            init();
        }
    }

    /**
     * The paint view to draw on; without this call onCreateView takes the host's paint_view.
     */
    public void setPaintView(PaintView paintView) {
        this.mPaintView = paintView;
        // Once the controls exist, the new view takes the picker's colour. Before that, initView
        // applies the colour.
        if (mColorScrollView != null)
            mPaintView.setPaintColor(mColorScrollView.getColor());
    }
}
