/*
 * Shows the user's works as two tabbed pages of WorksFragment, with an edit mode toggled from the
 * right toolbar action. initView builds both fragments, the pager adapter over them and a tab
 * strip bound to the pager, then opens the page given by the position extra. The right action
 * enters edit mode when the current page has content and leaves it when it is active; otherwise it
 * shows an empty-page toast. The back key leaves edit mode through the same path. Edit mode hides
 * the tabs and the back arrow and shows the current fragment's bottom bar.
 */
package com.solderia.light.app.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.solderia.light.R
import com.solderia.light.app.ui.fragment.WorksFragment
import com.solderia.light.app.ui.state.ThumbnailStateSource
import com.solderia.light.app.utils.click.ManageWorksClick
import com.solderia.light.app.utils.click.WorksClick
import com.solderia.light.app.utils.click.WorksTabClick
import com.solderia.light.databinding.ActivityWorksBinding
import com.hd.lib_base.tracking.StatTracker
import com.hd.lib_base.command.Action
import com.hd.lib_base.command.Command
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.hd.lib_base.ui.setVisible
import com.hd.lib_base.presentation.activity.ToolBarActivity
import com.solnero.lansongfunc.common.tab.ViewPagerHelper
import com.solnero.lansongfunc.common.tab.buildins.commonnavigator.CommonNavigator
import com.solnero.lansongfunc.common.tab.buildins.commonnavigator.base.CommonNavigatorAdapter
import com.solnero.lansongfunc.common.tab.buildins.commonnavigator.base.IPagerIndicator
import com.solnero.lansongfunc.common.tab.buildins.commonnavigator.base.IPagerTitleView
import com.solnero.lansongfunc.common.tab.buildins.commonnavigator.indicators.LinePagerIndicator
import com.solnero.lansongfunc.common.tab.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import com.solnero.lansongfunc.common.tab.utils.DensityUtil
import com.pelvovik.utils.ToastUtil

@Route(path = "/app/works")
class WorksActivity : ToolBarActivity<ActivityWorksBinding>(R.layout.activity_works), ThumbnailStateSource {
    /**
     * Initial page index taken from the position extra; it is injected before initView reads it.
     */
    @Autowired
    @JvmField
    var position: Int = 0

    /**
     * Both pages are created once in initView and kept here, so the right action, result
     * forwarding and the adapter all reach the same instances.
     */
    private var firstFragment: WorksFragment? = null
    private var secondFragment: WorksFragment? = null

    /**
     * True while the current page shows its bottom bar and the tabs are hidden; only
     * toggleEditMode changes it.
     */
    private var editMode = false
    override var isStatusBarDarkFont = true

    override val toolbar: Toolbar?
        get() = binding.toolbar

    /**
     * These ThumbnailStateSource commands reach the layout through binding.viewModel = this: this
     * one closes the activity, and getEffectEvents runs the right action.
     */
    override fun getAudioEvents(): Command<Any> {
        return finishAction
    }

    override fun getEffectEvents(): Command<Any> {
        return rightAction
    }

    private val rightAction = Command<Any>(Action {
        onRightClick()
    })

    private fun onRightClick() {
        val fragment = if (binding.viewPager.currentItem == 0) {
            firstFragment
        } else {
            secondFragment
        }
        // Example: on a page with items, isEmptyVisible is false, so edit mode turns on. An empty
        // page can still leave edit mode. A null fragment falls through either to a toggle that
        // does nothing or to the toast.
        if (fragment?.isEmptyVisible() == false) {
            toggleEditMode(fragment)
        } else if (editMode) {
            toggleEditMode(fragment)
        } else {
            // The toast text depends only on the page index.
            if (binding.viewPager.currentItem == 0) {
                ToastUtil.show(this, getString(R.string.work_empty_reels))
            } else {
                ToastUtil.show(this, getString(R.string.work_empty_drafts))
            }
        }
    }

    private fun toggleEditMode(fragment: WorksFragment?) {
        if (fragment == null) {
            return
        }
        // Only entering edit mode is tracked.
        if (!editMode) {
            StatTracker.trackClick(ManageWorksClick)
        }
        editMode = !editMode
        binding.magicIndicator.setVisible(!editMode)
        binding.ivBack.setVisible(!editMode)
        binding.tvRight.text = getString(if (editMode) {
            R.string.common_cancel
        } else {
            R.string.work_picker_reels_title
        })
        // Only the fragment passed in, which is the page currently shown, has its bottom bar
        // switched.
        fragment.setBottomBarVisible(editMode)
    }

    private val finishAction = Command<Any>(Action {
        finish()
    })

    private fun initView() {
        binding.viewModel = this@WorksActivity
        // The fragments must exist before MyPagerAdapter is built, because the adapter copies
        // these two fields into its list when it is constructed.
        firstFragment = WorksFragment.newInstance(1)
        secondFragment = WorksFragment.newInstance(2)
        binding.viewPager.let { vp ->
            vp.offscreenPageLimit = 2
            vp.adapter = MyPagerAdapter()
            val navigator = CommonNavigator(this@WorksActivity)
            // Adjust mode spreads the two titles across the width of the strip.
            navigator.isAdjustMode = true
            navigator.leftPadding = resources.getDimensionPixelOffset(R.dimen.indicator_padding)
            navigator.rightPadding = resources.getDimensionPixelOffset(R.dimen.indicator_padding)
            // In the order of the pages: drafts first, then works.
            val tabTitles = listOf(
                getString(R.string.work_drafts),
                getString(R.string.work_posts)
            )
            navigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return tabTitles.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val clipPagerTitleView = ColorTransitionPagerTitleView(context)
                    clipPagerTitleView.apply {
                        normalColor = this@WorksActivity.resources.getColor(R.color.color_gray)
                        selectedColor = this@WorksActivity.resources.getColor(R.color.color_text_1)
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                        text = tabTitles[index]
                        // A tab click logs a different event for each tab and then moves the
                        // pager.
                        setOnDebouncedClickListener {
                            StatTracker.trackClick(if (index == 0) {
                                WorksClick
                            } else {
                                WorksTabClick
                            })
                            vp.currentItem = index
                        }
                    }
                    return clipPagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        mode = 2
                        lineHeight =
                            DensityUtil.dipToPx(context, 2.0).toFloat()
                    }
                }
            }
            binding.magicIndicator.let {
                it.navigator = navigator
                // Binds the tab strip to pager scrolling, so swipes move the indicator and the
                // highlight.
                ViewPagerHelper.bind(it, vp)
            }
        }
        // Set after the adapter exists; for example, position 1 opens the second page.
        binding.viewPager.currentItem = position
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        initView()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // In edit mode the back key leaves edit mode instead of closing the activity, and the
        // event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && editMode) {
            onRightClick()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go only to the first page's fragment, and only while that page is shown.
        if (binding.viewPager.currentItem == 0) {
            firstFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Serves the two fragments by index, and BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the
     * visible page reach the resumed state.
     */
    inner class MyPagerAdapter :
        FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val fragments = listOf(
            firstFragment,
            secondFragment
        )

        override fun getItem(position: Int): Fragment {
            // The entries are non-null because initView assigns both fields before it constructs
            // the adapter.
            return fragments[position]!!
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }
}
