package com.hd.loginlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.loginlib.R;

/**
 * Typed handles to the views of R.layout.dialog_permisions, the dialog that explains a permission
 * request. Each final field holds one view that has an id in that layout and is set once in the
 * constructor.
 */
public abstract class DialogPermisionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMsg;

  protected DialogPermisionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvConfirm, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMsg = tvMsg;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of dialog_permisions, because the result is cast to this type.
   */
  public static DialogPermisionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPermisionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermisionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPermisionsBinding)bind(component, view, R.layout.dialog_permisions);
  }

  @Deprecated
  @NonNull
  public static DialogPermisionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogPermisionsBinding)inflateInternal(inflater, R.layout.dialog_permisions, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPermisionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPermisionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogPermisionsBinding)inflateInternal(inflater, R.layout.dialog_permisions, null, false, component);
  }
}
