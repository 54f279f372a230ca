/*
 * Gives the works screen's code typed access to ivBack, magicIndicator, toolbar, tvRight and
 * viewPager, plus one bindable view model of type ThumbnailStateSource. setViewModel is left
 * abstract; ActivityWorksBindingImpl stores the value in mViewModel and schedules a rebind that
 * wires two click commands. The static inflate and bind overloads all resolve to
 * R.layout.activity_works, and those without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.solderia.light.databinding;

import com.solnero.lansongfunc.common.tab.MagicIndicator;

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
import androidx.viewpager.widget.ViewPager;
import com.solderia.light.R;
import com.solderia.light.app.ui.state.ThumbnailStateSource;

/**
 * Typed handles to the views of R.layout.activity_works. Each final field holds one view that has
 * an id in that layout, and is set once in the constructor.
 */
public abstract class ActivityWorksBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected ThumbnailStateSource mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * ActivityWorksBindingImpl passes 0, because it does not observe the view model itself.
   */
  protected ActivityWorksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      MagicIndicator magicIndicator,
      Toolbar toolbar,
      TextView tvRight,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.magicIndicator = magicIndicator;
    this.toolbar = toolbar;
    this.tvRight = tvRight;
    this.viewPager = viewPager;
  }

  /**
   * Null is accepted; the click bindings then receive null commands on the next pass.
   */
  public abstract void setViewModel(@Nullable ThumbnailStateSource viewModel);

  @Nullable
  public ThumbnailStateSource getViewModel() {
    // Returns whatever setViewModel last stored, or null before the first call.
    return mViewModel;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of activity_works, because the result is cast to this type.
   */
  public static ActivityWorksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root also supplies layout params for the inflated root view, and with attachToRoot true the
    // view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWorksBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_works.
    return (ActivityWorksBinding)bind(component, view, R.layout.activity_works);
  }

  @Deprecated
  @NonNull
  public static ActivityWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityWorksBinding)inflateInternal(inflater, R.layout.activity_works, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWorksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityWorksBinding)inflateInternal(inflater, R.layout.activity_works, null, false, component);
  }
}
