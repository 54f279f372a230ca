/*
 * Binds the android:onClickCommand attribute: clicks, through setOnDebouncedClickListener, run the
 * command's execute. A null view gets no listener, and a null command makes clicks do nothing.
 */
package com.hd.lib_base.command.binding

import android.view.View
import androidx.databinding.BindingAdapter
import com.hd.lib_base.command.Command
import com.hd.lib_base.ui.setOnDebouncedClickListener

/**
 * ClickCommandBinding
 *
 * 点击命令绑定
 */
@BindingAdapter(value = ["android:onClickCommand"], requireAll = false)
fun bindOnClick(view: View?, command: Command<Any>?) {
    view?.setOnDebouncedClickListener {
        if (command != null) {
            command.execute()
        }
    }
}
