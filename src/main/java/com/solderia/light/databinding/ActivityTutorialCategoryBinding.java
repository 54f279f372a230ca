/*
 * Gives the tutorial category screen's code one object holding its toolbar, back button, title,
 * list, progress bar and the nested load-failure binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_tutorial_category, and both bind
 * overloads end in the base bind call with that id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). ActivityTutorialCategoryBindingImpl locates the views and
 * passes them to the protected constructor.
 */
package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.light.R;

/**
 * Typed handles to the views of R.layout.activity_tutorial_category. Each final field holds one
 * view the code reads, and is set once in the constructor. Included layouts are held as their own
 * bindings.
 */
public abstract class ActivityTutorialCategoryBinding extends ViewDataBinding {
  /**
   * A nested binding, not a View; reach its views through its own fields or its getRoot().
   */
  @NonNull
  public final LayoutTutorialLoadFailedBinding failedView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The only field this binding has beyond the set that ActivityTutorialBinding holds.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * ActivityTutorialCategoryBindingImpl passes 0.
   */
  protected ActivityTutorialCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTutorialLoadFailedBinding failedView,
      ImageView ivBack,
      ProgressBar progressBar,
      RecyclerView recyclerView,
      Toolbar toolbar,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.failedView = failedView;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityTutorialCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root also supplies layout params for the inflated root view, and with attachToRoot true the
    // view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTutorialCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent (null, false), so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTutorialCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTutorialCategoryBinding>inflateInternal(inflater, R.layout.activity_tutorial_category, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTutorialCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTutorialCategoryBinding>inflateInternal(inflater, R.layout.activity_tutorial_category, null, false, component);
  }

  public static ActivityTutorialCategoryBinding bind(@NonNull View view) {
    // For a layout already inflated elsewhere, such as by setContentView(int), to get typed access
    // to its views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTutorialCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_tutorial_category.
    return (ActivityTutorialCategoryBinding)bind(component, view, R.layout.activity_tutorial_category);
  }
}
