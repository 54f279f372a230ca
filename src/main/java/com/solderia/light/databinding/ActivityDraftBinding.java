package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.solderia.light.R;
import com.solderia.light.app.ui.state.ExportStateSource;

/**
 * Typed handles to the views of R.layout.activity_draft. Each final field holds one view that has
 * an id in that layout, and is set once in the constructor.
 */
public abstract class ActivityDraftBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBaseTitle;

  @NonNull
  public final TextView tvRight;

  @Bindable
  protected ExportStateSource mViewModel;

  protected ActivityDraftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      Toolbar toolbar,
      TextView tvBaseTitle,
      TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvBaseTitle = tvBaseTitle;
    this.tvRight = tvRight;
  }

  public abstract void setViewModel(@Nullable ExportStateSource viewModel);

  @Nullable
  public ExportStateSource getViewModel() {
    return mViewModel;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of activity_draft, because the result is cast to this type.
   */
  public static ActivityDraftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDraftBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDraftBinding)bind(component, view, R.layout.activity_draft);
  }

  @Deprecated
  @NonNull
  public static ActivityDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityDraftBinding)inflateInternal(inflater, R.layout.activity_draft, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityDraftBinding)inflateInternal(inflater, R.layout.activity_draft, null, false, component);
  }
}
