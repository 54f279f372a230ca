/*
 * Abstract binding for fragment_menu that exposes thirteen views as public final fields: three
 * ImageViews, three LinearLayouts, one RecyclerView and six TextViews. The constructor takes them
 * in alphabetical order of field name and assigns each to its field; the concrete subclass
 * supplies them from its bindings array in that order. Every static bind and inflate overload ends
 * in one of the two deprecated methods, which pass R.layout.fragment_menu and a binding component
 * to ViewDataBinding.
 */
package com.solderia.light.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import com.solderia.light.R;

/**
 * Typed handles to the views of R.layout.fragment_menu. Each final field holds one view that has
 * an id in that layout, and is set once in the constructor.
 */
public abstract class FragmentMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llQqGroup;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvUpgradeVip;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVipAuth;

  /**
   * Parameters come in alphabetical order, not layout order, so in the concrete constructor
   * avatarView arrives from slot 3 and llLogin from slot 1.
   */
  protected FragmentMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarView,
      ImageView ivCrown,
      ImageView ivRedPoint,
      LinearLayout llLogin,
      LinearLayout llQqGroup,
      LinearLayout llUserInfo,
      RecyclerView recyclerView,
      TextView tvAgreement,
      TextView tvNickName,
      TextView tvUid,
      TextView tvUpgradeVip,
      TextView tvVersion,
      TextView tvVipAuth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.ivCrown = ivCrown;
    this.ivRedPoint = ivRedPoint;
    this.llLogin = llLogin;
    this.llQqGroup = llQqGroup;
    this.llUserInfo = llUserInfo;
    this.recyclerView = recyclerView;
    this.tvAgreement = tvAgreement;
    this.tvNickName = tvNickName;
    this.tvUid = tvUid;
    this.tvUpgradeVip = tvUpgradeVip;
    this.tvVersion = tvVersion;
    this.tvVipAuth = tvVipAuth;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of fragment_menu, because the result is cast to this type.
   */
  public static FragmentMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on, ending in the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id, not the view, decides which binding class is created, and the cast to this
    // type depends on that id being fragment_menu.
    return (FragmentMenuBinding)bind(component, view, R.layout.fragment_menu);
  }

  @Deprecated
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; the binding is returned either
    // way.
    return (FragmentMenuBinding)inflateInternal(inflater, R.layout.fragment_menu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and has to be added to a container
    // before it is shown.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (FragmentMenuBinding)inflateInternal(inflater, R.layout.fragment_menu, null, false, component);
  }
}
