/*
 * Shows up to five saved drafts, each with a cover, a formatted duration and a creation date whose
 * part before the first slash is bold. updateVideos replaces the whole list and removeVideo drops
 * one entry, and both trigger a full refresh. getItemCount caps how many entries are shown. Taps
 * on the row and on its delete icon both reach itemClickListener with the same position and info,
 * so the listener tells them apart by the view it receives.
 */
package com.solderia.light.app.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solderia.light.app.ui.adapter.click.AdapterItemClickListener
import com.solderia.light.app.utils.VideoSdkHelper
import com.solderia.light.databinding.ListItemHomeDraftBinding
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.hd.lib_base.ui.setVisible
import com.pelvovik.api.IShortVideoInfo
import com.alvaza.base.lib.utils.FileUtils

/**
 * 草稿箱适配器
 */
class MainDraftAdapter : RecyclerView.Adapter<MainDraftAdapter.DraftViewHolder>() {

    var itemClickListener: AdapterItemClickListener<in IShortVideoInfo>? = null

    //数据
    val videos = ArrayList<IShortVideoInfo>()

    override fun onBindViewHolder(holder: DraftViewHolder, position: Int) {
        if (videos.size >= itemCount) {
            val item = videos[position]
            holder.bind(item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DraftViewHolder {
        val binding = ListItemHomeDraftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DraftViewHolder(binding)
    }

    fun removeVideo(info: IShortVideoInfo?) {
        // remove matches by equals and drops only the first match. A null or absent info leaves
        // the list unchanged, but the list is still refreshed.
        videos.remove(info)
        notifyDataSetChanged()
    }

    fun updateVideos(data: List<IShortVideoInfo>) {
        videos.clear()
        videos.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // For example, with eight drafts stored this returns 5, so only videos[0] through
        // videos[4] are ever bound.
        return if (videos.size < 5) videos.size else 5
    }

    inner class DraftViewHolder(itemDraftBinding: ListItemHomeDraftBinding) : RecyclerView.ViewHolder(itemDraftBinding.root) {
        private val binding = itemDraftBinding

        @SuppressLint("SetTextI18n")
        fun bind(info: IShortVideoInfo?, position: Int) {
            if (info == null) return
            // The cover is loaded only when its file exists on disk; otherwise Glide is not called
            // for this row.
            if (FileUtils.isExist(info.cover)) {
                Glide.with(binding.moreIcon).load(info.cover).centerCrop().into(binding.moreIcon)
            }
            binding.tvDuration.text = VideoSdkHelper.formatDuration(info.duration.toInt())
            val s = VideoSdkHelper.formatDayMonth(info.createTime)
            val builder = SpannableStringBuilder(s)
            val slashIndex = s.indexOf("/")
            // For a date string like "12/05", slashIndex is 2, so the first two characters are
            // drawn bold.
            builder.setSpan(StyleSpan(Typeface.BOLD), 0, slashIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            binding.tvDate.text = builder

            binding.cbSelect.setVisible(false)

            binding.root.setOnDebouncedClickListener {
                itemClickListener?.onItemClick(binding.root, position, info)
            }
            binding.ivDelete.setOnDebouncedClickListener {
                itemClickListener?.onItemClick(binding.ivDelete, position, info)
            }
        }
    }
}
