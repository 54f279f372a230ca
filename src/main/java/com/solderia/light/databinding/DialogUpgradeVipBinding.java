package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.solderia.light.R;
import com.solderia.light.app.ui.state.ProjectStateSource;

/**
 * Typed handles to the views of R.layout.dialog_upgrade_vip. Each final field holds one view that
 * has an id in that layout, and is set once in the constructor.
 */
public abstract class DialogUpgradeVipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final TextView tvUpgrade;

  @Bindable
  protected ProjectStateSource mViewModel;

  protected DialogUpgradeVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      LinearLayout tipLayout,
      TextView tvUpgrade) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tipLayout = tipLayout;
    this.tvUpgrade = tvUpgrade;
  }

  public abstract void setViewModel(@Nullable ProjectStateSource viewModel);

  @Nullable
  public ProjectStateSource getViewModel() {
    return mViewModel;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of dialog_upgrade_vip, because the result is cast to this type.
   */
  public static DialogUpgradeVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUpgradeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpgradeVipBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogUpgradeVipBinding)bind(component, view, R.layout.dialog_upgrade_vip);
  }

  @Deprecated
  @NonNull
  public static DialogUpgradeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogUpgradeVipBinding)inflateInternal(inflater, R.layout.dialog_upgrade_vip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUpgradeVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUpgradeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogUpgradeVipBinding)inflateInternal(inflater, R.layout.dialog_upgrade_vip, null, false, component);
  }
}
