/*
 * Drives a canvas editing screen made of a looping player with a timeline bar, a row of
 * aspect-ratio buttons, and background controls for color, style and blur. Each control turns into
 * a CanvasPresenter call such as seekByProgress, cropToRatio, setBackground or fitToView. The
 * presenter answers through the CanvasView callbacks (setProgress, setDuration, showBackgrounds,
 * setScaleEnabled) to refresh the UI. The base class calls initViews only after the presenter is
 * created and initialized, so these listeners use it directly. Picking the style list's second
 * item opens an image picker, whose result returns through onActivityResult under request code 10
 * and becomes the background.
 */
package com.solnero.lansongfunc.ui;

import android.content.Intent;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solnero.lansongfunc.common.adapter.AdapterSection;
import com.solnero.lansongfunc.common.adapter.RecyclerViewAdapter;
import com.solnero.lansongfunc.common.adapter.listener.ItemClickListener;
import com.solnero.lansongfunc.ls.data.CanvasBackground;
import com.solnero.lansongfunc.ls.func.EditFeature;
import com.solnero.lansongfunc.ls.func.EventReporter;
import com.solnero.lansongfunc.media.MediaFormat;
import com.solnero.lansongfunc.media.MediaOptions;
import com.solnero.lansongfunc.media.bean.MediaItem;
import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.lansosdk.videoeditor.R;
import com.lansosdk.videoeditor.databinding.SdkFragmentAdjustCanvasBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.common.ClickGuard;
import app.canvas.CanvasPresenter;
import app.canvas.CanvasView;
import bridatix.editor.style.StyleViewModel;
import app.util.MediaPicker;
import app.util.ViewUtils;

import java.util.List;

public class AdjustCanvasFragment extends BaseFuncFragment<SdkFragmentAdjustCanvasBinding, CanvasPresenter> implements CanvasView, ItemClickListener<String> {
    /**
     * Holds every child of viewModeParent, filled in initViews; onCropModeClick walks it so that
     * exactly one ratio button ends up selected.
     */
    private View[] modeViews;
    /**
     * Holds the style list and its selection and acts as the RecyclerView section in
     * showBackgrounds. It builds the background used by the style tab, onItemClick and
     * onActivityResult.
     */
    private StyleViewModel styleManager = new StyleViewModel();

