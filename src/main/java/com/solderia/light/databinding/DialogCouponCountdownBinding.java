/*
 * Declares typed fields for the thirteen id-bearing views of dialog_coupon_countdown, plus a
 * bindable PlayerStateSource. Static factories either inflate the layout or attach to an already
 * inflated one. Every factory ends in ViewDataBinding's bind or inflateInternal with this layout's
 * id and casts the result to this type. The overloads without a component pass DataBindingUtil's
 * default one. The concrete subclass supplies the views through the constructor and implements
 * setViewModel.
 */
package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.solderia.light.R;
import com.solderia.light.app.ui.state.PlayerStateSource;

/**
 * Typed handles to the views of R.layout.dialog_coupon_countdown. Each final field holds one view
 * that has an id in that layout, and is set once in the constructor.
 */
public abstract class DialogCouponCountdownBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAli;

  @NonNull
  public final LinearLayout llPayMethod;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCurrentAmount;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvOriginAmount;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUseFor;

  @NonNull
  public final TextView tvVipType;

  /**
   * Null until setViewModel runs. getViewModel returns whatever was last stored, and the subclass
   * reads it when binding click commands.
   */
  @Bindable
  protected PlayerStateSource mViewModel;

  /**
   * Views arrive in field-name order, which is not slot order. Because the many TextView
   * parameters share a type, a swapped pair would still compile yet wire the wrong view to a
   * field.
   */
  protected DialogCouponCountdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPay,
      ImageView ivClose,
      LinearLayout llAli,
      LinearLayout llPayMethod,
      LinearLayout llWx,
      TextView tvAmount,
      TextView tvCurrentAmount,
      TextView tvMin,
      TextView tvOriginAmount,
      TextView tvSecond,
      TextView tvUnit,
      TextView tvUseFor,
      TextView tvVipType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.ivClose = ivClose;
    this.llAli = llAli;
    this.llPayMethod = llPayMethod;
    this.llWx = llWx;
    this.tvAmount = tvAmount;
    this.tvCurrentAmount = tvCurrentAmount;
    this.tvMin = tvMin;
    this.tvOriginAmount = tvOriginAmount;
    this.tvSecond = tvSecond;
    this.tvUnit = tvUnit;
    this.tvUseFor = tvUseFor;
    this.tvVipType = tvVipType;
  }

  /**
   * The subclass stores the model in mViewModel, sets its dirty bit and asks for a rebind.
   */
  public abstract void setViewModel(@Nullable PlayerStateSource viewModel);

  @Nullable
  public PlayerStateSource getViewModel() {
    return mViewModel;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of dialog_coupon_countdown, because the result is cast to this type.
   */
  public static DialogCouponCountdownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCouponCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root and attachToRoot pass straight through to
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCouponCountdownBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCouponCountdownBinding)bind(component, view, R.layout.dialog_coupon_countdown);
  }

  @Deprecated
  @NonNull
  public static DialogCouponCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root. Otherwise root only supplies
    // layout params.
    return (DialogCouponCountdownBinding)inflateInternal(inflater, R.layout.dialog_coupon_countdown, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCouponCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCouponCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root is not attached anywhere, and its parent-dependent layout
    // params are not applied.
    return (DialogCouponCountdownBinding)inflateInternal(inflater, R.layout.dialog_coupon_countdown, null, false, component);
  }
}
