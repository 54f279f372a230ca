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
 * Typed handles to the views of R.layout.layout_custom_toast. Each final field holds one view that
 * has an id in that layout (an include's field holds the included layout's binding), and is set
 * once in the constructor.
 */
public abstract class LayoutCustomToastBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMsg;

  protected LayoutCustomToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsg = tvMsg;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of layout_custom_toast, because the result is cast to this type.
   */
  public static LayoutCustomToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCustomToastBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCustomToastBinding)bind(component, view, R.layout.layout_custom_toast);
  }

  @Deprecated
  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutCustomToastBinding)inflateInternal(inflater, R.layout.layout_custom_toast, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutCustomToastBinding)inflateInternal(inflater, R.layout.layout_custom_toast, null, false, component);
  }
}
