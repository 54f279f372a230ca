package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.solderia.light.R;

/**
 * Typed handles to the views of R.layout.layout_title_2. Each final field holds one view that has
 * an id in that layout, and is set once in the constructor.
 */
public abstract class LayoutTitle2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final Toolbar toolbar;

  protected LayoutTitle2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGuide,
      ImageView ivMenu,
      ImageView ivRedPoint,
      ImageView ivVip,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGuide = ivGuide;
    this.ivMenu = ivMenu;
    this.ivRedPoint = ivRedPoint;
    this.ivVip = ivVip;
    this.toolbar = toolbar;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of layout_title_2, because the result is cast to this type.
   */
  public static LayoutTitle2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTitle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitle2Binding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTitle2Binding)bind(component, view, R.layout.layout_title_2);
  }

  @Deprecated
  @NonNull
  public static LayoutTitle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutTitle2Binding)inflateInternal(inflater, R.layout.layout_title_2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTitle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTitle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutTitle2Binding)inflateInternal(inflater, R.layout.layout_title_2, null, false, component);
  }
}
