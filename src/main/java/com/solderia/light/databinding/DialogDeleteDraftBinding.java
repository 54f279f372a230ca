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
 * Typed handles to the views of R.layout.dialog_delete_draft. Each final field holds one view that
 * has an id in that layout, and is set once in the constructor.
 */
public abstract class DialogDeleteDraftBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTitle;

  protected DialogDeleteDraftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel,
      TextView tvDelete,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvTitle = tvTitle;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of dialog_delete_draft, because the result is cast to this type.
   */
  public static DialogDeleteDraftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDeleteDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeleteDraftBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDeleteDraftBinding)bind(component, view, R.layout.dialog_delete_draft);
  }

  @Deprecated
  @NonNull
  public static DialogDeleteDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogDeleteDraftBinding)inflateInternal(inflater, R.layout.dialog_delete_draft, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeleteDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeleteDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogDeleteDraftBinding)inflateInternal(inflater, R.layout.dialog_delete_draft, null, false, component);
  }
}
