package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.loginlib.request.PrimaryDataSource;
import com.solderia.light.R;

/**
 * Typed handles to the views of R.layout.activity_account_info. Each final field holds one view
 * that has an id in that layout (an include's field holds the included layout's binding), and is
 * set once in the constructor.
 */
public abstract class ActivityAccountInfoBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitle3Binding titleView;

  @NonNull
  public final TextView tvDeadLineInfo;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUpgradeVip;

  @Nullable
  protected PrimaryDataSource mViewModel;

  protected ActivityAccountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitle3Binding titleView, TextView tvDeadLineInfo, TextView tvLogout, TextView tvName,
      TextView tvUpgradeVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.tvDeadLineInfo = tvDeadLineInfo;
    this.tvLogout = tvLogout;
    this.tvName = tvName;
    this.tvUpgradeVip = tvUpgradeVip;
  }

  public abstract void setViewModel(@Nullable PrimaryDataSource viewModel);

  @Nullable
  public PrimaryDataSource getViewModel() {
    return mViewModel;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of activity_account_info, because the result is cast to this type.
   */
  public static ActivityAccountInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccountInfoBinding)bind(component, view, R.layout.activity_account_info);
  }

  @Deprecated
  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAccountInfoBinding)inflateInternal(inflater, R.layout.activity_account_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAccountInfoBinding)inflateInternal(inflater, R.layout.activity_account_info, null, false, component);
  }
}
