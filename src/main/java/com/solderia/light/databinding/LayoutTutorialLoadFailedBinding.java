/*
 * Exposes a typed handle to the reload text view of a tutorial load-failure layout, plus static
 * factories that inflate that layout or bind an existing view. Each short overload fills in
 * DataBindingUtil's default component and delegates to the deprecated overload that takes a
 * component. That overload calls inflateInternal or bind with
 * R.layout.layout_tutorial_load_failed, and the library builds the concrete binding whose
 * constructor sets tvReload.
 */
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
 * Typed handles to the views of R.layout.layout_tutorial_load_failed. Each final field holds one
 * view the code reads, and is set once in the constructor.
 */
public abstract class LayoutTutorialLoadFailedBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvReload;

  protected LayoutTutorialLoadFailedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvReload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvReload = tvReload;
  }

  @NonNull
  public static LayoutTutorialLoadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTutorialLoadFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTutorialLoadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding the
    // library creates for this layout id, typed as this class.
    return ViewDataBinding.<LayoutTutorialLoadFailedBinding>inflateInternal(inflater, R.layout.layout_tutorial_load_failed, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutTutorialLoadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated detached and without parent layout parameters.
    return ViewDataBinding.<LayoutTutorialLoadFailedBinding>inflateInternal(inflater, R.layout.layout_tutorial_load_failed, null, false, component);
  }

  public static LayoutTutorialLoadFailedBinding bind(@NonNull View view) {
    // The view must be the root of layout_tutorial_load_failed; the default component is filled in
    // here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTutorialLoadFailedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_tutorial_load_failed.
    return (LayoutTutorialLoadFailedBinding)bind(component, view, R.layout.layout_tutorial_load_failed);
  }
}
