/*
 * Declares the typed handles and factory methods for R.layout.activity_material_type, which a
 * generated subclass fills. Each inflate or bind overload without a component adds
 * DataBindingUtil's default component and delegates. Only the deprecated overloads use the layout
 * id, through inflateInternal or the inherited bind.
 */
package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solderia.light.R;

/**
 * Typed handles to the views of R.layout.activity_material_type. Each final field holds one view
 * the code reads, and is set once in the constructor. Included layouts are held as their own
 * bindings.
 */
public abstract class ActivityMaterialTypeBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds the binding of the included layout_title4 rather than its root view.
   */
  @NonNull
  public final LayoutTitle4Binding titleView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The order of the view parameters must match the casts in the subclass constructor, which reads
   * them from slots 2, 1 and 3.
   */
  protected ActivityMaterialTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout,
      LayoutTitle4Binding titleView,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMaterialTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMaterialTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMaterialTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout parameters and the new tree is
    // returned unattached.
    return ViewDataBinding.<ActivityMaterialTypeBinding>inflateInternal(inflater, R.layout.activity_material_type, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMaterialTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag mean the tree is returned with no parent.
    return ViewDataBinding.<ActivityMaterialTypeBinding>inflateInternal(inflater, R.layout.activity_material_type, null, false, component);
  }

  /**
   * Uses the default component; the cast to this type happens in the two-argument overload.
   */
  public static ActivityMaterialTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMaterialTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_material_type.
    return (ActivityMaterialTypeBinding)bind(component, view, R.layout.activity_material_type);
  }
}
