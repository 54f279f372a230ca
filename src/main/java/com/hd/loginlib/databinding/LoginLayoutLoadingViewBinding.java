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
 * Typed handle to R.layout.login_layout_loading_view. tvMsg shows the waiting text.
 */
public abstract class LoginLayoutLoadingViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMsg;

  protected LoginLayoutLoadingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsg = tvMsg;
  }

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
