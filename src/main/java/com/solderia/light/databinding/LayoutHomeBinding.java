/*
 * Declares typed view fields for the home screen layout and the static methods that create them.
 * Every inflate variant ends in ViewDataBinding.inflateInternal with R.layout.layout_home, and
 * every bind variant ends in ViewDataBinding.bind with the same layout. The data binding library
 * then builds the concrete subclass, which fills these fields from the mapped view tree. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The class keeps no
 * state beyond the final view references.
 */
package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.solderia.light.R;
import com.youth.banner.Banner;

/**
 * Typed handles to the views of R.layout.layout_home. Each final field holds one view that has an
 * id in that layout (or the binding of an included layout), and is set once in the constructor.
 */
public abstract class LayoutHomeBinding extends ViewDataBinding {
  @NonNull
  public final View bannerShadow;

  @NonNull
  public final Banner bannerView;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCouponInfo;

  @NonNull
  public final LinearLayout llCut;

  @NonNull
  public final LinearLayout llWelcome;

  @NonNull
  public final RecyclerView rvFilmsSets;

  @NonNull
  public final RecyclerView rvGadget;

  /**
   * This is the binding of the included layout_title_2, not a View. Its views are reached through
   * that binding's own fields, for example titleView.toolbar.
   */
  @NonNull
  public final LayoutTitle2Binding titleView;

  @NonNull
  public final TextView tvCouponInfo;

  @NonNull
  public final TextView tvMaterial;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTutorial;

  @NonNull
  public final TextView tvWelcome0;

  @NonNull
  public final TextView tvWelcome1;

  @NonNull
  public final TextView tvWelcome2;

  @NonNull
  public final View viewMiddle;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and the home
   * subclass passes 0. The view parameters follow the alphabetical order of the fields. The
   * subclass passes its binding slots in exactly this order, so adding a view means changing both
   * signatures together.
   */
  protected LayoutHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bannerShadow,
      Banner bannerView,
      View line,
      LinearLayout llBottom,
      LinearLayout llCouponInfo,
      LinearLayout llCut,
      LinearLayout llWelcome,
      RecyclerView rvFilmsSets,
      RecyclerView rvGadget,
      LayoutTitle2Binding titleView,
      TextView tvCouponInfo,
      TextView tvMaterial,
      TextView tvMore,
      TextView tvTutorial,
      TextView tvWelcome0,
      TextView tvWelcome1,
      TextView tvWelcome2,
      View viewMiddle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerShadow = bannerShadow;
    this.bannerView = bannerView;
    this.line = line;
    this.llBottom = llBottom;
    this.llCouponInfo = llCouponInfo;
    this.llCut = llCut;
    this.llWelcome = llWelcome;
    this.rvFilmsSets = rvFilmsSets;
    this.rvGadget = rvGadget;
    this.titleView = titleView;
    this.tvCouponInfo = tvCouponInfo;
    this.tvMaterial = tvMaterial;
    this.tvMore = tvMore;
    this.tvTutorial = tvTutorial;
    this.tvWelcome0 = tvWelcome0;
    this.tvWelcome1 = tvWelcome1;
    this.tvWelcome2 = tvWelcome2;
    this.viewMiddle = viewMiddle;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of layout_home, because the result is cast to this type.
   */
  public static LayoutHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a new layout_home tree. When attachToRoot is true the tree is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static LayoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the library unchanged, and a null component is accepted.
   */
  @Deprecated
  public static LayoutHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomeBinding)bind(component, view, R.layout.layout_home);
  }

  @Deprecated
  @NonNull
  public static LayoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library creates for it. The
    // cast relies on layout_home mapping to a subclass of this type.
    return (LayoutHomeBinding)inflateInternal(inflater, R.layout.layout_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the tree is not attached and its root gets no layout parameters
   * from a container.
   */
  @NonNull
  public static LayoutHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument path with a null parent and attachToRoot false, but with a
    // caller-chosen component.
    return (LayoutHomeBinding)inflateInternal(inflater, R.layout.layout_home, null, false, component);
  }
}
