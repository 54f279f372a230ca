package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.solderia.light.R;

/**
 * Typed handles to the views of R.layout.list_item_gadget. Each final field holds one view that
 * has an id in that layout, and is set once in the constructor.
 */
public abstract class ListItemGadgetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView ivWatermarkVipMark;

  @NonNull
  public final TextView tvName;

  protected ListItemGadgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstIcon,
      ImageView ivWatermarkVipMark,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.ivWatermarkVipMark = ivWatermarkVipMark;
    this.tvName = tvName;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of list_item_gadget, because the result is cast to this type.
   */
  public static ListItemGadgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemGadgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemGadgetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemGadgetBinding)bind(component, view, R.layout.list_item_gadget);
  }

  @Deprecated
  @NonNull
  public static ListItemGadgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListItemGadgetBinding)inflateInternal(inflater, R.layout.list_item_gadget, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemGadgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemGadgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ListItemGadgetBinding)inflateInternal(inflater, R.layout.list_item_gadget, null, false, component);
  }
}
