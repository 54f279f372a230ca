/*
 * Shows the about page reached through the router: it sets the shared title bar's title and a
 * fixed version label, and a debounced tap on back closes it.
 */
package com.solderia.light.app.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.solderia.light.R
import com.solderia.light.databinding.ActivityAboutUsBinding
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.hd.lib_base.presentation.activity.ToolBarActivity

/**
 * 关于我们界面
 */
@Route(path = "/app/about")
class AboutUsActivity : ToolBarActivity<ActivityAboutUsBinding>(R.layout.activity_about_us) {

    val toolbarColor: Int = R.color.white
    /**
     * Read from the binding's title view on each access, so the layout must keep a titleView that
     * contains a toolbar.
     */
    override val toolbar: Toolbar
        get() = binding.titleView.toolbar

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.run {
            // 设置标题
            titleView.setTitle(getString(R.string.home_more))

            // 显示版本号
            tvAppVersion.text = "V2.6.2"

            // 返回按钮点击处理
            titleView.ivBack.setOnDebouncedClickListener {
                finish()
            }
        }
    }
}
