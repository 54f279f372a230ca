/*
 * Gives list code typed access to the icon image and name text of the list_item_effect_and_filter
 * layout. Every inflate overload ends in inflateInternal with that layout id, and both bind
 * overloads end in the base bind call with it, so each result is the binding the framework builds
 * for that layout, cast to this type. Overloads without a component argument fetch
 * DataBindingUtil's default component and pass it down.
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
 * Typed handles to the views of R.layout.list_item_effect_and_filter. Each final field holds one
 * view the code reads, and is set once in the constructor.
 */
public abstract class ListItemEffectAndFilterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView tvName;

  /**
   * Takes the views the subclass has already found in the tree; _localFieldCount goes to the base
   * class as the number of observed fields it must track.
   */
  protected ListItemEffectAndFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.tvName = tvName;
  }

  @NonNull
  public static ListItemEffectAndFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent lets the inflater apply its layout params; attachToRoot decides whether
    // the new root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemEffectAndFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemEffectAndFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemEffectAndFilterBinding>inflateInternal(inflater, R.layout.list_item_effect_and_filter, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemEffectAndFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemEffectAndFilterBinding>inflateInternal(inflater, R.layout.list_item_effect_and_filter, null, false, component);
  }

  public static ListItemEffectAndFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemEffectAndFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from list_item_effect_and_filter.
    return (ListItemEffectAndFilterBinding)bind(component, view, R.layout.list_item_effect_and_filter);
  }
}
