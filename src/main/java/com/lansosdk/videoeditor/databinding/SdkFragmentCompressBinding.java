/*
 * Exposes 16 views of the sdk_fragment_compress layout as final fields, with no bindable
 * variables. The static inflate overloads create the tree from R.layout.sdk_fragment_compress, and
 * the bind overloads wrap a view that is already inflated. The convenience overloads supply
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those deprecated
 * overloads call ViewDataBinding.inflateInternal or bind. A subclass provides every view through
 * the single positional constructor, which assigns them unchanged.
 */
package com.lansosdk.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.lansongfunc.view.MultipleTabView;
import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.lansosdk.videoeditor.R;

public abstract class SdkFragmentCompressBinding extends ViewDataBinding {
  /**
   * One of two SeekBars in this layout. The other, bottomSeekProgress, comes from a separate view
   * id and constructor position.
   */
  @NonNull
  public final SeekBar bitSeekProgress;

  @NonNull
  public final SeekBar bottomSeekProgress;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final NewLSOEditPlayer playerView;

  /**
   * The tabFrame and tabResolution fields both use the package's own MultipleTabView widget.
   */
  @NonNull
  public final MultipleTabView tabFrame;

  @NonNull
  public final MultipleTabView tabResolution;

  @NonNull
  public final TextView tvBitRate;

  @NonNull
  public final TextView tvFrameRate;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvResultBit;

  @NonNull
  public final TextView tvResultSize;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvVideoOriginalSize;

  @NonNull
  public final LinearLayout viewPlayerBottom;

  /**
   * The protected constructor receives the views in alphabetical field order and stores each one
   * unchanged. A caller passing them in a different order would put a view into the wrong field
   * whenever the types match.
   */
  protected SdkFragmentCompressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar bitSeekProgress, SeekBar bottomSeekProgress, ImageButton btnPlay,
      NewLSOEditPlayer playerView, MultipleTabView tabFrame, MultipleTabView tabResolution,
      TextView tvBitRate, TextView tvFrameRate, TextView tvPercent, TextView tvResolution,
      TextView tvResultBit, TextView tvResultSize, TextView tvStartTime, TextView tvTotalTime,
      TextView tvVideoOriginalSize, LinearLayout viewPlayerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bitSeekProgress = bitSeekProgress;
    this.bottomSeekProgress = bottomSeekProgress;
    this.btnPlay = btnPlay;
    this.playerView = playerView;
    this.tabFrame = tabFrame;
    this.tabResolution = tabResolution;
    this.tvBitRate = tvBitRate;
    this.tvFrameRate = tvFrameRate;
    this.tvPercent = tvPercent;
    this.tvResolution = tvResolution;
    this.tvResultBit = tvResultBit;
    this.tvResultSize = tvResultSize;
    this.tvStartTime = tvStartTime;
    this.tvTotalTime = tvTotalTime;
    this.tvVideoOriginalSize = tvVideoOriginalSize;
    this.viewPlayerBottom = viewPlayerBottom;
  }

  @NonNull
  public static SdkFragmentCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SdkFragmentCompressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SdkFragmentCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<SdkFragmentCompressBinding>inflateInternal(inflater, R.layout.sdk_fragment_compress, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SdkFragmentCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent, so the caller must add the root view to a hierarchy.
    return ViewDataBinding.<SdkFragmentCompressBinding>inflateInternal(inflater, R.layout.sdk_fragment_compress, null, false, component);
  }

  public static SdkFragmentCompressBinding bind(@NonNull View view) {
    // Supplies the default component to the two-argument bind overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdkFragmentCompressBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic ViewDataBinding returned by bind to this layout's binding type.
    return (SdkFragmentCompressBinding)bind(component, view, R.layout.sdk_fragment_compress);
  }
}
