/*
 * Pages course cards through BasePagingDataAdapter. bindItem loads the cover and the formatted
 * view count, and passes each tap to the shared itemClickListener together with the position and
 * the course.
 */
package com.solderia.light.app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.solderia.light.R
import com.solderia.light.app.data.retrofit.reponse.Course
import com.solderia.light.app.utils.AppHelper
import com.solderia.light.databinding.ListItemTutorial1Binding
import com.hd.lib_base.ui.setOnDebouncedClickListener

class TutorialAdapter1 : BasePagingDataAdapter<Course, ListItemTutorial1Binding>(R.layout.list_item_tutorial_1, CourseDiffCallback()) {

    override fun bindItem(binding: ListItemTutorial1Binding, position: Int, item: Course) {
        Glide.with(binding.ivCover).asDrawable().centerCrop().load(item.cover_android).into(binding.ivCover)
        binding.tvHot.text = AppHelper.formatCount(item.views)
        binding.root.setOnDebouncedClickListener {
            itemClickListener?.onItemClick(binding.root, position, item)
        }
    }

    /**
     * Items match by id and contents compare with Course equality, so DiffUtil rebinds a card only
     * when one of its fields changes.
     */
    private class CourseDiffCallback : DiffUtil.ItemCallback<Course>() {
        override fun areItemsTheSame(oldItem: Course, newItem: Course) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Course, newItem: Course) = oldItem == newItem
    }

}
