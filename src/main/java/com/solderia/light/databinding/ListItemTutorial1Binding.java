/*
 * Exposes the cover image and hot label of list_item_tutorial_1, plus the static ways to inflate
 * or bind that layout. The overloads without a component fill in DataBindingUtil's default
 * component and delegate to the deprecated forms. Those forms call ViewDataBinding with
 * R.layout.list_item_tutorial_1 and return its result as this type.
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
 * Typed handles to the views of R.layout.list_item_tutorial_1. Each final field holds one view the
 * code reads, and is set once in the constructor.
 */
public abstract class ListItemTutorial1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvHot;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the subclass passes 0, since
   * nothing is observed.
   */
  protected ListItemTutorial1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover,
      TextView tvHot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvHot = tvHot;
  }

  /**
   * Passing a parent with attachToRoot false lets the root take layout parameters sized for that
   * parent without being added to it.
   */
  @NonNull
  public static ListItemTutorial1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemTutorial1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemTutorial1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemTutorial1Binding>inflateInternal(inflater, R.layout.list_item_tutorial_1, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemTutorial1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout parameters set on the layout's root are not applied.
    return ViewDataBinding.<ListItemTutorial1Binding>inflateInternal(inflater, R.layout.list_item_tutorial_1, null, false, component);
  }

  public static ListItemTutorial1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemTutorial1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from list_item_tutorial_1.
    return (ListItemTutorial1Binding)bind(component, view, R.layout.list_item_tutorial_1);
  }
}
