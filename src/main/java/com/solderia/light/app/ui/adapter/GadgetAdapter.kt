/*
 * Shows gadget tools, each with an icon, a name and a VIP mark that appears only for the video
 * clip entry. It extends ListAdapter with plain view binding instead of BaseListAdapter. The
 * debounced click is therefore set inside the holder's bind, and it forwards the position and item
 * captured at bind time to itemClickListener.
 */
package com.solderia.light.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.solderia.light.R
import com.solderia.light.app.data.model.GadgetItem
import com.solderia.light.app.ui.adapter.click.AdapterItemClickListener
import com.solderia.light.databinding.ListItemGadgetBinding
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.hd.lib_base.ui.setVisible

class GadgetAdapter :
    ListAdapter<GadgetItem, GadgetAdapter.GadgetItemViewHolder>(GadgetDiffCallback()) {

    var itemClickListener: AdapterItemClickListener<in GadgetItem>? = null

    override fun onBindViewHolder(holder: GadgetItemViewHolder, position: Int) {
        getItem(position)?.let { item ->
            holder.bind(position, item)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GadgetItemViewHolder {
        val binding = ListItemGadgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GadgetItemViewHolder(binding)
    }

    inner class GadgetItemViewHolder(listItemGadgetBinding: ListItemGadgetBinding) : RecyclerView.ViewHolder(listItemGadgetBinding.root) {
        private val binding = listItemGadgetBinding

        fun bind(position: Int, gadgetItem: GadgetItem) {
            // Gadget ids are compared with resource ids, so the mark is visible only for the item
            // whose id equals R.id.video_clip.
            binding.ivWatermarkVipMark.setVisible(gadgetItem.id == R.id.video_clip)
            binding.firstIcon.setImageResource(gadgetItem.ico)
            binding.tvName.text = gadgetItem.name
            binding.root.setOnDebouncedClickListener {
                itemClickListener?.onItemClick(binding.root, position, gadgetItem)
            }
        }
    }

    private class GadgetDiffCallback : DiffUtil.ItemCallback<GadgetItem>() {
        override fun areItemsTheSame(oldItem: GadgetItem, newItem: GadgetItem): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Contents are judged by id alone, so an item that keeps its id but changes name or icon
         * counts as unchanged and its row is not rebound.
         */
        override fun areContentsTheSame(oldItem: GadgetItem, newItem: GadgetItem): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
