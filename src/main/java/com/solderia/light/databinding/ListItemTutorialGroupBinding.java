/*
 * Exposes the title, the "more" text and the nested RecyclerView of list_item_tutorial_group, plus
 * static ways to inflate or bind that layout. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated forms. Those forms call ViewDataBinding
 * with R.layout.list_item_tutorial_group and return its result as this type. Filling the nested
 * RecyclerView is left to the caller.
 */
package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.light.R;

/**
 * Typed handles to the views of R.layout.list_item_tutorial_group. Each final field holds one view
 * the code reads, and is set once in the constructor.
 */
public abstract class ListItemTutorialGroupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameters come in field-name order, not slot order; the subclass passes slots 3, 2 and 1
   * to match.
   */
  protected ListItemTutorialGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      TextView tvMore,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  /**
   * With a parent and attachToRoot false, the root gets layout parameters suited to that parent
   * but stays detached.
   */
  @NonNull
  public static ListItemTutorialGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemTutorialGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemTutorialGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemTutorialGroupBinding>inflateInternal(inflater, R.layout.list_item_tutorial_group, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemTutorialGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout parameters set on the layout's root are ignored.
    return ViewDataBinding.<ListItemTutorialGroupBinding>inflateInternal(inflater, R.layout.list_item_tutorial_group, null, false, component);
  }

  public static ListItemTutorialGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemTutorialGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from list_item_tutorial_group.
    return (ListItemTutorialGroupBinding)bind(component, view, R.layout.list_item_tutorial_group);
  }
}
