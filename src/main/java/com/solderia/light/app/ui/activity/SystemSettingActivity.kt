/*
 * Builds a settings screen as a list of menu rows and sends each tap, by row id, to the online
 * service dialog, a web page, another route or a cache clear. initViews fills the adapter before
 * the cache observer is registered and CacheViewModel.load runs, so the clear-cache row already
 * exists when the first state arrives. Each state writes the cache size into that row's subtitle.
 * A state whose clearCache is true also shows a success toast. CacheViewModel is the state shared
 * by the list and the observer: clearCache is called from a tap, and its result comes back through
 * the same observer.
 */
package com.solderia.light.app.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.solderia.light.BuildConfig
import com.solderia.light.R
import com.solderia.light.app.data.model.MainMenuItem
import com.solderia.light.app.ui.adapter.BaseListAdapter
import com.solderia.light.app.ui.adapter.SystemSettingAdapter
import com.solderia.light.app.ui.dialog.OnlineServiceDialog
import com.solderia.light.app.ui.viewmodel.CacheViewModel
import com.solderia.light.app.utils.RouteNavigator
import com.solderia.light.databinding.ActivitySystemSettingBinding
import com.gyf.immersionbar.ImmersionBar
import com.hd.lib_base.presentation.activity.BaseActivity
import com.hd.lib_base.ui.observe
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.hd.lib_base.ui.setVisible

import org.kodein.di.generic.instance

@Route(path = "/app/systemSetting")
class SystemSettingActivity :BaseActivity<ActivitySystemSettingBinding>(R.layout.activity_system_setting)  {
    /**
     * Resolved from the Kodein container by type when first read.
     */
    private val onlineServiceDialog:OnlineServiceDialog by instance()
    private val cacheViewModel: CacheViewModel by instance()
    private val systemSettingAdapter: SystemSettingAdapter by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViews()
        // Registered after initViews and before load, so the adapter already holds the clear-cache
        // row and the first state loaded is not missed.
        observe(cacheViewModel.liveState, cacheObserver())

        // 获取缓存的值
        cacheViewModel.load()
    }

    // 初始化视图
    private fun initViews() {
      
        ImmersionBar.with(this).statusBarColor(R.color.app_bg_color).init()
        // Hides the title bar's right button, which this screen does not use.
        binding.titleView.tvBtnRight.setVisible(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        binding.titleView.ivBack.setOnDebouncedClickListener {
            finish()
        }

        // Rows can be present or absent, so their positions are not fixed; the click handler
        // therefore switches on item.id, never on position.
        val settingMenus = mutableListOf<MainMenuItem>()

            // 在线客服的切换
        if(!BuildConfig.HIDE_ONLINE_SERVICE){
            // With HIDE_ONLINE_SERVICE set, this row is skipped and the list has four rows instead
            // of five.
            settingMenus.add(
                MainMenuItem(R.id.menuOnlineService, getString(R.string.contact_service), null)
            )
        }

        // 投诉
        settingMenus.add(
            MainMenuItem(R.id.menuComplaints, getString(R.string.complaints_suggestions), null)
        )
        settingMenus.add(
            MainMenuItem(R.id.menuAboutUs, getString(R.string.about_us), null)
        )
        settingMenus.add(
            MainMenuItem(R.id.menuPermissionSettings, getString(R.string.permissions_setting), null)
        )
        settingMenus.add(
            MainMenuItem(R.id.menuClearCache, getString(R.string.clear_the_cache), null)
        )

        // The subtitle argument is null for every row; only the clear-cache row gets a subtitle
        // later, from cacheObserver.
        systemSettingAdapter.submitList(settingMenus)
        binding.recyclerView.adapter = systemSettingAdapter

        systemSettingAdapter.itemClickListener = object : BaseListAdapter.OnItemClickListener2<MainMenuItem> {
            override fun onItemClick(view: View, position: Int, item: MainMenuItem) {
                // The when has no else branch, so a tap on a row with any other id does nothing.
                when (item.id) {
                    R.id.menuOnlineService -> {
                        // The tag names this dialog in the fragment manager.
                        onlineServiceDialog.show(supportFragmentManager, "online_service")
                    }
                    R.id.menuComplaints -> {
                        val title = getString(R.string.complaints_suggestions)
                        val url = getString(R.string.complaints_suggestions_url)
                        RouteNavigator.openWebPage(title, url)
                    }
                    R.id.menuAboutUs -> {
                        RouteNavigator.navigateToPath("/app/about")
                    }
                    R.id.menuPermissionSettings -> {
                       RouteNavigator.navigateToPath("/app/permissionSettings")
                    }
                    R.id.menuClearCache -> {
                        // Gives no feedback here; the new size and the toast come through
                        // cacheObserver.
                        cacheViewModel.clearCache()
                    }
                }
            }
        }
    }


    // LiveData 观察者
    private fun cacheObserver(): Observer<CacheViewModel.ViewState> {
        // The observer updates the subtitle first, then shows the toast, on every state delivered.
        return Observer { viewState ->
            val clearCache = systemSettingAdapter.findMenuItemById(R.id.menuClearCache)
            // If the row is not found, the subtitle step is skipped but the toast check still
            // runs.
            clearCache?.let {
                // The row is changed in place rather than replaced, so the whole list is redrawn
                // to show the new text.
                it.subTitle = viewState.cacheSize
                systemSettingAdapter.notifyDataSetChanged()
            }
            // 处理清除缓存的状态
            if (viewState.clearCache == true) {
                Toast.makeText(this, getString(R.string.clear_cache_success), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
