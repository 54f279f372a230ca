/*
 * Exposes the root, cover image and hot label of list_item_tutorial, plus static ways to inflate
 * or bind that layout. The overloads without a component supply DataBindingUtil's default
 * component and delegate to the deprecated forms. Those forms call ViewDataBinding with
 * R.layout.list_item_tutorial.
 */
package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.light.R;

/**
 * Typed handles to the views of R.layout.list_item_tutorial. Each final field holds one view the
 * code reads, and is set once in the constructor.
 */
public abstract class ListItemTutorialBinding extends ViewDataBinding {
  /**
   * This is the root view itself, because the subclass fills it from slot 0, where mapBindings
   * places the root.
   */
  @NonNull
  public final FrameLayout itemRoot;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvHot;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
   */
  protected ListItemTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout itemRoot,
      ImageView ivCover,
      TextView tvHot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRoot = itemRoot;
    this.ivCover = ivCover;
    this.tvHot = tvHot;
  }

  /**
   * With a parent and attachToRoot false, the root takes layout parameters for that parent but is
   * not added to it.
   */
  @NonNull
  public static ListItemTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemTutorialBinding>inflateInternal(inflater, R.layout.list_item_tutorial, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's own layout parameters are not applied.
    return ViewDataBinding.<ListItemTutorialBinding>inflateInternal(inflater, R.layout.list_item_tutorial, null, false, component);
  }

  public static ListItemTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from list_item_tutorial.
    return (ListItemTutorialBinding)bind(component, view, R.layout.list_item_tutorial);
  }
}
