/*
 * Binds main menu entries through data binding, shows the subtitle view only when the item has a
 * subTitle, and forwards taps to the inherited itemClickListener.
 */
package com.solderia.light.app.ui.adapter

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.solderia.light.R
import com.solderia.light.app.data.model.MainMenuItem
import com.solderia.light.databinding.ItemMainMenuBinding
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.hd.lib_base.ui.setVisible

class MainMenuAdapter : BaseListAdapter<MainMenuItem, ItemMainMenuBinding>(R.layout.item_main_menu, MainMenuDiffCallback()) {
    override fun bindItem(mDataBinding: ItemMainMenuBinding, position: Int, item: MainMenuItem) {
        mDataBinding.item = item
        // TextUtils.isEmpty is true for both null and "", so either value hides the subtitle.
        mDataBinding.tvSubtitle.setVisible(!TextUtils.isEmpty(item.subTitle))
        mDataBinding.root.setOnDebouncedClickListener {
            itemClickListener?.onItemClick(mDataBinding.root, position, item)
        }
    }

    private class MainMenuDiffCallback : DiffUtil.ItemCallback<MainMenuItem>() {
        override fun areItemsTheSame(oldItem: MainMenuItem, newItem: MainMenuItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: MainMenuItem, newItem: MainMenuItem): Boolean {
            // Only subTitle decides whether contents changed, so edits to other fields of an item
            // with the same id do not trigger a rebind.
            return oldItem.subTitle == newItem.subTitle
        }
    }
}
