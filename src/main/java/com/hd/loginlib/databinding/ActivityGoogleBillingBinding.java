package com.hd.loginlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.loginlib.R;

/**
 * Typed handles to the views of R.layout.activity_google_billing, the Google Play purchase screen,
 * which only shows a progress message. Each final field holds one view that has an id in that
 * layout and is set once in the constructor.
 */
public abstract class ActivityGoogleBillingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final TextView tvMsg;

  protected ActivityGoogleBillingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loading, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.tvMsg = tvMsg;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of activity_google_billing, because the result is cast to this type.
   */
  public static ActivityGoogleBillingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGoogleBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoogleBillingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGoogleBillingBinding)bind(component, view, R.layout.activity_google_billing);
  }

  @Deprecated
  @NonNull
  public static ActivityGoogleBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityGoogleBillingBinding)inflateInternal(inflater, R.layout.activity_google_billing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGoogleBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGoogleBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityGoogleBillingBinding)inflateInternal(inflater, R.layout.activity_google_billing, null, false, component);
  }
}