    @Override
    public EditFeature getFuncType() {
        return EditFeature.CANVAS;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.sdk_page_adjust_canvas);
    }

    @Override
    protected ImageButton getPlayButton() {
        return binding.btnPlay;
    }

    @Override
    public void setPlaying(boolean playing) {
        binding.btnPlay.setImageResource(playing ? R.mipmap.sdk_icon_pause : R.mipmap.sdk_icon_play);
    }

    @Override
    protected CanvasPresenter createPresenter(MediaItem asset) {
        return new CanvasPresenter(this, asset);
    }

    @Override
    protected void initViews(SdkFragmentAdjustCanvasBinding binding) {
        this.binding.zoomView.setVisibility(View.GONE);
        this.binding.canvasLayout.setVisibility(View.GONE);
        this.binding.playerView.setLooping(true);
        // The timeline bar has 1000 steps, and setProgress below scales the presenter's value by
        // 10 to match.
        this.binding.bottomSeekProgress.setMax(1000);
        this.binding.bottomSeekProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek, because the programmatic updates made in setProgress also
                // fire this callback and must not seek the player again.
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
        // Holds one entry per child of viewModeParent, and each entry's click is routed to
        // onCropModeClick.
        modeViews = new View[this.binding.viewModeParent.getChildCount()];

        for (int i = 0; i < this.binding.viewModeParent.getChildCount(); ++i) {
            modeViews[i] = this.binding.viewModeParent.getChildAt(i);
            modeViews[i].setOnClickListener(v -> {
                onCropModeClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        // The original ratio starts selected, so tapping it before any other ratio only reports
        // the event and then returns early in onCropModeClick.
        this.binding.btnCropOriginal.setSelected(true);
        this.binding.rgChangeMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Shows either the background panel or the proportion panel according to the
                // checked tab, and the label sent to EventReporter follows the same choice.
                ViewUtils.setVisible(AdjustCanvasFragment.this.binding.viewBackground, checkedId == R.id.rb_background);
                ViewUtils.setVisible(AdjustCanvasFragment.this.binding.viewProportion, checkedId == R.id.rb_proportion);
                EventReporter.reportPageElementEvent(checkedId == R.id.rb_background ? "背景" : "比例", getFuncType().getLabel(), getFuncType().getFragmentClassName());
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
        // Checking the proportion tab after its listener is registered runs that listener once, so
        // at start the proportion panel shows and the background panel hides.
        this.binding.rgChangeMode.check(R.id.rb_proportion);
        this.binding.rgBackground.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                ViewUtils.setVisible(AdjustCanvasFragment.this.binding.colorView, checkedId == R.id.rb_color);
                ViewUtils.setVisible(AdjustCanvasFragment.this.binding.styleView, checkedId == R.id.rb_style);
                ViewUtils.setVisible(AdjustCanvasFragment.this.binding.dimView, checkedId == R.id.rb_dim);
                String analysisBg = "";
                if (checkedId == R.id.rb_dim) {
                    // Reads the blur slider's current position; for example, a progress of 40
                    // gives 5 × 40 / 100 = 2.0.
                    float dim = progressToDimAmount(AdjustCanvasFragment.this.binding.seekbar.getProgress());
                    presenter.setBackground(new CanvasBackground(dim));
                    // applied a second time, slightly stronger, after a short delay, if dim is still
                    // the chosen background
                    handler.postDelayed(() -> {
                        if (AdjustCanvasFragment.this.binding.rgBackground.getCheckedRadioButtonId() == R.id.rb_dim) {
                            presenter.setBackground(new CanvasBackground(dim + 0.1f));
                        }
                    }, 50L);
                    analysisBg = "模糊";
                } else if (checkedId == R.id.rb_style) {
                    // The style tab reuses whatever background StyleViewModel currently builds
                    // from its selection.
                    presenter.setBackground(styleManager.getBackground());
                    analysisBg = "样式";
                } else {
                    presenter.setBackground(new CanvasBackground(AdjustCanvasFragment.this.binding.colorView.getCheckColor()));
                    analysisBg = "颜色";
                }
                EventReporter.reportPageElementEvent(analysisBg, getFuncType().getLabel(), getFuncType().getFragmentClassName());
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
        // Runs the listener above once at setup, so the canvas starts with the color view's
        // checked color as its background.
        this.binding.rgBackground.check(R.id.rb_color);
        styleManager.setOnItemClickListener(this);
        this.binding.colorView.setOnColorChangeListener(color -> {
            // Each color pick replaces the background directly, whichever background tab is
            // checked.
            presenter.setBackground(new CanvasBackground(color));
            EventReporter.reportPageElementEvent("某一颜色", getFuncType().getLabel(), getFuncType().getFragmentClassName());
        });
        this.binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every slider move, whether made by the user or by code, applies a new blur
                // amount and shows the raw progress as the percent label.
                CanvasBackground bg = new CanvasBackground(progressToDimAmount(progress));
                presenter.setBackground(bg);
                AdjustCanvasFragment.this.binding.tvDimPercent.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                EventReporter.reportPageElementExpose("调节模糊程度", getFuncType().getLabel(), getFuncType().getFragmentClassName());
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        this.binding.btnMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Passes the button's current selected state. The click itself doesn't toggle that
                // state; it changes only when the presenter calls setScaleEnabled.
                presenter.fitToView(AdjustCanvasFragment.this.binding.btnMatch.isSelected());
                EventReporter.reportPageElementEvent("撑满", getFuncType().getLabel(), getFuncType().getFragmentClassName());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Reports the tapped ratio first, even when the tap then does nothing. A tap on an already
     * selected button, or one refused by ClickGuard, stops there. Otherwise only the tapped view
     * is marked selected, and its view id goes to cropToRatio, which leaves the id-to-ratio lookup
     * to the presenter.
     */
    private void onCropModeClick(View v) {
        String analysisMode = "";
        int id = v.getId();
        if (id == R.id.btn_crop_1_1) {
            analysisMode = "1:1";
        } else if (id == R.id.btn_crop_3_4) {
            analysisMode = "3:4";
        } else if (id == R.id.btn_crop_4_3) {
            analysisMode = "4:3";
        } else if (id == R.id.btn_crop_4_5) {
            analysisMode = "4:5";
        } else if (id == R.id.btn_crop_6_7) {
            analysisMode = "6:7";
        } else if (id == R.id.btn_crop_9_16) {
            analysisMode = "9:16";
        } else if (id == R.id.btn_crop_16_9) {
            analysisMode = "16:9";
        } else if (id == R.id.btn_crop_free) {
            analysisMode = "自由";
        } else if (id == R.id.btn_crop_original) {
            analysisMode = "原比例";
        }
        EventReporter.reportPageElementEvent(analysisMode, getFuncType().getLabel(), getFuncType().getFragmentClassName());
        if (v.isSelected()) {
            return;
        }

        if (!ClickGuard.isClickAllowed()) {
            return;
        }
        // Marks only the tapped view selected and clears every other ratio button.
        for (View view : modeViews) {
            view.setSelected(v == view);
        }
        presenter.cropToRatio(v.getId());
    }

    /**
     * Maps slider progress to a blur amount of 5 per 100 steps, with a floor of 0.1. Progress 0 or
     * 1 gives 0.1, and progress 50 gives 2.5.
     */
    private float progressToDimAmount(int progress) {
        return Math.max(0.1f, 5f * progress / 100);
    }

    @Override
    public void updateRects(RectF sourceRect, RectF targetRect) {
    }

    @Override
    public void setProgress(String s, float v) {
        binding.tvStartTime.setText(s);
        // Values of 0 or below leave the bar untouched; otherwise the value is scaled to the
        // 1000-step bar, so a v of 42.5 sets 425.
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
    public void onItemClick(String backgroundData, int position, int sub) {
        String analysisItem = "";
        if(position==0){
            analysisItem="无";
        }else if (position==1){
            analysisItem="本地图片";
        }
        else {
            analysisItem="某一样式";
        }
        EventReporter.reportPageElementEvent(analysisItem, getFuncType().getLabel(), getFuncType().getFragmentClassName());
        if (!styleManager.selectPosition(position)) {
            return;
        }

        if (position == 1) {
            // the picked image comes back through onActivityResult with request code 10
            MediaOptions options = MediaOptions.ofType(10);
            // The picker shows two columns, offers only JPEG and PNG, and allows a single item.
            options.setColumnCount(2);
            options.setMediaItems(MediaFormat.JPEG, MediaFormat.PNG);
            options.setCount(1);
            MediaPicker.pickMedia(activity, options);
        } else {
            presenter.setBackground(styleManager.getBackground());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_adjust_canvas;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles only request code 10, the one onItemClick uses, and only with a non-null intent.
        // The chosen MediaItem's path is stored in StyleViewModel so that the background it builds
        // next uses that image.
        if (requestCode == 10 && data != null) {
            MediaItem mediaItem = (MediaItem) data.getParcelableExtra("data");
            String path = mediaItem.getPath();
            styleManager.setTextValue(path);
            presenter.setBackground(styleManager.getBackground());
        }
    }

    @Override
    public void showBackgrounds(List<String> backgrounds) {
        // Lays the style list out horizontally, with StyleViewModel as the adapter's only section,
        // and then hands it the background entries.
        binding.styleView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.styleView.setAdapter(new RecyclerViewAdapter(new AdapterSection[]{styleManager}));
        styleManager.setItems(backgrounds);
    }

    @Override
    public NewLSOEditPlayer getPlayer() {
        return binding.playerView;
    }

    @Override
    public void setScaleEnabled(boolean enabled) {
        // Reflects the presenter's fill state in the button, and the btnMatch click reads that
        // state back.
        binding.btnMatch.setSelected(enabled);
    }
}
