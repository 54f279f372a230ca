/*
 * Maps this module's layout resource ids and layout tag strings to their generated binding classes
 * for Android data binding. getDataBinder first turns a resource id into a small internal constant
 * through a static sparse array. It then checks the root view's tag against the expected
 * "layout/<name>_0" string and constructs the matching binding. getLayoutId does the reverse
 * lookup from tag to resource id, and convertBrIdToString turns property ids into names.
 * collectDependencies returns the base-adapters library mapper as its only dependency.
 */
package com.lansosdk.videoeditor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lansosdk.videoeditor.databinding.BetterFragmentModuleBindingImpl;
import com.lansosdk.videoeditor.databinding.SdkFragmentAdjustCanvasBindingImpl;
import com.lansosdk.videoeditor.databinding.SdkFragmentCompressBindingImpl;
import com.lansosdk.videoeditor.databinding.SdkFragmentCropBindingImpl;
import com.lansosdk.videoeditor.databinding.SdkFragmentInterceptBindingImpl;
import com.lansosdk.videoeditor.databinding.SdkFragmentSelelctMediaBindingImpl;
import com.lansosdk.videoeditor.databinding.SdkFragmentVideoBindingImpl;
import com.lansosdk.videoeditor.databinding.SdkPopAlbumBindingImpl;
import com.lansosdk.videoeditor.databinding.SdkPopNoCompressBindingImpl;
import com.lansosdk.videoeditor.databinding.SdkVmAlbumBindingImpl;
import com.lansosdk.videoeditor.databinding.SdkVmMediaBindingImpl;
import com.lansosdk.videoeditor.databinding.SdkVmStyleBindingImpl;
import com.lansosdk.videoeditor.databinding.SimpleAdapterVhEmptyBindingImpl;
import com.lansosdk.videoeditor.databinding.SimpleAdapterVhFailBindingImpl;
import com.lansosdk.videoeditor.databinding.SimpleAdapterVhLoadingBindingImpl;
import com.lansosdk.videoeditor.databinding.SpaceVmBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 16 with no gaps. 0 stays unused because SparseIntArray.get returns
   * 0 for a missing key, and each id must match one case in getDataBinder.
   */
  private static final int LAYOUT_BETTERFRAGMENTMODULE = 1;

  private static final int LAYOUT_SDKFRAGMENTADJUSTCANVAS = 2;

  private static final int LAYOUT_SDKFRAGMENTCOMPRESS = 3;

  private static final int LAYOUT_SDKFRAGMENTCROP = 4;

  private static final int LAYOUT_SDKFRAGMENTINTERCEPT = 5;

  private static final int LAYOUT_SDKFRAGMENTSELELCTMEDIA = 6;

  private static final int LAYOUT_SDKFRAGMENTVIDEO = 7;

  private static final int LAYOUT_SDKPOPALBUM = 8;

  private static final int LAYOUT_SDKPOPNOCOMPRESS = 9;

  private static final int LAYOUT_SDKVMALBUM = 10;

  private static final int LAYOUT_SDKVMMEDIA = 11;

  private static final int LAYOUT_SDKVMSTYLE = 12;

  private static final int LAYOUT_SIMPLEADAPTERVHEMPTY = 13;

  private static final int LAYOUT_SIMPLEADAPTERVHFAIL = 14;

  private static final int LAYOUT_SIMPLEADAPTERVHLOADING = 15;

  private static final int LAYOUT_SPACEVM = 16;

  /**
   * Keys are R.layout ids and values are the internal constants; the capacity of 16 matches the
   * sixteen entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Runs once when the class loads, so the table is full before any getDataBinder call reads it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.better_fragment_module, LAYOUT_BETTERFRAGMENTMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdk_fragment_adjust_canvas, LAYOUT_SDKFRAGMENTADJUSTCANVAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdk_fragment_compress, LAYOUT_SDKFRAGMENTCOMPRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdk_fragment_crop, LAYOUT_SDKFRAGMENTCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdk_fragment_intercept, LAYOUT_SDKFRAGMENTINTERCEPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdk_fragment_selelct_media, LAYOUT_SDKFRAGMENTSELELCTMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdk_fragment_video, LAYOUT_SDKFRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdk_pop_album, LAYOUT_SDKPOPALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdk_pop_no_compress, LAYOUT_SDKPOPNOCOMPRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdk_vm_album, LAYOUT_SDKVMALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdk_vm_media, LAYOUT_SDKVMMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdk_vm_style, LAYOUT_SDKVMSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_adapter_vh_empty, LAYOUT_SIMPLEADAPTERVHEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_adapter_vh_fail, LAYOUT_SIMPLEADAPTERVHFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_adapter_vh_loading, LAYOUT_SIMPLEADAPTERVHLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.space_vm, LAYOUT_SPACEVM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 because exactly one dependency is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unregistered layoutId yields 0, which fails the check below and falls through to return
    // null. For example, R.layout.sdk_vm_media yields 11 and selects the sdk_vm_media case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the root view only. A null tag throws before any case is tried, so a
      // registered layout whose root has no tag is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, and none falls through. The return null
      // at the end is therefore reached only for unregistered ids.
      switch(localizedLayoutId) {
        case  LAYOUT_BETTERFRAGMENTMODULE: {
          // The tag must equal the exact string, including the _0 suffix. Calling equals on the
          // literal also makes a non-String tag compare false instead of throwing.
          if ("layout/better_fragment_module_0".equals(tag)) {
            return new BetterFragmentModuleBindingImpl(bindingComponent, view);
          }
          // A tag that is present but names another layout or another suffix ends here, with the
          // received tag in the message.
          throw new IllegalArgumentException("The tag for better_fragment_module is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKFRAGMENTADJUSTCANVAS: {
          if ("layout/sdk_fragment_adjust_canvas_0".equals(tag)) {
            return new SdkFragmentAdjustCanvasBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sdk_fragment_adjust_canvas is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKFRAGMENTCOMPRESS: {
          if ("layout/sdk_fragment_compress_0".equals(tag)) {
            return new SdkFragmentCompressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sdk_fragment_compress is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKFRAGMENTCROP: {
          if ("layout/sdk_fragment_crop_0".equals(tag)) {
            return new SdkFragmentCropBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sdk_fragment_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKFRAGMENTINTERCEPT: {
          if ("layout/sdk_fragment_intercept_0".equals(tag)) {
            return new SdkFragmentInterceptBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sdk_fragment_intercept is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKFRAGMENTSELELCTMEDIA: {
          if ("layout/sdk_fragment_selelct_media_0".equals(tag)) {
            return new SdkFragmentSelelctMediaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sdk_fragment_selelct_media is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKFRAGMENTVIDEO: {
          if ("layout/sdk_fragment_video_0".equals(tag)) {
            return new SdkFragmentVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sdk_fragment_video is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKPOPALBUM: {
          if ("layout/sdk_pop_album_0".equals(tag)) {
            return new SdkPopAlbumBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sdk_pop_album is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKPOPNOCOMPRESS: {
          if ("layout/sdk_pop_no_compress_0".equals(tag)) {
            return new SdkPopNoCompressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sdk_pop_no_compress is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKVMALBUM: {
          if ("layout/sdk_vm_album_0".equals(tag)) {
            return new SdkVmAlbumBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sdk_vm_album is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKVMMEDIA: {
          if ("layout/sdk_vm_media_0".equals(tag)) {
            return new SdkVmMediaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sdk_vm_media is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKVMSTYLE: {
          if ("layout/sdk_vm_style_0".equals(tag)) {
            return new SdkVmStyleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sdk_vm_style is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLEADAPTERVHEMPTY: {
          if ("layout/simple_adapter_vh_empty_0".equals(tag)) {
            return new SimpleAdapterVhEmptyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for simple_adapter_vh_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLEADAPTERVHFAIL: {
          if ("layout/simple_adapter_vh_fail_0".equals(tag)) {
            return new SimpleAdapterVhFailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for simple_adapter_vh_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLEADAPTERVHLOADING: {
          if ("layout/simple_adapter_vh_loading_0".equals(tag)) {
            return new SimpleAdapterVhLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for simple_adapter_vh_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_SPACEVM: {
          if ("layout/space_vm_0".equals(tag)) {
            return new SpaceVmBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for space_vm is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a null tag throws as in the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so once the tag check passes this overload returns null for
      // every registered id.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // Unknown tags also give 0, the same value the internal table uses for an unregistered layout.
    // For example, "layout/space_vm_0" gives R.layout.space_vm.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The nested class is initialized on the first access to sKeys, so this map is built on the
   * first getLayoutId call rather than when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against, so a tag changed in one
     * place must also be changed in the other.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/better_fragment_module_0", R.layout.better_fragment_module);
      sKeys.put("layout/sdk_fragment_adjust_canvas_0", R.layout.sdk_fragment_adjust_canvas);
      sKeys.put("layout/sdk_fragment_compress_0", R.layout.sdk_fragment_compress);
      sKeys.put("layout/sdk_fragment_crop_0", R.layout.sdk_fragment_crop);
      sKeys.put("layout/sdk_fragment_intercept_0", R.layout.sdk_fragment_intercept);
      sKeys.put("layout/sdk_fragment_selelct_media_0", R.layout.sdk_fragment_selelct_media);
      sKeys.put("layout/sdk_fragment_video_0", R.layout.sdk_fragment_video);
      sKeys.put("layout/sdk_pop_album_0", R.layout.sdk_pop_album);
      sKeys.put("layout/sdk_pop_no_compress_0", R.layout.sdk_pop_no_compress);
      sKeys.put("layout/sdk_vm_album_0", R.layout.sdk_vm_album);
      sKeys.put("layout/sdk_vm_media_0", R.layout.sdk_vm_media);
      sKeys.put("layout/sdk_vm_style_0", R.layout.sdk_vm_style);
      sKeys.put("layout/simple_adapter_vh_empty_0", R.layout.simple_adapter_vh_empty);
      sKeys.put("layout/simple_adapter_vh_fail_0", R.layout.simple_adapter_vh_fail);
      sKeys.put("layout/simple_adapter_vh_loading_0", R.layout.simple_adapter_vh_loading);
      sKeys.put("layout/space_vm_0", R.layout.space_vm);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids without an entry return null from SparseArray.get; for example, 1 gives "click" and 5
    // gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    /**
     * Only three ids are registered here: 0, 1 and 2.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "modeClick");
    }
  }
}
