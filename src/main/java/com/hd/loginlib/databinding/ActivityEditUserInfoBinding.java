package com.hd.loginlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.loginlib.R;

/**
 * Typed handles to the views of R.layout.activity_edit_user_info, the profile editor: avatar,
 * nickname, gender and birthday rows under the title bar. Each final field holds one view that has
 * an id in that layout, or the binding of a layout it includes, and is set once in the constructor.
 */
public abstract class ActivityEditUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final View lineNickName;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final RelativeLayout rlNickname;

  @NonNull
  public final LoginLayoutTitleBinding titleView;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvNickname;

  protected ActivityEditUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAvatar, ImageView ivAvatar, ImageView ivCamera, View lineNickName,
      RelativeLayout rlBirthday, RelativeLayout rlGender, RelativeLayout rlNickname,
      LoginLayoutTitleBinding titleView, TextView tvAvatar, TextView tvBirthday, TextView tvGender,
      TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAvatar = flAvatar;
    this.ivAvatar = ivAvatar;
    this.ivCamera = ivCamera;
    this.lineNickName = lineNickName;
    this.rlBirthday = rlBirthday;
    this.rlGender = rlGender;
    this.rlNickname = rlNickname;
    this.titleView = titleView;
    this.tvAvatar = tvAvatar;
    this.tvBirthday = tvBirthday;
    this.tvGender = tvGender;
    this.tvNickname = tvNickname;
  }

  /**
   * Binds a view that is already inflated, using the default binding component. The view must be
   * the root of activity_edit_user_info, because the result is cast to this type.
   */
  public static ActivityEditUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditUserInfoBinding)bind(component, view, R.layout.activity_edit_user_info);
  }

  @Deprecated
  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityEditUserInfoBinding)inflateInternal(inflater, R.layout.activity_edit_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityEditUserInfoBinding)inflateInternal(inflater, R.layout.activity_edit_user_info, null, false, component);
  }
}
