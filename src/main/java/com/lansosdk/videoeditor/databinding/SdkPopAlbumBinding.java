/*
 * Gives typed access to the single RecyclerView of sdk_pop_album as a final field set once in the
 * constructor. The inflate overloads all end in inflateInternal with this layout id, and the bind
 * overloads end in ViewDataBinding.bind. DataBindingUtil.getDefaultComponent() is used where no
 * component is given. SdkPopAlbumBindingImpl supplies the RecyclerView from the inflated tree.
 */
package com.lansosdk.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lansosdk.videoeditor.R;

/**
 * Binding for R.layout.sdk_pop_album, the album list shown by AlbumPopup. It declares no
 * bindable variables.
 */
public abstract class SdkPopAlbumBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes the view found in slot 1 of its bindings array.
   */
  protected SdkPopAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * attachToRoot true adds the view to root; false only takes layout parameters from it, and root
   * may then be null.
   */
  @NonNull
  public static SdkPopAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so no layout parameters come from one.
   */
  @NonNull
  public static SdkPopAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Common end of the inflate overloads; component may be null.
   */
  @Deprecated
  @NonNull
  public static SdkPopAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdkPopAlbumBinding>inflateInternal(inflater, R.layout.sdk_pop_album, root, attachToRoot, component);
  }

  /**
   * Same as a null root with attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static SdkPopAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SdkPopAlbumBinding>inflateInternal(inflater, R.layout.sdk_pop_album, null, false, component);
  }

  /**
   * Wraps a tree already inflated from this layout, using the default component.
   */
  public static SdkPopAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdkPopAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from sdk_pop_album.
    return (SdkPopAlbumBinding)bind(component, view, R.layout.sdk_pop_album);
  }
}
