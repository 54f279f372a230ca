/*
 * Loads tutorial groups through TutorialViewModel and uses each state to switch between a progress
 * bar, a failure view and the list. When exactly one group comes back, the screen skips the list,
 * opens that group's category and closes itself. The retry button and the first load both call
 * viewModel.load, and the same observer handles both. A decoration draws a bottom line under the
 * last row only.
 */
package com.solderia.light.app.ui.activity

import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.solderia.light.R
import com.solderia.light.app.ui.adapter.TutorialGroupAdapter
import com.solderia.light.app.ui.decoration.CustomDividerItemDecoration
import com.solderia.light.app.ui.viewmodel.TutorialViewModel
import com.solderia.light.app.utils.RouteNavigator
import com.solderia.light.databinding.ActivityTutorialBinding
import com.hd.lib_base.presentation.activity.ToolBarActivity
import com.hd.lib_base.ui.observe
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.hd.lib_base.ui.setVisible
import com.pelvovik.itemdecoration.Divider
import com.pelvovik.itemdecoration.DividerBuilder

import org.kodein.di.generic.instance

@Route(path = "/app/tutorial")
class TutorialActivity : ToolBarActivity<ActivityTutorialBinding>(R.layout.activity_tutorial) {

    private val viewModel by instance<TutorialViewModel>()
    private val adapter by instance<TutorialGroupAdapter>()

    val toolbarEnabled: Boolean = true

    /**
     * Supplies ToolBarActivity with the toolbar from this layout.
     */
    override val toolbar: Toolbar
        get() = binding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        observeViewModel()
    }

    /**
     * The three checks are independent and run in order, so a later match overrides an earlier
     * one. Non-empty data always wins, and an error beats loading. A state with neither flag set
     * and null or empty data leaves the views as they were.
     */
    private val tutorialObserver = Observer<TutorialViewModel.ViewState> {
        // 处理加载视图的显示和隐藏
        if (it.isLoading) {
            binding.progressBar.setVisible(true)
            binding.recyclerView.setVisible(false)
            binding.failedView.root.setVisible(false)
        }

        // 处理加载失败时的布局显示和隐藏
        if (it.loadError) {
            binding.progressBar.setVisible(false)
            binding.recyclerView.setVisible(false)
            binding.failedView.root.setVisible(true)
        }

        val data = it.data
        if (!data.isNullOrEmpty()) {
            binding.progressBar.setVisible(false)
            binding.recyclerView.setVisible(true)
            binding.failedView.root.setVisible(false)
            // One group: open its category and finish, so the list is never shown. Two or more:
            // show them in the list.
            if (data.size == 1) {
                RouteNavigator.openTutorialCategory(data[0].title, data[0].id)
                finish()
            } else {
                adapter.submitList(data)
            }
        }
    }

    private fun observeViewModel() {
        // Observing starts before load, so the loading state from that call is received.
        observe(viewModel.liveState, tutorialObserver)
        viewModel.load()
    }

    private fun initViews() {
        // 点击重新加载
        binding.failedView.tvReload.setOnDebouncedClickListener {
            // A retry goes through the same observer, so its loading state hides the failure view
            // again.
            viewModel.load()
        }

        binding.ivBack.setOnDebouncedClickListener {
            finish()
        }
        // 设置适配器
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // 自定义分割线
        binding.recyclerView.addItemDecoration(object : CustomDividerItemDecoration(binding.recyclerView.context) {
            // Called for each row position against the adapter's current count, so the line
            // follows the last row after a new list is submitted. With 4 rows, only position 3
            // gets it.
            override fun getDivider(itemPosition: Int): Divider {
                return DividerBuilder()
                    .setBottomSideLine(
                        itemPosition == adapter.itemCount - 1,  // 仅最后一项带底部分割线
                        0,  // 分割线颜色
                        16f,  // 分割线高度
                        0f,  // 左内边距
                        0f  // 右内边距
                    )
                    .create()
            }
        }, 0)
    }
}
