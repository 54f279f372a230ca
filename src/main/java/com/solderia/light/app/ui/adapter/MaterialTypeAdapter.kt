/*
 * Binds each material type to a list row, showing its name and a cover image loaded through Glide,
 * and reports row taps to the shared item-click listener from BaseListAdapter. The differ treats
 * entries with equal id as the same item and rebinds one only when its updatetime changes.
 */
package com.solderia.light.app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.pelvovik.R
import com.solderia.light.app.data.retrofit.reponse.MaterialType
import com.solderia.light.databinding.ListItemMaterialTypeBinding
import com.hd.lib_base.ui.setOnDebouncedClickListener

class MaterialTypeAdapter : BaseListAdapter<MaterialType, ListItemMaterialTypeBinding>(
    R.layout.list_item_material_type,
    ItemDiffCallback()
) {
    override fun bindItem(
        binding: ListItemMaterialTypeBinding,
        position: Int,
        item: MaterialType
    ) {
        binding.tvName.text = item.name
        // A localCover of 0 selects the remote icon_hd; any non-zero value is passed to Glide as
        // the model instead. Both branches show the same placeholder while loading.
        if(item.localCover == 0){
            Glide.with(binding.imageView).load(item.icon_hd)
                .placeholder(2131624015)
                .into(binding.imageView)
        } else {
            Glide.with(binding.imageView).load(item.localCover).placeholder(2131624015).into(binding.imageView)
        }

        // The listener is set again on every bind, so a tap reports the position and item from the
        // latest bind.
        binding.root.setOnDebouncedClickListener {
            itemClickListener?.onItemClick(binding.root, position, item)
        }
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<MaterialType>() {
        override fun areItemsTheSame(oldItem: MaterialType, newItem: MaterialType): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: MaterialType, newItem: MaterialType): Boolean {
            return oldItem.updatetime == newItem.updatetime
        }
    }
}
