/*
 * Shared base for editing screens: stores the "extra" bundle from the arguments, checks the "data"
 * asset in initBinding, and creates the subclass presenter; once that presenter initializes, it
 * wires the play button and calls initViews. Any failed check shows a toast and finishes the
 * activity. A common title bar offers back and export. Export hands this fragment to the
 * FunctionHandler, which later calls onExportTypeSelected to start the presenter's export and
 * onExportFinished to report the result. Lifecycle callbacks pause, resume and release the
 * presenter, and the time spent on the screen is reported on destroy.
 */
package com.solnero.lansongfunc.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnero.lansongfunc.common.base.BetterDbFragment;
import com.solnero.lansongfunc.ls.func.EditFeature;
import com.solnero.lansongfunc.ls.func.EventReporter;
import com.solnero.lansongfunc.ls.func.ExportCallback;
import com.solnero.lansongfunc.ls.func.FunctionHandler;
import com.solnero.lansongfunc.ls.func.TaskResult;
import com.solnero.lansongfunc.media.bean.MediaItem;
import com.lansosdk.box.LSOExportType;
import com.lansosdk.videoeditor.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.base.ExportPresenter;
import app.base.ExportView;
import app.util.EditorConfig;

import java.io.File;

public abstract class BaseFuncFragment<DB extends ViewDataBinding, P extends ExportPresenter> extends BetterDbFragment<DB> implements ExportView, ExportCallback {
    /**
     * Receives enter, time-on-screen, export-start and export-finish calls, most of them carrying
     * getFuncType and extraBundle.
     */
    protected FunctionHandler reporter = EditorConfig.getExportListener();
    /**
     * Stays null until initBinding creates it, which is why the lifecycle methods check for null.
     */
    protected P presenter;
    protected Bundle extraBundle;
    /**
     * Subclasses post delayed work here, and onDestroy clears every pending callback so that none
     * runs after the screen is gone.
     */
    protected Handler handler = new Handler();
    /**
     * Set in onCreate, and onDestroy reports the elapsed milliseconds; for example, created at
     * 1000 and destroyed at 61000 gives 60000.
     */
    private long createTime;

    private void showInvalidAsset() {
        showToast(getString(R.string.sdk_invalid_asset));
        close();
    }

    @Override
    public void close() {
        activity.finish();
    }

    public abstract EditFeature getFuncType();

    protected String getExportText() {
        return getString(R.string.sdk_export);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setPlaying(boolean playing) {
        getPlayButton().setImageResource(playing ? R.mipmap.sdk_icon_pause : R.mipmap.sdk_icon_play);
    }

    @Override
    public void onExportTypeSelected(LSOExportType type) {
        presenter.startExport(type);
    }

    @Override
    public void onExportFinished(String path, TaskResult result, long cost) {
        reporter.onFinished(activity, getFuncType(), result, path, cost, extraBundle);
    }

    @Override
    public void showMessage(int resId) {
        Toast.makeText(activity, resId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createTime = System.currentTimeMillis();
        reporter.onEnter(activity, getFuncType(), extraBundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
        reporter.onProgress(getFuncType(), System.currentTimeMillis() - createTime, extraBundle);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.pauseIfPlaying();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.registerResumeHandler();
        }
    }

    @Override
    protected View createLayoutContent(LayoutInflater inflater, FrameLayout container) {
        // With a non-null root, inflate attaches the title layout to the container and returns the
        // container, so the lookups below search it.
        View layout = inflater.inflate(R.layout.sdk_common_title, container);
        ((TextView) layout.findViewById(R.id.tv_title)).setText(getTitleText());
        TextView export = layout.findViewById(R.id.btn_export);
        export.setText(getExportText());
        BaseFuncFragment fragment = this;
        // Export pauses playback first and then passes this fragment to the reporter as its
        // ExportCallback; the chosen type comes back through onExportTypeSelected.
        export.setOnClickListener(v -> {
            EventReporter.reportPageElementEvent("导出",getFuncType().getLabel(),getFuncType().getFragmentClassName());
            presenter.pauseIfPlaying();
            reporter.start2(activity, getFuncType(), fragment, extraBundle);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        layout.findViewById(R.id.btn_back).setOnClickListener(v -> {
            EventReporter.reportPageElementEvent("返回",getFuncType().getLabel(),getFuncType().getFragmentClassName());
            activity.onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return layout;
    }

    @Override
    protected void handleArguments(@NonNull Bundle args) {
        super.handleArguments(args);
        // A missing "extra" entry leaves extraBundle null, and it is passed on to the reporter as
        // is.
        extraBundle = args.getParcelable("extra");
    }

    @Override
    protected boolean interceptBackPress() {
        // Whether back is intercepted is left to the reporter's canStart for this feature.
        return reporter.canStart(activity,getFuncType());
    }
    public Activity getHostActivity() {
        return this.activity;
    }

    @Override
    protected final void initBinding(DB binding) {
        EventReporter.reportEvent("进入编辑页面",getFuncType().getLabel(),getFuncType().getLabel(),getFuncType().getFragmentClassName());
        MediaItem asset = getArguments().getParcelable("data");
        if (asset == null) {
            showInvalidAsset();
            return;
        }
        String path = asset.getPath();
        if (TextUtils.isEmpty(path)){
            showInvalidAsset();
            return;
        }
        File file = new File(path);
        if(!file.exists()){
            showInvalidAsset();
            return;
        }
        if(file.length()==0){
            showInvalidAsset();
            return;
        }
        presenter = createPresenter(asset);
        if(!presenter.initialize()){
            showInvalidAsset();
            return;
        }
        getPlayButton().setOnClickListener(v -> {
            presenter.togglePlayback();
            EventReporter.reportPageElementEvent("播放控制",getFuncType().getLabel(),getFuncType().getFragmentClassName());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        initViews(binding);
    }



    /**
     * Called only after the asset has passed every check and before initialize, and it receives
     * that validated asset.
     */
    protected abstract P createPresenter(MediaItem asset);

    protected abstract void initViews(DB binding);

    protected abstract String getTitleText();

    protected abstract ImageButton getPlayButton();

}
