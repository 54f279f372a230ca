package com.hd.loginlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.loginlib.R;

/**
 * Typed handles to the views of R.layout.activity_translucent, the see-through host of third-party
 * logins, which only shows the loading view. Each final field holds one view that has an id in that
 * layout, or the binding of a layout it includes, and is set once in the constructor.
 */
public abstract class ActivityTranslucentBinding extends ViewDataBinding {
  @NonNull
  public final LoginLayoutLoadingViewBinding loadingView;

  protected ActivityTranslucentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginLayoutLoadingViewBinding loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of activity_translucent, because the result is cast to this type.
   */
  public static ActivityTranslucentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTranslucentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTranslucentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTranslucentBinding)bind(component, view, R.layout.activity_translucent);
  }

  @Deprecated
  @NonNull
  public static ActivityTranslucentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityTranslucentBinding)inflateInternal(inflater, R.layout.activity_translucent, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTranslucentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTranslucentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityTranslucentBinding)inflateInternal(inflater, R.layout.activity_translucent, null, false, component);
  }
}
