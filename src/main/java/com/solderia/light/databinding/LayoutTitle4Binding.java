/*
 * Exposes typed handles to the back icon and toolbar of a title bar layout, plus static factories
 * that inflate that layout or bind an existing view. Each short overload fills in
 * DataBindingUtil's default component and delegates to the deprecated overload that takes a
 * component. That overload calls inflateInternal or bind with R.layout.layout_title4, and the data
 * binding library builds the concrete binding whose constructor sets both fields.
 */
package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.light.R;

/**
 * Typed handles to the views of R.layout.layout_title4. Each final field holds one view the code
 * reads, and is set once in the constructor.
 */
public abstract class LayoutTitle4Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar toolbar;

  protected LayoutTitle4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LayoutTitle4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTitle4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTitle4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding the
    // library creates for this layout id, typed as this class.
    return ViewDataBinding.<LayoutTitle4Binding>inflateInternal(inflater, R.layout.layout_title4, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutTitle4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated detached and without parent layout parameters.
    return ViewDataBinding.<LayoutTitle4Binding>inflateInternal(inflater, R.layout.layout_title4, null, false, component);
  }

  public static LayoutTitle4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitle4Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_title4.
    return (LayoutTitle4Binding)bind(component, view, R.layout.layout_title4);
  }
}
