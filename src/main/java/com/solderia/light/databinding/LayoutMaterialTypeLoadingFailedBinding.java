/*
 * Exposes the loading-failure layout's root container and its reload text, with static methods
 * that inflate or bind it. All paths reach ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.layout_material_type_loading_failed. DataBindingUtil.getDefaultComponent() is used
 * when no component is given.
 */
package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.light.R;

/**
 * Typed handles to the views of R.layout.layout_material_type_loading_failed. Each final field
 * holds one view the code reads, and is set once in the constructor.
 */
public abstract class LayoutMaterialTypeLoadingFailedBinding extends ViewDataBinding {
  /**
   * Unlike the other layouts here, this field is the root view itself; the subclass fills it from
   * slot 0.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvReload;

  /**
   * Parameters follow field order. The subclass passes bindings[0] for the root and bindings[1]
   * for the reload text.
   */
  protected LayoutMaterialTypeLoadingFailedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRoot,
      TextView tvReload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.tvReload = tvReload;
  }

  @NonNull
  public static LayoutMaterialTypeLoadingFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMaterialTypeLoadingFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMaterialTypeLoadingFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this type without a cast.
    return ViewDataBinding.<LayoutMaterialTypeLoadingFailedBinding>inflateInternal(inflater, R.layout.layout_material_type_loading_failed, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutMaterialTypeLoadingFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached tree.
    return ViewDataBinding.<LayoutMaterialTypeLoadingFailedBinding>inflateInternal(inflater, R.layout.layout_material_type_loading_failed, null, false, component);
  }

  /**
   * The view must be the tagged root of this layout so that the library can pick the binding
   * class.
   */
  public static LayoutMaterialTypeLoadingFailedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMaterialTypeLoadingFailedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_material_type_loading_failed.
    return (LayoutMaterialTypeLoadingFailedBinding)bind(component, view, R.layout.layout_material_type_loading_failed);
  }
}
