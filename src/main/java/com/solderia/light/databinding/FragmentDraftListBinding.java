package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.solderia.light.R;

/**
 * Binding of R.layout.fragment_draft_list, whose root is its only view; it has no view fields.
 */
public abstract class FragmentDraftListBinding extends ViewDataBinding {
  protected FragmentDraftListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of fragment_draft_list, because the result is cast to this type.
   */
  public static FragmentDraftListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDraftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDraftListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDraftListBinding)bind(component, view, R.layout.fragment_draft_list);
  }

  @Deprecated
  @NonNull
  public static FragmentDraftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentDraftListBinding)inflateInternal(inflater, R.layout.fragment_draft_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDraftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDraftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentDraftListBinding)inflateInternal(inflater, R.layout.fragment_draft_list, null, false, component);
  }
}
