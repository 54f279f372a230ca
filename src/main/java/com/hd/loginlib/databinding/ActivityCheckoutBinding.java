/*
 * Holds the checkout screen's views as public final fields and builds instances through static
 * bind and inflate methods that pass the layout id to the data binding library and cast the
 * result. Each overload without a component forwards, with DataBindingUtil's default component, to
 * a deprecated one that calls the base class's bind or inflateInternal.
 * ActivityCheckoutBindingImpl maps the inflated views to slots and passes them to the protected
 * constructor in the order of its parameters. It also implements setHandler, which writes
 * mHandler, the only state here besides the views.
 */
package com.hd.loginlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.hd.loginlib.R;
import com.hd.loginlib.request.UserDataSource;
import com.hd.loginlib.ui.widget.LoopingPlayer;

/**
 * Typed handles to the views of R.layout.activity_checkout, the checkout screen: package rows, pay
 * methods, the looping video and the Lottie continue button. Each final field holds one view that
 * has an id in that layout and is set once in the constructor. The layout's variables hold command
 * sources; the Impl binds their commands as click actions of its views.
 */
public abstract class ActivityCheckoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnContinue;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView ivContinue;

  @NonNull
  public final ImageView ivDiscount;

  @NonNull
  public final LinearLayout llPayMethod;

  @NonNull
  public final LinearLayout llPkgMonth;

  @NonNull
  public final LinearLayout llPkgYear;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final LinearLayout llZfb;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMonthPrice;

  @NonNull
  public final TextView tvMonthUnit;

  @NonNull
  public final TextView tvPayTip;

  @NonNull
  public final TextView tvYearPrice;

  @NonNull
  public final TextView tvYearUnit;

  @NonNull
  public final LoopingPlayer videoPlayer;

  /**
   * Last handler given to setHandler; it stays null until then, and getHandler returns it as is.
   */
  @Nullable
  protected UserDataSource mHandler;

  /**
   * Fields are assigned by position, so each argument must be the view of the matching id in this
   * order; the subclass supplies them by casting slots of its bindings array.
   */
  protected ActivityCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnContinue, ImageView ivAvatar, ImageView ivClose, LottieAnimationView ivContinue,
      ImageView ivDiscount, LinearLayout llPayMethod, LinearLayout llPkgMonth,
      LinearLayout llPkgYear, LinearLayout llTip, LinearLayout llWx, LinearLayout llZfb,
      TextView tvContinue, TextView tvDiscount, TextView tvInfo, TextView tvMonthPrice,
      TextView tvMonthUnit, TextView tvPayTip, TextView tvYearPrice, TextView tvYearUnit,
      LoopingPlayer videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivContinue = ivContinue;
    this.ivDiscount = ivDiscount;
    this.llPayMethod = llPayMethod;
    this.llPkgMonth = llPkgMonth;
    this.llPkgYear = llPkgYear;
    this.llTip = llTip;
    this.llWx = llWx;
    this.llZfb = llZfb;
    this.tvContinue = tvContinue;
    this.tvDiscount = tvDiscount;
    this.tvInfo = tvInfo;
    this.tvMonthPrice = tvMonthPrice;
    this.tvMonthUnit = tvMonthUnit;
    this.tvPayTip = tvPayTip;
    this.tvYearPrice = tvYearPrice;
    this.tvYearUnit = tvYearUnit;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Implemented by the subclass, which also stores the handler in mHandler and requests a rebind
   * so that the new commands reach the views.
   */
  public abstract void setHandler(@Nullable UserDataSource handler);

  @Nullable
  public UserDataSource getHandler() {
    return mHandler;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of activity_checkout, because the result is cast to this type.
   */
  public static ActivityCheckoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root and attachToRoot keep the meaning they have in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckoutBinding bind(@NonNull View view, @Nullable Object component) {
    // If the binding returned for view is of another type, this cast throws ClassCastException.
    return (ActivityCheckoutBinding)bind(component, view, R.layout.activity_checkout);
  }

  @Deprecated
  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityCheckoutBinding)inflateInternal(inflater, R.layout.activity_checkout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers with no parent view; it ends in the null root, no-attach call below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, the same as the three-argument inflate called
    // with null and false.
    return (ActivityCheckoutBinding)inflateInternal(inflater, R.layout.activity_checkout, null, false, component);
  }
}
