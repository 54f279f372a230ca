/*
 * Turns a layout resource id plus an inflated root view into the matching ViewDataBinding subclass
 * for 56 layouts, and translates between layout tag strings, resource ids and binding property-id
 * names. A layout id first goes through layoutIdToIndex to a compact index from 1 to 56.
 * getDataBinder then reads the root view's tag and picks one of two factory methods by
 * (index-1)/50. The chosen method builds the binding only if the tag equals the exact string
 * expected for that layout. getLayoutId goes the other way, from tag string to resource id,
 * through LayoutIdLookup, and convertBrIdToString reads names from BrIdNames; collectDependencies
 * returns five more mappers for the data binding framework to consult as well.
 */
package com.solderia.light;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solderia.light.databinding.ActivityAboutUsBindingImpl;
import com.solderia.light.databinding.ActivityAccountInfoBindingImpl;
import com.solderia.light.databinding.ActivityDraftBindingImpl;
import com.solderia.light.databinding.ActivityEditDraftBindingImpl;
import com.solderia.light.databinding.ActivityFunctionGuideBindingImpl;
import com.solderia.light.databinding.ActivityMainBindingImpl;
import com.solderia.light.databinding.ActivityMaterialBindingImpl;
import com.solderia.light.databinding.ActivityMaterialTypeBindingImpl;
import com.solderia.light.databinding.ActivityPermissionSettingsBindingImpl;
import com.solderia.light.databinding.ActivitySplashBindingImpl;
import com.solderia.light.databinding.ActivitySystemSettingBindingImpl;
import com.solderia.light.databinding.ActivityTutorialBindingImpl;
import com.solderia.light.databinding.ActivityTutorialCategoryBindingImpl;
import com.solderia.light.databinding.ActivityWebviewBindingImpl;
import com.solderia.light.databinding.ActivityWorksBindingImpl;
import com.solderia.light.databinding.DialogAgreementsBindingImpl;
import com.solderia.light.databinding.DialogContactServiceBindingImpl;
import com.solderia.light.databinding.DialogCouponBindingImpl;
import com.solderia.light.databinding.DialogCouponCountdownBindingImpl;
import com.solderia.light.databinding.DialogDeleteDraftBindingImpl;
import com.solderia.light.databinding.DialogBridatixExportBindingImpl;
import com.solderia.light.databinding.DialogUpgradeVipBindingImpl;
import com.solderia.light.databinding.FragmentDraftListBindingImpl;
import com.solderia.light.databinding.FragmentGuideBindingImpl;
import com.solderia.light.databinding.FragmentMaterialBindingImpl;
import com.solderia.light.databinding.FragmentMenuBindingImpl;
import com.solderia.light.databinding.FragmentWorksBindingImpl;
import com.solderia.light.databinding.ItemDraftBindingImpl;
import com.solderia.light.databinding.ItemDraftFooterBindingImpl;
import com.solderia.light.databinding.ItemDraftHeaderBindingImpl;
import com.solderia.light.databinding.ItemMainMenuBindingImpl;
import com.solderia.light.databinding.LayoutCustomToastBindingImpl;
import com.solderia.light.databinding.LayoutHomeBindingImpl;
import com.solderia.light.databinding.LayoutMaterialEffectsAndFilterBindingImpl;
import com.solderia.light.databinding.LayoutMaterialTypeLoadingFailedBindingImpl;
import com.solderia.light.databinding.LayoutTabMaterialItemBindingImpl;
import com.solderia.light.databinding.LayoutTitle2BindingImpl;
import com.solderia.light.databinding.LayoutTitle3BindingImpl;
import com.solderia.light.databinding.LayoutTitle4BindingImpl;
import com.solderia.light.databinding.LayoutTitleBindingImpl;
import com.solderia.light.databinding.LayoutTutorialArrowBindingImpl;
import com.solderia.light.databinding.LayoutTutorialLoadFailedBindingImpl;
import com.solderia.light.databinding.LayoutWebPageLoadFailedBindingImpl;
import com.solderia.light.databinding.ListItemBannerBindingImpl;
import com.solderia.light.databinding.ListItemEffectAndFilterBindingImpl;
import com.solderia.light.databinding.ListItemFontFamilyBindingImpl;
import com.solderia.light.databinding.ListItemFunctionGuideBindingImpl;
import com.solderia.light.databinding.ListItemGadgetBindingImpl;
import com.solderia.light.databinding.ListItemHomeDraftBindingImpl;
import com.solderia.light.databinding.ListItemMaterialTypeBindingImpl;
import com.solderia.light.databinding.ListItemPermissonBindingImpl;
import com.solderia.light.databinding.ListItemSystemSettingBindingImpl;
import com.solderia.light.databinding.ListItemTransitionBindingImpl;
import com.solderia.light.databinding.ListItemTutorial1BindingImpl;
import com.solderia.light.databinding.ListItemTutorialBindingImpl;
import com.solderia.light.databinding.ListItemTutorialGroupBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every answer comes from the three static tables, so one instance or
 * many behave the same. The index table, the switch cases in the two group methods and the tag
 * table must stay in step: a layout present in LayoutIdLookup but missing from layoutIdToIndex
 * makes getDataBinder return null, and a case whose tag literal differs from the view's real tag
 * throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps R.layout ids to indices 1..56, with initial capacity 56 to match the 56 puts below.
   * SparseIntArray.get returns 0 for a missing key, so index 0 is kept free to mean "not a layout
   * of this mapper" and the numbering starts at 1.
   */
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(56);

  static {
    // Each index here must equal the case label that builds the binding for the same layout in
    // createGroupOneBinding or createGroupTwoBinding, and indices must run without gaps so the
    // divide-by-50 grouping in getDataBinder sends each one to the method that holds its case.
    layoutIdToIndex.put(R.layout.activity_about_us, 1);
    layoutIdToIndex.put(R.layout.activity_account_info, 2);
    layoutIdToIndex.put(R.layout.activity_draft, 3);
    layoutIdToIndex.put(R.layout.activity_edit_draft, 4);
    layoutIdToIndex.put(R.layout.activity_function_guide, 5);
    layoutIdToIndex.put(R.layout.activity_main, 6);
    layoutIdToIndex.put(R.layout.activity_material, 7);
    layoutIdToIndex.put(R.layout.activity_material_type, 8);
    layoutIdToIndex.put(R.layout.activity_permission_settings, 9);
    layoutIdToIndex.put(R.layout.activity_splash, 10);
    layoutIdToIndex.put(R.layout.activity_system_setting, 11);
    layoutIdToIndex.put(R.layout.activity_tutorial, 12);
    layoutIdToIndex.put(R.layout.activity_tutorial_category, 13);
    layoutIdToIndex.put(R.layout.activity_webview, 14);
    layoutIdToIndex.put(R.layout.activity_works, 15);
    layoutIdToIndex.put(R.layout.dialog_agreements, 16);
    layoutIdToIndex.put(R.layout.dialog_contact_service, 17);
    layoutIdToIndex.put(R.layout.dialog_coupon, 18);
    layoutIdToIndex.put(R.layout.dialog_coupon_countdown, 19);
    layoutIdToIndex.put(R.layout.dialog_delete_draft, 20);
    layoutIdToIndex.put(R.layout.dialog_bridatix_export, 21);
    layoutIdToIndex.put(R.layout.dialog_upgrade_vip, 22);
    layoutIdToIndex.put(R.layout.fragment_draft_list, 23);
    layoutIdToIndex.put(R.layout.fragment_guide, 24);
    layoutIdToIndex.put(R.layout.fragment_material, 25);
    layoutIdToIndex.put(R.layout.fragment_menu, 26);
    layoutIdToIndex.put(R.layout.fragment_works, 27);
    layoutIdToIndex.put(R.layout.item_draft, 28);
    layoutIdToIndex.put(R.layout.item_draft_footer, 29);
    layoutIdToIndex.put(R.layout.item_draft_header, 30);
    layoutIdToIndex.put(R.layout.item_main_menu, 31);
    layoutIdToIndex.put(R.layout.layout_custom_toast, 32);
    layoutIdToIndex.put(R.layout.layout_home, 33);
    layoutIdToIndex.put(R.layout.layout_material_effects_and_filter, 34);
    layoutIdToIndex.put(R.layout.layout_material_type_loading_failed, 35);
    layoutIdToIndex.put(R.layout.layout_tab_material_item, 36);
    layoutIdToIndex.put(R.layout.layout_title, 37);
    layoutIdToIndex.put(R.layout.layout_title3, 38);
    layoutIdToIndex.put(R.layout.layout_title4, 39);
    // layout_title_2 gets index 40, after layout_title3 and layout_title4; what matters is only
    // that case 40 builds LayoutTitle2BindingImpl and checks the layout_title_2 tag, not where the
    // name would sort.
    layoutIdToIndex.put(R.layout.layout_title_2, 40);
    layoutIdToIndex.put(R.layout.layout_tutorial_arrow, 41);
    layoutIdToIndex.put(R.layout.layout_tutorial_load_failed, 42);
    layoutIdToIndex.put(R.layout.layout_web_page_load_failed, 43);
    layoutIdToIndex.put(R.layout.list_item_banner, 44);
    layoutIdToIndex.put(R.layout.list_item_effect_and_filter, 45);
    layoutIdToIndex.put(R.layout.list_item_font_family, 46);
    layoutIdToIndex.put(R.layout.list_item_function_guide, 47);
    layoutIdToIndex.put(R.layout.list_item_gadget, 48);
    layoutIdToIndex.put(R.layout.list_item_home_draft, 49);
    // Index 50 is the last one handled by the first group: (50-1)/50 = 0, so createGroupOneBinding
    // must contain case 50.
    layoutIdToIndex.put(R.layout.list_item_material_type, 50);
    // Index 51 is the first in the second group: (51-1)/50 = 1, so this entry and the five after
    // it are built only by createGroupTwoBinding, whose cases run 51 to 56.
    layoutIdToIndex.put(R.layout.list_item_permisson, 51);
    layoutIdToIndex.put(R.layout.list_item_system_setting, 52);
    layoutIdToIndex.put(R.layout.list_item_transition, 53);
    layoutIdToIndex.put(R.layout.list_item_tutorial, 54);
    layoutIdToIndex.put(R.layout.list_item_tutorial_1, 55);
    // The highest index is 56, giving (56-1)/50 = 1; a 101st layout would give group 2, which the
    // switch in getDataBinder has no case for and would answer with null.
    layoutIdToIndex.put(R.layout.list_item_tutorial_group, 56);
  }

  /**
   * Builds a fresh list on every call, so callers may keep or change the returned list without
   * touching later results. The five mappers cover layouts and property ids declared in other
   * modules; this class answers only for its own 56 layouts and relies on the framework asking
   * these dependencies for the rest.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five add calls that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // Comes from the androidx data binding base adapters and is listed first; the remaining four
    // mappers belong to other packages of the program and are created with their no-argument
    // constructors.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.hd.lib_base.DataBinderMapperImpl());
    result.add(new com.hd.loginlib.DataBinderMapperImpl());
    result.add(new com.lansosdk.videoeditor.DataBinderMapperImpl());
    result.add(new com.pelvovik.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null, not an exception, when layoutId is not one of this mapper's layouts, which lets
   * another mapper answer instead. For a known layout it requires a non-null root tag and then
   * fails with IllegalArgumentException in the group method if the tag is not the exact expected
   * string. Example: R.layout.list_item_tutorial_1 gives index 55, (55-1)/50 = 1, so
   * createGroupTwoBinding builds ListItemTutorial1BindingImpl if the tag is
   * "layout/list_item_tutorial_1_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layoutId that was never put into the table reads back as 0.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    // Only positive indices are handled; 0 falls through to the final return null without reading
    // the view's tag at all.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here, so views from other mappers'
      // layouts are never rejected by this check.
      final Object tag = view.getTag();
      // A null tag is reported with RuntimeException before any group method runs, which keeps it
      // apart from the IllegalArgumentException thrown later for a tag that is present but wrong.
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      // Bindings are created in groups of 50 per method
      switch((localizedLayoutId-1)/50) {
        // Indices 1..50 give (index-1)/50 = 0; for example index 1 gives 0/50 = 0 and index 50
        // gives 49/50 = 0, both handled here.
        case 0: {
          return createGroupOneBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        // Indices 51..56 give (index-1)/50 = 1; for example index 51 gives 50/50 = 1.
        case 1: {
          return createGroupTwoBinding(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layoutId (index 0) or for an index whose group has no case in the
    // switch above.
    return null;
  }

  /**
   * Takes an index already checked to be in 1..50 and a non-null tag. Each case compares the tag
   * against one string literal and builds that layout's binding from the shared bindingComponent
   * and the root view; a mismatch throws instead of returning null, so a known layout with the
   * wrong tag never silently yields no binding.
   */
  private final ViewDataBinding createGroupOneBinding(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // Cases are keyed by the index from layoutIdToIndex, not by the resource id, so the labels
    // here must match the numbers given in the static block.
    switch(localizedLayoutId) {
      case 1: {
        // equals is called on the string literal, so a tag of another type, such as an Integer,
        // simply fails the comparison and leads to the exception below rather than a
        // ClassCastException.
        if ("layout/activity_about_us_0".equals(tag)) {
          return new ActivityAboutUsBindingImpl(bindingComponent, view);
        }
        // The message carries the received tag, so a view inflated from one layout but bound as
        // another shows its actual tag, for example "layout/activity_main_0" received under
        // activity_about_us.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_account_info_0".equals(tag)) {
          return new ActivityAccountInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_info is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_draft_0".equals(tag)) {
          return new ActivityDraftBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_draft is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_edit_draft_0".equals(tag)) {
          return new ActivityEditDraftBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_draft is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_function_guide_0".equals(tag)) {
          return new ActivityFunctionGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_function_guide is invalid. Received: " + tag);
      }
      case 6: {
        // The expected tag is "layout/" plus the layout name plus "_0"; getLayoutId accepts the
        // same strings, so a tag that passes here also maps back to R.layout.activity_main through
        // LayoutIdLookup.
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_material_0".equals(tag)) {
          return new ActivityMaterialBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_material is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_material_type_0".equals(tag)) {
          return new ActivityMaterialTypeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_material_type is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_permission_settings_0".equals(tag)) {
          return new ActivityPermissionSettingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission_settings is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_system_setting_0".equals(tag)) {
          return new ActivitySystemSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_system_setting is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_tutorial_0".equals(tag)) {
          return new ActivityTutorialBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_tutorial_category_0".equals(tag)) {
          return new ActivityTutorialCategoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_tutorial_category is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_works_0".equals(tag)) {
          return new ActivityWorksBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_works is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/dialog_agreements_0".equals(tag)) {
          return new DialogAgreementsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_agreements is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/dialog_contact_service_0".equals(tag)) {
          return new DialogContactServiceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_contact_service is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/dialog_coupon_0".equals(tag)) {
          return new DialogCouponBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_coupon is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/dialog_coupon_countdown_0".equals(tag)) {
          return new DialogCouponCountdownBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_coupon_countdown is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/dialog_delete_draft_0".equals(tag)) {
          return new DialogDeleteDraftBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_draft is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/dialog_bridatix_export_0".equals(tag)) {
          // Case 21 must check this layout's own tag and build DialogBridatixExportBindingImpl; if
          // the index in the static block changed, this label would have to follow it.
          return new DialogBridatixExportBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bridatix_export is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/dialog_upgrade_vip_0".equals(tag)) {
          return new DialogUpgradeVipBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_upgrade_vip is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/fragment_draft_list_0".equals(tag)) {
          return new FragmentDraftListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_draft_list is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/fragment_guide_0".equals(tag)) {
          return new FragmentGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/fragment_material_0".equals(tag)) {
          return new FragmentMaterialBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_material is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/fragment_menu_0".equals(tag)) {
          return new FragmentMenuBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/fragment_works_0".equals(tag)) {
          return new FragmentWorksBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_works is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/item_draft_0".equals(tag)) {
          return new ItemDraftBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_draft is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/item_draft_footer_0".equals(tag)) {
          return new ItemDraftFooterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_draft_footer is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/item_draft_header_0".equals(tag)) {
          return new ItemDraftHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_draft_header is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/item_main_menu_0".equals(tag)) {
          return new ItemMainMenuBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_main_menu is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/layout_custom_toast_0".equals(tag)) {
          return new LayoutCustomToastBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_toast is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/layout_home_0".equals(tag)) {
          return new LayoutHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_home is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/layout_material_effects_and_filter_0".equals(tag)) {
          return new LayoutMaterialEffectsAndFilterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_material_effects_and_filter is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/layout_material_type_loading_failed_0".equals(tag)) {
          return new LayoutMaterialTypeLoadingFailedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_material_type_loading_failed is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/layout_tab_material_item_0".equals(tag)) {
          return new LayoutTabMaterialItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_tab_material_item is invalid. Received: " + tag);
      }
      case 37: {
        // layout_title, layout_title3, layout_title4 and layout_title_2 have separate indices,
        // tags and binding classes, so each case checks its own full tag string rather than a
        // shared prefix.
        if ("layout/layout_title_0".equals(tag)) {
          return new LayoutTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/layout_title3_0".equals(tag)) {
          return new LayoutTitle3BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_title3 is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/layout_title4_0".equals(tag)) {
          return new LayoutTitle4BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_title4 is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/layout_title_2_0".equals(tag)) {
          return new LayoutTitle2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_2 is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/layout_tutorial_arrow_0".equals(tag)) {
          return new LayoutTutorialArrowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_tutorial_arrow is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/layout_tutorial_load_failed_0".equals(tag)) {
          return new LayoutTutorialLoadFailedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_tutorial_load_failed is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/layout_web_page_load_failed_0".equals(tag)) {
          return new LayoutWebPageLoadFailedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_web_page_load_failed is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/list_item_banner_0".equals(tag)) {
          return new ListItemBannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_banner is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/list_item_effect_and_filter_0".equals(tag)) {
          return new ListItemEffectAndFilterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_effect_and_filter is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/list_item_font_family_0".equals(tag)) {
          return new ListItemFontFamilyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_font_family is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/list_item_function_guide_0".equals(tag)) {
          return new ListItemFunctionGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_function_guide is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/list_item_gadget_0".equals(tag)) {
          return new ListItemGadgetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_gadget is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/list_item_home_draft_0".equals(tag)) {
          return new ListItemHomeDraftBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_home_draft is invalid. Received: " + tag);
      }
      // Index 50 is the last case in this method; index 51 and above are sent to
      // createGroupTwoBinding by the (index-1)/50 split.
      case 50: {
        if ("layout/list_item_material_type_0".equals(tag)) {
          return new ListItemMaterialTypeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_material_type is invalid. Received: " + tag);
      }
    }
    // Reached only for an index outside 1..50, which getDataBinder's grouping never passes in.
    return null;
  }

  /**
   * Same contract as createGroupOneBinding, for indices 51..56: it builds the binding when the tag
   * matches exactly, throws IllegalArgumentException with the received tag when it does not, and
   * returns null for any other index.
   */
  private final ViewDataBinding createGroupTwoBinding(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // Only the six cases 51..56 exist; group two could hold up to 100 (51..150) before the
    // divide-by-50 split would need a third method.
    switch(localizedLayoutId) {
      case 51: {
        // Compares against the exact tag string for list_item_permisson, with the spelling used by
        // the layout name itself; the same string appears in LayoutIdLookup.
        if ("layout/list_item_permisson_0".equals(tag)) {
          return new ListItemPermissonBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_permisson is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/list_item_system_setting_0".equals(tag)) {
          return new ListItemSystemSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_system_setting is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/list_item_transition_0".equals(tag)) {
          return new ListItemTransitionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_transition is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/list_item_tutorial_0".equals(tag)) {
          return new ListItemTutorialBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_tutorial is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/list_item_tutorial_1_0".equals(tag)) {
          // The tag for list_item_tutorial_1 is "layout/list_item_tutorial_1_0", so the layout's
          // own trailing _1 is followed by the _0 suffix; matching uses the whole string, not a
          // prefix.
          return new ListItemTutorial1BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_tutorial_1 is invalid. Received: " + tag);
      }
      case 56: {
        // Index 56 is the highest index in layoutIdToIndex, so this is the last case any lookup
        // can reach.
        if ("layout/list_item_tutorial_group_0".equals(tag)) {
          return new ListItemTutorialGroupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_tutorial_group is invalid. Received: " + tag);
      }
    }
    // Reached only for an index this switch has no case for; with the current table getDataBinder
    // never sends such an index here.
    return null;
  }

  /**
   * Handles the form that receives several root views. Returns null for a null or empty array and,
   * for a known layout, throws RuntimeException if the first view has no tag; in every other case
   * it returns null, because none of this mapper's 56 layouts is built here from more than one
   * root view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked before indexing views[0], so a null or empty array cannot cause a
    // NullPointerException or ArrayIndexOutOfBoundsException below.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view method, 0 means the layout is not one of this mapper's and the tag is
    // never read.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; tags on the other views are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag string such as "layout/activity_main_0" back to R.layout.activity_main. Returns 0
   * for a null tag and for any string not in the table, the same "not mine" value that
   * SparseIntArray uses in getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the lookup so that a null tag returns 0 directly instead of being passed to
    // HashMap.get.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutIdLookup runs its static initializer, so the 56-entry map is
    // filled only when a tag is first looked up.
    Integer tmpVal = LayoutIdLookup.layoutTagToId.get(tag);
    // A missing key gives null, turned into 0; a found Integer is auto-unboxed to the resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for ids 0..8, for example 3 gives "item" and 0 gives "_all";
   * SparseArray.get returns null for any other id, and that null is passed to the caller
   * unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdNames.brIdToName.get(localId);
    return tmpVal;
  }

  /**
   * Kept in a nested class so that, by Java class initialization rules, the table is built the
   * first time convertBrIdToString touches brIdToName, not when DataBinderMapperImpl itself is
   * loaded.
   */
  private static class BrIdNames {
    /**
     * Capacity 9 matches the nine entries; keys run 0..8 without gaps and are the localId values
     * convertBrIdToString accepts.
     */
    static final SparseArray<String> brIdToName = new SparseArray<String>(9);
    static {
      // Id 0 is named "_all", the name the data binding library uses for the id that stands for
      // every property at once; the ids 1..8 below each name one bindable property.
      brIdToName.put(0, "_all");
      brIdToName.put(1, "bindCommand");
      brIdToName.put(2, "click");
      brIdToName.put(3, "item");
      brIdToName.put(4, "loginCommand");
      brIdToName.put(5, "modeClick");
      brIdToName.put(6, "rightText");
      brIdToName.put(7, "thirdLoginCommand");
      brIdToName.put(8, "title");
    }
  }

  /**
   * Inverse of the tag checks in the group methods: each key here is exactly the literal a case
   * compares against, and each value is the resource id that layoutIdToIndex maps to that case's
   * index. Like BrIdNames, it is nested so the map is filled only on first use by getLayoutId.
   */
  private static class LayoutIdLookup {
    /**
     * Holds one entry per layout, 56 in all, the same set of layouts as layoutIdToIndex.
     */
    static final HashMap<String, Integer> layoutTagToId = new HashMap<String, Integer>(56);

    static {
      // Round trip for one layout: this tag gives R.layout.activity_about_us, layoutIdToIndex
      // gives 1, (1-1)/50 = 0 selects createGroupOneBinding, and case 1 accepts the same tag and
      // builds ActivityAboutUsBindingImpl.
      layoutTagToId.put("layout/activity_about_us_0", R.layout.activity_about_us);
      layoutTagToId.put("layout/activity_account_info_0", R.layout.activity_account_info);
      layoutTagToId.put("layout/activity_draft_0", R.layout.activity_draft);
      layoutTagToId.put("layout/activity_edit_draft_0", R.layout.activity_edit_draft);
      layoutTagToId.put("layout/activity_function_guide_0", R.layout.activity_function_guide);
      layoutTagToId.put("layout/activity_main_0", R.layout.activity_main);
      layoutTagToId.put("layout/activity_material_0", R.layout.activity_material);
      layoutTagToId.put("layout/activity_material_type_0", R.layout.activity_material_type);
      layoutTagToId.put("layout/activity_permission_settings_0", R.layout.activity_permission_settings);
      layoutTagToId.put("layout/activity_splash_0", R.layout.activity_splash);
      layoutTagToId.put("layout/activity_system_setting_0", R.layout.activity_system_setting);
      layoutTagToId.put("layout/activity_tutorial_0", R.layout.activity_tutorial);
      layoutTagToId.put("layout/activity_tutorial_category_0", R.layout.activity_tutorial_category);
      layoutTagToId.put("layout/activity_webview_0", R.layout.activity_webview);
      layoutTagToId.put("layout/activity_works_0", R.layout.activity_works);
      layoutTagToId.put("layout/dialog_agreements_0", R.layout.dialog_agreements);
      layoutTagToId.put("layout/dialog_contact_service_0", R.layout.dialog_contact_service);
      layoutTagToId.put("layout/dialog_coupon_0", R.layout.dialog_coupon);
      layoutTagToId.put("layout/dialog_coupon_countdown_0", R.layout.dialog_coupon_countdown);
      layoutTagToId.put("layout/dialog_delete_draft_0", R.layout.dialog_delete_draft);
      layoutTagToId.put("layout/dialog_bridatix_export_0", R.layout.dialog_bridatix_export);
      layoutTagToId.put("layout/dialog_upgrade_vip_0", R.layout.dialog_upgrade_vip);
      layoutTagToId.put("layout/fragment_draft_list_0", R.layout.fragment_draft_list);
      layoutTagToId.put("layout/fragment_guide_0", R.layout.fragment_guide);
      layoutTagToId.put("layout/fragment_material_0", R.layout.fragment_material);
      layoutTagToId.put("layout/fragment_menu_0", R.layout.fragment_menu);
      layoutTagToId.put("layout/fragment_works_0", R.layout.fragment_works);
      layoutTagToId.put("layout/item_draft_0", R.layout.item_draft);
      layoutTagToId.put("layout/item_draft_footer_0", R.layout.item_draft_footer);
      layoutTagToId.put("layout/item_draft_header_0", R.layout.item_draft_header);
      layoutTagToId.put("layout/item_main_menu_0", R.layout.item_main_menu);
      layoutTagToId.put("layout/layout_custom_toast_0", R.layout.layout_custom_toast);
      layoutTagToId.put("layout/layout_home_0", R.layout.layout_home);
      layoutTagToId.put("layout/layout_material_effects_and_filter_0", R.layout.layout_material_effects_and_filter);
      layoutTagToId.put("layout/layout_material_type_loading_failed_0", R.layout.layout_material_type_loading_failed);
      layoutTagToId.put("layout/layout_tab_material_item_0", R.layout.layout_tab_material_item);
      layoutTagToId.put("layout/layout_title_0", R.layout.layout_title);
      layoutTagToId.put("layout/layout_title3_0", R.layout.layout_title3);
      layoutTagToId.put("layout/layout_title4_0", R.layout.layout_title4);
      // The key "layout/layout_title_2_0" maps to R.layout.layout_title_2, which layoutIdToIndex
      // numbers 40; the binding class built for it is LayoutTitle2BindingImpl.
      layoutTagToId.put("layout/layout_title_2_0", R.layout.layout_title_2);
      layoutTagToId.put("layout/layout_tutorial_arrow_0", R.layout.layout_tutorial_arrow);
      layoutTagToId.put("layout/layout_tutorial_load_failed_0", R.layout.layout_tutorial_load_failed);
      layoutTagToId.put("layout/layout_web_page_load_failed_0", R.layout.layout_web_page_load_failed);
      layoutTagToId.put("layout/list_item_banner_0", R.layout.list_item_banner);
      layoutTagToId.put("layout/list_item_effect_and_filter_0", R.layout.list_item_effect_and_filter);
      layoutTagToId.put("layout/list_item_font_family_0", R.layout.list_item_font_family);
      layoutTagToId.put("layout/list_item_function_guide_0", R.layout.list_item_function_guide);
      layoutTagToId.put("layout/list_item_gadget_0", R.layout.list_item_gadget);
      layoutTagToId.put("layout/list_item_home_draft_0", R.layout.list_item_home_draft);
      layoutTagToId.put("layout/list_item_material_type_0", R.layout.list_item_material_type);
      // Tags from here to the end belong to indices 51..56, whose bindings are built by
      // createGroupTwoBinding.
      layoutTagToId.put("layout/list_item_permisson_0", R.layout.list_item_permisson);
      layoutTagToId.put("layout/list_item_system_setting_0", R.layout.list_item_system_setting);
      layoutTagToId.put("layout/list_item_transition_0", R.layout.list_item_transition);
      layoutTagToId.put("layout/list_item_tutorial_0", R.layout.list_item_tutorial);
      layoutTagToId.put("layout/list_item_tutorial_1_0", R.layout.list_item_tutorial_1);
      // Last entry; a tag missing from this map makes getLayoutId return 0 even if the layout has
      // an index and a case above.
      layoutTagToId.put("layout/list_item_tutorial_group_0", R.layout.list_item_tutorial_group);
    }
  }
}
