/*
 * Gives typed access to the ten id-bearing views of the sdk_fragment_intercept layout as final
 * fields, among them the player, the play button, three time labels, the thumbnail strip and the
 * tab view. The fields are set once in the constructor and never change. Each inflate overload
 * ends in inflateInternal with this layout's id. Each bind overload ends in ViewDataBinding.bind.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent().
 * SdkFragmentInterceptBindingImpl extends the class, maps the views from the inflated tree and
 * passes them to the constructor.
 */
package com.lansosdk.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.lansosdk.videoeditor.R;
import com.solnero.lansongfunc.view.TabView;
import com.solnero.lansongfunc.view.ThumbnailView;

/**
 * Binding for R.layout.sdk_fragment_intercept. It declares no bindable variables.
 */
public abstract class SdkFragmentInterceptBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adjustView;

  @NonNull
  public final ImageView btnBackS;

  @NonNull
  public final ImageView btnForwardS;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final NewLSOEditPlayer playerView;

  @NonNull
  public final TabView tabView;

  @NonNull
  public final ThumbnailView thumbnailView;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvResultTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Parameters come in alphabetical order of field name, not in the order the id table numbers the
   * views, so a subclass must pass each view from its own slot; a wrong slot fails at the cast
   * only when the types differ.
   */
  protected SdkFragmentInterceptBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout adjustView, ImageView btnBackS, ImageView btnForwardS, ImageButton btnPlay, NewLSOEditPlayer playerView, TabView tabView, ThumbnailView thumbnailView, TextView tvEndTime, TextView tvResultTime, TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adjustView = adjustView;
    this.btnBackS = btnBackS;
    this.btnForwardS = btnForwardS;
    this.btnPlay = btnPlay;
    this.playerView = playerView;
    this.tabView = tabView;
    this.thumbnailView = thumbnailView;
    this.tvEndTime = tvEndTime;
    this.tvResultTime = tvResultTime;
    this.tvStartTime = tvStartTime;
  }

  /**
   * With attachToRoot true the view is added to root; with false, root only supplies layout
   * parameters and may be null.
   */
  @NonNull
  public static SdkFragmentInterceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as passing a null root with attachToRoot false, so the root view gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static SdkFragmentInterceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload arrives here; component is kept by the binding and may be null.
   */
  @Deprecated
  @NonNull
  public static SdkFragmentInterceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdkFragmentInterceptBinding>inflateInternal(inflater, R.layout.sdk_fragment_intercept, root, attachToRoot, component);
  }

  /**
   * Reached from the one-argument inflate; there is no parent and nothing is attached.
   */
  @Deprecated
  @NonNull
  public static SdkFragmentInterceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SdkFragmentInterceptBinding>inflateInternal(inflater, R.layout.sdk_fragment_intercept, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout, such as a fragment's view, using the
   * default component.
   */
  public static SdkFragmentInterceptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdkFragmentInterceptBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from sdk_fragment_intercept.
    return (SdkFragmentInterceptBinding)bind(component, view, R.layout.sdk_fragment_intercept);
  }
}
