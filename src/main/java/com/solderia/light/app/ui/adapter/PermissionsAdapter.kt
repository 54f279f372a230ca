/*
 * Shows each permission's title and explanation message in a list row, with no click handling.
 */
package com.solderia.light.app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.pelvovik.R
import com.solderia.light.app.data.model.PermissionInfo
import com.solderia.light.databinding.ListItemPermissonBinding

class PermissionsAdapter : BaseListAdapter<PermissionInfo, ListItemPermissonBinding>(
    R.layout.list_item_permisson,
    PermissionDiffCallback()
) {
    override fun bindItem(binding: ListItemPermissonBinding, position: Int, item: PermissionInfo) {
        binding.tvPermission.text = item.title
        binding.tvMsg.text = item.msg
    }

    private class PermissionDiffCallback : DiffUtil.ItemCallback<PermissionInfo>() {
        override fun areItemsTheSame(oldItem: PermissionInfo, newItem: PermissionInfo): Boolean {
            // The title is the identity key, so two entries that share a title are matched as the
            // same item when lists are diffed.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: PermissionInfo, newItem: PermissionInfo): Boolean {
            // Identity already requires equal titles, so in practice only a change in msg causes a
            // rebind.
            return oldItem.title == newItem.title && oldItem.msg == newItem.msg
        }
    }
}
