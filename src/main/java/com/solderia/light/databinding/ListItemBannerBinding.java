package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.solderia.light.R;

/**
 * Typed handles to the views of R.layout.list_item_banner. Each final field holds one view that
 * has an id in that layout, and is set once in the constructor.
 */
public abstract class ListItemBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerImage;

  protected ListItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of list_item_banner, because the result is cast to this type.
   */
  public static ListItemBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemBannerBinding)bind(component, view, R.layout.list_item_banner);
  }

  @Deprecated
  @NonNull
  public static ListItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListItemBannerBinding)inflateInternal(inflater, R.layout.list_item_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ListItemBannerBinding)inflateInternal(inflater, R.layout.list_item_banner, null, false, component);
  }
}
