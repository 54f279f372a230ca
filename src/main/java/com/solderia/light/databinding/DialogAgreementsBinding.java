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
 * Typed handles to the views of R.layout.dialog_agreements. Each final field holds one view that
 * has an id in that layout (an include's field holds the included layout's binding), and is set
 * once in the constructor.
 */
public abstract class DialogAgreementsBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreenView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView disAgreenView;

  protected DialogAgreementsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreenView, TextView contentText, TextView disAgreenView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreenView = agreenView;
    this.contentText = contentText;
    this.disAgreenView = disAgreenView;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of dialog_agreements, because the result is cast to this type.
   */
  public static DialogAgreementsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAgreementsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAgreementsBinding)bind(component, view, R.layout.dialog_agreements);
  }

  @Deprecated
  @NonNull
  public static DialogAgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogAgreementsBinding)inflateInternal(inflater, R.layout.dialog_agreements, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAgreementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogAgreementsBinding)inflateInternal(inflater, R.layout.dialog_agreements, null, false, component);
  }
}
