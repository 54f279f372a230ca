/*
 * Declares the typed view handles and the factory methods for R.layout.activity_material, and a
 * generated subclass fills the handles. Each inflate overload without a component passes
 * DataBindingUtil's default component down to the four-argument or two-argument form. Those forms
 * call inflateInternal with this layout id. bind does the same for a view that already exists. The
 * two-argument inflate creates the tree with no parent and returns it unattached.
 */
package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.light.R;

/**
 * Typed handles to the views of R.layout.activity_material. Each final field holds one view the
 * code reads, and is set once in the constructor. Included layouts are held as their own bindings.
 */
public abstract class ActivityMaterialBinding extends ViewDataBinding {
  /**
   * Holds the include's binding rather than a View; that binding's own fields reach the included
   * views.
   */
  @NonNull
  public final LayoutMaterialEffectsAndFilterBinding effectAndFilterView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout loadingFailed;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUse;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the Impl passes 0.
   */
  protected ActivityMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutMaterialEffectsAndFilterBinding effectAndFilterView,
      ImageView ivBack,
      ProgressBar loading,
      LinearLayout loadingFailed,
      RecyclerView recyclerView,
      TextView tvTitle,
      TextView tvUse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.effectAndFilterView = effectAndFilterView;
    this.ivBack = ivBack;
    this.loading = loading;
    this.loadingFailed = loadingFailed;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.tvUse = tvUse;
  }

  /**
   * root supplies layout parameters, and the new tree is added to it only when attachToRoot is
   * true.
   */
  @NonNull
  public static ActivityMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; the deprecated overloads are the ones that do the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Gives the same result as inflate(inflater, null, false): the returned tree has no parent.
   */
  @NonNull
  public static ActivityMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the binding class by layout id, so the id given here must be the one
    // this class was made for.
    return ViewDataBinding.<ActivityMaterialBinding>inflateInternal(inflater, R.layout.activity_material, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMaterialBinding>inflateInternal(inflater, R.layout.activity_material, null, false, component);
  }

  public static ActivityMaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMaterialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_material.
    return (ActivityMaterialBinding)bind(component, view, R.layout.activity_material);
  }
}
