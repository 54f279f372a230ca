package com.hd.loginlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.loginlib.R;

/**
 * Typed handles to the views of R.layout.dialog_export_upgrade_vip_dialog, the export dialog that
 * offers upgrading to VIP. Each final field holds one view that has an id in that layout and is set
 * once in the constructor.
 */
public abstract class DialogExportUpgradeVipDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContinue;

  @NonNull
  public final LinearLayout llExportWithoutWatermark;

  protected DialogExportUpgradeVipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContinue, LinearLayout llExportWithoutWatermark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContinue = llContinue;
    this.llExportWithoutWatermark = llExportWithoutWatermark;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of dialog_export_upgrade_vip_dialog, because the result is cast to this type.
   */
  public static DialogExportUpgradeVipDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogExportUpgradeVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogExportUpgradeVipDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogExportUpgradeVipDialogBinding)bind(component, view, R.layout.dialog_export_upgrade_vip_dialog);
  }

  @Deprecated
  @NonNull
  public static DialogExportUpgradeVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogExportUpgradeVipDialogBinding)inflateInternal(inflater, R.layout.dialog_export_upgrade_vip_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DialogExportUpgradeVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogExportUpgradeVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogExportUpgradeVipDialogBinding)inflateInternal(inflater, R.layout.dialog_export_upgrade_vip_dialog, null, false, component);
  }
}
