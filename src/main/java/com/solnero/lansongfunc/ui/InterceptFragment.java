/*
 * Video trim screen that hosts a TrimPresenter alongside the player, thumbnail strip and tab view,
 * shows the chosen start, end and kept length, and has buttons that step the seek time back or
 * forward by 0.1 seconds. The presenter calls setTrimEdges to say which step directions are
 * allowed. Those flags are cached so that setPlaying can disable both buttons during playback and
 * restore them afterwards. An image cache under the app cache directory is opened in onCreate and
 * released in onDestroy.
 */
package com.solnero.lansongfunc.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.solnero.lansongfunc.ls.func.EditFeature;
import com.solnero.lansongfunc.ls.func.EventReporter;
import com.solnero.lansongfunc.media.bean.MediaItem;
import com.solnero.lansongfunc.view.TabView;
import com.solnero.lansongfunc.view.ThumbnailView;
import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.lansosdk.videoeditor.R;
import com.lansosdk.videoeditor.databinding.SdkFragmentInterceptBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import lib.video.common.media.cache.ImageCacheManager;
import app.trim.TrimPresenter;
import app.trim.TrimView;

import java.io.File;

/**
 * 视频截取界面
 */
public class InterceptFragment extends BaseFuncFragment<SdkFragmentInterceptBinding, TrimPresenter> implements TrimView {

    @Override
    public EditFeature getFuncType() {
        return EditFeature.INTERCEPT;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.sdk_page_video_intercept);
    }

    @Override
    protected ImageButton getPlayButton() {
        return binding.btnPlay;
    }

    @Override
    protected TrimPresenter createPresenter(MediaItem mediaItem) {
        // Subclasses override this to swap in a different presenter while keeping this layout and
        // all its view callbacks.
        return new TrimPresenter(this, mediaItem);
    }

    @Override
    public void close() {
        // Finishes the hosting activity, not just this fragment.
        activity.finish();
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void initViews(SdkFragmentInterceptBinding view) {

        binding.btnBackS.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Offsets are in seconds, as the reported event names show, and the presenter
                // applies them to the current seek time.
                presenter.updateSeekTime(-0.1f);

                EventReporter.reportPageElementEvent("退0.1秒", getFuncType().getLabel(), getFuncType().getFragmentClassName());

                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });
        binding.btnForwardS.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                presenter.updateSeekTime(+0.1f);

                EventReporter.reportPageElementEvent("进0.1秒", getFuncType().getLabel(), getFuncType().getFragmentClassName());

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void setPlaying(final boolean playing) {
        super.setPlaying(playing);
        if (playing) {
            binding.btnBackS.setEnabled(false);
            binding.btnForwardS.setEnabled(false);
        } else {
            binding.btnBackS.setEnabled(backEnabled);
            binding.btnForwardS.setEnabled(forwardEnabled);
        }
    }

    @Override
    public ThumbnailView getThumbnailView() {
        return binding.thumbnailView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_intercept;
    }

    /**
     * Last edge flags from setTrimEdges, kept so that a pause can restore the step buttons.
     */
    private boolean backEnabled;
    private boolean forwardEnabled;

    @Override
    public void setTrimEdges(boolean hasPrevious, boolean hasNext) {
        binding.btnBackS.setEnabled(hasPrevious);
        binding.btnForwardS.setEnabled(hasNext);

        backEnabled = hasPrevious;
        forwardEnabled = hasNext;
    }

    @Override
    public void setSeekEnabled(boolean enabled) {
        // INVISIBLE rather than GONE keeps the adjust controls' space, so the layout does not
        // shift when seeking is turned on or off.
        binding.adjustView.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public TabView getTabView() {
        return binding.tabView;
    }

    @Override
    public void showTrimTimes(String start, String end, String period) {
        binding.tvStartTime.setText(start);
        binding.tvEndTime.setText(end);

        // The kept length is inserted into the sdk_stay_time format string.
        binding.tvResultTime.setText(String.format(getString(R.string.sdk_stay_time), period));
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each instance initialises the shared ImageCacheManager with the image-cache folder, and
        // onDestroy releases it, so the two calls must stay paired.
        ImageCacheManager.getInstance().init(new File(activity.getCacheDir(), "image-cache").getAbsolutePath());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImageCacheManager.getInstance().release();
    }

    @Override
    public NewLSOEditPlayer getPlayer() {
        return binding.playerView;
    }
}
