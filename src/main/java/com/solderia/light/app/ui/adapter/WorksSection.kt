/*
 * Shows one titled group of media items inside a sectioned RecyclerView adapter: a header with the
 * title, one cell per Media and an optional blank footer. The selection is a sorted list of
 * positions within this section. selectAll, toggleItem, clearSelection and removeSelected change
 * it and then report through Listener.onSelectionChanged. Deletions edit mediaList in place and
 * announce removed rows to the shared adapter only while the section still has items, so an
 * emptied section is left for the caller to drop. Click handlers look up the holder's live
 * position when clicked, so they still match after rows shift.
 */
package com.solderia.light.app.ui.adapter

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solderia.light.app.R
import com.solderia.light.app.data.model.Media
import com.solderia.light.app.utils.VideoSdkHelper
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.hd.lib_base.ui.setVisible
import com.pelvovik.itemdecoration.Dp2Px
import com.alvaza.base.lib.utils.FileUtils
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

/**
 * mediaList is the caller's own list and is edited in place by the removal methods. adapter must
 * be the adapter this section was added to, because every notification goes through
 * getAdapterForSection(this).
 */
class WorksSection(
    private val title: String,
    private val mediaList: ArrayList<Media>,
    private val listener: Listener?,
    private val showFooter: Boolean,
    private var selectMode: Boolean,
    private val adapter: SectionedRecyclerViewAdapter
) : Section(
    SectionParameters.builder()
        .itemResourceId(2131493055)
        .headerResourceId(2131493057)
        .footerResourceId(2131493056)
        .build()
) {
    /**
     * Positions passed to these callbacks are positions within this section, not adapter
     * positions.
     */
    interface Listener {
        fun onItemClick(section: WorksSection, item: Media?, position: Int)
        fun onDeleteClick(section: WorksSection, item: Media?, position: Int)
        fun onSelectionChanged()
    }

    /**
     * Holds indices into mediaList, in ascending order and without duplicates. removeSelected
     * relies on the ascending order to shift indices correctly.
     */
    private val selectedPositions = ArrayList<Int>()

    /**
     * Only stores the flag. Rows show the new mode when they are next bound, so the adapter has to
     * be refreshed for it to appear.
     */
    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
    }

    fun isSelectMode(): Boolean {
        return selectMode
    }

    /**
     * Adds only the indices that are missing, so no index is stored twice. Sorting afterwards
     * restores ascending order. No rows are notified here.
     */
    fun selectAll() {
        for (i in 0 until mediaList.size) {
            if (!selectedPositions.contains(i)) {
                selectedPositions.add(i)
            }
        }
        selectedPositions.sort()
        listener?.onSelectionChanged()
    }

    fun clearSelection() {
        selectedPositions.clear()
        listener?.onSelectionChanged()
    }

    fun getSelectedCount(): Int = selectedPositions.size

    fun getMediaList(): ArrayList<Media> {
        return mediaList
    }

    fun isEmpty(): Boolean = mediaList.isEmpty()

    /**
     * Returns items in ascending index order and skips any stored index at or past the end of the
     * list.
     */
    fun getSelectedMedia(): ArrayList<Media> {
        val list = ArrayList<Media>()
        for (i in selectedPositions.indices) {
            if (selectedPositions[i] < mediaList.size) {
                list.add(mediaList[selectedPositions[i]])
            }
        }
        return list
    }

    fun removeSelected() {
        // True when every item is selected, which means the whole group is being removed. In that
        // case no single-row removal is announced.
        val insides =
            selectedPositions.size == mediaList.size // 选中 的数量 = 当前组的数量？，如果相等代表全部删除
        for (i in selectedPositions.indices) {
            // 减去删除个数，因为前面删除过，导致下标不连续
            val realPos = selectedPositions[i] - i
            if (realPos < mediaList.size) {
                mediaList.removeAt(realPos)
            }
            if (!insides) {
                //如果整组都删除就交给章节自行移除
                //如果只是删除其中部分数据，需要自行移除条目
                adapter.getAdapterForSection(this).notifyItemRemoved(realPos)
            }
        }
        // Cleared because the old indices no longer point at the same items after removal.
        selectedPositions.clear()
        listener?.onSelectionChanged()
    }


    override fun getContentItemsTotal(): Int = mediaList.size

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = ItemViewHolder(view)

    /**
     * Payload variant of the bind: it touches only the check mark and the mask, and does not
     * reload the thumbnail or the text.
     */
    override fun onBindItemViewHolder(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        val viewHolder = holder as ItemViewHolder
        val isSelected = selectedPositions.contains(position)
        viewHolder.checkBox.isSelected = isSelected
        viewHolder.bottomMask.isSelected = selectMode && isSelected
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder = HeaderViewHolder(view)

    override fun getFooterViewHolder(view: View): RecyclerView.ViewHolder = FooterViewHolder(view)

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        val headerViewHolder = holder as HeaderViewHolder
        headerViewHolder.title.text = title
    }

    override fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder?) {
        super.onBindFooterViewHolder(holder)
        val viewHolder = holder as FooterViewHolder
        val layoutParams = viewHolder.root.layoutParams
        //需要时在底部留出 150dp 的空白
        layoutParams.height =
            if (showFooter) {
                Dp2Px.convert(viewHolder.itemView.context, 150f)
            } else {
                0
            }
        viewHolder.root.layoutParams = layoutParams

    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder
        val item = mediaList[position]
        // 封面文件存在才加载
        if (FileUtils.isExist(item.cover)) {
            Glide.with(viewHolder.thumb)
                .load(item.cover)
                .centerCrop()
                .into(viewHolder.thumb)
        } else {
            // Clearing the Glide target first cancels any load still pending from an earlier item
            // on a recycled holder, so it cannot fill the image after it is blanked.
            Glide.with(viewHolder.thumb).clear(viewHolder.thumb)
            viewHolder.thumb.setImageDrawable(null)
        }
        viewHolder.duration.text = VideoSdkHelper.formatDuration(item.duration)

        val dateStr = VideoSdkHelper.formatDayMonth(item.createTime)
        val builder = SpannableStringBuilder(dateStr)
        //字体加粗
        val firstPartEndIndex = dateStr.indexOf("/")
        val boldSpan: CharacterStyle = StyleSpan(Typeface.BOLD)
        // Bolds the text before the first "/". For example, "05/12" shows "05" in bold.
        builder.setSpan(boldSpan, 0, firstPartEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        viewHolder.date.text = builder


        //删除提示
        setOnDebouncedClickListener(viewHolder.deleteButton) {
            // The position is read when the click happens rather than taken from bind time, so the
            // callback gets the row's current place in the section.
            val currentPos = currentPosition(viewHolder)
            if (currentPos != RecyclerView.NO_POSITION) {
                listener?.onDeleteClick(this, item, currentPos)
            }
        }

        // Select mode hides the delete button and shows the check mark instead.
        setVisible(viewHolder.deleteButton, !selectMode)
        setVisible(viewHolder.checkBox, selectMode)
        val isSelected = selectedPositions.contains(position)
        viewHolder.checkBox.isSelected = isSelected

        // 选择模式下切换选中状态，否则回调条目点击
        setOnDebouncedClickListener(viewHolder.root) {
            val currentPos = currentPosition(viewHolder)
            // Ignores clicks on a holder that is being removed, or whose position no longer fits
            // the shrunken list.
            if (currentPos == RecyclerView.NO_POSITION || currentPos >= mediaList.size) {
                return@setOnDebouncedClickListener
            }
            if (isSelectMode()) {
                toggleItem(currentPos)
            } else {
                listener?.onItemClick(this, mediaList[currentPos], currentPos)
            }
        }
        viewHolder.bottomMask.isSelected = selectMode && isSelected
    }

    /**
     * Turns the holder's adapter position into a position within this section, and passes
     * NO_POSITION through unchanged.
     */
    private fun currentPosition(holder: RecyclerView.ViewHolder): Int {
        val adapterPosition = holder.adapterPosition
        if (adapterPosition == RecyclerView.NO_POSITION) return RecyclerView.NO_POSITION
        return adapter.getAdapterForSection(this).getPositionInSection(adapterPosition)
    }

    /**
     * Because the list holds Int values, remove(position) removes by value, not by index. Sorting
     * after an add keeps the ascending order. The payload object asks the adapter for a partial
     * rebind of just that row.
     */
    private fun toggleItem(position: Int) {
        val index = selectedPositions.indexOf(position)
        if (index >= 0) {
            selectedPositions.remove(position)
        } else {
            selectedPositions.add(position)
        }
        selectedPositions.sort()
        listener?.onSelectionChanged()
        adapter.getAdapterForSection(this).notifyItemChanged(position, Any())
    }

    /**
     * Removes the first equal item and drops its index from the selection. Selected indices above
     * it move down by one, so removing index 2 with selection [1, 3] leaves [1, 2]. As in
     * toggleItem, remove(index) on the selection removes by value.
     */
    fun removeMedia(data: Media) {
        if (mediaList.contains(data)) {
            val index = mediaList.indexOf(data)
            mediaList.remove(data)
            if (selectedPositions.contains(index)) {
                selectedPositions.remove(index)
                selectedPositions.sort()
            }
            for (i in selectedPositions.indices) {
                if (selectedPositions[i] > index) {
                    selectedPositions[i] = selectedPositions[i] - 1
                }
            }
            //最后一条 删除组 交给章节自行移除
            if (mediaList.size > 0) {
                adapter.getAdapterForSection(this).notifyItemRemoved(index)
            }
        }
    }

    class FooterViewHolder : RecyclerView.ViewHolder {
        val root: View
        constructor(rootView: View) : super(rootView) {
            this.root = rootView
        }
    }

    class HeaderViewHolder : RecyclerView.ViewHolder {
        private val root: View
        val title: TextView
        constructor(rootView: View) : super(rootView) {
            this.root = rootView
            this.title = rootView.findViewById<View>(R.id.tv_title) as TextView
        }
    }

    class ItemViewHolder : RecyclerView.ViewHolder {
        val root: View
        val date: TextView
        val duration: TextView
        val thumb: ImageView
        val deleteButton: ImageView
        val checkBox: ImageView
        val bottomMask: View

        constructor(rootView: View) : super(rootView) {
            this.root = rootView
            this.date = rootView.findViewById<View>(R.id.tv_date) as TextView
            // The duration view's id comes from the library's R class, while the other ids come
            // from the app's R class.
            this.duration = rootView.findViewById<View>(com.pelvovik.R.id.tv_duration) as TextView
            this.thumb = rootView.findViewById<View>(R.id.iv_thumb) as ImageView
            this.deleteButton = rootView.findViewById<View>(R.id.iv_delete) as ImageView
            this.checkBox = rootView.findViewById<View>(R.id.cb_select) as ImageView
            this.bottomMask = rootView.findViewById<View>(R.id.bottom_mask)!!
        }
    }
}
