package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.JzvdStd;
import com.solderia.light.R;

/**
 * Typed handles to the views of R.layout.list_item_function_guide. Each final field holds one view
 * that has an id in that layout (an include's field holds the included layout's binding), and is
 * set once in the constructor.
 */
public abstract class ListItemFunctionGuideBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final JzvdStd videoPlayer;

  protected ListItemFunctionGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSubtitle, TextView tvTitle, JzvdStd videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of list_item_function_guide, because the result is cast to this type.
   */
  public static ListItemFunctionGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemFunctionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemFunctionGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemFunctionGuideBinding)bind(component, view, R.layout.list_item_function_guide);
  }

  @Deprecated
  @NonNull
  public static ListItemFunctionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListItemFunctionGuideBinding)inflateInternal(inflater, R.layout.list_item_function_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemFunctionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemFunctionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ListItemFunctionGuideBinding)inflateInternal(inflater, R.layout.list_item_function_guide, null, false, component);
  }
}
