/*
 * Connects this module's layout ids and binding tags to its generated binding classes. Layout ids
 * are first mapped to local ids 1..12. getDataBinder then checks the root view's tag and builds
 * the matching binding. Any layout not found here returns null, so the framework can try the
 * mappers from collectDependencies. getLayoutId works the other way, from tag to layout id, and
 * convertBrIdToString maps only the shared id 0. The two nested lookup tables are built in static
 * blocks of their own.
 */
package com.hd.loginlib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hd.loginlib.databinding.ActivityCheckoutBindingImpl;
import com.hd.loginlib.databinding.ActivityEditUserInfoBindingImpl;
import com.hd.loginlib.databinding.ActivityGoogleBillingBindingImpl;
import com.hd.loginlib.databinding.ActivityLoginBindingImpl;
import com.hd.loginlib.databinding.ActivityTranslucentBindingImpl;
import com.hd.loginlib.databinding.DialogDatePickerBindingImpl;
import com.hd.loginlib.databinding.DialogEditNicknameBindingImpl;
import com.hd.loginlib.databinding.DialogExportUpgradeVipDialogBindingImpl;
import com.hd.loginlib.databinding.DialogGenderBindingImpl;
import com.hd.loginlib.databinding.DialogPermisionsBindingImpl;
import com.hd.loginlib.databinding.LoginLayoutLoadingViewBindingImpl;
import com.hd.loginlib.databinding.LoginLayoutTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layouts to their binding classes; layouts of other modules go through
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get yields 0 for unknown keys, so internal ids start at 1 and 0 means "not this
   * module".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  /**
   * Local ids follow the order of the static block below and serve only as switch labels. A new
   * layout needs a new id, a map entry and a case.
   */
  private static final int LAYOUT_ACTIVITYCHECKOUT = 1;

  private static final int LAYOUT_ACTIVITYEDITUSERINFO = 2;

  private static final int LAYOUT_ACTIVITYGOOGLEBILLING = 3;

  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYTRANSLUCENT = 5;

  private static final int LAYOUT_DIALOGDATEPICKER = 6;

  private static final int LAYOUT_DIALOGEDITNICKNAME = 7;

  private static final int LAYOUT_DIALOGEXPORTUPGRADEVIPDIALOG = 8;

  private static final int LAYOUT_DIALOGGENDER = 9;

  private static final int LAYOUT_DIALOGPERMISIONS = 10;

  private static final int LAYOUT_LOGINLAYOUTLOADINGVIEW = 11;

  private static final int LAYOUT_LOGINLAYOUTTITLE = 12;

  static {
    // Keyed by resource id, so the lookup in getDataBinder costs nothing for layouts of other
    // modules.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_checkout, LAYOUT_ACTIVITYCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_user_info, LAYOUT_ACTIVITYEDITUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_google_billing, LAYOUT_ACTIVITYGOOGLEBILLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_translucent, LAYOUT_ACTIVITYTRANSLUCENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_date_picker, LAYOUT_DIALOGDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_nickname, LAYOUT_DIALOGEDITNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_export_upgrade_vip_dialog, LAYOUT_DIALOGEXPORTUPGRADEVIPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gender, LAYOUT_DIALOGGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permisions, LAYOUT_DIALOGPERMISIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_layout_loading_view, LAYOUT_LOGINLAYOUTLOADINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_layout_title, LAYOUT_LOGINLAYOUTTITLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layouts give 0, which skips the whole block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is written into the root view by the data-binding compiler; a missing tag means
      // the view was not inflated from a binding layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHECKOUT: {
          // Only the exact tag is accepted; any other tag throws instead of returning null.
          if ("layout/activity_checkout_0".equals(tag)) {
            // Each case follows the same pattern: an exact tag match builds the binding, and
            // anything else throws.
            return new ActivityCheckoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_checkout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITUSERINFO: {
          if ("layout/activity_edit_user_info_0".equals(tag)) {
            return new ActivityEditUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOOGLEBILLING: {
          if ("layout/activity_google_billing_0".equals(tag)) {
            return new ActivityGoogleBillingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_google_billing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSLUCENT: {
          if ("layout/activity_translucent_0".equals(tag)) {
            return new ActivityTranslucentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_translucent is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDATEPICKER: {
          if ("layout/dialog_date_picker_0".equals(tag)) {
            return new DialogDatePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_date_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITNICKNAME: {
          if ("layout/dialog_edit_nickname_0".equals(tag)) {
            return new DialogEditNicknameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_nickname is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXPORTUPGRADEVIPDIALOG: {
          if ("layout/dialog_export_upgrade_vip_dialog_0".equals(tag)) {
            return new DialogExportUpgradeVipDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_export_upgrade_vip_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGENDER: {
          if ("layout/dialog_gender_0".equals(tag)) {
            return new DialogGenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gender is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISIONS: {
          if ("layout/dialog_permisions_0".equals(tag)) {
            return new DialogPermisionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permisions is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINLAYOUTLOADINGVIEW: {
          if ("layout/login_layout_loading_view_0".equals(tag)) {
            return new LoginLayoutLoadingViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_layout_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINLAYOUTTITLE: {
          if ("layout/login_layout_title_0".equals(tag)) {
            return new LoginLayoutTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_layout_title is invalid. Received: " + tag);
        }
      }
    }
    // Null lets the caller try the dependency mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout of this module has a merge root, so the multi-view lookup always returns null
      // after the tag check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted.
    if (tag == null) {
      // 0 is the "unknown layout" value, the same as a missing map entry.
      return 0;
    }
    // Example: "layout/activity_login_0" gives R.layout.activity_login. A tag from another module
    // is absent from the map and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 maps, to "_all". SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The framework-wide adapters' mapper comes first, then the base module's mapper, which has no
   * layouts of its own.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.hd.lib_base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    // This module has no BR class (its bindings take their variables through typed setters), so
    // only the id every BR shares is known.
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tags exactly as getDataBinder expects them on root views. As a nested class, the map
   * is only built when getLayoutId first uses it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the twelve entries below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_checkout_0", R.layout.activity_checkout);
      sKeys.put("layout/activity_edit_user_info_0", R.layout.activity_edit_user_info);
      sKeys.put("layout/activity_google_billing_0", R.layout.activity_google_billing);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_translucent_0", R.layout.activity_translucent);
      sKeys.put("layout/dialog_date_picker_0", R.layout.dialog_date_picker);
      sKeys.put("layout/dialog_edit_nickname_0", R.layout.dialog_edit_nickname);
      sKeys.put("layout/dialog_export_upgrade_vip_dialog_0", R.layout.dialog_export_upgrade_vip_dialog);
      sKeys.put("layout/dialog_gender_0", R.layout.dialog_gender);
      sKeys.put("layout/dialog_permisions_0", R.layout.dialog_permisions);
      sKeys.put("layout/login_layout_loading_view_0", R.layout.login_layout_loading_view);
      sKeys.put("layout/login_layout_title_0", R.layout.login_layout_title);
    }
  }
}
