package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.light.R;
import com.solderia.light.app.data.model.MainMenuItem;

/**
 * Typed handles to the views of R.layout.list_item_system_setting. Each final field holds one view
 * that has an id in that layout (an include's field holds the included layout's binding), and is
 * set once in the constructor.
 */
public abstract class ListItemSystemSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvContent;

  @Nullable
  protected MainMenuItem mItem;

  protected ListItemSystemSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.tvContent = tvContent;
  }

  public abstract void setItem(@Nullable MainMenuItem item);

  @Nullable
  public MainMenuItem getItem() {
    return mItem;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of list_item_system_setting, because the result is cast to this type.
   */
  public static ListItemSystemSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemSystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSystemSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemSystemSettingBinding)bind(component, view, R.layout.list_item_system_setting);
  }

  @Deprecated
  @NonNull
  public static ListItemSystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListItemSystemSettingBinding)inflateInternal(inflater, R.layout.list_item_system_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemSystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ListItemSystemSettingBinding)inflateInternal(inflater, R.layout.list_item_system_setting, null, false, component);
  }
}
