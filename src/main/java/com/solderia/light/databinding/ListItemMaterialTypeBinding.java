/*
 * Gives list code typed access to the image and name text of the list_item_material_type layout.
 * The inflate overloads all end in inflateInternal with that layout id, and the bind overloads end
 * in the base bind call with it, so each result is the binding the framework creates for the
 * layout, cast to this type. Overloads without a component first fetch DataBindingUtil's default
 * component and pass it on.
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
 * Typed handles to the views of R.layout.list_item_material_type. Each final field holds one view
 * the code reads, and is set once in the constructor.
 */
public abstract class ListItemMaterialTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvName;

  /**
   * Takes the two views the subclass has already found; _localFieldCount goes to the base class as
   * the number of observed fields.
   */
  protected ListItemMaterialTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.tvName = tvName;
  }

  @NonNull
  public static ListItemMaterialTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent, the inflater can apply its layout params; attachToRoot decides whether the
    // new root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemMaterialTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemMaterialTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMaterialTypeBinding>inflateInternal(inflater, R.layout.list_item_material_type, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemMaterialTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemMaterialTypeBinding>inflateInternal(inflater, R.layout.list_item_material_type, null, false, component);
  }

  public static ListItemMaterialTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMaterialTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from list_item_material_type.
    return (ListItemMaterialTypeBinding)bind(component, view, R.layout.list_item_material_type);
  }
}
