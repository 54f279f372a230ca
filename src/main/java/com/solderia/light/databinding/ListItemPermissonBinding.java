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
 * Typed handles to the views of R.layout.list_item_permisson. Each final field holds one view that
 * has an id in that layout (an include's field holds the included layout's binding), and is set
 * once in the constructor.
 */
public abstract class ListItemPermissonBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvPermission;

  protected ListItemPermissonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMsg, TextView tvPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsg = tvMsg;
    this.tvPermission = tvPermission;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of list_item_permisson, because the result is cast to this type.
   */
  public static ListItemPermissonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPermissonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemPermissonBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemPermissonBinding)bind(component, view, R.layout.list_item_permisson);
  }

  @Deprecated
  @NonNull
  public static ListItemPermissonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListItemPermissonBinding)inflateInternal(inflater, R.layout.list_item_permisson, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemPermissonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemPermissonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ListItemPermissonBinding)inflateInternal(inflater, R.layout.list_item_permisson, null, false, component);
  }
}
