/*
 * Holds the two views of one sdk_vm_media cell as final fields and offers static ways to get the
 * binding: inflate builds a new view tree from the layout, and bind wraps a tree that already
 * exists. Each overload without a component argument passes DataBindingUtil's default component to
 * its deprecated twin, which does the work through ViewDataBinding. The views come from a subclass
 * constructor, so a caller reaches image and tvText only through a binding returned here.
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
 * Binding for R.layout.sdk_vm_media, one grid cell of MediaItemViewModel: the thumbnail and the
 * duration label.
 */
public abstract class SdkVmMediaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvText;

  /**
   * Subclasses call this after mapping the layout and pass in the views they found; the local
   * field count goes to ViewDataBinding unchanged.
   */
  protected SdkVmMediaBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.tvText = tvText;
  }

  @NonNull
  public static SdkVmMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only lends its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SdkVmMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view has no layout parameters until it is placed in one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SdkVmMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdkVmMediaBinding>inflateInternal(inflater, R.layout.sdk_vm_media, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SdkVmMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SdkVmMediaBinding>inflateInternal(inflater, R.layout.sdk_vm_media, null, false, component);
  }

  public static SdkVmMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdkVmMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from sdk_vm_media.
    return (SdkVmMediaBinding)bind(component, view, R.layout.sdk_vm_media);
  }
}
