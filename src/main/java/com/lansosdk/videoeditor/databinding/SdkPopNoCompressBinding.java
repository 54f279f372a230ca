/*
 * Exposes only the inflate and bind entry points for sdk_pop_no_compress, since it holds no view
 * fields. Inflation reaches inflateInternal with this layout id, and binding reaches
 * ViewDataBinding.bind. Overloads without a component pass DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.sdk_pop_no_compress. The layout has no views with ids and declares no
 * bindable variables.
 */
public abstract class SdkPopNoCompressBinding extends ViewDataBinding {
  /**
   * There are no views to keep; only the component, the root and the local field count are passed
   * up.
   */
  protected SdkPopNoCompressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot true adds the view to root; with false, root only gives layout parameters and may
   * be null.
   */
  @NonNull
  public static SdkPopNoCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so nothing is attached.
   */
  @NonNull
  public static SdkPopNoCompressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end here; component may be null.
   */
  @Deprecated
  @NonNull
  public static SdkPopNoCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdkPopNoCompressBinding>inflateInternal(inflater, R.layout.sdk_pop_no_compress, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SdkPopNoCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SdkPopNoCompressBinding>inflateInternal(inflater, R.layout.sdk_pop_no_compress, null, false, component);
  }

  /**
   * Wraps a tree already inflated from this layout, with the default component.
   */
  public static SdkPopNoCompressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdkPopNoCompressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from sdk_pop_no_compress.
    return (SdkPopNoCompressBinding)bind(component, view, R.layout.sdk_pop_no_compress);
  }
}
