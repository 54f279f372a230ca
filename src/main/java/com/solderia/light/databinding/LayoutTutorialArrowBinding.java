/*
 * Exposes a typed handle to the single image view of a tutorial arrow layout, plus static
 * factories that inflate that layout or bind an existing view. Each short overload fills in
 * DataBindingUtil's default component and delegates to the deprecated overload that takes a
 * component. That overload calls inflateInternal or bind with R.layout.layout_tutorial_arrow, and
 * the library builds the concrete binding whose constructor sets itemMore.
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
 * Typed handles to the views of R.layout.layout_tutorial_arrow. Each final field holds one view
 * the code reads, and is set once in the constructor.
 */
public abstract class LayoutTutorialArrowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemMore;

  protected LayoutTutorialArrowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemMore = itemMore;
  }

  @NonNull
  public static LayoutTutorialArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTutorialArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTutorialArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding the
    // library creates for this layout id.
    return ViewDataBinding.<LayoutTutorialArrowBinding>inflateInternal(inflater, R.layout.layout_tutorial_arrow, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutTutorialArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated detached and without parent layout parameters.
    return ViewDataBinding.<LayoutTutorialArrowBinding>inflateInternal(inflater, R.layout.layout_tutorial_arrow, null, false, component);
  }

  public static LayoutTutorialArrowBinding bind(@NonNull View view) {
    // The view must be the root of layout_tutorial_arrow; the default component is filled in here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTutorialArrowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_tutorial_arrow.
    return (LayoutTutorialArrowBinding)bind(component, view, R.layout.layout_tutorial_arrow);
  }
}
