package com.hd.loginlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.loginlib.R;

/**
 * Typed handles to the views of R.layout.login_layout_loading_view, the loading view: a spinner
 * over a message. Each final field holds one view that has an id in that layout and is set once in
 * the constructor.
 */
public abstract class LoginLayoutLoadingViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMsg;

  protected LoginLayoutLoadingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsg = tvMsg;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of login_layout_loading_view, because the result is cast to this type.
   */
  public static LoginLayoutLoadingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginLayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginLayoutLoadingViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginLayoutLoadingViewBinding)bind(component, view, R.layout.login_layout_loading_view);
  }

  @Deprecated
  @NonNull
  public static LoginLayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LoginLayoutLoadingViewBinding)inflateInternal(inflater, R.layout.login_layout_loading_view, root, attachToRoot, component);
  }

  @NonNull
  public static LoginLayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginLayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LoginLayoutLoadingViewBinding)inflateInternal(inflater, R.layout.login_layout_loading_view, null, false, component);
  }
}
