/*
 * Binding type for the dialog_share_2_wx_circle layout, exposing its single id-bearing view,
 * btnContinue, together with static factories that inflate the layout or bind an already inflated
 * view. Factories without a component use DataBindingUtil's default component and forward to the
 * variants that take one. Those variants call ViewDataBinding's bind or inflateInternal with
 * R.layout.dialog_share_2_wx_circle and cast the result to this type.
 */
package com.pelvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvovik.R;

public abstract class DialogShare2WxCircleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnContinue;

  /**
   * btnContinue is supplied by a subclass once it has located the view; the field is final and
   * never reassigned.
   */
  protected DialogShare2WxCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
  }

  public static DialogShare2WxCircleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogShare2WxCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShare2WxCircleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view's layout resolves to this binding type.
    return (DialogShare2WxCircleBinding)bind(component, view, R.layout.dialog_share_2_wx_circle);
  }

  @Deprecated
  @NonNull
  public static DialogShare2WxCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogShare2WxCircleBinding)inflateInternal(inflater, R.layout.dialog_share_2_wx_circle, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null root and attachToRoot false, so the caller must attach
   * getRoot() itself.
   */
  @NonNull
  public static DialogShare2WxCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShare2WxCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogShare2WxCircleBinding)inflateInternal(inflater, R.layout.dialog_share_2_wx_circle, null, false, component);
  }
}
