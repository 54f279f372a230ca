/*
 * Maps two dialog layouts to their generated binding classes. getDataBinder turns a layout
 * resource id into a local number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag
 * against the expected string and builds the matching binding. getLayoutId does the reverse lookup
 * from tag to resource id, and convertBrIdToString turns a variable id into its name.
 * collectDependencies returns three further mappers from other modules.
 */
package com.pelvovik;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvovik.databinding.DialogExportBindingImpl;
import com.pelvovik.databinding.DialogShare2WxCircleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an unknown key, which then
   * means "not handled here".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  private static final int LAYOUT_DIALOGEXPORT = 1;

  private static final int LAYOUT_DIALOGSHARE2WXCIRCLE = 2;

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_export, LAYOUT_DIALOGEXPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_2_wx_circle, LAYOUT_DIALOGSHARE2WXCIRCLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout id looks up as 0, skips this block and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag throws, unlike an unknown layout id, which returns null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGEXPORT: {
          // The tag must equal this exact string, the same key InnerLayoutIdLookup maps back to
          // R.layout.dialog_export; any other tag throws.
          if ("layout/dialog_export_0".equals(tag)) {
            return new DialogExportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_export is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHARE2WXCIRCLE: {
          if ("layout/dialog_share_2_wx_circle_0".equals(tag)) {
            return new DialogShare2WxCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_2_wx_circle is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty view arrays return null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags give null from the map and become 0, the same not-found value used above.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so unknown ids yield null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.hd.lib_base.DataBinderMapperImpl());
    result.add(new com.hd.loginlib.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Five name entries, keyed by id; for example 2 maps to "loginCommand".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bindCommand");
      sKeys.put(2, "loginCommand");
      sKeys.put(3, "thirdLoginCommand");
      sKeys.put(4, "title");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Read only by getLayoutId; keys are the same tag strings that getDataBinder checks.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/dialog_export_0", R.layout.dialog_export);
      sKeys.put("layout/dialog_share_2_wx_circle_0", R.layout.dialog_share_2_wx_circle);
    }
  }
}
