/*
 * Holds typed references to the twelve id-bearing views of the dialog_export layout and offers
 * static factories that inflate that layout or bind an existing view to it. Each factory without a
 * component argument fetches DataBindingUtil's default component and forwards to the variant that
 * takes one. That variant ends in ViewDataBinding's bind or inflateInternal with
 * R.layout.dialog_export and casts the result to this type. Every view field is final and set once
 * in the constructor, so the references stay fixed for the binding's life.
 */
package com.pelvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvovik.R;
import com.pelvovik.ui.edit.ListSeekBarView;

public abstract class DialogExportBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout hdMark;

  @NonNull
  public final AppCompatImageView ivUhdVip;

  @NonNull
  public final LinearLayout llFps;

  @NonNull
  public final ListSeekBarView lsbFps;

  @NonNull
  public final FrameLayout normalMark;

  @NonNull
  public final RelativeLayout rlHd;

  @NonNull
  public final RelativeLayout rlNormal;

  @NonNull
  public final RelativeLayout rlUhd;

  @NonNull
  public final AppCompatTextView tvFps;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUhdName;

  @NonNull
  public final FrameLayout uhdMark;

  /**
   * Views arrive in alphabetical order of field name, not layout order. A subclass must pass them
   * in exactly this order, because swapping two views of the same type, such as the three
   * FrameLayout marks, would still compile but point fields at the wrong views. _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected DialogExportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout hdMark, AppCompatImageView ivUhdVip, LinearLayout llFps,
      ListSeekBarView lsbFps, FrameLayout normalMark, RelativeLayout rlHd,
      RelativeLayout rlNormal, RelativeLayout rlUhd, AppCompatTextView tvFps,
      AppCompatTextView tvTitle, AppCompatTextView tvUhdName, FrameLayout uhdMark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hdMark = hdMark;
    this.ivUhdVip = ivUhdVip;
    this.llFps = llFps;
    this.lsbFps = lsbFps;
    this.normalMark = normalMark;
    this.rlHd = rlHd;
    this.rlNormal = rlNormal;
    this.rlUhd = rlUhd;
    this.tvFps = tvFps;
    this.tvTitle = tvTitle;
    this.tvUhdName = tvUhdName;
    this.uhdMark = uhdMark;
  }

  /**
   * Wraps a view already inflated from dialog_export; the cast in the delegate succeeds only if
   * that view's layout resolves to this binding type.
   */
  public static DialogExportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Follows LayoutInflater's contract: attachToRoot true adds the inflated tree to root, while
   * false uses root only for layout parameters.
   */
  @NonNull
  public static DialogExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogExportBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogExportBinding)bind(component, view, R.layout.dialog_export);
  }

  @Deprecated
  @NonNull
  public static DialogExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogExportBinding)inflateInternal(inflater, R.layout.dialog_export, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static DialogExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false directly, giving the same detached result as the one-argument
   * inflate.
   */
  @Deprecated
  @NonNull
  public static DialogExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogExportBinding)inflateInternal(inflater, R.layout.dialog_export, null, false, component);
  }
}
