package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.solderia.light.app.ui.activity.AboutUsActivity
import com.solderia.light.app.ui.activity.AccountInfoActivity
import com.solderia.light.app.ui.activity.DraftActivity
import com.solderia.light.app.ui.activity.FunctionGuideActivity
import com.solderia.light.app.ui.activity.MainActivity
import com.solderia.light.app.ui.activity.MaterialActivity
import com.solderia.light.app.ui.activity.MaterialTypeActivity
import com.solderia.light.app.ui.activity.PermissionsSettingActivity
import com.solderia.light.app.ui.activity.SystemSettingActivity
import com.solderia.light.app.ui.activity.TutorialActivity
import com.solderia.light.app.ui.activity.TutorialCategoryActivity
import com.solderia.light.app.ui.activity.WebViewActivity
import com.solderia.light.app.ui.activity.WorksActivity

/**
 * The route table of group "app", as ARouter's annotation processor would write it for the
 * screens' @Route paths (parameter types 8 = String, 3 = Int for their @Autowired fields); the
 * Application hands it to ARouter.
 */
public class `ARouter$$Group$$app` : IRouteGroup {
  override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
    atlas["/app/about"] = RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity::class.java, "/app/about", "app", null, -1, Int.MIN_VALUE)
    atlas["/app/accountInfo"] = RouteMeta.build(RouteType.ACTIVITY, AccountInfoActivity::class.java, "/app/accountInfo", "app", null, -1, Int.MIN_VALUE)
    atlas["/app/filmSets"] = RouteMeta.build(RouteType.ACTIVITY, DraftActivity::class.java, "/app/filmSets", "app", null, -1, Int.MIN_VALUE)
    atlas["/app/functionGuide"] = RouteMeta.build(RouteType.ACTIVITY, FunctionGuideActivity::class.java, "/app/functionGuide", "app", null, -1, Int.MIN_VALUE)
    atlas["/app/main"] = RouteMeta.build(RouteType.ACTIVITY, MainActivity::class.java, "/app/main", "app", null, -1, Int.MIN_VALUE)
    atlas["/app/material"] = RouteMeta.build(RouteType.ACTIVITY, MaterialActivity::class.java, "/app/material", "app", hashMapOf("type" to 8, "name" to 8, "category" to 3), -1, Int.MIN_VALUE)
    atlas["/app/materialType"] = RouteMeta.build(RouteType.ACTIVITY, MaterialTypeActivity::class.java, "/app/materialType", "app", null, -1, Int.MIN_VALUE)
    atlas["/app/permissionSettings"] = RouteMeta.build(RouteType.ACTIVITY, PermissionsSettingActivity::class.java, "/app/permissionSettings", "app", null, -1, Int.MIN_VALUE)
    atlas["/app/systemSetting"] = RouteMeta.build(RouteType.ACTIVITY, SystemSettingActivity::class.java, "/app/systemSetting", "app", null, -1, Int.MIN_VALUE)
    atlas["/app/tutorial"] = RouteMeta.build(RouteType.ACTIVITY, TutorialActivity::class.java, "/app/tutorial", "app", null, -1, Int.MIN_VALUE)
    atlas["/app/tutorialCategory"] = RouteMeta.build(RouteType.ACTIVITY, TutorialCategoryActivity::class.java, "/app/tutorialCategory", "app", hashMapOf("title" to 8, "categoryId" to 3), -1, Int.MIN_VALUE)
    atlas["/app/web"] = RouteMeta.build(RouteType.ACTIVITY, WebViewActivity::class.java, "/app/web", "app", hashMapOf("title" to 8, "url" to 8), -1, Int.MIN_VALUE)
    atlas["/app/works"] = RouteMeta.build(RouteType.ACTIVITY, WorksActivity::class.java, "/app/works", "app", hashMapOf("position" to 3), -1, Int.MIN_VALUE)
  }
}
