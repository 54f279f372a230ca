/*
 * Holds typed references to the effects layout's list and cover image, with static methods that
 * create them. Inflate variants end in ViewDataBinding.inflateInternal and bind variants in
 * ViewDataBinding.bind, both with R.layout.layout_material_effects_and_filter. Overloads without a
 * component supply DataBindingUtil.getDefaultComponent(). The concrete subclass fills the two
 * fields from the mapped view tree.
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
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.light.R;

/**
 * Typed handles to the views of R.layout.layout_material_effects_and_filter. Each final field
 * holds one view the code reads, and is set once in the constructor.
 */
public abstract class LayoutMaterialEffectsAndFilterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView effectRecyclerView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Parameters are ordered by field name. The subclass passes bindings[2] for the list and
   * bindings[1] for the image in this order.
   */
  protected LayoutMaterialEffectsAndFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView effectRecyclerView,
      ImageView ivCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.effectRecyclerView = effectRecyclerView;
    this.ivCover = ivCover;
  }

  @NonNull
  public static LayoutMaterialEffectsAndFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout parameters and the tree stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMaterialEffectsAndFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMaterialEffectsAndFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this type without a cast.
    return ViewDataBinding.<LayoutMaterialEffectsAndFilterBinding>inflateInternal(inflater, R.layout.layout_material_effects_and_filter, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutMaterialEffectsAndFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached tree whose root has no parent layout
    // parameters.
    return ViewDataBinding.<LayoutMaterialEffectsAndFilterBinding>inflateInternal(inflater, R.layout.layout_material_effects_and_filter, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The view must carry this layout's root tag, or the
   * library cannot choose a binding class for it.
   */
  public static LayoutMaterialEffectsAndFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMaterialEffectsAndFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_material_effects_and_filter.
    return (LayoutMaterialEffectsAndFilterBinding)bind(component, view, R.layout.layout_material_effects_and_filter);
  }
}
