/*
 * Lists tutorial groups, each with a title, a horizontal row of its courses and a more link.
 * bindItem gives the nested RecyclerView a horizontal LinearLayoutManager and adds a transparent
 * left divider once. It then builds a new TutorialAdapter on every bind and fills it through
 * updateGroup. The more link records a click and opens the group's category by its id.
 */
package com.solderia.light.app.ui.adapter

import android.graphics.Color
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.solderia.light.R
import com.solderia.light.app.data.retrofit.reponse.TutorialGroup
import com.solderia.light.app.ui.activity.TutorialActivity
import com.solderia.light.app.ui.decoration.CustomDividerItemDecoration
import com.solderia.light.app.utils.RouteNavigator
import com.solderia.light.app.utils.click.GenericClick
import com.solderia.light.databinding.ListItemTutorialGroupBinding
import com.hd.lib_base.tracking.StatTracker
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.hd.loginlib.utils.export.ExportHolder
import com.pelvovik.itemdecoration.Divider
import com.pelvovik.itemdecoration.DividerBuilder

class TutorialGroupAdapter : BaseListAdapter<TutorialGroup, ListItemTutorialGroupBinding>(R.layout.list_item_tutorial_group, TutorialGroupDiffCallback()) {

    override fun bindItem(binding: ListItemTutorialGroupBinding, position: Int, item: TutorialGroup) {
        binding.tvTitle.text = item.title
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The row's RecyclerView is reused when views are recycled, so checking the count
            // stops a new divider being added on every rebind.
            if (itemDecorationCount == 0)
                addItemDecoration(object : CustomDividerItemDecoration(context) {
                    override fun getDivider(position: Int): Divider {
                        // A transparent left line on each child acts as the spacing between course
                        // cards.
                        return DividerBuilder().setLeftSideLine(true, Color.TRANSPARENT, 16F, 0F, 0F).create()
                    }
                }, 0)
        }

        val adapter = TutorialAdapter()
        binding.recyclerView.adapter = adapter
        // The group has more when course_count is greater than the number of listed courses; for
        // example, 12 against 8 shows the arrow and 8 against 8 hides it.
        adapter.updateGroup(item.title, item.courses, item.course_count > item.courses.size)

        binding.tvMore.setOnDebouncedClickListener {
            StatTracker.trackClick(GenericClick("\u66f4\u591a", "\u6559\u7a0b\u5206\u7c7b\u9875", item.title + "_" + ExportHolder + ".MORE", TutorialActivity::class.java))
            RouteNavigator.openTutorialCategory(item.title, item.id)
        }
    }

    /**
     * A group's identity is its id, and its contents compare with TutorialGroup equality.
     */
    private class TutorialGroupDiffCallback : DiffUtil.ItemCallback<TutorialGroup>() {
        override fun areItemsTheSame(oldItem: TutorialGroup, newItem: TutorialGroup) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: TutorialGroup, newItem: TutorialGroup) = oldItem == newItem
    }

}
