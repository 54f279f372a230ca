/*
 * Holds typed references to a tab item's icon and name, with static methods that create them.
 * Inflate variants end in ViewDataBinding.inflateInternal and bind variants in
 * ViewDataBinding.bind, with R.layout.layout_tab_material_item. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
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

/**
 * Typed handles to the views of R.layout.layout_tab_material_item. Each final field holds one view
 * the code reads, and is set once in the constructor.
 */
public abstract class LayoutTabMaterialItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvName;

  /**
   * Parameters follow field order. The subclass passes bindings[1] for the icon and bindings[2]
   * for the name.
   */
  protected LayoutTabMaterialItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.tvName = tvName;
  }

  @NonNull
  public static LayoutTabMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTabMaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTabMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this type without a cast.
    return ViewDataBinding.<LayoutTabMaterialItemBinding>inflateInternal(inflater, R.layout.layout_tab_material_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutTabMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached item view.
    return ViewDataBinding.<LayoutTabMaterialItemBinding>inflateInternal(inflater, R.layout.layout_tab_material_item, null, false, component);
  }

  /**
   * The view must be the tagged root of this layout so that the library can pick the binding
   * class.
   */
  public static LayoutTabMaterialItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTabMaterialItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_tab_material_item.
    return (LayoutTabMaterialItemBinding)bind(component, view, R.layout.layout_tab_material_item);
  }
}
