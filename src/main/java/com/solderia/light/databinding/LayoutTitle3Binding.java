package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.light.R;

/**
 * Typed handles to the views of R.layout.layout_title3. Each final field holds one view that has an
 * id in that layout (an include's field holds the included layout's binding), and is set once in
 * the constructor.
 */
public abstract class LayoutTitle3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBtnRight;

  @Nullable
  protected String mTitle;

  @Nullable
  protected String mRightText;

  protected LayoutTitle3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, Toolbar toolbar, TextView tvBtnRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvBtnRight = tvBtnRight;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setRightText(@Nullable String rightText);

  @Nullable
  public String getRightText() {
    return mRightText;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of layout_title3, because the result is cast to this type.
   */
  public static LayoutTitle3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTitle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitle3Binding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTitle3Binding)bind(component, view, R.layout.layout_title3);
  }

  @Deprecated
  @NonNull
  public static LayoutTitle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutTitle3Binding)inflateInternal(inflater, R.layout.layout_title3, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTitle3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTitle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutTitle3Binding)inflateInternal(inflater, R.layout.layout_title3, null, false, component);
  }
}
