package com.solderia.light.app.ui.adapter.click

import android.view.View

/**
 * Declared as a fun interface so a lambda can serve as the listener.
 */
fun interface AdapterItemClickListener<T> {
    /**
     * 当点击的时候回调
     * @param itemView 点击的条目控件
     * @param position 点击的位置
     */
    fun onItemClick(itemView: View, position: Int, item: T)

}
