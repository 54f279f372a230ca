package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.solderia.light.app.ui.activity.TutorialActivity
import com.solderia.light.app.ui.activity.WebViewActivity

/**
 * The route table of group "app", as ARouter's annotation processor would write it for the
 * screens' @Route paths; the Application hands it to ARouter.addRouteGroup.
 */
public class `ARouter$$Group$$app` : IRouteGroup {
  override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
    atlas["/app/tutorial"] = RouteMeta.build(RouteType.ACTIVITY, TutorialActivity::class.java, "/app/tutorial", "app", null, -1, Int.MIN_VALUE)
    atlas["/app/web"] = RouteMeta.build(RouteType.ACTIVITY, WebViewActivity::class.java, "/app/web", "app", hashMapOf("title" to 8, "url" to 8), -1, Int.MIN_VALUE)
  }
}
