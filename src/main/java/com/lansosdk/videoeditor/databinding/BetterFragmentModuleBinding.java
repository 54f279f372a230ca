/*
 * Exposes the single RecyclerView of the better_fragment_module layout through a data binding
 * class. The static inflate overloads build the view tree from R.layout.better_fragment_module,
 * and the bind overloads wrap a view that has already been inflated. The shorter overloads pass
 * DataBindingUtil's default component to the deprecated overloads. Those deprecated overloads then
 * call ViewDataBinding.inflateInternal or bind with the layout id. Subclasses supply the
 * RecyclerView through the protected constructor.
 */
package com.lansosdk.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lansosdk.videoeditor.R;

public abstract class BetterFragmentModuleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Passes the binding component, root view and count of observed local fields to ViewDataBinding.
   * It then keeps the RecyclerView a subclass found in the inflated tree.
   */
  protected BetterFragmentModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static BetterFragmentModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BetterFragmentModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BetterFragmentModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true, and
    // returns the matching binding.
    return ViewDataBinding.<BetterFragmentModuleBinding>inflateInternal(inflater, R.layout.better_fragment_module, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BetterFragmentModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<BetterFragmentModuleBinding>inflateInternal(inflater, R.layout.better_fragment_module, null, false, component);
  }

  public static BetterFragmentModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BetterFragmentModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind returns a ViewDataBinding, so the result is cast to this layout's type.
    return (BetterFragmentModuleBinding)bind(component, view, R.layout.better_fragment_module);
  }
}
