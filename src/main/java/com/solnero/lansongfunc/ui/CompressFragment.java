/*
 * Compression screen that shows the source video's bitrate, frame rate, resolution and size, and
 * collects the target resolution, frame rate and bitrate for VideoPresenter. The presenter pushes
 * media info through showMediaInfo, which stores the source frame rate and can lock the resolution
 * tabs. It reads the user's choices back through getExportType and getFrameRate, whose indexes
 * follow the label order built in initViews, so those lists and switches must change together.
 * Bitrate slider moves go straight to the presenter, which answers with size text.
 */
package com.solnero.lansongfunc.ui;

import android.widget.ImageButton;
import android.widget.SeekBar;

import com.solnero.lansongfunc.ls.func.EditFeature;
import com.solnero.lansongfunc.media.bean.MediaItem;
import com.lansosdk.box.LSOExportType;
import com.lansosdk.videoeditor.MediaInfo;
import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.lansosdk.videoeditor.R;
import com.lansosdk.videoeditor.databinding.SdkFragmentCompressBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.video.VideoPresenter;
import app.video.VideoView;
import app.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class CompressFragment extends BaseFuncFragment<SdkFragmentCompressBinding, VideoPresenter> implements VideoView {
    /**
     * Holds the source frame rate truncated to whole frames by showMediaInfo. It is 0 until then,
     * and getFrameRate's original case raises that 0 to 20.
     */
    private int videoFrameRate;

    @Override
    public EditFeature getFuncType() {
        return EditFeature.COMPRESS;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.sdk_page_video_compress);
    }

    @Override
    protected ImageButton getPlayButton() {
        return binding.btnPlay;
    }

    @Override
    protected VideoPresenter createPresenter(MediaItem asset) {
        return new VideoPresenter(this, asset);
    }

    @Override
    protected void initViews(SdkFragmentCompressBinding binding) {
        // Index 0 is the original choice, and indexes 1 to 3 map to the export types in
        // getExportType.
        List<String> labels = new ArrayList<>();
        labels.add(getString(R.string.sdk_original));
        labels.add("540P");
        labels.add("720P");
        labels.add("1080P");
        binding.tabResolution.setData(labels);
        // Uses the same layout: index 0 keeps the source rate, and indexes 1 to 3 map to 20, 24
        // and 30 in getFrameRate.
        List<String> frameRates = new ArrayList<>();
        frameRates.add(getString(R.string.sdk_original));
        frameRates.add( "20");
        frameRates.add("24");
        frameRates.add("30");
        binding.tabFrame.setData(frameRates);
        this.binding.bottomSeekProgress.setMax(1000);
        this.binding.bottomSeekProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek, because the programmatic updates made in setProgress also
                // reach this callback.
                if (fromUser) {
                    presenter.seekByProgress(progress);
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
        });
        this.binding.bitSeekProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Forwards every change, including the one made by setProgress below, unlike the
                // timeline bar.
                presenter.onBitrateChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        // Set after the listener is attached, so the presenter receives this starting value of 70.
        this.binding.bitSeekProgress.setProgress(70);
    }

    @Override
    public LSOExportType getExportType() {
        // Index 0 (the original choice) and any index outside 1 to 3 fall through to TYPE_4K.
        int index = binding.tabResolution.getSelectIndex();
        LSOExportType exportType;
        switch (index) {
            case 1:
                exportType = LSOExportType.TYPE_540P;
                break;
            case 2:
                exportType = LSOExportType.TYPE_720P;
                break;
            case 3:
                exportType = LSOExportType.TYPE_1080P;
                break;
            default:
                exportType = LSOExportType.TYPE_4K;
        }
        return exportType;
    }

    @Override
    public void setFileSizeAndPercent(String size, String percent) {
        binding.tvResultSize.setText(size);
        binding.tvPercent.setText(percent);
    }

    @Override
    public int getFrameRate() {
        // Before showMediaInfo runs, the original choice yields 20; a 25 fps source gives 25, and
        // a 120 fps source gives 60.
        int selectIndex = binding.tabFrame.getSelectIndex();
        int frameRate;
        switch (selectIndex) {
            case 1:
                frameRate = 20;
                break;
            case 2:
                frameRate = 24;
                break;
            case 3:
                frameRate = 30;
                break;
            default:
                // original frame rate, kept between 20 and 60
                frameRate = Math.min(60, Math.max(20, videoFrameRate));
        }
        return frameRate;
    }

    @Override
    public void showLowBitrateWarning() {

    }

    @Override
    public void setProgress(String s, float v) {
        binding.tvStartTime.setText(s);
        // Values of 0 or less leave the bar alone; otherwise a v of 42.5 sets 425 of its 1000
        // steps.
        if (v > 0) {
            binding.bottomSeekProgress.setProgress((int) (v * 10));
        }
    }

    @Override
    public void setDuration(String s, String s1) {
        binding.tvStartTime.setText(s);
        binding.tvTotalTime.setText(s1);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_compress;
    }

    @Override
    public void showMediaInfo(MediaInfo mediaInfo, String sizeText, boolean bitrateCanAdjust, boolean resolution) {
        // Truncates the frame rate, so 29.97 is stored and shown as 29.
        this.videoFrameRate = (int) mediaInfo.vFrameRate;
        // Divides by 1024 twice, so a vBitRate of 4194304 gives 4.0.
        float mbps = mediaInfo.vBitRate / 1024.0f / 1024;
        binding.tvBitRate.setText(TimeFormatter.formatOneDecimal(mbps) + "Mbps");
        binding.tvFrameRate.setText(videoFrameRate + "/s");
        binding.tvResolution.setText(mediaInfo.getWidth() + "x" + mediaInfo.getHeight());
        binding.tvVideoOriginalSize.setText(sizeText);
        // Locks the bitrate slider when the presenter reports that the bitrate can't be adjusted.
        binding.bitSeekProgress.setEnabled(bitrateCanAdjust);
        // When resolution is false, 1080P is selected and the original tab is disabled. Posting
        // defers this to a later pass of the main thread, after the current setup.
        if (!resolution) {
            binding.tabResolution.post(() -> {
                binding.tabResolution.setSelectIndex(3);
                binding.tabResolution.disableTab(0);
            });
        }
    }

    @Override
    public void setSizeText(String text) {
        binding.tvResultBit.setText(text);
    }

    @Override
    public NewLSOEditPlayer getPlayer() {
        return binding.playerView;
    }
}
