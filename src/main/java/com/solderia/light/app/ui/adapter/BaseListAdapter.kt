/*
 * Provides a data-binding list adapter that subclasses complete by implementing bindItem.
 * onCreateViewHolder inflates layoutId into a binding of type DB. onBindViewHolder sets a
 * debounced row click and then passes the binding, position and item to bindItem through the inner
 * view holder. Rows are diffed with the callback the subclass supplies.
 */
package com.solderia.light.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.hd.lib_base.ui.setOnDebouncedClickListener

abstract class BaseListAdapter<T, DB>(
    private val layoutId: Int,
    itemCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, BaseListAdapter<T, DB>.BaseBindingViewHolder>(itemCallback)
        where DB : ViewDataBinding {

    fun interface OnItemClickListener2<T> {
        fun onItemClick(view: View, position: Int, item: T)
    }

    /**
     * Declared with in T, so a listener written for a supertype of T can be set. It is read at
     * click time, which means it can be replaced after rows are bound.
     */
    var itemClickListener: OnItemClickListener2<in T>? = null

    override fun onBindViewHolder(holder: BaseBindingViewHolder, position: Int) {
        getItem(position)?.let { item ->
            holder.itemView.setOnDebouncedClickListener {
                // Reports the row's current position and the item now held there.
                val currentPosition = holder.adapterPosition
                // NO_POSITION means the holder is no longer tied to a list slot, so the click is
                // dropped instead of being passed to getItem.
                if (currentPosition != RecyclerView.NO_POSITION) {
                    getItem(currentPosition)?.let { currentItem ->
                        itemClickListener?.onItemClick(holder.itemView, currentPosition, currentItem)
                    }
                }
            }
            holder.bind(position, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder {
        val binding = DataBindingUtil.inflate<DB>(LayoutInflater.from(parent.context), layoutId, parent, false)
        return BaseBindingViewHolder(binding)
    }

    abstract fun bindItem(binding: DB, position: Int, item: T)

    inner class BaseBindingViewHolder(private val mDataBinding: DB) :
        RecyclerView.ViewHolder(mDataBinding.root) {
        fun bind(position: Int, item: T) {
            bindItem(mDataBinding, position, item)
        }
    }
}
