/*
 * Inflates or binds the space_vm layout and returns it typed as this class; with no view fields,
 * the tree is reached through getRoot. Overloads without a component pass DataBindingUtil's
 * default component to the deprecated ones, which call ViewDataBinding with the layout's resource
 * id. The protected constructor only forwards to ViewDataBinding, and a subclass does the mapping.
 */
package com.lansosdk.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lansosdk.videoeditor.R;

/**
 * Binding for R.layout.space_vm. The layout has no views with ids and declares no
 * bindable variables.
 */
public abstract class SpaceVmBinding extends ViewDataBinding {
  protected SpaceVmBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SpaceVmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false only borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpaceVmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no layout parameters until it is placed in one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpaceVmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpaceVmBinding>inflateInternal(inflater, R.layout.space_vm, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SpaceVmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpaceVmBinding>inflateInternal(inflater, R.layout.space_vm, null, false, component);
  }

  public static SpaceVmBinding bind(@NonNull View view) {
    // Binds with the default component, in place of the deprecated overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpaceVmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from space_vm.
    return (SpaceVmBinding)bind(component, view, R.layout.space_vm);
  }
}
