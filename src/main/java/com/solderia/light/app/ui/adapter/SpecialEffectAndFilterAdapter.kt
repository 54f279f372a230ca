/*
 * Lists effect or filter materials as thumbnails, with one highlighted row tracked by
 * selectedPosition. A tap moves the selection, notifies the shared item-click listener and rebinds
 * both the old and the new row so only the new one appears selected. When type is "filter2", rows
 * are labelled with name plus a 1-based index.
 */
package com.solderia.light.app.ui.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.pelvovik.R
import com.solderia.light.app.data.retrofit.reponse.Material
import com.solderia.light.databinding.ListItemEffectAndFilterBinding
import com.hd.lib_base.ui.setOnDebouncedClickListener

class SpecialEffectAndFilterAdapter(
    private val type: String,
    private val name: String,
) : BaseListAdapter<Material, ListItemEffectAndFilterBinding>(
    R.layout.list_item_effect_and_filter,
    EffectDiffCallback()
) {

    /**
     * Starts at 0, so the first row appears selected before any tap.
     */
    private var selectedPosition = 0

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        binding: ListItemEffectAndFilterBinding,
        position: Int,
        item: Material
    ) {
        val isSelected = selectedPosition == position
        binding.root.setOnDebouncedClickListener {
            val previousSelected = selectedPosition
            selectedPosition = position
            itemClickListener?.onItemClick(binding.root, position, item)
            // Both rows are refreshed. If the selected row is tapped again, previousSelected
            // equals position and that row is simply rebound twice.
            notifyItemChanged(position)
            notifyItemChanged(previousSelected)
        }
        binding.tvName.isSelected = isSelected
        binding.tvName.alpha = if (isSelected) 1f else 0.8f
        Glide.with(binding.iconImage).asBitmap().load(item.cover)
            .into(binding.iconImage)

        if ("filter2" == type) {
            // For example, a name of "Filter" at position 2 shows "Filter3".
            binding.tvName.text = name + (position + 1)
        } else {
            binding.tvName.text = item.name
        }
    }

    private class EffectDiffCallback : DiffUtil.ItemCallback<Material>() {
        override fun areItemsTheSame(oldItem: Material, newItem: Material): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Material, newItem: Material): Boolean {
            return oldItem.updatetime == newItem.updatetime
        }
    }
}
