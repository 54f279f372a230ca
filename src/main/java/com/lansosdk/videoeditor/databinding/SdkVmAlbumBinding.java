/*
 * Gives typed access to the four id-bearing views of sdk_vm_album, two images and two labels, as
 * final fields set once in the constructor. Inflation goes through inflateInternal with this
 * layout id, and binding an existing tree goes through ViewDataBinding.bind. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(). SdkVmAlbumBindingImpl maps the views from
 * the tree and hands them to the constructor.
 */
package com.lansosdk.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lansosdk.videoeditor.R;

/**
 * Binding for R.layout.sdk_vm_album, one album row of AlbumItemViewModel.
 */
public abstract class SdkVmAlbumBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are in alphabetical field order, so the subclass passes ivCheck from slot 4 and
   * ivCover from slot 1 rather than in table order.
   */
  protected SdkVmAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCheck, ImageView ivCover, TextView tvNum, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivCover = ivCover;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  /**
   * attachToRoot true adds the row to root; false only takes layout parameters from root, which
   * may then be null.
   */
  @NonNull
  public static SdkVmAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root gets no layout parameters from one.
   */
  @NonNull
  public static SdkVmAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here; component may be null.
   */
  @Deprecated
  @NonNull
  public static SdkVmAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdkVmAlbumBinding>inflateInternal(inflater, R.layout.sdk_vm_album, root, attachToRoot, component);
  }

  /**
   * Same as a null root with attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static SdkVmAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SdkVmAlbumBinding>inflateInternal(inflater, R.layout.sdk_vm_album, null, false, component);
  }

  /**
   * Wraps a row view already inflated from this layout, using the default component.
   */
  public static SdkVmAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdkVmAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from sdk_vm_album.
    return (SdkVmAlbumBinding)bind(component, view, R.layout.sdk_vm_album);
  }
}
