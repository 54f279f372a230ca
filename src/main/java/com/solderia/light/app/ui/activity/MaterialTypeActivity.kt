/*
 * Shows a tabbed pager of material categories. The pages come from an injected
 * MaterialPagerAdapter, and the TabLayout is linked to the ViewPager. Each tab then gets a custom
 * icon-and-label view, picked by the category string at its position. Selecting a tab logs a click
 * for that category. An OK result for request 10001 is passed on to this activity's caller, and
 * the activity closes. init runs from onCreate right after super.onCreate, so it relies on binding
 * being usable at that point.
 */
package com.solderia.light.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.lansosdk.videoeditor.R
import com.solderia.light.app.ui.adapter.MaterialPagerAdapter
import com.solderia.light.app.utils.click.ModuleNames
import com.solderia.light.databinding.ActivityMaterialTypeBinding
import com.solderia.light.databinding.LayoutTabMaterialItemBinding
import com.google.android.material.tabs.TabLayout
import com.hd.lib_base.presentation.activity.ToolBarActivity
import com.hd.lib_base.tracking.StatTracker
import com.hd.lib_base.ui.setOnDebouncedClickListener
import org.kodein.di.generic.instance

@Route(path = "/app/materialType")
class MaterialTypeActivity : ToolBarActivity<ActivityMaterialTypeBinding>(
    R.layout.activity_material_type
) {

    private val materialPagerAdapter: MaterialPagerAdapter by instance()

    val showToolbar: Boolean = true

    private fun init() {
        binding.titleView.ivBack.setOnDebouncedClickListener {
            finish()
        }
        // The limit equals the page count, so every page stays alive once it is created. With 6
        // categories the limit is 6 and no page is ever destroyed while swiping.
        binding.viewPager.offscreenPageLimit = materialPagerAdapter.count
        binding.viewPager.adapter = materialPagerAdapter
        // The tabs are created from the adapter by this call, so the loop below must come after it
        // to find a tab at each position.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // materialTypes must have at least count entries, because the loop indexes it with each
        // adapter position.
        for (position in 0 until materialPagerAdapter.count) {
            val itemBinding = LayoutTabMaterialItemBinding.inflate(
                LayoutInflater.from(this),
                null,
                false,
            )
            // A category string that matches none of these branches leaves the inflated tab view
            // with its layout defaults for icon and text.
            when (materialPagerAdapter.materialTypes[position]) {
                "stickers" -> {
                    itemBinding.icon.setImageResource(2131231773)
                    itemBinding.tvName.text = getString(com.pelvovik.R.string.sticker)
                }

                "font_family_2" -> {
                    itemBinding.icon.setImageResource(2131231775)
                    itemBinding.tvName.text = getString(com.pelvovik.R.string.subtitle_font_style)
                }

                "specialeffects" -> {
                    itemBinding.icon.setImageResource(2131231776)
                    itemBinding.tvName.text = getString(R.string.make_effect)
                }

                "sub_title" -> {
                    itemBinding.icon.setImageResource(2131231777)
                    itemBinding.tvName.text = getString(2131886938)
                }

                "transition" -> {
                    itemBinding.icon.setImageResource(2131231778)
                    itemBinding.tvName.text = getString(R.string.video_transition)
                }

                "filter2" -> {
                    itemBinding.icon.setImageResource(2131231774)
                    itemBinding.tvName.text = getString(com.pelvovik.R.string.filter)
                }
            }
            // A missing tab is skipped by the safe call, and that item view is simply discarded.
            binding.tabLayout.getTabAt(position)?.customView = itemBinding.root
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    // tab.position indexes the same materialTypes list that labelled the tabs, so
                    // the logged category matches the tab the user sees. Reselecting the current
                    // tab logs nothing.
                    StatTracker.trackClick(ModuleNames.MaterialCenterClick(materialPagerAdapter.materialTypes[tab.position]))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        });
    }

    override val toolbar: Toolbar? get() = binding.titleView.toolbar

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for this request code closes the screen, and it also reports OK
        // upward. Any other result leaves the user on the pager.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
}
