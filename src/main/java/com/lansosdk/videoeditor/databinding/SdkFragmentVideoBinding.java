/*
 * Exposes only the inflate and bind entry points for sdk_fragment_video, since it holds no view
 * fields. Inflation goes through inflateInternal with this layout id, and binding goes through
 * ViewDataBinding.bind. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.lansosdk.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lansosdk.videoeditor.R;

/**
 * Binding for R.layout.sdk_fragment_video. The layout has no views with ids and declares no
 * bindable variables.
 */
public abstract class SdkFragmentVideoBinding extends ViewDataBinding {
  /**
   * There are no views to store; the subclass passes only the component, the root and the local
   * field count.
   */
  protected SdkFragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot true adds the view to root; with false, root only lends layout parameters and may
   * be null.
   */
  @NonNull
  public static SdkFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attaches nothing.
   */
  @NonNull
  public static SdkFragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads meet here; a null component is allowed.
   */
  @Deprecated
  @NonNull
  public static SdkFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdkFragmentVideoBinding>inflateInternal(inflater, R.layout.sdk_fragment_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SdkFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SdkFragmentVideoBinding>inflateInternal(inflater, R.layout.sdk_fragment_video, null, false, component);
  }

  /**
   * Wraps a tree already inflated from this layout, with the default component.
   */
  public static SdkFragmentVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdkFragmentVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from sdk_fragment_video.
    return (SdkFragmentVideoBinding)bind(component, view, R.layout.sdk_fragment_video);
  }
}
