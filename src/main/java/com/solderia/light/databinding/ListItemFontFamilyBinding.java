/*
 * Gives list code a typed handle to the single icon view of the list_item_font_family layout. The
 * inflate overloads all reach inflateInternal with that layout id, and the bind overloads reach
 * the base bind call with it; whatever binding the framework builds is cast to this type.
 * Overloads without a component argument first fetch DataBindingUtil's default component.
 */
package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.light.R;

/**
 * Typed handles to the views of R.layout.list_item_font_family. Each final field holds one view
 * the code reads, and is set once in the constructor.
 */
public abstract class ListItemFontFamilyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIco;

  /**
   * Receives the icon view the subclass has already located; _localFieldCount is handed to the
   * base class as the number of observed fields.
   */
  protected ListItemFontFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIco) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIco = ivIco;
  }

  @NonNull
  public static ListItemFontFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemFontFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemFontFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemFontFamilyBinding>inflateInternal(inflater, R.layout.list_item_font_family, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemFontFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached and without layout
    // params from a parent.
    return ViewDataBinding.<ListItemFontFamilyBinding>inflateInternal(inflater, R.layout.list_item_font_family, null, false, component);
  }

  public static ListItemFontFamilyBinding bind(@NonNull View view) {
    // Forwards to the deprecated two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemFontFamilyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from list_item_font_family.
    return (ListItemFontFamilyBinding)bind(component, view, R.layout.list_item_font_family);
  }
}
