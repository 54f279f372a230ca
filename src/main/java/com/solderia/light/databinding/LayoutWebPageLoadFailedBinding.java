package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.light.R;

/**
 * Typed handles to the views of R.layout.layout_web_page_load_failed. Each final field holds one
 * view that has an id in that layout (an include's field holds the included layout's binding), and
 * is set once in the constructor.
 */
public abstract class LayoutWebPageLoadFailedBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvReload;

  protected LayoutWebPageLoadFailedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvReload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvReload = tvReload;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of layout_web_page_load_failed, because the result is cast to this type.
   */
  public static LayoutWebPageLoadFailedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWebPageLoadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWebPageLoadFailedBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutWebPageLoadFailedBinding)bind(component, view, R.layout.layout_web_page_load_failed);
  }

  @Deprecated
  @NonNull
  public static LayoutWebPageLoadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutWebPageLoadFailedBinding)inflateInternal(inflater, R.layout.layout_web_page_load_failed, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWebPageLoadFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWebPageLoadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutWebPageLoadFailedBinding)inflateInternal(inflater, R.layout.layout_web_page_load_failed, null, false, component);
  }
}
