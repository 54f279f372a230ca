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
 * Binding of R.layout.item_draft_footer, whose root is its only view; it has no view fields.
 */
public abstract class ItemDraftFooterBinding extends ViewDataBinding {
  protected ItemDraftFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of item_draft_footer, because the result is cast to this type.
   */
  public static ItemDraftFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDraftFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDraftFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDraftFooterBinding)bind(component, view, R.layout.item_draft_footer);
  }

  @Deprecated
  @NonNull
  public static ItemDraftFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemDraftFooterBinding)inflateInternal(inflater, R.layout.item_draft_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDraftFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDraftFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemDraftFooterBinding)inflateInternal(inflater, R.layout.item_draft_footer, null, false, component);
  }
}
