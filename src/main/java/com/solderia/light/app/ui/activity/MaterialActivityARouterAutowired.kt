/*
 * Fills a MaterialActivity's type, name and category from its intent extras; category keeps its
 * current value when absent, while a missing type or name becomes null.
 */
package com.solderia.light.app.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `MaterialActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The target must be a MaterialActivity; anything else throws ClassCastException.
    val substitute = target as MaterialActivity
    substitute.materialType = substitute.intent.getStringExtra("type")
    substitute.materialName = substitute.intent.getStringExtra("name")
    substitute.category = substitute.intent.getIntExtra("category", substitute.category)
  }
}
