/*
 * Abstract binding for fragment_material that holds a ProgressBar, a RecyclerView and the binding
 * of an included failure layout. All three are final and set by the constructor from values the
 * concrete subclass takes out of its bindings array. Every static bind and inflate overload
 * funnels into one of the two deprecated methods, which pass R.layout.fragment_material and the
 * component to ViewDataBinding.
 */
package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.light.R;

/**
 * Typed handles to the views of R.layout.fragment_material. Each final field holds one view the
 * code reads, and is set once in the constructor. Included layouts are held as their own bindings.
 */
public abstract class FragmentMaterialBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loading;

  /**
   * Not a view but a nested binding; the include's views are reached through that binding's own
   * fields and its getRoot.
   */
  @NonNull
  public final LayoutMaterialTypeLoadingFailedBinding loadingFailed;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The concrete subclass must pass loading, loadingFailed and recyclerView in this order.
   */
  protected FragmentMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loading,
      LayoutMaterialTypeLoadingFailedBinding loadingFailed,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.loadingFailed = loadingFailed;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, so this overload shares one
    // inflation path with the others.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the returned root is detached, and layout params
    // declared on it in XML are not resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this type without a cast.
    return ViewDataBinding.<FragmentMaterialBinding>inflateInternal(inflater, R.layout.fragment_material, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMaterialBinding>inflateInternal(inflater, R.layout.fragment_material, null, false, component);
  }

  public static FragmentMaterialBinding bind(@NonNull View view) {
    // Passes DataBindingUtil's default component, which is null unless one has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMaterialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_material.
    return (FragmentMaterialBinding)bind(component, view, R.layout.fragment_material);
  }
}
