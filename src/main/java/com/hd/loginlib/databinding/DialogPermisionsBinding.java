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
 * Typed handle to R.layout.dialog_permisions. tvMsg explains the request; tvCancel and tvConfirm answer it.
 */
public abstract class DialogPermisionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  protected DialogPermisionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMsg,
      TextView tvCancel,
      TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsg = tvMsg;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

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
