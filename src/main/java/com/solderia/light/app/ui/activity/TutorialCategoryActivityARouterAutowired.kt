/*
 * Fills a TutorialCategoryActivity's category id and title from its intent extras; each keeps its
 * current value when its extra is missing.
 */
package com.solderia.light.app.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `TutorialCategoryActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The target must be a TutorialCategoryActivity; anything else throws ClassCastException.
    val substitute = target as TutorialCategoryActivity
    substitute.categoryId = substitute.intent.getIntExtra("categoryId", substitute.categoryId)
    substitute.title = substitute.intent.getStringExtra("title") ?: substitute.title
  }
}
