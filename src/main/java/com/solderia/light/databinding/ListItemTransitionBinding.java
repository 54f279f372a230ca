/*
 * Exposes the cover image and name text of list_item_transition, plus the ways to inflate or bind
 * that layout. Each inflate or bind call that takes no component passes DataBindingUtil's default
 * component to its deprecated counterpart. That counterpart does the work through ViewDataBinding,
 * using R.layout.list_item_transition.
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
 * Typed handles to the views of R.layout.list_item_transition. Each final field holds one view the
 * code reads, and is set once in the constructor.
 */
public abstract class ListItemTransitionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvName;

  /**
   * _localFieldCount is the number of observed fields the base class tracks; the subclass passes
   * 0.
   */
  protected ListItemTransitionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvName = tvName;
  }

  /**
   * attachToRoot has the usual LayoutInflater meaning. With a non-null root and true, the new view
   * is added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static ListItemTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemTransitionBinding>inflateInternal(inflater, R.layout.list_item_transition, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout parameters declared on the layout's root are not applied.
    return ViewDataBinding.<ListItemTransitionBinding>inflateInternal(inflater, R.layout.list_item_transition, null, false, component);
  }

  public static ListItemTransitionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemTransitionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from list_item_transition.
    return (ListItemTransitionBinding)bind(component, view, R.layout.list_item_transition);
  }
}
