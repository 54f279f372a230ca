/*
 * Gives typed access to the six id-bearing views of the sdk_fragment_selelct_media layout as final
 * fields set once in the constructor. Inflating goes through inflateInternal with that layout id,
 * and binding an existing tree goes through ViewDataBinding.bind. Overloads that take no component
 * pass DataBindingUtil.getDefaultComponent(). SdkFragmentSelelctMediaBindingImpl extends the
 * class, maps the views from the tree and hands them to the constructor.
 */
package com.lansosdk.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lansosdk.videoeditor.R;
import com.solnero.lansongfunc.common.tab.MagicIndicator;

/**
 * Binding for R.layout.sdk_fragment_selelct_media: the title bar with the album arrow, the tab
 * strip and the pager. It declares no bindable variables.
 */
public abstract class SdkFragmentSelelctMediaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llArrow;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Views arrive in alphabetical order of field name, not in the order the id table numbers them,
   * so the subclass must take each from its own slot.
   */
  protected SdkFragmentSelelctMediaBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnBack, ImageView ivArrow, LinearLayout llArrow, MagicIndicator tab, TextView tvTitle, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.ivArrow = ivArrow;
    this.llArrow = llArrow;
    this.tab = tab;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /**
   * attachToRoot true adds the view to root; false uses root only for layout parameters, and root
   * may then be null.
   */
  @NonNull
  public static SdkFragmentSelelctMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root view gets no layout parameters from one.
   */
  @NonNull
  public static SdkFragmentSelelctMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here; component goes to the binding and may be null.
   */
  @Deprecated
  @NonNull
  public static SdkFragmentSelelctMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdkFragmentSelelctMediaBinding>inflateInternal(inflater, R.layout.sdk_fragment_selelct_media, root, attachToRoot, component);
  }

  /**
   * Reached from the one-argument inflate, with a null root and nothing attached.
   */
  @Deprecated
  @NonNull
  public static SdkFragmentSelelctMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SdkFragmentSelelctMediaBinding>inflateInternal(inflater, R.layout.sdk_fragment_selelct_media, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout, using the default component.
   */
  public static SdkFragmentSelelctMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdkFragmentSelelctMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from sdk_fragment_selelct_media.
    return (SdkFragmentSelelctMediaBinding)bind(component, view, R.layout.sdk_fragment_selelct_media);
  }
}
