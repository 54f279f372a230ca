package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.light.R;

/**
 * Typed handles to the views of R.layout.dialog_contact_service. Each final field holds one view
 * that has an id in that layout (an include's field holds the included layout's binding), and is
 * set once in the constructor.
 */
public abstract class DialogContactServiceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOnlineService;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlQq;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvQqNumber;

  protected DialogContactServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOnlineService, RelativeLayout rlPhone, RelativeLayout rlQq, TextView tvPhoneNumber,
      TextView tvQqNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOnlineService = btnOnlineService;
    this.rlPhone = rlPhone;
    this.rlQq = rlQq;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvQqNumber = tvQqNumber;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of dialog_contact_service, because the result is cast to this type.
   */
  public static DialogContactServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogContactServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogContactServiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogContactServiceBinding)bind(component, view, R.layout.dialog_contact_service);
  }

  @Deprecated
  @NonNull
  public static DialogContactServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogContactServiceBinding)inflateInternal(inflater, R.layout.dialog_contact_service, root, attachToRoot, component);
  }

  @NonNull
  public static DialogContactServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogContactServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogContactServiceBinding)inflateInternal(inflater, R.layout.dialog_contact_service, null, false, component);
  }
}
