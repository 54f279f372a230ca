/*
 * Abstract typed handle for the crop page layout: eight public final view fields plus a bindable
 * click listener. The inflate and bind factories create or attach the concrete binding through
 * ViewDataBinding, using the default component unless one is passed, and cast the result to this
 * type. A caller then supplies the listener through setClick, and the concrete binding applies it
 * on its next bind pass.
 */
package com.lansosdk.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.lansosdk.videoeditor.R;
import com.solnero.lansongfunc.view.CropView;

/**
 * Binding for R.layout.sdk_fragment_crop. The click variable is the page's click listener; it is
 * set on the rotate, flip and reset buttons.
 */
public abstract class SdkFragmentCropBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor; the rotate, flip and reset buttons have no
   * field here, so outside code cannot reach them through this class.
   */
  @NonNull
  public final SeekBar bottomSeekProgress;

  @NonNull
  public final FrameLayout btnCropFree;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final CropView cropView;

  @NonNull
  public final NewLSOEditPlayer playerView;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final LinearLayout viewModeParent;

  @Bindable
  protected View.OnClickListener mClick;

  protected SdkFragmentCropBinding(Object _bindingComponent, View _root, int _localFieldCount, SeekBar bottomSeekProgress, FrameLayout btnCropFree, ImageButton btnPlay, CropView cropView, NewLSOEditPlayer playerView, TextView tvStartTime, TextView tvTotalTime, LinearLayout viewModeParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSeekProgress = bottomSeekProgress;
    this.btnCropFree = btnCropFree;
    this.btnPlay = btnPlay;
    this.cropView = cropView;
    this.playerView = playerView;
    this.tvStartTime = tvStartTime;
    this.tvTotalTime = tvTotalTime;
    this.viewModeParent = viewModeParent;
  }

  /**
   * Returns the last listener stored by setClick, or null if none was set.
   */
  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  /**
   * Stores the listener and rebinds, which sets it on the rotate, flip and reset buttons.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  /**
   * Inflates sdk_fragment_crop with the default binding component; attachToRoot has the usual
   * LayoutInflater meaning.
   */
  @NonNull
  public static SdkFragmentCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static SdkFragmentCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the next method; inflateInternal creates the concrete
   * binding that matches the layout id.
   */
  @Deprecated
  @NonNull
  public static SdkFragmentCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdkFragmentCropBinding>inflateInternal(inflater, R.layout.sdk_fragment_crop, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SdkFragmentCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SdkFragmentCropBinding>inflateInternal(inflater, R.layout.sdk_fragment_crop, null, false, component);
  }

  /**
   * Attaches a binding to a view that is already inflated instead of inflating a new one.
   */
  public static SdkFragmentCropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdkFragmentCropBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from sdk_fragment_crop.
    return (SdkFragmentCropBinding)bind(component, view, R.layout.sdk_fragment_crop);
  }
}
