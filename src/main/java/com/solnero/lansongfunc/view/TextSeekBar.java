/*
 * Shows a seek bar with a text label that follows the thumb and displays the raw progress.
 * Listeners and getConvertProgress instead receive the progress rescaled to convertMax. Track
 * geometry is captured on the first layout. After that, every layout and progress change moves the
 * label to tipsOffset + trackWidth × progress / 100, centred on that point.
 */
package com.solnero.lansongfunc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lansosdk.videoeditor.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TextSeekBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    private TextView tipsText;
    private SeekBar seekBar;
    private View tipsParent;
    private OnProgressChangedListener progressListener;
    /**
     * Pixel length of the usable track, which is tipsParent's width minus tipsOffset at each end;
     * it stays 0 until the first layout.
     */
    private float trackWidth;
    private int tipsWidth;
    private int tipsOffset;

    private int convertMax;// 转换后最大进度条进度值
    
    public TextSeekBar(Context context) {
        super(context);
        init(context);
    }
    
    public TextSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_text_seekbar, this);
        tipsText = findViewById(R.id.tv_tips);
        seekBar = findViewById(R.id.seekbar);
        tipsParent = findViewById(R.id.view_tips_parent);

        seekBar.setOnSeekBarChangeListener(this);
        // The change listener is already attached, so this initial value can pass through
        // onProgressChanged before any layout, while trackWidth is still 0.
        seekBar.setProgress(45);
        tipsOffset = getResources().getDimensionPixelOffset(R.dimen.q45);
        setOrientation(LinearLayout.VERTICAL);
        // Until setConvertMax is called, the converted scale uses the seek bar's own max.
        convertMax = seekBar.getMax();
    }

    private float toConvertValue(int progress) {
        // Treats progress as a percentage of convertMax: convertMax 200 with progress 45 gives
        // 90.0.
        return convertMax * progress / 100f;
    }

    public void setConvertMax(int convertMax) {
        this.convertMax = convertMax;
    }

    private void updateTipsPosition(int progress){
        // For example, tipsOffset 20, trackWidth 400, progress 45 and tipsWidth 40 give left = 20
        // + 180 − 20 = 180.
        int left = (int) (tipsOffset + trackWidth * progress/100) - tipsWidth/2;
        tipsText.setText(String.valueOf(progress));
        tipsText.layout(left, tipsText.getTop(), left + tipsWidth, tipsText.getBottom());
    }

    public float getConvertProgress() {
        return toConvertValue(seekBar.getProgress());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Track width is computed on the first layout, while trackWidth is still 0; the tip is
        // placed back over the thumb on every layout.
        if (trackWidth == 0) {
            trackWidth = tipsParent.getMeasuredWidth() - 2*tipsOffset;
            tipsWidth = tipsText.getMeasuredWidth();
            updateTipsPosition(seekBar.getProgress());
        }
        // This runs after every layout because super.onLayout puts the label back at its position
        // from the XML layout.
        tipsWidth = tipsText.getMeasuredWidth();
        int left = (int) (tipsOffset + trackWidth * seekBar.getProgress()/100) - tipsWidth/2;
        tipsText.layout(left, tipsText.getTop(), left + tipsWidth, tipsText.getBottom());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        updateTipsPosition( progress);
        if (progressListener != null) {
            // Listeners get the converted value, not the raw progress the label shows.
            progressListener.onValueChanged(toConvertValue(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        progressListener = listener;
    }

    public interface OnProgressChangedListener {
        void onValueChanged(float convertProgress);
    }
}
