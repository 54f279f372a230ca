package com.hd.loginlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.loginlib.R;

/**
 * Typed handles to the views of R.layout.dialog_edit_nickname, the nickname dialog. Each final
 * field holds one view that has an id in that layout and is set once in the constructor.
 */
public abstract class DialogEditNicknameBinding extends ViewDataBinding {
  @NonNull
  public final EditText etRename;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  protected DialogEditNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etRename, TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etRename = etRename;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of dialog_edit_nickname, because the result is cast to this type.
   */
  public static DialogEditNicknameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditNicknameBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogEditNicknameBinding)bind(component, view, R.layout.dialog_edit_nickname);
  }

  @Deprecated
  @NonNull
  public static DialogEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogEditNicknameBinding)inflateInternal(inflater, R.layout.dialog_edit_nickname, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogEditNicknameBinding)inflateInternal(inflater, R.layout.dialog_edit_nickname, null, false, component);
  }
}
