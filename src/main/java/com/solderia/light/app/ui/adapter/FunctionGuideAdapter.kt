/*
 * Shows function guide rows, each with a title, a subtitle and a looping video player whose poster
 * image is loaded with Glide. It reuses BaseListAdapter's binding and click handling but inflates
 * rows through the activity's inflater, and its diff callback identifies rows by title.
 */
package com.solderia.light.app.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.solderia.light.R
import com.solderia.light.app.data.model.FunctionGuideItem
import com.solderia.light.databinding.ListItemFunctionGuideBinding

class FunctionGuideAdapter(private val activity: Activity) :
    BaseListAdapter<FunctionGuideItem, ListItemFunctionGuideBinding>(R.layout.list_item_function_guide, FunctionGuideDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder {
        val binding = DataBindingUtil.inflate<ListItemFunctionGuideBinding>(
            LayoutInflater.from(activity),
            R.layout.list_item_function_guide, parent, false
        )
        return BaseBindingViewHolder(binding)
    }

    override fun bindItem(mDataBinding: ListItemFunctionGuideBinding, position: Int, item: FunctionGuideItem) {
        mDataBinding.tvTitle.text = item.title
        mDataBinding.tvSubtitle.text = item.subtitle

        mDataBinding.videoPlayer.setUp(
            item.videoPath, "", Jzvd.SCREEN_NORMAL)

        // This is a static field on the Jzvd class, so setting it on each bind affects every
        // player, not just this row.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true

        mDataBinding.videoPlayer.jzDataSource.looping = true

        // The cover is drawn into the player's own poster view rather than into a separate
        // ImageView.
        Glide.with(mDataBinding.videoPlayer.posterImageView)
            .load(item.coverId)
            .into(mDataBinding.videoPlayer.posterImageView)
    }

    private class FunctionGuideDiffCallback : DiffUtil.ItemCallback<FunctionGuideItem>() {
        override fun areItemsTheSame(oldItem: FunctionGuideItem, newItem: FunctionGuideItem): Boolean {
            // Entries with equal titles count as the same row, so a changed title is handled as a
            // removal plus an insertion.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: FunctionGuideItem, newItem: FunctionGuideItem): Boolean {
            return oldItem == newItem
        }
    }
}
