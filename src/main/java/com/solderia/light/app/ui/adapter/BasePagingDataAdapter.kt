/*
 * Works like the list base adapter but for paged data. onCreateViewHolder inflates layoutId into a
 * DB binding. Each bind then hands the binding, position and item to the subclass's bindItem
 * through the inner view holder, and rows are diffed with the supplied callback.
 */
package com.solderia.light.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class BasePagingDataAdapter<T : Any, DB>(
    private val layoutId: Int,
    itemCallback: DiffUtil.ItemCallback<T>,
) : PagingDataAdapter<T, BasePagingDataAdapter<T, DB>.BaseBindingViewHolder>(itemCallback)
        where DB : ViewDataBinding {
    interface OnItemClickListener<T> {
        fun onItemClick(view: View, position: Int, item: T)
    }

    var itemClickListener: OnItemClickListener<in T>? = null

    override fun onBindViewHolder(holder: BaseBindingViewHolder, position: Int) {
        // PagingDataAdapter returns null for placeholder slots whose page has not loaded yet. Such
        // rows are skipped here and bound once the real item arrives.
        getItem(position)?.let { item ->
            holder.bind(position, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder {
        val binding = DataBindingUtil.inflate<DB>(LayoutInflater.from(parent.context), layoutId, parent, false)
        return BaseBindingViewHolder(binding)
    }

    abstract fun bindItem(mDataBinding: DB, position: Int, item: T)

    inner class BaseBindingViewHolder(private val mDataBinding: DB) :
        RecyclerView.ViewHolder(mDataBinding.root) {
        fun bind(position: Int, item: T) {
            bindItem(mDataBinding, position, item)
        }
    }
}
