/*
 * Exposes 32 views of the sdk_fragment_adjust_canvas layout as final fields, plus two bindable
 * click listener variables. The static inflate and bind overloads resolve the layout id
 * R.layout.sdk_fragment_adjust_canvas. The shorter overloads forward DataBindingUtil's default
 * component to the deprecated ones. A subclass fills every view field through one positional
 * constructor and implements the two abstract setters. The getters simply read the protected
 * listener fields that those setters write.
 */
package com.lansosdk.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnero.lansongfunc.view.CanvasFrameLayout;
import com.solnero.lansongfunc.view.ColorView;
import com.solnero.lansongfunc.view.ZoomView;
import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.lansosdk.videoeditor.R;

public abstract class SdkFragmentAdjustCanvasBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar bottomSeekProgress;

  /**
   * The eight FrameLayout fields from here through btnCropOriginal each come from a separate
   * layout id. All of them arrive as positional constructor arguments.
   */
  @NonNull
  public final FrameLayout btnCrop11;

  @NonNull
  public final FrameLayout btnCrop169;

  @NonNull
  public final FrameLayout btnCrop34;

  @NonNull
  public final FrameLayout btnCrop43;

  @NonNull
  public final FrameLayout btnCrop45;

  @NonNull
  public final FrameLayout btnCrop67;

  @NonNull
  public final FrameLayout btnCrop916;

  @NonNull
  public final FrameLayout btnCropOriginal;

  @NonNull
  public final TextView btnMatch;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final CanvasFrameLayout canvasLayout;

  @NonNull
  public final ColorView colorView;

  @NonNull
  public final LinearLayout dimView;

  /**
   * Player view from the SDK package, typed as NewLSOEditPlayer rather than a platform widget.
   */
  @NonNull
  public final NewLSOEditPlayer playerView;

  @NonNull
  public final RadioButton rbBackground;

  @NonNull
  public final RadioButton rbColor;

  @NonNull
  public final RadioButton rbDim;

  @NonNull
  public final RadioButton rbProportion;

  @NonNull
  public final RadioButton rbStyle;

  @NonNull
  public final RadioGroup rgBackground;

  @NonNull
  public final RadioGroup rgChangeMode;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final RecyclerView styleView;

  @NonNull
  public final TextView tvDimPercent;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final LinearLayout viewBackground;

  @NonNull
  public final LinearLayout viewModeParent;

  @NonNull
  public final LinearLayout viewPlayerBottom;

  @NonNull
  public final HorizontalScrollView viewProportion;

  @NonNull
  public final ZoomView zoomView;

  /**
   * Bindable variable named click. getClick reads it, and only the subclass's setClick writes it.
   */
  @Bindable
  protected View.OnClickListener mClick;

  /**
   * Bindable variable named modeClick. It is written only through setModeClick and read by
   * getModeClick.
   */
  @Bindable
  protected View.OnClickListener mModeClick;

  /**
   * Parameters follow the alphabetical order of the fields, and each argument is assigned straight
   * to the field of the same name. Because a subclass passes views by position, reordering
   * parameters here without reordering the arguments would put a view into the wrong field, or
   * fail the cast at construction.
   */
  protected SdkFragmentAdjustCanvasBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SeekBar bottomSeekProgress, FrameLayout btnCrop11, FrameLayout btnCrop169,
      FrameLayout btnCrop34, FrameLayout btnCrop43, FrameLayout btnCrop45, FrameLayout btnCrop67,
      FrameLayout btnCrop916, FrameLayout btnCropOriginal, TextView btnMatch, ImageButton btnPlay,
      CanvasFrameLayout canvasLayout, ColorView colorView, LinearLayout dimView,
      NewLSOEditPlayer playerView, RadioButton rbBackground, RadioButton rbColor, RadioButton rbDim,
      RadioButton rbProportion, RadioButton rbStyle, RadioGroup rgBackground, RadioGroup rgChangeMode,
      SeekBar seekbar, RecyclerView styleView, TextView tvDimPercent, TextView tvStartTime,
      TextView tvTotalTime, LinearLayout viewBackground, LinearLayout viewModeParent,
      LinearLayout viewPlayerBottom, HorizontalScrollView viewProportion, ZoomView zoomView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSeekProgress = bottomSeekProgress;
    this.btnCrop11 = btnCrop11;
    this.btnCrop169 = btnCrop169;
    this.btnCrop34 = btnCrop34;
    this.btnCrop43 = btnCrop43;
    this.btnCrop45 = btnCrop45;
    this.btnCrop67 = btnCrop67;
    this.btnCrop916 = btnCrop916;
    this.btnCropOriginal = btnCropOriginal;
    this.btnMatch = btnMatch;
    this.btnPlay = btnPlay;
    this.canvasLayout = canvasLayout;
    this.colorView = colorView;
    this.dimView = dimView;
    this.playerView = playerView;
    this.rbBackground = rbBackground;
    this.rbColor = rbColor;
    this.rbDim = rbDim;
    this.rbProportion = rbProportion;
    this.rbStyle = rbStyle;
    this.rgBackground = rgBackground;
    this.rgChangeMode = rgChangeMode;
    this.seekbar = seekbar;
    this.styleView = styleView;
    this.tvDimPercent = tvDimPercent;
    this.tvStartTime = tvStartTime;
    this.tvTotalTime = tvTotalTime;
    this.viewBackground = viewBackground;
    this.viewModeParent = viewModeParent;
    this.viewPlayerBottom = viewPlayerBottom;
    this.viewProportion = viewProportion;
    this.zoomView = zoomView;
  }

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  /**
   * Implemented by the subclass. setVariable routes the BR.click id here.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getModeClick() {
    return mModeClick;
  }

  /**
   * Implemented by the subclass. setVariable routes the BR.modeClick id here.
   */
  public abstract void setModeClick(@Nullable View.OnClickListener modeClick);

  @NonNull
  public static SdkFragmentAdjustCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then delegates to the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SdkFragmentAdjustCanvasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SdkFragmentAdjustCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it when attachToRoot is true, and
    // returns the binding for it.
    return ViewDataBinding.<SdkFragmentAdjustCanvasBinding>inflateInternal(inflater, R.layout.sdk_fragment_adjust_canvas, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SdkFragmentAdjustCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is not attached anywhere yet.
    return ViewDataBinding.<SdkFragmentAdjustCanvasBinding>inflateInternal(inflater, R.layout.sdk_fragment_adjust_canvas, null, false, component);
  }

  public static SdkFragmentAdjustCanvasBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdkFragmentAdjustCanvasBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind returns ViewDataBinding, so the result is cast to this layout's binding
    // type.
    return (SdkFragmentAdjustCanvasBinding)bind(component, view, R.layout.sdk_fragment_adjust_canvas);
  }
}
