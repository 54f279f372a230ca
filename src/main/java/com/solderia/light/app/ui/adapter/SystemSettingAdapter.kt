/*
 * Binds system-setting menu entries through data binding. The content text is shown only for the
 * clear-cache entry when it has a subtitle, and an arrow is shown in other cases. Taps go to the
 * shared item-click listener. findMenuItemById lets callers look up an entry in the current list
 * by its view id.
 */
package com.solderia.light.app.ui.adapter

import androidx.annotation.IdRes
import androidx.recyclerview.widget.DiffUtil
import com.pelvovik.R
import com.solderia.light.app.data.model.MainMenuItem
import com.solderia.light.databinding.ListItemSystemSettingBinding
import com.hd.lib_base.ui.isVisible
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.hd.lib_base.ui.setVisible

class SystemSettingAdapter : BaseListAdapter<MainMenuItem, ListItemSystemSettingBinding>(
    R.layout.list_item_system_setting,
    MenuItemDiffCallback()
) {
    override fun bindItem(
        binding: ListItemSystemSettingBinding,
        position: Int,
        item: MainMenuItem
    ) {
        binding.item = item
        // This must run before the next line, because the arrow's visibility is read back from
        // tvContent.
        binding.tvContent.setVisible(item.id == R.id.menuClearCache && item.subTitle != null)
        binding.ivArrow.setVisible(!binding.tvContent.isVisible())

        binding.root.setOnDebouncedClickListener {
            itemClickListener?.onItemClick(binding.root, position, item)
        }
    }

    fun findMenuItemById(@IdRes id: Int): MainMenuItem? {
        // Returns the first entry with a matching id. It returns null for an empty list or when
        // nothing matches.
        if (itemCount > 0) {
            currentList.forEach { item ->
                if (item.id == id) return item
            }
        }

        return null
    }

    private class MenuItemDiffCallback : DiffUtil.ItemCallback<MainMenuItem>() {
        override fun areItemsTheSame(oldItem: MainMenuItem, newItem: MainMenuItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: MainMenuItem, newItem: MainMenuItem): Boolean {
            // Identity is the id, and only a subtitle change counts as new content, so changes to
            // other fields do not rebind a row.
            return oldItem.subTitle == newItem.subTitle
        }
    }
}
