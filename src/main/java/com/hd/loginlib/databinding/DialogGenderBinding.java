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
 * Typed handles to the views of R.layout.dialog_gender, the gender dialog. Each final field holds
 * one view that has an id in that layout and is set once in the constructor.
 */
public abstract class DialogGenderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  protected DialogGenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvFemale, TextView tvMale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of dialog_gender, because the result is cast to this type.
   */
  public static DialogGenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGenderBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGenderBinding)bind(component, view, R.layout.dialog_gender);
  }

  @Deprecated
  @NonNull
  public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogGenderBinding)inflateInternal(inflater, R.layout.dialog_gender, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogGenderBinding)inflateInternal(inflater, R.layout.dialog_gender, null, false, component);
  }
}
