package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.solderia.light.R;

/**
 * Typed handles to the views of R.layout.dialog_bridatix_export. Each final field holds one view
 * that has an id in that layout, and is set once in the constructor.
 */
public abstract class DialogBridatixExportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUhdVip;

  @NonNull
  public final RelativeLayout rlHd;

  @NonNull
  public final RelativeLayout rlNormal;

  @NonNull
  public final RelativeLayout rlUhd;

  protected DialogBridatixExportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivUhdVip,
      RelativeLayout rlHd,
      RelativeLayout rlNormal,
      RelativeLayout rlUhd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUhdVip = ivUhdVip;
    this.rlHd = rlHd;
    this.rlNormal = rlNormal;
    this.rlUhd = rlUhd;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of dialog_bridatix_export, because the result is cast to this type.
   */
  public static DialogBridatixExportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBridatixExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBridatixExportBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBridatixExportBinding)bind(component, view, R.layout.dialog_bridatix_export);
  }

  @Deprecated
  @NonNull
  public static DialogBridatixExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogBridatixExportBinding)inflateInternal(inflater, R.layout.dialog_bridatix_export, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBridatixExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBridatixExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogBridatixExportBinding)inflateInternal(inflater, R.layout.dialog_bridatix_export, null, false, component);
  }
}
