package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.solderia.light.R;

/**
 * Typed handles to the views of R.layout.item_draft_header. Each final field holds one view that
 * has an id in that layout, and is set once in the constructor.
 */
public abstract class ItemDraftHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  protected ItemDraftHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of item_draft_header, because the result is cast to this type.
   */
  public static ItemDraftHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDraftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDraftHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDraftHeaderBinding)bind(component, view, R.layout.item_draft_header);
  }

  @Deprecated
  @NonNull
  public static ItemDraftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemDraftHeaderBinding)inflateInternal(inflater, R.layout.item_draft_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDraftHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDraftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemDraftHeaderBinding)inflateInternal(inflater, R.layout.item_draft_header, null, false, component);
  }
}
