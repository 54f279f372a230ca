/*
 * Shows one category's courses as a paged two-column grid, reached through an ARouter route.
 * onCreate injects the route extras first, then builds the view model with categoryId, wires the
 * views and grid, and finally starts feeding the paging flow into the adapter. The adapter's
 * refresh state switches between the list, a progress bar and a failure view. Tapping a course
 * records a click event, passes its id to the view model's stat and opens its URL as a web page.
 */
package com.solderia.light.app.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.solderia.light.R
import com.solderia.light.app.a.d.HttpUseCase
import com.solderia.light.app.data.retrofit.reponse.Course
import com.solderia.light.app.ui.adapter.BasePagingDataAdapter
import com.solderia.light.app.ui.adapter.TutorialAdapter1
import com.solderia.light.app.ui.decoration.CustomDividerItemDecoration
import com.solderia.light.app.ui.viewmodel.TutorialCategoryViewModel
import com.solderia.light.app.utils.RouteNavigator
import com.solderia.light.app.utils.click.GenericClick
import com.solderia.light.databinding.ActivityTutorialCategoryBinding
import com.hd.lib_base.di.KotlinViewModelProvider
import com.hd.lib_base.presentation.activity.ToolBarActivity
import com.hd.lib_base.tracking.StatTracker
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.hd.lib_base.ui.setVisible
import com.pelvovik.itemdecoration.Divider
import com.pelvovik.itemdecoration.DividerBuilder
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance

@Route( path = "/app/tutorialCategory")
class TutorialCategoryActivity : ToolBarActivity<ActivityTutorialCategoryBinding>(R.layout.activity_tutorial_category) {

    /**
     * Set by ARouter.inject from the route extras; holds 0 until then.
     */
    @Autowired(name = "categoryId")
    @JvmField
    var categoryId: Int = 0

    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    private lateinit var adapter: TutorialAdapter1
    private lateinit var viewModel: TutorialCategoryViewModel

    val toolbarEnabled = true

    override val toolbar: Toolbar get() = binding.toolbar

    private val httpUseCase: HttpUseCase by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initViewModel, because the view model is built with categoryId and only
        // gets the value present at that moment.
        ARouter.getInstance().inject(this)
        initViewModel()
        initViews()
        initData()
    }

    private fun initViewModel() {
        viewModel = KotlinViewModelProvider.of(this) {
            TutorialCategoryViewModel(httpUseCase, categoryId)
        }
    }

    private fun initViews() {
        binding.ivBack.setOnDebouncedClickListener { finish() }
        // Retry re-runs initData, which launches a new collection of pagingFlow on lifecycleScope.
        binding.failedView.tvReload.setOnDebouncedClickListener { initData() }
        binding.tvTitle.text = title
        initRecyclerView()
    }

    private fun initData() {
        lifecycleScope.launch {
            // collectLatest drops work on an older PagingData when a newer one is emitted;
            // submitData suspends while its generation is current.
            viewModel.pagingFlow.collectLatest {
                adapter.submitData(it)
            }
        }
    }

    private fun initRecyclerView() {
        val adapter = TutorialAdapter1()
        // The lateinit field is assigned here, before initData runs, so its collector never sees
        // an unset adapter.
        this.adapter = adapter
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        // Every cell gets transparent lines of 8 on both sides and 16 below, so two cells side by
        // side are 8 + 8 = 16 apart, the same as the gap between rows. The decoration is inserted
        // at index 0.
        binding.recyclerView.addItemDecoration(
            object : CustomDividerItemDecoration(binding.recyclerView.context) {
                override fun getDivider(position: Int): Divider {
                    return DividerBuilder()
                        .setLeftSideLine(true, Color.TRANSPARENT, 8f, 0f, 0f)
                        .setRightSideLine(true, Color.TRANSPARENT, 8f, 0f, 0f)
                        .setBottomSideLine(true, Color.TRANSPARENT, 16f, 0f, 0f)
                        .create()
                }
            }, 0)
        adapter.itemClickListener = object : BasePagingDataAdapter.OnItemClickListener<Course> {
            override fun onItemClick(v: View, position: Int, item: Course) {
                // The event carries a fixed label, the category title, the course title with a
                // suffix, and this activity's class.
                StatTracker.trackClick(
                    GenericClick(
                        "教程封面",
                        this@TutorialCategoryActivity.title,
                        item.title + "_教程封面",
                        this@TutorialCategoryActivity::class.java
                    )
                )
                viewModel.stat(item.id)
                RouteNavigator.openWebPage(item.title, item.url)
            }
        }
        // Only the refresh state is handled, so append or prepend errors leave the grid as it is.
        // An Error here shows the failure view, whose reload button calls initData.
        adapter.addLoadStateListener {
            when (it.refresh) {
                is LoadState.Loading -> {
                    binding.recyclerView.setVisible(false)
                    binding.failedView.root.setVisible(false)
                    binding.progressBar.setVisible(true)
                }
                is LoadState.NotLoading -> {
                    binding.recyclerView.setVisible(true)
                    binding.failedView.root.setVisible(false)
                    binding.progressBar.setVisible(false)
                }
                is LoadState.Error -> {
                    binding.recyclerView.setVisible(false)
                    binding.failedView.root.setVisible(true)
                    binding.progressBar.setVisible(false)
                }
            }
        }
    }
}
