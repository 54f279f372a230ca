/*
 * Exposes the card, cover image and label of one sdk_vm_style card as final fields, and offers
 * static factories that either inflate the layout anew or bind a tree already inflated. Overloads
 * without a component use DataBindingUtil's default component and delegate to the deprecated ones,
 * which call into ViewDataBinding with R.layout.sdk_vm_style. A subclass constructor supplies the
 * three views, so they can only be reached through a binding returned here.
 */
package com.lansosdk.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lansosdk.videoeditor.R;

/**
 * Binding for R.layout.sdk_vm_style, one canvas style card of StyleViewModel.
 */
public abstract class SdkVmStyleBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvText;

  /**
   * Called by the subclass once it has found the three views in the layout; the field count is
   * handed to ViewDataBinding as is.
   */
  protected SdkVmStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView card, ImageView ivCover, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.ivCover = ivCover;
    this.tvText = tvText;
  }

  @NonNull
  public static SdkVmStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree joins root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SdkVmStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SdkVmStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdkVmStyleBinding>inflateInternal(inflater, R.layout.sdk_vm_style, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SdkVmStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SdkVmStyleBinding>inflateInternal(inflater, R.layout.sdk_vm_style, null, false, component);
  }

  public static SdkVmStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdkVmStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from sdk_vm_style.
    return (SdkVmStyleBinding)bind(component, view, R.layout.sdk_vm_style);
  }
}
