/*
 * Abstract binding for fragment_works that holds nine views as public final fields plus a bindable
 * TimelineStateSource. The constructor lets the base constructor run, then assigns the views in
 * alphabetical order of field name. setViewModel is left to the concrete subclass, and
 * getViewModel returns whatever mViewModel holds. The static bind and inflate overloads all reach
 * ViewDataBinding through the deprecated ones, which supply R.layout.fragment_works and the
 * binding component.
 */
package com.solderia.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.solderia.light.R;
import com.solderia.light.app.ui.state.TimelineStateSource;

/**
 * Typed handles to the views of R.layout.fragment_works. Each final field holds one view that has
 * an id in that layout, and is set once in the constructor.
 */
public abstract class FragmentWorksBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAllSelect;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llPosition;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvPosition;

  @Bindable
  protected TimelineStateSource mViewModel;

  /**
   * Parameters are in alphabetical order of field name, and a concrete subclass must pass the
   * views from its bindings array in this same order.
   */
  protected FragmentWorksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAllSelect,
      LinearLayout llDelete,
      LinearLayout llEmpty,
      LinearLayout llPosition,
      RecyclerView recyclerView,
      RelativeLayout rlBottom,
      TextView tvDelete,
      TextView tvEmpty,
      TextView tvPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAllSelect = llAllSelect;
    this.llDelete = llDelete;
    this.llEmpty = llEmpty;
    this.llPosition = llPosition;
    this.recyclerView = recyclerView;
    this.rlBottom = rlBottom;
    this.tvDelete = tvDelete;
    this.tvEmpty = tvEmpty;
    this.tvPosition = tvPosition;
  }

  /**
   * Abstract, so each concrete binding decides how a new model is stored and when a rebind is
   * requested.
   */
  public abstract void setViewModel(@Nullable TimelineStateSource viewModel);

  @Nullable
  public TimelineStateSource getViewModel() {
    // Returns null until setViewModel has stored a model.
    return mViewModel;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of fragment_works, because the result is cast to this type.
   */
  public static FragmentWorksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorksBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class built for the view, and the cast to this type relies
    // on that id being fragment_works.
    return (FragmentWorksBinding)bind(component, view, R.layout.fragment_works);
  }

  @Deprecated
  @NonNull
  public static FragmentWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentWorksBinding)inflateInternal(inflater, R.layout.fragment_works, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorksBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and must be added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return (FragmentWorksBinding)inflateInternal(inflater, R.layout.fragment_works, null, false, component);
  }
}
