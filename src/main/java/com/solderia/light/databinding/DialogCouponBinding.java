package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.solderia.light.R;
import com.solderia.light.app.ui.state.EditorStateSource;

/**
 * Typed handles to the views of R.layout.dialog_coupon. Each final field holds one view that has
 * an id in that layout, and is set once in the constructor.
 */
public abstract class DialogCouponBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvUse;

  @Bindable
  protected EditorStateSource mViewModel;

  protected DialogCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container,
      ImageView ivClose,
      TextView tvUse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivClose = ivClose;
    this.tvUse = tvUse;
  }

  public abstract void setViewModel(@Nullable EditorStateSource viewModel);

  @Nullable
  public EditorStateSource getViewModel() {
    return mViewModel;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of dialog_coupon, because the result is cast to this type.
   */
  public static DialogCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCouponBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCouponBinding)bind(component, view, R.layout.dialog_coupon);
  }

  @Deprecated
  @NonNull
  public static DialogCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogCouponBinding)inflateInternal(inflater, R.layout.dialog_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogCouponBinding)inflateInternal(inflater, R.layout.dialog_coupon, null, false, component);
  }
}
