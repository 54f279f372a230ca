/*
 * Video crop screen that wires a seek bar, a row of aspect-ratio buttons, and rotate, flip and
 * reset buttons to an InterceptPresenter built as a CropExportPresenter, and reports each user
 * action to EventReporter. The presenter pushes playback time and range back through showTime and
 * showRange, and reads the CropView and player through the getters. initViews must run before any
 * ratio button or the reset button is handled, because both go through selectCropButton, which
 * walks the viewModes array filled there.
 */
package com.solnero.lansongfunc.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.solnero.lansongfunc.ls.func.EditFeature;
import com.solnero.lansongfunc.ls.func.EventReporter;
import com.solnero.lansongfunc.media.bean.MediaItem;
import com.solnero.lansongfunc.view.CropView;
import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.lansosdk.videoeditor.R;
import com.lansosdk.videoeditor.databinding.SdkFragmentCropBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.crop.CropExportPresenter;
import app.crop.InterceptPresenter;
import app.crop.InterceptView;

/**
 * 视频裁剪界面
 */
public class CropFragment extends BaseFuncFragment<SdkFragmentCropBinding, InterceptPresenter> implements InterceptView {

    @Override
    public EditFeature getFuncType() {
        return EditFeature.CROP;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.sdk_page_video_crop);
    }

    @Override
    protected ImageButton getPlayButton() {
        return binding.btnPlay;
    }

    @Override
    protected InterceptPresenter createPresenter(MediaItem mediaItem) {
        // The export presenter is created for the chosen media item and is given this fragment as
        // its view.
        return new CropExportPresenter(this, mediaItem);
    }

    @Override
    protected void initViews(SdkFragmentCropBinding view) {
        binding.setClick(this);
        // The bar runs from 0 to 1000, and that raw value is what seekToPercent receives; showTime
        // multiplies the presenter's progress by 10 to fit the same range.
        binding.bottomSeekProgress.setMax(1000);
        binding.bottomSeekProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek here, so the setProgress calls made in showTime, which also
                // reach this listener, do not cause a seek back into the player.
                if (fromUser) {
                    presenter.seekToPercent(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Analytics are sent once per drag, when the finger lifts, not on every progress
                // step.
                EventReporter.reportPageElementExpose("拖动控制进度", getFuncType().getLabel(), getFuncType().getFragmentClassName());
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });


        // Every child of viewModeParent is treated as a ratio button, so adding a child to that
        // layout adds it to the selection group.
        viewModes = new View[binding.viewModeParent.getChildCount()];
        for (int i = 0; i < binding.viewModeParent.getChildCount(); i++) {
            viewModes[i] = binding.viewModeParent.getChildAt(i);
            viewModes[i].setOnClickListener(v -> {

                selectCropButton(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            });
        }
        // Marks the free-ratio button as chosen at start; this only sets the selected state and
        // does not call setCropMode.
        binding.btnCropFree.setSelected(true);
    }

    private View[] viewModes;

    /**
     * Makes v the only selected ratio button, maps its id to a CropView aspect ratio, and reports
     * the choice. An id that matches none of the branches leaves the crop mode as it was and
     * reports an empty event name.
     */
    private void selectCropButton(View v) {
        for (View viewMode : viewModes) {
            viewMode.setSelected(v == viewMode);
        }

        String eventName = "";
        final int id = v.getId();
        if (id == R.id.btn_crop_1_1) {
            eventName = "1:1";
            binding.cropView.setCropMode(CropView.AspectRatio.ONE_ONE);
        } else if (id == R.id.btn_crop_3_4) {
            eventName = "3:4";
            binding.cropView.setCropMode(CropView.AspectRatio.THREE_FOUR);
        } else if (id == R.id.btn_crop_4_3) {
            eventName = "4:3";
            binding.cropView.setCropMode(CropView.AspectRatio.FORE_THREE);
        } else if (id == R.id.btn_crop_4_5) {
            eventName = "4:5";
            binding.cropView.setCropMode(CropView.AspectRatio.FORE_FIVE);
        } else if (id == R.id.btn_crop_6_7) {
            eventName = "6:7";
            binding.cropView.setCropMode(CropView.AspectRatio.SIX_SEVEN);
        } else if (id == R.id.btn_crop_9_16) {
            eventName = "9:16";
            binding.cropView.setCropMode(CropView.AspectRatio.NINE_SIXTEEN);
        } else if (id == R.id.btn_crop_16_9) {
            eventName = "16:9";
            binding.cropView.setCropMode(CropView.AspectRatio.SIXTEEN_NINE);
        } else if (id == R.id.btn_crop_free) {
            eventName = "自由";
            binding.cropView.setCropMode(CropView.AspectRatio.FREE);
        } else if (id == R.id.btn_crop_original) {
            eventName = "原比例";
            binding.cropView.setCropMode(CropView.AspectRatio.ORIGINAL);
        }

        EventReporter.reportPageElementEvent(eventName, getFuncType().getLabel(), getFuncType().getFragmentClassName());
    }

    @Override
    public void showTime(String playTime, float progress) {
        Log.d(TAG, "updateProgress() called with: playTime = [" + playTime + "], progress = [" + progress + "]");
        binding.tvStartTime.setText(playTime);
        // A progress of 0 or below leaves the bar where it is; otherwise 42.5, for example,
        // becomes 425 on the 0–1000 bar.
        if (progress > 0) {
            binding.bottomSeekProgress.setProgress((int) (progress * 10));
        }
    }

    @Override
    public void showRange(String newStart, String newEnd) {
        // The start label shows the range start until the next showTime call overwrites it with
        // the play time.
        binding.tvStartTime.setText(newStart);
        binding.tvTotalTime.setText(newEnd);
    }

    @Override
    public CropView getCropView() {
        return binding.cropView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_crop;
    }

    @Override
    public NewLSOEditPlayer getPlayer() {
        return binding.playerView;
    }

    @Override
    public void onViewClick(View v) {

        final int id = v.getId();
        if (id == R.id.btn_rotate) {

            presenter.rotate90();

            EventReporter.reportPageElementEvent("旋转", getFuncType().getLabel(), getFuncType().getFragmentClassName());
        } else if (id == R.id.btn_rotate_horizontal) {

            presenter.flipHorizontal();

            EventReporter.reportPageElementEvent("水平翻转", getFuncType().getLabel(), getFuncType().getFragmentClassName());
        } else if (id == R.id.btn_rotate_vertical) {

            presenter.flipVertical();

            EventReporter.reportPageElementEvent("垂直翻转", getFuncType().getLabel(), getFuncType().getFragmentClassName());

        } else if (id == R.id.btn_reset) {

            // Resetting first returns to the free ratio, which also sends a "自由" event before the
            // "重置" event below.
            selectCropButton(binding.btnCropFree);
            // The crop reset is posted to run 150 ms later on the UI thread, so it runs after the
            // free mode set just above.
            binding.cropView.postDelayed(() -> presenter.resetCrop(), 150);

            EventReporter.reportPageElementEvent("重置", getFuncType().getLabel(), getFuncType().getFragmentClassName());
        }
    }
}
