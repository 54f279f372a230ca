/*
 * Extends BaseActivity with an optional toolbar: when a subclass supplies one, it becomes the
 * support action bar and is painted with backgroundColorRes. ImmersionBar then sets the status-bar
 * font to dark or light from isStatusBarDarkFont.
 */
package com.hd.lib_base.presentation.activity

import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar

abstract class ToolBarActivity<T : ViewDataBinding>(@LayoutRes layoutId: Int) :
    BaseActivity<T>(layoutId) {

    open var isStatusBarDarkFont: Boolean = false
    @ColorRes
    open val backgroundColorRes = android.R.color.white

    /**
     * Runs after BaseActivity has set the content view and hidden the previous action bar, so a
     * toolbar taken from the binding is available here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
        }
        toolbar?.run {
            setBackgroundColor(this@ToolBarActivity.resources.getColor(backgroundColorRes))
        }
        ImmersionBar.with(this)
            .statusBarDarkFont(isStatusBarDarkFont)
            .init()
    }

    /**
     * May be null; in that case the action bar and colouring steps are skipped, but ImmersionBar
     * still runs.
     */
    abstract val toolbar: Toolbar?
}
