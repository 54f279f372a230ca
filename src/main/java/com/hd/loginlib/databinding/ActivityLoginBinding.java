/*
 * Holds the SMS login screen's views as public final fields and builds instances through static
 * bind and inflate methods that pass R.layout.activity_login to the data binding library and cast
 * the result. Each overload without a component forwards, with DataBindingUtil's default
 * component, to a deprecated one that does the work. Besides the views it keeps two variables,
 * mLoginState and mAgreementState, set through abstract setters that a subclass implements and
 * read back through the getters.
 */
package com.hd.loginlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.loginlib.R;
import com.hd.loginlib.request.ConfigDataSource;
import com.hd.loginlib.request.SessionDataSource;

/**
 * Typed handles to the views of R.layout.activity_login, the SMS login screen: phone, image code
 * and SMS code fields, agreement and third-party logins. Each final field holds one view that has
 * an id in that layout and is set once in the constructor. The layout's variables hold command
 * sources; the Impl binds their commands as click actions of its views.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final EditText etImgCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImageCode;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final View lineImageCode;

  @NonNull
  public final View lineMobile;

  @NonNull
  public final View lineSmsCode;

  @NonNull
  public final LinearLayout llImageCode;

  @NonNull
  public final LinearLayout llMobile;

  @NonNull
  public final LinearLayout llSmsCode;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvGetSmsCode;

  @NonNull
  public final TextView tvImgError;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvMobileError;

  @NonNull
  public final TextView tvOneKeyLogin;

  @NonNull
  public final TextView tvSmsCodeError;

  /**
   * Value of the loginState variable, typed ConfigDataSource; it is null until setLoginState is
   * called, and getLoginState returns it unchanged.
   */
  @Nullable
  protected ConfigDataSource mLoginState;

  /**
   * Value of the agreementState variable, typed SessionDataSource; like mLoginState, it is null
   * until set.
   */
  @Nullable
  protected SessionDataSource mAgreementState;

  /**
   * Views arrive by position in the order of this parameter list, which is alphabetical by field
   * name, so a subclass must pass the view of each matching id in exactly this order.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbProtocol, EditText etImgCode, EditText etPhone, EditText etSmsCode,
      ImageView ivClose, ImageView ivImageCode, ImageView ivQq, ImageView ivWx, View lineImageCode,
      View lineMobile, View lineSmsCode, LinearLayout llImageCode, LinearLayout llMobile,
      LinearLayout llSmsCode, TextView tvAgreement, TextView tvGetSmsCode, TextView tvImgError,
      TextView tvLogin, TextView tvMobileError, TextView tvOneKeyLogin, TextView tvSmsCodeError) {
    // Passes the binding component, root view and observable-field count straight to
    // ViewDataBinding before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbProtocol = cbProtocol;
    this.etImgCode = etImgCode;
    this.etPhone = etPhone;
    this.etSmsCode = etSmsCode;
    this.ivClose = ivClose;
    this.ivImageCode = ivImageCode;
    this.ivQq = ivQq;
    this.ivWx = ivWx;
    this.lineImageCode = lineImageCode;
    this.lineMobile = lineMobile;
    this.lineSmsCode = lineSmsCode;
    this.llImageCode = llImageCode;
    this.llMobile = llMobile;
    this.llSmsCode = llSmsCode;
    this.tvAgreement = tvAgreement;
    this.tvGetSmsCode = tvGetSmsCode;
    this.tvImgError = tvImgError;
    this.tvLogin = tvLogin;
    this.tvMobileError = tvMobileError;
    this.tvOneKeyLogin = tvOneKeyLogin;
    this.tvSmsCodeError = tvSmsCodeError;
  }

  /**
   * Abstract: this class keeps mLoginState but leaves writing it, and any rebind, to the subclass.
   */
  public abstract void setLoginState(@Nullable ConfigDataSource loginState);

  @Nullable
  public ConfigDataSource getLoginState() {
    return mLoginState;
  }

  /**
   * Abstract like setLoginState; getAgreementState returns mAgreementState, not anything the
   * subclass keeps elsewhere.
   */
  public abstract void setAgreementState(@Nullable SessionDataSource agreementState);

  @Nullable
  public SessionDataSource getAgreementState() {
    return mAgreementState;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of activity_login, because the result is cast to this type.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed on to the inflation with the meaning they have in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for view is of another type.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityLoginBinding)inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; it ends in the overload below with a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form called with a null root and no attaching.
    return (ActivityLoginBinding)inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }
}
