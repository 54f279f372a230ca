package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.solderia.light.R;

/**
 * Typed handles to the views of R.layout.item_draft. Each final field holds one view that has an
 * id in that layout, and is set once in the constructor.
 */
public abstract class ItemDraftBinding extends ViewDataBinding {
  @NonNull
  public final View bottomMask;

  @NonNull
  public final ImageView cbSelect;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  protected ItemDraftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomMask,
      ImageView cbSelect,
      ImageView ivDelete,
      ImageView ivThumb,
      TextView tvDate,
      TextView tvDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMask = bottomMask;
    this.cbSelect = cbSelect;
    this.ivDelete = ivDelete;
    this.ivThumb = ivThumb;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of item_draft, because the result is cast to this type.
   */
  public static ItemDraftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDraftBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDraftBinding)bind(component, view, R.layout.item_draft);
  }

  @Deprecated
  @NonNull
  public static ItemDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemDraftBinding)inflateInternal(inflater, R.layout.item_draft, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemDraftBinding)inflateInternal(inflater, R.layout.item_draft, null, false, component);
  }
}
