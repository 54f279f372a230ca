package com.hd.loginlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.loginlib.R;

/**
 * Typed handles to the views of R.layout.login_layout_title, the title bar included by loginlib
 * screens: a toolbar with a back button. Each final field holds one view that has an id in that
 * layout and is set once in the constructor.
 */
public abstract class LoginLayoutTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar toolbar;

  protected LoginLayoutTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.toolbar = toolbar;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of login_layout_title, because the result is cast to this type.
   */
  public static LoginLayoutTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginLayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginLayoutTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginLayoutTitleBinding)bind(component, view, R.layout.login_layout_title);
  }

  @Deprecated
  @NonNull
  public static LoginLayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LoginLayoutTitleBinding)inflateInternal(inflater, R.layout.login_layout_title, root, attachToRoot, component);
  }

  @NonNull
  public static LoginLayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginLayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LoginLayoutTitleBinding)inflateInternal(inflater, R.layout.login_layout_title, null, false, component);
  }
}
